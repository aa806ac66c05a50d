/*
 * Generic result callback; failure receives a value of the same type T as success.
 */
package com.jh.recommendcomponent.task;

public interface ICallBack<T> {

	void success(T obj);

	void fail(T obj);
}
