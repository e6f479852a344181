/*
 * Event that pairs a view key with a visibility flag; its ActionResult carries Void.
 */
package com.garvato.core.plugin.events

import com.yy.mobile.model.ActionResult

class ViewVisibilityEvent(val viewKey: String, val isVisibility: Boolean): ActionResult<Void>
