// Stands in for the goods-list template component's page: told when the page's goods have changed.
package com.jh.goodslisttemplate.interfaces;

public interface ITemplateDataChanged {
    void onDataChanged(boolean success, String message, boolean hasMore);
}
