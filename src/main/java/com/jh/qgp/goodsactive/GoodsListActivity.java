/*
 * Hosts a GoodsListFragment as the whole content view.
 */
package com.jh.qgp.goodsactive;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.jh.qgp.goodsactive.factory.common.GoodsListFragment;

/**
 * 商品列表页；分类名称与编号见 GoodsShowInterface。
 */
public class GoodsListActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the existing fragment, so adding another one
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new GoodsListFragment()).commit();
        }
    }
}
