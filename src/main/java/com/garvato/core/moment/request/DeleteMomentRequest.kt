/*
 * Request for a uid and mid, whose result type is Unit.
 */
package com.garvato.core.moment.request

import com.yy.mobile.model.ActionResult

class DeleteMomentRequest(
    val uid: Long,
    val mid: String
) : ActionResult<Unit>
