/*
 * Only holds a nested interface reporting success or failure, without arguments.
 */
package com.heytap.live.business_module.live_room.listener

class UserSigCallbacks {

    interface UserSigCallback {
        fun getUserSigSuccess()
        fun getUserSigFail()
    }
}
