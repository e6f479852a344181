/*
 * Fetches, through the auth SDK, the devices on which a uid is logged in, and returns them as an
 * RxJava Single. Each call makes a fresh SDK context and registers a listener bound to that
 * context. It then sends a GetMultiLoginListReq for the configured app ids, and the listener
 * completes the Single from the matching response. The work is subscribed on the Android main
 * thread and fails with LoginInfoException(-1) after ten seconds without a result.
 */
package com.teldafen.mobile.magnet.southpole.repo

import com.teldafen.mobile.magnet.core.init.UdbConfig
import com.teldafen.mobile.magnet.core.b.MagnetLog
import com.teldafen.mobile.magnet.core.repo.LoginInfoException
import com.teldafen.mobile.magnet.core.repo.OnLineInfo
import com.teldafen.mobile.magnet.core.repo.OnLineInfoRepository
import com.teldafen.mobile.magnet.core.repo.OnlineItem
import com.yy.udbauth.AuthEvent
import com.yy.udbauth.AuthRequest
import com.yy.udbauth.AuthSDK
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

internal class OnLineInfoRepoImpl(private val udbConfig: UdbConfig):BaseAuthRepo(),
    OnLineInfoRepository {

    override fun requestOnLineLoginInfo(uid:Long): Single<OnLineInfo> {
        return Single.create<OnLineInfo> {
            val context = AuthSDK.generateContext()
            val listener = OnlineListListener(it,context)
            // setDisposable ties the Disposable returned by watch2 to this Single, so it is
            // disposed once the Single succeeds, fails or is disposed. Registering before sending
            // keeps a fast response from being missed.
            it.setDisposable(watch2(listener))
            val appIds = udbConfig.loginInfoAppid
            MagnetLog.logger.info(TAG,"GetMultiOnlineReq uid = $uid, appIds = $appIds")
            sendAuthRequest(AuthRequest.GetMultiLoginListReq(context,uid.toString(),appIds))
        }.subscribeOn(AndroidSchedulers.mainThread())
            .timeout(10,TimeUnit.SECONDS, Single.error(LoginInfoException(-1,"请求超时")))
    }

    private class OnlineListListener(
        private val emitter: SingleEmitter<OnLineInfo>,
        private val context:String
    ):AuthEventListener(){
        override fun onAuthEvent(evt: AuthEvent.AuthBaseEvent) {
            if(evt is AuthEvent.GetMultiOnlineListEvent && evt.context==context){
                val errorCode = evt.errCode
                // Entries are deduplicated by deviceInfo, keeping the first of each, so items with
                // devices A, A, B give a two-item list.
                val loginInfo = evt.onlineItems.distinctBy { it.deviceInfo }.map {
                    OnlineItem(
                        yyuid = it.yyuid,
                        serverid = it.serverid,
                        uptime = it.uptime,
                        ip = it.ip,
                        deviceInfo = it.deviceInfo,
                        clientapp = it.clientapp,
                        clientver = it.clientver
                    )
                }.let {list ->
                    OnLineInfo(list)
                }

                MagnetLog.logger.info(TAG,"GetMultiOnlineListEvent: errorCode = $errorCode, loginInfo = $loginInfo")

                // Only errCode 0 succeeds. Any other code becomes an error carrying the code and
                // the deduplicated list.
                if(errorCode==0){
                    emitter.onSuccess(loginInfo)
                }else{
                    emitter.onError(LoginInfoException(errorCode,"GetMultiOnlineList error. info = $loginInfo" ))
                }
            }
        }
    }
}
