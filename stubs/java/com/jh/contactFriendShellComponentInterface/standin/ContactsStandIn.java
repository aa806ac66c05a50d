// Plain stand-in for the contacts component (not in this project): a page and a screen saying so.
package com.jh.contactFriendShellComponentInterface.standin;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.jh.component.StandInActivity;
import com.jh.contactFriendShellComponentInterface.interfaces.IopenInterface;

public class ContactsStandIn implements IopenInterface {
    @Override
    public View getContactsView(Context context, boolean isOrg) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setText(isOrg ? "组织通讯录" : "通讯录");
        return view;
    }

    @Override
    public void startContactShellActivity(Context context) {
        StandInActivity.start(context, "通讯录", "");
    }
}
