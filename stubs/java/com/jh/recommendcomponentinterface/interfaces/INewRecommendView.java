// Stands in for the recommendation component's interface to other parts.
package com.jh.recommendcomponentinterface.interfaces;

import android.content.Context;

public interface INewRecommendView {
    Object getRecommendView(Context context, String business);
}
