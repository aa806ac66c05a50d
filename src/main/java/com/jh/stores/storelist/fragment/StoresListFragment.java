/*
 * Shows a store list screen: on view creation it shows a loading view, then shows a no-network
 * panel or asks GetLocationUtils for a location. Each location outcome (success, fail, timeOut)
 * sets isGetLocation and requests stores through GetDataUtils. An empty or failed response shows
 * the no-data panel. More than one store puts a MultipleStoresFragment in the list container.
 * Exactly one store adds a map fragment routing from the last saved position to the store, plus an
 * OnlyOneStoreFragment and the route button. The retry buttons run the whole chain again; stores,
 * innerFragment and isGetLocation are shared between these steps.
 */
package com.jh.stores.storelist.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.app.util.IResultCallBack;
import com.jh.location.LocationService;
import com.jh.locationcomponentinterface.dto.Location;
import com.jh.locationcomponentinterface.dto.LocationOption;
import com.jh.locationcomponentinterface.listener.JHMapListener;
import com.jh.net.NetworkUtils;
import com.jh.stores.storelist.activity.ShowStoreRouteActivity;
import com.jh.stores.storelist.dto.GetStoresListRes;
import com.jh.stores.storelist.dto.StoreSDTO;
import com.jh.stores.utils.GetDataUtils;
import com.jh.stores.utils.GetLocationUtils;
import com.jh.stores.utils.ILocationResultCallBack;
import com.jh.stores.utils.StoresUtils;
import com.jh.templateinterface.interfaces.IActivityLayout;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;
import com.jh.util.GsonUtil;
import com.jinher.commonlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 门店列表
 */
public class StoresListFragment extends Fragment implements OnClickListener, ILocationResultCallBack {

