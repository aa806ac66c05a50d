/*
 * Robolectric tests of the search screen, opened as a user would open it, from MainActivity's
 * menu. A keyword search fills the results grid. Pulling up loads the next page, pulling down
 * reloads the first, and the switch button toggles between two columns and one. A failed refresh
 * must keep the results already shown, and a keyword without matches must show the no-data view.
 */
package com.jinher.commonlib;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.jh.search.activity.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchTest extends AppTest {

    /**
     * Taps the menu entry in MainActivity and builds SearchActivity from the intent that tap
     * started, so the screen gets the extras the app gives it.
     */
    private SearchActivity openSearch() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        find(main.findViewById(R.id.main_menu), "搜索").performClick();
        return Robolectric.buildActivity(SearchActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private static void search(SearchActivity screen, String keyword) {
        ((EditText) screen.findViewById(R.id.search_keyword)).setText(keyword);
        screen.findViewById(R.id.search_button).performClick();
    }

    /** Drags the results by dy pixels: down (dy > 0) refreshes, up loads more. */
    private static void pull(SearchActivity screen, int dy) {
        // Lays the screen out first so the view has a height; the gesture starts at its vertical
        // middle.
        layout(screen);
        View view = screen.findViewById(R.id.pulltoRefresh_mall);
        long now = SystemClock.uptimeMillis();
        int y = view.getHeight() / 2;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 100, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100, y + dy, 0));
    }

    private static int count(GridView grid) {
        // No adapter counts as zero, so waitFor can poll before the first results arrive.
        return grid.getAdapter() == null ? 0 : grid.getAdapter().getCount();
    }

    @Test
    public void searchPagesAndSwitchesLayout() {
        SearchActivity screen = openSearch();
        GridView grid = screen.findViewById(R.id.gridview_mall);
        search(screen, "茶");
        // The first page holds six results in two columns.
        waitFor(() -> count(grid) == 6);
        assertEquals(6, count(grid));
        assertEquals(2, grid.getNumColumns());
        assertEquals("西湖龙井茶\n￥128", ((TextView) grid.getAdapter().getView(0, null, grid)).getText().toString());
        // Pulling up loads one more result, seven in all; the second pull up adds nothing, so the
        // results end at seven.
        pull(screen, -300);
        waitFor(() -> count(grid) == 7);
        assertEquals(7, count(grid));
        pull(screen, -300);
        // The condition never holds, so this wait only gives any further load time to land before
        // the count is checked again.
        waitFor(() -> false);
        assertEquals(7, count(grid));
        // Pulling down reloads from the first page, back to six, and a pull up then returns to
        // seven.
        pull(screen, 300);
        waitFor(() -> count(grid) == 6);
        assertEquals(6, count(grid));
        pull(screen, -300);
        waitFor(() -> count(grid) == 7);
        assertEquals(7, count(grid));
        // The switch goes to one column and joins name and price with spaces instead of a line
        // break.
        screen.findViewById(R.id.search_switch).performClick();
        layout(screen);
        assertEquals(1, grid.getNumColumns());
        assertEquals("西湖龙井茶    ￥128", ((TextView) grid.getAdapter().getView(0, null, grid)).getText().toString());
    }

    @Test
    public void failureKeepsResultsAndNoMatchShowsNoData() {
        SearchActivity screen = openSearch();
        GridView grid = screen.findViewById(R.id.gridview_mall);
        search(screen, "苹果");
        waitFor(() -> count(grid) == 1);
        set("SearchAddress", "http://127.0.0.1:1/");
        pull(screen, 300);
        waitFor(() -> false);
        // The failed refresh keeps the single result and clears the refreshing label from the pull
        // view.
        assertEquals(1, count(grid));
        assertNull(find(screen.findViewById(R.id.pulltoRefresh_mall), "正在刷新…"));
        set("SearchAddress", base);
        search(screen, "xyz");
        waitFor(() -> screen.findViewById(R.id.linear_no_data).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.linear_no_data).getVisibility());
        // With no matches the no-data view replaces the results list.
        assertEquals(View.GONE, screen.findViewById(R.id.pulltoRefresh_mall).getVisibility());
    }
}
