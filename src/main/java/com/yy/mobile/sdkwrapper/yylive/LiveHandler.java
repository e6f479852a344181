/*
 * Turns incoming protocol result messages into event objects and posts each one to every
 * registered EventBus. Each method tagged with @MessageHandler takes one message type. It returns
 * early on a null message, often logs some fields, and converts raw fields into event arguments.
 * Byte arrays become Strings, and attribute arrays become lists of UserProps, DescriptionList or
 * RoleInfo. All posting goes through rxBusPost over mBusList, which addBus and remove maintain.
 * Online-count acks pass through a lazily built throttled Flowable before posting. Mic updates are
 * mapped to an event subclass chosen by the message's runtime type.
 */
package com.yy.mobile.sdkwrapper.yylive;

import android.os.Looper;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.yy.mobile.EventBus;
import com.yy.mobile.YYHandler;
import com.yy.mobile.bizmodel.info.DescriptionList;
import com.yy.mobile.bizmodel.info.PropMap;
import com.yy.mobile.bizmodel.info.RoleInfo;
import com.yy.mobile.bizmodel.info.UserProps;
import com.yy.mobile.sdkwrapper.yylive.event.AdminEvent;
import com.yy.mobile.sdkwrapper.yylive.event.AdminListEvent;
import com.yy.mobile.sdkwrapper.yylive.event.AdminOpEvent;
import com.yy.mobile.sdkwrapper.yylive.event.AdminOpEvent2;
import com.yy.mobile.sdkwrapper.yylive.event.AdminForbidEvent;
import com.yy.mobile.sdkwrapper.yylive.event.AdminStatusEvent;
import com.yy.mobile.sdkwrapper.yylive.event.AdminTimeEvent;
import com.yy.mobile.sdkwrapper.yylive.event.AdminUidTimeEvent;
import com.yy.mobile.sdkwrapper.yylive.event.ChannelListEvent;
import com.yy.mobile.sdkwrapper.yylive.event.ChannelStructListEvent;
import com.yy.mobile.sdkwrapper.yylive.event.ChannelSwitchEvent;
import com.yy.mobile.sdkwrapper.yylive.event.ChannelUserListEvent;
import com.yy.mobile.sdkwrapper.yylive.event.ChannelUserListEvent2;
import com.yy.mobile.sdkwrapper.yylive.event.ChannelUserUpdateEvent;
import com.yy.mobile.sdkwrapper.yylive.event.ChatMessageEvent;
import com.yy.mobile.sdkwrapper.yylive.event.EventWrapper;
import com.yy.mobile.sdkwrapper.yylive.event.ExtInfoEvent;
import com.yy.mobile.sdkwrapper.yylive.event.ForbidSpeakEvent;
import com.yy.mobile.sdkwrapper.yylive.event.ForbiddenUsersEvent;
import com.yy.mobile.sdkwrapper.yylive.event.KickEvent;
import com.yy.mobile.sdkwrapper.yylive.event.KickEvent2;
import com.yy.mobile.sdkwrapper.yylive.event.MicAdminEvent;
import com.yy.mobile.sdkwrapper.yylive.event.MicAdminUidEvent;
import com.yy.mobile.sdkwrapper.yylive.event.MicAllChangedEvent;
import com.yy.mobile.sdkwrapper.yylive.event.MicDownEvent;
import com.yy.mobile.sdkwrapper.yylive.event.MicEvent;
import com.yy.mobile.sdkwrapper.yylive.event.MicFirstEvent;
import com.yy.mobile.sdkwrapper.yylive.event.MicListChangedEvent;
import com.yy.mobile.sdkwrapper.yylive.event.MicRevokeEvent;
import com.yy.mobile.sdkwrapper.yylive.event.MicTimeEvent;
import com.yy.mobile.sdkwrapper.yylive.event.MicUidListEvent;
import com.yy.mobile.sdkwrapper.yylive.event.MicUidsEvent;
import com.yy.mobile.sdkwrapper.yylive.event.MicUserEvent;
import com.yy.mobile.sdkwrapper.yylive.event.MuteEvent;
import com.yy.mobile.sdkwrapper.yylive.event.MultiMicAcceptEvent;
import com.yy.mobile.sdkwrapper.yylive.event.MultiMicFirstEvent;
import com.yy.mobile.sdkwrapper.yylive.event.MultiMicUidEvent;
import com.yy.mobile.sdkwrapper.yylive.event.OnlineCountEvent;
import com.yy.mobile.sdkwrapper.yylive.event.OperationEvent;
import com.yy.mobile.sdkwrapper.yylive.event.OperationResultEvent;
import com.yy.mobile.sdkwrapper.yylive.event.ForbidEvent;
import com.yy.mobile.sdkwrapper.yylive.event.CommonAuthUnicastEventArgs;
import com.yy.mobile.sdkwrapper.yylive.event.PropsEvent;
import com.yy.mobile.sdkwrapper.yylive.event.PropsReasonEvent;
import com.yy.mobile.sdkwrapper.yylive.event.ResEvent;
import com.yy.mobile.sdkwrapper.yylive.event.ResultEvent;
import com.yy.mobile.sdkwrapper.yylive.event.JoinChannelTimeoutEvent;
import com.yy.mobile.sdkwrapper.yylive.event.SubChannelMoveEvent;
import com.yy.mobile.sdkwrapper.yylive.event.SubChannelRolesEvent;
import com.yy.mobile.sdkwrapper.yylive.event.Timestamp;
import com.yy.mobile.sdkwrapper.yylive.event.TimestampInfo;
import com.yy.mobile.sdkwrapper.yylive.event.UserChangeEvent;
import com.yy.mobile.sdkwrapper.yylive.event.UserInfoEvent;
import com.yy.mobile.sdkwrapper.yylive.event.UserPermission;
import com.yy.mobile.sdkwrapper.yylive.event.PermissionInfo;
import com.yy.mobile.sdkwrapper.yylive.event.UserTextEvent;
import com.yy.mobile.sdkwrapper.yylive.event.WhiteListEvent;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.log.MLog;
import com.bratevik.message.EventMessageMap;
import com.bratevik.message.EventMessages;
import com.bratevik.message.EventMessages2;
import com.bratevik.message.MicMessages;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Shared state is the bus list and the online-count emitter. The Looper given to the constructor
 * goes straight to YYHandler.
 */
