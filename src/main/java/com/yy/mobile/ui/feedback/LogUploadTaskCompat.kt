/*
 * Submits user feedback in two stages. First, execute stores the FeedbackData and moves to an io
 * thread, where LogManager2 is asked to pack recent logs and images. Second, when packing
 * finishes, uploadFeedBack builds a plaintext JSON body from FeedbackNyyValue, AES-encrypts it
 * into the "nyy" field, attaches the zip if it is small enough, and submits a multipart request.
 * The response, error and progress listeners report to the stored statusListener, show toasts
 * unless callByServer is set, and delete the pack after success or failure. Listeners read the
 * single shared feedbackData field, so a later execute call changes what an upload still in flight
 * reports to.
 */
package com.yy.mobile.ui.feedback

import android.content.Context
import android.os.Build
import com.teldafen.mobile.flavor.ServiceLocator
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.http.DefaultRetryPolicy
import com.yy.mobile.http.DownloadProgress
import com.yy.mobile.http.ErrorListener
import com.yy.mobile.http.HttpManager
import com.yy.mobile.http.MultipartRequest
import com.yy.mobile.http.ProgressListener
import com.yy.mobile.http.RequestError
import com.yy.mobile.http.RequestParams
import com.yy.mobile.http.RequestParamsImpl
import com.yy.mobile.http.ResponseListener
import com.yy.mobile.http.error.NoConnectionError
import com.yy.mobile.ui.utils.ToastUtil
import com.yy.mobile.util.ChannelUtil
import com.yy.mobile.util.DontProguardClass
import com.yy.mobile.util.FileUtils
import com.yy.mobile.util.NetworkUtils2
import com.yy.mobile.util.RxUtils
import com.yy.mobile.util.StringUtils2
import com.yy.mobile.util.TelephonyUtils
import com.yy.mobile.util.json.JsonParser
import com.yy.mobile.util.log.LogCompressListener
import com.yy.mobile.util.log.LogManager2
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreManager
import com.garvato.core.CoreManagerBase
import com.garvato.core.domain.DomainManager
import com.garvato.core.ent.protos.SpdtVersion
import com.garvato.core.statistic.StatisticReporter2
import com.bratevik.base.YYSdkService
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.File

/**
 * Collects and packs the logs, then uploads them together with the user's feedback.
 */
object LogUploadTaskCompat {
    const val TAG = "feedback_LogUploadTask"

    /**
     * Builds the plaintext upload body; its toString output is what gets encrypted.
     */
    @DontProguardClass
    class FeedbackNyyValue(feedback: String, appId: String, contactInfo: String) {

        /**
         * Fallback used when the given appId is empty according to StringUtils2.empty;
         * uploadFeedBack passes this same value when feedbackData.appId is null.
         */
        internal var appId = "DEFAULT_FEEDBACK_APP_ID"
        internal var sign = ""
        internal var data = ""

        init {
            if (!StringUtils2.empty(appId)) {
                this.appId = appId
            }
            // Data is an inner class, so device and user details are read at this point, when the
            // body is built for upload.
            this.data = JsonParser.toJson(Data(feedback, contactInfo))
        }

        /**
         * appId and sign go inside quotes as they are, while data is inserted unquoted because it
         * is already JSON. For appId X this gives {"appId":"X","sign":"","data":{...}}.
         */
        override fun toString(): String {
            return "{\"appId\":\"$appId\",\"sign\":\"$sign\",\"data\":$data}"
        }

        @DontProguardClass
        internal inner class Data(feedback: String?, contactInfo: String?) {
            internal var reportType = "UFB"
            /**
             * The version name comes from whichever SpdtVersion service ServiceLocator returns for
             * the current flavor.
             */
            internal var productVer = ServiceLocator.of(SpdtVersion::class.java).feedbackVersionName(getAppContext())
            internal var uid = LoginUtil.getUid().toString()
            internal var vendor = Build.MANUFACTURER
            internal var phoneType = Build.MODEL
            internal var osVer = Build.VERSION.RELEASE
            internal var guid = TelephonyUtils.getImei(getAppContext())

            /**
             * Maps the net type codes 0, 1 and 2 to labels; any other code, for example 5, becomes
             * "unknown".
             */
            internal var networkState: String = when (YYSdkService.getNetType(getAppContext()).toInt()) {
                0 -> "wifi"
                1 -> "mobile"
                2 -> "disconnect"
                else -> "unknown"
            }
            internal var marketChannel = ChannelUtil.getChannelID(getAppContext())
            internal var serviceProvider = NetworkUtils2.getOperator(getAppContext())
            /**
             * Stays "0" when there is no cached login user info.
             */
            internal var yyId: String = "0"
            internal var feedback = ""
            internal var contactInfo = ""

            /**
             * Null feedback or contact info stays as an empty string, so the JSON gets "" instead
             * of null.
             */
            init {
                if (feedback != null) {
                    this.feedback = feedback
                }
                if (contactInfo != null) {
                    this.contactInfo = contactInfo
                }
                val userInfo = CoreManager.getUserCore().getCacheLoginUserInfo()
                if (userInfo != null) {
                    this.yyId = userInfo.yyId.toString()
                }
            }
        }
    }

