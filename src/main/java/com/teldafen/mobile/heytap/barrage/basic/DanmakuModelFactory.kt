/*
 * Parser for DanmakuView.prepare that supplies no initial items, because parse returns an empty
 * Danmakus.
 */
package com.teldafen.mobile.heytap.barrage.basic

import master.flame.danmaku.danmaku.parser.BaseDanmakuParser
import master.flame.danmaku.danmaku.model.android.Danmakus
import master.flame.danmaku.danmaku.model.IDanmakus

class DanmakuModelFactory : BaseDanmakuParser() {

    override fun parse(): IDanmakus = Danmakus()
}
