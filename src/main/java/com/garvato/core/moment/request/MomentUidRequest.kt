/*
 * A request whose uid is optional and null by default, with a Single Boolean as its result.
 */
package com.garvato.core.moment.request

import com.yy.mobile.model.ActionResult
import io.reactivex.Single

class MomentUidRequest(val uid: Long? = null) : ActionResult<Single<Boolean>>
