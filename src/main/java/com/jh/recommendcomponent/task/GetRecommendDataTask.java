/*
 * Fetches the sideslip recommendation list for the user in dto and passes the parsed
 * ResultRecommendDataDto to a callback. doTask stores the parsed result in resultDto, and success
 * and fail both report that stored value.
 */
package com.jh.recommendcomponent.task;

import android.text.TextUtils;

import com.jh.app.util.BaseTask;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.recommendcomponent.dto.RequestRecommendDataDto;
import com.jh.recommendcomponent.dto.ResultRecommendDataDto;
import com.jh.util.GsonUtil;

/**
 * 获取H1H2热销和横表页数据
 */
public class GetRecommendDataTask extends BaseTask {

	private RequestRecommendDataDto dto;

	private ICallBack<ResultRecommendDataDto> callBack;

	private ResultRecommendDataDto resultDto;

	public GetRecommendDataTask(RequestRecommendDataDto dto, ICallBack<ResultRecommendDataDto> callBack) {
		this.dto = dto;
		this.callBack = callBack;
	}

	private String result;

	@Override
	public void doTask() throws JHException {

		try {
			JHHttpClient client = ContextDTO.getWebClient();
			// An empty user id inside the request argument throws before any network request is
			// made.
			if (TextUtils.isEmpty(dto.getArg().getUserId())) {
				throw new JHException("Network_requests_userId_is_empty");
			}

			result = client.request(
					AddressConfig.getInstance().getAddress("LBPAddress") + "Jinher.AMP.LBP.SV.QuerySV.svc/GetSideslipList",
                            GsonUtil.format(dto));

			resultDto = GsonUtil.parseMessage(result, ResultRecommendDataDto.class);
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			throw new JHException();
		}

	}

	@Override
	public void success() {
		super.success();
		if (callBack != null) {
			// A null parse result means success never calls the callback.
			if (resultDto != null) {
				callBack.success(resultDto);
			}
		}
	}

	@Override
	public void fail(String errorMessage) {
		super.fail(errorMessage);
		if (callBack != null) {
			// resultDto is null here unless parsing finished before the failure.
			callBack.fail(resultDto);
		}
	}
}
