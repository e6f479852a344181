/*
 * Shows in-app push messages while the app is in use. Each message enters processMessage, either
 * fresh or replayed from saved local data, and expired ones are dropped. The rest are posted to
 * the main thread, where PushDispatchTask chooses one of three presenters by style: a top popup
 * with a prefetched icon, a plain alert dialog, or a big-image dialog. The flags mainResumed and
 * checkedFirstTab gate only the popup, while pendingMessage holds a dialog message that was
 * deferred in landscape until the component callback sees portrait. Every shown window locks
 * orientation on a RotatableActivity and posts true to "event_search_tip_isshowpush", then unlocks
 * and posts false on dismiss.
 */
package com.heytap.yoli.push.apppush

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.app.NotificationManager
import android.content.ComponentCallbacks
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.heytap.browser.common.log.CommonLog
import com.heytap.mid_kit.common.LiveDataBus
import com.heytap.mid_kit.common.base.RotatableActivity
import com.heytap.mid_kit.common.bean.AppPushStyle
import com.heytap.mid_kit.common.bean.VideoPushMessage
import com.heytap.mid_kit.common.exposure.realtime.AppStateListener
import com.heytap.mid_kit.common.image.ImageLoader2
import com.heytap.mid_kit.common.observer.AppStateObserver
import com.heytap.mid_kit.common.utils.DisplayUtils2
import com.heytap.mid_kit.common.utils.MiscUtils
import com.heytap.mid_kit.common.utils.ProcessHelper
import com.heytap.mid_kit.common.utils.StringUtils
import com.heytap.mid_kit.common.view.PrivacyViewHelper
import com.heytap.mid_kit.common.view.swip.SwipeBackActivity
import com.heytap.mid_kit.common.view.widget.KeepRatioImageView
import com.heytap.nearx.uikit.widget.dialog.AlertDialog
import com.heytap.struct.webservice.executor.AppExecutors
import com.heytap.yoli.App
import com.heytap.yoli.R
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.yoli.push.MCSBridgeActivity
import com.heytap.yoli.push.PushStateEntity
import com.heytap.yoli.push.PushStatistics
import com.heytap.yoli.push.strategy.PushConfigManager

import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.jvm.JvmStatic

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * A Kotlin object is a lazily created singleton, so the init block below runs once, on first
 * access, and registers this instance as an app state listener.
 */
object AppPushMessageManager : LifecycleObserver, AppStateListener {
    const val TAG = "Push-AppPushMessage"

    const val APP_PUSH_RECEIVED_ACTION = "app_push_received"
    const val KEY_DATA = "data"
    /**
     * Starts true and is changed only by setFirstTabChecked; only ShowPushWindowTask reads it.
     */
    private var checkedFirstTab = true
    /**
     * Starts false, so no popup can appear until an ON_RESUME event reaches onResume; ON_PAUSE
     * sets it back to false.
     */
    private var mainResumed = false
    /**
     * Holds a single message, so a second deferred dialog overwrites the first. Only
     * showNormalWindow and BigImagePushCallback set it; a popup refused in landscape is not kept
     * here.
     */
    private var pendingMessage: VideoPushMessage? = null
    /**
     * A weak reference, so this long-lived object does not keep a dismissed popup, and through it
     * its activity, reachable; only the most recent popup is tracked.
     */
    private var weakPopupWindow: WeakReference<PopupWindow>? = null
    // 检查本地是否有应用内推送的任务
    private val localDataIsChecking = AtomicBoolean(false)

    /**
     * Registered on the application context, so it sees rotations from any activity and replays
     * the deferred message through processMessage, which checks expiry and dispatches by style
     * again.
     */
    private val componentCallback: ComponentCallbacks = object : ComponentCallbacks {
        override fun onConfigurationChanged(newConfig: Configuration) {
            if (newConfig?.orientation == Configuration.ORIENTATION_PORTRAIT) {
                pendingMessage?.let {
                    // 竖屏后，显示待显示的弹窗
                    processMessage(it, fromPending = true)
                    pendingMessage = null
                }
            }
        }

        // Required by ComponentCallbacks; nothing is done on low memory.
        override fun onLowMemory() {
        }
    }

