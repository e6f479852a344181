package com.ixtavio.cmn.third.oaps;

public final class R {
    private R() {
    }
}
