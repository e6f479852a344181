/*
 * Wraps LogFacade so that each call builds its tag as tagContext.method, fills in the message with
 * String.format over argList, and forwards both to the LogFacade method of the same level. The
 * second group of overloads also takes a debug flag and passes it through to LogFacade unchanged,
 * so whatever that flag does is decided there.
 */
package com.heytap.browser.player.kit.util;

import com.heytap.browser.yoli.log.LogFacade;

/**
 * KitLog 封装
 */
public class KitLog {

    /**
     * For example, tagContext "PlayerKit" and method "play" give the tag "PlayerKit.play".
     */
    public static void v(String tagContext, String method, String format, Object... argList) {
        // The message is formatted on every call, before LogFacade is reached, so a format that
        // does not match argList throws IllegalFormatException here.
        LogFacade.v(String.format("%s.%s", tagContext, method), String.format(format, argList));
    }

    public static void d(String tagContext, String method, String format, Object... argList) {
        LogFacade.d(String.format("%s.%s", tagContext, method), String.format(format, argList));
    }

    public static void i(String tagContext, String method, String format, Object... argList) {
        LogFacade.i(String.format("%s.%s", tagContext, method), String.format(format, argList));
    }

    public static void w(String tagContext, String method, String format, Object... argList) {
        LogFacade.w(String.format("%s.%s", tagContext, method), String.format(format, argList));
    }

    public static void e(String tagContext, String method, String format, Object... argList) {
        LogFacade.e(String.format("%s.%s", tagContext, method), String.format(format, argList));
    }

    // --------------- 提供debug的log ----------------

    public static void v(boolean debug, String tagContext, String method, String format, Object... argList) {
        // Tag and message are built the same way as in the overloads without the flag. Only the
        // leading debug argument differs.
        LogFacade.v(debug,String.format("%s.%s", tagContext, method), String.format(format, argList));
    }

    public static void d(boolean debug, String tagContext, String method, String format, Object... argList) {
        LogFacade.d(debug,String.format("%s.%s", tagContext, method), String.format(format, argList));
    }

    public static void i(boolean debug, String tagContext, String method, String format, Object... argList) {
        LogFacade.i(debug,String.format("%s.%s", tagContext, method), String.format(format, argList));
    }

    public static void w(boolean debug, String tagContext, String method, String format, Object... argList) {
        LogFacade.w(debug,String.format("%s.%s", tagContext, method), String.format(format, argList));
    }

    public static void e(boolean debug, String tagContext, String method, String format, Object... argList) {
        LogFacade.e(debug,String.format("%s.%s", tagContext, method), String.format(format, argList));
    }
}
