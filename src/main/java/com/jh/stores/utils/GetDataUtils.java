/*
 * Builds a paged store-list request with the app id, the page index, a page size of 20 and, when
 * known, the saved coordinates, then queues the HTTP call on ConcurrenceExcutor. The background
 * doTask fetches the response and parses it. success and fail forward to whichever callback is set
 * at the moment they run, so setting the callback to null silences a pending request.
 */
package com.jh.stores.utils;

import android.content.Context;

import com.jh.app.util.BaseTask;
import com.jh.app.util.ConcurrenceExcutor;
import com.jh.app.util.IResultCallBack;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.stores.storelist.dto.GetStoresListRes;
import com.jh.util.GsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求门店列表：带上保存的定位（有的话），结果在主线程交给回调；回调为 null 后不再通知。
 */
public class GetDataUtils {

	public static final int PAGE_SIZE = 20;
	private Context mContext;
	private IResultCallBack<GetStoresListRes> callBack;

	public GetDataUtils(Context context) {
		mContext = context;
	}

	public void setCallBack(IResultCallBack<GetStoresListRes> callBack) {
		this.callBack = callBack;
	}

	public void getStoresData(int page) {
		GetLocationUtils location = new GetLocationUtils(mContext);
		final Map<String, Object> request = new HashMap<String, Object>();
		request.put("AppId", AppSystem.getInstance().getAppId());
		request.put("PageIndex", page);
		request.put("PageSize", PAGE_SIZE);
		// A zero in either coordinate counts as no saved location, and in that case both
		// coordinates are left out of the request.
		if (location.getLastLatitude() != 0 && location.getLastLongitude() != 0) {
			request.put("Latitude", location.getLastLatitude());
			request.put("Longitude", location.getLastLongitude());
		}
		ConcurrenceExcutor.getInstance().addTask(new BaseTask() {
			private GetStoresListRes result;

			@Override
			public void doTask() throws JHException {
				// The result field carries the parsed response from this worker step over to
				// success.
				result = GsonUtil.parseMessage(ContextDTO.getWebClient().request(
						AddressConfig.getInstance().getAddress("StoresAddress") + "stores",
						GsonUtil.format(request)), GetStoresListRes.class);
			}

			@Override
			public void success() {
				if (callBack != null) {
					callBack.success(result);
				}
			}

			@Override
			public void fail(String errorMessage) {
				if (callBack != null) {
					callBack.fail(errorMessage);
				}
			}
		});
	}
}
