/*
 * Request whose uid may be null, with a result type of Single of Boolean.
 */
package com.garvato.core.moment.request

import com.yy.mobile.model.ActionResult

import io.reactivex.Single

class OptionalUidRequest(
    val uid: Long? = null
) : ActionResult<Single<Boolean>>
