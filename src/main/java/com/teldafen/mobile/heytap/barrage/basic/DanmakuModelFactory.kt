package com.teldafen.mobile.heytap.barrage.basic

import master.flame.danmaku.danmaku.a.a
import master.flame.danmaku.danmaku.model.android.e
import master.flame.danmaku.danmaku.model.m

class DanmakuModelFactory : a() {

    /**
     * Builds a new e on every call for DanmakuView.prepare.
     */
    override fun aCO(): m = e()
}
