package com.heytap.browser.tools.stat;

public final class R {
    private R() {
    }
}
