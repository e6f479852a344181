/*
 * Wraps an IViewingRoom, delegating its members to parent, and adds handling of text-ban bus
 * events. Once bound, the proxy receives per-user, broadcast and channel-wide ban events and
 * passes their fields, with the room's activity as Context, to the DisableTextListener returned by
 * the core manager. DefaultForbidTextBehavior implements that listener: it compares each event's
 * channel ids with the current channel, ignores mismatches, and shows a toast and posts a chat
 * notice. For broadcast bans it first fetches the named user's profile off the main thread, so the
 * notice can carry the nickname.
 */
package com.yy.mobile.ui.ylink

import android.annotation.SuppressLint
import android.content.Context

import com.duowan.mobile.basemedia.watchlive.activity.IViewingRoom
import com.duowan.mobile.basemedia.watchlive.template.ChannelParam
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yy.android.sniper.api.event.EventBinder
import com.yy.android.sniper.api.event.EventCompat
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.liveapi.chatemotion.uicore.ChatInputView
import com.yy.mobile.plugin.main.events.AllTextDisableEvent
import com.yy.mobile.plugin.main.events.ChannelDisableEvent
import com.yy.mobile.plugin.main.events.TextDisableEvent
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.ui.chatemotion.DisableTextListener
import com.yy.mobile.ui.utils.ToastUtil
import com.yy.mobile.util.RxUtils
import com.garvato.core.CoreManagerBase
import com.garvato.core.profile.EntUserInfo
import com.garvato.core.profile.ProfileCore

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class ViewingRoomForbidTextBroadcastProxy(private val parent: IViewingRoom<ChannelParam>) : IViewingRoom<ChannelParam> by parent, EventCompat {

    private var eventBinder: EventBinder<ViewingRoomForbidTextBroadcastProxy>? = null

    /**
     * Because this is a getter, the listener is fetched from CoreManagerBase on every access
     * rather than held by the proxy.
     */
    private val forbidTextBehavior
        get() = CoreManagerBase.getCore(DisableTextListener::class.java)

    @BusEvent(sync = true)
    fun onDisableText(busEventArgs: TextDisableEvent) {
        // activity comes from the delegated IViewingRoom, so the listener resolves its strings
        // against the room's Context.
        forbidTextBehavior.onDisableText(activity, busEventArgs.topSid, busEventArgs.subSid, busEventArgs.uid, busEventArgs.disableText)
    }

    @BusEvent(sync = true)
    fun onDisableTextBroadcast(busEventArgs: ChannelDisableEvent) {
        forbidTextBehavior.onDisableTextBroadcast(activity, busEventArgs.topSid, busEventArgs.subSid, busEventArgs.uid, busEventArgs.type, busEventArgs.admin, busEventArgs.disable)
    }

    @BusEvent(sync = true)
    fun onDisableAllText(busEventArgs: AllTextDisableEvent) {
        forbidTextBehavior.onDisableAllText(activity, busEventArgs.topSid, busEventArgs.subSid, busEventArgs.uid, busEventArgs.disableAllText)
    }

    override fun onEventBind() {
        // The binder is created lazily and then reused. Its bindEvent subscribes only on the first
        // call, so calling onEventBind twice does not double the subscriptions.
        if (eventBinder == null) {
            eventBinder = `ViewingRoomForbidTextBroadcastProxy$$EventBinder`()
        }
        eventBinder!!.bindEvent(this)
    }

    override fun onEventUnBind() {
        eventBinder?.unBindEvent()
    }

    @DartsRegister(dependent = DisableTextListener::class)
    class DefaultForbidTextBehavior : DisableTextListener {

        /**
         * Fetched once when the behavior is constructed, and used for every notice this instance
         * posts from its handlers.
         */
        private val chatEmotionCore = CoreManagerBase.getCore(ChatInputView::class.java)

        override fun onDisableText(context: Context, topSid: Long, subSid: Long, uid: Long, disableText: Boolean) {
            val currentTopChannelId: Long = CoreManagerBase.getChannelLinkCore().currentChannelInfo.topSid
            val currentSubChannelId: Long = CoreManagerBase.getChannelLinkCore().currentChannelInfo.subSid
            val currentUserUid: Long = LoginUtil.getUid()
            // A zero id at either level is treated as not being in a channel, and the event is
            // ignored.
            if (currentTopChannelId != 0L && currentSubChannelId != 0L) {
                // Only the affected user reaches this point: the event must name the current
                // channel pair and the logged-in uid. For example, topSid 100, subSid 200 and uid
                // 7 match only when user 7 is in channel 100/200.
                if (currentTopChannelId == topSid && currentSubChannelId == subSid && uid == currentUserUid) {
                    if (disableText) {
                        ToastUtil.showToast(context.getString(R.string.str_tip_channel_disable_toast_text))
                        chatEmotionCore.sendNoticeToFair("通知：" + context.getString(R.string.str_tip_channel_disable_text))
                    } else {
                        ToastUtil.showToast(context.getString(R.string.str_tip_channel_able_toast_text))
                        chatEmotionCore.sendNoticeToFair("通知：" + context.getString(R.string.str_tip_channel_able_text))
                    }
                }
            }
        }

        @SuppressLint("CheckResult")
        override fun onDisableTextBroadcast(context: Context, topSid: Long, subSid: Long, uid: Long, type: Int, admin: Long, disableText: Boolean) {
            // A logged-in user who is the one named in the broadcast gets no notice from this
            // path; everyone else goes on to the channel checks.
            if (LoginUtil.isLogined() && uid == LoginUtil.getUid()) {
                return
            }

            val currentTopChannelId: Long = CoreManagerBase.getChannelLinkCore().currentChannelInfo.topSid
            val currentSubChannelId: Long = CoreManagerBase.getChannelLinkCore().currentChannelInfo.subSid

            if (currentTopChannelId == 0L || currentSubChannelId == 0L) {
                return
            }

            if (currentTopChannelId != topSid || currentSubChannelId != subSid) {
                return
            }

            // Only type 1 with a non-zero uid produces a notice; other types are dropped silently.
            // The profile is requested on the io scheduler and delivered on the main thread, where
            // the consumer posts the notice. Errors go to the shared error consumer.
            if (type == 1 && uid != 0L) {
                CoreManagerBase.getCore(ProfileCore::class.java).requestProfileObservable(uid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ForbidTextNoticeConsumer(disableText), RxUtils.errorConsumer("DefaultForbidText"))
            }
        }

        override fun onDisableAllText(context: Context, topSid: Long, subSid: Long, uid: Long, disableAllText: Boolean) {
            val currentTopChannelId: Long = CoreManagerBase.getChannelLinkCore().currentChannelInfo.topSid
            val currentSubChannelId: Long = CoreManagerBase.getChannelLinkCore().currentChannelInfo.subSid
            // Unlike onDisableText, there is no uid check here, so every viewer in the matching
            // channel gets the channel-wide toast and notice.
            if (currentTopChannelId != 0L && currentSubChannelId != 0L) {
                if (currentTopChannelId == topSid && currentSubChannelId == subSid) {
                    if (disableAllText) {
                        ToastUtil.showToast(context.getString(R.string.str_tip_channel_disable_all_text))
                        chatEmotionCore.sendNoticeToFair("通知：" + context.getString(R.string.str_tip_channel_disable_all_text))
                    } else {
                        ToastUtil.showToast(context.getString(R.string.str_tip_channel_able_all_text))
                        chatEmotionCore.sendNoticeToFair("通知：" + context.getString(R.string.str_tip_channel_able_all_text))
                    }
                }
            }
        }

        /**
         * The ban direction is captured when the request is made. The profile result only supplies
         * the nickname placed in the text.
         */
        class ForbidTextNoticeConsumer(private val disableText: Boolean) : Consumer<EntUserInfo> {
            override fun accept(t: EntUserInfo) {
                val tmpText = if (disableText) "通知：" + t.nickName + " 被管理员禁言" else "通知：" + t.nickName + " 被管理员解除禁言";

                CoreManagerBase.getCore(ChatInputView::class.java).sendNoticeToFair(tmpText);
            }
        }
    }
}
