package com.garvato.core.basechannel;

import android.text.TextUtils;
import android.util.SparseArray;
import androidx.collection.LongSparseArray;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.EventBus;
import com.yy.mobile.baseapi.model.store.YYStore;
import com.yy.mobile.baseapi.model.store.action.YYState_ChannelStateAction;
import com.yy.mobile.bizmodel.info.UserProps;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.liveapi.chatmsg.ChatMessage;
import com.yy.mobile.liveapi.chatmsg.ChatMessageList;
import com.yy.mobile.liveapi.chatmsg.ChatPacket;
import com.yy.mobile.liveapi.chatmsg.KickUserRequest;
import com.yy.mobile.liveapi.chatmsg.TextChatSvcResult;
import com.yy.mobile.plugin.main.events.MicMutiListEvent;
import com.yy.mobile.plugin.main.events.MicUidEvent2;
import com.yy.mobile.plugin.main.events.PhoneTypeChangeEvent;
import com.yy.mobile.sdkwrapper.yylive.LiveProtocol;
import com.yy.mobile.sdkwrapper.yylive.MicInfoParser;
import com.yy.mobile.sdkwrapper.yylive.event.ChannelUserUpdateEvent;
import com.yy.mobile.sdkwrapper.yylive.event.ChatMessageEvent;
import com.yy.mobile.sdkwrapper.yylive.event.KickEvent;
import com.yy.mobile.sdkwrapper.yylive.event.KickEvent2;
import com.yy.mobile.sdkwrapper.yylive.event.MicEvent;
import com.yy.mobile.sdkwrapper.yylive.event.PropsReasonEvent;
import com.yy.mobile.sdkwrapper.yylive.event.UserChangeEvent;
import com.yy.mobile.sdkwrapper.yylive.event.UserTextEvent;
import com.yy.mobile.ui.basicchanneltemplate.BusinessIdHolder;
import com.yy.mobile.util.log.MLog;
import com.garvato.channel.holder.ChannelAdminListHolder;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.channel.AdminInfo;
import com.garvato.core.channel.ChannelAdminListInfo;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.ChannelMessage;
import com.garvato.core.channel.ChannelState;
import com.garvato.core.channel.ChannelUserInfo;
import com.garvato.core.roleschangefeedback.RolesChangeFeedbackUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

@DartsRegister(dependent = BaseChannelCore.class)
public class ChannelLinkCoreImp extends AbstractBaseCore implements EventCompat, JoiningChannelCore {

    private static String TAG = "ChannelLinkCoreImp";
    private HashMap<String, String> extendInfo;
    private volatile ChannelState channelState;
    private long joiningTopSid;
    private long joiningSubSid;
    private boolean chorusAccepted;
    private long lastSubSid = 0;
    private List<Long> subChannelSids = new ArrayList<>();
    protected long channelOwUid = 0L;
    private ChannelInfo currentChannelInfo;
    private ChannelAdminListInfo adminListInfo;
    private List<Long> freeMicUids;
    private LongSparseArray<Long> micCardMap;
    private EventBinder eventBinder;
    private ChannelMessageReceiver channelMsgReceiver;

