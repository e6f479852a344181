/*
 * Runs the North side of a broadcast handshake between processes that share an appid and appKey.
 * register installs a receiver that accepts only the four SOUTH_* actions, and onReceive drops any
 * intent whose appid or appKey differ before dispatching on the action. SOUTH_READY is answered
 * with a NORTH broadcast of the current uid. A SOUTH_PREPARE_LOGIN for the uid this process holds
 * makes it log out and hand its credit to the requester in NORTH_READY. SOUTH_LOGIN and
 * SOUTH_LOGOUT forward the South side's session changes to the LoginManager.
 */
package com.teldafen.mobile.magnet.core.crossprocess

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import com.teldafen.mobile.magnet.core.MagnetClient
import com.teldafen.mobile.magnet.core.b.MagnetLog
import com.teldafen.mobile.magnet.core.c.CrossProcessState
import com.teldafen.mobile.magnet.core.c.LoginStateMachine
import com.teldafen.mobile.magnet.core.init.UdbConfig
import com.teldafen.mobile.magnet.core.login.LoginConstants
import com.teldafen.mobile.magnet.core.login.LoginManager
import com.teldafen.mobile.magnet.core.repo.CombinedRepository

// Handles broadcasts from south-mode processes that share our appid and appKey.
internal class NorthPoleReceiver private constructor(
    private val magnet: MagnetClient,
    private val udbConfig: UdbConfig,
    private val loginState: LoginStateMachine,
    private val loginAnnouncer: LoginManager,
    private val repo: CombinedRepository
) : BroadcastReceiver() {
    companion object {
        private const val TAG = "Receiver"

        fun register(
            magnet: MagnetClient,
            context: Context,
            udbConfig: UdbConfig,
            loginState: LoginStateMachine,
            loginAnnouncer: LoginManager,
            repo: CombinedRepository
        ) {
            val intentFilter = IntentFilter()
            intentFilter.addAction("com.teldafen.mobile.magnet.action.SOUTH_READY")
            intentFilter.addAction("com.teldafen.mobile.magnet.action.SOUTH_PREPARE_LOGIN")
            intentFilter.addAction("com.teldafen.mobile.magnet.action.SOUTH_LOGIN")
            intentFilter.addAction("com.teldafen.mobile.magnet.action.SOUTH_LOGOUT")
            // Passing PERMISSION_AUTH_SOUTH as broadcastPermission makes Android deliver only
            // broadcasts whose sender holds that permission. The null scheduler runs onReceive on
            // the main thread.
            context.registerReceiver(
                NorthPoleReceiver(magnet, udbConfig, loginState, loginAnnouncer, repo), intentFilter,
                LoginConstants.PERMISSION_AUTH_SOUTH, null
            )
        }

        /**
         * The uid comes from loginState.currentUid. A South receiver treats a value equal to its
         * own uid as up to date, and a value of 0 or below as a logout.
         */
        fun sendAuthBroadcast(context: Context, udbConfig: UdbConfig, loginState: LoginStateMachine) {
            val intent = Intent("com.teldafen.mobile.magnet.action.NORTH").apply {
                putExtra("MAGNET_APP_ID", udbConfig.appid)
                putExtra("MAGNET_APP_KEY", udbConfig.appKey)
                putExtra("MAGNET_UID", loginState.currentUid)
                putExtra("MAGNET_PACKAGE", context.packageName)
            }
            // The broadcast is not limited to one package. Every receiver holding
            // PERMISSION_AUTH_NORTH gets it and checks appid and appKey itself.
            context.sendBroadcast(intent, LoginConstants.PERMISSION_AUTH_NORTH)
            MagnetLog.logger.info(TAG, "sendBroadcast NORTH_AUTH_ACTION")
        }

        fun sendReadyBroadcast(
            context: Context,
            targetPackage: String,
            udbConfig: UdbConfig,
            uid: Long,
            credit: String,
            thirdParty: String
        ) {
            val intent = Intent("com.teldafen.mobile.magnet.action.NORTH_READY").apply {
                putExtra("MAGNET_APP_ID", udbConfig.appid)
                putExtra("MAGNET_APP_KEY", udbConfig.appKey)
                putExtra("MAGNET_UID", uid)
                putExtra("MAGNET_CREDIT", credit)
                putExtra("MAGNET_THIRD_PARTY", thirdParty)
                // Unlike the other broadcasts, MAGNET_PACKAGE here names the recipient rather than
                // the sender. A South receiver ignores NORTH_READY unless this value equals its
                // own packageName.
                putExtra("MAGNET_PACKAGE", targetPackage)
            }
            context.sendBroadcast(intent, LoginConstants.PERMISSION_AUTH_NORTH)
            MagnetLog.logger.info(TAG, "sendBroadcast NORTH_READY_ACTION")
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        when {
            context == null || intent == null -> {
            }
            else -> {
                val appId = intent.getStringExtra("MAGNET_APP_ID")
                val appKey = intent.getStringExtra("MAGNET_APP_KEY")
                // A missing extra reads as null, which fails this check unless the configured
                // value is also null.
                when (appId == udbConfig.appid && appKey == udbConfig.appKey) {
                    false -> {
                        MagnetLog.logger.info(
                            TAG,
                            "receive SOUTH_ACTION, but the target appid = $appId" +
                                    ", and our appid = ${udbConfig.appid}."
                        )
                    }
                    true -> {
                        // If the sender omitted MAGNET_PACKAGE, "[unknown]" is used in the log
                        // lines. Under SOUTH_PREPARE_LOGIN it also becomes the NORTH_READY target.
                        val pkg = intent.getStringExtra("MAGNET_PACKAGE") ?: "[unknown]"
                        when (intent.action) {
                            "com.teldafen.mobile.magnet.action.SOUTH_READY" -> {
                                MagnetLog.logger.info(TAG, "receive SOUTH_READY_ACTION from $pkg")
                                sendAuthBroadcast(context, udbConfig, loginState)
                            }
                            "com.teldafen.mobile.magnet.action.SOUTH_PREPARE_LOGIN" -> {
                                // A missing uid extra reads as 0. The handover happens only when
                                // the requested uid is the one this process holds. For example,
                                // target 42 with selfUid 42 proceeds, while target 42 with selfUid
                                // 7 is only logged.
                                val uid = intent.getLongExtra("MAGNET_UID", 0)
                                val selfUid = magnet.getUid()
                                MagnetLog.logger.info(
                                    TAG,
                                    "receive SOUTH_PREPARE_LOGIN_ACTION from $pkg, targetUid = $uid, selfUid = $selfUid"
                                )
                                if (selfUid == uid) {
                                    // Credit and third-party info are read before repo.logout(),
                                    // so the broadcast carries the values held before logout.
                                    val lastCredit = loginState.lastCredit
                                    val thirdPartyInfo = loginState.thirdPartyInfo
                                    repo.logout()
                                    sendReadyBroadcast(context, pkg, udbConfig, selfUid, lastCredit, thirdPartyInfo)
                                }
                            }
                            "com.teldafen.mobile.magnet.action.SOUTH_LOGIN" -> {
                                MagnetLog.logger.info(TAG, "receive SOUTH_LOGIN_ACTION from $pkg")
                                val uid = intent.getLongExtra("MAGNET_UID", 0)
                                loginAnnouncer.onCrossProcessLogin(uid)
                            }
                            "com.teldafen.mobile.magnet.action.SOUTH_LOGOUT" -> {
                                MagnetLog.logger.info(TAG, "receive SOUTH_LOGOUT_ACTION from $pkg")
                                // The logout is forwarded only while the state machine is in a
                                // CrossProcessState. In any other state the South logout is just
                                // logged.
                                if (loginState.currentState is CrossProcessState) {
                                    loginAnnouncer.onLogout()
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
