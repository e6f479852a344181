/*
 * Bundles a token, nickname and fakeUid into one read-only value holder.
 */
package com.heytap.login.usercenter

class LoginSession(
        val token: String,

        /**
         * 当前用户昵称.
         */
        val nickName: String,

        /**
         * 用户账号的虚拟标识
         */
        val fakeUid: String)
