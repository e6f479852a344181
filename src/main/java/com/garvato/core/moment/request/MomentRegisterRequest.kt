/*
 * A request that registers an adapter-supplying moment view and yields a Boolean.
 */
package com.garvato.core.moment.request

import com.yy.mobile.model.ActionResult

class MomentRegisterRequest(val register: MomentAdapterView) : ActionResult<Boolean>
