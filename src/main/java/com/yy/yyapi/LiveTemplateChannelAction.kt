/*
 * Implements Union2YYChannelAction for the live-template screen. A JSON channel list is parsed
 * into SlipChannelInfo entries and stored on ISlipChannelCore, channel membership and the channel
 * activity come from YYActivityManager's current activity, and leaving always runs on the main
 * thread.
 */
package com.yy.yyapi

import android.content.Context
import android.os.Looper
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.yy.mobile.baseapi.Union2YYChannelAction
import com.yy.mobile.ui.ActivityCore
import com.yy.mobile.ui.utils.ActivityUtils
import com.yy.mobile.ui.ylink.LiveTemplateActivity
import com.yy.mobile.util.activity.YYActivityManager
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreManagerBase
import com.garvato.core.basechannel.BaseChannelCore
import com.garvato.core.channel.slipchannel.SlipChannelInfo
import com.garvato.core.channel.slipchannel.SlipParam
import com.garvato.core.slipchannel.ISlipChannelCore
import com.teldafen.mobile.flavor.ServiceLocator
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 没有真正频道业务的频道实现：当前Activity为LiveTemplateActivity时即视为处于频道中。
 * 退出频道时，先结束ActivityCore中仍有效的Activity，然后调用BaseChannelCore.leaveChannel。
 */
object LiveTemplateChannelAction : Union2YYChannelAction {

    private const val TAG = "MI2YYChannelActionImpl"

    /**
     * NONE mode means the Gson is created without locking, so simultaneous first reads from
     * several threads could each build one.
     */
    private val jsonParserLazy = lazy(LazyThreadSafetyMode.NONE) { Gson() }

    private val jsonParser: Gson
        get() = jsonParserLazy.value

    override fun setChannelList(channelList: String?) {
        MLog.info(TAG, "setChannelList: channelList = $channelList")
        // Null or empty input yields an empty list, so the stored SlipParam is replaced on every
        // call and never left holding the previous list.
        val list = if (TextUtils.isEmpty(channelList)) {
            emptyList()
        } else {
            jsonParser.fromJson<List<SlipChannelInfo>>(channelList, object : TypeToken<List<SlipChannelInfo>>() {}.type)
        }

        ServiceLocator.of(ISlipChannelCore::class.java).slipParam = SlipParam(list)
    }

    /**
     * 更准确的描述是: 是否处于模板节目或频道中
     */
    override fun isInChannel() = YYActivityManager.INSTANCE?.currentActivity is LiveTemplateActivity

    override fun getChannelActivity(): Context? {
        // Yields null whenever the current activity is anything other than a LiveTemplateActivity.
        val ctx = YYActivityManager.INSTANCE.currentActivity as? LiveTemplateActivity ?: return null

        return ctx
    }

    override fun leaveChannel() {
        // Finishes ActivityCore's activity first, only if it is still valid, and only then tells
        // BaseChannelCore to leave the channel.
        fun leave() {
            CoreManagerBase.getCore(ActivityCore::class.java)?.let { core ->
                core.activity?.let { activity ->
                    if (ActivityUtils.isActivityValid(activity)) {
                        activity.finish()
                    }
                }
            }

            CoreManagerBase.getCore(BaseChannelCore::class.java).leaveChannel()
        }

        // On the main thread leave() runs inline; from any other thread it is posted to the main
        // thread, so this method may return before the leave has happened.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            leave()
        } else {
            AndroidSchedulers.mainThread().scheduleDirect {
                leave()
            }
        }
    }
}
