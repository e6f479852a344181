package com.heytap.ipswitcher;

public final class R {
    private R() {
    }

    public final static class string {
        public static final int app_name = 2131755072;

        private string() {
        }
    }
}
