// Stands in for the search component's result event.
package com.jh.searchinterface.event;

import com.jh.searchinterface.dto.SearchResultDTO;

public class SearchEvent {
    private final boolean success;
    private final boolean refresh;
    private final SearchResultDTO result;

    public SearchEvent(boolean success, boolean refresh, SearchResultDTO result) {
        this.success = success;
        this.refresh = refresh;
        this.result = result;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public SearchResultDTO getResult() {
        return result;
    }
}
