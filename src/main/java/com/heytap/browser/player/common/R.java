package com.heytap.browser.player.common;

public final class R {

    public static final class string {
        public static final int app_name = 0x7f120089;

        private string() {
        }
    }

    private R() {
    }
}
