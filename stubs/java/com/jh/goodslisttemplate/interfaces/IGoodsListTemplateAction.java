// Stands in for the goods-list template component's view of a goods-list page: its loads and sorts.
package com.jh.goodslisttemplate.interfaces;

public interface IGoodsListTemplateAction extends ITemplateAction {
    void reLoad();

    void nextPage();

    void previousPage();

    void norSort();

    void salesSort();

    void priceSort();

    void priceDescSort();

    void filter();
}