public class LiveHandler extends YYHandler {
    private static final String TAG = "LiveHandler";
    /**
     * Buses that receive every posted event, in registration order. addBus keeps it free of
     * duplicates, so each bus sees a given event once.
     */
    private final List<EventBus> mBusList = new ArrayList<>();

    /**
     * Package-private, so instances are created from within this package. The list is already
     * empty here, so the clear call does not change its state.
     */
    LiveHandler(@NonNull Looper looper) {
        super(looper);
        mBusList.clear();
    }

    /**
     * contains uses equals, so registering the same bus twice leaves a single entry. Without this
     * check a bus listed twice would receive every event twice.
     */
    public void addBus(@NonNull EventBus sdkEventBus) {
        if (!mBusList.contains(sdkEventBus)) {
            mBusList.add(sdkEventBus);
        }
    }

    /**
     * Removing a bus that was never added does nothing. Once removed, later rxBusPost calls skip
     * it.
     */
    public void remove(@NonNull EventBus sdkEventBus) {
        if (mBusList.contains(sdkEventBus)) {
            mBusList.remove(sdkEventBus);
        }
    }

    /**
     * On a null message only a log line is written and no event is posted. Otherwise success and
     * errId are forwarded, with the final OperationResultEvent argument fixed to null.
     */
    @MessageHandler(message = 20001)
    public void onJoin(EventMessageMap.JoinRes event) {
        if (event == null) {
            MLog.info(TAG, "onJoin et=null");
            return;
        }
        // The log shows subSidB, rootSid and mSubSid, but the event below receives rootSid and
        // mSubSid along with the envelope's getTopSid and getASid.
        MLog.info(TAG, "[ChannelLinkCoreImp Response] => [onJoin] topAsid: " + event.subSidB + " topSid: " + event.rootSid + " subSid: " + event.mSubSid + " isSuc: " + event.success + " errId: " + event.errId);
        rxBusPost(new OperationResultEvent(event.getTopSid(), event.getASid(), event.getCtx(), event.success, event.errId, event.rootSid, event.mSubSid, null));
    }

    /**
     * Only a timeout whose context is exactly "app_join" becomes a JoinChannelTimeoutEvent. Any
     * other context is logged and then dropped.
     */
    @MessageHandler(message = 30004)
    public void onJoinChannelTimeout(EventMessages.ContextEvent event) {
        if (event == null) {
            MLog.info(TAG, "onJoinChannelTimeout et=null");
            return;
        }
        MLog.info(TAG, "[ChannelLinkCoreImp Response] => [onJoinChannelTimeout] onTimeout et.context = " + event.context);
        // The comparison is case-sensitive: a context of "APP_JOIN" produces no event.
        if (event.context.equals("app_join")) {
            rxBusPost(new JoinChannelTimeoutEvent());
        }
    }

    /**
     * Forwards the result code with mUid and mSid. The log also prints the whole message via
     * toString.
     */
    @MessageHandler(message = 20039)
    public void onChangeFolder(EventMessageMap.FolderChangeRes event) {
        if (event == null) {
            MLog.info(TAG, "ETChangeFolderRes et=null");
            return;
        }
        MLog.info(TAG, "[ChannelLinkCoreImp Response] => [onChangeFolder] " + event.toString() + " topsid = " + event.getTopSid() + " subsid = " + event.mSid);
        rxBusPost(new ResEvent(event.getTopSid(), event.getASid(), event.getCtx(), event.result, event.mUid, event.mSid));
    }

    /**
     * 拖人回调
     */
    @MessageHandler(message = 20014)
    public void onTuoRen(EventMessageMap.PidRes event) {
        if (event == null) {
            MLog.info(TAG, "onTuoRen et=null");
            return;
        }
        // The uid, admin and pid fields are forwarded as they arrive, and no log line is written
        // for a non-null message.
        rxBusPost(new AdminOpEvent(event.getTopSid(), event.getASid(), event.getCtx(), event.uid, event.admin, event.pid));
    }

    /**
     * Public and static, so other classes can reuse it. A null list yields an empty list rather
     * than null. Otherwise each RoleItem maps to one RoleInfo built from mSubSid and roleType, in
     * the same order. For example, two items give a two-element list.
     */
    public static List<RoleInfo> convertChannelRole(List<EventMessageMap.RoleItem> items) {
        List<RoleInfo> result = new ArrayList<>();

        if (items != null) {
            for (EventMessageMap.RoleItem roleItem : items) {
                RoleInfo channelRoleInfo = new RoleInfo(roleItem.mSubSid, roleItem.roleType);
                result.add(channelRoleInfo);
            }
        }
        return result;

    }

    /**
     * A null message and a null items array both end here with no event. An empty array still
     * posts a ChannelStructListEvent with an empty list.
     */
    @MessageHandler(message = 20015)
    public void onSubChInfo(EventMessageMap.ItemListRes event) {
        if (event == null || event.items == null) {
            MLog.info(TAG, "onSubChInfo et=null");
            return;
        }

        MLog.info(TAG, "onSubChInfo length = " + event.items.length);
        rxBusPost(new ChannelStructListEvent(event.getTopSid(), event.getASid(), event.getCtx(), convertChannelInfo(event.items)));
    }

