// Plain stand-in for the sign-in service: the stand-in user who logged in on LoginActivity, kept in the
// app's preferences.
package com.jh.common.login;

import android.content.Context;
import android.content.SharedPreferences;

import com.jh.common.app.application.AppSystem;

public class ILoginService {
    private static final ILoginService instance = new ILoginService();

    public static ILoginService getIntance() {
        return instance;
    }

    public boolean isUserLogin() {
        return getUserId().length() > 0;
    }

    public String getUserId() {
        return preferences().getString("userId", "");
    }

    void setUserId(String userId) {
        preferences().edit().putString("userId", userId).commit();
    }

    private SharedPreferences preferences() {
        return AppSystem.getInstance().getContext().getSharedPreferences("login_standin", Context.MODE_PRIVATE);
    }
}