    /**
     * If the app context is null at first access, the rotation callback is never registered, and
     * pending messages are then never replayed.
     */
    init {
        AppContextHolder.getInstance().appContext?.registerComponentCallbacks(componentCallback)
        AppStateObserver.registerCallback(this)
    }

    /**
     * 处理app推送的信息
     */
    fun processMessage(
        msg: VideoPushMessage,
        fromLocal: Boolean = false,
        fromPending: Boolean = false
    ) {
        CommonLog.v(
            TAG,
            "processMessage.fromPending:$fromPending,fromLocal:$fromLocal,msg:$msg"
        )
        // Runs before any UI work, so local and pending replays are also dropped once their
        // expiredTime has passed.
        if (PushConfigManager.isOutOfDatePush(msg.expiredTime)) {
            CommonLog.v(TAG, "processMessage.expired push")
            return
        }
        // Windows and dialogs must be built on the main thread; fromLocal and fromPending only
        // reach the log above.
        AppExecutors.runOnMainThread(PushDispatchTask(msg))
    }

    /**
     * With a non-empty largeIcon, the popup waits for the icon to be in the bitmap cache and is
     * never shown if the fetch fails, because ImagePrefetchCallback runs the task only on success.
     * With an empty icon it runs at once.
     */
    internal fun showPushWindow(msg: VideoPushMessage) {
        CommonLog.v(TAG, "showPushWindow.msg:$msg")
        val app: App? = AppContextHolder.getInstance().appContext as? App
        val runnable = ShowPushWindowTask(msg)
        if (StringUtils.isNonEmpty(msg.largeIcon)) {
            ImageLoader2.getInstance(app)
                .prefetchToBitmapCache(
                    msg.largeIcon,
                    true,
                    ImagePrefetchCallback(runnable)
                )
        } else {
            runnable.run()
        }
    }

    @SuppressLint("InflateParams")
    internal fun showImageWindow(msg: VideoPushMessage) {
        // Always prefetches appPushImageUrl; the dialog is built in BigImagePushCallback, and only
        // after a successful fetch.
        CommonLog.v(TAG, "showImageWindow.msg:$msg")
        val app: App? = AppContextHolder.getInstance().appContext as? App
        ImageLoader2.getInstance(app)
            .prefetchToBitmapCache(
                msg.appPushImageUrl,
                true,
                BigImagePushCallback(app, msg)
            )
    }

    /**
     * 直接显示alterDialog
     */
    internal fun showNormalWindow(msg: VideoPushMessage) {
        CommonLog.v(TAG, "showNormalWindow.msg:$msg")
        val app: App? = AppContextHolder.getInstance().appContext as? App
        // Without a focused activity nothing is shown. The message is deferred only when the
        // activity is both landscape and resumed; a landscape activity that is not resumed still
        // gets the dialog.
        app?.getCurrentFocusedActivity()?.let {
            if (it.resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT
                && it.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
            ) {
                // 不是竖屏且处于前台Activity，暂放到pendingMessage里，当竖屏后再create
                CommonLog.v(TAG, "showNormalWindow.return pending it")
                pendingMessage = msg
                return
            }
            val builder: AlertDialog.Builder = AlertDialog.Builder(it)
            // "View" opens the deep link, which records the click statistic.
            builder.setPositiveButton(R.string.view) { dialog, _ ->
                openDeepLink(it, msg)
                dialog.dismiss()
            }
            builder.setNegativeButton(R.string.ignore) { dialog, _ ->
                PushStatistics.stateAppPushCancel(
                    PushStateEntity.convertFromPushMessage(
                        msg
                    )
                )
                dialog.dismiss()
            }
            // A back press cancels the dialog, and that counts as a cancel statistic. Touch
            // outside is disabled below, so it cannot cancel.
            builder.setOnCancelListener {
                PushStatistics.stateAppPushCancel(
                    PushStateEntity.convertFromPushMessage(
                        msg
                    )
                )
            }
            builder.setTitle(msg.title)
            builder.setMessage(msg.content)
            val dialog = builder.create()
            dialog.setCanceledOnTouchOutside(false)
            // Runs on every dismissal path (view, ignore, back), so the orientation lock and the
            // bus flag are always released.
            dialog.setOnDismissListener { _ ->
                (it as? RotatableActivity)?.setLockOrientation(false)
                LiveDataBus.get().with("event_search_tip_isshowpush").postValue(false)
            }
            (it as? RotatableActivity)?.setLockOrientation(true)
            dialog.show()
            PushStatistics.stateAppPushShow(
                PushStateEntity.convertFromPushMessage(
                    msg
                )
            )
            LiveDataBus.get().with("event_search_tip_isshowpush").postValue(true)
            PrivacyViewHelper.reviseDialogButtonColor(dialog)
        }
    }

