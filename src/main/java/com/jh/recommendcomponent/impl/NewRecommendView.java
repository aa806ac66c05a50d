package com.jh.recommendcomponent.impl;

import android.content.Context;

import com.jh.recommendcomponent.view.MyRecommendView;
import com.jh.recommendcomponentinterface.interfaces.INewRecommendView;

public class NewRecommendView implements INewRecommendView {

	private NewRecommendView() {

	}

	private static NewRecommendView instance = null;

	public static NewRecommendView getInstance() {
		if (instance == null) {
			instance = new NewRecommendView();
		}
		return instance;
	}

	MyRecommendView myRecommendView = null;

	/**
	 * Every call creates a new MyRecommendView and runs initData on it before returning; the field
	 * holds only the latest one.
	 */
	@Override
	public Object getRecommendView(Context context, String business) {
		myRecommendView = new MyRecommendView(context, business);
		if (myRecommendView != null) {
			myRecommendView.initData();
		}
		return myRecommendView;
	}
}
