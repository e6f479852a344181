package com.yy.y2aplayerandroid.log;

/**
 * The log sink the player writes to, one method a level.
 */
public interface IY2ALoggers {
    void d(String tag, String text);

    void v(String tag, String text);

    void i(String tag, String text);

    void w(String tag, String text);

    void e(String tag, String text);
}
