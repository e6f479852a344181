/*
 * Mutable holder for a hotspot's subscribe address, header picture and article list.
 */
package com.heytap.yoli.plugin.searchvideo.model

import com.heytap.mid_kit.common.network.pb.PbFeedList

class HotSpotData {
    var subscribeUrl: String? = null;
    var picUrl: String? = null
    var hotSpotList: List<PbFeedList.Article>? = null
}
