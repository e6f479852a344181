/*
 * Sets up the live-room core layer in two stages. init() prepares the shared data store and the
 * logger bridge right away, then schedules initCore() on the main thread four seconds later;
 * callers may also invoke initCore() directly before that. The coreInitialized flag lets
 * initCore() do its work only once: it sets the flag, gets a CoreInitialize through
 * ServiceLocator, runs its init(), and then posts EntLiveGetCoreEvent. CoreInitialize has two
 * implementations. LiveCoreInitializer is the actual for Flavor170Mp and Flavor236Op and requests
 * a short list of cores, while FullCoreInitializer carries SpdtActual with no flavor list and
 * requests a superset of that list.
 */
package com.yy.mobile.plugin.pluginunionlive

import com.teldafen.mobile.flavor.ServiceLocator
import com.teldafen.mobile.spdt.annotation.Flavor170Mp
import com.teldafen.mobile.spdt.annotation.Flavor236Op
import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.teldafen.mobile.sniperspdt.annotation.SpdtExpect
import com.yy.datacenter.LiveRoomDataStore
import com.yy.mobile.EventBus
import com.yy.mobile.baseapi.event.EntLiveGetCoreEvent
import com.yy.mobile.log.Y2ALoggerBridge
import com.yy.mobile.liveapi.chatemotion.uicore.ChatInputView
import com.yy.mobile.ui.ActivityCore
import com.yy.mobile.ui.actmedal.core.ActMedalCore
import com.yy.mobile.ui.audience.uicore.IMicAudience
import com.yy.mobile.ui.basicfunction.uicore.IBasicFunctionCore
import com.yy.mobile.ui.chatemotion.uicore.LiveFilterCore
import com.yy.mobile.ui.commontip.core.CommonTipCore
import com.yy.mobile.ui.livetemplateactivity.LiveTemplateActivityHost
import com.yy.mobile.ui.meidabasicvideoview.AuxiliaryVideoViewHolder
import com.yy.mobile.ui.meidabasicvideoview.uicore.MediaVideoViewHost
import com.yy.mobile.ui.privatechat.uicore.PrivateChatCore
import com.yy.mobile.ui.profile.uicore.IProfileBasic
import com.yy.mobile.ui.programinfo.uicore.IProgramInfoCore
import com.yy.mobile.ui.programinfo.uicore.SecondVideoInfoCore
import com.yy.mobile.ui.publicchat.core.PublicChatBroadcastCore
import com.yy.mobile.ui.sharebroadcast.ShareCore
import com.yy.mobile.util.log.MLog
import com.yy.mobile.util.taskexecutor.YYTaskExecutor
import com.garvato.core.CoreFactory
import com.garvato.core.CoreManagerBase
import com.garvato.core.advertisement.AdvertisementService
import com.garvato.core.anchorlunmaiauth.AnchorLunMaiAuthCore
import com.garvato.core.bench.BenchCore
import com.garvato.core.broadcast.BroadcastCore
import com.garvato.core.cavalier.CavalierManager
import com.garvato.core.channelofficialInfo.ChannelOfficialInfoCore
import com.garvato.core.comfessionwall.ConfessionWallCore
import com.garvato.core.comfunctionnotice.ComFunctionNoticeCore
import com.garvato.core.commonconfig.CommonConfig
import com.garvato.core.gift.GiftCore
import com.garvato.core.media.MicSpeakerCore
import com.garvato.core.media.VideoStatisticCore
import com.garvato.core.mic.MicCore
import com.garvato.core.mic.uicore.IMicBaseBehavior
import com.garvato.core.mobilelive.MobileLiveCore
import com.garvato.core.mobilelive.MobileLiveReplayCore
import com.garvato.core.mobilelive.MobileLiveStickerCore
import com.garvato.core.noble.NobleCoreService
import com.garvato.core.noble.NobleStateManager
import com.garvato.core.parentsmode.ParentsModeCore
import com.garvato.core.pay.IPayCore
import com.garvato.core.pcu.ITerminalChannelReportCore
import com.garvato.core.pcu.MediaVideoPcuCore
import com.garvato.core.personalinfocard.PersonalInfoCardService
import com.garvato.core.plugincenter.PluginCore
import com.garvato.core.plugincenter.config.PlugHiidoCore
import com.garvato.core.pluginsconfig.PluginPropertyCore
import com.garvato.core.Proxy.PluginProxy
import com.garvato.core.redpacket.RedPacketApi
import com.garvato.core.scenepacket.IScenePacketCore
import com.garvato.core.slipchannel.ISlipChannelCore
import com.garvato.core.turnchair.TurnChairCore
import com.garvato.core.webdialog.ICommonWebDialogCore

