/*
 * Callback for a row's click, its long click and a click on a view inside it, each given the row
 * position.
 */
package com.jh.recommendcomponent.interfaces;

import android.view.View;

/**
 * 条目点击事件
 */
public interface ItemClickListener {

	void onItemClick(View view, int position);

	void onItemLongClick(View view, int position);

	void onItemSubViewClick(View view, int position);
}
