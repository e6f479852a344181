/*
 * Sets up the live-room gift feature and reacts to gift results coming over the
 * "plugin_pluginunionlive" plugin bus. init prepares the gift UI controller, loads gift data,
 * requests the gift config, installs the small-combo proxy and records where each turntable gift
 * sits in the first gift list. The four @BusEvent handlers are reached only through the binder
 * that onEventBind creates. They report combo sends, show toasts for failed free-gift sends and AR
 * gift failures, and announce AR gift upgrades in the channel. GiftDataManager.instances is the
 * shared state: it holds the gift lists and the turntable recorder map.
 */
package com.teldafen.mobile.heytap.gift

import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.duowan.mobile.entlive.events.GiftResultEvent
import com.duowan.mobile.entlive.events.LevelTypeNotice
import com.duowan.mobile.entlive.events.StringEvent3
import com.duowan.mobile.entlive.events.TypedAmountEvent
import com.teldafen.mobile.heytap.gift.streamlight.combo.SmallComboController
import com.teldafen.mobile.heytap.report2.OPDataReporter
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.live.basic.module.management.ELModuleContext
import com.yy.live.module.giftmodule.GiftModule
import com.yy.mobile.EventBus
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.plugin.main.events.FreeGiftSendFailedEvent
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.ui.gift.GiftProtocolConstants
import com.yy.mobile.ui.gift.GiftUIClientController
import com.yy.mobile.ui.gift.message.ArGiftUpgradeMessage
import com.yy.mobile.ui.streamlight.GiftComboController
import com.yy.mobile.ui.streamlight.SmallComboView2
import com.yy.mobile.util.StringUtils
import com.yy.mobile.util.StringUtils2
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreManagerBase
import com.garvato.core.channel.ChannelMessage
import com.garvato.core.gift.GiftConfigParser
import com.garvato.core.gift.GiftCore

class OPGiftModule : GiftModule() {

    companion object{

        const val TAG = "OPGiftModule"
    }

    /**
     * Created on the first onEventBind and kept after onEventUnBind, so later binds reuse the same
     * binder instead of building a new one.
     */
    private var eventBinder3: EventBinder<OPGiftModule>? = null

    /**
     * super.init runs first so that getContext() is available for the FragmentActivity cast.
     * initGiftData runs before the loop below reads getGiftsData(0).
     */
    override fun init(moduleContext: ELModuleContext?, extend: String?) {
        super.init(moduleContext, extend)
        MLog.info(TAG,"init OPGiftModule")
        GiftUIClientController.instance(getContext() as FragmentActivity)

        GiftDataManager.instances.initGiftData()

        CoreManagerBase.getCore(
            GiftCore::class.java
        ).queryGiftConfig() // query

        //set Gift SmallCombo Proxy
        GiftComboController.getInstance()
            .setGiftSmallComboProxy(SmallComboController() as SmallComboView2)

        // 特殊礼物转盘编号记录
        val packageGiftList =
            GiftDataManager.instances.getGiftsData(0)
        // A gift is recorded only if its config bean exists and has business 18. Every other gift,
        // including one with no bean, is skipped.
        for ((index, giftInfo) in packageGiftList.withIndex()) {
            val giftBean = GiftConfigParser.getInstance().getGiftConfigBeanById(giftInfo.type)
            if (giftBean == null || giftBean.business != 18) {
                continue
            }
            val selectRecorder = GiftSelectRecorder()
            // The list index is split by 8: index 13 is passed as 13 / 8 = 1 and 13 % 8 = 5, with
            // 8 as the third argument.
            selectRecorder.recordSelectPosition(index / 8, index % 8, 8)

            // Keyed by gift type, so if two list entries share a type, the later index overwrites
            // the earlier one.
            GiftDataManager.instances.mpTurntableGiftSelectRecorderMap[giftInfo.type] =
                selectRecorder
            MLog.info(TAG,"turntable Gift ${giftInfo.type}")
        }
    }