    /**
     * Drops the message unless the App instance exists and the main process is in the foreground;
     * a style matching none of the three checks is ignored without a log.
     */
    private class PushDispatchTask internal constructor(private val msg: VideoPushMessage) :
        java.lang.Runnable {
        override fun run() {
            val app: App? = AppContextHolder.getInstance().appContext as? App
            if (app != null && ProcessHelper.isMainProcessForeground(app)
            ) {
                val pushStyle = msg.appPushStyle
                // 图片+文字样式
                if (pushStyle == AppPushStyle.IMAGE_RIGHT_SMALL.style) {
                    showPushWindow(msg)
                    return
                }
                // 普通文字dialog样式
                if (pushStyle == AppPushStyle.PLAIN_TEXT_DIALOG.style) {
                    showNormalWindow(msg)
                    return
                }
                // 大图样式
                if (pushStyle == AppPushStyle.BIG_IMAGE.style) {
                    showImageWindow(msg)
                    return
                }
            }
        }

    }

    /**
     * On failure the wrapped task is simply not run, so nothing is retried or logged here.
     */
    private class ImagePrefetchCallback internal constructor(private val runnable: java.lang.Runnable) :
        ImageLoader2.FetchCallback {
        override fun onFetchComplete(imageUri: String?, isSuccess: Boolean, message: String?) {
            if (isSuccess) {
                runnable.run()
            }
        }

    }

    private class ShowPushWindowTask internal constructor(private val msg: VideoPushMessage) :
        java.lang.Runnable {
        override fun run() {
            // For example, after ON_PAUSE or after setFirstTabChecked(false) this falls through to
            // the log at the end, and the popup is lost rather than deferred.
            if (mainResumed && checkedFirstTab) {
                val app = AppContextHolder.getInstance().appContext as? App
                app?.getCurrentFocusedActivity()?.let {
                    // Unlike the two dialog styles, a landscape resumed activity makes the popup
                    // return without saving it to pendingMessage.
                    if (it.resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT
                        && it.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
                    ) {
                        // 不是竖屏且处于前台Activity，暂不显示
                        CommonLog.v(TAG, "showPushWindow.return pending it")
                        return
                    }
                    val popupWindow = PopupWindow()
                    // When the activity's window token is not usable, the popup created above is
                    // never shown and the message is only logged.
                    if (!MiscUtils.isTokenEnabled(it)) {
                        CommonLog.v(
                            TAG,
                            "showPushWindow.return pending token disabled.acc:${it::class.java}"
                        )
                    } else {
                        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                        val pushPopView = PushPopView(it)
                        pushPopView.bindTitle(msg)
                        // A head click opens the deep link; any other close records a cancel. Both
                        // paths turn swipe-back on again, which is turned off below while the
                        // popup is visible.
                        pushPopView.dismissCallback =
                            cb@{ context, clickHead ->
                                (context as? SwipeBackActivity)?.setSwipeBackEnable(true)
                                popupWindow.dismiss()
                                if (!clickHead) {
                                    PushStatistics.stateAppPushCancel(
                                        PushStateEntity.convertFromPushMessage(
                                            msg
                                        )
                                    )
                                    return@cb
                                }
                                openDeepLink(it, msg)
                            }
                        popupWindow.setContentView(pushPopView)
                        popupWindow.width = ViewGroup.LayoutParams.MATCH_PARENT
                        popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        // A non-focusable popup that does not take outside touches leaves input
                        // with the activity underneath.
                        popupWindow.isFocusable = false
                        popupWindow.isOutsideTouchable = false
                        val contentView =
                            it.findViewById<View>(android.R.id.content)!!
                        // Anchored on the parent of android.R.id.content at the top with zero
                        // offsets, so it spans the top edge above the activity content.
                        popupWindow.showAtLocation(contentView.parent as View, Gravity.TOP, 0, 0)
                        PushStatistics.stateAppPushShow(
                            PushStateEntity.convertFromPushMessage(
                                msg
                            )
                        )
                        // Stored so that dismissPushWindow can close this popup on pause or on a
                        // tab change.
                        weakPopupWindow = WeakReference(popupWindow)
                        // Set after showAtLocation but still fires on any later dismiss, including
                        // one from dismissPushWindow.
                        popupWindow.setOnDismissListener {
                            (it as? RotatableActivity)?.setLockOrientation(false)
                            LiveDataBus.get().with("event_search_tip_isshowpush")
                                .postValue(false)
                        }
                        (it as? RotatableActivity)?.setLockOrientation(true)
                        LiveDataBus.get().with("event_search_tip_isshowpush")
                            .postValue(true)
                        (it as? SwipeBackActivity)?.setSwipeBackEnable(false)
                    }
                    return
                }
                return
            }
            CommonLog.i(
                TAG,
                "IMAGE_RIGHT_SMALL check failed.isMainResumed:$mainResumed," +
                        "isCheckedFirstTab=$checkedFirstTab"
            )
        }


    }

