/*
 * Request carrying a MomentAdapterView to register, with a Boolean result type.
 */
package com.garvato.core.moment.request

import com.yy.mobile.model.ActionResult

class RegisterRequest(
    val register: MomentAdapterView
) : ActionResult<Boolean>
