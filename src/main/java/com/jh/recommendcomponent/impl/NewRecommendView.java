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

	/**
	 * Every call creates a new MyRecommendView and runs initData on it before returning; none is
	 * kept, so the screen that asked can be freed.
	 */
	@Override
	public Object getRecommendView(Context context, String business) {
		MyRecommendView myRecommendView = new MyRecommendView(context, business);
		if (myRecommendView != null) {
			myRecommendView.initData();
		}
		return myRecommendView;
	}
}
