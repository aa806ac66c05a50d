// Stands in for the goods-list template component (registered in assets/settings.properties): its goods
// adapter and its goods-list page.
package com.jh.goodslisttemplate.impl;

import android.support.v4.app.Fragment;

import com.jh.goodslisttemplate.interfaces.IGetTemplateView;
import com.jh.goodslisttemplate.interfaces.IGoodsListTemplateAction;
import com.jh.goodslisttemplate.interfaces.ISingleMulChange;
import com.jh.goodslisttemplate.interfaces.ITemplateAction;
import com.jh.goodslisttemplate.interfaces.ITemplateTitleChanged;

public class GoodsTemplateView implements IGetTemplateView {
    @Override
    public ISingleMulChange getTemplateAdapter(String business, String pageType, ITemplateAction action) {
        return new GoodsTemplateAdapter(action);
    }

    @Override
    public Fragment getTemplateFragment(String business, String pageType, IGoodsListTemplateAction action,
            ITemplateTitleChanged titleChanged) {
        return new GoodsListTemplateFragment(action);
    }
}
