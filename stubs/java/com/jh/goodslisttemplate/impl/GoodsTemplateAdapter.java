// Stands in for the goods-list template component's goods adapter: name and price of each goods, one per
// row (list) or centred in a cell (grid); a click goes to the page.
package com.jh.goodslisttemplate.impl;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jh.goodslisttemplate.base.BaseGridviewForFooterAdapter;
import com.jh.goodslisttemplate.interfaces.ITemplateAction;

public class GoodsTemplateAdapter extends BaseGridviewForFooterAdapter {
    private final ITemplateAction action;
    private boolean isList;

    public GoodsTemplateAdapter(ITemplateAction action) {
        this.action = action;
    }

    @Override
    public void changeItemLayout(boolean isList) {
        this.isList = isList;
    }

    @Override
    public int getCount() {
        int count = action.getCount();
        return supportFooter && count > 0 ? count + 1 : count;
    }

    @Override
    public Object getItem(int position) {
        return position < action.getCount() ? action.getName(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TextView view = new TextView(parent.getContext());
        view.setPadding(16, 24, 16, 24);
        if (position >= action.getCount()) {
            view.setGravity(Gravity.CENTER);
            view.setText("没有更多了");
            return view;
        }
        view.setGravity(isList ? Gravity.START : Gravity.CENTER);
        view.setText(action.getName(position) + (isList ? "    " : "\n") + action.getPrice(position));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                action.onItemClick(position);
            }
        });
        return view;
    }
}
