/*
 * Sort operations of a goods list; only the default sort takes an argument.
 */
package com.jh.qgp.callback;

/**
 * 商品列表的排序
 */
public interface IOrderByGoodsListAction {
    void NorSort(Object object);

    void salesSort();

    void priceSort();

    void moreChooseSort();
}
