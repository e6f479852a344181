// Stand-in for the YY crash SDK's ILogger (com.yy.sdk.crashreport, not served): where the SDK
// writes its own log lines.
package com.yy.sdk.crashreport;

public interface ILogger {
    void v(String tag, String msg);

    void v(String tag, String msg, Throwable throwable);

    void d(String tag, String msg);

    void d(String tag, String msg, Throwable throwable);

    void i(String tag, String msg);

    void i(String tag, String msg, Throwable throwable);

    void w(String tag, String msg);

    void w(String tag, String msg, Throwable throwable);

    void w(String tag, Throwable throwable);

    void e(String tag, String msg);

    void e(String tag, String msg, Throwable throwable);
}
