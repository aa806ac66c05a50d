/*
 * Adapts the goods held in SearchMallModel to the list-template callbacks. Count, name and price
 * read the shared list by position, and a click builds a GoodsTransInfo from that item and hands
 * it, with the controller's context, to the goods-detail screen. SearchMallFragmentController
 * fills and clears the same list, so a position is only valid against the list's current contents.
 */
package com.jh.search.activity.fragment;

import com.jh.goodslisttemplate.interfaces.ITemplateAction;
import com.jh.qgp.goodsactive.interfaces.GoodsShowInterface;
import com.jh.qgp.goodsinterface.dto.GoodsTransInfo;
import com.jh.qgp.utils.NumberUtils;
import com.jh.search.controller.SearchMallFragmentController;
import com.jh.search.model.SearchMallModel;
import com.jh.searchinterface.dto.SearchResultDTO;

/**
 * 模板一：搜索到的商品，点击打开商品详情。
 */
public class SearchGoodsListTemplateImpl implements ITemplateAction {
    protected SearchMallFragmentController mController;
    protected SearchMallModel mModel;

    public SearchGoodsListTemplateImpl(SearchMallFragmentController controller, SearchMallModel model) {
        mController = controller;
        mModel = model;
    }

    @Override
    public int getCount() {
        return mModel.getGoods().size();
    }

    @Override
    public String getName(int position) {
        return mModel.getGoods().get(position).getName();
    }

    @Override
    public String getPrice(int position) {
        SearchResultDTO.Goods goods = mModel.getGoods().get(position);
        return NumberUtils.getSalePriceText(goods.getPrice(), goods.getIntensity());
    }

    @Override
    public void onItemClick(int position) {
        openGoods(position, false);
    }

    /**
     * Subclasses choose fromCar, and the flag goes unchanged into GoodsTransInfo together with the
     * item's id, name and app id.
     */
    protected void openGoods(int position, boolean fromCar) {
        SearchResultDTO.Goods goods = mModel.getGoods().get(position);
        GoodsShowInterface.gotoGoodsDetail(mController.getContext(),
                new GoodsTransInfo(goods.getId(), goods.getName(), goods.getAppId(), fromCar));
    }
}
