/*
 * Search-result template that behaves like its parent but opens goods details with the cart flag
 * set, by sending every item click to openGoods with true.
 */
package com.jh.search.activity.fragment;

import com.jh.search.controller.SearchMallFragmentController;
import com.jh.search.model.SearchMallModel;

/**
 * 模板二（购物车样式）：同模板一，商品详情从购物车样式打开。
 */
public class SearchGoodsListByCarTemplateImpl extends SearchGoodsListTemplateImpl {

    public SearchGoodsListByCarTemplateImpl(SearchMallFragmentController controller, SearchMallModel model) {
        super(controller, model);
    }

    @Override
    public void onItemClick(int position) {
        openGoods(position, true);
    }
}