    /**
     * Same shape as onSubChInfo, but it reads the ack message and posts a ChannelListEvent. items
     * is checked before convertChannelInfo, which expects a non-null array.
     */
    @MessageHandler(message = 20011)
    public void onChannelInfo(EventMessageMap.ItemListAckRes event) {
        if (event == null || event.items == null) {
            MLog.info(TAG, "onChannelInfo et=null");
            return;
        }

        MLog.info(TAG, "onChannelInfo  length = " + event.items.length);
        rxBusPost(new ChannelListEvent(event.getTopSid(), event.getASid(), event.getCtx(), convertChannelInfo(event.items)));
    }

    /**
     * Forwards the text message fields unchanged, including extras, and does not log them.
     */
    @MessageHandler(message = 20003)
    public void onChanText(EventMessageMap.ChatMsgRes event) {
        if (event == null) {
            MLog.info(TAG, "onChanText etSessOnText=null");
            return;
        }

        rxBusPost(new UserTextEvent(event.getTopSid(), event.getASid(), event.getCtx(), event.sid, event.uid, event.nickname, event.text, event.extras));

    }

    /**
     * Copies each member entry into a ChatUserInfo. The extras field is stored as extInfos.
     */
    @MessageHandler(message = 20067)
    public void onGetTextChatHistoryRes(EventMessageMap.ChannelMembersRes event) {
        if (event == null) {
            MLog.info(TAG, "onGetTextChatHistoryRes ETSessHistoryTextChatRes=null");
            return;
        }

        List<ExtInfoEvent.ChatUserInfo> userInfos = new ArrayList<>();
        // When members is null or empty, the loop is skipped and an ExtInfoEvent with an empty
        // list is still posted, so listeners always get a reply for a non-null message.
        if (event.members != null && !event.members.isEmpty()) {
            for (EventMessageMap.MemberInfo memberInfo : event.members) {
                ExtInfoEvent.ChatUserInfo chatUserInfo = new ExtInfoEvent.ChatUserInfo();
                chatUserInfo.uid = memberInfo.uid;
                chatUserInfo.sid = memberInfo.sid;
                chatUserInfo.nickname = memberInfo.nickname;
                chatUserInfo.text = memberInfo.text;
                chatUserInfo.extInfos = memberInfo.extras;

                userInfos.add(chatUserInfo);
            }
        }

        rxBusPost(new ExtInfoEvent(event.getTopSid(), event.getASid(), event.getCtx(), userInfos));
    }

    @MessageHandler(message = 20030)
    public void onChatSendMessageFeedback(EventMessageMap.ErrorRes event) {
        if (event == null) {
            MLog.info(TAG, "onChatSendMessageFeedback et=null");
            return;
        }
        // The envelope's getTopSid and the message's own topSid field are both passed. strAttrs
        // goes through convertMsgResProps, so a null map becomes an empty PropMap rather than
        // null.
        rxBusPost(new PropsReasonEvent(event.getTopSid(), event.getASid(), event.getCtx(), event.topSid, event.sid, event.uid, event.reason, convertMsgResProps(event.strAttrs)));
    }

    @MessageHandler(message = 20018)
    public void onCurrentMultiKickNotify(EventMessageMap.BlobRes kickNtf) {
        if (kickNtf == null) {
            MLog.info(TAG, "onCurrentMultiKickNotify kickNtf=null");
            return;
        }
        // The reason stays empty when there is no payload. Otherwise the bytes are decoded with
        // the platform default charset, not an explicit one.
        String reason = "";
        if (kickNtf.payload != null) {
            reason = new String(kickNtf.payload);
        }
        MLog.info(TAG, " onCurrentMultiKickNotify reason = " + reason);
        rxBusPost(new ChannelSwitchEvent(kickNtf.getTopSid(), kickNtf.getASid(), kickNtf.getCtx(), kickNtf.mUid, kickNtf.mSid, kickNtf.topSidB, reason));
    }

    @MessageHandler(message = 20017)
    public void onMultiKick(EventMessageMap.ByteBlobRes kick) {
        if (kick == null) {
            MLog.info(TAG, "onCurrentMultiKick kick=null");
            return;
        }
        // Unlike the other kick handlers, the blob is passed on as raw bytes and is not decoded
        // into a reason string.
        rxBusPost(new KickEvent(kick.getTopSid(), kick.getASid(), kick.getCtx(), kick.mSid, kick.blob));
    }

    @MessageHandler(message = 20016)
    public void onETSessKickoff(EventMessageMap.KickRes et) {
        if (et == null) {
            MLog.info(TAG, "onETSessKickoff et=null");
            return;
        }

        // A null blob leaves the reason as "". Non-null bytes are decoded with the platform
        // default charset.
        String reason = "";
        if (et.blob != null) {
            reason = new String(et.blob);
        }

        // The label "et.secs" in this log prints targetType.
        MLog.info(TAG, "onETSessKickoff uid " + et.uid + " topSid " + et.getTopSid() + " sid " + et.sid + " amdin " + et.admin + " toCh " + et.targetSid + " reason " + reason + " et.kickType " + et.kickType + " et.secs " + et.targetType);

        rxBusPost(new KickEvent2(et.getTopSid(), et.getASid(), et.getCtx(), et.admin, et.uid, et.sid, et.targetSid, et.kickType, et.targetType, reason));
    }

