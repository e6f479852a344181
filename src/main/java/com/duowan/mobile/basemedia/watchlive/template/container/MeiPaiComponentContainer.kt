/*
 * A fragment container that inflates the MeiPai live layout, sets up the immersive title bar, and
 * mirrors the shared background view from AudienceLiveViewModule into its background frame. The
 * observer is registered in onViewCreated against this fragment's lifecycle. Each emission
 * detaches the incoming view from any old parent, empties the frame, and then either shows a
 * default drawable or hosts the new view.
 */
package com.duowan.mobile.basemedia.watchlive.template.container

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import com.duowan.mobile.basemedia.R
import com.duowan.mobile.basemedia.watchlive.AudienceLiveViewModule
import com.duowan.mobile.basemedia.watchlive.template.AbstractComponentContainer
import com.gyf.immersionbar.ImmersionBar
import com.handmark.pulltorefresh.library.internal.ViewCompat

class MeiPaiComponentContainer: AbstractComponentContainer() {
    @SuppressLint("InflateParams")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A null parent means no parent layout params are generated here; the fragment manager
        // attaches the returned root itself.
        return inflater.inflate(R.layout.fragment_live_model_meipai, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Everything below needs a host activity, because the background LiveData is looked up per
        // activity.
        activity?.let {
            ImmersionBar.with(this as Fragment)
                .titleBar(R.id.meipai_immersion_content)
                .keyboardEnable(true, 18)
                .init()
            AudienceLiveViewModule.get(it).backgroundView.observe(this, object : Observer<View?> {
                override fun onChanged(background: View?) {
                    // A View can have only one parent and addView throws otherwise, so the view is
                    // detached before being added below.
                    background?.parent?.let {
                        if (it is ViewGroup && background != null) {
                            it.removeView(background)
                        }
                    }
                    // Emptying the frame first keeps at most one background child, even when the
                    // same view is emitted again.
                    this@MeiPaiComponentContainer.view!!.findViewById<FrameLayout>(R.id.mei_pai_live_background).removeAllViews()
                    // Null means no live background: the frame falls back to the default vertical
                    // drawable; a real view gets the drawable cleared so it does not show behind.
                    if (background == null) {
                        this@MeiPaiComponentContainer.view!!.findViewById<FrameLayout>(R.id.mei_pai_live_background).setBackgroundResource(R.drawable.mediavideo_basic_bg_vertical)
                    } else {
                        ViewCompat.setBackground(this@MeiPaiComponentContainer.view!!.findViewById<FrameLayout>(R.id.mei_pai_live_background), null)
                        this@MeiPaiComponentContainer.view!!.findViewById<FrameLayout>(R.id.mei_pai_live_background).addView(background)
                    }
                }
            })
        }
    }
}
