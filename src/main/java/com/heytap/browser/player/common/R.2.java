package com.heytap.browser.player.common;

public final class R {
    private R() {
        // Prevent class instantiation
    }

    public static final class string {
        private string() {}

        public static final int app_name = 2131755072;
    }
}
