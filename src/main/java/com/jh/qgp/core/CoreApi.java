/*
 * Eager singleton that stores one timestamp per key and action in private shared preferences.
 */
package com.jh.qgp.core;

import android.content.Context;

import com.jh.common.app.application.AppSystem;

/**
 * 访问记录：每个页面最近一次开始与结束的时间，存于 qgp_collect。
 */
public class CoreApi {
    private static final CoreApi instance = new CoreApi();

    public static CoreApi getInstance() {
        return instance;
    }

    /**
     * The entry name joins key and action with an underscore, e.g. key active_list and action
     * start give active_list_start. A later call overwrites the stored time, and apply writes
     * asynchronously.
     */
    public void collectData(Object data, String action, String key) {
        AppSystem.getInstance().getContext().getSharedPreferences("qgp_collect", Context.MODE_PRIVATE).edit()
                .putLong(key + "_" + action, System.currentTimeMillis()).apply();
    }
}
