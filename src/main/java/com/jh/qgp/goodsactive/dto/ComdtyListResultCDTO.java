/*
 * Getters only, so values can come only from something that sets fields directly, as a JSON parser
 * does; entries missing from the source stay null or zero.
 */
package com.jh.qgp.goodsactive.dto;

import java.util.List;

/**
 * 商品列表结果：一页商品及其所属应用
 */
public class ComdtyListResultCDTO {
    private List<Comdty> ComdtyList;
    private List<String> AppInfoList;

    public List<Comdty> getComdtyList() {
        return ComdtyList;
    }

    public List<String> getAppInfoList() {
        return AppInfoList;
    }

    public static class Comdty {
        private String Id;
        private String Name;
        private double Price;
        /**
         * A discount on a ten-point scale applied to Price for display, e.g. Price 268 with
         * Intensity 8.5 shows ￥227.8.
         */
        private double Intensity;
        private String AppId;

        public String getId() {
            return Id;
        }

        public String getName() {
            return Name;
        }

        public double getPrice() {
            return Price;
        }

        public double getIntensity() {
            return Intensity;
        }

        public String getAppId() {
            return AppId;
        }
    }
}
