// Stands in for the app template's host layout.
package com.jh.templateinterface.interfaces;

import android.view.View;

public interface IActivityLayout {
    void addActivityView(View view);
}
