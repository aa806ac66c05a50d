/*
 * Builds one menu button per name in R.array.main_menu and stores each button's item index in its
 * tag. A click on goods starts GoodsListActivity with the category settings, and a click on search
 * starts SearchActivity. Any other click swaps fragments in main_container through show and posts
 * a ReDrawEvent. Fragments are looked up by their item name, so each is created once and
 * afterwards only shown or hidden, with current naming the visible one.
 */
package com.jinher.commonlib;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.jh.common.app.application.AppSystem;
import com.jh.eventControler.EventControler;
import com.jh.mcshellComponentInterface.event.ReDrawEvent;
import com.jh.mctabshellComponent.core.IsetTitle;
import com.jh.mctabshellComponent.core.Ititle;
import com.jh.mctabshellComponent.fragment.SheelFragment;
import com.jh.qgp.goodsactive.GoodsListActivity;
import com.jh.qgp.goodsactive.interfaces.GoodsShowInterface;
import com.jh.search.activity.SearchActivity;
import com.jh.stores.storelist.fragment.StoresListFragment;
import com.jh.templateinterface.interfaces.IActivityLayout;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher: a row of menu items. 消息 (default-loaded) and 门店 are fragments shown and hidden here;
 * 商品 and 搜索 open their screens.
 */
public class MainActivity extends FragmentActivity implements Ititle, IActivityLayout, View.OnClickListener {
    /**
     * Indexes into the menu array, which is assumed to list message, goods, search and stores in
     * that order.
     */
    private static final int MESSAGE = 0, GOODS = 1, SEARCH = 2, STORES = 3;
    private final List<JHMenuItem> items = new ArrayList<JHMenuItem>();
    private LinearLayout activityView;
    private Fragment current;
    private IsetTitle titleTarget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        activityView = (LinearLayout) findViewById(R.id.main_activity_view);
        LinearLayout menu = (LinearLayout) findViewById(R.id.main_menu);
        String[] names = getResources().getStringArray(R.array.main_menu);
        for (int i = 0; i < names.length; i++) {
            JHMenuItem item = new JHMenuItem();
            item.setName(names[i]);
            // Only the first item is marked as default-loaded, and that flag is sent out with
            // every ReDrawEvent.
            item.setDefaultLoad(i == MESSAGE);
            items.add(item);
            Button button = new Button(this);
            button.setText(names[i]);
            button.setTag(i);
            button.setOnClickListener(this);
            // A width of zero with weight 1 gives every button an equal share of the row.
            menu.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        show(MESSAGE);
    }

    @Override
    public void onClick(View v) {
        int index = (Integer) v.getTag();
        if (index == GOODS) {
            AppSystem system = AppSystem.getInstance();
            startActivity(new Intent(this, GoodsListActivity.class)
                    .putExtra(GoodsShowInterface.COMMON_NAME, system.getSetting("goods.category.name"))
                    .putExtra(GoodsShowInterface.COMMON_ID, system.getSetting("goods.category.id")));
        } else if (index == SEARCH) {
            startActivity(new Intent(this, SearchActivity.class));
        } else {
            // Every index other than goods and search arrives here, including message and stores.
            show(index);
            EventControler.getDefault().post(new ReDrawEvent(items.get(index).isDefaultLoad()));
        }
    }

    private void show(int index) {
        JHMenuItem item = items.get(index);
        FragmentManager manager = getSupportFragmentManager();
        Fragment fragment = manager.findFragmentByTag(item.getName());
        FragmentTransaction transaction = manager.beginTransaction();
        // When the chosen fragment is already current, hiding is skipped so that one transaction
        // does not both hide it and show it.
        if (current != null && current != fragment) {
            transaction.hide(current);
        }
        if (fragment == null) {
            // Only stores gets a StoresListFragment. Every other item gets a SheelFragment, which
            // receives its menu item as the JHMenuItem argument.
            fragment = index == STORES ? new StoresListFragment(true) : new SheelFragment();
            Bundle arguments = new Bundle();
            arguments.putSerializable("JHMenuItem", item);
            fragment.setArguments(arguments);
            transaction.add(R.id.main_container, fragment, item.getName());
        } else {
            transaction.show(fragment);
        }
        // commitNow applies the change at once, so the next findFragmentByTag already sees the
        // fragment and current stays in step with the screen.
        transaction.commitNow();
        current = fragment;
    }

    @Override
    public void setTitle(IsetTitle setTitle) {
        titleTarget = setTitle;
    }

    @Override
    public void addActivityView(View view) {
        // A null view simply clears the area.
        activityView.removeAllViews();
        if (view != null) {
            activityView.addView(view);
        }
    }
}
