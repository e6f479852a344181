package com.yy.mobile.event.tab

import com.yy.mobile.model.ActionResult

/**
 * Dispatched to YYStore to have the clipboard command looked up (YYCommandProcessor).
 */
class YYCommandEvent : ActionResult<Unit>
