/*
 * Holds four constant short string keys for live statistics; the class only defines them and has
 * no behaviour.
 */
package com.yy.mobile.ui.utils.fps;

/**
 * @ClassName: LiveStatKeys
 */
public class LiveStatKeys {

    public static final String KEY_SWIPE = "lswipe";

    public static final String KEY_HSE = "lhse";

    public static final String KEY_SSE = "lsse";

    public static final String KEY_SM = "lsm";

}
