// Stands in for the search component's list/grid switch event.
package com.jh.searchinterface.event;

public class SearchSingleMulChangeEvent {
    private final boolean islist;

    public SearchSingleMulChangeEvent(boolean islist) {
        this.islist = islist;
    }

    public boolean isIslist() {
        return islist;
    }
}
