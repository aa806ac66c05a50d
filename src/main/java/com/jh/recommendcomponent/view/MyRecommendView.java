/*
 * Shows a horizontally scrolling list of recommended goods that is filled first from rows stored
 * in RCDb and then, when the network is up, from a two-step remote fetch. The first task fetches a
 * promo app id; its success callback starts the second task, which uses that id to request the
 * recommendations. The second task's result is saved to RCDb and becomes the adapter's data. A tap
 * on an item parses that item's business JSON and opens the goods detail screen through the goods
 * component. While attached to a window, the view listens for login changes, and each login or
 * logout reloads the data.
 */
package com.jh.recommendcomponent.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.app.util.ConcurrenceExcutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.login.ILoginService;
import com.jh.common.login.callback.LoginCallback;
import com.jh.common.login.callback.LoginReceiver;
import com.jh.component.getImpl.ImplerControl;
import com.jh.qgp.goodsinterface.dto.GoodsTransInfo;
import com.jh.qgp.goodsinterface.interfaces.IGoodsShowInterface;
import com.jh.recommendcomponent.R;
import com.jh.recommendcomponent.adapter.MyAdapter;
import com.jh.recommendcomponent.common.T;
import com.jh.recommendcomponent.db.RCDb;
import com.jh.recommendcomponent.dto.CommodityDTO;
import com.jh.recommendcomponent.dto.RecommendViewDTO;
import com.jh.recommendcomponent.dto.RequestPromoAppIdDto;
import com.jh.recommendcomponent.dto.RequestRecommendDataDto;
import com.jh.recommendcomponent.dto.ResultRecommendDataDto;
import com.jh.recommendcomponent.interfaces.ItemClickListener;
import com.jh.recommendcomponent.task.GetPromoAppIdTask;
import com.jh.recommendcomponent.task.GetRecommendDataTask;
import com.jh.recommendcomponent.task.ICallBack;
import com.jh.util.GsonUtil;
import com.jh.utils.NetUtils;

import java.util.ArrayList;
import java.util.List;

public class MyRecommendView extends LinearLayout implements LoginCallback {

