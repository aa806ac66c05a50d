// Stands in for the goods-list template component's entry: a goods adapter or a whole goods-list page.
package com.jh.goodslisttemplate.interfaces;

import android.support.v4.app.Fragment;

public interface IGetTemplateView {
    ISingleMulChange getTemplateAdapter(String business, String pageType, ITemplateAction action);

    Fragment getTemplateFragment(String business, String pageType, IGoodsListTemplateAction action,
            ITemplateTitleChanged titleChanged);
}
