// Plain stand-in for the sign-in service's identity query: answers the user's app type from the setting
// login.apptype (2 = organisation user) on the main thread.
package com.jh.common.login;

import android.os.Handler;
import android.os.Looper;

import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;

public class LoginAPPTypeManager {
    private static final LoginAPPTypeManager instance = new LoginAPPTypeManager();

    public static LoginAPPTypeManager getInstance() {
        return instance;
    }

    public void getUserIdentity(final LoginAppTypeCallBack callBack) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AppSystem system = AppSystem.getInstance();
                callBack.apptype(Integer.parseInt(system.getSetting("login.apptype")),
                        system.readXMLFromAssets("appId.xml", "orgId"), ContextDTO.getCurrentUserId());
            }
        });
    }
}
