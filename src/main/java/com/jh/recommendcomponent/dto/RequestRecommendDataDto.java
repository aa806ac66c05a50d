/*
 * Request with one nested argument object. A caller builds the outer object, creates its ReqDto,
 * fills it, and stores it back with setArg.
 */
package com.jh.recommendcomponent.dto;

/**
 * 获取推荐商品的请求，参数放在 arg 中
 */
public class RequestRecommendDataDto {

	private ReqDto arg;

	public ReqDto getArg() {
		return arg;
	}

	public void setArg(ReqDto arg) {
		this.arg = arg;
	}

	/**
	 * ReqDto is a non-static inner class, so creating one needs an enclosing instance, e.g.
	 * outer.new ReqDto(); all its fields except UserId are write-only.
	 */
	public class ReqDto {
		private String AppId;
		private int ClientType;
		private int Count;
		private boolean IsAnonymousUser;
		private String UserId;
		private int PosType;
		private String PosBizId;

		public void setAppId(String appId) {
			AppId = appId;
		}

		public void setClientType(int clientType) {
			ClientType = clientType;
		}

		public void setCount(int count) {
			Count = count;
		}

		public void setIsAnonymousUser(boolean isAnonymousUser) {
			IsAnonymousUser = isAnonymousUser;
		}

		public String getUserId() {
			return UserId;
		}

		public void setUserId(String userId) {
			UserId = userId;
		}

		public void setPosType(int posType) {
			PosType = posType;
		}

		public void setPosBizId(String posBizId) {
			PosBizId = posBizId;
		}
	}
}
