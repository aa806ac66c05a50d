/*
 * Asks the promotion service for a promo app id and hands it to a callback. doTask checks the user
 * id, posts the request wrapped in Param and stores the parsed Result in parseMessage. success and
 * fail then report from that stored field, so they only see what doTask managed to parse.
 */
package com.jh.recommendcomponent.task;

import android.text.TextUtils;

import com.jh.app.util.BaseTask;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.recommendcomponent.dto.RequestPromoAppIdDto;
import com.jh.util.GsonUtil;

/**
 * 获取promoAppId
 */
public class GetPromoAppIdTask extends BaseTask {

	private RequestPromoAppIdDto dto;

	private ICallBack<String> callBack;

	private Result promoAppid;

	/**
	 * The request body is this wrapper with dto set inside it, not dto on its own.
	 */
	private Param param = new Param();

	public GetPromoAppIdTask(RequestPromoAppIdDto dto, ICallBack<String> callBack) {
		this.dto = dto;
		this.callBack = callBack;
	}

	private String result;
	private Result parseMessage;
	@Override
	public void doTask() throws JHException {

		try {
			JHHttpClient client = ContextDTO.getWebClient();
			// An empty user id throws before any network request is made.
			if (TextUtils.isEmpty(dto.getUserId())) {
				throw new JHException("Network_requests_userId_is_empty");
			}
			param.setDto(dto);
			result = client.request(
					AddressConfig.getInstance().getAddress("ZPHAddress") + "Jinher.AMP.ZPH.SV.PromoBusinessSV.svc/GetPromoAppId",
                            GsonUtil.format(param));

			parseMessage =GsonUtil.parseMessage(result, Result.class);

		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			// A client that is not initiated is reported as a JHException with no message.
			throw new JHException();
		}
	}

	@Override
	public void success() {
		super.success();
		if(callBack != null && parseMessage != null) {
			// A parsed response whose promoAppId is null makes success return without calling the
			// callback at all.
			if(parseMessage.getPromoAppId()!=null){
				callBack.success(parseMessage.getPromoAppId());
			}
		}
	}

	@Override
	public void fail(String errorMessage) {
		super.fail(errorMessage);
		if(callBack != null) {
			// If nothing was parsed before the failure, the callback hears of it with null.
			if (parseMessage != null) {
				callBack.fail(parseMessage.getPromoAppId());
			} else {
				callBack.fail(null);
			}
		}
	}

	public class Result {
		private String promoAppId;

		public String getPromoAppId() {
			return promoAppId;
		}

		public void setPromoAppId(String promoAppId) {
			this.promoAppId = promoAppId;
		}

	}

}
