/*
 * Base class for the app's Robolectric tests. startServer launches the stub HTTP server once per
 * JVM on a free port and points every address setting at it through system properties. set
 * overrides a setting for one test, and clearOverrides removes those overrides after each test and
 * restores the server address. waitFor drives the main looper while background requests finish,
 * and the view helpers find, click, lay out and render screens.
 */
package com.jinher.commonlib;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jh.common.login.LoginActivity;
import com.jh.stubserver.StubServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Base of the app's tests: the stub server in-process on a free port, and the settings pointed at it. */
public abstract class AppTest {
    /**
     * Every address key the app reads; all of them are aimed at the one stub server.
     */
    static final String[] ADDRESSES = {"ZPHAddress", "LBPAddress", "QGPAddress", "SearchAddress", "StoresAddress"};
    static HttpServer server;
    static String base;
    private final List<String> overrides = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        // Static fields survive across test classes in the same JVM, so the server is started only
        // once and then reused.
        if (server == null) {
            // Port 0 asks for any free port, and the port actually bound is read back to build
            // base.
            server = StubServer.start(0);
            base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        }
        pointAtServer();
    }

    private static void pointAtServer() {
        for (String key : ADDRESSES) {
            System.setProperty(key, base);
        }
    }

    /** Overrides a setting for this test. */
    void set(String key, String value) {
        overrides.add(key);
        System.setProperty(key, value);
    }

    @After
    public void clearOverrides() {
        for (String key : overrides) {
            System.clearProperty(key);
        }
        // Re-pointing after clearing restores an address key that a test overrode, because
        // clearing that key removed the server address as well.
        pointAtServer();
    }

    /** Runs the main looper until the condition holds (background requests answer meanwhile). */
    static void waitFor(BooleanSupplier condition) {
        // At most 400 rounds of about 10 ms, so roughly four seconds. If the condition never holds
        // the loop just ends, and the caller's next assertion reports the failure.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // One more idle runs whatever the last answer posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Passes the stand-in login screen that the activity started, with its 登录 or 取消 button. */
    static void answerLogin(Activity from, String button) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        find(login.getWindow().getDecorView(), button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first visible view showing exactly this text. */
    static TextView find(View view, String text) {
        // isShown also requires every ancestor to be visible, so matching text inside hidden
        // parents is skipped.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view of that type in the tree. */
    static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = first(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Measures the window and lays it out at a fixed 720 by 1280, so views have sizes without a
     * real screen.
     */
    static View layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        return root;
    }

    static void drawPng(Activity activity, String file) throws Exception {
        View root = layout(activity);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
