/*
 * Shows a bottom popup with a share text and a button. The popup is built lazily on the first
 * getShareDTO call and then reused, with only the text replaced each time. The button sends
 * whatever text is currently shown through a system chooser as plain text, then dismisses the
 * popup.
 */
package com.jh.qgp.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 分享窗口：显示分享的文字，"分享"把它交给系统的分享选择。
 */
public class QGPShareView {
    public PopupWindow shareWin;
    private Activity activity;
    private View root;
    private TextView text;

    public QGPShareView(Activity activity, View root) {
        this.activity = activity;
        this.root = root;
    }

    /**
     * Each call rewrites the text, so the button always sends the latest id and theme.
     */
    public void getShareDTO(String id, String theme, int type) {
        if (shareWin == null) {
            initShareWin();
        }
        text.setText("推荐给你：" + theme + "（" + id + "）");
        // root supplies only the window to attach to; the popup sits at the bottom edge with no
        // offset.
        shareWin.showAtLocation(root, Gravity.BOTTOM, 0, 0);
    }

    private void initShareWin() {
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(30, 30, 30, 30);
        text = new TextView(activity);
        text.setTextColor(Color.BLACK);
        content.addView(text);
        Button share = new Button(activity);
        share.setText("分享");
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("text/plain");
                // Read at click time from the TextView, not captured when the listener was
                // created.
                send.putExtra(Intent.EXTRA_TEXT, text.getText().toString());
                activity.startActivity(Intent.createChooser(send, "分享"));
                shareWin.dismiss();
            }
        });
        content.addView(share);
        shareWin = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        shareWin.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }
}
