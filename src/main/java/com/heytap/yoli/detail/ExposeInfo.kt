/*
 * Holds one list item's exposure data, which is passed to ExposeManager.exposeItem.
 */
package com.heytap.yoli.detail

import com.heytap.mid_kit.common.exposure.realtime.ArticleInfo

class ExposeInfo {
    var id: String = ""
    var channel: String? = ""
    var info: ArticleInfo? = null
    var position = 0
}