    /**
     * Applies pushed admin role changes to the channel admin list.
     */
    protected void handleAdminChange(UserChangeEvent pushEventArgs) {
        if (pushEventArgs == null) {
            MLog.info(TAG, "AdminChangeNotifyEventArgs == null, so return");
            return;
        }
        // Any exception, such as a null nick byte array, stops processing of the remaining updates
        // and removes, and the admin list event is then not posted.
        try {
            // This stays true only while no user info request has been sent for any update in this
            // push; it decides whether the admin list is posted at the end.
            boolean notContatced = true;
            for (UserProps pushMessage : pushEventArgs.getUpdates()) {
                long uid = pushMessage.getUid();
                int gender = pushMessage.getIntVal(3);
                byte[] nickBytes = pushMessage.getStrVal(100);
                String nickStr = new String(nickBytes);
                boolean needRequest = false;
                // Users with no role map, or an empty one, are skipped and keep their current
                // admin entry.
                TreeMap<Long, Integer> userAllRoleMap = (TreeMap<Long, Integer>) pushEventArgs.getAddUsers().get(uid);
                if (null == userAllRoleMap || userAllRoleMap.size() <= 0){
                    continue;
                }

                // role of the current sub channel first, then parent, then top channel
                int role = 0;
                // currentChannelInfo and adminListInfo must already be set; each update is read
                // against the current sub, parent and top sid.
                if (userAllRoleMap.containsKey(currentChannelInfo.subSid)) {
                    role = userAllRoleMap.get(currentChannelInfo.subSid);
                } else if (userAllRoleMap.containsKey(currentChannelInfo.parentSid)) {
                    role = userAllRoleMap.get(currentChannelInfo.parentSid);
                } else if (userAllRoleMap.containsKey(currentChannelInfo.topSid)) {
                    role = userAllRoleMap.get(currentChannelInfo.topSid);
                }

                if (role < 150) {
                    // The long uid is boxed, so contains and remove work by value; a long never
                    // narrows to the int index overload of List.remove.
                    if (adminListInfo.channelAdminList.contains(uid)) {
                        adminListInfo.channelAdminList.remove(uid);
                    }
                    if (adminListInfo.channelAdminMap.indexOfKey(uid) >= 0) {
                        adminListInfo.channelAdminMap.remove(uid);
                    }
                    continue;
                }
                if (!adminListInfo.channelAdminList.contains(uid)) {
                    adminListInfo.channelAdminList.add(uid);
                }
                // in order type 2 channels, roles below 200 held only in the sub channel are not kept as admins
                if (role < 200 && currentChannelInfo.channelOrderType() == 2 && userAllRoleMap.containsKey(currentChannelInfo.subSid) && !userAllRoleMap.containsKey(currentChannelInfo.parentSid)) {
                    if (adminListInfo.channelAdminMap.indexOfKey(uid) >= 0) {
                        adminListInfo.channelAdminMap.remove(uid);
                    }
                    continue;
                }

                AdminInfo adminInfo;
                if (adminListInfo.channelAdminMap.indexOfKey(uid) >= 0) {
                    adminInfo = adminListInfo.channelAdminMap.get(uid);
                    // An admin already complete at role 200 or above is left as it is, including
                    // its stored role, even if the push carries a different role.
                    if (adminInfo.updateRoleNameAndGender && role >= 200) {
                        continue;
                    }
                } else {
                    adminInfo = new AdminInfo();
                }

                if (adminInfo.role != role) {
                    adminInfo.role = role;
                }

                adminInfo.uid = uid;

                // A gender of -1 means unknown, in the stored entry and in the push alike; a known
                // gender is never overwritten here.
                if (adminInfo.gender == -1) {
                    if (gender == -1) {
                        // gender not in the push, fall back to the cached user info

                        ChannelUserInfo userInfo = getCurrentCacheChannelUserInfo(uid);
                        if (userInfo == null) {
                            needRequest = true;
                        } else {
                            adminInfo.gender = userInfo.gender;
                        }
                    } else {
                        adminInfo.gender = gender;
                    }
                }

                // A stored name is never replaced. The push nick is used first, then the cached
                // channel user.
                if (TextUtils.isEmpty(adminInfo.userName)) {
                    if (TextUtils.isEmpty(nickStr)) {

                        ChannelUserInfo userInfo = getCurrentCacheChannelUserInfo(uid);
                        if (userInfo != null && !TextUtils.isEmpty(userInfo.name)) {
                            adminInfo.userName = userInfo.name;
                        } else {
                            needRequest = true;
                        }
                    } else {
                        adminInfo.userName = nickStr;
                    }
                }

                // Once name and gender are both known, later pushes at role 200 or above skip this
                // entry.
                if (!TextUtils.isEmpty(adminInfo.userName) && adminInfo.gender != -1) {
                    adminInfo.updateRoleNameAndGender = true;
                }

                adminInfo.isChange = false;

                if (adminInfo.role == 255) {
                    channelOwUid = adminInfo.uid; //记录频道主的uid
                }
                adminListInfo.channelAdminMap.put(uid, adminInfo);

                // role 200 and above needs no request once name and gender are known
                if (role >= 200 && (!needRequest || adminInfo.updateRoleNameAndGender)) {
                    continue;
                }

                MLog.info(TAG, "requestChannelUserInfos AdminChangeNotifyEventArgs role = " + role + " needRequest = "
                        + needRequest + " updateRoleNameAndGender = " + adminInfo.updateRoleNameAndGender + " nickStr =  " + nickStr
                        + " gender = " + gender);

                // Sending a request clears notContatced, so this push will not post
                // ChannelAdminListHolder.
                requestChannelUserInfos(uid);
                notContatced = false;
            }
            // Removes run after updates, so a uid that appears in both ends up out of the list and
            // the map.
            for (Long pushMessage : pushEventArgs.getRemoves()) {
                long uid = pushMessage;
                if (adminListInfo.channelAdminList.contains(uid)) {
                    adminListInfo.channelAdminList.remove(uid);
                }
                if (adminListInfo.channelAdminMap.indexOfKey(uid) >= 0) {
                    adminListInfo.channelAdminMap.remove(uid);
                }
            }

            // The list is posted only when every update was settled without a request.
            if (notContatced) // all info available
            {
                EventBus.getDefault().post(new ChannelAdminListHolder(adminListInfo));
            }
        } catch (Throwable e) {
            MLog.error(TAG, e);
        }
    }

