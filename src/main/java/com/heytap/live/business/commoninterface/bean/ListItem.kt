/*
 * Contract for list entries: an id, a view type and an attached parameter.
 */
package com.heytap.live.business.commoninterface.bean

interface ListItem {
    fun getId(): String?

    fun getViewType(): Int
    fun setParameters(parameters: Any?)

    fun getParameter(): Any?
}
