/*
 * Runs a single location request through LocationService with a timeout and keeps the last fix in
 * the "shores_location" preferences. getLocation registers this object as listener and posts a
 * timeout runnable; the first outcome (a fix, an error, a missing component or the timeout)
 * reports success, fail or timeOut to the callback. Each outcome path then calls clearStates,
 * which unregisters the listener and removes the pending timeout. The saved fix is read back
 * through getLastLatitude and getLastLongitude.
 */
package com.jh.stores.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Handler;

import com.jh.location.LocationService;
import com.jh.locationcomponentinterface.dto.LocationInfo;
import com.jh.locationcomponentinterface.listener.JHLocationListener;

public class GetLocationUtils implements JHLocationListener {

	private ILocationResultCallBack iLocationResultCallBack;
	private Handler mHandler = new Handler();
	/**
	 * 10 seconds in milliseconds.
	 */
	private long timeoutTime = 10 * 1000;
	private Context mContext;
	public GetLocationUtils(Context context){
		this.mContext = context;
	}
	
	public ILocationResultCallBack getiLocationResultCallBack() {
		return iLocationResultCallBack;
	}
	public void setiLocationResultCallBack(ILocationResultCallBack iLocationResultCallBack) {
		this.iLocationResultCallBack = iLocationResultCallBack;
	}
	
	public void saveLocation(double latitude,double longitude){
		SharedPreferences sp = mContext.getSharedPreferences("shores_location",
				Context.MODE_PRIVATE);
		Editor edit = sp.edit();
		// Stored as floats, so coordinates lose precision beyond a float's range.
		edit.putFloat("latitude", (float) latitude);
		edit.putFloat("longitude", (float) longitude);
		edit.commit();
	}
	public float getLastLatitude(){
		SharedPreferences sp = mContext.getSharedPreferences("shores_location",
				Context.MODE_PRIVATE);
		// Returns 0 when no fix was saved or after clear.
		return sp.getFloat("latitude", 0);
	}
	public float getLastLongitude(){
		SharedPreferences sp = mContext.getSharedPreferences("shores_location",
				Context.MODE_PRIVATE);
		return sp.getFloat("longitude", 0);
	}
	/**
	 * 清除所有信息
	 */
	public void clear(){
		SharedPreferences sp = mContext.getSharedPreferences("shores_location",
				Context.MODE_PRIVATE);
		Editor edit = sp.edit();
		edit.clear();
		edit.commit();
	}
	@Override
	public void onComponentNotExisted() {
		if(iLocationResultCallBack != null){
			iLocationResultCallBack.fail();
		}
		clearStates();
	}

	@Override
	public void onLocationChanged(LocationInfo info, boolean isChange) {
		// A fix with a zero latitude or longitude is reported as failure and is not saved.
		if (info != null && info.getLatitude() != 0 && info.getLongitude() != 0) {
			saveLocation(info.getLatitude(), info.getLongitude());
			if(iLocationResultCallBack != null){
				iLocationResultCallBack.success();
			}
		} else {
			if(iLocationResultCallBack != null){
				iLocationResultCallBack.fail();
			}
		}
		clearStates();
	}

	@Override
	public void onError(String code, String locationDescribe) {
		if(iLocationResultCallBack != null){
			iLocationResultCallBack.fail();
		}
		clearStates();
	}
	
	public void getLocation(){
		// The fix is saved before success is reported, so the callback can read it straight away.
		LocationService.getInstance().registerListener(mContext, 0,this);
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				clearStates();
				if(iLocationResultCallBack != null){
					iLocationResultCallBack.timeOut();
				}
			}
		}, timeoutTime);
	}
	
	public void clearStates() {
		LocationService.getInstance().unregisterListener(this);
		// Passing null removes every pending runnable and message, including the timeout.
		mHandler.removeCallbacksAndMessages(null);
	}

}
