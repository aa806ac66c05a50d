/*
 * Keeps page counters for paged search results and turns pull gestures into ISearchView.searchPage
 * calls; subclasses render in setData. mTotalPage is never changed here, so with its default of 1
 * footer pulls stop until something raises it. The fragment is on the event bus from onCreate to
 * onDestroy, so SearchEvents arrive only in that span.
 */
package com.jh.search.activity.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.jh.qgp.base.BaseQGPFragment;
import com.jh.search.view.PullToRefreshViewBtp;
import com.jh.searchinterface.event.SearchEvent;
import com.jh.searchinterface.interfaces.ISearchView;

/**
 * 搜索结果页基类：下拉重新搜第一页，上拉在还有页时搜下一页；搜索结果（SearchEvent）交给 setData。
 */
public abstract class BaseSearchResultFragment extends BaseQGPFragment implements
        PullToRefreshViewBtp.OnHeaderRefreshListener, PullToRefreshViewBtp.OnFooterRefreshListener {

    protected PullToRefreshViewBtp pulltoRefresh_mall;
    protected LinearLayout linear_no_data;
    protected ISearchView mSearchView;
    protected int mCurrentPage = 1;
    protected int mTotalPage = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getEventControler().register(this);
    }

    @Override
    public void onDestroy() {
        getEventControler().unregister(this);
        super.onDestroy();
    }

    protected void setNoData() {
        linear_no_data.setVisibility(View.VISIBLE);
        pulltoRefresh_mall.setVisibility(View.GONE);
    }

    public void onEventMainThread(SearchEvent event) {
        // 上拉取到的页成为当前页
        if (event.isSuccess() && !event.isRefresh()) {
            // Refresh results leave mCurrentPage alone. Only a successful footer load moves it,
            // e.g. from 2 to 3 after page 3 arrives.
            mCurrentPage++;
        }
        setData(event);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshViewBtp view) {
        if (mSearchView != null) {
            // 下拉从第一页重新分页，上拉加载更多重新打开
            view.setNoAddMore(false);
            mSearchView.searchPage(1, true);
        } else {
            view.onHeaderRefreshComplete();
        }
    }

    @Override
    public void onFooterRefresh(PullToRefreshViewBtp view) {
        // With mCurrentPage 2 and mTotalPage 3 this asks for page 3. At 3 of 3 it ends the pull
        // and marks that there is nothing more to load.
        if (mSearchView != null && mCurrentPage < mTotalPage) {
            mSearchView.searchPage(mCurrentPage + 1, false);
        } else {
            view.onFooterRefreshComplete();
            view.setNoAddMore(true);
        }
    }

    public abstract void initSearchView(ISearchView searchView);

    public abstract void setData(SearchEvent event);

    public abstract void clearData();
}
