/*
 * Fills and empties the goods list of the SearchMallModel it is given, which the list templates
 * read from. getContext exposes the base class's context so that templates can open detail
 * screens.
 */
package com.jh.search.controller;

import android.content.Context;

import com.jh.qgp.base.BaseQGPFragmentController;
import com.jh.search.model.SearchMallModel;
import com.jh.searchinterface.dto.SearchResultDTO;

import java.util.List;

public class SearchMallFragmentController extends BaseQGPFragmentController<SearchMallModel> {

    public SearchMallFragmentController(Context context) {
        super(context);
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * 刷新时替换、加载更多时追加这一页的商品；返回这一页是否有商品。
     */
    public boolean parseSearchMallResult(List<SearchResultDTO.Goods> paragraph, boolean isRefresh) {
        // A refresh clears the list first, so a refresh that returns an empty page leaves the list
        // empty and still returns false.
        if (isRefresh) {
            mModel.getGoods().clear();
        }
        if (paragraph == null || paragraph.isEmpty()) {
            return false;
        }
        mModel.getGoods().addAll(paragraph);
        return true;
    }

    public void clearData() {
        mModel.getGoods().clear();
    }
}
