// Stand-in for the Hiido statistics SDK (com.yy.hiidostatis, not served): the host app the
// SDK runs inside, which chooses the device-id rules.
package com.yy.hiidostatis.inner.util;

public class InsideMode {
    public enum HostApp {
        NONE, VIVO
    }
}
