package com.garvato.core.moment.request

import com.yy.mobile.model.Action

import io.reactivex.Single

/**
 * Answers with a Single<Int>; callers subscribe to receive the value.
 */
class UserRequest(
    val uid: Long
) : Action<Single<Int>>
