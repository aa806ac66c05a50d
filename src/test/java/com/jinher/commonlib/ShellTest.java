/*
 * Robolectric tests of MainActivity's tabbed shell once the login screen has been answered. Its
 * pages live in the ViewPager vPager as plain TextViews, read by index. The tests check the title,
 * the message and contacts pages, tab selection and the cursor, and the pop-up menu. They also
 * check how the menu entries set MessageCenterConstants.mssageFragmentShow and clear
 * MessageCenterStandIn.redPoint. Settings changed through set switch the contacts page by app
 * type; emptying them removes the components, so placeholders show and the menu button hides.
 */
package com.jinher.commonlib;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jh.common.login.LoginActivity;
import com.jh.eventControler.EventControler;
import com.jh.mcshellComponentInterface.event.ReDrawEvent;
import com.jh.mctabshellComponent.fragment.SheelFragment;
import com.jh.messagecentercomponentinterface.interfaces.MessageCenterConstants;
import com.jh.messagecentercomponentinterface.standin.MessageCenterStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ShellTest extends AppTest {

    /**
     * Builds MainActivity, answers the login it opens with the given button label, then waits on a
     * condition that never holds, letting the identity answer and page setup run before the
     * checks.
     */
    private MainActivity startLoggedIn(String button) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        answerLogin(main, button);
        waitFor(() -> false);
        return main;
    }

    /**
     * Reads the text of the pager's child at index; each page is a TextView.
     */
    private String page(MainActivity main, int index) {
        ViewPager pager = main.findViewById(R.id.vPager);
        return ((TextView) pager.getChildAt(index)).getText().toString();
    }

    @Test
    public void loginIdentityTitlePagesAndTabs() {
        MainActivity main = startLoggedIn("登录");
        assertEquals("商城", ((TextView) main.findViewById(R.id.mctab_shell_component_tile)).getText().toString());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.mctab_shell_component_return).getVisibility());
        assertEquals("消息中心", page(main, 0));
        assertEquals("组织通讯录", page(main, 1));

        ViewPager pager = main.findViewById(R.id.vPager);
        // Tapping the contacts tab moves the pager to page 1 and selects that tab instead of the
        // message tab.
        main.findViewById(R.id.rl_contact).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(main.findViewById(R.id.tv_contact).isSelected());
        assertFalse(main.findViewById(R.id.tv_message).isSelected());
        // With two tabs the cursor is half the screen wide.
        assertEquals(main.getResources().getDisplayMetrics().widthPixels / 2,
                main.findViewById(R.id.cursor).getLayoutParams().width);
        // Paging back in code selects the message tab too, so selection follows page changes, not
        // just taps.
        pager.setCurrentItem(0);
        assertTrue(main.findViewById(R.id.tv_message).isSelected());

        View menu = main.findViewById(R.id.button$);
        assertEquals(View.VISIBLE, menu.getVisibility());
        menu.performClick();
        PopupWindow popup = shadowOf(main.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // Choosing an entry in the pop-up closes it.
        find(popup.getContentView(), "组织通讯录").performClick();
        assertFalse(popup.isShowing());

        // Set beforehand so the message entry can be seen clearing it.
        MessageCenterStandIn.redPoint = true;
        // The stores entry leaves mssageFragmentShow false; the message entry sets it, clears the
        // red point and leaves the title unchanged.
        find(main.findViewById(R.id.main_menu), "门店").performClick();
        assertFalse(MessageCenterConstants.mssageFragmentShow);
        find(main.findViewById(R.id.main_menu), "消息").performClick();
        assertTrue(MessageCenterConstants.mssageFragmentShow);
        assertFalse(MessageCenterStandIn.redPoint);
        assertEquals("商城", ((TextView) main.findViewById(R.id.mctab_shell_component_tile)).getText().toString());
    }

    @Test
    public void cancelOpensLoginAgain() {
        // Answering with the cancel button makes MainActivity start LoginActivity again.
        MainActivity main = startLoggedIn("取消");
        Intent again = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), again.getComponent().getClassName());

        // Left before the identity answered: a redraw before it, the late answer and a later login broadcast.
        ActivityController<MainActivity> left = Robolectric.buildActivity(MainActivity.class).create().start();
        // The shell fragment is found by its tag, the same text as the menu's message entry.
        SheelFragment shell = (SheelFragment) left.get().getSupportFragmentManager().findFragmentByTag("消息");
        shell.onEventMainThread(new ReDrawEvent(true));
        left.destroy();
        waitFor(() -> false);
        // After destroy and the wait, the fragment must no longer be registered with
        // EventControler.
        assertFalse(EventControler.getDefault().isRegistered(shell));
        // No assertion follows: the login broadcast, sent with login_content 2, and the wait after
        // it must only run without failing.
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("com.jh.login.broadcast").putExtra("login_content", 2));
        waitFor(() -> false);
    }

    @Test
    public void otherIdentityGivesPlainContacts() {
        set("login.apptype", "1");
        assertEquals("通讯录", page(startLoggedIn("登录"), 1));
    }

    @Test
    public void withoutComponentsShowsPlaceholdersAndHidesMenu() {
        set("component.MessageCenter/IMCTabShellOpenInterface", "");
        set("component.CABShell/IopenInterface", "");
        MainActivity main = startLoggedIn("登录");
        assertEquals("暂无消息", page(main, 0));
        assertEquals("暂无通讯录", page(main, 1));
        assertEquals(View.GONE, main.findViewById(R.id.button$).getVisibility());
    }
}