    /**
     * Holds only the subscription for the log collection step; the HTTP upload is not tied to it.
     */
    private var disposable: Disposable? = null

    private const val LOG_COLLECT_TYPE = 8
    // Packed logs of this size or larger are not attached to the upload.
    private const val MAX_ZIP_SIZE = 55 * 1024 * 1024

    /**
     * Built once when the object is first used; it applies only when feedbackData.uploadUrl is
     * null.
     */
    private var DEFAULT_UPLOAD_URL = "https://${DomainManager.imobfeedbackYyCom}/userFeedbackSec"

    private const val ZIP_FILE_NAME = "logsZip.zip"

    /**
     * Latest submitted data; the upload listeners read this field rather than a per-call copy.
     */
    private var feedbackData: FeedbackData? = null

    /**
     * When callByServer is true, all toasts are suppressed, but statusListener callbacks still
     * fire. Any earlier collection subscription is disposed before a new one starts.
     */
    fun execute(feedbackData: FeedbackData, callByServer: Boolean = false) {
        this.feedbackData = feedbackData
        RxUtils.dispose(disposable)
        // The emitted value is ignored; it only moves the work onto the io scheduler.
        disposable = Observable.just(1)
            .observeOn(Schedulers.io())
            .subscribe(
                CollectLogConsumer(callByServer, feedbackData),
                CollectErrorConsumer(callByServer, feedbackData)
            )
    }

    private class CollectLogConsumer(private val callByServer: Boolean, private val feedbackData: FeedbackData) : Consumer<Int> {
        override fun accept(integer: Int) {
            // The listener is registered before collectLogBySize runs, so the compress result of
            // this run reaches this feedbackData.
            LogManager2.getInstance().setCompressListener(object : LogCompressListener {
                override fun onCompressError(errNo: Int) {
                    MLog.error(TAG, "onCompressError errNo：$errNo")
                    toast("反馈失败（1），请联系客服", callByServer)
                    feedbackData.statusListener?.onFailure(FeedbackData.FeedbackStatusListener.FailReason.CollectLogFail)
                }

                override fun onCompressFinished(packPath: String?) {
                    MLog.info(TAG, "onCompressFinished packPath：$packPath")
                    // A null pack path is treated as a collection failure and shows toast (2); no
                    // upload is made.
                    if (packPath != null) {
                        uploadFeedBack(packPath, callByServer)
                    } else {
                        toast("反馈失败（2），请联系客服", callByServer)
                        feedbackData.statusListener?.onFailure(FeedbackData.FeedbackStatusListener.FailReason.CollectLogFail)
                    }
                }
            })
            // Flushes buffered log lines so that they are included in the files being packed.
            MLog.flush()
            // Passes the current time, the collect type, the uid and the image paths (an empty
            // list when null) to be packed.
            LogManager2.getInstance().collectLogBySize(System.currentTimeMillis(), LOG_COLLECT_TYPE, LoginUtil.getUid(), feedbackData.imagePathlist ?: emptyList())
        }
    }