    private void micMultiUserList(String scene, MicEvent event, boolean emptyList2Offmic) {
        List<Long> uids = MicInfoParser.parse(2, event.getChannelId()).getUids();
        MLog.info(TAG, "[onUpdateMaixu]=> " + scene + " [SessMutiMicInfo] maixu SessMutiMicInfo.uids.size = " + uids.size());

        // The same map instance is cleared and posted on every call, so a receiver that keeps it
        // sees later updates. freeMicUids and micCardMap must be non-null here.
        micCardMap.clear();
        if (uids.size() > 0) {
            // The first free mic uid is added even when the parsed list leaves it out. Keys equal
            // values, so a duplicate uid collapses to a single entry.
            if (freeMicUids.size() > 0)
                micCardMap.put(freeMicUids.get(0), freeMicUids.get(0));

            for (Long uid : uids) {
                micCardMap.put(uid, uid);
            }
            // flagS records whether the logged-in user is in the mic list. Dropping out also
            // clears chorusAccepted.
            if (uids.contains(LoginUtil.getUid()))
                flagS = true;
            else {
                flagS = false;
                chorusAccepted = false;
            }
            EventBus.getDefault().post(new MicUidEvent2(currentChannelInfo, LoginUtil.getUid(), flagS));

        } else if (emptyList2Offmic) {
            flagS = false;
            chorusAccepted = false;
            EventBus.getDefault().post(new MicUidEvent2(currentChannelInfo, LoginUtil.getUid(), flagS));
        }
        MLog.info(TAG, "[onUpdateMaixu]=>" + scene + " [channelMicStateisMutiList] micMutiList.size = " + micCardMap.size());
        EventBus.getDefault().post(new MicMutiListEvent(currentChannelInfo, micCardMap));
    }

    private boolean flagS;

    @Override
    public void appendChannelMsg(ChannelMessage msg) {
        // Without a receiver the message is dropped and only logged.
        if (channelMsgReceiver != null) {
            channelMsgReceiver.onReceiveMessage(msg);
        } else {
            MLog.error(TAG, "mChannelMsgReceiver == null");
        }
    }

    @BusEvent(sync = true)
    public void onPhoneTypeChange(PhoneTypeChangeEvent phoneTypeEvent) {
        if (channelMsgReceiver != null) {
            channelMsgReceiver.onPhoneTypeChange();
        }
    }

