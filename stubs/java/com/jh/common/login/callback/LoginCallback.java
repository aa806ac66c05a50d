// Stands in for the sign-in service's login/logout callback.
package com.jh.common.login.callback;

public interface LoginCallback {
    void login(String userId, boolean isAnon);

    void logout(String userId);
}