    @MessageHandler(message = 20050)
    public void onKickoffSubChannel(EventMessageMap.ChannelSettingRes et) {
        if (et == null) {
            MLog.info(TAG, "onKickoffSubChannel et=null");
            return;
        }
        // Same decoding rule as the other kick handlers: a null payload gives "", otherwise the
        // bytes are decoded with the default charset.
        String reason = "";
        if (et.payload != null) {
            reason = new String(et.payload);
        }

        MLog.info(TAG, "onKickoffSubChannel mBeKicked " + et.beKicked + " topSid " + et.mTopSid + " subSid" + et.sidA + " mAdmin " + et.mAdmin + " toSubSid " + et.sidB + " reason " + reason + " et.secs " + et.flagBits);

        // sidA is the source sub-channel and sidB the target, matching the log's subSid and
        // toSubSid labels. flagBits is forwarded unchanged.
        rxBusPost(new SubChannelMoveEvent(et.getTopSid(), et.getASid(), et.getCtx(), et.mAdmin, et.beKicked, et.sidA, et.sidB, et.flagBits, reason));
    }

    /**
     * Null until the first online-count message builds the throttled Flowable. Its null state is
     * what decides whether that pipeline still has to be built. Once set, it stays set, so the
     * pipeline is built at most once per handler.
     */
    private FlowableEmitter<EventMessageMap.OnLineCountAck> emitter;

    /**
     * Throttle window in milliseconds. Only the last ack seen in each window is posted.
     */
    private static final long ON_LINE_VIEWER_CHANGE_INTERVAL = 2000;

    /**
     * Example: acks arriving at 0, 500 and 1500 ms within one 2000 ms window produce a single
     * OnlineCountEvent carrying the 1500 ms ack's totals. BackpressureStrategy.DROP discards
     * values the downstream has not requested.
     */
    @MessageHandler(message = 20006)
    public void onLineStat(EventMessageMap.OnLineCountAck event) {
        if (event == null) {
            MLog.info(TAG, "onLineStat et=null");
            return;
        }
        // Flowable.create runs the FlowableOnSubscribe callback synchronously when subscribe is
        // called. Because of that, emitter is assigned before this if-block ends and the onNext
        // below does not see null.
        if (emitter == null) {
            Flowable.create(new FlowableOnSubscribe<EventMessageMap.OnLineCountAck>() {
                                @Override
                                public void subscribe(FlowableEmitter<EventMessageMap.OnLineCountAck> e) {
                                    emitter = e;
                                }
                            },
                    BackpressureStrategy.DROP)
                    .throttleLast(ON_LINE_VIEWER_CHANGE_INTERVAL, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<EventMessageMap.OnLineCountAck>() {
                        @Override
                        public void accept(EventMessageMap.OnLineCountAck eventOnLineCountSet) throws Exception {
                            // throttleLast with a time unit runs on RxJava's computation
                            // scheduler. This post therefore happens on that scheduler, not on the
                            // thread that delivered the message. Errors are logged by
                            // RxUtils.errorConsumer.
                            rxBusPost(new OnlineCountEvent(eventOnLineCountSet.getTopSid(), eventOnLineCountSet.getASid(), eventOnLineCountSet.getCtx(), eventOnLineCountSet.success, eventOnLineCountSet.errId, eventOnLineCountSet.onlineTotal, eventOnLineCountSet.sidOnlineCounts));
                        }
                    }, RxUtils.errorConsumer(TAG));
        }
        // Every ack, including the first one that triggered creation, enters the stream here.
        // Whether it is posted is decided by the throttle.
        emitter.onNext(event);
    }

    /**
     * Logs the flags under descriptive labels, then hands all five to ForbidEvent. Only a null
     * message is filtered out.
     */
    @MessageHandler(message = 20040)
    public void onUserChatCtrl(EventMessageMap.FlagsRes et) {
        if (et == null) {
            MLog.info(TAG, "onUserChatCtrl et=null");
            return;
        }
        MLog.info(TAG, "onUserChatCtrl mTopSid = " + et.mTopSid + " mSubSid = " + et.mSubSid + " mUid = " + et.mUid + " mDisableAllText = " + et.flagA + " mDisableText = " + et.flagB + " mDisableVisitorText = " + et.flagD + " mDisableVoice = " + et.flagC);
        // The flags are passed in the order B, C, E, A, D to match the ForbidEvent parameter
        // order. This is not the order of the log line above, and flagE is not logged. Keep the
        // two aligned with that constructor, not with each other.
        rxBusPost(new ForbidEvent(et.getTopSid(), et.getASid(), et.getCtx(), et.mUid, et.mTopSid, et.mSubSid, et.flagB, et.flagC, et.flagE, et.flagA, et.flagD));
    }

    @MessageHandler(message = 20041)
    public void onDisableVoiceText(EventMessageMap.TextMsgRes et) {
        if (et == null) {
            MLog.info(TAG, "onDisableVoiceText et=null");
            return;
        }
        // The reason defaults to "" and is decoded with the default charset when a payload is
        // present.
        String reason = "";
        if (et.payload != null) {
            reason = new String(et.payload);
        }
        MLog.info(TAG, "onDisableVoiceText mTopSid = " + et.mTopSid + " mSubSid = " + et.mSubSid + " mUid = " + et.mUid + " mAdmin =" + et.mAdmin + " mType = " + et.mType + " mDisable = " + et.flag);
        // mType and flag are forwarded as they arrive. The reason is the only derived argument.
        rxBusPost(new ForbidSpeakEvent(et.getTopSid(), et.getASid(), et.getCtx(), et.mAdmin, et.mUid, et.mTopSid, et.mSubSid, et.mType, et.flag, reason));
    }

