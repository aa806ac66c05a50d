/*
 * Immutable request that CommonGoodsListModel builds for each load and keeps as lastRequest, so
 * the page, sort and filter it asked for can be adopted once results arrive.
 */
package com.jh.qgp.goods.dto.common;

/**
 * 商品列表请求：分类、页码与排序
 */
public class GoodListMainDTO {
    /**
     * Codes stored in SortType; the model starts with SORT_NOR.
     */
    public static final int SORT_NOR = 0;
    public static final int SORT_SALES = 1;
    public static final int SORT_PRICE_ASC = 2;
    public static final int SORT_PRICE_DESC = 3;

    private String CategoryId;
    private int PageIndex;
    private int PageSize;
    private int SortType;
    private boolean IsFilter;

    public GoodListMainDTO(String categoryId, int pageIndex, int pageSize, int sortType, boolean isFilter) {
        CategoryId = categoryId;
        PageIndex = pageIndex;
        PageSize = pageSize;
        SortType = sortType;
        IsFilter = isFilter;
    }

    public int getPageIndex() {
        return PageIndex;
    }

    public int getSortType() {
        return SortType;
    }

    public boolean isFilter() {
        return IsFilter;
    }
}
