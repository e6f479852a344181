/*
 * Implements Tip on top of a TipLayout, tracking visibility in shown and using a main-looper
 * Handler for both timed dismissal and a deferred show. show() cancels any pending dismissal, then
 * shows the tip with the stored rect or with the view's global visible bounds. A parent whose left
 * is 0 is shown one main-loop turn later instead. dismiss() clears every pending message and
 * callback before hiding the tip.
 */
package com.yy.mobile.liveapi.necklace

import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.View

/**
 * 提示信息的逻辑层
 */
internal class TipPopup(private val builder: TipBuilderImpl) : Tip {

    private val dismissWhat = 1;
    private val tipView: TipLayout = TipLayout(builder);

    private val handler = Handler(Looper.getMainLooper(), Handler.Callback {
        when (it.what) {
            dismissWhat -> {
                tipView.dismiss()
                shown = false
            }
        }

        true
    })

    private var shown: Boolean = false;

    override fun show(): Tip {
        handler.removeMessages(dismissWhat)

        val parentView = builder.parentView
        val anchorRect = builder.anchorRect
        if (anchorRect == null) {
            // A left of 0 is taken to mean the view is not laid out yet, so a view truly at x 0 is
            // also deferred.
            if (parentView.left == 0) {
                handler.post(ShowDeferred(parentView))
            } else {
                showInner(parentView, null)
            }
        } else {
            showInner(parentView, anchorRect)
        }

        return this
    }

    private fun showInner(view: View, rect: Rect?) {
        var anchorRect = rect
        if (rect == null) {
            anchorRect = Rect()
            view.getGlobalVisibleRect(anchorRect)
        }
        tipView.show(view, anchorRect!!, builder.topFirst)
        shown = true
    }

    override fun show(delay: Long): Tip {
        show()
        handler.sendEmptyMessageDelayed(dismissWhat, delay)
        return this
    }

    override fun dismiss() {
        // 去掉所有还没处理的 dismiss 和延后的 show
        handler.removeCallbacksAndMessages(null);

        tipView.dismiss()
        shown = false
    }

    override fun isShowing(): Boolean {
        return shown;
    }

    private inner class ShowDeferred(val view: View) : Runnable {
        override fun run() {
            showInner(view, null)
        }
    }
}
