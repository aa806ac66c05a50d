/*
 * Displays mall search results in a two-column grid inside a pull-to-refresh container. onCreate
 * wires a SearchMallModel to its controller and picks a grid adapter from the configured template
 * type. The adapter can be null, and if so setData ignores every result. Each SearchEvent updates
 * the page counters, hands the result paragraph to the controller to parse, and then shows the
 * no-data view, stops further loading or attaches and refreshes the adapter. A single/multi change
 * event switches the grid between one and two columns while keeping the scroll position.
 */
package com.jh.search.activity.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.jh.component.getImpl.ImplerControl;
import com.jh.eventControler.EventControler;
import com.jh.framework.base.IBaseFragmentController;
import com.jh.framework.base.IBaseModel;
import com.jh.goodslisttemplate.base.BaseGridviewForFooterAdapter;
import com.jh.goodslisttemplate.constants.TemplateConstants;
import com.jh.goodslisttemplate.interfaces.IGetTemplateView;
import com.jh.goodslisttemplate.interfaces.ISingleMulChange;
import com.jh.goodslisttemplate.interfaces.ITemplateAction;
import com.jh.goodslisttemplate.parse.TemplateParseXmlUtils;
import com.jh.search.controller.SearchMallFragmentController;
import com.jh.search.model.SearchMallModel;
import com.jh.search.view.PullToRefreshViewBtp;
import com.jh.searchinterface.event.SearchEvent;
import com.jh.searchinterface.event.SearchSingleMulChangeEvent;
import com.jh.searchinterface.interfaces.ISearchView;
import com.jinher.commonlib.R;

/**
 * 商城搜索fragment
 *
 */
public class JHMallSearchFragment extends BaseSearchResultFragment {

    private SearchMallModel mModel;

    private SearchMallFragmentController mController;

    private BaseGridviewForFooterAdapter mAdapter;

    private GridView gridview_mall;


    private View mCurrentView;

    private boolean isList = false;

    private ISingleMulChange mTemplateAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mModel = new SearchMallModel();
        mController = new SearchMallFragmentController(getActivity());
        mController.setmIBaseModel(mModel);

        // The template adapter and the grid adapter are the same object seen through two types;
        // the cast below throws if the chosen template returns an adapter that is not a
        // BaseGridviewForFooterAdapter, while a null adapter passes through.
        mTemplateAdapter = SearchGoodsListFactory.getAdapter(mController, mModel);

