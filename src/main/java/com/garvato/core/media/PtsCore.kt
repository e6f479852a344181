/*
 * Core service contract through which callers report an anchor's latest pts.
 */
package com.garvato.core.media

import com.garvato.core.CoreService

interface PtsCore : CoreService {

    fun updateAnchorPts(anchorUid:Long,pts: Long)
}
