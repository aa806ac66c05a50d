/*
 * Request bean set through setters; only UserId can be read back, and the other fields are
 * write-only here.
 */
package com.jh.recommendcomponent.dto;

/**
 * 获取推广应用ID的请求
 */
public class RequestPromoAppIdDto {

	private String AppId;
	private boolean Login;
	private String PromoCode;
	private String UserId;

	public void setAppId(String appId) {
		AppId = appId;
	}

	public void setLogin(boolean login) {
		Login = login;
	}

	public void setPromoCode(String promoCode) {
		PromoCode = promoCode;
	}

	public String getUserId() {
		return UserId;
	}

	public void setUserId(String userId) {
		UserId = userId;
	}
}
