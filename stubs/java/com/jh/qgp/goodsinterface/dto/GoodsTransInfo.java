// Stands in for the goods component's goods reference.
package com.jh.qgp.goodsinterface.dto;

import java.io.Serializable;

public class GoodsTransInfo implements Serializable {
    private final String goodsId;
    private final String goodsName;
    private final String appId;
    private final boolean fromCar;

    public GoodsTransInfo(String goodsId, String goodsName, String appId, boolean fromCar) {
        this.goodsId = goodsId;
        this.goodsName = goodsName;
        this.appId = appId;
        this.fromCar = fromCar;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getAppId() {
        return appId;
    }
}
