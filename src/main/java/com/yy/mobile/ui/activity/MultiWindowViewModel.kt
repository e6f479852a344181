/*
 * Tracks whether the current activity is in multi-window mode and broadcasts each change on two
 * streams that replay the latest value to new subscribers. Layout changes of a registered root
 * view, or a direct call from the activity, lead to updateActivitySize. That method records the
 * activity size, decides the mode and passes it to doMultiWindowModeChanged.
 * doMultiWindowModeChanged sets the shared static flag and reschedules one runnable on the main
 * thread. The runnable later copies the forced activity size and the flag into a MultiWindowState
 * and emits on both streams.
 */
package com.yy.mobile.ui.activity

import android.os.Build
import android.util.DisplayMetrics
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import com.yy.mobile.util.ScreenUtil
import com.yy.mobile.util.log.MLog
import com.yy.mobile.util.taskexecutor.YYTaskExecutor
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class MultiWindowViewModel : ViewModel() {

    companion object {

        @Volatile
        var IS_MULTIWINDOWMODEL = false

        var TAG = "MultiWindowManager"
            private set

        /**
         * Whether the live room now runs in a split or floating window, as the last change set
         * it; the video then takes the window's size instead of the screen's.
         */
        @JvmStatic
        fun globalGetCanShowMiniView(): Boolean = IS_MULTIWINDOWMODEL

        @JvmStatic
        operator fun get(activity: FragmentActivity): MultiWindowViewModel {
            // Scoped to the activity, so all callers passing the same activity share one instance,
            // its streams and its last bounds.
            return ViewModelProviders.of(activity).get(MultiWindowViewModel::class.java)
        }

        operator fun get(fragment: Fragment): MultiWindowViewModel {
            // A fragment gets its own instance, with streams and bounds separate from the
            // activity-scoped one; only the static flag is shared.
            return ViewModelProviders.of(fragment).get(MultiWindowViewModel::class.java)
        }
    }

    /**
     * Real display size in pixels, system bars included; stays 0 if no activity was current at
     * construction.
     */
    var screentHeight = 0
    var screentWidth = 0

    init {
        updateSctreenSize()
    }

    /**
     * Called at construction and again on every size update, so a rotation or display change is
     * picked up.
     */
    private fun updateSctreenSize() {
        val metrics = DisplayMetrics()
        // Display.getRealMetrics is looked up by reflection
        val displayClass = Class.forName("android.view.Display")
        val method = displayClass.getMethod("getRealMetrics", DisplayMetrics::class.java)
        GlobalActivityManager.getCurrentActivity()?.let {
            // Runs only while an activity is current; otherwise the previous sizes stay in place.
            method.invoke(it.windowManager.defaultDisplay, metrics)
            screentHeight = metrics.heightPixels
            screentWidth = metrics.widthPixels
        }
    }

    override fun onCleared() {
        super.onCleared()
    }

    fun register(): Observable<Boolean> {
        // Emits only the flag; a new subscriber gets nothing until the first broadcast has run.
        return broadcastDataStream
    }

    fun registerV2(): Observable<MultiWindowState> {
        // Each emission is the same MultiWindowState object mutated in place, so a subscriber that
        // keeps it sees later values.
        return broadcastDataStreamV2
    }

    /**
     * Last bounds seen by the listener; they start at 0, so the first layout with non-zero bounds
     * counts as a change.
     */
    private var lastTop = 0
    private var lastLeft = 0
    private var lastRight = 0
    private var lastBottom = 0

    private val onLayoutChangeListener: View.OnLayoutChangeListener = object : View.OnLayoutChangeListener {
        override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
            // Passes that repeat the stored bounds are ignored, so relayouts with an unchanged
            // size cause no update.
            if (left != lastLeft || top != lastTop || right != lastRight || bottom != lastBottom) {
                lastLeft = left
                lastTop = top
                lastRight = right
                lastBottom = bottom

                // Size comes from the bounds, e.g. left 0, right 1080, top 0, bottom 1170 gives
                // 1080x1170.
                updateActivitySize(right - left, bottom - top)
            }
        }
    }

    fun addActivityLayoutChangeLisenter(rootView: View) {
        // Posted so the size is read after the view has been measured, giving a first report even
        // if no layout change follows.
        rootView.post(object : Runnable {
            override fun run() {
                updateActivitySize(rootView.measuredWidth, rootView.measuredHeight)
            }
        })
        rootView.addOnLayoutChangeListener(onLayoutChangeListener)
    }

    private fun updateActivitySize(width: Int, height: Int) {
        var statusBarHeight = ScreenUtil.getStatusBarHeight();
        var NavigationBarHeight = ScreenUtil.getNavigationBarHeight();
        MLog.info(TAG, "statusBarHeight: ${statusBarHeight} " +
                "|NavigationBarHeight: ${NavigationBarHeight}");
        updateSctreenSize()
        MLog.info(TAG, "screentHeight:${screentHeight}" +
                "screentWidth: ${screentWidth}" +
                "| activity height = ${height} " +
                "activity width = ${width}");
        // Stored before the mode is decided, because the delayed runnable reads this size back
        // through the GlobalActivityManager getters.
        GlobalActivityManager.forceUpdateCurrentActivitySize(width, height)
        // From N on the platform flag decides. Below N the activity is taken as split when its
        // size differs from the real screen less the status and navigation bars, e.g. screen
        // 1080x2340 and activity 1080x1170 gives true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            var isMultiWindowMode = false
            val currentActivity = GlobalActivityManager.getCurrentActivity()
            if (currentActivity == null) {
                isMultiWindowMode = false
            } else {
                isMultiWindowMode = currentActivity.isInMultiWindowMode
            }
            doMultiWindowModeChanged(isMultiWindowMode)
        } else {
            var isMutilWindow = false
            // Any difference in either dimension counts, whether the activity is smaller or larger
            // than the computed area.
            if (screentWidth - width != 0 || screentHeight - statusBarHeight - NavigationBarHeight - height != 0) {
                isMutilWindow = true
            }

            doMultiWindowModeChanged(isMutilWindow)
        }
    }

    /**
     * For callers that already know the mode, e.g. from the platform callback; no size comparison
     * is made.
     */
    fun updateMultiWindowModeChanged(isInMultiWindowMode: Boolean) {
        MLog.info(TAG, "updateMultiWindowModeChanged: isInMultiWindowMode = ${isInMultiWindowMode}  ")
        doMultiWindowModeChanged(isInMultiWindowMode)
    }

    private var lastMultiWindowMode: Boolean? = null
    private fun doMultiWindowModeChanged(isInMultiWindowMode: Boolean) {
        MLog.info(TAG, "onMultiWindowModeChanged: isInMultiWindowMode = ${isInMultiWindowMode}  ")
        // Kept for isInMultiWindowMode below N, where the platform flag does not exist.
        lastMultiWindowMode = isInMultiWindowMode

        IS_MULTIWINDOWMODEL = isInMultiWindowMode
        // Debounce: only the last change within 350 ms is broadcast
        YYTaskExecutor.removeRunnableFromMainThread(updateRunnable)
        // Each call restarts the 350 ms delay; calls at 0 ms and 200 ms give one broadcast at
        // about 550 ms, carrying the later flag.
        YYTaskExecutor.postToMainThread(updateRunnable, 350)
    }

    /**
     * From N on it asks the current activity directly, so it can differ from the static flag.
     * Below N it returns the last decided value, or false before any.
     */
    fun isInMultiWindowMode(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val currentActivity = GlobalActivityManager.getCurrentActivity()
            return if (currentActivity == null) {
                false
            } else currentActivity.isInMultiWindowMode
        } else {
            return lastMultiWindowMode ?: false
        }
    }

    private val broadcastDataStream: BehaviorSubject<Boolean> = BehaviorSubject.create()
    private val broadcastDataStreamV2: BehaviorSubject<MultiWindowState> = BehaviorSubject.create()

    /**
     * One object reused for every broadcast; width and height stay -1 until the first run.
     */
    private var multiWindowChangeInfo = MultiWindowState()

    /**
     * Holds the previous and current broadcast values so subscribers can tell what changed; on the
     * first broadcast the old fields are still -1 and false.
     */
    class MultiWindowState {
        var oldMultiWindowStatus: Boolean = false
        var multiWindowStatus: Boolean = false
        var oldWidth: Int = -1
        var oldHeight: Int = -1
        var width: Int = -1
        var height: Int = -1

        override fun toString(): String {
            return "oldMultiWindowStatus=${oldMultiWindowStatus}, " +
                    "multiWindowStatus=${multiWindowStatus}, oldWidth=${oldWidth}, " +
                    "oldHeight=${oldHeight}, width=${width}, height=${height}"
        }
    }

    /**
     * Shifts the current fields into the old ones, then reads size and flag when it runs, not when
     * it was scheduled.
     */
    private inner class MultiWindowUpdateRunnable : Runnable {
        override fun run() {
            MLog.info(TAG, "onMultiWindowModeChanged: runable uodate  = ${IS_MULTIWINDOWMODEL}")

            multiWindowChangeInfo.oldWidth = multiWindowChangeInfo.width
            multiWindowChangeInfo.oldHeight = multiWindowChangeInfo.height

            multiWindowChangeInfo.width = GlobalActivityManager.getForceActivityWidth()
            multiWindowChangeInfo.height = GlobalActivityManager.getForceAcivityHieght()

            multiWindowChangeInfo.oldMultiWindowStatus = multiWindowChangeInfo.multiWindowStatus
            multiWindowChangeInfo.multiWindowStatus = IS_MULTIWINDOWMODEL
            MLog.info(TAG, "onMultiWindowModeChanged: runable uodate  = ${multiWindowChangeInfo.toString()}")
            // Both streams emit even when the flag is unchanged, e.g. a resize while in split mode
            // sends true again with the new size.
            broadcastDataStream.onNext(IS_MULTIWINDOWMODEL)
            broadcastDataStreamV2.onNext(multiWindowChangeInfo)
        }

    }

    /**
     * One instance, so the remove call can cancel the pending post before it is reposted.
     */
    private val updateRunnable = MultiWindowUpdateRunnable();
}
