/*
 * One-method callback that receives a boolean visibility flag from its caller.
 */
package com.jh.mctabshellComponent.core;

public interface Ivisible {
    void setVisible(boolean isVisible);
}