    /**
     * Runs after the big image fetch completes. It defers to pendingMessage under the same
     * landscape-and-resumed rule as showNormalWindow.
     */
    private class BigImagePushCallback internal constructor(
        private val app: App?,
        private val msg: VideoPushMessage
    ) :
        ImageLoader2.FetchCallback {
        override fun onFetchComplete(
            imageUri: String?,
            isSuccess: Boolean,
            message: String?
        ) {
            if (isSuccess) {
                app?.getCurrentFocusedActivity()?.let {
                    if (it.resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT
                        && it.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
                    ) {
                        // 不是竖屏且处于前台Activity，暂放到pendingMessage里，当竖屏后再create
                        CommonLog.v(TAG, "showImageWindow.return pending it")
                        pendingMessage = msg
                        return
                    }

                    val dialog = Dialog(it)
                    val contentView: View =
                        LayoutInflater.from(it)
                            .inflate(R.layout.layout_push_big_image, null, false)
                    // The window size is fixed at 280 dp by 470 dp, converted to pixels with the
                    // dialog's context, and applied through setLayout after show.
                    val screenWidth = DisplayUtils2.dp2px(dialog.context, 280f)
                    val contentHeight = DisplayUtils2.dp2px(dialog.context, 470f)
                    dialog.setContentView(contentView)
                    val keepRatioImageView =
                        contentView.findViewById<KeepRatioImageView>(R.id.image)!!
                    // The URL is the one just prefetched, so the view can load it from the bitmap
                    // cache.
                    keepRatioImageView.setImageURI(msg.appPushImageUrl)
                    keepRatioImageView.setDimen(840, 1170)
                    keepRatioImageView.setOnClickListener { _ ->
                        openDeepLink(it, msg)
                        dialog.dismiss()
                    }
                    // The close button dismisses the dialog and records a cancel; a back press
                    // goes through the cancel listener; touch outside is disabled.
                    contentView.findViewById<View>(R.id.close)!!
                        .setOnClickListener {
                            dialog.dismiss()
                            PushStatistics.stateAppPushCancel(
                                PushStateEntity.convertFromPushMessage(
                                    msg
                                )
                            )
                        }
                    dialog.setCanceledOnTouchOutside(false)
                    dialog.create()
                    dialog.show()
                    LiveDataBus.get().with("event_search_tip_isshowpush")
                        .postValue(true)
                    // Set after show; it still covers every later dismissal and releases the
                    // orientation lock taken below.
                    dialog.setOnDismissListener { _ ->
                        (it as? RotatableActivity)?.setLockOrientation(false)
                        LiveDataBus.get().with("event_search_tip_isshowpush")
                            .postValue(false)
                    }
                    dialog.setOnCancelListener {
                        PushStatistics.stateAppPushCancel(
                            PushStateEntity.convertFromPushMessage(
                                msg
                            )
                        )
                    }
                    (it as? RotatableActivity)?.setLockOrientation(true)
                    PushStatistics.stateAppPushShow(
                        PushStateEntity.convertFromPushMessage(
                            msg
                        )
                    )
                    val window = dialog.window
                    window?.let { win ->
                        win.setLayout(screenWidth, contentHeight)
                    }
                    // A transparent window background leaves only the inflated layout visible
                    // inside the fixed-size window.
                    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                }
            }
        }

    }

