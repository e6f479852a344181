/*
 * Base for bottom-anchored revenge-challenge popups. Each subclass supplies a layout id and a show
 * tag, and this class inflates that layout, styles the window and tracks whether the view exists.
 * The lifecycle runs in order: onCreate sets the theme, onCreateDialog sets up the window,
 * onCreateView inflates, then onViewCreated and onDestroyView toggle the view-created flag. show
 * and hide wrap the fragment calls, so a failing call is logged instead of thrown.
 */
package com.yy.mobile.channelpk.ui.pkavenger.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.yy.mobile.plugin.telleren.R
import com.yy.mobile.ui.basicchanneltemplate.component.BasePopupComponent
import com.yy.mobile.util.log.MLog

/**
 * 复仇挑战的弹窗基类
 */
abstract class BasePKAveDialog : BasePopupComponent() {

    private var TAG = "BasePKAveDialog"

    private var mIsViewCreated: Boolean = false

    private var mRootView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            DialogFragment.STYLE_NORMAL,
            android.R.style.Theme_Light_NoTitleBar
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Outside touch dismisses by default; PKAveConfirmDialog turns this back off.
        dialog.setCanceledOnTouchOutside(true)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawableResource(R.color.white)
        dialog.window?.setWindowAnimations(R.style.DialogAnimation)
        dialog.window?.setGravity(Gravity.BOTTOM)
        // The window spans the full width and takes its height from the content. Dim-behind is
        // cleared, so the page underneath is not darkened.
        dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        return dialog
    }

    @LayoutRes
    abstract fun onGetLayoutResId(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mRootView = inflater.inflate(onGetLayoutResId(), container, false)
        return mRootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This stays true only from here until onDestroyView, and subclasses read it through
        // isViewCreated.
        mIsViewCreated = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mIsViewCreated = false
    }

    open fun onGetShowTag(): String {
        return ""
    }

    fun isViewCreated(): Boolean {
        return mIsViewCreated
    }

    /**
     * Returns this even when the transaction throws, so callers can chain calls. The exception is
     * only printed and logged with the show tag.
     */
    open fun show(fm: FragmentManager): BasePKAveDialog {
        try {
            show(fm, onGetShowTag())
        } catch (e: Exception) {
            e.printStackTrace()
            MLog.debug(TAG, "show exception: $e, tag=${onGetShowTag()}")
        }
        return this
    }

    override fun hide() {
        try {
            super.hide()
        } catch (e: Exception) {
            e.printStackTrace()
            MLog.debug(TAG, "hide exception: $e, tag=${onGetShowTag()}")
        }
    }

}