    /**
     * Runs when CollectLogConsumer throws on the io thread, and reports the error as
     * CollectLogFail with toast (3).
     */
    private class CollectErrorConsumer(private val callByServer: Boolean, private val feedbackData: FeedbackData) : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            MLog.error(TAG, "execute exception: ", throwable)
            toast("反馈失败（3），请联系客服", callByServer)
            feedbackData.statusListener?.onFailure(FeedbackData.FeedbackStatusListener.FailReason.CollectLogFail)
        }
    }

    private fun uploadFeedBack(compressFilePath: String, callByServer: Boolean) {
        MLog.info(TAG, "uploadFeedBack compressFilePath=$compressFilePath")
        val params = RequestParamsImpl()
        val feedback = feedbackData?.feedbackMsg ?: ""
        val appId = feedbackData?.appId ?: "DEFAULT_FEEDBACK_APP_ID"
        val contactInfo = feedbackData?.contactInfo ?: ""
        // The plaintext JSON is encrypted with AesCrypto and sent as form field "nyy".
        val unencrypt = FeedbackNyyValue(feedback, appId, contactInfo).toString()
        val aesResult = AesCrypto.encrypt(unencrypt)
        MLog.info(TAG, "AES encrypt: $aesResult")
        params.put("nyy", aesResult)
        // The zip is attached only if it exists and is under 57,671,680 bytes. A 60 MB pack is
        // skipped, and the request is still sent with "nyy" only.
        if (FileUtils.isFileExisted(compressFilePath)) {
            val zipFile = File(compressFilePath)
            val fileSize = zipFile.length()
            MLog.info(TAG, "uploadFeedBack file path = " + zipFile + ", size=" + fileSize)
            if (fileSize < MAX_ZIP_SIZE) {
                params.putFile("file", RequestParams.FileParam(zipFile, ZIP_FILE_NAME))
            }
        }

        val uploadUrl = feedbackData?.uploadUrl ?: DEFAULT_UPLOAD_URL
        val request = MultipartRequest(
            uploadUrl, params,
            UploadResponseListener(callByServer, compressFilePath),
            UploadErrorListener(callByServer, compressFilePath),
            UploadProgressListener
        )
        // Adds the device hdid from StatisticReporter2 as a request header.
        request.headers.put("hdid", CoreManagerBase.getCore(StatisticReporter2::class.java).hdid)
        // Response, error and progress callbacks are delivered on the UI thread.
        request.setRunOnUIThread(true)
        request.setRetryPolicy(DefaultRetryPolicy(2500, 3, 1.0f))
        HttpManager.instance().submitRequest(request)
    }

    /**
     * Any response string is treated as success; the body is only logged, not parsed.
     */
    private class UploadResponseListener(private val callByServer: Boolean, private val compressFilePath: String) : ResponseListener<String> {
        override fun onResponse(response: String) {
            MLog.info(TAG, "uploadFeedBack response=$response")

            // Because the try also covers onComplete, an exception thrown by the listener skips
            // both the toast and the pack deletion.
            try {
                feedbackData?.statusListener?.onComplete()

                toast("感谢您的反馈，我们会认真考虑您的意见", callByServer)
                if (FileUtils.isFileExisted(compressFilePath)) {
                    FileUtils.removeDir(compressFilePath)
                }
            } catch (e: Exception) {
                MLog.error(TAG, "uploadFeedBack remove oversize log error", e)
            }
        }
    }

    private class UploadErrorListener(private val callByServer: Boolean, private val compressFilePath: String) : ErrorListener {
        override fun onErrorResponse(requestError: RequestError) {
            MLog.info(TAG, "uploadFeedBack error:$requestError, responseData=${requestError.responseData}")
            try {
                feedbackData?.statusListener?.onFailure(FeedbackData.FeedbackStatusListener.FailReason.UploadFail)
                // A NoConnectionError gets a network message; every other error gets toast (4).
                val errorMessage = if (requestError is NoConnectionError) {
                    "网络不给力"
                } else {
                    "反馈失败（4），请联系客服"
                }
                toast(errorMessage, callByServer)
                // The pack is deleted on failure as well, so a retry must run execute again to
                // collect fresh logs.
                if (FileUtils.isFileExisted(compressFilePath)) {
                    FileUtils.removeDir(compressFilePath)
                }
            } catch (e: Exception) {
                MLog.error(TAG, "uploadFeedBack remove oversize log error", e)
            }
        }
    }

    private object UploadProgressListener : ProgressListener {
        override fun onProgress(progress: DownloadProgress) {
            MLog.info(TAG, "uploadFeedBack progress: $progress")
            // The progress value is converted with toInt before it is passed to the listener.
            feedbackData?.statusListener?.onProgressChange(progress.progress.toInt())
        }
    }

    private object ToastConsumer : Consumer<String> {
        override fun accept(message: String) {
            ToastUtil.showToast(message)
        }
    }

    // Shows the message on the main thread, unless the upload was started by the server.
    private fun toast(sentence: String, callByServer: Boolean) {
        if (!callByServer) {
            // The toast is moved to the main thread because it can be called from io-thread
            // compress callbacks.
            Observable.just(sentence)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ToastConsumer)
        }
    }

    private fun getAppContext(): Context {
        return BasicConfig.getInstance().appContext
    }
}
