/*
 * Modes that CommonGoodsListModel.getGoodListReqInfo maps to a page number, a sort code and a
 * filter flag.
 */
package com.jh.qgp.contacts;

/**
 * 商品列表请求的方式
 */
public enum ActionModeEnum {
    RE_LOAD, INIT_LOAD, UP_LOAD, DOWN_LOAD, NOR_LOAD, SALE_LOAD, ASC_LOAD, DESC_LOAD, FILTER
}
