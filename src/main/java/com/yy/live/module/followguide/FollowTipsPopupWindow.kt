/*
 * Wraps a transparent, non-touchable PopupWindow around the dialog_follow_guide_tips layout and
 * shows one line of text anchored to a view. The view is inflated once in init, so setGuideTips
 * can be called before each show. Every showAsDropDown restarts a 5-second Rx timer that dismisses
 * the popup on the main thread, and dispose cancels that timer without dismissing.
 */
package com.yy.live.module.followguide

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.yy.mobile.plugin.pluginunionlive.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * @description 关注icon上方tooltip
 */
class FollowTipsPopupWindow(private val context: Context) : PopupWindow() {

    private var disposable: Disposable? = null
    private lateinit var tvGuideTips: TextView

    init {
        createView()
    }

    private fun createView() {
        val view = LayoutInflater
            .from(context)
            .inflate(R.layout.dialog_follow_guide_tips, null)
        tvGuideTips = view.findViewById(R.id.tv_guide_tips)
        contentView = view
        width = LinearLayout.LayoutParams.WRAP_CONTENT
        height = LinearLayout.LayoutParams.WRAP_CONTENT
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isOutsideTouchable = false
        // With touch disabled, taps pass through to the views underneath the popup.
        isTouchable = false
    }

    override fun showAsDropDown(anchor: View?, xoff: Int, yoff: Int) {
        super.showAsDropDown(anchor, xoff, yoff)
        // Each show starts a 5 s auto-dismiss. The earlier handle is disposed first.
        disposable?.dispose()
        disposable = Observable.timer(5, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The popup may already have been dismissed by its owner, so the check avoids a
                // second dismiss.
                if (isShowing) {
                    dismiss()
                }
            }
    }

    fun setGuideTips(tips: String) {
        tvGuideTips.text = tips
    }

    fun dispose() {
        disposable?.dispose()
    }
}
