package com.ixtavio.cmn.third.instant;

public final class R {
    private R() {
    }
}
