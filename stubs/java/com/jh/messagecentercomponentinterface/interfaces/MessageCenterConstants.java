// Stands in for the message center component's constants.
package com.jh.messagecentercomponentinterface.interfaces;

public class MessageCenterConstants {
    public static final String ComponentName = "MessageCenter";
    public static boolean mssageFragmentShow;
}
