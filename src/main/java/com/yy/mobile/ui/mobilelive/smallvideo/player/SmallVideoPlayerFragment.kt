/*
 * Hosts the small-video player layout, embeds a program-info child fragment, and forwards
 * lifecycle and slide callbacks to a presenter that a caller assigns. The SmallVideoView2 getters
 * look up child views on each call through view!!, so they work only between onCreateView and
 * onDestroyView. Callbacks that arrive before presenter is set are silently dropped.
 */
package com.yy.mobile.ui.mobilelive.smallvideo.player

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import com.yy.mobile.mvp.MvpPresenter
import com.yy.mobile.mvp.MvpView
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.sdkwrapper.player.vod.BaseSmallVideoPlayer
import com.yy.mobile.ui.basicchanneltemplate.component.Component
import com.yy.mobile.ui.mobilelive.smallvideo.programinfo.ProgramInfoUI
import com.yy.mobile.ui.mobilelive.smallvideo.programinfo.SmallVideoProgramInfoFragment
import com.yy.mobile.ui.mobilelive.smallvideo.programinfo.SmallVideoProgramInfoPresenter
import com.yy.mobile.widget.SlideDirection
import com.yy.mobile.widget.SlideListener

class SmallVideoPlayerFragment: Component<MvpPresenter<MvpView>, MvpView>(), SmallVideoView2, SlideListener {
    /**
     * Assigned from outside; every forwarding call uses ?. so it is skipped while this is null.
     */
    var presenter: SmallVideoPlayerPresenter? = null
    override var programInfoUI: ProgramInfoUI? = null

    @SuppressLint("InflateParams")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With a null parent, the root's layout_ attributes are not applied here; the fragment
        // framework attaches the view itself.
        return inflater.inflate(R.layout.live_fragment_small_video_player, null, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs once the view exists, since the program-info container is inside this layout.
        addProgramInfoFragment()
        view.findViewById<ImageView>(R.id.small_video_player_close_btn).setOnClickListener {
            activity?.finish()
        }
    }

    /**
     * Throws if called before the view is created or after it is destroyed.
     */
    override fun getVideoPlayer(): BaseSmallVideoPlayer {
        return view!!.findViewById<YvesSmallVideoPlayer>(R.id.small_video_player)
    }

    override fun getHostActivity(): Activity? {
        return activity
    }

    override fun getSnapshotImageView(): ImageView {
        return view!!.findViewById<ImageView>(R.id.small_video_player_snapshot)
    }

    override fun getSeekBar(): SeekBar {
        return view!!.findViewById<SeekBar>(R.id.small_video_player_seekbar)
    }

    override fun getDescTextView(): TextView {
        return view!!.findViewById<TextView>(R.id.small_video_player_desc)
    }

    /**
     * Looked up as a TextView but exposed only as a View.
     */
    override fun getLiveStatusBtn(): View {
        return view!!.findViewById<TextView>(R.id.small_video_player_live_status_btn)
    }

    override fun getLoadingView(): View {
        return view!!.findViewById<TextView>(R.id.small_video_player_loading)
    }

    override fun onResume() {
        super.onResume()
        presenter?.onResume()
    }

    override fun onPause() {
        // The presenter pauses before the base class, mirroring onResume, which calls the base
        // first.
        presenter?.onPause()
        super.onPause()
    }

    override fun onDestroyView() {
        // Destroyed before the base teardown, so the getters still return views while the
        // presenter cleans up.
        presenter?.onDestroy()
        super.onDestroyView()
    }

    override fun startVisible(direction: SlideDirection) {
        presenter?.startVisible(direction)
    }

    override fun completeVisible(direction: SlideDirection) {
        presenter?.completeVisible(direction)
    }

    override fun invisible(direction: SlideDirection) {
        presenter?.invisible(direction)
    }

    override fun preload(direction: SlideDirection) {
        presenter?.preload(direction)
    }

    private fun addProgramInfoFragment() {
        val fragmentManager = childFragmentManager
        val fragmentTransition = fragmentManager.beginTransaction()
        // After recreation the child manager may still hold the fragment under this tag. Attaching
        // it avoids adding a second copy.
        var fragment = fragmentManager.findFragmentByTag("SmallVideoProgramInfoFragment") as SmallVideoProgramInfoFragment?
        if (fragment != null) {
            fragmentTransition.attach(fragment)
        } else {
            fragment = SmallVideoProgramInfoFragment()
            fragmentTransition.add(R.id.small_video_player_program_info, fragment, "SmallVideoProgramInfoFragment")
        }
        // Both a reused and a new fragment get a fresh presenter on every call.
        fragment.setProgramInfoPresenter(SmallVideoProgramInfoPresenter(fragment))
        fragmentTransition.commit()
        // Assigned right away, although commit is asynchronous and the fragment's view may not
        // exist yet.
        programInfoUI = fragment
    }
}