/**
 * Core初始化
 */
object EntLiveCoreManager {

    /**
     * Log tag shared by every MLog call in this object.
     */
    private const val TAG: String = "EntLiveCoreManager"

    /** 是否已经完成Core的初始化  */
    private var coreInitialized: Boolean = false

    /**
     * Can be called from Java as a static method; it returns before any core is requested, because
     * the core step is deferred.
     */
    @JvmStatic
    fun init() {
        MLog.info(TAG, "init()")
        initStore()
        initY2ALoggers()
        // The delay is 4 * 1000 = 4000 ms. The Runnable checks the flag again, so if initCore()
        // was already called within those four seconds, nothing more happens here. initCore() also
        // checks the flag, so this outer check only skips the second log line.
        YYTaskExecutor.postToMainThread(Runnable {
            MLog.info(TAG, "init() run mInitCore $coreInitialized")
            if (!coreInitialized) {
                initCore()
            }
        }, (4 * 1000).toLong())
    }

    /** 初始化数据仓库  */
    private fun initStore() {
        // Runs synchronously inside init(), so on this path the shared store is set up before the
        // delayed core initialization is even scheduled. It is given a new, empty list.
        LiveRoomDataStore.sharedStore.init(ArrayList())
    }

    @JvmStatic
    fun initCore() {
        // Every caller reaches this log line, including repeat calls that return on the next
        // check.
        MLog.info(TAG, "getCore() mInitCore = $coreInitialized")
        if (coreInitialized) {
            return
        }
        // The flag is set before the initializer runs, so if CoreInitialize.init() throws, later
        // calls still return early and EntLiveGetCoreEvent is never posted.
        coreInitialized = true
        // ServiceLocator supplies the CoreInitialize implementation, and only init() is called on
        // it; which class comes back depends on the flavor annotations on the implementations
        // below.
        ServiceLocator.of(CoreInitialize::class.java).init()
        MLog.info(TAG, "getCore() over")
        // Posted only after the initializer returns, so subscribers to EntLiveGetCoreEvent see
        // this event after the cores have been requested.
        EventBus.getDefault().post(EntLiveGetCoreEvent())
    }

    @JvmStatic
    fun getLiveTemplateActivityCore(): LiveTemplateActivityHost {
        // The result of the ActivityCore lookup is cast without a check and throws
        // ClassCastException if that core is not a LiveTemplateActivityHost.
        return CoreManagerBase.getCore(ActivityCore::class.java) as LiveTemplateActivityHost
    }

    private fun initY2ALoggers() {
        // Called from init() right after the data store is set up, before the delayed core step.
        Y2ALoggerBridge.init()
    }

    /**
     * Flavor-dependent contract resolved in initCore(); the SpdtFactory for this interface returns
     * the first non-null instance produced by CoreInitializeFactory.
     */
    @SpdtExpect
    interface CoreInitialize {
        fun init()
    }

    // ====================================== 以下为 mp 和 op 共有逻辑, 详细区分见各自注解 start ======================================
    @SpdtActual(values = [Flavor170Mp::class, Flavor236Op::class])
    class LiveCoreInitializer : CoreInitialize{
        /**
         * Requests eight entries: the media core plus seven typed cores. Every return value is
         * discarded, so the calls matter only for their effect.
         */
        override fun init() {
            // 以下为 mp 和 op 共有逻辑, 详细区分见各自注解 start
            CoreManagerBase.getMediaCore()
            CoreManagerBase.getCore(MobileLiveCore::class.java)
            CoreManagerBase.getCore(IBasicFunctionCore::class.java)
            CoreManagerBase.getCore(ChatInputView::class.java)
            CoreManagerBase.getCore(BenchCore::class.java)
            CoreManagerBase.getCore(MediaVideoPcuCore::class.java)
            CoreManagerBase.getCore(ITerminalChannelReportCore::class.java)
            CoreManagerBase.getCore(VideoStatisticCore::class.java)
            // ====================================== 以下为 mp 和 op 共有逻辑, 详细区分见各自注解 end ======================================
        }
    }

