/*
 * Action result pairing a view key with a visibility flag, which is read-only through isVisible.
 */
package com.garvato.core.viewtarget

import com.yy.mobile.model.ActionResult

/**
 * 通过view对应view key来决定指定view是否可见
 */
class ViewVisibilityEvent(val viewKey: String, private val visible: Boolean) : ActionResult<Void> {

    val isVisible: Boolean
        get() = visible

}
