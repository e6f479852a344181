package com.garvato.core.ent.v2

import com.garvato.core.ent.IEntClient

/**
 * [EntCoreV2] manager.
 * @property allEntCoreV2 Get all the [EntCoreV2] in this manager.
 */
interface EntCoreManager {

    /**
     * EntCoreManagerImpl returns a live view of its map values, so later creations and removals
     * show through.
     */
    val allEntCoreV2: Collection<EntCore>

    /**
     * Get an [EntCoreV2] with wanted service app.
     * @param app Wanted service app.
     * @return Wanted [EntCoreV2], or null if not found.
     */
    fun getEntCoreV2ByApp(app: ServiceApp): EntCore?

    /**
     * Get current service entertainment connect state.
     * @return Entertainment service connect state.
     */
    fun getSvcConnectState(): IEntClient.SvcConnectState
}