	/**
	 * 定位超时时间
	 */
	public static long timeoutTime = 10*1000;
	/**
	 * Map bar holding the route button; it becomes visible only through showMapView in the
	 * one-store branch.
	 */
	private View map;
	private View noNetwork;
	private View noData;
	private Button noNetworkClick;
	private Button noDataClick;
	private Button stores_route;// 门店路线
	private Context mContext;
	/**
	 * Set in the data callback just before initListFragment or initFragment adds it, so those
	 * methods must never run before it is assigned.
	 */
	private Fragment innerFragment;
	private GetDataUtils getDataUtils;
	/**
	 * Stores from the last non-empty response; the route click reads its first element.
	 */
	private List<StoreSDTO> stores;
	private StoresUtils storesUtils;
	private LinearLayout loading;
	private GetLocationUtils getLocationUtils;
	/**
	 * Set by each location callback before the data request and passed to the inner fragment built
	 * from that response.
	 */
	private boolean isGetLocation = false;
	private boolean isShowTitle = false;//是否显示title
	/**
	 * Stays null when there are no arguments or no "JHMenuItem" entry, in which case setTitle
	 * leaves the title text unchanged.
	 */
	private JHMenuItem item = null;
	private View view_fragment;
	/**
	 * The title bar is shown only when isShowTitle is true; its text then comes from the
	 * "JHMenuItem" argument. The system re-creates the fragment through the empty constructor.
	 */
	public StoresListFragment(){
	}
	/**
	 * Used to show the title bar; the flag is kept across re-creation through onSaveInstanceState.
	 */
	public StoresListFragment(boolean isShowTitle){
		this.isShowTitle = isShowTitle;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		mContext = getActivity();
		//将此窗口Activity的背景设为透明色
		getActivity().getWindow().setFormat(PixelFormat.TRANSLUCENT);
		// The inner fragments are built again from a new request in onCreateView, so none is
		// restored here; only the title flag is.
		super.onCreate(null);
		if (savedInstanceState != null) {
			// Restores the flag when the empty constructor was used for re-creation.
			isShowTitle = savedInstanceState.getBoolean("isShowTitle");
		}
		getDataUtils = new GetDataUtils(mContext);
		storesUtils = new StoresUtils();
		getLocationUtils = new GetLocationUtils(mContext);
		// The fragment is the location callback, so success, fail or timeOut below drive the data
		// request.
		getLocationUtils.setiLocationResultCallBack(this);
	}
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("isShowTitle", isShowTitle);
	}
	/**
	 * Reads the menu item used only for the title text.
	 */
	private void getTitleData(){
	    Bundle bundle = this.getArguments();
	    if (bundle != null) {
	    	item = (JHMenuItem) bundle.getSerializable("JHMenuItem");
	    }
	  }
	private void setTitle(){
		// Leaves the layout's default title when no usable name is present.
		if(item == null || item.getName() == null) return;
		title.setText(item.getName());
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view_fragment = inflater.inflate(R.layout.stores_fragment, null);
		// Must run first: the title, listener and data steps all use the view fields it fills.
		initViews();
		if(isShowTitle){//显示title
			getTitleData();
			setTitle();

			titleView.setVisibility(View.VISIBLE);
		}else{
			titleView.setVisibility(View.GONE);
		}
		setListeners();
		// Starts the asynchronous chain; the returned view shows the loading state until a
		// callback replaces it.
		initData();
		return view_fragment;
	}

	private void setListeners() {
		noNetworkClick.setOnClickListener(this);
		noDataClick.setOnClickListener(this);
		stores_route.setOnClickListener(this);
	}
	private TextView title;
	private View titleView;
	private void initViews() {
		noNetwork = view_fragment.findViewById(R.id.shores_nonetwork);
		noNetworkClick = (Button) noNetwork.findViewById(R.id.shores_nonetwork_clickagain);
		noData = view_fragment.findViewById(R.id.shores_nonetdata);
		noDataClick = (Button) noData.findViewById(R.id.shores_nodata_clickagain);
		map = view_fragment.findViewById(R.id.fragment_stores_map);//地图栏
		stores_route = (Button) map.findViewById(R.id.shores_route);//地图栏门店路线
		loading = (LinearLayout) view_fragment.findViewById(R.id.InLoading_ll);
		titleView = view_fragment.findViewById(R.id.fragment_stores_titlebar);
		// The return button is always hidden in this screen.
		titleView.findViewById(R.id.stores_button_return).setVisibility(View.GONE);
		title = (TextView) titleView.findViewById(R.id.stores_textview_title);
	}

	/**
	 * Adds the multi-store fragment to the list container; commitAllowingStateLoss avoids the
	 * IllegalStateException that commit throws when a late network callback arrives after the
	 * state was saved.
	 */
	@SuppressWarnings("deprecation")
	private void initListFragment() {
		FragmentManager fm = getChildFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		ft.add(R.id.rl_stores_fragment_container_list, innerFragment);
		ft.commitAllowingStateLoss();
	}
	@SuppressWarnings("deprecation")
	private void initFragment() {
		FragmentManager manager = getChildFragmentManager();
		FragmentTransaction ft = manager.beginTransaction();
		ft.add(R.id.rl_stores_fragment_container, innerFragment);
		ft.commitAllowingStateLoss();
	}

	/**
	 * The loading view is shown first and hidden here only when offline; otherwise it stays until
	 * the data callback hides it, since the data request follows the location result.
	 */
	private void initData() {
		storesUtils.showDialog(mContext, loading);
		boolean isNetworkAvailable = NetworkUtils.isNetworkAvailable(mContext);
		if (!isNetworkAvailable) {
			storesUtils.hiddenDialog(loading);
			showNoNetwork();
		}else{
			getLocationUtils.getLocation();
		}
	}

	/**
	 * Builds and registers the result callback before starting the request, so the response is
	 * delivered to this fragment's views.
	 */
	private void getInitInfo(){
		IResultCallBack<GetStoresListRes> callback = new IResultCallBack<GetStoresListRes>() {

			@Override
			public void success(GetStoresListRes result) {
				storesUtils.hiddenDialog(loading);
				// A null result, a null list or an empty list are all treated as no data.
				if (result == null || result.getStores() == null
						|| result.getStores().size() <= 0) {
					showNoDataView();
					return;
				}
				showDataView();
				stores = result.getStores();
				for (StoreSDTO storeSDTO : stores) {
					// Converts meters to display text, e.g. 850 becomes "850m" and 2300 becomes
					// "2km".
					storeSDTO.setRealDistance(StoresUtils.changeDistance(storeSDTO
							.getDistance()));
				}
				// A copy of the list is handed to the multi-store fragment, so it does not share
				// the list held in stores.
				if (stores.size() > 1) {
					List<StoreSDTO> storesList = new ArrayList<StoreSDTO>();
					storesList.addAll(stores);
					innerFragment = new MultipleStoresFragment(mContext,storesList, isGetLocation);
					initListFragment();
				} else {
					// Exactly one store: YAxis is passed as latitude and XAxis as longitude.
					StoreSDTO storeSDTO = stores.get(0);
					initMapFragment(storeSDTO.getYAxis(),
							storeSDTO.getXAxis());
					innerFragment = new OnlyOneStoreFragment(mContext,storeSDTO, isGetLocation);
					showMapView();
					initFragment();
				}
			}

			@Override
			public void fail(String errorMes) {
				storesUtils.hiddenDialog(loading);
				showNoDataView();
			}
		};
		getDataUtils.setCallBack(callback);
		getDataUtils.getStoresData(1);
	}
	private void initMapFragment(double latitude, double longitude) {
		LocationOption locationOption = new LocationOption();
		// Start point is the last saved fix, or 0 for each coordinate when none is saved; Location
		// takes longitude first, as in the end point below.
		locationOption.setStart(new Location(getLocationUtils.getLastLongitude(), getLocationUtils.getLastLatitude()));
		locationOption.setEnd(new Location(longitude, latitude));
		locationOption.setStartIcon(R.drawable.stores_start);
		locationOption.setEndIcon(R.drawable.stores_end);
		Fragment mapFragment = LocationService.getInstance().showDesAndLoc(locationOption, new JHMapListener() {
			@Override
			public void onComponentNotExisted() {
				BaseToastV.getInstance(mContext).showToastShort(
						getString(R.string.stores_no_component));
			}
		});
		// A null fragment means the map component is missing, so the route button is hidden and a
		// toast shown.
		if (mapFragment != null) {
			FragmentManager manager = getChildFragmentManager();
			FragmentTransaction ft = manager.beginTransaction();
			ft.add(R.id.rl_loction_container, mapFragment);
			ft.commitAllowingStateLoss();
			stores_route.setVisibility(View.VISIBLE);
		} else {// 无组件
			stores_route.setVisibility(View.GONE);
			BaseToastV.getInstance(mContext).showToastShort(
					getString(R.string.stores_no_component));
		}
	}

	/**
	 * 网络不存在
	 */
	private void showNoNetwork() {
		noNetwork.setVisibility(View.VISIBLE);
		noData.setVisibility(View.GONE);
		map.setVisibility(View.GONE);
	}

	/**
	 * 没有数据
	 */
	private void showNoDataView() {
		noNetwork.setVisibility(View.GONE);
		noData.setVisibility(View.VISIBLE);
		map.setVisibility(View.GONE);
	}

	/**
	 * 显示数据
	 */
	private void showDataView() {
		// Hides all three panels, including the map bar; the one-store branch re-shows the map
		// afterwards through showMapView.
		noNetwork.setVisibility(View.GONE);
		noData.setVisibility(View.GONE);
		map.setVisibility(View.GONE);
	}

	/**
	 * 显示地图栏
	 */
	private void showMapView() {
		map.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		// Either retry button hides the panels and restarts from the network check, including a
		// new location request.
		if (v.getId() == R.id.shores_nonetwork_clickagain
				|| v.getId() == R.id.shores_nodata_clickagain) {
			showDataView();
			initData();
		} else if (v.getId() == R.id.shores_route) {//门店路线
			Intent intent = new Intent(mContext, ShowStoreRouteActivity.class);
			// The route button sits in the map bar, which is shown only when the response held one
			// store, so the first element is that store, sent as JSON.
			intent.putExtra(MultipleStoresFragment.STORESDTO, GsonUtil.format(stores.get(0)));
			mContext.startActivity(intent);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		getLocationUtils.clear();
		getLocationUtils.clearStates();
		// Clears the saved location, stops the location request and its timeout, and drops the data
		// callback so a late result or response does not reach views of a destroyed fragment.
		getDataUtils.setCallBack(null);
	}
	@Override
	public void success() {
		// A fix was saved by GetLocationUtils before this call, so initMapFragment can read it.
		isGetLocation = true;
		getInitInfo();
	}
	@Override
	public void fail() {
		// Without a fix the stores are asked for without location, as on timeOut.
		isGetLocation = false;
		getInitInfo();
	}
	@Override
	public void timeOut() {
		// Same outcome as fail: stores are requested without location.
		isGetLocation = false;
		getInitInfo();
	}
	
	/**  在Hiden==false时候把view加入到rootview里面
     * Called when the hidden state (as returned by {@link #isHidden()} of
     * the fragment has changed.  Fragments start out not hidden; this will
     * be called whenever the fragment changes state from that.
     * @param hidden True if the fragment is now hidden, false otherwise.
     */
	@Override
	public void onHiddenChanged(boolean hidden) {		
		// The host activity must implement IActivityLayout, or this cast throws ClassCastException
		// when the fragment is shown again.
		if(!hidden){
			((IActivityLayout)getActivity()).addActivityView(null);
		}
		super.onHiddenChanged(hidden);
	}
	
}
