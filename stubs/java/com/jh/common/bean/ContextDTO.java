// Stands in for the app framework's session context: the current user and the web client.
package com.jh.common.bean;

import com.jh.common.app.application.AppSystem;
import com.jh.common.login.ILoginService;
import com.jh.net.JHHttpClient;

public class ContextDTO {
    public static String getCurrentUserId() {
        return ILoginService.getIntance().getUserId();
    }

    public static JHHttpClient getWebClient() throws UnInitiateException {
        if (AppSystem.getInstance().getContext() == null) {
            throw new UnInitiateException();
        }
        return new JHHttpClient();
    }

    public static class UnInitiateException extends RuntimeException {
    }
}
