/*
 * Request keyed by a uid, with a result type of Single of Int.
 */
package com.garvato.core.moment.request

import com.yy.mobile.model.ActionResult

import io.reactivex.Single

class UserRequest(
    val uid: Long
) : ActionResult<Single<Int>>
