/*
 * A request keyed by uid whose result is a Single that emits an Int.
 */
package com.garvato.core.moment.request

import com.yy.mobile.model.ActionResult
import io.reactivex.Single

class MomentCountRequest(val uid: Long) : ActionResult<Single<Int>>
