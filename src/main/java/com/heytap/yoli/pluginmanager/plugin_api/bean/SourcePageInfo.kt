package com.heytap.yoli.pluginmanager.plugin_api.bean

import java.io.Serializable

/**
 * @property pageID 页id
 * @property from 来源id
 * @property fromID 来源详细信息
 * @property modulePos 模块位置
 * @property moduleID 模块id
 * @property position 卡片索引
 * @property slot 卡片下槽位索引
 *
 */
data class SourcePageInfo(
    val pageID: String?,
    val from: String?,
    var fromID: String?,
    val modulePos: Int,
    val moduleID: String?,
    val position: Int,
    val slot: Int
) : Serializable {

    /**
     * For callers without source info: from and fromID become empty strings rather than null,
     * though both fields allow null.
     */
    constructor(
        pageID: String?,
        modulePos: Int,
        moduleID: String?,
        position: Int,
        slot: Int
    ) : this(pageID, "", "", modulePos, moduleID, position, slot)
}
