/*
 * Implements the channel side of MI2YYChannelAction. It reads the current activity to answer
 * channel queries, parses a JSON list of slip channels into the slip-channel core, and leaves the
 * channel on the main thread. Whether the user is in a channel is judged only by whether the
 * current activity is a LiveTemplateActivity.
 */
package com.yy.yyapi

import android.content.Context
import android.os.Looper
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.teldafen.mobile.spdt.SpdtManager
import com.yy.mobile.miapi.MI2YYChannelAction
import com.yy.mobile.ui.UiCore
import com.yy.mobile.ui.utils.ActivityUtils
import com.yy.mobile.ui.ylink.LiveTemplateActivity
import com.yy.mobile.util.activity.YYActivityManager
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreManagerBase
import com.garvato.core.basechannel.ChannelApi
import com.garvato.core.channel.slipchannel.SlipChannelInfo
import com.garvato.core.channel.slipchannel.SlipParam
import com.garvato.core.slipchannel.ISlipChannelCore
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 频道相关的接口接入
 */
internal object ChannelActionImpl : MI2YYChannelAction {
    private const val TAG = "MI2YYChannelActionImpl"

    /**
     * Returns true only while the current activity is a LiveTemplateActivity, so a null activity
     * gives false.
     */
    override fun isInChannel(): Boolean {
        val currentActivity = YYActivityManager.INSTANCE?.currentActivity
        return currentActivity is LiveTemplateActivity
    }

    override fun getChannelActivity(): Context? {
        val currentActivity = YYActivityManager.INSTANCE.currentActivity
        return currentActivity as? LiveTemplateActivity
    }

    /**
     * Built once, on first use, without locking.
     */
    private val jsonParser by lazy(LazyThreadSafetyMode.NONE) {
        Gson()
    }

    override fun setChannelList(channelList: String?) {
        MLog.info(TAG, "setChannelList: channelList = $channelList")

        // A null or empty string gives an empty list, and that empty list still replaces the
        // previous slip param.
        val infoList: List<SlipChannelInfo> = if (TextUtils.isEmpty(channelList)) {
            emptyList<SlipChannelInfo>()
        } else {
            // The TypeToken subclass keeps the generic element type, so Gson builds
            // SlipChannelInfo objects rather than plain maps.
            jsonParser.fromJson<List<SlipChannelInfo>>(channelList, SlipChannelInfoListType().type)
        }

        SpdtManager.createSpdt(ISlipChannelCore::class.java).setSlipParam(SlipParam(infoList))
    }

    override fun leaveChannel() {
        val leaveChannelInMainThread = {
            val activity = CoreManagerBase.getCore(UiCore::class.java)?.activity
            if (activity != null && ActivityUtils.isActivityValid(activity)) {
                activity.finish()
            }
            CoreManagerBase.getCore(ChannelApi::class.java).leaveChannel()
        }

        // On the main thread the block runs at once. From any other thread it is posted to the
        // main thread, so finishing the activity and leaving the channel both happen there.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            leaveChannelInMainThread()
        } else {
            AndroidSchedulers.mainThread().scheduleDirect { leaveChannelInMainThread() }
        }
    }

    private class SlipChannelInfoListType : TypeToken<List<SlipChannelInfo>>()
}
