/*
 * Holds two route path constants, for the one-to-one chat page and the live cover page.
 */
package com.yy.mobile.liveapi;

public class LiveUrls {
    public static final String oneToOneChatPagePath = "/OneToOneVideoChat/ChatPage";
    public static final String setLiveCoverPath = "/channel/setLiveCover";
}
