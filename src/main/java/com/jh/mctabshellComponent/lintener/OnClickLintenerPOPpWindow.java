/*
 * Callback that POPpWindow invokes once a menu entry has been handled, so the owner can close the
 * popup.
 */
package com.jh.mctabshellComponent.lintener;

public interface OnClickLintenerPOPpWindow {
    void dismissPOPpWindow();
}
