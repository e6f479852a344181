// Stand-in for the y2aplayer library's log sink (com.yy.y2aplayerandroid, not served).
package com.yy.y2aplayerandroid.log;

public interface IY2ALoggers {
    void d(String tag, String text);

    void v(String tag, String text);

    void i(String tag, String text);

    void w(String tag, String text);

    void e(String tag, String text);
}
