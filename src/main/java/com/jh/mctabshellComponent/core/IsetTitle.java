/*
 * One-method callback through which another object sets a title string.
 */
package com.jh.mctabshellComponent.core;

public interface IsetTitle {
    void setTitle(String title);
}
