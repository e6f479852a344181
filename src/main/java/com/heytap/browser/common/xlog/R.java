package com.heytap.browser.common.xlog;

public final class R {
    private R() {
        // Prevent class instantiation
    }
}
