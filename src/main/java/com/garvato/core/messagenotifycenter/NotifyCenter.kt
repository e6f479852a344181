/*
 * Exposes one string constant, HAS_READ_ACTION, through a companion object.
 */
package com.garvato.core.messagenotifycenter

class NotifyCenter {

    companion object {
        const val HAS_READ_ACTION = "ME_IM_NOTIFY_CENTER_HAS_READ"
    }
}
