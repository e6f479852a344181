package com.yy.mobile.plugin.main.events;

/**
 * 退出登录
 */
public final class LogoutEvent {
}
