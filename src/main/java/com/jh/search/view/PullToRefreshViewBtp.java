/*
 * Vertical layout that wraps one content view between a header hint and a footer hint, and turns a
 * drag past the touch slop into a refresh or load-more request. track records the gesture on both
 * the intercept path and the touch path. Once it reports a pull, the layout takes over the events,
 * and on release onTouchEvent shows the matching hint and calls its listener. The hint stays
 * visible, which blocks a second request of the same kind, until the matching complete method
 * hides it.
 */
package com.jh.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载更多：内容到顶时下拉、到底时上拉超过一段距离后松手，
 * 显示提示并通知监听者，直到 onHeaderRefreshComplete / onFooterRefreshComplete。
 */
public class PullToRefreshViewBtp extends LinearLayout {

    public interface OnHeaderRefreshListener {
        void onHeaderRefresh(PullToRefreshViewBtp view);
    }

    public interface OnFooterRefreshListener {
        void onFooterRefresh(PullToRefreshViewBtp view);
    }

    private OnHeaderRefreshListener headerListener;
    private OnFooterRefreshListener footerListener;
    private TextView header;
    private TextView footer;
    /**
     * These two flags turn off detection of downward pulls and upward pulls.
     */
    private boolean noRefresh;
    private boolean noAddMore;
    private float downY;
    /**
     * 1 for a pull down at the top, -1 for a pull up at the bottom, 0 otherwise. It is reset on
     * every down event and every release.
     */
    private int pull;
    private final int touchSlop;

    public PullToRefreshViewBtp(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        header = hint("正在刷新…");
        // Inserting the header at index 0 puts it before the inflated content, which is why
        // content() reads child 1.
        addView(header, 0);
        footer = hint("正在加载…");
        addView(footer);
    }

    private TextView hint(String text) {
        TextView hint = new TextView(getContext());
        hint.setText(text);
        hint.setGravity(Gravity.CENTER);
        hint.setPadding(0, 20, 0, 20);
        hint.setVisibility(GONE);
        return hint;
    }

    private View content() {
        return getChildAt(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return track(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            // Only a release or a cancel triggers a request. The visibility check keeps a refresh
            // that is still showing from being requested again.
            if (pull > 0 && headerListener != null && header.getVisibility() != VISIBLE) {
                header.setVisibility(VISIBLE);
                headerListener.onHeaderRefresh(this);
            } else if (pull < 0 && footerListener != null && footer.getVisibility() != VISIBLE) {
                footer.setVisibility(VISIBLE);
                footerListener.onFooterRefresh(this);
            }
            pull = 0;
        }
        return true;
    }

    /** Whether the gesture so far is a pull: down at the top (1) or up at the bottom (-1). */
    private boolean track(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pull = 0;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            // Example: with a slop of 8 pixels, a 20 pixel move down while the content cannot
            // scroll further up marks a pull down, and a 5 pixel move marks nothing. Once pull is
            // set, a later smaller move leaves it unchanged.
            if (dy > touchSlop && !noRefresh && !content().canScrollVertically(-1)) {
                pull = 1;
            } else if (dy < -touchSlop && !noAddMore && !content().canScrollVertically(1)) {
                pull = -1;
            }
        }
        return pull != 0;
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        headerListener = listener;
    }

    public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
        footerListener = listener;
    }

    public void setNoRefresh(boolean noRefresh) {
        this.noRefresh = noRefresh;
    }

    public void setNoAddMore(boolean noAddMore) {
        this.noAddMore = noAddMore;
    }

    public void onHeaderRefreshComplete() {
        header.setVisibility(GONE);
    }

    public void onFooterRefreshComplete() {
        footer.setVisibility(GONE);
    }
}
