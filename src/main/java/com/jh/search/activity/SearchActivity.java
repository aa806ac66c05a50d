/*
 * Runs a keyword search against the SearchAddress service. It talks to JHMallSearchFragment only
 * through the event bus: searchPage posts a SearchEvent on success or failure, and the switch
 * button posts a SearchSingleMulChangeEvent. The fragment gets this activity as its ISearchView,
 * so its pull gestures can request pages. A search click trims the keyword, clears the fragment
 * and asks for page 1 as a refresh.
 */
package com.jh.search.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.jh.app.util.BaseTask;
import com.jh.app.util.ConcurrenceExcutor;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.bean.ContextDTO;
import com.jh.eventControler.EventControler;
import com.jh.exception.JHException;
import com.jh.search.activity.fragment.JHMallSearchFragment;
import com.jh.searchinterface.dto.SearchResultDTO;
import com.jh.searchinterface.event.SearchEvent;
import com.jh.searchinterface.event.SearchSingleMulChangeEvent;
import com.jh.searchinterface.interfaces.ISearchView;
import com.jh.util.GsonUtil;
import com.jinher.commonlib.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 商城搜索：关键字、搜索、列表/网格切换，结果在 JHMallSearchFragment 中。
 */
public class SearchActivity extends FragmentActivity implements ISearchView, View.OnClickListener {
    public static final int PAGE_SIZE = 6;
    private EditText keywordView;
    private Button switchButton;
    private JHMallSearchFragment resultFragment;
    /**
     * Kept between searches, so paging requests use the keyword of the last search click, not what
     * is currently typed.
     */
    private String keyword = "";
    private boolean isList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_activity);
        keywordView = (EditText) findViewById(R.id.search_keyword);
        switchButton = (Button) findViewById(R.id.search_switch);
        switchButton.setOnClickListener(this);
        findViewById(R.id.search_button).setOnClickListener(this);
        resultFragment = new JHMallSearchFragment();
        // commitNow attaches the fragment synchronously, so initSearchView below runs on a
        // fragment that is already added.
        getSupportFragmentManager().beginTransaction().add(R.id.search_result_container, resultFragment).commitNow();
        resultFragment.initSearchView(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.search_button) {
            keyword = keywordView.getText().toString().trim();
            resultFragment.clearData();
            searchPage(1, true);
        } else if (v.getId() == R.id.search_switch) {
            // isList starts false, so the first click sets it to true before the label and the
            // event use it.
            isList = !isList;
            switchButton.setText(isList ? "网格" : "列表");
            EventControler.getDefault().post(new SearchSingleMulChangeEvent(isList));
        }
    }

    @Override
    public void searchPage(int page, final boolean isRefresh) {
        // Keyword and page are copied into the map now, so a later search click does not change a
        // request that is already queued.
        final Map<String, Object> request = new HashMap<String, Object>();
        request.put("Keyword", keyword);
        request.put("PageIndex", page);
        request.put("PageSize", PAGE_SIZE);
        ConcurrenceExcutor.getInstance().addTask(new BaseTask() {
            private SearchResultDTO result;

            @Override
            public void doTask() throws JHException {
                result = GsonUtil.parseMessage(ContextDTO.getWebClient().request(
                        AddressConfig.getInstance().getAddress("SearchAddress") + "search",
                        GsonUtil.format(request)), SearchResultDTO.class);
                // A null parse becomes a JHException, the same path a failing request takes,
                // instead of being stored as the result.
                if (result == null) {
                    throw new JHException("搜索失败");
                }
            }

            @Override
            public void success() {
                EventControler.getDefault().post(new SearchEvent(true, isRefresh, result));
            }

            @Override
            public void fail(String errorMessage) {
                // Failures still post an event, with no result, and carry isRefresh so the
                // receiver knows which pull it answers.
                EventControler.getDefault().post(new SearchEvent(false, isRefresh, null));
            }
        });
    }
}