    /**
     * SpdtActual with no flavor values. This list covers everything LiveCoreInitializer requests
     * and adds channel link, mic, chat, gift, pay, noble, plugin and notice cores, among others.
     */
    @SpdtActual
    class FullCoreInitializer : CoreInitialize {

        override fun init() {
            // CavalierManager is requested here first and again further down, where
            // reportDeviceId() is called on it. That later call is the only place in either
            // initializer that uses a returned core.
            CoreManagerBase.getCore(CavalierManager::class.java)
            CoreManagerBase.getChannelLinkCore()
            CoreManagerBase.getMediaCore()
            CoreManagerBase.getCore(ChannelOfficialInfoCore::class.java)
            CoreManagerBase.getCore(MicCore::class.java)
            CoreManagerBase.getCore(IMicAudience::class.java)
            CoreManagerBase.getCore(ActMedalCore::class.java)
            CoreManagerBase.getCore(MobileLiveCore::class.java)
            CoreManagerBase.getCore(MobileLiveStickerCore::class.java)
            CoreManagerBase.getCore(AuxiliaryVideoViewHolder::class.java)
            CoreManagerBase.getCore(MediaVideoViewHost::class.java)
            CoreManagerBase.getCore(IProfileBasic::class.java)
            CoreManagerBase.getCore(IBasicFunctionCore::class.java)
            CoreManagerBase.getCore(IProgramInfoCore::class.java)
            CoreManagerBase.getCore(IMicBaseBehavior::class.java)
            CoreManagerBase.getCore(ChatInputView::class.java)
            //屏幕分享
            CoreManagerBase.getCore(SecondVideoInfoCore::class.java)
            CoreManagerBase.getCore(AdvertisementService::class.java)
            CoreManagerBase.getCore(BenchCore::class.java)
            CoreManagerBase.getCore(PublicChatBroadcastCore::class.java)
            CoreManagerBase.getCore(PrivateChatCore::class.java)
            // By the time this runs, every core listed above it has already been requested.
            CoreManagerBase.getCore(CavalierManager::class.java).reportDeviceId()
            CoreManagerBase.getCore(GiftCore::class.java);
            CoreManagerBase.getCore(IPayCore::class.java);
            CoreManagerBase.getCore(ParentsModeCore::class.java);
            CoreManagerBase.getCore(RedPacketApi::class.java);
            CoreManagerBase.getCore(PluginProxy::class.java);
            CoreManagerBase.getCore(NobleStateManager::class.java);
            CoreManagerBase.getCore(TurnChairCore::class.java);
            CoreManagerBase.getCore(NobleCoreService::class.java);
            CoreManagerBase.getCore(IScenePacketCore::class.java);
            CoreManagerBase.getCore(ConfessionWallCore::class.java);
            CoreManagerBase.getCore(MediaVideoPcuCore::class.java);
            CoreManagerBase.getCore(ITerminalChannelReportCore::class.java);
            CoreManagerBase.getCore(VideoStatisticCore::class.java);
            CoreManagerBase.getCore(BroadcastCore::class.java);
            CoreManagerBase.getCore(MicSpeakerCore::class.java);
            CoreManagerBase.getCore(ShareCore::class.java);
            //addOrUpdate Core before using.
            CoreManagerBase.getCore(PluginCore::class.java);
            CoreManagerBase.getCore(PlugHiidoCore::class.java);
            CoreManagerBase.getCore(LiveFilterCore::class.java);
            CoreManagerBase.getCore(PluginPropertyCore::class.java);

            // The only lookup in either initializer that goes through CoreFactory instead of
            // CoreManagerBase.
            CoreFactory.getCore(AnchorLunMaiAuthCore::class.java);
            CoreManagerBase.getCore(PersonalInfoCardService::class.java)
            CoreManagerBase.getCore(ICommonWebDialogCore::class.java)
            CoreManagerBase.getCore(ComFunctionNoticeCore::class.java)
            CoreManagerBase.getCore(CommonConfig::class.java)
            CoreManagerBase.getCore(CommonTipCore::class.java)
            CoreManagerBase.getCore(ISlipChannelCore::class.java)
            // The replay core is the last request, and initCore() posts its event only after this
            // method returns.
            CoreManagerBase.getCore(MobileLiveReplayCore::class.java)
        }
    }
}
