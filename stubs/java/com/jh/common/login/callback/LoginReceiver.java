// Plain stand-in for the sign-in service's callback registry: the stand-in login screen calls the
// registered callbacks.
package com.jh.common.login.callback;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class LoginReceiver {
    private static final List<LoginCallback> callBacks = new ArrayList<LoginCallback>();

    public static void registerCallBack(Context context, LoginCallback callBack) {
        if (!callBacks.contains(callBack)) {
            callBacks.add(callBack);
        }
    }

    public static void unregisterCallBack(Context context, LoginCallback callBack) {
        callBacks.remove(callBack);
    }

    public static void notifyLogin(String userId) {
        for (LoginCallback callBack : new ArrayList<LoginCallback>(callBacks)) {
            callBack.login(userId, false);
        }
    }
}
