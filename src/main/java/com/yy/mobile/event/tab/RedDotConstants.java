/*
 * String values for showing or hiding red dots, plus the key for the wallet red dot.
 */
package com.yy.mobile.event.tab;

public class RedDotConstants {

    public static final String SHOW = "show";
    public static final String HIDE = "hide";

    public static final String WALLET_REDDOT = "wallet_reddot";

}
