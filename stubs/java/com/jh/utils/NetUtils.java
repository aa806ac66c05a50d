// Stands in for the app framework's network check; the same check as com.jh.net.NetworkUtils.
package com.jh.utils;

import android.content.Context;

import com.jh.net.NetworkUtils;

public class NetUtils {
    public static boolean isNetworkConnected(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }
}
