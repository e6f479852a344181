/*
 * Provides the MagnetClient as one shared object, backed by AuthSDK. Ticket and web-token lookups
 * delegate to AuthSDK and turn null into an empty string. createClient initialises AuthSDK once
 * and builds one LoginManager. It then configures and starts the signal SDK with a login watcher
 * that feeds that manager, and wires the repositories and an authorizer into a LoginAuthClient.
 * The same manager, state machine, listeners and repository go on to cross-process setup before
 * the client is returned.
 */
package com.teldafen.mobile.magnet.southpole

import android.app.Application
import com.teldafen.mobile.magnet.core.MagnetClient
import com.teldafen.mobile.magnet.core.a.AuthFlow
import com.teldafen.mobile.magnet.core.c.LoginStateMachine
import com.teldafen.mobile.magnet.core.crossprocess.CrossProcessSetup
import com.teldafen.mobile.magnet.core.init.CrossProcessMode
import com.teldafen.mobile.magnet.core.init.ThirdPartyConfig
import com.teldafen.mobile.magnet.core.init.UdbConfig
import com.teldafen.mobile.magnet.core.login.AuthClient
import com.teldafen.mobile.magnet.core.login.LoginAuthClient
import com.teldafen.mobile.magnet.core.login.LoginListener
import com.teldafen.mobile.magnet.core.login.LoginManager
import com.teldafen.mobile.magnet.southpole.auth.SouthRelayAuthorizer
import com.teldafen.mobile.magnet.southpole.callback.LoginCallbackAdapter
import com.teldafen.mobile.magnet.southpole.repo.CompositeLoginRepo
import com.teldafen.mobile.magnet.southpole.repo.OnLineInfoRepoImpl
import com.teldafen.mobile.magnet.southpole.repo.SmsAuthRepository
import com.teldafen.mobile.magnet.southpole.repo.SouthpoleLoginRepository
import com.yy.udbauth.AuthSDK
import com.bratevik.message.ProtoConstants
import com.bratevik.message.SignalManager
import java.io.File

object Magnet : MagnetClient() {
    override fun insertVerifyAppid(appid: String) {
        AuthSDK.insertVerifyAppid(appid)
    }

    override fun getTicket(appid: String): String {
        return AuthSDK.getToken(appid) ?: ""
    }

    override fun getWebToken(): String {
        return AuthSDK.getWebToken() ?: ""
    }

    override fun createClient(
        application: Application,
        enableBiz: Boolean,
        appName: String,
        crossProcessMode: CrossProcessMode,
        udbConfig: UdbConfig,
        thirdPartyConfig: ThirdPartyConfig,
        stateListeners: MutableList<LoginListener>,
        loginState: LoginStateMachine
    ): AuthClient {
        // Init runs only when the SDK is not yet set up, so a later call keeps the first appid and
        // key and registers no new verify appids.
        if (!AuthSDK.initOK()) {
            AuthSDK.init(
                application,
                udbConfig.appid,
                udbConfig.appKey,
                "0",
                true,
                "0"
            )
            udbConfig.verifyAppid.forEach {
                AuthSDK.insertVerifyAppid(it)
            }
            // The main appid is also registered as a verify appid, after the configured list.
            AuthSDK.insertVerifyAppid(udbConfig.appid)
        }

        // The signal login watcher, the auth client and cross-process setup all share this
        // manager.
        val loginManager = LoginManager(
            "Announcer",
            loginState,
            stateListeners
        )

        // Native library directory handed to the proto SDK
        val path = "${application.filesDir.parentFile.absolutePath}${File.separator}lib/"
        // The buffer carries the app name, version and library path into the signal SDK's init.
        val protoBuffer = ProtoConstants.ProtoBuffer()
        protoBuffer.headerBytes = appName.toByteArray()
        // appVersion can return null, leaving bodyBytes null.
        protoBuffer.bodyBytes = appVersion(application)?.toByteArray()
        protoBuffer.payload = null
        protoBuffer.extraBytes = path.toByteArray()
        protoBuffer.extraMap.put(1, "4095".toByteArray())
        protoBuffer.extraMap.put(2, "4092".toByteArray())
        SignalManager.instance().init(application, protoBuffer)
        // Login events from the signal SDK reach the shared LoginManager through this adapter,
        // which is attached after init.
        SignalManager.instance().login.watch(LoginCallbackAdapter(loginManager))

        // Combines three repositories into one, which goes to both the auth client and
        // cross-process setup.
        val loginAccountRepo = CompositeLoginRepo(
            SouthpoleLoginRepository(),
            OnLineInfoRepoImpl(udbConfig),
            SmsAuthRepository()
        )
        val authClient: AuthClient = LoginAuthClient(
            this,
            loginState,
            thirdPartyConfig,
            loginAccountRepo,
            loginManager,
            SouthRelayAuthorizer(
                application,
                udbConfig
            )
        )
        // Runs before the client is returned, with the same state objects that the client holds.
        CrossProcessSetup.execute(crossProcessMode, this, application, udbConfig, authClient, loginState, stateListeners, loginManager, loginAccountRepo, enableBiz)
        return authClient
    }
}
