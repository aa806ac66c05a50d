/*
 * Hosts a goods-list screen with a title bar holding back and share buttons above a container. A
 * template fragment from CommonGoodsListFactory is added to that container as a child fragment,
 * and it receives this screen's controller, model and a title listener. onCreate copies the
 * launching activity's common name and id into the model, and setViews shows the name as the title
 * and keeps both for sharing. Back first closes an open share window before it finishes the
 * activity. Resume and pause report the start and stop of the active list to CoreApi.
 */
package com.jh.qgp.goodsactive.factory.common;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.framework.base.IBaseFragmentController;
import com.jh.framework.base.IBaseModel;
import com.jh.goodslisttemplate.interfaces.ITemplateTitleChanged;
import com.jh.qgp.base.BaseQGPFragment;
import com.jh.qgp.collect.CollectContacts;
import com.jh.qgp.core.CoreApi;
import com.jh.qgp.goodsactive.control.CommonGoodsListController;
import com.jh.qgp.goodsactive.model.CommonGoodsListModel;
import com.jh.qgp.view.QGPShareView;
import com.jinher.commonlib.R;

/**
 * 商品列表界面
 *
 */
public class GoodsListFragment extends BaseQGPFragment implements
        View.OnClickListener {
    /**
     * Assigned only in getIBaseController; onCreate uses it right after super.onCreate, so that
     * method must already have run by then.
     */
    private CommonGoodsListController mController;
    protected Button back;
    protected TextView name;
    protected ImageView collect;
    protected ImageButton sharetoOther;
    private QGPShareView qgpShareView;
    private String actId;
    private String actTheme;
    private View root;
    private View contentView;
    protected View titlebar;
    /**
     * Created in onCreate and unregistered in onDestroy; initTemplateFragment adds no template
     * while it is null.
     */
    private CommonGoodsListFactory commonGoodsListFactory;
    private CommonGoodsListModel commonGoodsListModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mController.initIntentData(getActivity());
        commonGoodsListFactory = new CommonGoodsListFactory();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with no parent, so the layout root's own layout_ attributes are not applied;
        // getViews looks up every view from this stored view.
        contentView = inflater.inflate(R.layout.qgp_activity_common, null);
        return contentView;
    }

    @Override
    public void getViews() {
        root = contentView.findViewById(R.id.main);
        titlebar = contentView.findViewById(R.id.qgp_commongoodslist_titlebar);
        sharetoOther = (ImageButton) titlebar
                .findViewById(R.id.include_nav_save_button_save);
        back = (Button) titlebar
                .findViewById(R.id.include_nav_save_button_return);
        collect = (ImageView) titlebar
                .findViewById(R.id.include_nav_save_button_collect);
        name = (TextView) titlebar
                .findViewById(R.id.include_nav_textview_title);

        // The template is added from here, so onCreate must have created the factory before this
        // runs.
        initTemplateFragment();
    }

    /**
     * Both callbacks do nothing, so title views that the template adds or removes have no effect
     * on this screen.
     */
    ITemplateTitleChanged listener = new ITemplateTitleChanged() {
        @Override
        public void removeView(View titleView) {
        }

        @Override
        public void addView(View titleView) {
        }
    };

    private void initTemplateFragment() {
        if (commonGoodsListFactory != null) {
            Fragment fragment = commonGoodsListFactory.getFragment(mController,
                    commonGoodsListModel, listener);
            if (fragment != null) {
                FragmentTransaction transaction = getChildFragmentManager()
                        .beginTransaction();
                // commitAllowingStateLoss lets the add go through even after the host state has
                // been saved, though the add may then be lost when that state is restored.
                transaction.add(R.id.template_container, fragment);
                transaction.commitAllowingStateLoss();
            }

        }
    }

    @Override
    public void setViews() {
        // Reads the values initIntentData stored; actTheme and actId are kept for the share call.
        actTheme = commonGoodsListModel.getCommonName();
        name.setText(actTheme);
        qgpShareView = new QGPShareView(getActivity(), root);
        actId = commonGoodsListModel.getCommonId();
    }

    @Override
    public void setListeners() {
        // Only back and share get click handlers; collect is looked up in getViews but gets no
        // listener here.
        back.setOnClickListener(this);
        sharetoOther.setOnClickListener(this);
    }

    @Override
    public IBaseModel getIBaseModel() {
        commonGoodsListModel = new CommonGoodsListModel();
        return commonGoodsListModel;
    }

    @Override
    public IBaseFragmentController getIBaseController() {
        mController = new CommonGoodsListController(getActivity());
        return mController;
    }

    @Override
    public void onClick(View v) {
        if (v == back) {
            // onKeyDown returns false when it has just dismissed the share window, so the first
            // back press closes that window and only a second press finishes the activity.
            if (onKeyDown()) {
                getActivity().finish();
            }
        } else if (v == sharetoOther) {
            shareToOthers();
        }
    }

    private void shareToOthers() {
        // Shares this list's id and name; the third argument is a fixed value passed unchanged.
        qgpShareView.getShareDTO(actId, actTheme,
                19);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (commonGoodsListFactory != null)
            commonGoodsListFactory.unRegister();
    }

    @Override
    public void onResume() {
        super.onResume();
        // START on resume and STOP on pause use the same ACTIVE_LIST key, so each visible period
        // is reported as a pair.
        CoreApi.getInstance().collectData(null, CollectContacts.START,
                CollectContacts.ACTIVE_LIST);
    }

    @Override
    public void onPause() {
        super.onPause();
        CoreApi.getInstance().collectData(null, CollectContacts.STOP,
                CollectContacts.ACTIVE_LIST);
    }

    //处理返回键的事件
    private boolean onKeyDown() {
        boolean finish = true;
        // qgpShareView stays null until setViews, and shareWin may be null before any share, so
        // both are checked before isShowing.
        if (qgpShareView != null && qgpShareView.shareWin != null
                && qgpShareView.shareWin.isShowing()) {
            qgpShareView.shareWin.dismiss();
            finish = false;
        }
        return finish;
    }
}
