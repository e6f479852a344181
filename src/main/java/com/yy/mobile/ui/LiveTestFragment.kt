/*
 * Test screen routed at /test/live with two identical panels. Each panel holds a video view, sid,
 * ssid and tpl input fields, and start and stop buttons. A start click parses the fields and joins
 * that channel through the BaseChannelCore from CoreFactory. It then turns on video mixture in the
 * audience player control and starts that panel's video view. A stop click calls leaveChannel
 * without ids and then stops that panel's view.
 */
package com.yy.mobile.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import com.yy.mobile.android.arouter.facade.annotation.Route
import com.yy.mobile.plugin.pluginunionmain.R
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.AudienceVideoPlayerControl
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.AudienceVideoView
import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.videoid.WhateverVideoId
import com.garvato.core.CoreFactory
import com.garvato.core.basechannel.BaseChannelCore

@Route(path = "/test/live")
class LiveTestFragment : BaseFragmentKt() {

    /**
     * These are lateinit, so they are assigned in onViewCreated and must not be read before it
     * runs.
     */
    private lateinit var mVideoView: AudienceVideoView
    private lateinit var mSid: TextView
    private lateinit var mSsid: TextView
    private lateinit var mTpl: TextView

    /**
     * Panel two mirrors panel one and uses the ids ending in 2.
     */
    private lateinit var mVideoView2: AudienceVideoView
    private lateinit var mSid2: TextView
    private lateinit var mSsid2: TextView
    private lateinit var mTpl2: TextView


    /**
     * The layout is inflated with attach set to false, so the fragment manager adds the returned
     * root to the container.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_live_text,container,false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mVideoView = view.findViewById(R.id.live_test_video_view1)
        mSid = view.findViewById(R.id.live_test_sid1)
        mSsid = view.findViewById(R.id.live_test_ssid1)
        mTpl = view.findViewById(R.id.live_test_tpl1)
        view.findViewById<Button>(R.id.live_test_start_bt1).setOnClickListener {
            // toLongOrNull gives null on empty or non-numeric input, and the click is then
            // ignored.
            val sid = mSid.text.toString().trim().toLongOrNull() ?: return@setOnClickListener
            val ssid = mSsid.text.toString().trim().toLongOrNull() ?: return@setOnClickListener
            // tpl is not checked, so an empty field is passed on as an empty string.
            val tpl = mTpl.text.toString().trim()
            startVideoView1(sid,ssid,tpl)
        }
        view.findViewById<Button>(R.id.live_test_stop_bt1).setOnClickListener {
            stopVideoView1()
        }
        mVideoView2 = view.findViewById(R.id.live_test_video_view2)
        mSid2 = view.findViewById(R.id.live_test_sid2)
        mSsid2 = view.findViewById(R.id.live_test_ssid2)
        mTpl2 = view.findViewById(R.id.live_test_tpl2)
        view.findViewById<Button>(R.id.live_test_start_bt2).setOnClickListener {
            // Same parsing rule as panel one: a blank or non-numeric sid or ssid makes the click
            // do nothing.
            val sid = mSid2.text.toString().trim().toLongOrNull() ?: return@setOnClickListener
            val ssid = mSsid2.text.toString().trim().toLongOrNull() ?: return@setOnClickListener
            val tpl = mTpl2.text.toString().trim()
            startVideoView2(sid,ssid,tpl)
        }
        view.findViewById<Button>(R.id.live_test_stop_bt2).setOnClickListener {
            stopVideoView2()
        }
    }
    private fun startVideoView1(sid:Long,ssid:Long,tpl:String){
        val channelCore = CoreFactory.getCore(BaseChannelCore::class.java)
        // The view is started right after this call returns, without waiting for any join result.
        channelCore.joinChannel(sid,ssid,tpl,null)
        val audienceVideo = AudienceVideoPlayerControl.getInstance()
        audienceVideo.setVideoNeedMixture(true)
        // A new WhateverVideoId is created on each start.
        mVideoView.start(WhateverVideoId())

    }
    private fun stopVideoView1(){
        val channelCore = CoreFactory.getCore(BaseChannelCore::class.java)
        // No ids are given, so this leaves whatever channel the core is in at that moment, even
        // one joined from the other panel.
        channelCore.leaveChannel()
        mVideoView.stop()
    }
    /**
     * Same steps as startVideoView1, aimed at mVideoView2.
     */
    private fun startVideoView2(sid:Long,ssid:Long,tpl:String){
        val channelCore = CoreFactory.getCore(BaseChannelCore::class.java)
        channelCore.joinChannel(sid,ssid,tpl,null)
        val audienceVideo = AudienceVideoPlayerControl.getInstance()
        audienceVideo.setVideoNeedMixture(true)
        mVideoView2.start(WhateverVideoId())

    }
    private fun stopVideoView2(){
        val channelCore = CoreFactory.getCore(BaseChannelCore::class.java)
        channelCore.leaveChannel()
        mVideoView2.stop()
    }

}
