/*
 * Sends and receives share broadcasts for the current live channel. shareSuccessFeedBack collects
 * the top-mic user id, the logged-in user id, cached nicknames, a noble level and medal info into
 * a ShareRequest2 and sends it. onReceive takes share responses delivered by the event binder,
 * keeps only those about the current top-mic user, and appends a share message to the channel
 * messages. The constructor registers the core and the protocol pair, and
 * onEventBind/onEventUnBind attach and detach the binder that delivers those events.
 */
package com.yy.mobile.ui.sharebroadcast;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;
import com.yy.mobile.util.ChannelUtil;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.channel.ChannelMessage;
import com.garvato.core.ent.protos.TypeRangeProvider;
import com.garvato.core.medal.PenetrateInfoEntry;
import com.garvato.core.medal.MedalCenter;
import com.garvato.core.noble.EntIdentity;
import com.garvato.core.noble.NobleStateManager;
import com.garvato.core.noble.bean.NobleInfoBean;

@DartsRegister(dependent = ShareCore.class)
public class ShareBroadCastCoreImpl extends AbstractBaseCore implements EventCompat, ShareCore {

    private static final String TAG = "ShareBroadCastCoreImpl";

    /**
     * Registers the request/response classes here, before any event binding, so share responses
     * are known to the protocol registry.
     */
    public ShareBroadCastCoreImpl() {
        CoreManagerBase.addClient(this);
        ShareBroadcastProtocol.registerProtocols();
    }

