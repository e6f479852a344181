/*
 * Shared string keys; USER_TASK_SUBBIZ and FANS_SUBBIZ decide how MedalCoreImpl caches an incoming
 * medal.
 */
package com.yy.mobile.medal

class MedalConstants {
    companion object {
        const val USER_TASK_SUBBIZ = "userTask"
        const val FANS_SUBBIZ = "fansSubbiz"
        const val PUBLIC_CHAT_PENETRATE_MEDALS_BIZ = "PublicChatPenetrateMedals"
    }
}
