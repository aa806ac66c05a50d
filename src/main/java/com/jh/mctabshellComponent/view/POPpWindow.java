/*
 * Builds a popup menu in code as a white vertical LinearLayout. The layout gains one contacts
 * entry, and only when the CABShell component is registered. Clicking the entry looks up that
 * component's IopenInterface, opens the contacts screen if the lookup succeeds, and then always
 * asks the owner through dismissListener to close the popup. At the end of construction,
 * visibleListener learns whether any entry was added, so the owner can react to an empty menu.
 */
package com.jh.mctabshellComponent.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jh.component.Components;
import com.jh.component.getImpl.ImplerControl;
import com.jh.contactFriendShellComponentInterface.interfaces.IopenInterface;
import com.jh.mctabshellComponent.core.Ivisible;
import com.jh.mctabshellComponent.lintener.OnClickLintenerPOPpWindow;

/**
 * 消息页的菜单：通讯录组件存在时有一项"通讯录"，点击后打开通讯录并关闭菜单。
 * Ivisible 得知菜单是否有项。
 */
public class POPpWindow extends PopupWindow {

    public POPpWindow(final Activity activity, final OnClickLintenerPOPpWindow dismissListener,
                      Ivisible visibleListener, boolean isOrg) {
        super(activity);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        if (Components.hasComponent("CABShell")) {
            TextView contacts = new TextView(activity);
            // isOrg changes only the label; the click action is the same either way.
            contacts.setText(isOrg ? "组织通讯录" : "通讯录");
            contacts.setTextColor(Color.BLACK);
            contacts.setPadding(30, 24, 30, 24);
            contacts.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IopenInterface ioi = (IopenInterface) ImplerControl.getInstance().getImpl("CABShell", "IopenInterface", null);
                    if (ioi != null) {
                        ioi.startContactShellActivity(activity);
                    }
                    // Dismissal runs even when the lookup returns null, so the popup closes
                    // whether or not anything opened.
                    dismissListener.dismissPOPpWindow();
                }
            });
            content.addView(contacts);
        }
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
        content.setFocusableInTouchMode(true);
        // Called last, after the only conditional addView, so the count is final: 1 with CABShell
        // and 0 without.
        visibleListener.setVisible(content.getChildCount() > 0);
    }
}
