/*
 * Runs a one-time background startup sequence and reports completion to a listener on the main
 * thread. runWithListener starts a dedicated HandlerThread only on the first call, guarded by a
 * compare-and-set on runningState. On that thread, doRunInBackground locks RxJava's error handler,
 * initialises ReflectionHelper, StartupManager and Hiido, then posts SuccessNotifier to the front
 * of the main queue. SuccessNotifier calls and clears the stored listener, and only then moves the
 * state to DONE, so calls arriving before that just replace the listener. Calls after DONE get an
 * immediate success post.
 */
package com.teldafen.opensdk.mobile.host.init

import android.app.Application
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import com.teldafen.opensdk.mobile.host.common.ReflectionHelper
import com.yy.mobile.baseapi.model.store.YYStore
import com.yy.mobile.baseapi.model.store.action.YYState_TestHostVersionAction
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.hiido.HiidoManager
import com.yy.mobile.util.log.MLog
import io.reactivex.exceptions.OnErrorNotImplementedException
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.functions.Consumer
import io.reactivex.plugins.RxJavaPlugins
import java.io.IOException
import java.net.SocketException
import java.util.concurrent.atomic.AtomicReference
import javax.net.ssl.SSLException

/**
 * SDK初始化
 */
object AsyncInitTask {
    private const val TAG = "AsyncInitTask"
    /**
     * Reset on every call made before DONE, so the elapsed time logged by onStartupFinished counts
     * from the latest such call.
     */
    private var mStartTime: Long = 0
    /**
     * Holds one listener at a time; a second call while RUNNING overwrites the first, and only the
     * listener present when SuccessNotifier runs is notified.
     */
    private var listener: AsyncInitListener? = null
    /**
     * NOT_RUN changes to RUNNING once, through compareAndSet, and RUNNING changes to DONE on the
     * main thread in onStartupFinished.
     */
    private val runningState = AtomicReference(RunningState.NOT_RUN)
    private val mMainHandler = Handler(Looper.getMainLooper())

    enum class RunningState {
        NOT_RUN,
        RUNNING,
        DONE
    }

    /**
     * **Warning:** The thread type of callback ([AsyncInitListener.onTaskSucceeded] and
     * [AsyncInitListener.onTaskFailed]) is **MAIN THREAD**.
     */
    interface AsyncInitListener {

        /**
         * Callback of success.
         */
        fun onTaskSucceeded()

        /**
         * Callback of failure.
         */
        fun onTaskFailed()
    }

    fun runWithListener(listener: AsyncInitListener) {
        if (runningState.get() == RunningState.DONE) {
            this.listener = listener
            postSuccessCallback()
        } else {
            mStartTime = System.currentTimeMillis()
            this.listener = listener
            MLog.info(TAG, "not done yet, set listener: $listener")
            // Only the caller that wins this switch from NOT_RUN starts the worker thread; if the
            // state is already RUNNING, the call just leaves its listener for the pending
            // notifier.
            if (runningState.compareAndSet(RunningState.NOT_RUN, RunningState.RUNNING)) {
                MLog.info(TAG, "not run yet, schedule to run")
                val thread = HandlerThread("AsyncInitHandler")
                thread.start()
                Handler(thread.looper).post(BackgroundRunner)
            }
        }
    }

    /**
     * Hands the version string to YYStore as an action, so YYStore must already be initialised;
     * PrimaryInitializer does that before calling this.
     */
    fun dispatchTestHostVersion(testHostVersion: String) {
        YYStore.INSTANCE.dispatch(YYState_TestHostVersionAction(testHostVersion))
    }

    private fun postSuccessCallback() {
        // postAtFrontOfQueue makes the notifier run ahead of main-thread messages that are already
        // waiting.
        mMainHandler.postAtFrontOfQueue(SuccessNotifier)
    }

    private fun postFailureCallback() {
        mMainHandler.postAtFrontOfQueue(FailureNotifier)
    }

    /**
     * Runs on the AsyncInitHandler thread, and the success post is reached only if every step
     * before it returns without throwing.
     */
    fun doRunInBackground() {
        MLog.info(TAG, "doRunInBackground running")
        rxJavaHelper()
        val appConfig = BasicConfig.getInstance()
        val app = appConfig.appContext as Application
        ReflectionHelper.init(app)
        StartupManager.init()


        HiidoManager.initHiido((BasicConfig.getInstance()).appContext)


        postSuccessCallback();
    }

    private fun rxJavaHelper() {
        // Once locked down, RxJavaPlugins rejects further handler changes, so this check turns a
        // repeat call into a no-op instead of an IllegalStateException.
        if (!RxJavaPlugins.isLockdown()) {
            RxJavaPlugins.setErrorHandler(AsyncInitTask.RxErrorHandler)
            RxJavaPlugins.lockdown()
        }
    }

    private fun onStartupFinished() {
        MLog.info(TAG, "onStartupFinished " + (System.currentTimeMillis() - mStartTime))
        runningState.set(RunningState.DONE)
    }

    private object RxErrorHandler : Consumer<Throwable> {

        override fun accept(throwable: Throwable) {

            // OnErrorNotImplementedException is swallowed whatever its cause, and only an
            // SSLException cause is logged.
            if (throwable is OnErrorNotImplementedException) {
                val cause = throwable.cause
                if (cause is SSLException) {
                    // fine, irrelevant network problem or API that throws on cancellation
                    MLog.warn("RxJava", "Irrelevant network problem: $throwable")
                }
            } else if (throwable is IOException || throwable is SocketException) {
                // This branch also covers SocketException, which is an IOException; these are
                // logged and dropped.
                MLog.warn("RxJava", "Irrelevant network problem: $throwable")
                return
            } else if (throwable is InterruptedException) {
                MLog.warn("RxJava", "Blocking code was interrupted by a dispose: $throwable")
            } else if (throwable is UndeliverableException) {
                MLog.warn("RxJava", "Exception happen when the RxJava is disposed: " + throwable.cause)
            } else {
                // Any other type escapes the handler, so RxJavaPlugins treats it as unhandled
                // instead of dropping it.
                throw throwable
            }
        }
    }

    private object BackgroundRunner : Runnable {

        override fun run() {
            doRunInBackground()
        }
    }

    private object SuccessNotifier : Runnable {

        override fun run() {
            MLog.info(TAG, "done, notify listener: $listener")
            listener?.onTaskSucceeded()
            // Clearing the listener after the call means a later notification reaches only a
            // listener registered again.
            listener = null
            // DONE is set only here, after the listener has run.
            onStartupFinished()
        }
    }

    private object FailureNotifier : Runnable {

        override fun run() {
            MLog.info(TAG, "done, notify listener: $listener")
            listener?.onTaskFailed()
            listener = null
            onStartupFinished()
        }
    }
}
