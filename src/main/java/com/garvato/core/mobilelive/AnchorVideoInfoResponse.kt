/*
 * Holds one page of anchor video entries, with a result code and flags for load-more and last
 * page.
 */
package com.garvato.core.mobilelive

import com.yy.sv.videoinfo.bean.proto.nano.AnchorBright

class AnchorVideoInfoResponse(
    val result: Int,
    val anchorVideoInfos: List<AnchorBright.AnchorVideoInfo>,
    val isLoadMore: Boolean,
    val isLastPage: Boolean
)