    @MessageHandler(message = 20042)
    public void onSetChannelText(EventMessageMap.StatusRes et) {
        if (et == null) {
            MLog.info(TAG, "onSetChannelText et=null");
            return;
        }

        // Forwards mStatus unchanged together with the admin and both channel ids.
        MLog.info(TAG, "onSetChannelText mTopSid = " + et.mTopSid + " mSubSid = " + et.mSubSid + " mAdmin =" + et.mAdmin + " mStatus = " + et.mStatus);
        rxBusPost(new AdminStatusEvent(et.getTopSid(), et.getASid(), et.getCtx(), et.mAdmin, et.mTopSid, et.mSubSid, et.mStatus));

    }

    @MessageHandler(message = 20043)
    public void onSetUserSpeakable(EventMessageMap.SubscribeRes et) {
        if (et == null) {
            MLog.info(TAG, "onSetUserSpeakable et=null");
            return;
        }

        // The sids array is passed through as is, with no copy, conversion or logging.
        rxBusPost(new WhiteListEvent(et.getTopSid(), et.getASid(), et.getCtx(), et.mAdmin, et.sids, et.mTopSid, et.mSubSid, et.flag));
    }

    @MessageHandler(message = 20045)
    public void onChannelRolers(EventMessageMap.RolerListRes et) {
        if (et == null) {
            MLog.info(TAG, "onChannelRolers et=null");
            return;
        }
        // Logs the size of the roles list, while convertChannelRole below turns each entry into a
        // RoleInfo.
        MLog.info(TAG, "ETSessChannelRolers mTopSid =" + et.mTopSid + " mUid = " + et.mUid + " mRolers.size = " + et.roles.size());

        rxBusPost(new SubChannelRolesEvent(et.getTopSid(), et.getASid(), et.getCtx(), et.mUid, et.mTopSid, convertChannelRole(et.roles)));
    }

    @MessageHandler(message = 20044)
    public void onUpdateChanelMember(EventMessageMap.AdminOpRes et) {
        if (et == null) {
            MLog.info(TAG, "onUpdateChanelMember et=null");
            return;
        }
        MLog.info(TAG, "ETSessUpdateChanelMember mTopSid = " + et.mTopSid + " mSubSid = " + et.mSubSid + " mAdmin =" + et.mAdmin + " mUid = " + et.mUid + " mRoler = " + et.roleType + " mOp = " + et.opType);
        // roleType and opType are forwarded as they arrive. The log labels them mRoler and mOp.
        rxBusPost(new AdminOpEvent2(et.getTopSid(), et.getASid(), et.getCtx(), et.mAdmin, et.mUid, et.mTopSid, et.mSubSid, et.roleType, et.opType));


    }

    @MessageHandler(message = 20057)
    public void onPushChannelAdmin(EventMessageMap.RoleMapRes et) {
        if (et == null) {
            MLog.info(TAG, "onPushChannelAdmin et=null");
            return;
        }
        // The verbose log is built only when the current level allows verbose output. This avoids
        // the string concatenation and Arrays.toString when it would be discarded.
        if (!MLog.isLogLevelAboveVerbose())
            MLog.verbose(TAG,
                    "onPushChannelAdmin updates size = " + et.roles.length +
                            " remove = " + Arrays.toString(et.roleIds));
        // roleMaps and roleIds are passed raw, and the roles array is converted into UserProps,
        // one per entry.
        rxBusPost(new UserChangeEvent(et.getTopSid(), et.getASid(), et.getCtx(), et.roleMaps, et.roleIds, convertUserStruct(et.roles)));

    }

    @MessageHandler(message = 20058)
    public void onSubChAdminList(EventMessageMap.TimeSidMapRes et) {
        if (et == null) {
            MLog.info(TAG, "onSubChAdminList et=null");
            return;
        }
        // A null timeSids is logged as a count of 0, but it is still passed into the
        // AdminListEvent as null.
        MLog.info(TAG, "onSubChAdminList topSid = " + et.baseId + " et.admin = " + (et.timeSids == null ? 0 : et.timeSids.size()));
        rxBusPost(new AdminListEvent(et.getTopSid(), et.getASid(), et.getCtx(), et.baseId, et.timeSids));
    }

    /**
     * Only logs the base sid and list length. No event is posted for this message.
     */
    @MessageHandler(message = 20048)
    public void onAdminList(EventMessageMap.IdListRes et) {
        if (et == null) {
            MLog.info(TAG, "onAdminList et=null");
            return;
        }
        MLog.info(TAG, "onSubChAdminList topSid = " + et.baseSid + " et.admin = " + et.sidList.length);
    }

