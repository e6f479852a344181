/*
 * Holds router path strings for opening the live-cover setting page and the chat page.
 */
package com.yy.mobile.liveapi;

/**
 * 路由跳转路径
 */
public class RoutePaths {

    public static final String SET_LIVE_COVER_PATH = "/channel/setLiveCover";

    public static final String CHAT_PAGE_PATH = "/OneToOneVideoChat/ChatPage";
}
