/*
 * Holds the compile-time string constants shared by the login code: extra keys built from
 * MAGNET_PREFIX, preference keys, action strings and permission names. Because they are const,
 * each use site gets the literal value.
 */
package com.teldafen.mobile.magnet.core.login

/**
 * 登录相关常量
 */
object LoginConstants {
    /** magnet提供的登录Prefix */
    const val MAGNET_PREFIX = "MAGNET"
    /** 匿名uid的key */
    const val UID_EXTRA_KEY = "${MAGNET_PREFIX}_UID"
    /** 续命码key */
    const val CREDIT_EXTRA_KEY = "${MAGNET_PREFIX}_CREDIT"
    /** 上述应用的唯一标识key */
    const val APP_ID_EXTRA_KEY = "${MAGNET_PREFIX}_APP_ID"
    /** 上述应用的KEY */
    const val APP_KEY_EXTRA_KEY = "${MAGNET_PREFIX}_APP_KEY"
    /** 第三方登录信息 */
    const val THIRD_PARTY_EXTRA_KEY = "${MAGNET_PREFIX}_THIRD_PARTY"
    /** 当前依赖magnet的包名 */
    const val PACKAGE_EXTRA_KEY = "${MAGNET_PREFIX}_PACKAGE"

    // sp
    const val SP_KEY_A = "magnet_a"
    /**
     * These keys are only plain strings, so two keys with the same value would read and write the
     * same stored entry.
     */
    const val SP_KEY_E = "magnet_e"
    const val SP_KEY_C = "magnet_c"
    const val SP_KEY_D = "magnet_d"
    const val SP_KEY_B = "magnet_b"
    const val SP_KEY_F = "magnet_f"

    // action
    const val ACTION_SOUTH_READY = "com.teldafen.mobile.magnet.action.SOUTH_READY"
    /**
     * Actions are matched by exact string, so the sending and receiving code must both use these
     * constants and not a copy of the value.
     */
    const val ACTION_NORTH = "com.teldafen.mobile.magnet.action.NORTH"

    const val ACTION_SOUTH_PREPARE_LOGIN = "com.teldafen.mobile.magnet.action.SOUTH_PREPARE_LOGIN"

    const val ACTION_NORTH_READY = "com.teldafen.mobile.magnet.action.NORTH_READY"

    const val ACTION_SOUTH_LOGIN = "com.teldafen.mobile.magnet.action.SOUTH_LOGIN"
    const val ACTION_SOUTH_LOGOUT = "com.teldafen.mobile.magnet.action.SOUTH_LOGOUT"


    //permission
    const val PERMISSION_AUTH_NORTH = "com.teldafen.mobile.magnet.permission.AUTH_NORTH"
    /**
     * Any check against these permission names only matches the exact same string.
     */
    const val PERMISSION_AUTH_SOUTH = "com.teldafen.mobile.magnet.permission.AUTH_SOUTH"

}
