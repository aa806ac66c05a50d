// Stands in for the goods-list template component's view of a page: the goods to show and a click on one.
package com.jh.goodslisttemplate.interfaces;

public interface ITemplateAction {
    int getCount();

    String getName(int position);

    String getPrice(int position);

    void onItemClick(int position);
}
