package com.yy.mobile.bizmodel.accesstoken

/**
 * The third-party (union host) account settings of a flavour; each flavour's subclass gives the
 * values and ServiceLocator hands out the one of the running flavour.
 */
abstract class UnionLoginInfo {
    /** Whether the app signs in through the host by itself. */
    abstract val enableAutoLogin: Boolean

    /** The app key at the host's open platform, sent as app_id when tokens are refreshed. */
    abstract val thirdPartyAppkey: String

    abstract val source: String

    abstract val subSource: String

    /** Whether tokens come from the host's test servers. */
    open val isTestEnv: Boolean = false
}
