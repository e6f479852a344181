/*
 * A closed set of login error codes: fixed objects for 10, 12 and 13, and CustomErrorCode for any
 * other number.
 */
package com.teldafen.mobile.magnet.core.repo

sealed class LoginErrorCode(open val code: Int) {

    /**
     * 客户端主动调用退出登录接口
     */
    object ErrorCode10 : LoginErrorCode(code = 10)


    object ErrorCode12 : LoginErrorCode(code = 12)

    /**
     * 再另一处客户端登录，被服务端踢出
     */
    object ErrorCode13 : LoginErrorCode(code = 13)

    class CustomErrorCode(override val code: Int) : LoginErrorCode(code)

}
