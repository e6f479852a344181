// Stand-in for the YY open-authorization SDK (com.yy.open, a sign-in service, not served by any
// registry): where the SDK writes its log lines.
package com.yy.open;

public interface OpenSdkLogDelegate {
    void info(String tag, String msg);

    void error(String tag, String msg);
}