    //查询用户禁言状态
    @Override
    public void reqeustUserChatCtrl(long uid) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "reqeustUserChatCtrl uid=" + uid);
        }

        LiveProtocol.LiveProtocolProvider.get().queryUserForbidden(uid, currentChannelInfo.topSid, currentChannelInfo.subSid);
    }

    private boolean pendingFlag;

    @Override
    public void setPublicCommonShowByAudioAndVideo(boolean flag) {
        pendingFlag = flag;
    }

    @Override
    public boolean getPublicCommonShowPosition() {
        return pendingFlag;
    }


    /**
     * 获取对应uid的role
     */
    @Override
    public AdminInfo getChannelAdminRoles(long uid) {
        return adminListInfo.channelAdminMap.get(uid);
    }

    @Override
    public void setUserChannelRoler(long topSid, long subSid, long uid, int role, int expiredTime) {
        // Nothing is sent while logged out. The target uid is recorded only after the request is
        // issued.
        if (LoginUtil.isLogined()) {
            LiveProtocol.LiveProtocolProvider.get().changeUserRole(uid, topSid, subSid, role, expiredTime);
            RolesChangeFeedbackUtils.getInstance().setmAuthUid(uid);//被操作人的uid
        } else {
            MLog.info(TAG, "setUserChannelRoler userId is on login");
        }
    }


    @Override
    public boolean isUserInMicOrder(long uid) {
        // A uid of 0 and a null or empty free mic list both give false.
        if (uid == 0) {
            return false;
        }
        if (freeMicUids != null && freeMicUids.size() > 0 && freeMicUids.contains(uid)) {
            return true;
        }
        return false;
    }

    @Override
    public LongSparseArray<Long> getMicMutiList() {
        // The map is created lazily, so callers never get null. Later mic list updates clear and
        // refill this same instance.
        if (micCardMap == null)
            micCardMap = new LongSparseArray<Long>();
        return micCardMap;
    }

    private ChannelChatInfo toSessOnText(UserTextEvent arg) {
        ChannelChatInfo sess = new ChannelChatInfo();
        sess.setTopSid(arg.getTopSid());
        sess.setASid(arg.getASid());
        sess.setCtx(arg.getContext());

        sess.subSid = arg.getSubSid();
        sess.uid = arg.getUid();
        sess.nickname = arg.getNickname();
        sess.text = arg.getText();
        // Ext infos are copied by index, which visits keys in ascending order and so suits
        // SparseArray.append.
        for (int i = 0; i < arg.getExtInfos().size(); i++) {
            int key = arg.getExtInfos().keyAt(i);
            sess.payloadMap.append(key, arg.getExtInfos().get(key));
        }
        return sess;
    }

    private TextChatSvcResult toTextChatSvcResult(PropsReasonEvent arg) {
        TextChatSvcResult sess = new TextChatSvcResult();
        sess.setTopSid(arg.getTopSid());
        sess.setASid(arg.getASid());
        sess.setCtx(arg.getContext());

        sess.sid = arg.getSid();
        sess.uid = arg.getUid();
        sess.topSid = arg.getTopSid();
        sess.reason = arg.getReason();

        sess.extras = new SparseArray<String>();
        // Props are copied key by key into a new SparseArray, so the result does not share the
        // event's props array.
        for (int j = 0; j < arg.getProps().getProps().size(); j++) {
            int key = arg.getProps().getProps().keyAt(j);
            String val = arg.getProps().getPropByKey(key);
            sess.extras.append(key, val);
        }

        return sess;
    }

    private ChannelSidExtInfo toSessMultiKick(KickEvent arg) {
        ChannelSidExtInfo sess = new ChannelSidExtInfo();
        sess.setTopSid(arg.getTopSid());
        sess.setASid(arg.getASid());
        sess.setCtx(arg.getContext());

        sess.mSid = arg.getSid();
        sess.extraBytes = arg.getKickContext();
        return sess;
    }

    private KickUserRequest toSessKickoff(KickEvent2 arg) {
        KickUserRequest sess = new KickUserRequest();
        sess.setTopSid(arg.getTopSid());
        sess.setASid(arg.getASid());
        sess.setCtx(arg.getContext());

        sess.uid = arg.getUid();
        sess.sid = arg.getSid();
        sess.admin = arg.getAdmin();
        sess.ssid = arg.getToCh();
        sess.duration = arg.getSeconds();
        sess.kickType = arg.getKickType();
        sess.reason = arg.getReason();
        return sess;
    }

    private ChatMessage toOneChatText(ChatMessageEvent arg) {
        ChatMessage sess = new ChatMessage();
        sess.setTopSid(arg.getTopSid());
        sess.setASid(arg.getASid());
        sess.setCtx(arg.getContext());
        sess.senderUid = arg.getFromUid();
        sess.nick = arg.getNick();
        sess.text = arg.getText();
        return sess;
    }

    private ChatMessageList toPushOnlineUser(ChannelUserUpdateEvent arg) {
        ChatMessageList sess = new ChatMessageList();
        sess.setTopSid(arg.getTopSid());
        sess.setASid(arg.getASid());
        sess.setCtx(arg.getContext());
        sess.uidList = arg.getRemoves();
        // chatItems is left unset when there are no updates. Each update must be a UserProps, or
        // the cast throws.
        if (arg.getUpdatesChannelUserStructs().size() > 0) {
            sess.chatItems = new ChatPacket[arg.getUpdatesChannelUserStructs().size()];
            for (int i = 0; i < arg.getUpdatesChannelUserStructs().size(); i++) {

                sess.chatItems[i] = toUserInfoProperties((UserProps) arg.getUpdatesChannelUserStructs().get(i));
            }
        }
        return sess;
    }

    private ChatPacket toUserInfoProperties(UserProps props) {
        ChatPacket sess = new ChatPacket();
        sess.intValues = props.getIntArray();
        sess.byteValues = props.getStringArray();
        return sess;
    }

    @Override
    public String getReComeType() {
        String reType = "0";
        // "0" is returned when extendInfo is null, lacks the key, or holds an empty value.
        if (null != extendInfo && extendInfo.containsKey("recommed")) {
            reType = extendInfo.get("recommed");
        }
        if (TextUtils.isEmpty(reType)) {
            reType = "0";
        }
        return reType;
    }

    @Override
    public String getReToken() {
        String reToken = "0";
        // "0" is returned while there is no channel, and also when the token is absent or empty.
        if (channelState != ChannelState.No_Channel) {
            if (null != extendInfo && extendInfo.containsKey("token")) {
                reToken = extendInfo.get("token");
            }
            if (TextUtils.isEmpty(reToken)) {
                reToken = "0";
            }
        }
        return reToken;
    }


    @Override
    public void getUserPerm(long baseTopSid, final long uid) {
        LiveProtocol.LiveProtocolProvider.get().reqUserPermissions(baseTopSid, uid);
        MLog.info(TAG, "getUserPerm topSid = " + baseTopSid + " uid = " + uid);
    }

    @Override
    public void micInviteModChorusMic(long topSid, long inviteuid, long beinviteuid) {
        LiveProtocol.LiveProtocolProvider.get().reqMicInvited(inviteuid, beinviteuid, topSid, true);
        MLog.info(TAG, "micInviteModChorusMic topSid:" + topSid + ", inviteeUid:" + inviteuid + ", invitedUid:" + beinviteuid);
    }

    @Override
    public void requestAdd2ndQueueAndChorus(long topSid, long uid, int registerType) {
        LiveProtocol.LiveProtocolProvider.get().requestAdd2ndQueueAndChorus(topSid, uid, registerType);
        MLog.info(TAG, "requestAdd2ndQueueAndChorus topSid:" + topSid + ", uid:" + uid + ", time:" + registerType);
    }

    @Override
    public void cancelInviteModChorusMic(long topSid, long inviteuid, long beinviteuid) {
        LiveProtocol.LiveProtocolProvider.get().reqMicInvited(inviteuid, beinviteuid, topSid, false);
    }

    @Override
    public String getBusinessId() {
        // When no business id is held, the fixed "entertainment" id is returned.
        if (BusinessIdHolder.getCurrentBussinessId() != null) {
            return BusinessIdHolder.getCurrentBussinessId();
        }
        MLog.info(TAG, "getBusinessId getTemplateConfig is null");
        return "entertainment";
    }

    @Override
    public long getChannelOwUid() {
        // A positive sitOwner takes precedence over the owner recorded from admin pushes. A
        // non-positive recorded uid is reported as 0.
        if (getCurrentChannelInfo().sitOwner > 0) {
            return getCurrentChannelInfo().sitOwner;
        } else
            return channelOwUid > 0 ? channelOwUid : 0;

    }

    @Override
    public void setSubscribedSSID(long subid) {
        lastSubSid = subid;
        MLog.info(TAG, "setSubscribedSSID mSubscribedSSID : " + lastSubSid);
    }

    @Override
    public List<Long> getSubscribedMutiChannelSSidList() {
        return subChannelSids;
    }

    @Override
    public long getJoiningTopSid() {
        return joiningTopSid;
    }

    @Override
    public long getJoiningSubSid() {
        return joiningSubSid;
    }

    /**
     * The write is done under the lock, but dispatch reads the volatile field after the lock is
     * released. A state set by another thread in between is the one dispatched.
     */
    private void updateChannelState(ChannelState state) {
        synchronized (this) {
            MLog.info(TAG, "updateChannelState, from: " + channelState + ", to: " + state);
            channelState = state;
        }
        YYStore.INSTANCE.dispatch(new YYState_ChannelStateAction(channelState));
    }

    @Override
    public boolean isGameTeplate() {
        return false;
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        // One binder is created and reused across bind and unbind cycles.
        if (eventBinder == null) {
            eventBinder = new ChannelLinkCoreImp$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        // The binder is kept after unbinding, so the next bind reuses it.
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }
}
