/*
 * Shows a map route from the last saved location to the store passed as JSON in the intent extra,
 * with the store name as the title. It builds a LocationOption with start and end points and
 * icons, and asks LocationService for a route fragment. If the map component is missing, the
 * listener shows a toast.
 */
package com.jh.stores.storelist.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.jh.app.util.BaseToastV;
import com.jh.location.LocationService;
import com.jh.locationcomponentinterface.dto.Location;
import com.jh.locationcomponentinterface.dto.LocationOption;
import com.jh.locationcomponentinterface.listener.JHMapListener;
import com.jh.stores.storelist.dto.StoreSDTO;
import com.jh.stores.storelist.fragment.MultipleStoresFragment;
import com.jh.stores.utils.GetLocationUtils;
import com.jh.util.GsonUtil;
import com.jinher.commonlib.R;

/**
 * 门店路线：从保存的定位到门店（STORESDTO 中的门店 JSON）
 */
public class ShowStoreRouteActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StoreSDTO store = GsonUtil.parseMessage(getIntent().getStringExtra(MultipleStoresFragment.STORESDTO), StoreSDTO.class);
		setTitle(store.getName());
		GetLocationUtils location = new GetLocationUtils(this);
		LocationOption option = new LocationOption();
		// Both points are built longitude first, matching the store's XAxis as longitude and YAxis
		// as latitude.
		option.setStart(new Location(location.getLastLongitude(), location.getLastLatitude()));
		option.setEnd(new Location(store.getXAxis(), store.getYAxis()));
		option.setStartIcon(R.drawable.stores_start);
		option.setEndIcon(R.drawable.stores_end);
		Fragment route = LocationService.getInstance().showDesAndLoc(option, new JHMapListener() {
			@Override
			public void onComponentNotExisted() {
				BaseToastV.getInstance(ShowStoreRouteActivity.this).showToastShort(getString(R.string.stores_no_component));
			}
		});
		// Adding the fragment only on a fresh start avoids a second route fragment after
		// recreation, because the manager restores the first one.
		if (route != null && savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(android.R.id.content, route).commit();
		}
	}
}