    /**
     * Builds one MicEvent subclass chosen by the message's runtime type, then posts it wrapped in
     * an EventWrapper.
     */
    @MessageHandler(message = 20002)
    public void onUpdateMaixu(MicMessages.MicBaseMessage et) {
        if (et == null) {
            MLog.info(TAG, "onUpdateMaixu et=null");
            return;
        }
        MLog.info(TAG, "[onUpdateMaixu]=>[micList] et.micEvtType() = " + et.micEvtType() + " et.channel_id = " + et.micChannelId);

        // The default when no instanceof branch below matches. Listeners then receive a plain
        // MicEvent with only the common fields.
        MicEvent event = new MicEvent(et.getTopSid(), et.getASid(), et.getCtx(), et.micChannelId, et.micEvent, et.micList, et.multiMicList);
        // The first matching branch wins. If one message class extends another, its branch has to
        // come before its parent's, or the parent's event type would be used. Reordering these
        // branches can change which event a listener receives.
        if (et instanceof MicMessages.MicChangeAllEvent) {
            event = new MicAllChangedEvent(et.getTopSid(), et.getASid(), et.getCtx(), et.micChannelId, et.micEvent, et.micList, et.multiMicList);
        } else if (et instanceof MicMessages.MicKeyFlagEvent) {
            MicMessages.MicKeyFlagEvent eventWithValue = (MicMessages.MicKeyFlagEvent) et;
            event = new AdminForbidEvent(et.getTopSid(), et.getASid(), et.getCtx(), et.micChannelId, et.micEvent, et.micList, et.multiMicList, eventWithValue.key, eventWithValue.flag);
        } else if (et instanceof MicMessages.MicKeyUidEvent2) {
            MicMessages.MicKeyUidEvent2 eventWithValue = (MicMessages.MicKeyUidEvent2) et;
            event = new AdminEvent(et.getTopSid(), et.getASid(), et.getCtx(), et.micChannelId, et.micEvent, et.micList, et.multiMicList, eventWithValue.key, eventWithValue.uid);
        } else if (et instanceof MicMessages.MicListEvent2) {
            MicMessages.MicListEvent2 eventWithValue = (MicMessages.MicListEvent2) et;
            event = new MicUidListEvent(et.getTopSid(), et.getASid(), et.getCtx(), et.micChannelId, et.micEvent, et.micList, et.multiMicList, eventWithValue.micUids);
        } else if (et instanceof MicMessages.MicUidEvent2) {
            MicMessages.MicUidEvent2 eventWithValue = (MicMessages.MicUidEvent2) et;
            event = new MicUserEvent(et.getTopSid(), et.getASid(), et.getCtx(), et.micChannelId, et.micEvent, et.micList, et.multiMicList, eventWithValue.uid);
        } else if (et instanceof MicMessages.MicListEvent) {
            MicMessages.MicListEvent eventWithValue = (MicMessages.MicListEvent) et;
            event = new MicUidsEvent(et.getTopSid(), et.getASid(), et.getCtx(), et.micChannelId, et.micEvent, et.micList, et.multiMicList, eventWithValue.micUids);
        } else if (et instanceof MicMessages.MicKeyUidEvent) {
            MicMessages.MicKeyUidEvent eventWithValue = (MicMessages.MicKeyUidEvent) et;
            event = new MicAdminUidEvent(et.getTopSid(), et.getASid(), et.getCtx(), et.micChannelId, et.micEvent, et.micList, et.multiMicList, eventWithValue.key, eventWithValue.uid);
        } else if (et instanceof MicMessages.MicKeyEvent) {
            MicMessages.MicKeyEvent eventWithValue = (MicMessages.MicKeyEvent) et;
            event = new MicAdminEvent(et.getTopSid(), et.getASid(), et.getCtx(), et.micChannelId, et.micEvent, et.micList, et.multiMicList, eventWithValue.key);
        } else if (et instanceof MicMessages.MicKeyUidTimeEvent) {
            MicMessages.MicKeyUidTimeEvent eventWithValue = (MicMessages.MicKeyUidTimeEvent) et;
            event = new AdminUidTimeEvent(et.getTopSid(), et.getASid(), et.getCtx(), et.micChannelId, et.micEvent, et.micList, et.multiMicList, eventWithValue.key, eventWithValue.uid, eventWithValue.time);
        } else if (et instanceof MicMessages.MicUidFlagTimeEvent) {
            MicMessages.MicUidFlagTimeEvent eventWithValue = (MicMessages.MicUidFlagTimeEvent) et;
            event = new MuteEvent(et.getTopSid(), et.getASid(), et.getCtx(), et.micChannelId, et.micEvent, et.micList, et.multiMicList, eventWithValue.uid, eventWithValue.flag, eventWithValue.time);
        } else if (et instanceof MicMessages.MicUidFlagEvent) {
            MicMessages.MicUidFlagEvent eventWithValue = (MicMessages.MicUidFlagEvent) et;
            event = new MicDownEvent(et.getTopSid(), et.getASid(), et.getCtx(), et.micChannelId, et.micEvent, et.micList, et.multiMicList, eventWithValue.uid, eventWithValue.flag);
        } else if (et instanceof MicMessages.MicUidTimeEvent) {
            MicMessages.MicUidTimeEvent eventWithValue = (MicMessages.MicUidTimeEvent) et;
            event = new MicTimeEvent(et.getTopSid(), et.getASid(), et.getCtx(), et.micChannelId, et.micEvent, et.micList, et.multiMicList, eventWithValue.uid, eventWithValue.time);
        } else if (et instanceof MicMessages.MicUidChangeEvent) {
            MicMessages.MicUidChangeEvent eventWithValue = (MicMessages.MicUidChangeEvent) et;
            event = new MicRevokeEvent(et.getTopSid(), et.getASid(), et.getCtx(), et.micChannelId, et.micEvent, et.micList, et.multiMicList, eventWithValue.uid);
        } else if (et instanceof MicMessages.MicChangeEvent) {
            event = new MicListChangedEvent(et.getTopSid(), et.getASid(), et.getCtx(), et.micChannelId, et.micEvent, et.micList, et.multiMicList);
        } else if (et instanceof MicMessages.MicUidEvent) {
            MicMessages.MicUidEvent eventWithValue = (MicMessages.MicUidEvent) et;
            event = new MultiMicUidEvent(et.getTopSid(), et.getASid(), et.getCtx(), et.micChannelId, et.micEvent, et.micList, et.multiMicList, eventWithValue.uid);
        } else if (et instanceof MicMessages.MicUidLockEvent) {
            MicMessages.MicUidLockEvent eventWithValue = (MicMessages.MicUidLockEvent) et;
            event = new MultiMicAcceptEvent(et.getTopSid(), et.getASid(), et.getCtx(), et.micChannelId, et.micEvent, et.micList, et.multiMicList, eventWithValue.uid, eventWithValue.locked);
        } else if (et instanceof MicMessages.MicFirstIdEvent) {
            MicMessages.MicFirstIdEvent eventWithValue = (MicMessages.MicFirstIdEvent) et;
            event = new MicFirstEvent(et.getTopSid(), et.getASid(), et.getCtx(), et.micChannelId, et.micEvent, et.micList, et.multiMicList, eventWithValue.first);
        } else if (et instanceof MicMessages.MicFirstEvent) {
            MicMessages.MicFirstEvent eventWithValue = (MicMessages.MicFirstEvent) et;
            event = new MultiMicFirstEvent(et.getTopSid(), et.getASid(), et.getCtx(), et.micChannelId, et.micEvent, et.micList, et.multiMicList, eventWithValue.first);
        } else if (et instanceof MicMessages.MicCommandEvent) {
            MicMessages.MicCommandEvent eventWithValue = (MicMessages.MicCommandEvent) et;
            event = new ResultEvent(et.getTopSid(), et.getASid(), et.getCtx(), et.micChannelId, et.micEvent, et.micList, et.multiMicList, eventWithValue.commandArg, eventWithValue.cmd);
        } else if (et instanceof MicMessages.MicAdminEvent) {
            MicMessages.MicAdminEvent eventWithValue = (MicMessages.MicAdminEvent) et;
            event = new AdminTimeEvent(et.getTopSid(), et.getASid(), et.getCtx(), et.micChannelId, et.micEvent, et.micList, et.multiMicList, eventWithValue.admin, eventWithValue.uid, eventWithValue.time);
        }

        // All mic events, whichever subclass, leave through EventWrapper, so listeners subscribe
        // to the wrapper type and inspect the inner event.
        rxBusPost(new EventWrapper(event));
    }

