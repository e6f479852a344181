/*
 * String constants used as keys for trading-related entries: anchor-open flags, channel and
 * island-space checks, lifecycle notices (dispose, resume, pause) and button layout widths.
 * Nothing here reads or writes the entries.
 */
package com.garvato.core.trading;

public class TradingKeys {
    public static final String TRADING_ANCHOR_OPEN = "TRADING_ANCHOR_OPEN";
    public static final String ANCHOR_OPEN_EVENT_LIVEPLUGIN="ANCHOR_OPEN_EVENT_LIVEPLUGIN";
    public static final String TRADING_ACCESS_INIT_KEY = "TRADING_ACCESS_INIT_KEY";
    public static final String TRADING_ACCESS_IS_INCHANNEL_KEY = "TRADING_ACCESS_IS_INCHANNEL_KEY";
    /**
     * The value's last part is in mixed case and does not match the constant name's spelling, so
     * callers should use the constant rather than retyping the string.
     */
    public static final String TRADING_ACCESS_CONTAINER_PCSCREENCAP_SWITCH_KEY =
            "TRADING_ACCESS_CONTAINER_PCScreenCapSwitch_KEY";
    public static final String ANCHOR_OPEN_LEFT_BUTTON_WIDTH_KEY = "ANCHOR_OPEN_LEFT_BUTTON_WIDTH_KEY";
    public static final String ANCHOR_OPEN_SHOW_TRADING_BUTTON_KEY = "ANCHOR_OPEN_SHOW_TRADING_BUTTON_KEY";
    public static final String ANCHOR_OPEN_RETURN_BUTTONLAYOUT_WIDTH_KEY = "ANCHOR_OPEN_RETURN_BUTTONLAYOUT_WIDTH_KEY";
    public static final String BUTTON_LAYOUT_WIDTH_KEY = "BUTTON_LAYOUT_WIDTH_KEY";
    public static final String TRADING_ACCESS_ON_DISPOSE_KEY= "TRADING_ACCESS_ONDISPONSE_KEY";
    public static final String TRADING_ACCESS_ON_RESUME_KEY = "TRADING_ACCESS_ONRESUME_KEY";
    public static final String TRADING_ACCESS_ON_PAUSE_KEY = "TRADING_ACCESS_ONPAUSE_KEY";
    /**
     * This holds the same string as TRADING_ACCESS_ON_DISPOSE_KEY, so either constant addresses
     * the same entry.
     */
    public static final String TRADING_ACCESS_ON_DISPOSE_KEY_COPY = "TRADING_ACCESS_ONDISPONSE_KEY";
    public static final String TRADING_ACCESS_ISLANDSPACE_KEY = "TRADING_ACCESS_ISLANDSPACE_KEY";
}
