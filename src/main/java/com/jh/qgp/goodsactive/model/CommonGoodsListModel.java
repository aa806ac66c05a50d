/*
 * Maps an ActionModeEnum to a request and tracks which page, sort and filter are on screen.
 * getGoodListReqInfo builds a request from the current state and remembers it as lastRequest.
 * setGoodListResDTOs later commits that request's values as current. The two calls must alternate:
 * a second request before the first result replaces lastRequest, and the first result is then
 * committed with the second request's values.
 */
package com.jh.qgp.goodsactive.model;

import com.jh.framework.base.IBaseModel;
import com.jh.qgp.contacts.ActionModeEnum;
import com.jh.qgp.goods.dto.common.GoodListMainDTO;
import com.jh.qgp.goodsactive.dto.ComdtyListResultCDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表的数据：分类、当前显示的页与排序，以及这一页的商品。
 * 请求的页与排序在有商品返回时才成为当前的。
 */
public class CommonGoodsListModel implements IBaseModel {
    public static final int PAGE_SIZE = 20;

    private String commonName;
    private String commonId;
    private ActionModeEnum mode;
    private int pageIndex = 1;
    private int sortType = GoodListMainDTO.SORT_NOR;
    private boolean filter;
    private GoodListMainDTO lastRequest;
    private List<ComdtyListResultCDTO.Comdty> goodListResDTOs = new ArrayList<ComdtyListResultCDTO.Comdty>();
    private List<String> appInfoList = new ArrayList<String>();

    /**
     * Worked example with pageIndex 3 and price ascending. UP_LOAD asks for page 4, DOWN_LOAD page
     * 2 and RE_LOAD page 3, all keeping the sort. SALE_LOAD, ASC_LOAD, DESC_LOAD and FILTER ask
     * for page 1 with the new sort or filter. INIT_LOAD and NOR_LOAD ask for page 1 with the
     * default sort and filter off.
     */
    public GoodListMainDTO getGoodListReqInfo(ActionModeEnum mode) {
        int page = 1;
        int sort = sortType;
        boolean isFilter = filter;
        switch (mode) {
            case RE_LOAD:
                page = pageIndex;
                break;
            case UP_LOAD:
                page = pageIndex + 1;
                break;
            case DOWN_LOAD:
                // Clamped, so going down from page 1 asks for page 1 again.
                page = Math.max(1, pageIndex - 1);
                break;
            case INIT_LOAD:
            case NOR_LOAD:
                sort = GoodListMainDTO.SORT_NOR;
                isFilter = false;
                break;
            case SALE_LOAD:
                sort = GoodListMainDTO.SORT_SALES;
                break;
            case ASC_LOAD:
                sort = GoodListMainDTO.SORT_PRICE_ASC;
                break;
            case DESC_LOAD:
                sort = GoodListMainDTO.SORT_PRICE_DESC;
                break;
            case FILTER:
                isFilter = true;
                break;
        }
        lastRequest = new GoodListMainDTO(commonId, page, PAGE_SIZE, sort, isFilter);
        return lastRequest;
    }

    public void setAppInfoList(List<String> appInfoList, ActionModeEnum mode) {
        // A null list is replaced by an empty one, so readers need no null check.
        this.appInfoList = appInfoList == null ? new ArrayList<String>() : appInfoList;
    }

    public void setGoodListResDTOs(List<ComdtyListResultCDTO.Comdty> list) {
        goodListResDTOs = list;
        // There is nothing to commit if no request has been built yet; the list is stored but the
        // page, sort and filter stay as they were.
        if (lastRequest != null) {
            pageIndex = lastRequest.getPageIndex();
            sortType = lastRequest.getSortType();
            filter = lastRequest.isFilter();
        }
    }

    public List<ComdtyListResultCDTO.Comdty> getGoodListResDTOs() {
        return goodListResDTOs;
    }

    public ActionModeEnum getMode() {
        return mode;
    }

    public void setMode(ActionModeEnum mode) {
        this.mode = mode;
    }

    public String getCommonName() {
        return commonName;
    }

    public void setCommonName(String commonName) {
        this.commonName = commonName;
    }

    public String getCommonId() {
        return commonId;
    }

    public void setCommonId(String commonId) {
        this.commonId = commonId;
    }
}