    @MessageHandler(message = 20012)
    public void onUInfo(EventMessageMap.ListRes et) {
        // A null roles array is handled like a null message: it is logged and no event is posted.
        if (et == null || et.roles == null) {
            MLog.info(TAG, "onUInfo et=null");
            return;
        }
        MLog.info(TAG, "onUInfo uinfos.size = " + et.roles.length);
        rxBusPost(new ChannelUserListEvent(et.getTopSid(), et.getASid(), et.getCtx(), convertUserStruct(et.roles)));
    }

    @MessageHandler(message = 20013)
    public void onUInfoPage(EventMessageMap.PosRes et) {
        if (et == null || et.roles == null) {
            MLog.info(TAG, "onUInfoPage et=null");
            return;
        }

        MLog.info(TAG, "onUInfoPage uinfos.size = " + et.roles.length);
        // Adds the sub-channel id and the page position to the converted user list, unlike the
        // unpaged onUInfo.
        rxBusPost(new ChannelUserListEvent2(et.getTopSid(), et.getASid(), et.getCtx(), et.subSid, et.pos, convertUserStruct(et.roles)));
    }

    /**
     * The only handler that returns on a null message without logging.
     */
    @MessageHandler(message = 20054)
    public void onPushOnlineUser(EventMessageMap.RoleListSimpleRes et) {
        if (et == null) {
            return;
        }
        rxBusPost(new ChannelUserUpdateEvent(et.getTopSid(), et.getASid(), et.getCtx(), et.roleIds, convertUserStruct(et.roles)));
    }

    @MessageHandler(message = 20032)
    public void onUserInfoChanged(EventMessageMap.GenderRes et) {
        if (et == null) {
            MLog.info(TAG, "onUserInfoChanged et=null");
            return;
        }
        // Both strings default to "" when their byte arrays are null. Otherwise they are decoded
        // with the platform default charset.
        String nick = "";
        String photo_url = "";
        if (et.nameBytes != null)
            nick = new String(et.nameBytes);
        if (et.photoBytes != null)
            photo_url = new String(et.photoBytes);
        rxBusPost(new UserInfoEvent(et.getTopSid(), et.getASid(), et.getCtx(), et.uid, et.gender, nick, photo_url));
    }

    @MessageHandler(message = 20046)
    public void onOneChat(EventMessageMap.NickTextRes et) {
        if (et == null) {
            // A null message is logged at error level here, unlike most handlers, which use info.
            MLog.error(TAG, "onOneChat et=null");
            return;
        }

        // Logs the whole message through its string form together with the context from getCtx.
        MLog.info(TAG, "onOneChat et = " + et + " mContext = " + et.getCtx());
        rxBusPost(new ChatMessageEvent(et.getTopSid(), et.getASid(), et.getCtx(), et.sid, et.nick, et.text));
    }

    @MessageHandler(message = 20047)
    public void onOneChatAuth(EventMessageMap.ReasonRes et) {
        if (et == null) {
            MLog.error(TAG, "onOneChatAuth et=null");
            return;
        }

        // Forwards both the single reason and the reasons collection unchanged.
        rxBusPost(new PropsEvent(et.getTopSid(), et.getASid(), et.getCtx(), et.sid, et.reason, et.reasons));
    }

    @MessageHandler(message = 20059)
    public void onSubChDisableInfo(EventMessageMap.SubSidArrayRes et) {
        if (et == null) {
            MLog.info(TAG, "onSubChDisableInfo et is null");
            return;
        }

        // The two sub-sid arrays are passed B first, then A, in the order the ForbiddenUsersEvent
        // constructor takes them.
        rxBusPost(new ForbiddenUsersEvent(et.getTopSid(), et.getASid(), et.getCtx(), et.mSubSid, et.subSidsB, et.subSidsA));
    }

