/*
 * Lists several stores in a ListView whose adapter binds each row through
 * OnlyOneStoreFragment.bindStoreView. The single-store screen uses the same binder, so both show
 * name, address, optional distance and a call button in the same way. STORESDTO is the intent key
 * under which a store's JSON reaches ShowStoreRouteActivity.
 */
package com.jh.stores.storelist.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.jh.stores.storelist.dto.StoreSDTO;
import com.jinher.commonlib.R;

import java.util.List;

/**
 * 多家门店的列表
 */
public class MultipleStoresFragment extends Fragment {

	public static final String STORESDTO = "storesdto";
	private Context mContext;
	private List<StoreSDTO> stores;
	/**
	 * Passed to every row to show or hide its distance.
	 */
	private boolean isGetLocation;

	public MultipleStoresFragment(Context context, List<StoreSDTO> stores, boolean isGetLocation) {
		mContext = context;
		this.stores = stores;
		this.isGetLocation = isGetLocation;
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ListView list = new ListView(mContext);
		list.setAdapter(new BaseAdapter() {
			@Override
			public int getCount() {
				return stores.size();
			}

			@Override
			public Object getItem(int position) {
				return stores.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// A recycled row is rebound in full, so its text, its distance visibility and its
				// call listener always match the store now at that position.
				View view = convertView != null ? convertView : inflater.inflate(R.layout.stores_item, parent, false);
				return OnlyOneStoreFragment.bindStoreView(mContext, view, stores.get(position), isGetLocation);
			}
		});
		return list;
	}
}
