// Plain stand-in for the goods detail component (not in this project): a screen naming the goods.
package com.jh.qgp.goodsinterface.standin;

import android.content.Context;

import com.jh.component.StandInActivity;
import com.jh.qgp.goodsinterface.dto.GoodsTransInfo;
import com.jh.qgp.goodsinterface.interfaces.IGoodsShowInterface;

public class GoodsShowStandIn implements IGoodsShowInterface {
    @Override
    public void gotoGoodsDetailActivity(Context context, GoodsTransInfo info) {
        StandInActivity.start(context, "商品详情", info.getGoodsName() + "\n" + info.getGoodsId() + "\n" + info.getAppId());
    }
}
