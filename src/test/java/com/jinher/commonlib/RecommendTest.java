/*
 * Robolectric tests of the recommend component: the horizontal goods strip that NewRecommendView
 * builds for the "home" key, the row adapters MyAdapter and MyAdapter1, the RCDb store and the
 * price text of CommodityDTO. The strip test follows the whole path. With no login the strip ends
 * in a failure toast. After a login, a new strip loads five goods from the server, and a tap opens
 * their detail. A later strip built offline shows the same five rows. freshDatabase runs before
 * every test, so rows stored by one test can't carry into the next.
 */
package com.jinher.commonlib;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jh.common.login.LoginActivity;
import com.jh.recommendcomponent.adapter.MyAdapter;
import com.jh.recommendcomponent.adapter.MyAdapter1;
import com.jh.recommendcomponent.db.RCDb;
import com.jh.recommendcomponent.dto.CommodityDTO;
import com.jh.recommendcomponent.dto.RecommendViewDTO;
import com.jh.recommendcomponent.dto.User;
import com.jh.recommendcomponent.impl.NewRecommendView;
import com.jh.recommendcomponent.interfaces.ItemClickListener;
import com.jh.recommendcomponent.view.MyRecommendView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class RecommendTest extends AppTest {

    /**
     * Clears RCDb's static helper by reflection before each test, so state kept in that field by
     * an earlier test is dropped; the field is found by name, so renaming it fails here only at
     * run time, not at compile time.
     */
    @Before
    public void freshDatabase() {
        ReflectionHelpers.setStaticField(RCDb.class, "helper", null);
    }

    /**
     * Finds the horizontal RecyclerView inside a strip by the recommend component's own id, not
     * the app's R.
     */
    private static RecyclerView list(MyRecommendView strip) {
        return strip.findViewById(com.jh.recommendcomponent.R.id.recyclerview_horizontal);
    }

    /**
     * Builds a strip for the "home" key and makes it the activity's whole content view, so it is
     * attached to a window; calling it again on the same activity replaces the earlier strip.
     */
    private static MyRecommendView strip(Activity activity) {
        MyRecommendView strip = (MyRecommendView) NewRecommendView.getInstance().getRecommendView(activity, "home");
        activity.setContentView(strip);
        return strip;
    }

    @Test
    public void stripShowsServerGoodsStoresThemAndOpensDetail() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Built before any login, this first strip ends in the failure toast asserted below; its
        // view is then replaced.
        strip(activity);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("获取推荐应用ID失败", ShadowToast.getTextOfLatestToast());
        // Logs in through the login screen, answering with the button whose label is given; only a
        // strip built after this loads goods.
        LoginActivity.startLogin(activity, true);
        answerLogin(activity, "登录");
        // A second strip on the same activity; waitFor polls until its adapter holds the server's
        // five goods.
        RecyclerView list = list(strip(activity));
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        assertEquals(5, list.getAdapter().getItemCount());
        // The measure and layout give the list its children; at 2000 px wide all five items fit,
        // which getChildAt(4) below needs, since a RecyclerView only creates views for items
        // inside its bounds.
        list.measure(0, 0);
        list.layout(0, 0, 2000, 400);
        View first = list.getChildAt(0);
        assertEquals("￥268", ((TextView) first.findViewById(com.jh.recommendcomponent.R.id.tv_title)).getText().toString());
        // end_tv is hidden on the first item and shown on the fifth, the last of the five.
        assertEquals(View.GONE, first.findViewById(com.jh.recommendcomponent.R.id.end_tv).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(4).findViewById(com.jh.recommendcomponent.R.id.end_tv).getVisibility());
        // Tapping the first item starts an activity whose "text" extra carries the tapped goods'
        // details as lines, checked here only by their start.
        first.performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getStringExtra("text").startsWith("普洱茶饼\ng02\napp-outlet"));

        // With no active network, a strip in a fresh activity must get its rows without the
        // server: the count is asserted with no waitFor, so the five stored rows must be in the
        // adapter as soon as strip returns.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity offline = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView stored = list(strip(offline));
        assertEquals(5, stored.getAdapter().getItemCount());
    }

    @Test
    public void loggedInUserIsNotSentAsAnonymous() {
        // Filled on the server's handler thread and read by the test only after waitFor has seen
        // it non-empty.
        StringBuilder sent = new StringBuilder();
        server.createContext("/record/", exchange -> {
            sent.append(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // The declared length 2 must equal the two bytes of "{}" written next, or the exchange
            // fails.
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("{}".getBytes());
            exchange.close();
        });
        set("LBPAddress", base + "record/");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoginActivity.startLogin(activity, true);
        answerLogin(activity, "登录");
        // Building the strip after login is what sends the record request.
        strip(activity);
        waitFor(() -> sent.length() > 0);
        // The handler is removed before the assertion, so a failing check doesn't leave it
        // registered for later tests.
        server.removeContext("/record/");
        // The body itself is the failure message, so a failed run shows what was sent.
        assertTrue(sent.toString(), sent.toString().contains("\"IsAnonymousUser\":false"));
    }

    @Test
    public void adaptersKeepRowsGivenBackAndReportTheClickedRowsCurrentPosition() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecommendViewDTO row = new RecommendViewDTO();
        row.setBizJsonStr("{}");
        // One object fills all three rows; only counts and positions matter here.
        List<RecommendViewDTO> rows = new ArrayList<>(Arrays.asList(row, row, row));
        MyAdapter adapter = new MyAdapter(activity, rows);
        adapter.changeData(rows);
        assertEquals(3, adapter.getItemCount());
        // Example: after deleteData(0) the row bound at position 1 moves to 0; a tap on its image
        // must report 0, its current position, not the 1 it was bound at.
        assertEquals(0, imageClickAfterFirstRemoved(activity, adapter, () -> adapter.deleteData(0), adapter::setItemClickListener));
        MyAdapter1 users = new MyAdapter1(activity, new ArrayList<>(Arrays.asList(new User(), new User())));
        // The same check for MyAdapter1: of two users, the second reports 0 once the first is
        // removed.
        assertEquals(0, imageClickAfterFirstRemoved(activity, users, () -> users.deleteData(0), users::setItemClickListener));
    }

    /** Shows the adapter, removes its first row, taps the image of the row that moved up and returns the position reported. */
    private static int imageClickAfterFirstRemoved(Activity activity, RecyclerView.Adapter<?> adapter, Runnable removeFirst,
                                                   Consumer<ItemClickListener> listen) {
        // Starts at -1 so a tap that never reaches onItemSubViewClick returns -1; it is an array
        // because the anonymous listener can only write through an effectively final variable.
        int[] clicked = {-1};
        listen.accept(new ItemClickListener() {
            public void onItemClick(View view, int position) {
            }

            public void onItemLongClick(View view, int position) {
            }

            // Only sub-view clicks are recorded, so the image tap must arrive here, not at
            // onItemClick.
            public void onItemSubViewClick(View view, int position) {
                clicked[0] = position;
            }
        });
        RecyclerView view = new RecyclerView(activity);
        view.setLayoutManager(new LinearLayoutManager(activity));
        // Without an item animator the removal is applied at the next layout, so child 0 is then
        // the row that moved up rather than the removed row still animating out.
        view.setItemAnimator(null);
        view.setAdapter(adapter);
        // This first layout binds the holders at their original positions, before the removal.
        view.measure(0, 0);
        view.layout(0, 0, 400, 2000);
        removeFirst.run();
        view.measure(0, 0);
        view.layout(0, 0, 400, 2000);
        // Taps the image of child 0 as laid out after the removal.
        view.getChildAt(0).findViewById(com.jh.recommendcomponent.R.id.img_goods).performClick();
        return clicked[0];
    }

    @Test
    public void databaseReplacesRowsAndKeepsThemOnEmptyList() {
        RecommendViewDTO a = new RecommendViewDTO();
        a.setTitle("a");
        RecommendViewDTO b = new RecommendViewDTO();
        b.setTitle("b");
        // Example: storing a and b, then only b, leaves one row, so each insert replaces what was
        // stored instead of adding to it.
        RCDb.getInstance().insertData(Arrays.asList(a, b));
        RCDb.getInstance().insertData(Collections.singletonList(b));
        assertEquals(1, RCDb.getInstance().getSGLs().size());
        // An empty list and null are both ignored: the single stored row "b" survives them.
        RCDb.getInstance().insertData(Collections.<RecommendViewDTO>emptyList());
        RCDb.getInstance().insertData(null);
        assertEquals("b", RCDb.getInstance().getSGLs().get(0).getTitle());
    }

    @Test
    public void realPriceIsDiscountPriceOrPriceTimesIntensityWithoutTrailingZeros() {
        CommodityDTO goods = new CommodityDTO();
        goods.setDiscountPrice(99.50);
        // A discount price is used as is and printed without its trailing zero: 99.50 gives 99.5.
        assertEquals("99.5", goods.getRealPriceRemoveZero());
        // With the discount price at -1 the price comes from price and intensity: 268 × 8.5 / 10 =
        // 227.8.
        goods.setDiscountPrice(-1);
        goods.setPrice("268");
        goods.setIntensity(8.5);
        assertEquals("227.8", goods.getRealPriceRemoveZero());
        // Intensity 10 gives 268 × 10 / 10 = 268, printed with no ".0".
        goods.setIntensity(10);
        assertEquals("268", goods.getRealPriceRemoveZero());
    }
}