    override fun onDispose() {
        super.onDispose()
        // hasInstance is checked first, so destory is only called on a controller that already
        // exists.
        if (GiftUIClientController.hasInstance()) {
            GiftUIClientController.getInstance().destory()
        }
    }

    /**
     * Uses the application context rather than an activity, so the toast does not depend on any
     * screen still being open.
     */
    private fun noticeToast(msg: String) {
        Toast.makeText(
            BasicConfig.getInstance().getAppContext(),
            msg,
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * The code equal to uint32Code0 counts as success and is only logged. Any other code posts
     * FreeGiftSendFailedEvent and then shows one toast. A non-empty errmsg always wins over the
     * code-specific texts. A code that matches none of the constants shows the formatted fallback,
     * so 42 would read 赠送失败(42).
     */
    private fun onSendFreeGiftResult(resultCode: Int, errmsg: String) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "huiping, onSendFreeGiftResult: $resultCode")
        }
        if (resultCode == GiftProtocolConstants.uint32Code0.toInt()) {
            MLog.info("YYGiftComponentViewModel", "huiping, send free gift successful")
        } else {
            if (resultCode != GiftProtocolConstants.uint32Code0.toInt()) {
                EventBus.getDefault().post(FreeGiftSendFailedEvent())
            }
            MLog.info("YYGiftComponentViewModel", "onSendFreeGiftResult error $errmsg")
            if (!StringUtils.isEmpty(errmsg)) {
                noticeToast(errmsg)
            } else if (resultCode == GiftProtocolConstants.uint32Code2.toInt()) {
                noticeToast("不能把礼物送给自己哦")
            } else if (resultCode == GiftProtocolConstants.uint32Code3.toInt()) {
                noticeToast("你赠送的对象不在首麦")
            } else if (resultCode == GiftProtocolConstants.uint32Code4.toInt()) {
                noticeToast("对不起，月票只能送给签约歌手哦~选择其他礼物赠送吧！")
            } else if (resultCode == GiftProtocolConstants.uint32Code6.toInt()) {
                noticeToast("抱歉，绑定密保手机后才能赠送月票哦")
            } else if (resultCode == GiftProtocolConstants.uint32Code9.toInt()) {
                noticeToast("你今天送的太多了")
            } else if (resultCode == GiftProtocolConstants.uint32Code10.toInt()) {
                noticeToast("该礼物需要在频道中停留够时间才能赠送")
            } else if (resultCode == GiftProtocolConstants.uint32Code11.toInt()) {
                noticeToast("投票暂停中")
            } else if (resultCode == GiftProtocolConstants.uint32Code12.toInt()) {
                noticeToast("投票已经结束")
            } else if (resultCode == GiftProtocolConstants.uint32Code1.toInt()) {
                noticeToast("礼物数量不足！")
            } else {
                noticeToast(String.format("赠送失败(%d)", resultCode))
            }
        }
    }

    @BusEvent(
        busName = "plugin_pluginunionlive",
        busType = 1,
        sync = true
    )
    /**
     * Runs synchronously on the bus thread for every TypedAmountEvent and only reports the send,
     * always with the last argument true. The price comes from the paid or prepaid config item of
     * that type. Any other config, or none at all, reports a price of 0.
     */
    fun isComboSendGift(event: TypedAmountEvent) {
        //用于上报
        val giftConfig =
            GiftConfigParser.getInstance().getGiftConfigItemByType(event.type)

        if (giftConfig is GiftConfigParser.PaidGiftConfigItem) {
            OPDataReporter.reportSendGift(
                event.type,
                event.amount,
                giftConfig.price,
                true
            )
        } else if (giftConfig is GiftConfigParser.PrePaidGiftConfigItem) {
            OPDataReporter.reportSendGift(
                event.type,
                event.amount,
                giftConfig.price,
                true
            )
        } else {
            OPDataReporter.reportSendGift(
                event.type,
                event.amount,
                0,
                true
            )
        }
    }

    @BusEvent(
        busName = "plugin_pluginunionlive",
        busType = 1,
        sync = true
    )
    /**
     * Only resultCode and message decide what happens here; the work is handed to
     * onSendFreeGiftResult.
     */
    fun onSendFreeGiftWithError(busEventArgs: GiftResultEvent) {
        val resultCode = busEventArgs.mResultCode
        val giftId = busEventArgs.mType
        val giftCount = busEventArgs.mNumber
        val errmsg = busEventArgs.message

        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "huiping, onSendFreeGift()")
        }
        val freeGiftConfig = GiftConfigParser.getInstance().getFreeGiftConfigByType(giftId)

        onSendFreeGiftResult(resultCode, errmsg)
    }

    @BusEvent(
        busName = "plugin_pluginunionlive",
        busType = 1,
        sync = true
    )
    /**
     * Shows the event text as a short toast. An empty text produces no toast.
     */
    fun onArGiftFailNotify(busEventArgs: StringEvent3) {
        val msg = busEventArgs.text
        if (!StringUtils2.empty(msg)) {
            Toast.makeText(
                BasicConfig.getInstance().getAppContext(),
                msg,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    @BusEvent(
        busName = "plugin_pluginunionlive",
        busType = 1,
        sync = true
    )
    /**
     * Builds the shown name in this order: the account name, then the cached user's reserve1, then
     * the nickname, then the placeholder 未设置昵称 when the nickname is empty. If nothing is cached
     * for the uid, the name stays as the empty or null account name and goes into the text that
     * way. The name and level fill the channel message, and the level alone fills the long toast.
     */
    fun onArGiftUpgradeNotify(busEventArgs: LevelTypeNotice) {
        var level = busEventArgs.mLevel
        var type = busEventArgs.mType

        var msg = ArGiftUpgradeMessage()
        var name: String? = LoginUtil.getAccountName()
        if (name == null || name.isEmpty()) {
            val userInfo = CoreManagerBase.getUserCore().getCacheUserInfoByUid(LoginUtil.getUid())
            if (userInfo != null) {
                if (userInfo.reserve1.isNotEmpty()) {
                    name = userInfo.reserve1
                } else if (userInfo.nickName.isNullOrEmpty()) {
                    name = "未设置昵称"
                } else {
                    name = userInfo.nickName
                }
            }
        }
        MLog.info(TAG,"the final user name is ${name}")
        var str_ar_gif_upgrade_revenue_text =
            BasicConfig.getInstance().getAppContext().resources.getString(
                R.string
                    .str_ar_gift_upgrade_revenue_text
            );
        str_ar_gif_upgrade_revenue_text =
            String.format(str_ar_gif_upgrade_revenue_text, name, level)
        msg.text = str_ar_gif_upgrade_revenue_text
        msg.channelMessageType = ChannelMessage.ChannelMsgType.CUSTOMS_MESSAGE_TYPE
        // Added to the channel message list as a custom-type message, so it shows in the channel
        // feed rather than as a popup.
        CoreManagerBase.getChannelLinkCore().appendChannelMsg(msg)
        var str_ar_gift_upgrade_text =
            BasicConfig.getInstance().getAppContext().resources.getString(
                R.string
                    .str_ar_gift_upgrade_text
            );
        str_ar_gift_upgrade_text = String.format(str_ar_gift_upgrade_text, level)
        Toast.makeText(BasicConfig.getInstance().getAppContext(), str_ar_gift_upgrade_text, Toast.LENGTH_LONG).show()
    }

    override fun onJoinedChannelExtra() {
        // 获取频道绑定的秀场礼物
        super.onJoinedChannelExtra()
        // Gift data is loaded again on each channel join, since the gifts bound to a channel can
        // differ from the ones loaded at init.
        GiftDataManager.instances.initGiftData()
    }

    override fun onEventBind() {
        super.onEventBind()
        if (eventBinder3 == null) {
            // The generated binder class is created only once.
            eventBinder3 = `OPGiftModule$$EventBinder`()
        }
        // Calling bindEvent again on an already bound binder does nothing, because the binder
        // guards against it itself.
        eventBinder3?.bindEvent(this)
    }

    override fun onEventUnBind() {
        super.onEventUnBind()
        eventBinder3?.unBindEvent()
    }
}
