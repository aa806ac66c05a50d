/*
 * Tests the goods list end to end against the stub server, then tests the model and the controller
 * on their own. The first test logs in, opens the goods screen from the menu, and checks listing,
 * sorting, sharing, back handling and visit records. The second test checks the page and sort that
 * each ActionModeEnum request carries. The third test checks the RefreshDataEvent sequence for a
 * short page, an empty page and a failed request.
 */
package com.jinher.commonlib;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jh.eventControler.EventControler;
import com.jh.qgp.contacts.ActionModeEnum;
import com.jh.qgp.event.RefreshDataEvent;
import com.jh.qgp.goods.dto.common.GoodListMainDTO;
import com.jh.qgp.goodsactive.GoodsListActivity;
import com.jh.qgp.goodsactive.control.CommonGoodsListController;
import com.jh.qgp.goodsactive.model.CommonGoodsListModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GoodsListTest extends AppTest {

    /**
     * Reads a row as the adapter renders it, expecting the row view itself to be a TextView.
     */
    private static String row(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list)).getText().toString();
    }

    @Test
    public void goodsScreenListsSortsSharesAndRecordsVisit() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Starting the main screen also starts a login screen, which must be answered before the
        // menu is used.
        answerLogin(main, "登录");
        find(main.findViewById(R.id.main_menu), "商品").performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        ActivityController<GoodsListActivity> controller = Robolectric.buildActivity(GoodsListActivity.class, intent).setup();
        GoodsListActivity screen = controller.get();
        assertEquals("茶叶", ((TextView) screen.findViewById(R.id.include_nav_textview_title)).getText().toString());
        ListView list = first(screen.findViewById(R.id.template_container), ListView.class);
        // The list fills after a background request, so the test waits for rows before it counts
        // them.
        waitFor(() -> list.getAdapter().getCount() > 0);
        assertEquals(8, list.getAdapter().getCount());
        assertEquals("西湖龙井茶    ￥128", row(list, 0));
        find(screen.findViewById(R.id.template_container), "销量").performClick();
        // Each sort change reloads the list from the server, so the test waits until the first row
        // changes before it asserts.
        waitFor(() -> row(list, 0).startsWith("安溪"));
        assertEquals("安溪铁观音茶    ￥98", row(list, 0));
        find(screen.findViewById(R.id.template_container), "价格↓").performClick();
        waitFor(() -> row(list, 0).startsWith("白毫"));
        assertEquals("普洱茶饼    ￥227.8", row(list, 1));

        // The save button opens a share popup. Its 分享 entry starts a chooser whose wrapped intent
        // carries the category name and id as share text.
        screen.findViewById(R.id.include_nav_save_button_save).performClick();
        PopupWindow share = shadowOf(screen.getApplication()).getLatestPopupWindow();
        assertTrue(share.isShowing());
        find(share.getContentView(), "分享").performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals("推荐给你：茶叶（cat-tea）",
                chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
        // Back while the popup is showing only closes the popup; a second back finishes the
        // screen.
        screen.findViewById(R.id.include_nav_save_button_save).performClick();
        screen.findViewById(R.id.include_nav_save_button_return).performClick();
        assertFalse(share.isShowing());
        assertFalse(screen.isFinishing());
        screen.findViewById(R.id.include_nav_save_button_return).performClick();
        assertTrue(screen.isFinishing());

        // Visits are recorded in the qgp_collect preferences: a start key once the screen is set
        // up, and a stop key once it pauses.
        SharedPreferences visits = screen.getSharedPreferences("qgp_collect", Context.MODE_PRIVATE);
        assertTrue(visits.contains("active_list_start"));
        controller.pause();
        assertTrue(visits.contains("active_list_stop"));
    }

    @Test
    public void requestFollowsModeAndShownPage() {
        CommonGoodsListModel model = new CommonGoodsListModel();
        GoodListMainDTO request = model.getGoodListReqInfo(ActionModeEnum.SALE_LOAD);
        assertEquals(1, request.getPageIndex());
        assertEquals(GoodListMainDTO.SORT_SALES, request.getSortType());
        // Once a page has been set, UP_LOAD asks for page 2 and keeps the sales sort, and asking
        // again still gives page 2.
        model.setGoodListResDTOs(new ArrayList<>());
        assertEquals(2, model.getGoodListReqInfo(ActionModeEnum.UP_LOAD).getPageIndex());
        request = model.getGoodListReqInfo(ActionModeEnum.UP_LOAD);
        assertEquals(2, request.getPageIndex());
        assertEquals(GoodListMainDTO.SORT_SALES, request.getSortType());
        model.setGoodListResDTOs(new ArrayList<>());
        // With a page set, DOWN_LOAD asks for page 1, and RE_LOAD right after it still asks for
        // page 2.
        assertEquals(1, model.getGoodListReqInfo(ActionModeEnum.DOWN_LOAD).getPageIndex());
        assertEquals(2, model.getGoodListReqInfo(ActionModeEnum.RE_LOAD).getPageIndex());
        // FILTER marks the request as filtered and keeps the sales sort. DESC_LOAD stays filtered
        // with the price-descending sort, and NOR_LOAD clears the filter and uses the normal sort.
        request = model.getGoodListReqInfo(ActionModeEnum.FILTER);
        assertTrue(request.isFilter());
        assertEquals(GoodListMainDTO.SORT_SALES, request.getSortType());
        model.setGoodListResDTOs(new ArrayList<>());
        request = model.getGoodListReqInfo(ActionModeEnum.DESC_LOAD);
        assertTrue(request.isFilter());
        assertEquals(GoodListMainDTO.SORT_PRICE_DESC, request.getSortType());
        request = model.getGoodListReqInfo(ActionModeEnum.NOR_LOAD);
        assertFalse(request.isFilter());
        assertEquals(GoodListMainDTO.SORT_NOR, request.getSortType());
    }

    public static class Events {
        final List<String> got = new ArrayList<>();

        /**
         * Records each RefreshDataEvent as its success flag and error message joined by a colon.
         */
        public void onEventMainThread(RefreshDataEvent event) {
            got.add(event.isSuccess() + ":" + event.getErrorMsg());
        }
    }

    @Test
    public void eventTellsShortPageEmptyPageAndFailure() {
        CommonGoodsListModel model = new CommonGoodsListModel();
        model.setCommonId("cat-tea");
        CommonGoodsListController controller = new CommonGoodsListController(RuntimeEnvironment.getApplication());
        controller.setmIBaseModel(model);
        Events events = new Events();
        EventControler.getDefault().register(events);
        try {
            // The test runs an initial load, then a page up, then a reload with QGPAddress pointed
            // away from the stub server, waiting for one event after each step.
            controller.getInitInfo();
            waitFor(() -> events.got.size() == 1);
            controller.getInfoUp(null);
            waitFor(() -> events.got.size() == 2);
            set("QGPAddress", "http://127.0.0.1:1/");
            controller.reLoadData();
            waitFor(() -> events.got.size() == 3);
        } finally {
            // Unregistering in finally keeps this subscriber from receiving events during later
            // tests.
            EventControler.getDefault().unregister(events);
        }
        // The first load succeeds with no error, the page up succeeds but reports NO_DATA, and the
        // reload fails with the list error text. The model keeps the 7 goods it loaded and records
        // RE_LOAD as its last mode.
        assertEquals(List.of("true:null", "true:" + RefreshDataEvent.NO_DATA, "false:获取普通商品列表失败"), events.got);
        assertEquals(7, model.getGoodListResDTOs().size());
        assertEquals(ActionModeEnum.RE_LOAD, model.getMode());
    }
}
