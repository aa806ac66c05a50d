/*
 * Holds the search-result goods in one list created up front, so getGoods never returns null and
 * callers change that same list in place.
 */
package com.jh.search.model;

import com.jh.framework.base.IBaseModel;
import com.jh.searchinterface.dto.SearchResultDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * 已取到的搜索结果
 */
public class SearchMallModel implements IBaseModel {
    private List<SearchResultDTO.Goods> goods = new ArrayList<SearchResultDTO.Goods>();

    public List<SearchResultDTO.Goods> getGoods() {
        return goods;
    }
}
