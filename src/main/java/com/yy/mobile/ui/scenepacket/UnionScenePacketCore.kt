/*
 * Contract for fetching, reading and gating the cached scene-packet activity state, implemented by
 * UnionScenePacketCoreImpl.
 */
package com.yy.mobile.ui.scenepacket

import com.garvato.core.CoreService

interface UnionScenePacketCore : CoreService {

    fun onQueryScenePacketInfo(source: String)

    fun userCerificationIsNormal(): Boolean

    fun unionScenePacketInfo(): ScenePacketInfo?

    fun isEnable(enable: Boolean)
}
