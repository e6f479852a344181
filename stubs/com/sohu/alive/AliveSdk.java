// Stand-in for the keep-alive SDK (com.sohu.alive; an outside SDK that is not served): one instance
// and the suffix that names the host's copy of the SDK, which no host sets here (null).
package com.sohu.alive;

public final class AliveSdk {

    private static final AliveSdk INSTANCE = new AliveSdk();

    private AliveSdk() {
    }

    public static AliveSdk getInstance() {
        return INSTANCE;
    }

    public String getSdkSuffix() {
        return null;
    }
}