    @SuppressWarnings("unused")
    @BusEvent
    public void onReceive(ProtocolWrapper wrapper) {
        TypeRangeProvider protocolData = wrapper.getProtocol();
        // Other protocols arrive on the same bus, so both the max type and the min type are
        // checked before casting.
        if (!protocolData.getMaxType().equals(ShareBroadcastProtocol.MaxTypes.shareType)) {
            return;
        }
        if (protocolData
                .getMinType()
                .equals(ShareBroadcastProtocol.MinTypes.responseType)) {
            // The cast relies on shareType/responseType being the pair that
            // PMobileShareBroadcastRsp's constructor declares.
            ShareBroadcastProtocol.PMobileShareBroadcastRsp pMobileShareBroadcastRsp = (ShareBroadcastProtocol.PMobileShareBroadcastRsp) protocolData;
            if (null == pMobileShareBroadcastRsp.shareInfo) return;
            // shareTo and idolUid are dereferenced below, so a response missing either is dropped.
            if (pMobileShareBroadcastRsp.shareInfo.shareTo == null || pMobileShareBroadcastRsp.shareInfo.idolUid == null) {
                return;
            }
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "[onReceive] idolUid  = " + pMobileShareBroadcastRsp.shareInfo.idolUid
                        + ";fansUid =" + pMobileShareBroadcastRsp.shareInfo.fansUid
                        + ";idolNick =" + pMobileShareBroadcastRsp.shareInfo.idolNick
                        + ";fansNick = " + pMobileShareBroadcastRsp.shareInfo.fansNick
                        + ";shareTo =" + pMobileShareBroadcastRsp.shareInfo.shareTo
                        + ";nobellevel =" + pMobileShareBroadcastRsp.shareInfo.nobellevel
                        + ":extInfo" + pMobileShareBroadcastRsp.shareInfo.extInfo);
            }
            // Compared as strings, so an idolUid of "123" matches top mic id 123, while "0123"
            // does not.
            if (pMobileShareBroadcastRsp.shareInfo.idolUid.equals
                    (String.valueOf(CoreManagerBase.getChannelLinkCore().getCurrentTopMicId()))) {
                String shareTo;
                // Maps share channel codes 1 to 5 to display names; any other code gives an empty
                // name, so the text ends after "到 ".
                if (pMobileShareBroadcastRsp.shareInfo.shareTo.equals("1")) shareTo = "新浪微博";
                else if (pMobileShareBroadcastRsp.shareInfo.shareTo.equals("2")) shareTo = "微信";
                else if (pMobileShareBroadcastRsp.shareInfo.shareTo.equals("3")) shareTo = "微信朋友圈";
                else if (pMobileShareBroadcastRsp.shareInfo.shareTo.equals("4")) shareTo = "QQ";
                else if (pMobileShareBroadcastRsp.shareInfo.shareTo.equals("5")) shareTo = "QQ空间";
                else shareTo = "";
                ShareMessage shareMessage = new ShareMessage();
                shareMessage.uid = StringUtils.safeParseLong(pMobileShareBroadcastRsp.shareInfo.fansUid);
                shareMessage.nickname = pMobileShareBroadcastRsp.shareInfo.fansNick;
                shareMessage.text = " 分享了该直播到 " + shareTo;
                shareMessage.channelMessageType = ChannelMessage.ChannelMsgType.SHARE_MESSAGE_TYPE;
                //add 多功能徽章
                if (pMobileShareBroadcastRsp.shareInfo != null) {
                    PenetrateInfoEntry info = MedalCenter.getInstance().parserPenetraInfoV3(pMobileShareBroadcastRsp.shareInfo.extInfo);
                    // The sender's noble level overrides the parsed medal info only when
                    // NobleStateManager exists and the level is below its vulgar tag, e.g. level
                    // "3" with tag 5 sets nobleLevel to 3, level "6" keeps the parsed value.
                    if (CoreManagerBase.getCore(NobleStateManager.class) != null && StringUtils.safeParseInt(pMobileShareBroadcastRsp.shareInfo.nobellevel) < CoreManagerBase.getCore(NobleStateManager.class).getVulgarTag())
                        info.nobleLevel = StringUtils.safeParseInt(pMobileShareBroadcastRsp.shareInfo.nobellevel);
                    MedalCenter.getInstance().createMedalEntry(shareMessage, info);
                }
                MLog.info(TAG, "[onReceive] shareMessage = " + shareMessage.toString());
                // Only reached when the response is about the current top-mic user; otherwise
                // nothing is shown.
                CoreManagerBase.getChannelLinkCore().appendChannelMsg(shareMessage);
            } else {
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "Uid is not the same, no notify");
                }
            }
        }
    }

    /**
     * Returns without sending when there is no top-mic user or nobody is logged in (either id <=
     * 0).
     */
    @Override
    public void shareSuccessFeedBack(String shareTo, String shareUrl){
        ShareBroadcastProtocol.ShareRequest2 shareRequest = new ShareBroadcastProtocol.ShareRequest2();
        long idol = CoreManagerBase.getChannelLinkCore().
                getCurrentTopMicId();
        long fans = LoginUtil.getUid();
        if (idol <= 0 || fans <= 0) {
            return;
        }
        // Uses cached user info only; an uncached user or a null nickname falls back to "主播" for
        // the idol and "用户" for the fan.
        String idolNick;
        if (CoreManagerBase.getUserCore().getCacheUserInfoByUid(idol) != null) {
            if (CoreManagerBase.getUserCore().getCacheUserInfoByUid(idol).nickName != null)
                idolNick = CoreManagerBase.getUserCore().getCacheUserInfoByUid(idol).nickName;
            else idolNick = "主播";
        } else {
            idolNick = "主播";
        }

        String fansNick;
        if (CoreManagerBase.getUserCore().getCacheUserInfoByUid(fans) != null)
            if (CoreManagerBase.getUserCore().getCacheUserInfoByUid(fans).nickName != null)
                fansNick = CoreManagerBase.getUserCore().getCacheUserInfoByUid(fans).nickName;
            else fansNick = "用户";
        else fansNick = "用户";

        // 添加贵族等级
        int nobelligel;
        // The old noble type uses level if positive, else actNobleType, else 0, and an overdue
        // noble gives 0. The new type uses nobleInfoBean.type only when it lies between 1 and
        // vulgar tag minus 1, e.g. type 4 with tag 7 gives 4, type 7 gives 0.
        if (!CoreManagerBase.getCore(NobleStateManager.class).isNewNobleType()) {
            if (!EntIdentity.isNobleOverDue()) {
                if (EntIdentity.NobleProtocol.level > 0)
                    nobelligel = EntIdentity.NobleProtocol.level;
                else if (EntIdentity.NobleProtocol.actNobleType > 0)
                    nobelligel = EntIdentity.NobleProtocol.actNobleType;
                else nobelligel = 0;
            } else nobelligel = 0;
        } else {
            NobleInfoBean nobleInfoBean = CoreManagerBase.getCore(NobleStateManager.class).getNobleInfoBean();
            if (nobleInfoBean != null && nobleInfoBean.type > 0 && nobleInfoBean.type < CoreManagerBase.getCore(NobleStateManager.class).getVulgarTag()) {
                nobelligel = nobleInfoBean.type;
            } else nobelligel = 0;
        }

        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "[shareSuccessFeedBack] idolUid  = " + idol
                    + ";fansUid =" + fans
                    + ";idolNick =" + idolNick
                    + ";fansNick = " + fansNick
                    + ";shareTo =" + shareTo);
        }
        // Ids and noble level are sent as decimal strings because every request field is a string
        // in the JSON payload.
        shareRequest.idolUid = String.valueOf(idol);
        shareRequest.fansUid = String.valueOf(fans);
        shareRequest.fansNick = fansNick;
        shareRequest.idolNick = idolNick;
        shareRequest.shareTo = shareTo;
        shareRequest.shareUrl = shareUrl;
        shareRequest.source = ChannelUtil.getChannelID(getContext());
        shareRequest.nobellevel = String.valueOf(nobelligel);
        // Carries this user's medal info; onReceive parses the same field with parserPenetraInfoV3
        // for incoming shares.
        shareRequest.extInfo = MedalCenter.getInstance().penetrateInfoV3();
        MLog.info(TAG, "[shareSuccessFeedBack] idolUid  = " + idol
                + ";fansUid =" + fans);
        sendEntRequest(shareRequest);
    }

    /**
     * Created lazily on first bind and reused across later bind/unbind cycles.
     */
    private EventBinder mSniperEventBinder;

    @Override
    public void onEventBind() {
        super.onEventBind();
        if (mSniperEventBinder == null) {
            mSniperEventBinder = new ShareBroadCastCoreImpl$$EventBinder();
        }
        mSniperEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        // The null check covers an unbind that happens before any bind.
        if (mSniperEventBinder != null) {
            mSniperEventBinder.unBindEvent();
        }
    }

}
