/*
 * Holds one page of anchor video entries with an Int result and flags for load-more and last-page
 * paging.
 */
package com.garvato.core.mobilelive

import com.yy.sv.videoinfo.bean.proto.nano.AnchorBright

class AnchorVideoResult(
        val result: Int,
        val anchorVideoInfos: List<AnchorBright.AnchorVideoInfo>,
        val isLoadMore: Boolean,
        val isLastPage: Boolean
)
