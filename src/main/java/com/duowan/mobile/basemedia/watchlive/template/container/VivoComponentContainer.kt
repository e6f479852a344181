/*
 * A fragment container for the vivo live layout that pads two sections for the immersive bar, then
 * reacts to multi-window changes reported by MultiWindowViewModel. Each state change hides or
 * shows the channel content and resizes three components to the activity's forced size from
 * GlobalActivityManager. The subscription is kept as a dispose lambda, so a new onViewCreated
 * drops the previous one and onDestroyView releases it.
 */
package com.duowan.mobile.basemedia.watchlive.template.container

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.fragment.app.Fragment

import com.duowan.mobile.basemedia.R
import com.duowan.mobile.basemedia.watchlive.template.AbstractComponentContainer
import com.gyf.immersionbar.ImmersionBar
import com.yy.mobile.ui.activity.GlobalActivityManager
import com.yy.mobile.ui.activity.MultiWindowViewModel
import com.yy.mobile.util.log.MLog

class VivoComponentContainer: AbstractComponentContainer() {
    /**
     * Cleanup for the live multi-window subscription; null while none is held.
     */
    private var disposeMultiWindow: (() -> Unit)? = null
    @SuppressLint("InflateParams")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_live_model_vivo_live, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Two separate ImmersionBar setups: the screen elements are padded for the title bar, and
        // only the channel content also gets keyboard handling.
        ImmersionBar.with(this as Fragment)
            .titleBar(R.id.show_screen_elements)
            .init()
        ImmersionBar.with(this as Fragment)
            .titleBar(R.id.channel_content)
            .keyboardEnable(true, 18)
            .init()
        activity?.let {
            val model = MultiWindowViewModel.get(it)
            // Drops any subscription left from an earlier view, so only one is ever active.
            disposeMultiWindow?.invoke()
            val multiWindowSubscription = model.register().subscribe { isMultiWindow ->
                handlerInMultiWindowMode(isMultiWindow)
            }
            disposeMultiWindow = { multiWindowSubscription.dispose() }
            // The current state is applied at once only on Android N and later, the API level
            // where multi-window mode exists.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && model != null) {
                handlerInMultiWindowMode(model.isInMultiWindowMode())
            }
        }
    }

    override fun onDestroyView() {
        // Releases the subscription with the view; nulling the field keeps a later call from
        // disposing it twice.
        disposeMultiWindow?.invoke()
        disposeMultiWindow = null
        super.onDestroyView()
    }

    private fun handlerInMultiWindowMode(multiWindow: Boolean) {
        val screenOption = view?.findViewById<RelativeLayout>(R.id.channel_content)
        if (multiWindow) {
            // Visibility is changed only between VISIBLE and GONE; an INVISIBLE panel is left as
            // it is.
            if (screenOption != null && screenOption.visibility == View.VISIBLE) {
                screenOption.visibility = View.GONE
            }
        } else {
            if (screenOption != null && screenOption.visibility == View.GONE) {
                screenOption.visibility = View.VISIBLE
            }
        }

        // 强制把各组件的宽高重设为 Activity 的强制尺寸
        MLog.info("VivoComponentContainer","Runnable# reset size")
        val width = GlobalActivityManager.getForceActivityWidth()
        val height = GlobalActivityManager.getForceAcivityHieght()

        tryUpdateComponentLayoutParams(R.id.show_screen_elements, width, height)
        tryUpdateComponentLayoutParams(R.id.channel_content, width, height)
        tryUpdateComponentLayoutParams(R.id.vivo_guide_component, width, height)
    }

    /**
     * Writes the forced size when the component's params differ in width or height, e.g. 720x1280
     * params with a forced 1080x1920 have both values replaced and are reassigned so the view lays
     * out again.
     */
    private fun tryUpdateComponentLayoutParams(id: Int, width: Int, height: Int){
        val component = view?.findViewById<View>(id)

        var rl : ViewGroup.LayoutParams? = null
        if (component != null) {
            if(component is RelativeLayout){
                rl = component.layoutParams
            } else if(component is FrameLayout) {
                rl = component.layoutParams
            }
            if (rl == null || width != rl.width || rl == null || height != rl.height) {
                rl?.width = width
                rl?.height = height
                component.layoutParams = rl
            }
        }
    }
}
