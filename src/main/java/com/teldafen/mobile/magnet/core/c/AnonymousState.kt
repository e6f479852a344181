package com.teldafen.mobile.magnet.core.c

/** 携带匿名 uid 的状态基类 **/
abstract class AnonymousState: LoginState() {
    /**
     * Zero is treated as unset; states carry it across transitions.
     */
    var anonymousUid: Long = 0L
}
