/*
 * Runs the SMS-code login steps against AuthSDK, turning each step into an RxJava Single. Every
 * request method follows the same pattern: it generates a fresh context string, passes a listener
 * for that context to watch2, gives the returned disposable to the emitter, then sends the
 * request. The listener picks out the reply whose context matches and turns its uiAction into
 * success or an error. Each Single is subscribed on the Android main thread; if it has no result
 * within 10 seconds, it fails with LoginVerifyFailed(-1, "请求超时").
 */
package com.teldafen.mobile.magnet.southpole.repo

import android.graphics.Bitmap

import com.teldafen.mobile.magnet.core.b.MagnetLog
import com.teldafen.mobile.magnet.core.repo.LoginNextVerify
import com.teldafen.mobile.magnet.core.repo.LoginResult
import com.teldafen.mobile.magnet.core.repo.LoginVerifyFailed
import com.teldafen.mobile.magnet.core.repo.SmsLoginService
import com.teldafen.mobile.magnet.core.verify.toVerifyList
import com.yy.udbauth.AuthEvent
import com.yy.udbauth.AuthRequest
import com.yy.udbauth.AuthSDK

import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

/**
 * 手机短信验证码登录
 *
 */
class SmsAuthRepository : BaseAuthRepo(), SmsLoginService{

   override fun checkSmsUp(account: String, password: String): Single<LoginResult> {
       return Single.create<LoginResult> {
           MagnetLog.info(TAG, "checkSmsUp account = $account")
           val context = AuthSDK.generateContext()
           // The listener is attached before sendAuthRequest, so it is already watching when a
           // reply for this context arrives. Disposing the Single goes through the disposable that
           // watch2 returned.
           it.setDisposable(watch2(SouthpoleLoginRepository.ResultObserver(it, context)))
           val req = AuthRequest.CheckSmsUpReq(account, password, context).apply {
               // This timeout belongs to the request itself and is separate from the 10-second Rx
               // timeout below.
               timeout = 5
           }
           sendAuthRequest(req)
       }.subscribeOn(AndroidSchedulers.mainThread())
           .timeout(10, TimeUnit.SECONDS, Single.error(LoginVerifyFailed(-1, "请求超时")))
   }

   override fun requestSmsCode(account: String): Single<Boolean> {
        return Single.create<Boolean> {
            MagnetLog.info(TAG, "requestSmsCode account = $account")
            val context = AuthSDK.generateContext()
            it.setDisposable(watch2(SendSmsCallback(it, context)))
            val req = AuthRequest.SendSmsReq(account, null, 0, null, context)
            sendAuthRequest(req)
        }.subscribeOn(AndroidSchedulers.mainThread())
            .timeout(10, TimeUnit.SECONDS, Single.error(LoginVerifyFailed(-1, "请求超时")))
    }

    override fun refreshPicCode(account: String): Single<Bitmap> {
        return Single.create<Bitmap> {
            MagnetLog.info(TAG, "refreshPicCode account = $account")
            val context = AuthSDK.generateContext()
            it.setDisposable(watch2(RefreshPicCallback(it, context)))
            val req = AuthRequest.RefreshPicReq(account, context)
            sendAuthRequest(req)
        }.subscribeOn(AndroidSchedulers.mainThread())
            .timeout(10, TimeUnit.SECONDS, Single.error(LoginVerifyFailed(-1, "请求超时")))
    }

   /**
    * Completes a requestSmsCode Single with the isUserExist flag from the matching SendSmsEvent.
    */
   private class SendSmsCallback(val emitter: SingleEmitter<Boolean>, val context: String) : AuthEventListener() {

       override fun onAuthEvent(evt: AuthEvent.AuthBaseEvent) {
           // An event is handled only if both its type and its context match. A SendSmsEvent with
           // another request's context is ignored, and this emitter stays pending.
           if (evt is AuthEvent.SendSmsEvent && evt.context == context) {
               when (evt.uiAction) {
                   // uiAction 0 means success. uiAction 2 becomes LoginNextVerify carrying the
                   // converted verify list. Any other value, such as 1, becomes LoginVerifyFailed
                   // with the event's errCode and description.
                   0 -> {
                       MagnetLog.info(TAG, "send sms success, isUserExist = ${evt.isUserExist}")
                       emitter.onSuccess(evt.isUserExist)
                   }
                   // 需要进一步验证
                   2 -> {
                       val verifyList = evt.nextVerifies.toVerifyList()
                       MagnetLog.error(TAG, "send sms error, next verify = $verifyList")
                       emitter.onError(LoginNextVerify(evt.description, verifyList))
                   }
                   else -> {
                       MagnetLog.error(TAG, "send sms error = ${evt.errCode}, ${evt.description}")
                       emitter.onError(LoginVerifyFailed(evt.errCode, evt.description))
                   }
               }
           }
       }

   }


    /**
     * Completes a refreshPicCode Single with the picture-code bitmap from the matching
     * RefreshPicEvent.
     */
    private class RefreshPicCallback(val emitter: SingleEmitter<Bitmap>, val context: String) : AuthEventListener() {

        override fun onAuthEvent(evt: AuthEvent.AuthBaseEvent) {
            if (evt is AuthEvent.RefreshPicEvent && evt.context == context) {
                // Only uiAction 0 returns the bitmap. Every other value becomes LoginVerifyFailed.
                when (evt.uiAction) {
                    0 -> {
                        emitter.onSuccess(evt.pictureCodeBitmap)
                    }
                    else -> {
                        emitter.onError(LoginVerifyFailed(evt.errCode, evt.description))
                    }
                }
            }
        }

    }




}
