// Stands in for the goods-list template component's title callback.
package com.jh.goodslisttemplate.interfaces;

import android.view.View;

public interface ITemplateTitleChanged {
    void removeView(View titleView);

    void addView(View titleView);
}
