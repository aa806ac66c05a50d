// Stands in for the app framework's data callback.
package com.jh.framework.interfaces;

public interface IGetDataCallBack<T> {
    void getDataSuccess(T result, String errMsg);

    void getDataFailed(String failMessage, String errMsg);
}
