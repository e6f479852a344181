package com.garvato.core.moment.request

import com.yy.mobile.model.Action

/**
 * Identifies the moment by owner uid together with its string mid.
 */
class DeleteMomentRequest(
    val uid: Long,
    val mid: String
) : Action<Unit>
