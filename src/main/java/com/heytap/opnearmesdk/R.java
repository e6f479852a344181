package com.heytap.opnearmesdk;

public final class R {
    private R() {
    }
}
