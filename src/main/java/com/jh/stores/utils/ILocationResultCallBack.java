/*
 * Callback for one location attempt: success, failure, or timing out.
 */
package com.jh.stores.utils;

/**
 * 定位结果
 */
public interface ILocationResultCallBack {
	void success();

	void fail();

	void timeOut();
}