    /**
     * Reinterprets the int's 32 bits as an unsigned value. Positive values are returned unchanged.
     * Zero and negatives are masked with 0xffffffffL, so 0 stays 0 and -1 becomes 4294967295. Used
     * here only for logging.
     */
    static long toUnsignedLong(final int x) {
        if (x > 0) return x;
        return x & 0xffffffffL;
    }

    @MessageHandler(message = 20052)
    public void onRequestOperRes(EventMessageMap.AttrBlobRes et) {
        if (et == null) {
            MLog.info(TAG, "onRequestOperRes et is null");
            return;
        }
        // The log shows extraA both raw and through toUnsignedLong, so a negative value is also
        // readable as its unsigned form.
        MLog.info(TAG, "onRequestOperRes et.mResCode=" + (et.code) + ", toUnsignedLong(et.mOperType)=" + toUnsignedLong(et.extraA)
                + ", et.mOperType=" + (et.extraA) + ", et.mSubOperType=" + (et.extraB));

        // The event receives extraA as the raw int, not the unsigned long shown in the log.
        rxBusPost(new OperationEvent(et.getTopSid(), et.getASid(), et.getCtx(), et.mTopSid, et.mSubSid, et.mUid, et.extraA, et.extraB, et.code, et.attrs));
    }

    @MessageHandler(message = 20062)
    public void onCommonAuthUnicast(EventMessageMap.ChannelAttrRes et) {
        // This log line runs before the null check, so it is written even for a null message.
        MLog.info(TAG, "onCommonAuthUnicast");
        if (et == null) {
            MLog.info(TAG, "onUpdateUserPerm et is null");
            return;
        }
        // The posted event has no fields. Only the fact that the message arrived reaches
        // listeners.
        rxBusPost(new CommonAuthUnicastEventArgs());
    }

    @MessageHandler(message = 6)
    public void onETSvcBulliteServiceRes(EventMessages2.SidInfoResult res) {
        try {
            // extData is decoded explicitly as UTF-8, unlike the default-charset decoding in the
            // kick and user-info handlers.
            String timestamp = new String(res.extData, "UTF-8");
            // The debug line is built only when the log level allows it.
            if (MLog.isLogLevelAboveDebug())
                MLog.debug(TAG, "onETSvcBulliteServiceRes timestamp " + timestamp);
            rxBusPost(new TimestampInfo(timestamp));
        } catch (Throwable t) {
            MLog.error(TAG, t);
        }
    }

    /**
     * Same flow as the method above, but it posts a Timestamp instead of a TimestampInfo. Failures
     * are caught and logged without posting.
     */
    @MessageHandler(message = 7)
    public void onETSvcBulliteUpdateBrocast(EventMessages2.ExtendedSidResult res) {
        try {
            String timestamp = new String(res.extData, "UTF-8");
            if (MLog.isLogLevelAboveDebug())
                MLog.debug(TAG, "ETSvcBulliteUpdateBrocast timestamp " + timestamp);
            rxBusPost(new Timestamp(timestamp));
        } catch (Throwable t) {
            MLog.error(TAG, t);
        }
    }

    @MessageHandler(message = 20060)
    public void onGetUserPermRes(EventMessageMap.PermQueryAck et) {
        // This log line runs before the null check, so it is written even for a null message.
        MLog.info(TAG, "onGetUserPermRes...");
        if (et == null) {
            MLog.info(TAG, "onGetUserPermRes  et is null");
            return;
        }
        // The raw message is passed along with the uid and permission mask, so listeners can read
        // any other fields themselves.
        rxBusPost(new PermissionInfo(et.mUid, et.permMask, et));
    }

    @MessageHandler(message = 20061)
    public void onUpdateUserPerm(EventMessageMap.PermQueryRes et) {
        MLog.info(TAG, "onUpdateUserPerm...");
        if (et == null) {
            MLog.info(TAG, "onUpdateUserPerm  et is null");
            return;
        }
        // Same shape as onGetUserPermRes, but the result is wrapped in UserPermission.
        rxBusPost(new UserPermission(et.mUid, et.permMask, et));
    }


    /**
     * The single exit for every event. Each bus in mBusList gets the same object, in registration
     * order. The list must not change while this loop runs, or the ArrayList iterator throws
     * ConcurrentModificationException.
     */
    private void rxBusPost(Object object) {
        for (EventBus bus : mBusList) {
            bus.post(object);
        }
    }

    /**
     * A null array yields an empty list. Each AttrSet becomes one UserProps built from its int and
     * string attributes, in array order.
     */
    private List<UserProps> convertUserStruct(EventMessageMap.AttrSet[] attrSets) {
        List<UserProps> result = new ArrayList<>();
        if (attrSets != null) {
            for (EventMessageMap.AttrSet attrSet : attrSets) {
                UserProps userProperty = new UserProps(attrSet.intAttrs, attrSet.strAttrs);
                result.add(userProperty);
            }
        }
        return result;
    }

    /**
     * Never returns null: a missing map yields a PropMap around a new, empty SparseArray.
     */
    private PropMap convertMsgResProps(EventMessageMap.StrAttrMap props) {
        if (props != null) {
            return new PropMap(props.strAttrs);
        }
        return new PropMap(new SparseArray<byte[]>());
    }

    /**
     * items must be non-null, and both callers check this before calling. Each AttrMap becomes one
     * DescriptionList built from its strAttrs, so the result has the same length as the array.
     */
    private List<DescriptionList> convertChannelInfo(@NonNull EventMessageMap.AttrMap[] items) {
        List<DescriptionList> result = new ArrayList<>();
        for (EventMessageMap.AttrMap item : items) {
            result.add(new DescriptionList(item.strAttrs));
        }
        return result;
    }
}
