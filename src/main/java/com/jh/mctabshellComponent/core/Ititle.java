/*
 * Single call that passes an IsetTitle reference to the implementer.
 */
package com.jh.mctabshellComponent.core;

/**
 * A host activity that is handed the fragment whose title it may set.
 */
public interface Ititle {
    void setTitle(IsetTitle setTitle);
}
