package com.yy.android.gslbhook_sdk;

public final class R {
    private R() {
    }
}
