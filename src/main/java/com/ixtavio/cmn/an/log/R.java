package com.ixtavio.cmn.an.log;

public final class R {
    private R() {
    }
}