        mAdapter = (BaseGridviewForFooterAdapter) mTemplateAdapter;
        if (mAdapter != null) {
            // Turns the adapter's footer off; loading more pages is handled by the pull-to-refresh
            // footer instead.
            mAdapter.setSupportFooter(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The layout is inflated without a parent, so this view is the one the lookups in getViews
        // search.
        mCurrentView = inflater.inflate(R.layout.fragment_jh_mall_search, null);

        return mCurrentView;
    }

    @Override
    public void getViews() {

        // Must run after onCreateView, because every lookup goes through mCurrentView; the
        // pulltoRefresh_mall and linear_no_data fields it fills are inherited.
        pulltoRefresh_mall = (PullToRefreshViewBtp) mCurrentView.findViewById(R.id.pulltoRefresh_mall);
        gridview_mall = (GridView) mCurrentView.findViewById(R.id.gridview_mall);
        // Two columns is the thumbnail layout; a single/multi change event later switches between
        // 1 and 2 columns.
        gridview_mall.setNumColumns(2);
        linear_no_data = (LinearLayout) mCurrentView.findViewById(R.id.linear_no_data);
    }

    @Override
    public void setListeners() {

        pulltoRefresh_mall.setOnHeaderRefreshListener(this);
        pulltoRefresh_mall.setOnFooterRefreshListener(this);
    }

    @Override
    public void setViews() {
        setNoData();
        pulltoRefresh_mall.setNoRefresh(false);
        pulltoRefresh_mall.setNoAddMore(false);
    }

    @Override
    public EventControler getEventControler() {
        return EventControler.getDefault();
    }


    /**
     * The first visible position is saved before the column count changes and restored afterwards.
     * An empty grid reports -1 (INVALID_POSITION), which is clamped to 0 before setSelection.
     */
    public void onEventMainThread(SearchSingleMulChangeEvent event) {
        isList = event.isIslist();
        int position = gridview_mall.getFirstVisiblePosition();
        if (isList) {
            // 列表展示
            if (mAdapter != null) {
                // mAdapter and mTemplateAdapter are the same object, so the null check also covers
                // this call.
                mTemplateAdapter.changeItemLayout(true);
                gridview_mall.setNumColumns(1);
            }
        } else {
            // 缩略展示
            if (mAdapter != null) {
                mTemplateAdapter.changeItemLayout(false);
                gridview_mall.setNumColumns(2);
            }
        }

        if (position < 0) {
            position = 0;
        }
        gridview_mall.setSelection(position);
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public IBaseFragmentController getIBaseController() {
        return mController;
    }


    @Override
    public IBaseModel getIBaseModel() {
        return mModel;
    }

    @Override
    public void initSearchView(ISearchView searchView) {
        mSearchView = searchView;

    }


    @Override
    public void setData(SearchEvent event) {
        if (mAdapter != null) {
            // Both the header and footer spinners stop for every event, including failed ones,
            // once an adapter exists.
            pulltoRefresh_mall.onHeaderRefreshComplete();
            pulltoRefresh_mall.onFooterRefreshComplete();
            if (event.isSuccess()) {
                // Each link of the result chain is checked for null. A present pageCount must be a
                // decimal integer string, because Integer.valueOf throws on anything else.
                if (event.getResult() != null
                        && event.getResult().getHead() != null
                        && event.getResult().getHead().getSummary() != null
                        && event.getResult().getHead().getSummary().getPage() != null
                        && !TextUtils.isEmpty(event.getResult().getHead().getSummary().getPage().getPageCount())) {
                    mTotalPage = Integer.valueOf(event.getResult().getHead().getSummary().getPage().getPageCount());
                }

                if (event.isRefresh()) {
                    // A refresh starts again from page 1. For example, pulling down from page 3
                    // sets mCurrentPage back to 1 before the result is parsed.
                    mCurrentPage = 1;
                }
                // The return value says whether the paragraph held any goods; the refresh flag
                // goes to the controller with the paragraph.
                boolean isHaveData = mController.parseSearchMallResult(event.getResult().getParagraph(), event.isRefresh());
                if (!isHaveData) {
                    // 没有数据
                    if (event.isRefresh()) {
                        // An empty refresh shows the no-data view only when the adapter also has
                        // no rows.
                        if (mAdapter == null
                                || mAdapter.getCount() == 0) {
                            setNoData();
                        }
                    } else {
                        // An empty follow-up page turns off loading more until clearData or
                        // another setViews turns it back on.
                        pulltoRefresh_mall.setNoAddMore(true);
                    }
                } else {
                    // 有数据时
                    linear_no_data.setVisibility(View.GONE);
                    pulltoRefresh_mall.setVisibility(View.VISIBLE);
                    // The adapter is set on the first data and set again on each refresh, which
                    // moves the grid back to the top; later pages only notify the adapter so the
                    // scroll position stays.
                    if (gridview_mall.getAdapter() == null) {
                        gridview_mall.setAdapter(mAdapter);
                    } else {
                        if (event.isRefresh()) {
                            gridview_mall.setAdapter(mAdapter);
                        } else {
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }

    }

    @Override
    public void clearData() {
        // The controller clears the data and the no-data view is shown, and loading more is turned
        // back on so the next search can page again.
        mController.clearData();
        setNoData();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        pulltoRefresh_mall.setNoAddMore(false);
    }

    private static class SearchGoodsListFactory {
        /**
         * Reads the template type configured for the search goods list. Type one chooses
         * SearchGoodsListTemplateImpl and type two chooses the ByCar version, and the template
         * component builds the adapter. It returns null when the type is empty or unknown, or when
         * the IGetTemplateView component cannot be found.
         */
        public static ISingleMulChange getAdapter(SearchMallFragmentController c, SearchMallModel m) {
            ISingleMulChange adapter = null;
            TemplateParseXmlUtils utils = new TemplateParseXmlUtils();
            String pageType = utils.getTmeplateByBussiness(TemplateConstants.SEARCHGOODSLIST);
            ITemplateAction iTemplateImpl = null;
            if (!TextUtils.isEmpty(pageType)) {
                if (TemplateConstants.TEMPLATE_TYPE_ONE.equalsIgnoreCase(pageType)) {
                    iTemplateImpl = new SearchGoodsListTemplateImpl(c, m);
                } else if (TemplateConstants.TEMPLATE_TYPE_TWO.equalsIgnoreCase(pageType)) {
                    iTemplateImpl = new SearchGoodsListByCarTemplateImpl(c, m);
                }
                if (iTemplateImpl != null) {
                    IGetTemplateView iGetTemplateView = (IGetTemplateView) ImplerControl.getInstance().getImpl(TemplateConstants.COMPONENT_NAME, "IGetTemplateView", null);
                    if (iGetTemplateView != null) {
                        adapter = iGetTemplateView.getTemplateAdapter(TemplateConstants.SEARCHGOODSLIST, pageType, iTemplateImpl);
                    }
                }
            }
            return adapter;
        }
    }
}
