// Stands in for the chat platform component's constants.
package com.jh.chatPlatformInterface.constants;

public class ChatPlatformConstants {
    public static boolean isForbidden;
}
