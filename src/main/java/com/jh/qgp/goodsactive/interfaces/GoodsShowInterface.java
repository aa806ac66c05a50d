/*
 * Reads the category name and id that the starting Intent carries as extras, and passes
 * goods-detail navigation to the IGoodsShowInterface object that ImplerControl returns for
 * qgpgoodscomponent.
 */
package com.jh.qgp.goodsactive.interfaces;

import android.app.Activity;
import android.content.Context;

import com.jh.component.getImpl.ImplerControl;
import com.jh.qgp.goodsinterface.dto.GoodsTransInfo;
import com.jh.qgp.goodsinterface.interfaces.IGoodsShowInterface;

/**
 * 商品列表页的分类名称与编号，由打开它的 Intent 带来。
 */
public class GoodsShowInterface {
    /**
     * Whoever opens the list page must put both values as String extras under these keys, because
     * the getters read them with getStringExtra.
     */
    public static final String COMMON_NAME = "commonName";
    public static final String COMMON_ID = "commonId";

    /**
     * Gives null when the extra is absent or holds a non-String value.
     */
    public static String getCommonName(Activity activity) {
        return activity.getIntent().getStringExtra(COMMON_NAME);
    }

    public static String getCommonId(Activity activity) {
        return activity.getIntent().getStringExtra(COMMON_ID);
    }

    /**
     * 打开商品详情（商品组件未注册时什么也不做）
     */
    public static void gotoGoodsDetail(Context context, GoodsTransInfo info) {
        // The lookup runs again on each call, and the cast throws ClassCastException if the
        // returned object is not an IGoodsShowInterface.
        IGoodsShowInterface goodsShow = (IGoodsShowInterface) ImplerControl.getInstance()
                .getImpl("qgpgoodscomponent", "IGoodsShowInterface", null);
        if (goodsShow != null) {
            goodsShow.gotoGoodsDetailActivity(context, info);
        }
    }
}
