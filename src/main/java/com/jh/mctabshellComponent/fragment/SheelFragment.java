/*
 * A fragment that shows a title bar, a two-tab pager (messages and contacts) with a sliding
 * underline cursor, and a popup menu. onCreate reads the "JHMenuItem" argument and opens login
 * when no user is logged in. onCreateView calls initMCtabData, which shows a progress dialog and
 * asks LoginAPPTypeManager for the user's identity. Only the identity callback sets isOrg and then
 * builds the views through initView, so the pages and popup that read isOrg must be built after
 * it. A local login broadcast with state 1 runs the same build path again, and pager selection
 * drives the cursor animation.
 */
package com.jh.mctabshellComponent.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.app.util.ConcurrenceExcutor;
import com.jh.chatPlatformInterface.constants.ChatPlatformConstants;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.dialog.ProgressDialog;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginAPPTypeManager;
import com.jh.common.login.LoginActivity;
import com.jh.common.login.LoginAppTypeCallBack;
import com.jh.common.login.bean.CheckOrgUserDto;
import com.jh.component.Components;
import com.jh.component.getImpl.ImplerControl;
import com.jh.contactFriendShellComponentInterface.interfaces.IopenInterface;
import com.jh.eventControler.EventControler;
import com.jh.mcshellComponentInterface.event.ReDrawEvent;
import com.jh.mcshellComponentInterface.interfaces.IMCTabShellOpenInterface;
import com.jh.mctabshellComponent.adapter.HomePagerAdapter;
import com.jh.mctabshellComponent.core.IsetTitle;
import com.jh.mctabshellComponent.core.Ititle;
import com.jh.mctabshellComponent.core.Ivisible;
import com.jh.mctabshellComponent.lintener.OnClickLintenerPOPpWindow;
import com.jh.mctabshellComponent.view.POPpWindow;
import com.jh.messagecentercomponentinterface.interfaces.MessageCenterConstants;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;
import com.jh.util.DensityUtil;
import com.jhcplus.logincomponentinterface.constants.CPlusConstants;
import com.jinher.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class SheelFragment extends Fragment implements View.OnClickListener,IsetTitle {
    private View view;
    private static ConcurrenceExcutor concurrenceExcutor= new ConcurrenceExcutor(1);
    private TextView title;
    private View returnBt, childView;
    /**
     * Message-center implementation looked up in initViewPager; it stays null when that component
     * supplies none, and every use checks for null.
     */
    private IMCTabShellOpenInterface IMCShell;
    /**
     * Menu entry taken from the arguments; it decides the title: the app name when isDefaultLoad
     * is set, otherwise the entry's own name.
     */
    private JHMenuItem item = null;
    private Button menuButton;
   /**
    * Reset to null by each initMCtabData run, so initView builds a new popup using the isOrg value
    * current at that time.
    */
   private POPpWindow popWindow;
   private ProgressDialog mProgressDialog;
   /**
    * True only when the identity callback reports apptype 2; initViewPager and the POPpWindow
    * constructor both read it.
    */
   private boolean isOrg; 
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers so onEventMainThread receives ReDrawEvent; onDestroy unregisters.
        EventControler.getDefault().register(this);
        Bundle bundle = getArguments();
        if(bundle!=null){
            item = (JHMenuItem)bundle.getSerializable("JHMenuItem");
            // The menu item's default-load flag is also written to the static
            // ChatPlatformConstants.isForbidden.
            ChatPlatformConstants.isForbidden = item.isDefaultLoad();
        }
        
        if(!ILoginService.getIntance().isUserLogin()){
        	// The same default-load flag is passed to the login screen; if a login broadcast with
        	// state 1 arrives later, the receiver rebuilds the views.
        	LoginActivity.startLogin(getActivity(),item.isDefaultLoad());
        }
    }
    
    @SuppressLint("InflateParams")
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            final Bundle savedInstanceState) {
        // The inflated root is kept in the field so the broadcast receiver can run initMCtabData
        // on it again after a login.
        view = inflater.inflate(R.layout.mctab_shell_fragment, null);
        initMCtabData(view);
        IntentFilter filter = new IntentFilter();
        filter.addAction("Login_save_userinfo");
        filter.addAction("com.jh.login.broadcast");
        // Both actions reach the same receiver and are handled identically. onDestroyView
        // unregisters it.
        LocalBroadcastManager	manager=LocalBroadcastManager.getInstance(AppSystem.getInstance().getContext()); 
        manager.registerReceiver(receiver,filter);
        return view;
    }
    
    /**
     * The views are filled in asynchronously, only when the identity callback fires, and the
     * progress dialog stays up until then. An exception thrown while starting the request is
     * printed, and the views are not built.
     */
    private void initMCtabData(final View view){
    	// Clearing the popup here makes initView create a fresh one built with the new isOrg
    	// value.
    	popWindow=null;
    	try {
			initProgressDialog();
			CheckOrgUserDto checkOrgUserDto = new CheckOrgUserDto();
			// The orgId from the asset file appId.xml is paired with the current user id to form
			// the identity query.
			String orgId = AppSystem.getInstance().readXMLFromAssets("appId.xml", "orgId");
			checkOrgUserDto.setOrgId(orgId);
			checkOrgUserDto.setUserId(ContextDTO.getCurrentUserId());
			LoginAPPTypeManager.getInstance().getUserIdentity(new LoginAppTypeCallBack() {
				
				@Override
				public void apptype(int apptype, String orgId, String userId) {
					// Any value other than 2 clears isOrg, so a repeated call after a login
					// replaces an earlier result.
					if (apptype == 2) {
						isOrg=true;
					}else {
						isOrg=false;
					}
					// Nothing is left to build once the fragment has left its activity.
					if (getActivity() == null) {
						return;
					}
					// The dialog shown by initProgressDialog is closed before the views are bound.
					mProgressDialog.dismiss();
					initView(view);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
    	
    	
    }
    
    /**
     * Binds the header and tab views and sizes the cursor, then builds the pager and sets the
     * title. The order matters: setCursorWidth needs ivCursor and setTitle needs returnBt to be
     * bound first.
     */
    private void initView(View view){
    	menuButton=(Button) view.findViewById(R.id.button$);
        menuButton.setOnClickListener(this);
        title = (TextView) view.findViewById(R.id.mctab_shell_component_tile);
        returnBt = view.findViewById(R.id.mctab_shell_component_return);
        returnBt.setOnClickListener(this);
        ivCursor = (ImageView) view.findViewById(R.id.cursor);
        rlMessage = (RelativeLayout)view.findViewById(R.id.rl_message);
        rlMessage.setOnClickListener(this);
        tvMessage = (TextView)view.findViewById(R.id.tv_message);
        // Marks the message tab as active to match the pager, which starts on page 0.
        tvMessage.setSelected(true);
        rlContact = (RelativeLayout)view.findViewById(R.id.rl_contact);
        rlContact.setOnClickListener(this);
        tvContact = (TextView)view.findViewById(R.id.tv_contact);
        setCursorWidth();
        initViewPager(view);
        setTitle();
        Button contact = (Button) view.findViewById(R.id.mctab_shell_component_to_contactfriend);
        String contactfriendValue = AppSystem.getInstance().readXMLFromAssets("appId.xml", "contactFriend");
        if(Components.hasComponent("CABShell") && contactfriendValue.equals("1")){
        	contact.setVisibility(View.GONE);
        }else{
        	contact.setVisibility(View.GONE);
        }
        view.setOnClickListener(this);
        contact.setOnClickListener(this);
        // The field is always null here, because initMCtabData clears it before the callback can
        // call this method.
        if(popWindow==null){
        	OnClickLintenerPOPpWindow dismissListener=new OnClickLintenerPOPpWindow() {
    			@Override
    			public void dismissPOPpWindow() {
    				if (popWindow!=null) {
    					popWindow.dismiss();	
					}
    			}
    		};
        	
    		 // When isVisible is true the menu button is shown. Otherwise it is hidden and the
    		 // contact button takes its place at the right edge: 28 dp square, 10 dp margin.
    		 Ivisible visibleListener = new Ivisible() {

                 @Override
                 public void setVisible(boolean isVisible) {
                     if(menuButton!=null && isVisible){
                         menuButton.setVisibility(View.VISIBLE);
                     }else if(menuButton!=null){
                         RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(DensityUtil.dip2px(getActivity(), 28), DensityUtil.dip2px(getActivity(), 28));
                         rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                         rlp.addRule(RelativeLayout.CENTER_VERTICAL);
                         rlp.rightMargin=DensityUtil.dip2px(getActivity(), 10);
                         contact.setLayoutParams(rlp);
                         menuButton.setVisibility(View.GONE);
                     }
                 }
             };
             
             popWindow=new POPpWindow((Activity) view.getContext(), dismissListener,visibleListener,isOrg);
             // Losing focus closes the popup; setFocusable(true) lets the popup window take focus,
             // which this listener relies on.
             popWindow.getContentView().setOnFocusChangeListener(new View.OnFocusChangeListener() {
     			
     			@Override
     			public void onFocusChange(View v, boolean hasFocus) {
     				if (!hasFocus) {
     					popWindow.dismiss(); 
     				}
     			}
     		});
    			popWindow.setFocusable(true);
        }
    }
    /**
     * Always adds exactly two pages: the message-center view or a placeholder, then the "CABShell"
     * contacts view or a placeholder. Two pages match tabNum and the rl_message and rl_contact tab
     * indices.
     */
    private void initViewPager(View view) {
        mPager = (ViewPager)view.findViewById(R.id.vPager);
        if(mPager!=null){
            mPager.setCurrentItem(0);
        }
        listViews = new ArrayList<View>(); 
        IMCShell = (IMCTabShellOpenInterface)ImplerControl.getInstance().getImpl(MessageCenterConstants.ComponentName,
		"IMCTabShellOpenInterface", null);
		if (IMCShell != null) {
            childView = IMCShell.getView(view.getContext());
        }
        if(childView != null){
            listViews.add(childView); 
        } else {
            View callingShell = LayoutInflater.from(getActivity()).inflate(R.layout.mctab_shell_no_messages, null);
            listViews.add(callingShell); 
        }
        IopenInterface ioi = (IopenInterface)ImplerControl.getInstance().getImpl("CABShell", "IopenInterface", null);
        View contacts=null;
        if (ioi != null) {
            // The contacts view receives isOrg, so this only gives the right result after the
            // identity callback has set it.
            contacts = ioi.getContactsView(getActivity(), isOrg);
        }
        if(contacts != null){
            listViews.add(contacts);
        } else {
            View contact = LayoutInflater.from(getActivity()).inflate(R.layout.mctab_shell_no_contacts, null);
            listViews.add(contact); 
        }
        mPager.setAdapter(new HomePagerAdapter(listViews)); 
        mPager.setOnPageChangeListener(new HomeOnPageChangeListener());
    }
    
    @Override
    public void onDestroy() {
        // Red points are cleared both here and whenever onHiddenChanged shows the fragment again.
        if (IMCShell != null) {
            IMCShell.removeRedPoint();
        }
        EventControler.getDefault().unregister(this);
        super.onDestroy();
    }



    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id: the back button finishes the host, the contact
        // button opens the contact shell, the menu button opens the popup, and the two tabs switch
        // pages.
        if (R.id.mctab_shell_component_return == v.getId()) {
            FragmentActivity activity = getActivity();
            if(activity != null){
                activity.finish();
            }
        } else if (R.id.mctab_shell_component_to_contactfriend == v.getId()) {
            IopenInterface ioi = (IopenInterface)ImplerControl.getInstance().getImpl("CABShell", "IopenInterface", null);
            if (ioi != null) {
                 ioi.startContactShellActivity(getActivity());
            }
        }else if (R.id.button$ == v.getId()) {
        	// The popup drops below the menu button, shifted 110 dp left and 11 dp down, with
        	// DensityUtil.dip2px turning both offsets into pixels.
        	popWindow.showAsDropDown(v,DensityUtil.dip2px(getActivity(), -110),DensityUtil.dip2px(getActivity(), 11));
        	popWindow.update();
		}  else if (R.id.rl_message == v.getId()) {
		    // Tab clicks only change the page; HomeOnPageChangeListener then moves the cursor and
		    // updates the tab highlight.
		    mPager.setCurrentItem(0);
        } else if (R.id.rl_contact == v.getId()) {
            mPager.setCurrentItem(1);
        }
    }
	
    @Override
    public void onHiddenChanged(boolean hidden) {
        // The static MessageCenterConstants.mssageFragmentShow follows visibility: false while
        // hidden, true when shown. onDestroyView also sets it to false.
        if(hidden){
            MessageCenterConstants.mssageFragmentShow = false;
        }else{
            MessageCenterConstants.mssageFragmentShow = true;
            if(IMCShell != null){
                IMCShell.removeRedPoint();
            }
        }
        super.onHiddenChanged(hidden);
    }
    
    @Override
    public void onPause() {
        super.onPause();
    }
    
    @Override
    public void onResume() {
        super.onResume();
    }
    
    /**
     * Called by the Ititle host, by setTitle() and by ReDrawEvent. Before initView has bound the
     * title view nothing is set; initView sets the title itself.
     */
    @Override
    public void setTitle(String title) {
        if(this.title != null){
            this.title.setText(title);
        }
        String test = null;
    	try{
    	    test.length();
    	}catch(Exception e){
    	    e.printStackTrace();
    	}
    	
        System.out.println("xyt 消息fragment title："+title);
    }
    
    /**
     * A host that implements Ititle receives this fragment as its IsetTitle and gets the back
     * button shown. Arguments, when present, hide the button again with INVISIBLE, which keeps its
     * space. With no menu item the title is left unchanged.
     */
    private void setTitle() {
        Activity currentActivity = getActivity();
        if (currentActivity instanceof Ititle) {
            ((Ititle) currentActivity).setTitle(this);
            returnBt.setVisibility(View.VISIBLE);
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            item = (JHMenuItem) bundle.getSerializable("JHMenuItem");
            returnBt.setVisibility(View.INVISIBLE);
        }
        if(item != null && item.isDefaultLoad()){
            setTitle(AppSystem.getInstance().getAPPName());
        } else if(item != null){
            setTitle(item.getName());
        }
    }
 

    private ViewPager mPager;// 页卡内容
    private List<View> listViews; // Tab页面列表
    private ImageView ivCursor;// 动画图片
    private RelativeLayout rlMessage;
    private TextView tvMessage;
    private RelativeLayout rlContact;
    private TextView tvContact;
    
    /**
     * Static, so every instance shares it. It holds one tab's width in pixels, which is the cursor
     * offset per page index.
     */
    private static float unitWidth;
    /**
     * Matches the two pages that initViewPager always builds.
     */
    private int tabNum = 2;
    /**
     * Page the cursor currently sits on; setCursor uses it as the start point of the next
     * animation.
     */
    private int currentIndex = 0;
    /**
     * 自定义进度条
     */
    private void initProgressDialog() {

        mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setMessage(getString(R.string.mctab_shell_getOrgInfo));

        // Back can cancel the dialog but an outside touch cannot; the cancel listener does
        // nothing, so the identity callback still builds the views later.
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setCancelable(true); // 是否可以点击取消
        mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
               
            }
        });

        mProgressDialog.show();
    }
    /**
     * 初始化下划线宽度
     */
    private void setCursorWidth() {
        // Uses integer division: a 1080 px screen gives a cursor width of 540 and a unitWidth of
        // 540.0, and 1081 px also gives 540 because the remainder is dropped.
        int screenW = getWindowWidth(); // 屏幕宽度
        // 获得下划线宽度
        int cursorW = screenW / tabNum;
        
        // 每个Tab的偏移宽度
        unitWidth = screenW / tabNum;
        // The cursor height comes from a dimension resource and is truncated to whole pixels.
        int cursorH = (int)getResources().getDimension(R.dimen.mctab_shell_distance_small);
        ViewGroup.LayoutParams params = ivCursor.getLayoutParams();
        params.height = cursorH;
        params.width = cursorW;
        ivCursor.setLayoutParams(params);
    }
    
    /** 窗口的宽度 */
    private int getWindowWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }
    
    /**
     * Moves the cursor from currentIndex*unitWidth to index*unitWidth. For example, going from
     * page 0 to page 1 with unitWidth 540 animates x from 0 to 540, and going back animates 540 to
     * 0. Only cases 0 and 1 are reached from the pager, which holds two pages.
     */
    private void setCursor(int index) {
        setTabSelected(index);
        TranslateAnimation animation = null;
        switch (index) {
        case 0:
            if (currentIndex == index) {
                animation = new TranslateAnimation(currentIndex * unitWidth, 0f, 0f, 0f);
            } else if (currentIndex == 1) {
                animation = new TranslateAnimation(currentIndex * unitWidth, 0f, 0f, 0f);
            } else if (currentIndex == 2) {
                animation = new TranslateAnimation(currentIndex * unitWidth, 0f, 0f, 0f);
            }
            break;
        case 1:
            if (currentIndex == index) {
                animation = new TranslateAnimation(currentIndex * unitWidth,  unitWidth, 0f, 0f);
            } else if (currentIndex == 0) {
                animation = new TranslateAnimation(currentIndex * unitWidth,  unitWidth, 0f, 0f);
            }else if (currentIndex == 2) {
                animation = new TranslateAnimation(currentIndex * unitWidth,  unitWidth, 0f, 0f);
            }
            break;
        case 2:
            if (currentIndex == index) {
                animation = new TranslateAnimation(currentIndex,  unitWidth*2, 0f, 0f);
            } else if (currentIndex == 0) {
                animation = new TranslateAnimation(currentIndex, unitWidth*2, 0f, 0f);
            }else if (currentIndex == 1) {
                animation = new TranslateAnimation(unitWidth, unitWidth*2, 0f, 0f);
            }
            break;
        }
        // Updated before the animation starts, so the next call begins at this tab's offset.
        currentIndex = index;
        animation.setDuration(500);
        animation.setFillEnabled(true);
        // fillAfter keeps the translated position after the 500 ms animation ends. The view's
        // layout position never moves, so each animation has to start from the current offset.
        animation.setFillAfter(true);
        ivCursor.startAnimation(animation);
    }
    
    /**
     * Position 0 highlights the message tab; any other position highlights the contacts tab.
     */
    public void setTabSelected(int position) {
        if (position == 0) {
            tvMessage.setSelected(true);
            tvContact.setSelected(false);
        } else {
            tvMessage.setSelected(false);
            tvContact.setSelected(true);
        }
    }
    
    /**
     * 页卡切换监听
     */
    private class HomeOnPageChangeListener implements ViewPager.OnPageChangeListener {
        
        @Override
        public void onPageScrollStateChanged(int state) {
        }
        
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }
        
        @Override
        public void onPageSelected(int position) {
            setCursor(position);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration in onCreateView; each new view registers again, so
        // unregistering here keeps only one live registration.
        LocalBroadcastManager.getInstance(AppSystem.getInstance().getContext()).unregisterReceiver(receiver);
        MessageCenterConstants.mssageFragmentShow = false;
    }
    
	/**
	 * Reads the login state from the "login_content" extra, and a missing extra counts as 0, which
	 * does nothing. State 1 rebuilds the views through initMCtabData and returns the pager to page
	 * 0. State 2 reopens login only when the CPlus component is absent, the item is default-load
	 * and no user is logged in.
	 */
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// The filter admits only these two actions; the comparison also ignores case.
			if ("Login_save_userinfo".equalsIgnoreCase(action)||"com.jh.login.broadcast".equalsIgnoreCase(action)) {
				int	state=intent.getIntExtra("login_content",0);
				if(state==1){
					if (view != null) {
						initMCtabData(view);
						if(mPager!=null){
							try {
								mPager.setCurrentItem(0);
							} catch (Exception e) {
							    e.printStackTrace();
							}
						}
					}
				}else if(state==2){
					if(!Components.hasComponent(CPlusConstants.CPLUS_COMPONENT_NAME)){
						if(item!=null&&item.isDefaultLoad()){
							if(!ILoginService.getIntance().isUserLogin()){
								LoginActivity.startLogin(getActivity(),true);
							}
						}
					}
				}
				
			} 
		};
	};
	
	/*--------------------------------ReDrawEvent----------------------------------*/
    public void onEventMainThread(ReDrawEvent event) {
        // A home redraw shows the app name; otherwise the menu item's name is shown, and with no
        // item the title stays as it is.
        if (event != null) {
            if(event.isHome()){
                setTitle(AppSystem.getInstance().getAPPName());
            }else if(item!=null){
                setTitle(item.getName());
            }
        }
    }
}
