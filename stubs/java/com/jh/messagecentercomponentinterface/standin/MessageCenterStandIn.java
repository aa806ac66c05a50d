// Plain stand-in for the message center component (not in this project): a page saying so, and its
// unread marker.
package com.jh.messagecentercomponentinterface.standin;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.jh.mcshellComponentInterface.interfaces.IMCTabShellOpenInterface;

public class MessageCenterStandIn implements IMCTabShellOpenInterface {
    public static boolean redPoint = true;

    @Override
    public View getView(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setText("消息中心");
        return view;
    }

    @Override
    public void removeRedPoint() {
        redPoint = false;
    }
}
