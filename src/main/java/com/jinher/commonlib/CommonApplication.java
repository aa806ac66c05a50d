/*
 * Registers the application as AppSystem's context in onCreate, which runs before any activity, so
 * framework lookups already have a context.
 */
package com.jinher.commonlib;

import android.app.Application;

import com.jh.common.app.application.AppSystem;

/**
 * The app's start-up: hands the framework (AppSystem) its context, from which the settings, the component
 * registry and the server addresses are read.
 */
public class CommonApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppSystem.getInstance().setContext(this);
    }
}
