/*
 * Narrows LoginService's login so it returns an RxJava Single emitting the same UserInfo2 subtype
 * it receives, and holds integer type codes.
 */
package com.heytap.login.server

import com.heytap.login.UserInfo2
import io.reactivex.Single

interface LoginHandler<T : UserInfo2> : LoginService<T> {

    override fun login(userInfo: T): Single<T>


    companion object {
        const val TYPE_UNKNOWN = 0
        const val TYPE_THREE = 3
        const val TYPE_ONE = 1
        const val TYPE_TWO = 2
        const val TYPE_FOUR = 4
    }

}