	private RecyclerView recyclerView;
	/**
	 * Working list for rows read from RCDb; it is cleared and refilled on every local load and
	 * then handed to the adapter.
	 */
	private List<RecommendViewDTO> cache = new ArrayList<RecommendViewDTO>();
	private MyAdapter adapter;
	private TextView no_data_text;
	private ConcurrenceExcutor concurrenceExcutor = ConcurrenceExcutor.getInstance();
	/**
	 * Holds the list from the last successful network fetch; the adapter is built on it, and both
	 * click handlers index into it by position.
	 */
	private List<RecommendViewDTO> recommendData = new ArrayList<RecommendViewDTO>();
	/**
	 * Rows last read from RCDb; getDataFromLocal reads its size, so the database call must not
	 * return null.
	 */
	private List<RecommendViewDTO> sgLs;
	private Context mContext;
	private String business;
	public MyRecommendView(Context context) {
		super(context);
		mContext = context;
		initView(context);
	}
	public MyRecommendView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initView(context);
	}
	@SuppressLint("NewApi")
	public MyRecommendView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		initView(context);
	}
	@SuppressLint("NewApi")
	public MyRecommendView(Context context, AttributeSet attrs, int defStyle,String business) {
		super(context, attrs, defStyle);
		mContext = context;
		this.business=business;
		initView(context);
	}
	
	public MyRecommendView(Context context, AttributeSet attrs,String business) {
		super(context, attrs);
		mContext = context;
		this.business=business;
		initView(context);
	}
	
	public MyRecommendView(Context context,String business) {
		super(context);
		mContext = context;
		this.business=business;
		initView(context);
	}

	/**
	 * Builds the views before loading any data: initHorizontal creates the adapter that
	 * getDataFromLocal and the network callbacks write to, so calling initData earlier would
	 * dereference a null adapter.
	 */
	private void initView(Context context) {

		View view = LayoutInflater.from(context).inflate(R.layout.activity_my,
				this, true);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		layoutParams.gravity = Gravity.CENTER;
		view.setLayoutParams(layoutParams);
		initHorizontal(context, view);
		initData();
	}

	/**
	 * 从网络获取数据，存入数据库，读取数据库数据进行显示
	 */
	public void initData() {
		// Stored rows are shown at once; the network result replaces them later.
		getDataFromLocal();
		if (NetUtils.isNetworkConnected(getContext())) {
			getPromoAppid("");
		}

	}
	
	/**
	 * 从本地获取数据，更换UI
	 */
	private void getDataFromLocal() {
		sgLs = RCDb.getInstance().getSGLs();
		if (cache != null) {
			cache.clear();
			// When the database is empty the cache is cleared but the adapter is not told, so it
			// keeps showing whatever data it already had.
			if (sgLs.size() > 0) {
				cache.addAll(sgLs);
				adapter.changeData(cache);
			}
		}
	}

	/**
	 * 获取推广应用ID
	 */
	private void getPromoAppid(String promoCode) {
		RequestPromoAppIdDto promoCodeDto = new RequestPromoAppIdDto();
		promoCodeDto.setAppId(AppSystem.getInstance().getAppId());
		promoCodeDto.setLogin(ILoginService.getIntance().isUserLogin());
		promoCodeDto.setPromoCode("");
		promoCodeDto.setUserId(ContextDTO.getCurrentUserId());
		
		// The returned string is the promo app id; a null result ends the chain quietly, and only
		// a failure shows a toast.
		GetPromoAppIdTask promoAppIdTask = new GetPromoAppIdTask(promoCodeDto,new ICallBack<String>() {
					@Override
					public void success(String obj) {
						if (obj != null) {
							getRecommendData(obj);
						}
					}

					@Override
					public void fail(String obj) {
						T.showShort(mContext, "获取推荐应用ID失败");
					}
				});
		// Both tasks run on the shared executor, so this method returns before any data arrives.
		concurrenceExcutor.addTask(promoAppIdTask);
	}

	/**
	 * 获取推广应用的数据
	 */
	private void getRecommendData(String promoAppid) {

		RequestRecommendDataDto recommendDataDto = new RequestRecommendDataDto();
		RequestRecommendDataDto.ReqDto reqDto = recommendDataDto.new ReqDto();
		
		reqDto.setAppId(promoAppid);
		reqDto.setClientType(2);
		// Asks the service for up to 20 items per fetch.
		reqDto.setCount(20);
		// The anonymous flag is the inverse of the login state read when the request is built, so
		// a login reload sends the new state.
		reqDto.setIsAnonymousUser(!ILoginService.getIntance().isUserLogin());
		reqDto.setUserId(ContextDTO.getCurrentUserId());
		reqDto.setPosType(0);
		reqDto.setPosBizId("00000000-0000-0000-0000-000000000000");
		recommendDataDto.setArg(reqDto);
		
		GetRecommendDataTask recommendDataTask = new GetRecommendDataTask(recommendDataDto, new ICallBack<ResultRecommendDataDto>() {
					@Override
					public void success(ResultRecommendDataDto obj) {
						if (obj == null) {
							return;
						}
						// A null body or a null list leaves the screen unchanged; an empty list
						// still reaches the database insert and switches to the no-data text.
						recommendData = obj.getNewsDTOs();
						if (recommendData == null) {
							return;
						}
							RCDb.getInstance().insertData(recommendData);
							if (recommendData.size() <= 0) {
								recyclerView.setVisibility(View.GONE);
								no_data_text.setVisibility(View.VISIBLE);
							} else {
								recyclerView.setVisibility(View.VISIBLE);
								no_data_text.setVisibility(View.GONE);
							}
					
						// The network list replaces the adapter's data even when it is empty, so
						// the stored rows shown earlier disappear.
						adapter.changeData(recommendData);
					}

					@Override
					public void fail(ResultRecommendDataDto obj) {
						T.showShort(mContext, "获取推荐应用数据失败");
					}
				});
		concurrenceExcutor.addTask(recommendDataTask);
	}

	private void initHorizontal(Context context, View view) {
		recyclerView = (RecyclerView) view
				.findViewById(R.id.recyclerview_horizontal);
		no_data_text = (TextView) view.findViewById(R.id.no_data_text);
		// 设置布局管理器
		LinearLayoutManager layoutManager = new LinearLayoutManager(context);
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		
		// recommendData starts as an empty list, so the adapter is always created here with an
		// empty list.
		if (recommendData != null) {
			adapter = new MyAdapter(context, recommendData);
		}
		adapter.setItemClickListener(new ItemClickListener() {
			
			// Shared by both click handlers and overwritten on each tap; it only carries the
			// tapped item between lines.
			private RecommendViewDTO recommendViewDTO;
			@Override
			public void onItemSubViewClick(View view, int position) {
				// The item's bizJsonStr must parse into a CommodityDTO, and parseMessage's result
				// is used without a null check. The component lookup may return null, and in that
				// case the tap does nothing.
				recommendViewDTO = recommendData.get(position);
				String bizJsonStr = recommendViewDTO.getBizJsonStr();
				// 将json信息转换为实体信息

				CommodityDTO commodityData = GsonUtil.parseMessage(bizJsonStr,
						CommodityDTO.class);
				GoodsTransInfo transInfo = new GoodsTransInfo(commodityData.getComdtyId(),commodityData.getComdtyName(),
						commodityData.getAppId(), false);
				IGoodsShowInterface goodsShowInterface = (IGoodsShowInterface) ImplerControl
						.getInstance().getImpl("qgpgoodscomponent",
								"IGoodsShowInterface", null);
				// 跳转到商品详情
				if (goodsShowInterface != null) {
					goodsShowInterface.gotoGoodsDetailActivity(
							MyRecommendView.this.getContext(), transInfo);
				}
			}

			@Override
			public void onItemLongClick(View view, int position) {
				
			}
			
			@Override
			public void onItemClick(View view, int position) {
				// Runs the same steps as onItemSubViewClick, so tapping the whole item and tapping
				// its inner view open the same goods detail.
				recommendViewDTO = recommendData.get(position);
				String bizJsonStr = recommendViewDTO.getBizJsonStr();
				// 将json信息转换为实体信息

				CommodityDTO commodityData = GsonUtil.parseMessage(bizJsonStr,
						CommodityDTO.class);
				GoodsTransInfo transInfo = new GoodsTransInfo(commodityData.getComdtyId(),commodityData.getComdtyName(),
						commodityData.getAppId(), false);
				IGoodsShowInterface goodsShowInterface = (IGoodsShowInterface) ImplerControl
						.getInstance().getImpl("qgpgoodscomponent",
								"IGoodsShowInterface", null);
				// 跳转到商品详情
				if (goodsShowInterface != null) {
					goodsShowInterface.gotoGoodsDetailActivity(
							MyRecommendView.this.getContext(), transInfo);
				}
			}
		});
		
		
		
		// 设置适配器
		recyclerView.setAdapter(adapter);
		// Forces the first layout pass with the data the adapter holds at this point.
		adapter.notifyDataSetChanged();

	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// For a press, a drag and a release, the parent is allowed to intercept touches again, so
		// an outer scrolling container can still take the gesture; the default LinearLayout
		// behaviour then decides for this view.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			getParent().requestDisallowInterceptTouchEvent(false);
		}
		if (ev.getAction() == MotionEvent.ACTION_UP) {
			getParent().requestDisallowInterceptTouchEvent(false);
		}
		if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			getParent().requestDisallowInterceptTouchEvent(false);
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// This registration is undone in onDetachedFromWindow. Without that, LoginReceiver would
		// keep calling a detached view; made on every attach, it holds again after a reattach.
		LoginReceiver.registerCallBack(mContext, this);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Uses the same context as the registration so the matching callback entry is removed.
		LoginReceiver.unregisterCallBack(mContext, this);
	}

	@Override
	public void logout(String userId) {
		// A logout reloads the stored rows and refetches with the logged-out user id and the
		// anonymous flag.
		initData();
	}

	@Override
	public void login(String userId, boolean isAnon) {
		initData();
	}
}