    @JvmStatic
    fun setFirstTabChecked(checked: Boolean) {
        CommonLog.v(TAG, "setFirstTabChecked.checked:$checked")
        checkedFirstTab = checked
        if (!checkedFirstTab) {
            dismissPushWindow("tab changed")
        }
    }

    /**
     * Callers pass the focused activity, so the bridge activity starts in the current task; the
     * message travels as the "pushData" extra, and the click statistic is recorded after the
     * start.
     */
    internal fun openDeepLink(context: Context, msg: VideoPushMessage) {
        CommonLog.v(
            TAG,
            "openDeepLink.msg:$msg"
        )
        val intent = Intent(context, MCSBridgeActivity::class.java)
        intent.putExtra("pushData", msg)
        context.startActivity(intent)
        PushStatistics.stateAppPushClick(PushStateEntity.convertFromPushMessage(msg))
    }

    /**
     * Handles ON_RESUME from whatever lifecycle this observer is added to. It opens the popup gate
     * and schedules a check of saved push data after 2000 ms.
     */
    @OnLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_RESUME)
    private fun onResume() {
        CommonLog.v(TAG, "onResume")
        mainResumed = true
        AppExecutors.runOnMainThread(
            ::checkLocalAppPushData,
            2000
        )
    }

    /**
     * Schedules the same delayed check as onResume. If both fire, the first run takes the flag,
     * and the second either returns early or finds the saved data already deleted.
     */
    override fun onAppForeground(lastFocusedActivity: Activity) {
        AppExecutors.runOnMainThread(
            ::checkLocalAppPushData,
            2000
        )
    }

    /**
     * GlobalScope.launch without a dispatcher runs on Dispatchers.Default, so the storage read
     * stays off the main thread; processMessage then moves the UI back to the main thread.
     */
    private fun checkLocalAppPushData() {
        GlobalScope.launch {
            if (!localDataIsChecking.compareAndSet(false, true)) {
                CommonLog.i(TAG, "checkLocalAppPushData.is checking")
                return@launch
            }
            // When nothing is saved, the elvis branch resets the flag and leaves the coroutine in
            // one step.
            val unValidMessage: VideoPushMessage =
                PushConfigManager.getSavedPushData()
                    ?: return@launch localDataIsChecking.set(false)
            // Runs before the delete below, and an expired saved message is still deleted and its
            // notification still cancelled.
            processMessage(unValidMessage, true)
            val appContext = AppContextHolder.getInstance()?.appContext
            (appContext?.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)?.cancel(
                unValidMessage.globalId,
                0
            )
            // Deletes the saved message so that it is handled only once.
            PushConfigManager.deletePushData()
            localDataIsChecking.set(false)
        }
    }

    /**
     * Despite its name, this handles ON_PAUSE. It closes the gate and dismisses only the popup;
     * any open dialogs stay up.
     */
    @OnLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_PAUSE)
    private fun onStop() {
        CommonLog.v(TAG, "onPause")
        mainResumed = false
        dismissPushWindow("Activity changed")
    }

    /**
     * Closes only the tracked popup. It does nothing when no popup was shown or the reference has
     * been cleared.
     */
    private fun dismissPushWindow(reason: String) {
        CommonLog.i(TAG, "dismissPushWindow.reason:$reason")
        weakPopupWindow?.get()?.dismiss()
    }

    /**
     * Required by AppStateListener; nothing happens when the app goes to the background.
     */
    override fun onAppBackground(lastFocusedActivity: Activity) {

    }
}
