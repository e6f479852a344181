package com.ixtavio.cmn.biz.ext;

public final class R {

    private R() {
    }

    public static final class string {
        public static final int app_name = 0x7f120089;

        private string() {
        }
    }
}
