package com.ixtavio.cmn.an.net;

public final class R {
    private R() {
    }
}
