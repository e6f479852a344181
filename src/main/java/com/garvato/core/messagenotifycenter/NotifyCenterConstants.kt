/*
 * Holds the action string for the notify center's has-read signal.
 */
package com.garvato.core.messagenotifycenter

class NotifyCenterConstants {

    companion object {
        const val ACTION_HAS_READ = "ME_IM_NOTIFY_CENTER_HAS_READ"
    }
}
