package com.heytap.yoli.app_instance;

public final class R {
    private R() {
    }
}
