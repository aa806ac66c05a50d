// Stands in for the goods-list template component's list/grid item switch.
package com.jh.goodslisttemplate.interfaces;

public interface ISingleMulChange {
    void changeItemLayout(boolean isList);
}
