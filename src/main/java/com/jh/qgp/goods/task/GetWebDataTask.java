/*
 * doTask does the work and stores the parsed reply in result. success later hands that field on,
 * so the two calls share state only through it. The fail path never sees a result, only the fixed
 * failMessage and the task's error text.
 */
package com.jh.qgp.goods.task;

import android.content.Context;

import com.jh.app.util.BaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.framework.interfaces.IGetDataCallBack;
import com.jh.util.GsonUtil;

/**
 * 把请求对象以 JSON 发往 url，把解析出的结果或失败交给回调。
 */
public class GetWebDataTask<T> extends BaseTask {
    private IGetDataCallBack<T> callBack;
    private String url;
    private String failMessage;
    private Class<T> resultType;
    private Object reqDto;
    private T result;

    public GetWebDataTask(Context context, IGetDataCallBack<T> callBack, String url, String failMessage,
                          Class<T> resultType, boolean isCache, Object cacheKey, Object reqDto) {
        this.callBack = callBack;
        this.url = url;
        this.failMessage = failMessage;
        this.resultType = resultType;
        this.reqDto = reqDto;
    }

    @Override
    public void doTask() throws JHException {
        String json = ContextDTO.getWebClient().request(url, GsonUtil.format(reqDto));
        result = GsonUtil.parseMessage(json, resultType);
    }

    @Override
    public void success() {
        // The second argument is always null here.
        callBack.getDataSuccess(result, null);
    }

    @Override
    public void fail(String errorMessage) {
        // The message fixed at construction comes first and the task's own error text second.
        callBack.getDataFailed(failMessage, errorMessage);
    }
}
