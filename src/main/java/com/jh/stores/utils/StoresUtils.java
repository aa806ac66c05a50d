/*
 * Holds the store screens' helpers: static methods to format a distance and open the dialer, plus
 * instance methods that show an animated loading view and hide it.
 */
package com.jh.stores.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.jh.app.util.BaseToastV;
import com.jinher.commonlib.R;

import java.text.DecimalFormat;

public class StoresUtils {

	/**
	 * 单位转换
	 */
	public static String changeDistance(double distance){
		String realDistance = null;
		DecimalFormat df = new DecimalFormat("0");
		// A NaN distance matches neither branch and yields null.
		if (distance < 1000) {
			realDistance = df.format(distance) + "m";
		} else if (distance >= 1000) {
			// The "0" pattern drops decimals, e.g. 2300 becomes "2km".
			realDistance = df.format(distance / 1000) + "km";
		}
		return realDistance;
	}
	
	/**
	 * 拨打电话
	 */
	public static void callPhone(Context context, String phone){
		String TelNumber = "tel:"+phone;
		Uri uri = Uri.parse(TelNumber);
		Intent intent = new Intent(Intent.ACTION_DIAL,uri);

		// When no app can handle the dial intent, a toast is shown in place of starting it, which
		// would otherwise throw ActivityNotFoundException.
		ComponentName cnTel = intent.resolveActivity(context.getPackageManager());
		if (cnTel == null) {
			BaseToastV.getInstance(context).showToastShort("该手机不支持此功能");
			return;
		}
		context.startActivity(intent);
	}
	
	
	
	/**
	 * 对话框
	 */
	public void showDialog(Context context, View loading) {
		Animation loadingAnim = AnimationUtils.loadAnimation(context,
				R.anim.loading_anim);
		// The loading view passed in must contain the custom_content_loading_image child that the
		// animation runs on.
		View animView = loading.findViewById(R.id.custom_content_loading_image);
		animView.startAnimation(loadingAnim);
		loading.setVisibility(View.VISIBLE);
	}

	/**
	 * 对话框
	 */
	public void hiddenDialog(View loading) {
		loading.setVisibility(View.GONE);
	}
	
}
