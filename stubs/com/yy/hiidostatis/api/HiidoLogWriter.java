// Stand-in for the Hiido statistics SDK (com.yy.hiidostatis, not served): where the SDK's
// own log lines go.
package com.yy.hiidostatis.api;

public interface HiidoLogWriter {
    boolean outputDebug();

    void write(int level, String content);
}
