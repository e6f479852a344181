/*
 * Shows, times and hides one popup tip tied to a bead of a necklace, with subclasses building the
 * tip through createQuickTip. A show proceeds only when the necklace is visible, the screen is not
 * cleared, and the activity is portrait and valid. It replaces any current tip and, for a positive
 * duration, posts a delayed handler message that calls dismiss. Icon layout changes are throttled
 * and re-show the tip with its remaining time, and leaving portrait dismisses it. show and dismiss
 * must run on the main thread.
 */
package com.yy.mobile.liveapi.necklace

import android.app.Activity
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.GenericLifecycleObserver
import androidx.lifecycle.Lifecycle
import com.yy.mobile.util.isPortrait
import com.yy.mobile.util.isValid
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreManagerBase
import com.garvato.core.screen.ClearScreenService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

abstract class BeadTip(
    private val bead: Bead,
    private val context: WeakReference<Activity?>
) : BeadDecoration {

    private val layoutSubject = PublishSubject.create<Boolean>()
    protected var quickTip: Tip? = null
        private set
    private val dismissWhat = 2
    private var dismissTime = -1L
    private val handler = Handler(Looper.getMainLooper(), Handler.Callback {
        if (it.what == dismissWhat) {
            dismiss()
        }
        true
    })
    /**
     * Emits at most once per 300 ms window. With dismissTime 1200 ms ahead, the tip is re-shown
     * with show(1200), while an expired timer or a dismissTime of -1 re-shows it with no timer.
     */
    private val layoutDisposable = layoutSubject
        .throttleLast(300, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe {
            quickTip?.let {
                val delayOff = dismissTime - System.currentTimeMillis()
                if (delayOff > 0) {
                    show(delayOff)
                } else {
                    show()
                }
            }
        }

    /**
     * The throttle subscription is disposed on ON_DESTROY only when the activity is a
     * FragmentActivity.
     */
    init {
        (context.get() as? FragmentActivity)?.lifecycle?.addObserver(GenericLifecycleObserver { source, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                layoutDisposable.dispose()
            }
        })
        bead.addDecoration(this)
    }

    fun show() {
        show(0)
    }

    fun show(duration: Long) {
        checkMainThread("show")
        if (!bead.necklace.isVisible()) {
            MLog.debug("PKCrownModule", "bead.necklace INVISIBLE")
            return
        }
        val clearScreenService = CoreManagerBase.getCore<ClearScreenService>(ClearScreenService::class.java)
        if (clearScreenService?.clearScreenSate == true || !context.get().isPortrait()) {
            return
        }
        context.get()?.takeIf { it.isValid() }?.let {
            MLog.debug("PKCrownModule", "if")
            // Clears the pending timer and the old tip first, so makeSureQuickTip builds a new tip
            // on each call.
            dismiss()
            makeSureQuickTip().show()
            // A duration of zero or less leaves the tip up until dismiss is called.
            if (duration > 0) {
                MLog.debug("PKCrownModule", "duration > 0L")
                dismissTime = System.currentTimeMillis() + duration
                handler.sendEmptyMessageDelayed(dismissWhat, duration)
            }
        }
    }

    fun dismiss() {
        checkMainThread("dismiss")
        handler.removeMessages(dismissWhat)
        quickTip?.dismiss()
        quickTip = null
        // -1 marks that no timer is running, so a layout re-show uses no timer.
        dismissTime = -1L
    }

    fun isShowing() = quickTip?.isShowing() ?: false

    private fun makeSureQuickTip(): Tip {
        return quickTip ?: createQuickTip().also {
            quickTip = it
        }
    }

    protected abstract fun createQuickTip(): Tip

    override fun onIconLayoutChange() {
        quickTip?.let {
            layoutSubject.onNext(true)
        }
    }

    override fun onOrientationChange() {
        if (!context.get().isPortrait()) {
            dismiss()
        }
    }

    private fun checkMainThread(methodName: String) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw RuntimeException("This method '$methodName()' should be invoked in main thread.")
        }
    }
}
