/*
 * Robolectric tests of the stores tab in MainActivity. They cover the list of stores, sorted by
 * distance when a location arrives, and the single-store view with its map and route. They also
 * cover the no-network retry, the fallback when no location comes or locating fails, and
 * StoresUtils.changeDistance. Each screen test opens the tab through the main menu, then waits for
 * the list or store view to appear, since stores load in the background.
 */
package com.jinher.commonlib;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jh.stores.storelist.activity.ShowStoreRouteActivity;
import com.jh.stores.utils.StoresUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StoresTest extends AppTest {

    /**
     * Builds MainActivity and taps its stores entry; loading starts but isn't awaited here.
     */
    private static MainActivity openStores() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        find(main.findViewById(R.id.main_menu), "门店").performClick();
        return main;
    }

    /**
     * The first ListView inside the list container, or null while the list isn't shown yet, which
     * the tests wait on.
     */
    private static ListView list(MainActivity main) {
        return first(main.findViewById(R.id.rl_stores_fragment_container_list), ListView.class);
    }

    private static String text(View item, int id) {
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    @Test
    public void severalStoresNearestFirstWithDistanceAndPhone() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        find(controller.get().findViewById(R.id.main_menu), "门店").performClick();
        // Re-created once before the fix arrives and once with the list shown.
        controller.recreate();
        waitFor(() -> list(controller.get()) != null);
        controller.recreate();
        // Each recreate gives the controller a new activity, so main is read only after the second
        // one.
        MainActivity main = controller.get();
        assertEquals("门店", text(main.getWindow().getDecorView(), R.id.stores_textview_title));
        waitFor(() -> list(main) != null);
        ListView list = list(main);
        // Four stores; the nearest, 761 m away, shows "761m" with its distance visible, and the
        // one at index 3 comes last.
        assertEquals(4, list.getAdapter().getCount());
        View nearest = list.getAdapter().getView(0, null, list);
        assertEquals("王府井店", text(nearest, R.id.store_name));
        assertEquals("761m", text(nearest, R.id.store_distance));
        assertEquals(View.VISIBLE, nearest.findViewById(R.id.store_distance).getVisibility());
        assertEquals("中关村店", text(list.getAdapter().getView(3, null, list), R.id.store_name));
        assertEquals(View.GONE, main.findViewById(R.id.InLoading_ll).getVisibility());
        // Tapping the phone number gives the toast asserted next.
        nearest.findViewById(R.id.store_phone).performClick();
        assertEquals("该手机不支持此功能", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void oneStoreShowsItsViewMapAndRoute() {
        set("appId", "app-outlet");
        MainActivity main = openStores();
        waitFor(() -> main.findViewById(R.id.store_name) != null);
        assertEquals("南京路店", text(main.findViewById(R.id.rl_stores_fragment_container), R.id.store_name));
        assertEquals(View.VISIBLE, main.findViewById(R.id.fragment_stores_map).getVisibility());
        // Tapping the route control may start other activities first, so the loop skips intents
        // until the route screen's; if none is queued, route becomes null and the loop throws.
        main.findViewById(R.id.shores_route).performClick();
        Intent route = shadowOf(main).getNextStartedActivity();
        while (!ShowStoreRouteActivity.class.getName().equals(route.getComponent().getClassName())) {
            route = shadowOf(main).getNextStartedActivity();
        }
        ShowStoreRouteActivity screen = Robolectric.buildActivity(ShowStoreRouteActivity.class, route).setup().get();
        // The route screen's first TextView ends with the destination's coordinates.
        assertTrue(first(screen.getWindow().getDecorView(), TextView.class).getText().toString()
                .endsWith("终点 121.48, 31.235"));
    }

    @Test
    public void noNetworkShowsRetryThatStartsAgain() {
        // An activity is built, not set up, only to reach the application's ConnectivityManager;
        // the current network is kept so it can be restored below.
        ConnectivityManager connectivity = (ConnectivityManager) Robolectric.buildActivity(MainActivity.class).get()
                .getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity main = openStores();
        // Without a network the retry view shows instead of loading.
        assertEquals(View.VISIBLE, main.findViewById(R.id.shores_nonetwork).getVisibility());
        shadowOf(connectivity).setActiveNetworkInfo(network);
        // With the network restored, retry hides that view and loads the four stores.
        main.findViewById(R.id.shores_nonetwork_clickagain).performClick();
        assertEquals(View.GONE, main.findViewById(R.id.shores_nonetwork).getVisibility());
        waitFor(() -> list(main) != null);
        assertEquals(4, list(main).getAdapter().getCount());
    }

    @Test
    public void noFixWithinTenSecondsOrAFailedFixAsksWithoutLocation() {
        set("location.latitude", "");
        MainActivity main = openStores();
        waitFor(() -> false);
        assertNull(list(main));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        waitFor(() -> list(main) != null);
        ListView list = list(main);
        View store = list.getAdapter().getView(0, null, list);
        // Without a location the order differs: the store shown last when sorted by distance comes
        // first, and its distance view is hidden.
        assertEquals("中关村店", text(store, R.id.store_name));
        assertEquals(View.GONE, store.findViewById(R.id.store_distance).getVisibility());

        set("location.latitude", "0");
        MainActivity failed = openStores();
        waitFor(() -> list(failed) != null);
        assertEquals(View.GONE, failed.findViewById(R.id.InLoading_ll).getVisibility());
        assertEquals(4, list(failed).getAdapter().getCount());
    }

    @Test
    public void distanceIsMetresBelowOneKilometreElseKilometres() {
        // Example: 999.4 gives 999m but 999.6 gives 1000m, so the value is rounded to metres
        // before the unit is chosen; 1000 gives 1km.
        assertEquals("999m", StoresUtils.changeDistance(999.4));
        assertEquals("1000m", StoresUtils.changeDistance(999.6));
        assertEquals("1km", StoresUtils.changeDistance(1000));
        // 2500 gives 2km and 11748 gives 12km: kilometres are whole numbers, and the half in 2.5
        // isn't rounded up.
        assertEquals("2km", StoresUtils.changeDistance(2500));
        assertEquals("12km", StoresUtils.changeDistance(11748));
    }
}
