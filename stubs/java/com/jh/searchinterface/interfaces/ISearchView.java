// Stands in for the search component's search box, as the result pages ask it for a page.
package com.jh.searchinterface.interfaces;

public interface ISearchView {
    void searchPage(int page, boolean isRefresh);
}
