/*
 * Shows a fixed list of views as ViewPager pages. instantiateItem attaches the view at a position
 * to the container and returns that same view as the page key. destroyItem detaches the view
 * again.
 */
package com.jh.mctabshellComponent.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 页卡适配器：每一页是给定列表中的一个 View
 */
public class HomePagerAdapter extends PagerAdapter {
    private List<View> listViews;

    public HomePagerAdapter(List<View> listViews) {
        this.listViews = listViews;
    }

    @Override
    public int getCount() {
        return listViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key handed out by instantiateItem is the view itself, so an identity check is enough
        // to match a page to its view.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = listViews.get(position);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
