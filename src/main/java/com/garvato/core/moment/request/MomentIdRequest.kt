/*
 * A request that names a uid and a mid string, with no result value.
 */
package com.garvato.core.moment.request

import com.yy.mobile.model.ActionResult

class MomentIdRequest(val uid: Long, val mid: String) : ActionResult<Unit>
