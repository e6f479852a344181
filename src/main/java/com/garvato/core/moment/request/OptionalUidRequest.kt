package com.garvato.core.moment.request

import com.yy.mobile.model.Action

import io.reactivex.Single

/**
 * Null is the default, kept apart from any numeric id, including 0.
 */
class OptionalUidRequest(
    val uid: Long? = null
) : Action<Single<Boolean>>
