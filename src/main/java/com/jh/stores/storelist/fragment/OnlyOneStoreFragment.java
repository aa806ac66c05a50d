/*
 * Shows a single store in the stores_item layout. bindStoreView fills that layout and is shared
 * with the list rows of MultipleStoresFragment. The store and the location flag come in through
 * the constructor rather than through fragment arguments, and onCreateView binds them into a
 * freshly inflated view.
 */
package com.jh.stores.storelist.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jh.stores.storelist.dto.StoreSDTO;
import com.jh.stores.utils.StoresUtils;
import com.jinher.commonlib.R;

/**
 * 只有一家门店时的门店信息
 */
public class OnlyOneStoreFragment extends Fragment {

	private Context mContext;
	private StoreSDTO store;
	private boolean isGetLocation;

	public OnlyOneStoreFragment(Context context, StoreSDTO store, boolean isGetLocation) {
		mContext = context;
		this.store = store;
		this.isGetLocation = isGetLocation;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return bindStoreView(mContext, inflater.inflate(R.layout.stores_item, container, false), store, isGetLocation);
	}

	/**
	 * 门店名称、地址、距离（已定位时）和拨打电话
	 */
	static View bindStoreView(final Context context, View view, final StoreSDTO store, boolean isGetLocation) {
		((TextView) view.findViewById(R.id.store_name)).setText(store.getName());
		((TextView) view.findViewById(R.id.store_address)).setText(store.getAddress());
		// The distance text is set even when the view is hidden. Without an obtained location the
		// view is gone.
		TextView distance = (TextView) view.findViewById(R.id.store_distance);
		distance.setText(store.getRealDistance());
		distance.setVisibility(isGetLocation ? View.VISIBLE : View.GONE);
		// The new listener captures this store. Rebinding a recycled row replaces the listener, so
		// a tap calls the phone of the store most recently bound to that view.
		view.findViewById(R.id.store_phone).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				StoresUtils.callPhone(context, store.getPhone());
			}
		});
		return view;
	}
}
