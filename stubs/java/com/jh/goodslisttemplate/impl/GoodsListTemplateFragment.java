// Stands in for the goods-list template component's goods-list page: sort buttons, the goods, a message
// line, and reload / previous / next page buttons, each handed to the page's actions.
package com.jh.goodslisttemplate.impl;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jh.goodslisttemplate.interfaces.IGoodsListTemplateAction;
import com.jh.goodslisttemplate.interfaces.ITemplateDataChanged;

public class GoodsListTemplateFragment extends Fragment implements ITemplateDataChanged, View.OnClickListener {
    private static final String[] SORTS = {"默认", "销量", "价格↑", "价格↓", "筛选"};
    private static final String[] PAGES = {"上一页", "刷新", "下一页"};
    private final IGoodsListTemplateAction action;
    private GoodsTemplateAdapter adapter;
    private TextView message;
    private Button next;

    public GoodsListTemplateFragment(IGoodsListTemplateAction action) {
        this.action = action;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(buttons(SORTS));
        message = new TextView(getActivity());
        message.setVisibility(View.GONE);
        layout.addView(message);
        ListView list = new ListView(getActivity());
        adapter = new GoodsTemplateAdapter(action);
        adapter.changeItemLayout(true);
        list.setAdapter(adapter);
        layout.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout pages = buttons(PAGES);
        next = (Button) pages.getChildAt(2);
        layout.addView(pages);
        return layout;
    }

    private LinearLayout buttons(String[] names) {
        LinearLayout row = new LinearLayout(getActivity());
        for (String name : names) {
            Button button = new Button(getActivity());
            button.setText(name);
            button.setOnClickListener(this);
            row.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        return row;
    }

    @Override
    public void onClick(View v) {
        String name = ((Button) v).getText().toString();
        if (name.equals(SORTS[0])) {
            action.norSort();
        } else if (name.equals(SORTS[1])) {
            action.salesSort();
        } else if (name.equals(SORTS[2])) {
            action.priceSort();
        } else if (name.equals(SORTS[3])) {
            action.priceDescSort();
        } else if (name.equals(SORTS[4])) {
            action.filter();
        } else if (name.equals(PAGES[0])) {
            action.previousPage();
        } else if (name.equals(PAGES[1])) {
            action.reLoad();
        } else {
            action.nextPage();
        }
    }

    @Override
    public void onDataChanged(boolean success, String text, boolean hasMore) {
        if (adapter == null) {
            return;
        }
        adapter.notifyDataSetChanged();
        message.setText(text);
        message.setVisibility(text == null ? View.GONE : View.VISIBLE);
        next.setEnabled(hasMore);
    }
}
