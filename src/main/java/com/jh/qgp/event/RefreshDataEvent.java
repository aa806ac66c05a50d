/*
 * Result event for a goods list request. The message field also carries the AUTO_DATA marker,
 * which CommonGoodsListFactory turns into a has-more flag instead of showing it.
 */
package com.jh.qgp.event;

/**
 * 商品列表请求的结果
 */
public class RefreshDataEvent {
    /** 没有商品 */
    public static final String NO_DATA = "暂无商品";
    /** 整页商品，可能还有下一页 */
    public static final String AUTO_DATA = "AUTO_DATA";

    private boolean success;
    private String errorMsg;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
