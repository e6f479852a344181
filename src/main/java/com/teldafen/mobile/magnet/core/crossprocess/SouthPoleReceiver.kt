/*
 * Runs the South side of the handshake. A South process announces itself with SOUTH_READY, and the
 * North replies with NORTH carrying its uid. If that uid differs from ours, the South either logs
 * out (uid 0 or below) or requests a handover with SOUTH_PREPARE_LOGIN. The North then answers
 * with NORTH_READY, carrying uid, credit and third-party info addressed to our package, and
 * onReceive turns that into a credit login. sendLoginBroadcast and sendLogoutBroadcast report this
 * side's own session changes back to the North.
 */
package com.teldafen.mobile.magnet.core.crossprocess

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import com.teldafen.mobile.magnet.core.MagnetClient
import com.teldafen.mobile.magnet.core.b.MagnetLog
import com.teldafen.mobile.magnet.core.c.LoginStateMachine
import com.teldafen.mobile.magnet.core.init.UdbConfig
import com.teldafen.mobile.magnet.core.login.AuthCallback
import com.teldafen.mobile.magnet.core.login.AuthClient
import com.teldafen.mobile.magnet.core.login.LoginConstants

// Handles broadcasts from the north-mode process that shares our appid and appKey.
internal class SouthPoleReceiver private constructor(
    private val magnet: MagnetClient,
    private val udbConfig: UdbConfig,
    private val client: AuthClient,
    private val loginState: LoginStateMachine
) : BroadcastReceiver() {
    companion object {
        private const val TAG = "Receiver"

        fun register(
            magnet: MagnetClient,
            context: Context,
            udbConfig: UdbConfig,
            client: AuthClient,
            loginState: LoginStateMachine
        ) {
            val intentFilter = IntentFilter()
            intentFilter.addAction("com.teldafen.mobile.magnet.action.NORTH")
            intentFilter.addAction("com.teldafen.mobile.magnet.action.NORTH_READY")
            // Only senders holding PERMISSION_AUTH_NORTH are delivered, and the null scheduler
            // makes onReceive run on the main thread.
            context.registerReceiver(
                SouthPoleReceiver(magnet, udbConfig, client, loginState), intentFilter,
                LoginConstants.PERMISSION_AUTH_NORTH, null
            )
        }

        /**
         * Every outgoing South broadcast requires receivers to hold PERMISSION_AUTH_SOUTH. Each
         * one carries appid and appKey, which NorthPoleReceiver checks before acting.
         */
        fun sendReadyBroadcast(context: Context, udbConfig: UdbConfig) {
            val intent = Intent("com.teldafen.mobile.magnet.action.SOUTH_READY").apply {
                putExtra("MAGNET_APP_ID", udbConfig.appid)
                putExtra("MAGNET_APP_KEY", udbConfig.appKey)
                putExtra("MAGNET_PACKAGE", context.packageName)
            }
            context.sendBroadcast(intent, LoginConstants.PERMISSION_AUTH_SOUTH)
            MagnetLog.logger.info(TAG, "sendReadyBroadcast SOUTH_READY_ACTION")
        }

        /**
         * Asks the North side to give up its session. The North acts only if uid equals its own
         * uid, and then replies with NORTH_READY addressed to this packageName.
         */
        fun sendPrepareLoginBroadcast(context: Context, udbConfig: UdbConfig, uid: Long) {
            val intent = Intent("com.teldafen.mobile.magnet.action.SOUTH_PREPARE_LOGIN").apply {
                putExtra("MAGNET_APP_ID", udbConfig.appid)
                putExtra("MAGNET_APP_KEY", udbConfig.appKey)
                putExtra("MAGNET_UID", uid)
                putExtra("MAGNET_PACKAGE", context.packageName)
            }
            context.sendBroadcast(intent, LoginConstants.PERMISSION_AUTH_SOUTH)
            MagnetLog.logger.info(TAG, "sendReadyBroadcast SOUTH_PREPARE_LOGIN_ACTION")
        }

        /**
         * The North side passes the uid straight to LoginManager.onCrossProcessLogin without
         * comparing it to its own.
         */
        fun sendLoginBroadcast(context: Context, udbConfig: UdbConfig, uid: Long) {
            val intent = Intent("com.teldafen.mobile.magnet.action.SOUTH_LOGIN").apply {
                putExtra("MAGNET_APP_ID", udbConfig.appid)
                putExtra("MAGNET_APP_KEY", udbConfig.appKey)
                putExtra("MAGNET_UID", uid)
                putExtra("MAGNET_PACKAGE", context.packageName)
            }
            context.sendBroadcast(intent, LoginConstants.PERMISSION_AUTH_SOUTH)
            MagnetLog.logger.info(TAG, "sendLoginBroadcast SOUTH_LOGIN_ACTION")
        }

        /**
         * No uid is sent. The North side forwards the logout only if its state machine is in a
         * CrossProcessState.
         */
        fun sendLogoutBroadcast(context: Context, udbConfig: UdbConfig) {
            val intent = Intent("com.teldafen.mobile.magnet.action.SOUTH_LOGOUT").apply {
                putExtra("MAGNET_APP_ID", udbConfig.appid)
                putExtra("MAGNET_APP_KEY", udbConfig.appKey)
                putExtra("MAGNET_PACKAGE", context.packageName)
            }
            context.sendBroadcast(intent, LoginConstants.PERMISSION_AUTH_SOUTH)
            MagnetLog.logger.info(TAG, "sendLogoutBroadcast SOUTH_LOGOUT_ACTION")
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        when {
            context == null || intent == null -> {
            }
            else -> {
                val appId = intent.getStringExtra("MAGNET_APP_ID")
                val appKey = intent.getStringExtra("MAGNET_APP_KEY")
                when {
                    // Mismatched credentials are only logged. The uid, credit and package extras
                    // are never read for them.
                    appId != udbConfig.appid || appKey != udbConfig.appKey -> {
                        MagnetLog.logger.info(
                            TAG,
                            "receive NORTH_AUTH_ACTION, but the target appid = $appId" +
                                    ", and our appid = ${udbConfig.appid}"
                        )
                    }
                    else -> {
                        when (intent.action) {
                            "com.teldafen.mobile.magnet.action.NORTH" -> {
                                val uid = intent.getLongExtra("MAGNET_UID", 0)
                                when {
                                    // A missing uid reads as 0. Take our uid as 5: a NORTH uid of
                                    // 5 is logged as up to date, a uid of 0 logs this process out,
                                    // and a uid of 9 sends SOUTH_PREPARE_LOGIN for 9.
                                    magnet.getUid() == uid -> {
                                        MagnetLog.logger.info(
                                            TAG,
                                            "receive NORTH_AUTH_ACTION, and the current state is up-to-date. uid = $uid."
                                        )
                                    }
                                    else -> {
                                        // Unlike in the NORTH_READY branch, a missing package here
                                        // affects only the log line.
                                        val pkg = intent.getStringExtra("MAGNET_PACKAGE") ?: "[unknown]"
                                        MagnetLog.logger.info(TAG, "receive NORTH_AUTH_ACTION from $pkg, uid = $uid")
                                        when (uid <= 0) {
                                            true -> client.logout()
                                            else -> {
                                                sendPrepareLoginBroadcast(context, udbConfig, uid)
                                            }
                                        }
                                    }
                                }
                            }
                            "com.teldafen.mobile.magnet.action.NORTH_READY" -> {
                                val uid = intent.getLongExtra("MAGNET_UID", 0)
                                val credit = intent.getStringExtra("MAGNET_CREDIT")
                                val thirdPartyInfo = intent.getStringExtra("MAGNET_THIRD_PARTY")
                                val pkg = intent.getStringExtra("MAGNET_PACKAGE")
                                MagnetLog.logger.info(TAG, "receive NORTH_READY_ACTION to $pkg, uid = $uid")
                                // NORTH_READY reaches every holder of the permission, so this
                                // match keeps only the reply addressed to this package. A null pkg
                                // never matches, because packageName is non-null.
                                when (context.packageName) {
                                    pkg -> when {
                                        // With a positive uid but no credit, neither branch runs
                                        // and nothing further happens.
                                        uid <= 0 -> {
                                            client.logout()
                                        }
                                        credit != null -> {
                                            if (thirdPartyInfo != null) {
                                                // This is set before creditLogin is called. A null
                                                // value leaves the stored info unchanged.
                                                loginState.thirdPartyInfo = thirdPartyInfo
                                            }
                                            // This creditLogin takes the handed-over uid and
                                            // credit, unlike the argument-less auto-login in
                                            // CrossProcessSetup.
                                            client.creditLogin(uid, credit, object : AuthCallback {})
                                        }
                                    }
                                    else -> {
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
