/*
 * Shows gift and week-star broadcast banners over a host ViewGroup. onComboAllChannelNotify and
 * onWeekStarBrocastNotify turn incoming notices into BroadCastItems and add them to the shared
 * BroadCastQueue. onBroadCastNotify receives BroadCastItems inside MessageQueueEvents and displays
 * them: bcType 0 as an animated HeyTapGiftBroadcastView, and bcType 6 by posting the stored
 * week-star text on PluginBus. The layout_broadcast view is inflated lazily from a ViewStub by
 * initView, which every bus handler calls first. A click on a banner can open a dialog that joins
 * the advertised channel, using bcItem and the channel ids saved by showBroadcast.
 */
package com.teldafen.mobile.heytap.gift.broadcast

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.RelativeLayout.LayoutParams
import android.widget.TextView

import com.duowan.mobile.entlive.events.AvatarInfoEvent
import com.duowan.mobile.entlive.events.GiftSendEvent
import com.duowan.mobile.entlive.events.MessageQueueEvent
import com.duowan.mobile.entlive.events.SpannableTextEvent
import com.duowan.mobile.entlive.events.SwipeVerticalEvent
import com.teldafen.mobile.heytap.R
import com.teldafen.mobile.heytap.gift.widget.HeyTapGiftBroadcastView
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventCompat
import com.yy.entlive.EntLiveDataManager
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.image.ImageConfigs
import com.yy.mobile.image.RecycleImageView
import com.yy.mobile.imageloader.BitmapUtils
import com.yy.mobile.imageloader.ImageLoader2
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent
import com.yy.mobile.plugin.pluginunionlive.PluginBus
import com.yy.mobile.ui.fullservicebroadcast.BroadcastAnimationView
import com.yy.mobile.ui.utils.dialog.DialogLinkManager
import com.yy.mobile.ui.utils.dialog.OkCancelColorDialog
import com.yy.mobile.ui.utils.dialog.OkCancelListener
import com.yy.mobile.ui.utils.dialog.OkDialog
import com.yy.mobile.ui.widget.CenterAlignImageSpan
import com.yy.mobile.util.DisplayUtils2
import com.yy.mobile.util.SafeDispatchHandler
import com.yy.mobile.util.StringUtils
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreManagerBase
import com.garvato.core.channel.ChannelInfo
import com.garvato.core.gift.GiftConfigParser
import com.garvato.core.live.LiveCore.JoinChannelIntent
import com.garvato.core.messagequeue.BroadCastItem
import com.garvato.core.messagequeue.BroadCastQueue
import com.garvato.core.pluginsconfig.PluginPropertyCore
import com.garvato.core.pluginsconfig.PluginPropertyKey
import com.garvato.core.statistic.HiidoStatisticReporter

import java.util.HashMap
import java.util.LinkedList
import java.util.regex.Pattern

class HeyTapBroadcastController(mContext: Context, private val viewGroup: ViewGroup) : EventCompat {
    /**
     * Set by the constructor and cleared by onDestory; handleBcClick returns early once it is
     * null.
     */
    var ct: Context?
    private var eventBinder: `HeyTapBroadcastController$$EventBinder`? = null
    private var mRoot: View? = null
    var llRoot: LinearLayout? = null
    private var comboChannelSid: TextView? = null
    private var comboIcon: RecycleImageView? = null
    private var giftBcInfo: TextView? = null
    private var recycleImageView: RecycleImageView? = null
    private var isShowing: Boolean = false
    private var paint: Paint? = null
    private val bcQueue = LinkedList<BroadCastItem>()
    private var mClearPaint: Paint? = null
    private var currentLevel = -1
    var handler: Handler
    private val viewStub: ViewStub

    /**
     * Top and sub channel ids of the broadcast last passed to showBroadcast; toChannel joins
     * these, not the ids in bcItem.
     */
    private var channelSid: Long = 0
    private var subChannelSid: Long = 0
    /**
     * Cleared by disableClick, and nothing in this class sets it back, so clicks stay ignored from
     * then on.
     */
    private var clickEnabled = true

