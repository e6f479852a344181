/*
 * Declares a login contract that takes a UserInfo2 subtype and returns the result as an RxJava
 * Single, alongside integer type codes.
 */
package com.heytap.login.server

import com.heytap.login.UserInfo2
import io.reactivex.Single

interface LoginService<T: UserInfo2> {

    fun login(userInfo: T): Single<T>

    companion object {
        const val TYPE_UNKNOWN = 0

        const val TYPE_CODE_1 = 1
        const val TYPE_CODE_2 = 2
        const val TYPE_CODE_3 = 3
        const val TYPE_CODE_4 = 4
    }
}
