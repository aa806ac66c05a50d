package com.jh.mctabshellComponent.core;

public interface Ivisible {
    void setVsible(boolean isHidden);
}
