package com.garvato.core.moment.request

import com.yy.mobile.model.Action

/**
 * Registers a view that supplies both the list and its adapter.
 */
class RegisterRequest(
    val register: MomentAdapterView
) : Action<Boolean>
