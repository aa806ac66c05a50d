// Stands in for the goods-list template component's adapter base.
package com.jh.goodslisttemplate.base;

import android.widget.BaseAdapter;

import com.jh.goodslisttemplate.interfaces.ISingleMulChange;

public abstract class BaseGridviewForFooterAdapter extends BaseAdapter implements ISingleMulChange {
    protected boolean supportFooter = true;

    public void setSupportFooter(boolean supportFooter) {
        this.supportFooter = supportFooter;
    }
}
