/*
 * Load and paging operations of a goods list; the two page calls take a request object.
 */
package com.jh.qgp.callback;

/**
 * 商品列表的加载与翻页
 */
public interface IExtraCommonAction {
    void reLoadData();

    void getInitInfo();

    void getInfoUp(Object reqDto);

    void getInfoDown(Object reqDto);
}
