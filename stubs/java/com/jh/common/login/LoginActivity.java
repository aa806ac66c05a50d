// Plain stand-in for the sign-in screen: 登录 logs a stand-in user in, 取消 gives up; both tell the app by
// the local broadcast "com.jh.login.broadcast" (login_content 1 or 2).
package com.jh.common.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.jh.common.login.callback.LoginReceiver;

public class LoginActivity extends Activity {
    public static final String STANDIN_USER_ID = "standin-user";

    public static void startLogin(Context context, boolean isDefaultLoad) {
        Intent intent = new Intent(context, LoginActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("登录");
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(button("登录", 1));
        layout.addView(button("取消", 2));
        setContentView(layout);
    }

    private Button button(String text, final int loginContent) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loginContent == 1) {
                    ILoginService.getIntance().setUserId(STANDIN_USER_ID);
                    LoginReceiver.notifyLogin(STANDIN_USER_ID);
                }
                finish();
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(
                        new Intent("com.jh.login.broadcast").putExtra("login_content", loginContent));
            }
        });
        return button;
    }
}
