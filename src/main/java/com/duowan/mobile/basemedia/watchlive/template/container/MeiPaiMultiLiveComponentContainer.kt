/*
 * Same background and immersive bar handling as the single MeiPai container, but for the
 * multi-live layout. It inflates that layout, then observes the per-activity background view while
 * this fragment's lifecycle allows. Each new view is detached from its previous parent and placed
 * alone in the background frame, and a null value restores the default vertical drawable.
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

class MeiPaiMultiLiveComponentContainer :AbstractComponentContainer() {
    @SuppressLint("InflateParams")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without a parent; the fragment manager adds the root to the container later.
        return inflater.inflate(R.layout.fragment_live_model_meipai_multi_live, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let {
            ImmersionBar.with(this as Fragment)
                .titleBar(R.id.meipai_immersion_content)
                .keyboardEnable(true, 18)
                .init()
            // Lookup is keyed on the activity, so containers hosted in one activity share a single
            // background stream.
            AudienceLiveViewModule.get(it).backgroundView.observe(this, object : Observer<View?> {
                override fun onChanged(background: View?) {
                    // Detaching first is required because addView rejects a child that still has a
                    // parent.
                    background?.parent?.let {
                        if (it is ViewGroup && background != null) {
                            it.removeView(background)
                        }
                    }
                    // The frame is cleared on every emission so an old background never stays
                    // beside a new one.
                    this@MeiPaiMultiLiveComponentContainer.view!!.findViewById<FrameLayout>(R.id.mei_pai_live_background).removeAllViews()
                    // Without a view the frame shows the default drawable; with one, the drawable
                    // is removed and the view becomes the only child.
                    if (background == null) {
                        this@MeiPaiMultiLiveComponentContainer.view!!.findViewById<FrameLayout>(R.id.mei_pai_live_background).setBackgroundResource(R.drawable.mediavideo_basic_bg_vertical)
                    } else {
                        ViewCompat.setBackground(this@MeiPaiMultiLiveComponentContainer.view!!.findViewById<FrameLayout>(R.id.mei_pai_live_background), null)
                        this@MeiPaiMultiLiveComponentContainer.view!!.findViewById<FrameLayout>(R.id.mei_pai_live_background).addView(background)
                    }
                }
            })
        }
    }
}
