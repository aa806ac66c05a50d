/*
 * Builds the goods list URL by appending goods/list to the configured QGPAddress base.
 */
package com.jh.qgp.utils;

import com.jh.common.app.application.AddressConfig;

public class HttpUtils {
    public static String getGoodsListUrl() {
        return AddressConfig.getInstance().getAddress("QGPAddress") + "goods/list";
    }
}