    var bcAnimationView: HeyTapGiftBroadcastView? = null
    private var layoutParams: LayoutParams? = null
    /**
     * Last week-star text built by onWeekStarBrocastNotify; showBroadcast posts whatever it holds
     * when a bcType 6 item is shown.
     */
    private var weekStarText: SpannableString? = null
    var broadcastAnimationView: BroadcastAnimationView? = null
    private var animator: ValueAnimator? = null
    /**
     * Item from the latest onComboAllChannelNotify call, used by handleBcClick and
     * isInThisChannel; it is a separate object from the one queued by addDiamondBroadcast and has
     * no display time set.
     */
    var bcItem: BroadCastItem? = null

    /**
     * Shared by the root view, the diamond image and each animation banner, so every click goes
     * through the guards in handleBcClick.
     */
    private val onClickListener = View.OnClickListener { handleBcClick() }

    /**
     * The stub is added with the portrait layout; llRoot is still null here, so only the 48dp top
     * margin takes effect.
     */
    init {
        this.ct = mContext
        handler = SafeDispatchHandler()
        viewStub = ViewStub(mContext)
        viewGroup.addView(viewStub, getPortraitLayout())
        CoreManagerBase.addClient(this)
    }

    fun disableClick() {
        clickEnabled = false
    }

    /**
     * Guards run in order: clicks disabled, no item, no context. If the item's channel is the one
     * the user is in, an OK-only dialog is shown. Otherwise only items of level 3 or 4, or with
     * bcType 1, get a confirm dialog whose OK calls toChannel; other items show nothing.
     */
    fun handleBcClick() {
        if (!clickEnabled) {
            return
        }
        if (bcItem == null) {
            return
        }
        if (ct == null) {
            MLog.info(TAG, "ct == null")
            return
        }
        HiidoStatisticReporter.hiidoReport("10101", "0003", HashMap<String, String>())
        val manager = DialogLinkManager(ct)
        if (isInThisChannel(CoreManagerBase.getChannelLinkCore().currentChannelInfo)) {
            manager.showDialog(OkDialog("您已在当前直播间", true, true, null))
        } else {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(mRoot, "[view click],level::" + bcItem!!.level + ",bcType::" + bcItem!!.bcType.toString())
            }
            // Only large gifts (level 3/4) or channel broadcasts offer the channel switch
            if (bcItem!!.level == 4 || bcItem!!.level == 3 || bcItem!!.bcType == 1) {
                manager.showDialog(OkCancelColorDialog("是否切换频道？",
                        "确定", "取消", true, true, object : OkCancelListener {
                    override fun onOk() {
                        toChannel()
                    }

                    override fun onCancel() {}
                }))
            }
        }
    }

    fun init() {
        // Inflating replaces the stub in its parent, so this may run only once; initView makes
        // sure of that by calling it only while mRoot is null.
        viewStub.layoutResource = R.layout.layout_broadcast
        mRoot = viewStub.inflate()
        if (mRoot != null) {
            // The root starts invisible; show and hide only toggle its visibility.
            mRoot!!.visibility = View.INVISIBLE
            comboChannelSid = mRoot!!.findViewById<View>(R.id.tv_combo_channel_sid) as TextView
            comboIcon = mRoot!!.findViewById<View>(R.id.iv_combo_icon) as RecycleImageView
            llRoot = mRoot!!.findViewById<View>(R.id.ll_root) as LinearLayout
            giftBcInfo = mRoot!!.findViewById<View>(R.id.tv_gift_bc_info) as TextView

            recycleImageView = mRoot!!.findViewById<View>(R.id.diamond_jump_new) as RecycleImageView
            paint = Paint()
            mClearPaint = Paint()
            mRoot!!.layoutParams = getPortraitLayout()
            mRoot!!.setOnClickListener(onClickListener)
            recycleImageView?.setOnClickListener(onClickListener)
        }


    }


    /**
     * Returns false if inflation throws, and each bus handler then returns without acting; once
     * mRoot is set, later calls do nothing and return true.
     */
    fun initView(): Boolean {
        try {

            if (mRoot == null) {
                init()
            }

            return true

        } catch (e: Throwable) {
            MLog.error(TAG, "[DiamondBroadcastViewController],onEntertaimentTemplateInit,error!$e")
            return false
        }

    }


    /**
     * Wraps the fields in a new BroadCastItem and hands it to the shared BroadCastQueue instead of
     * showing it directly.
     */
    fun addDiamondBroadcast(fromNick: String, type: Int, num: Int, comboNum: Int, level: Int, sid: Long,
                            bcType: Int, toNick: String, desc: String, extendInfo: Map<String, String>?) {
        val bcItem = BroadCastItem(fromNick, type, num, comboNum, level, sid, bcType, toNick, desc, extendInfo)
        // bcType 3 items get a time of 14000 and all others 8000.
        if (bcType == 3) {
            bcItem.time = 14000
        } else {
            bcItem.time = 8000
        }
        BroadCastQueue.newInstance().addBroadCastEntity(bcItem)
    }

    /**
     * A BroadCastItem payload is shown after both animation views and the root are hidden. A
     * payload that is not an item but has end set only hides them, and anything else is ignored.
     */
    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    fun onBroadCastNotify(busEventArgs: MessageQueueEvent) {
        val bcEntity = busEventArgs.event
        if (!initView()) {
            return
        }
        if (bcEntity is BroadCastItem) {
            if (bcAnimationView != null) {
                bcAnimationView!!.visibility = View.INVISIBLE
            }
            if (broadcastAnimationView != null) {
                broadcastAnimationView!!.visibility = View.INVISIBLE
            }
            MLog.info("lijinlong", "handleMessage  BCItem : $bcEntity")
            hide()
            val topAsid = bcEntity.topAsid
            val nick = bcEntity.fromNick
            val type = bcEntity.type
            val num = bcEntity.num
            val combo = bcEntity.comboNum
            val level = bcEntity.level
            val sid = bcEntity.sid
            val bctype = bcEntity.bcType
            val toNick = bcEntity.toNick
            val desc = bcEntity.desc
            val extendInfo = bcEntity.extendInfo
            showBroadcast(topAsid, nick, type, num, combo, level, sid, bctype, toNick, desc, extendInfo, bcEntity.time, bcEntity)
        } else if (bcEntity != null && bcEntity.end) {
            if (bcAnimationView != null) {
                bcAnimationView!!.visibility = View.INVISIBLE
            }
            if (broadcastAnimationView != null) {
                broadcastAnimationView!!.visibility = View.INVISIBLE
            }
            hide()
        }
    }

    /**
     * True only when the item's sid equals the current top channel and, if the item's ssid is
     * positive, the sub channel matches as well. For example, item sid 100 with ssid 0 matches any
     * sub channel of 100, while item ssid 5 against a current subSid of 6 gives false.
     */
    private fun isInThisChannel(channelInfo: ChannelInfo?): Boolean {
        if (bcItem == null || channelInfo == null) {
            return false
        }
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "view click@@@@:sid = " + channelInfo.topASid + ", ssid = " + channelInfo.subSid)
        }
        if (bcItem!!.sid == channelInfo.topASid) {
            if (bcItem != null && bcItem!!.ssid > 0) {
                return bcItem!!.ssid == channelInfo.subSid
            }
            return true
        }
        return false
    }

    /**
     * A plugin config flag, defaulting to false, decides whether to join the stored sub channel or
     * to pass 0L and join the top channel only.
     */
    private fun toChannel() {
        val join = CoreManagerBase.getCore(PluginPropertyCore::class.java).getCustomerConfig(PluginPropertyKey.ComboAllChannelNotifyToSubSid.key, false) as Boolean
        JoinChannelIntent.instance(channelSid, if (join) subChannelSid else 0L).build().joinChannel(ct)
    }

    /**
     * Acts only for bctype 0, and levels below 2 are raised to 2 so the text gets the small-gift
     * color. The icon URL comes from the GIFT_PICURL extra, or else from the gift config by type.
     * The HeyTapGiftBroadcastView is created once and reused until onPause, onDestory or
     * onSwipeVertical drop it.
     */
    private fun showSvgaBroadcast(nick: String, type: Int, giftNum: Int, combo: Int, level: Int, sid: Long, bctype: Int, toNick: String?, desc: String, extendInfo: Map<String, String>) {
        var level = level
        if (bctype == 0) {
            if (level < 2) {
                level = 2
            }
            // For giftNum 1 and combo 10 this gives 1x10 followed by the group suffix.
            val count = giftNum.toString() + "x" + combo + "组"
            val isContainsKey = extendInfo.containsKey("GIFT_PICURL")
            val giftIconUrl: String
            if (isContainsKey) {
                giftIconUrl = extendInfo["GIFT_PICURL"].orEmpty()
            } else {
                giftIconUrl = GiftConfigParser.getInstance().getGiftIconPath(type)
            }

            MLog.info(TAG, "isContainsKey:" + isContainsKey + " giftIconUrl:" + giftIconUrl)
            // 16dp converted with the system display density, used for both the icon width and
            // height.
            val iconSize = ((16f * Resources.getSystem().displayMetrics.density).toInt())
            val spannableString = getGiftSpannableString(level, nick, giftIconUrl, count, iconSize, (16f * Resources.getSystem().displayMetrics.density).toInt(), R.drawable.lr_ic_default_gift, toNick)
            if (bcAnimationView == null) {
                if (ct != null) {
                    bcAnimationView = HeyTapGiftBroadcastView(ct!!)
                    viewGroup.addView(bcAnimationView)
                    bcAnimationView?.banner?.setOnClickListener(onClickListener)

                }
            }
            if (bcAnimationView != null) {
                bcAnimationView!!.level = level
                bcAnimationView!!.spannableText = spannableString
                layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
                bcAnimationView!!.layoutParams = layoutParams
                if (bcAnimationView!!.visibility != View.VISIBLE) {
                    bcAnimationView!!.visibility = View.VISIBLE
                }
                bcAnimationView!!.play()
            }
        }
    }

    /**
     * Stores channelSid and a sub channel parsed from the subch extra for toChannel: a subch of
     * 1234 gives 1234, while an empty or non-digit value leaves 0. bcType 0 records a statistics
     * key chosen by level and shows the animated banner, and bcType 6 posts weekStarText. Any
     * other type only updates the ids and hides the diamond image.
     */
    fun showBroadcast(topAsid: Long, fromName: String, type: Int, num: Int, comboNum: Int, level: Int, channelSid: Long,
                      bcType: Int, toNick: String, target: String, extendInfo: Map<String, String>,
                      time: Int, item: BroadCastItem) {
        isShowing = true
        this.channelSid = channelSid
        this.subChannelSid = 0

        val ssid = extendInfo["subch"]
        if (!TextUtils.isEmpty(ssid) && TextUtils.isDigitsOnly(ssid)) {
            this.subChannelSid = ((if (ssid != null) ssid else "0").toLong())
        }
        if (recycleImageView != null && recycleImageView!!.visibility != View.GONE) {
            recycleImageView!!.visibility = View.GONE
        }
        when (bcType) {
            0 -> {
                if (level == 2 || level == 3) {
                    EntLiveDataManager.getInstance().record("key_gift_broadcast")
                } else if (level == 4) {
                    EntLiveDataManager.getInstance().record("key_platform_gift_broadcast")
                }
                showSvgaBroadcast(fromName, type, num, comboNum, level, channelSid, bcType, toNick, target, extendInfo)
            }


            6 -> {
                if (weekStarText != null) {
                    val weekStar = SpannableTextEvent(weekStarText)
                    PluginBus.INSTANCE.get().post(weekStar)
                }
            }

        }

    }

    /**
     * Builds one line from a leading space, the sender, the connector text, the receiver, the gift
     * placeholder and the count, with both names cut to 7 characters. For sender Alexander,
     * receiver Bo and count 1x10, the sender span covers 1 to 8 and the receiver starts at 1 + 7 +
     * 6 = 14, where 6 is the length of the connector with its spaces. Level 2 uses the small-gift
     * color and levels 3 and 4 the larger one; any other level leaves all colors at 0.
     */
    private fun getGiftSpannableString(level: Int, nick: String?, giftIconUrl: String, count: String, width: Int, height: Int
                                       , defalutIconId: Int, toNick: String?): SpannableString {
        var sendNick = nick ?: ""
        var accpectNick = toNick ?: ""

        val sendLen = 7
        val acceptLen = 7
        if (sendNick.length >= sendLen) {
            sendNick = sendNick.substring(0, sendLen)
        }
        if (accpectNick.length >= acceptLen) {
            accpectNick = accpectNick.substring(0, acceptLen)
        }
        val giftStr = " $sendNick" + "  送给  " + "$accpectNick" + "  gift  " + "$count"
        val text: CharSequence? = giftStr
        val ssb = SpannableString(giftStr)
        var giftNameColor = 0
        var orange = 0
        var white = 0

        if (level == 2) {
            giftNameColor = ct!!.resources.getColor(R.color.op_gift_broadcast_small)
            orange = ct!!.resources.getColor(R.color.white)
            white = ct!!.resources.getColor(R.color.white)
        } else if (level == 3 || level == 4) {
            giftNameColor = ct!!.resources.getColor(R.color.op_gift_broadcast_middle_and_large)
            orange = ct!!.resources.getColor(R.color.white)
            white = ct!!.resources.getColor(R.color.white)
        }

        // The base color starts at index 1, after the leading space; the name spans set next
        // override it on their ranges.
        ssb.setSpan(ForegroundColorSpan(white), 1, giftStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (sendNick.isNotEmpty()) {
            ssb.setSpan(ForegroundColorSpan(giftNameColor), 1, 1 + sendNick.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (accpectNick.isNotEmpty()) {
            ssb.setSpan(ForegroundColorSpan(giftNameColor), 1 + sendNick.length + 6, 1 + sendNick.length + 6 + accpectNick.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        val matcherText = Pattern.compile("送给").matcher(text)
        while (matcherText.find()) {
            ssb.setSpan(ForegroundColorSpan(orange), matcherText.start(), matcherText.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // The gift placeholder becomes an image span: the cached icon if there is one, otherwise a
        // default drawable now and the loaded bitmap later.
        val giftPattern = Pattern.compile("gift")
        val matcher = giftPattern.matcher(giftStr)

        val imageConfigs = ImageConfigs(width, height)
        // On a cache miss, the default icon is shown at once and the bitmap is loaded. On success
        // it is cached, laid over the placeholder and pushed to bcAnimationView again; on failure
        // the default icon stays.
        var bitmapDrawable = ImageLoader2.getBitmapFromCache(giftIconUrl, imageConfigs)
        if (bitmapDrawable == null) {
            bitmapDrawable = BitmapUtils.getBitmapDrawableFromResource(width, height, defalutIconId)
            ImageLoader2.loadBitmap(
                    BasicConfig.getInstance().getAppContext(), giftIconUrl, object : ImageLoader2.BitmapLoadListener {
                override fun onLoadFailed(e: Exception) {
                }

                override fun onResourceReady(resource: Bitmap?) {
                    if (resource != null) {
                        val drawable = BitmapDrawable(BasicConfig.getInstance().getAppContext().getResources(), resource)
                        ImageLoader2.addBitmapToCache(giftIconUrl, drawable, imageConfigs)
                        drawable.setBounds(0, 0, width, height)
                        val m1 = giftPattern.matcher(giftStr)
                        while (m1.find()) {
                            ssb.setSpan(ImageSpan(drawable, 0), m1.start(), m1.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                        bcAnimationView?.spannableText = ssb
                    }
                }
            })
        }
        bitmapDrawable.setBounds(0, 0, width, height)
        while (matcher.find()) {
            ssb.setSpan(CenterAlignImageSpan(bitmapDrawable), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return ssb
    }

    /**
     * Always WRAP_CONTENT with a 48dp top margin, whatever the orientation. When llRoot exists,
     * its width is also set to MATCH_PARENT.
     */
    fun getPortraitLayout(): LayoutParams {
        val layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        layoutParams.topMargin = DisplayUtils2.convertDpToPixel(48f, ct).toInt()
        if (llRoot != null) {
            val rootLL = llRoot!!.layoutParams as LayoutParams
            llRoot!!.minimumWidth = LayoutParams.MATCH_PARENT
            rootLL.width = LayoutParams.MATCH_PARENT
        }
        return layoutParams
    }

    private fun getTargetDesc(nickOriginal: String, nick: String, sid: String, roomId: String?): String {
        var desc: String = nickOriginal
        desc = desc.replace("[name]", nick, false)
        desc = desc.replace("[short_chId]", sid, false)
        if (roomId != null) {
            desc = desc.replace("[left]", roomId, false)
        }
        // Drop the trailing yy:// link from the description
        if (desc.contains("yy://")) {
            val end = desc.indexOf("yy://")
            desc = desc.substring(0, end)
        }
        return desc
    }

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1)
    fun onComboAllChannelNotify(busEventArgs: GiftSendEvent) {
        onComboAllChannelNotify(busEventArgs.name, busEventArgs.mType, busEventArgs.mNum,
                busEventArgs.extra1, busEventArgs.extra2, busEventArgs.extra3, busEventArgs.mBcType, busEventArgs.text, busEventArgs.mToUid, busEventArgs.extras)
    }

    /**
     * A description is built only when extendInfo exists and bcType is not 0, 4, 5 or 6, so gift
     * and week-star items keep an empty desc. The item is stored in bcItem for clicks, and a
     * separate item is queued through addDiamondBroadcast.
     */
    fun onComboAllChannelNotify(fromNick: String, type: Int, num: Int, comboNum: Int, comboLevel: Int, shortCh: Int,
                                bcType: Int, toNick: String, toUid: Long, extendInfo: Map<String, String>?) {
        if (!initView()) {
            return
        }
        MLog.info(TAG, "[]onComboAllChannelNotify nick: $fromNick level: $comboLevel sid: $shortCh bcType: $bcType,toNick::$toNick", ",toUid$toUid,extendInfo:$extendInfo")
        var desc = ""
        if (extendInfo != null && bcType != 0 && bcType != 4
                && bcType != 5 && bcType != 6) {
            val name = extendInfo["name"]
            val chId = extendInfo["ch_id"]
            val left = extendInfo["left"]
            val nickOri = extendInfo["desc"]
            desc = getTargetDesc(if (nickOri != null) nickOri else "", if (name != null) name else "",
                    if (chId != null) chId else "", left)
        }
        // shortCh is widened to Long and used as the item's sid.
        val sid = shortCh.toLong()
        bcItem = BroadCastItem(fromNick, type, num, comboNum, comboLevel, sid, bcType, toNick, desc, extendInfo)
        addDiamondBroadcast(fromNick, type, num, comboNum, comboLevel, sid, bcType, toNick, desc, extendInfo)
    }


    @BusEvent(sync = true)
    fun onJoinChannelSuccess(busEventArgs: ChannelInfoLoadEvent) {
        if (!initView()) {
            return
        }
        // Restores the 48dp top margin on the inflated root after a channel loads.
        val mLayoutParams = mRoot?.layoutParams as LayoutParams
        mLayoutParams.topMargin = DisplayUtils2.convertDpToPixel(48f, ct).toInt()
    }

    fun show() {
        if (mRoot != null) {
            mRoot!!.visibility = View.VISIBLE
        }
    }

    fun hide() {
        if (mRoot != null) {
            mRoot!!.visibility = View.INVISIBLE
        }
    }

    /**
     * isLandscape is only logged, and both orientations get the portrait layout. Before inflation,
     * only the stub's layout params are updated.
     */
    fun onOrientationChanges(isLandscape: Boolean) {
        if (mRoot == null) {
            viewStub.layoutParams = getPortraitLayout()
            return
        }
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug("chenjie002", "orientationChange come on::isLandscape::$isLandscape")
        }
        mRoot!!.layoutParams = getPortraitLayout()
        layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        if (bcAnimationView != null) {
            bcAnimationView!!.layoutParams = layoutParams
        }
        if (broadcastAnimationView != null) {
            broadcastAnimationView!!.layoutParams = layoutParams
        }
    }

    /**
     * Drops the animation views and the showing flag. Unlike onDestory, it keeps the context, the
     * core registration and the shared queue, so banners can be created again later.
     */
    fun onPause() {
        if (bcAnimationView != null) {
            viewGroup.removeView(bcAnimationView)
            bcAnimationView!!.onDestroy()
            bcAnimationView = null
        }
        if (broadcastAnimationView != null) {
            broadcastAnimationView!!.onDestroy()
            broadcastAnimationView = null
        }
        isShowing = false
    }

    /**
     * Removes both animation views, ends a running animator, clears pending handler messages,
     * unregisters from CoreManagerBase, clears ct and disposes the shared BroadCastQueue. With ct
     * null, click handling returns early from then on.
     */
    fun onDestory() {
        if (bcAnimationView != null) {
            viewGroup.removeView(bcAnimationView)
            bcAnimationView!!.onDestroy()
            bcAnimationView = null
        }
        if (broadcastAnimationView != null) {
            viewGroup.removeView(broadcastAnimationView)
            broadcastAnimationView!!.onDestroy()
            broadcastAnimationView = null
        }
        if (animator != null && animator!!.isRunning) {
            animator!!.end()
        }
        bcQueue.clear()
        isShowing = false
        handler.removeCallbacksAndMessages(null)
        CoreManagerBase.removeClient(this)
        ct = null
        BroadCastQueue.newInstance().onDisponse()
    }

    /**
     * A vertical swipe removes any existing animation view and disposes the shared BroadCastQueue.
     * If neither view exists, the queue is left untouched.
     */
    @BusEvent(sync = true)
    fun onSwipeVertical(busEventArgs: SwipeVerticalEvent) {
        if (!initView()) {
            return
        }
        if (bcAnimationView != null) {
            if (bcQueue.size > 0) {
                bcQueue.clear()
            }
            BroadCastQueue.newInstance().onDisponse()

            viewGroup.removeView(bcAnimationView)
            bcAnimationView!!.onDestroy()
            bcAnimationView = null
        }
        if (broadcastAnimationView != null) {
            if (bcQueue.size > 0) {
                bcQueue.clear()
            }
            BroadCastQueue.newInstance().onDisponse()
            viewGroup.removeView(broadcastAnimationView)
            broadcastAnimationView!!.onDestroy()
            broadcastAnimationView = null
        }
    }

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    fun onWeekStarBrocastNotify(busEventArgs: AvatarInfoEvent) {
        onWeekStarBrocastNotify(busEventArgs.roomId, busEventArgs.uid, busEventArgs.nickname, busEventArgs.mIconUrl, busEventArgs.sign, busEventArgs.extras)
    }

    /**
     * Nicks longer than 7 characters are cut and given an ellipsis, so Christopher becomes
     * Christo... An empty textInfo stops before any text is built or queued. cid passes through
     * its string form into safeParseInt to get the Int that weekStarSpannable takes.
     */
    fun onWeekStarBrocastNotify(cid: Long, subcid: Long, anchordNick: String, iconUrl: String, textInfo: String, extendInfo: Map<String, String>) {
        if (!initView()) {
            return
        }
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug("chenjie002", "[onWeekStarBrocastNotify],cid::$cid,anchordNick::$anchordNick")
        }
        var anchordNick = anchordNick
        if (!TextUtils.isEmpty(anchordNick) && anchordNick.length > 7) {
            anchordNick = anchordNick.substring(0, 7)
            anchordNick += "..."
        }

        if (TextUtils.isEmpty(textInfo)) {
            return
        }
        weekStarText = weekStarSpannable(StringUtils.safeParseInt(cid.toString() + ""), anchordNick, iconUrl, textInfo, extendInfo)
    }

    /**
     * Replaces #cid# and then #nick_name#, colors the text from index 1 and the nick, and puts the
     * icon over each #icon_url#. Every path that reaches onComboAllChannelNotify queues a bcType 6
     * item, whose display posts weekStarText. With no icon URL or a cached icon this happens at
     * once; otherwise it happens only after the icon loads, so a failed load queues nothing.
     */
    private fun weekStarSpannable(cid: Int, anchordNick: String, iconUrl: String, textInfo: String, extendInfo: Map<String, String>): SpannableString {
        val cidText = textInfo.replace("#cid#".toRegex(), "" + cid)
        val sign = cidText.replace("#nick_name#".toRegex(), anchordNick)

        val weekStarCidColor = ct?.resources?.getColor(R.color.font_color_10)
        val weekAnchorColor = ct?.resources?.getColor(R.color.social_color_10)
        val weekStar = SpannableString(sign)

        weekStar.setSpan(ForegroundColorSpan(weekStarCidColor ?: 0), 1, sign.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // The nick position is taken from the text before the nick placeholder is replaced
        val anchorNickIndex = cidText.lastIndexOf("#nick_name#")
        if (anchorNickIndex >= 0) {
            weekStar.setSpan(ForegroundColorSpan(weekAnchorColor ?: 0), anchorNickIndex, anchorNickIndex + anchordNick.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (TextUtils.isEmpty(iconUrl)) {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug("chenjie002", "[onWeekStarBrocastNotify],iconUrl empty::")
            }
            onComboAllChannelNotify("weekstar_broadcast", -1, -1, -1, -1, cid, 6, anchordNick, 0, extendInfo)
        } else {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug("chenjie002", "[onWeekStarBrocastNotify],iconUrl not empty::")
            }
            // The matcher runs on the text after both replacements, so its offsets match weekStar.
            val m = Pattern.compile("#icon_url#").matcher(weekStar)
            val width = DisplayUtils2.convertDpToPixel(16f, ct).toInt()
            val height = DisplayUtils2.convertDpToPixel(16f, ct).toInt()
            val imageConfigs = ImageConfigs(width, height)
            var bitmapDrawable = ImageLoader2.getBitmapFromCache(iconUrl, imageConfigs)
            if (bitmapDrawable == null) {
                bitmapDrawable = BitmapUtils.getBitmapDrawableFromResource(width, height, R.drawable.lr_ic_default_gift)
                ImageLoader2.loadBitmap(
                        BasicConfig.getInstance().getAppContext(), iconUrl, object : ImageLoader2.BitmapLoadListener {
                    override fun onResourceReady(resource: Bitmap?) {
                        if (resource != null) {
                            val drawable = BitmapDrawable(BasicConfig.getInstance().getAppContext().getResources(), resource)
                            ImageLoader2.addBitmapToCache(iconUrl, drawable, imageConfigs)
                            drawable.setBounds(0, 0, width, height)
                            val m1 = Pattern.compile("#icon_url#").matcher(sign)
                            while (m1.find()) {
                                weekStar.setSpan(ImageSpan(drawable, 0), m1.start(), m1.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            }
                            if (MLog.isLogLevelAboveDebug()) {
                                MLog.debug("chenjie002", "[onWeekStarBrocastNotify],iconUrl not empty onRespone::")
                            }
                            onComboAllChannelNotify("weekstar_broadcast", -1, -1, -1, -1, cid, 6, anchordNick, 0, extendInfo)

                        }
                    }

                    override fun onLoadFailed(e: Exception) {
                        if (MLog.isLogLevelAboveDebug()) {
                            MLog.debug("DiamondBroadcastViewController", "[onErrorResponse],error::" + e)
                        }
                    }
                })
            } else {
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug("chenjie002", "else--[onWeekStarBrocastNotify],iconUrl not empty")
                }
                onComboAllChannelNotify("weekstar_broadcast", -1, -1, -1, -1, cid, 6, anchordNick, 0, extendInfo)
            }
            // The cached or default drawable is placed now; a later successful load adds spans
            // with the real bitmap on top.
            bitmapDrawable.setBounds(0, 0, width, height)
            while (m.find()) {
                weekStar.setSpan(ImageSpan(bitmapDrawable, 0), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return weekStar
    }

    /**
     * Creates the binder once and reuses it; the binder itself ignores repeated bindEvent calls.
     */
    override fun onEventBind() {
        if (eventBinder == null) {
            eventBinder = `HeyTapBroadcastController$$EventBinder`()
        }
        eventBinder!!.bindEvent(this)

    }

    override fun onEventUnBind() {
        if (eventBinder != null) {
            eventBinder!!.unBindEvent()
        }
    }

    companion object {

        const val TAG = "HeyTapBroadcastController"
    }
}
