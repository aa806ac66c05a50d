// Stands in for the sign-in service's identity request.
package com.jh.common.login.bean;

public class CheckOrgUserDto {
    private String OrgId;
    private String UserId;

    public void setOrgId(String orgId) {
        OrgId = orgId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }
}
