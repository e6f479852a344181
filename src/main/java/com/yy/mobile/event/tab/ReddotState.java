/*
 * String constants for showing or hiding a red dot, plus a wallet red-dot key.
 */
package com.yy.mobile.event.tab;

/**
 * Desc: 红点的操作，显示和隐藏
 */
public class ReddotState {
    public static final String SHOW = "show";
    public static final String HIDE = "hide";
    public static final String WALLET_REDDOT = "wallet_reddot";
}
