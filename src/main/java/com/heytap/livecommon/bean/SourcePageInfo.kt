/*
 * Serializable, immutable record of a source page's module, position, slot and tracking
 * parameters.
 */
package com.heytap.livecommon.bean

import java.io.Serializable

/**
 * 来源页面信息
 *
 */
data class SourcePageInfo constructor(val pageID:String?, val from:String?, val fromID:String?, val modulePos:Int, val moduleID:String?, val position:Int, val slot:Int, val trackParam:String?): Serializable{
    /**
     * Shorter form that sets from and fromID to empty strings.
     */
    constructor(pageID: String?,modulePos:Int, moduleID:String?, position:Int, slot:Int, trackParam:String?
    ): this(pageID, "", "", modulePos, moduleID, position, slot, trackParam)
}
