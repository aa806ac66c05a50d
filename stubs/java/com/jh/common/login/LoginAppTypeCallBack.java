// Stands in for the sign-in service's identity callback.
package com.jh.common.login;

public interface LoginAppTypeCallBack {
    void apptype(int apptype, String orgId, String userId);
}
