/*
 * A base bottom-sheet style dialog: full width, content-height, anchored to the bottom, with a
 * transparent window background and no dimming behind it. It hosts subclass content in a
 * FrameLayout and switches its handle and background drawables between light and dark versions
 * based on the system night mode. The calls run in this order: onCreate sets the no-title style,
 * onCreateDialog configures the window, and onCreateView inflates the layout. onViewCreated then
 * finds the content frame, applies the theme and only then calls the initView hook. On a
 * configuration change the theme is re-applied before the darkTheme hook runs, so subclasses can
 * read the updated isDarkTheme in both hooks.
 */
package com.teldafen.mobile.heytap.pk.mvp

import android.app.Dialog
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.teldafen.mobile.heytap.pk.R
import com.yy.mobile.ui.basicchanneltemplate.component.BasePopupComponent

/**
 * 基础弹窗类
 */

open class MvpCommonDialog: BasePopupComponent() {

    companion object {
        const val TAG = "MvpCommonDialog"
    }

    /**
     * Holds the inflated layout; onViewCreated looks up the content frame through it.
     */
    private var root: View? = null
    /**
     * Null until onViewCreated; it is assigned before initView runs, so subclasses can add their
     * content to it from initView.
     */
    public open var mMvpFragmentView: FrameLayout? = null
    /**
     * Written only by setDarkTheme; on versions below Q that method changes nothing, so this stays
     * false.
     */
    public open var isDarkTheme: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // A transparent window background lets the container's own background drawable set the
        // visible shape.
        dialog.window!!.setBackgroundDrawableResource(R.color.transparent)
        dialog.window!!.setGravity(Gravity.BOTTOM)
        dialog.window!!.setWindowAnimations(R.style.DialogAnimation)
        dialog.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Clearing the dim flag keeps the screen behind the dialog undimmed.
        dialog.window!!.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        return dialog
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // If container is non-null, inflate attaches the layout to it and returns the container
        // rather than the layout's own root.
        root = inflater.inflate(R.layout.op_mvp_common_dialog, container)
        return root
    }

    override fun onStart() {
        super.onStart()
        // Re-applies full width and content height each time the dialog starts, after the content
        // view is in place.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The drawables and isDarkTheme are updated first so that the darkTheme hook sees the new
        // value.
        setDarkTheme()
        darkTheme()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mMvpFragmentView = root?.findViewById<FrameLayout>(R.id.mvp_fragment_view)
        setDarkTheme()
        initView()
    }

    /**
     * Masks uiMode down to its night bits and picks drawables. For example, 0x21 & 0x30 gives
     * 0x20, which is NIGHT_YES, so the dark variants are used. NIGHT_NO and any other value get
     * the light ones, and the whole switch runs only on API 29 and above.
     */
    private fun setDarkTheme() {
        val uiMode = context?.resources?.configuration
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            when (uiMode?.uiMode!! and Configuration.UI_MODE_NIGHT_MASK) {
                Configuration.UI_MODE_NIGHT_NO -> {
                    // Looks the views up through the fragment's view, so this must run after
                    // onCreateView has returned a view.
                    val ivHandleDialog = view!!.findViewById<ImageView>(R.id.mvp_dialog_handle_iv)
                    ivHandleDialog.setImageDrawable(context?.resources?.getDrawable(R.drawable.op_handle_dialog))
                    val clContainer = view!!.findViewById<ConstraintLayout>(R.id.mvp_dialog_container)
                    clContainer.setBackgroundDrawable(context?.resources?.getDrawable(R.drawable.op_mvp_common_dialog_bg))
                    isDarkTheme = false

                }
                Configuration.UI_MODE_NIGHT_YES -> {
                    val ivHandleDialog = view!!.findViewById<ImageView>(R.id.mvp_dialog_handle_iv)
                    ivHandleDialog.setImageDrawable(context?.resources?.getDrawable(R.drawable.op_handle_dialog_dark))
                    val clContainer = view!!.findViewById<ConstraintLayout>(R.id.mvp_dialog_container)
                    clContainer.setBackgroundDrawable(context?.resources?.getDrawable(R.drawable.op_mvp_common_dialog_bg_dark))
                    isDarkTheme = true
                }
                else -> {
                    val ivHandleDialog = view!!.findViewById<ImageView>(R.id.mvp_dialog_handle_iv)
                    ivHandleDialog.setImageDrawable(context?.resources?.getDrawable(R.drawable.op_handle_dialog))
                    val clContainer = view!!.findViewById<ConstraintLayout>(R.id.mvp_dialog_container)
                    clContainer.setBackgroundDrawable(context?.resources?.getDrawable(R.drawable.op_mvp_common_dialog_bg))
                    isDarkTheme = false
                }
            }
        }
    }

    /**
     * 视图初始化由子类实现
     * */
    open fun initView() {}

    /**
     * 主题切换后的处理由子类实现
     * */
    open fun darkTheme() {}
}
