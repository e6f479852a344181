/*
 * Sends chat text typed in a channel after a series of checks. The public onPreSendMessage
 * overloads are the entry points: they reject the message when the chat core reports an error or
 * when the last send was under two seconds ago, then call sendMessage. sendMessage blocks
 * police-flagged channels and, depending on channel settings and the user's role, URL or ticket
 * messages. Otherwise it lets the shared ChatInputView core check the message, sends it, and
 * clears the caller's input. When the channel template id is "3", the text is also forwarded to
 * the mobile-live fan channel with the sender's avatar.
 */
package com.yy.mobile.ui.chatemotion;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.teldafen.mobile.flavor.ServiceLocator;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.liveapi.chatemotion.uicore.ChatInputView;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.richtext.ChannelTicketFilter;
import com.yy.mobile.richtext.GroupTicketFilter;
import com.yy.mobile.richtext.RichTextEngine;
import com.yy.mobile.richtext.XmlMessageParser;
import com.yy.mobile.richtext.YGroupTicketFilter;
import com.yy.mobile.ui.utils.ToastUtil;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManager;
import com.garvato.core.basechannel.BaseChannelCore;
import com.garvato.core.channel.ChannelMessageFilter;
import com.garvato.core.mobilelive.MobileLiveCore;
import com.garvato.core.user.UserInfo;

import javax.annotation.Nullable;

/**
 * 发送消息的类
 */
public class SendChatPresenter
{

    private static final String TAG = "SendChatPresenter";

    /**
     * Chat core taken from CoreManager once, in the constructor; it does the checking, sending,
     * local echo and send-time bookkeeping.
     */
    private ChatInputView chatEmotionCore;
    private Context mContext;

    /**
     * Channel core whose current channel info and login-user power info drive the URL/ticket rules
     * and the police check.
     */
    private BaseChannelCore linkChannelCore;

    public SendChatPresenter(Context context)
    {
        this.mContext = context;
        this.chatEmotionCore = CoreManager.getCore(ChatInputView.class);
        linkChannelCore = CoreManager.getChannelLinkCore();
    }

    /**
     * clearInputCache is a one-element array used as an in/out flag: when element 0 is true and
     * the input gets cleared, it is set to false so the caller sees that the clear happened.
     */
    public void sendMessage(String sayMsg, @Nullable TextView inputSeatView, boolean[] clearInputCache, String ext)
    {
        if (TextUtils.isEmpty(sayMsg))
        {
            return;
        }
        if (!NetworkUtils2.isNetworkAvailable(this.mContext))
        {
            ToastUtil.showToast(R.string.str_net_error_common);
        }
        // Either filter returning true means it has already echoed the text locally and shown a
        // toast, so nothing is sent.
        if (!isContainSensitiveWords(sayMsg) && !isForbidUrlAndTicket(sayMsg))
        {
            ChatInputView.SendMessageInfo smsInfo = new ChatInputView.SendMessageInfo();
            smsInfo.content = sayMsg;
            // The text is also put in nickname because, after checkChatMsg, nickname is read back
            // as the text to echo locally.
            smsInfo.nickname = sayMsg;
            int msgType = 0;
            String sayMsgLength;
            // Ticket messages are measured with channel tickets replaced by "1", so a long ticket
            // string does not inflate the measured length stored as msgType.
            if (!ChannelTicketFilter.isChannelTicketMessage(sayMsg) && !YGroupTicketFilter.isYGroupTicketMessage(sayMsg)) {
                msgType =  RichTextEngine.getInstance().parseSpannableLength(sayMsg);
            }else {
                sayMsgLength = ChannelTicketFilter.replaceChannelTicketWithGivenStr(sayMsg, "1");
                msgType =  RichTextEngine.getInstance().parseSpannableLength(sayMsgLength);
            }

            smsInfo.msgType = msgType;
            smsInfo.needCheck = true;
            smsInfo.extraInfo = ext;

            MLog.info(TAG, "[ouyangyj] ChatEmotionComponent: send message out for check");
            // The send time is recorded here, before the check; onPreSendMessage compares against
            // it for the two-second limit.
            this.chatEmotionCore.setSendCurrentTime(System.currentTimeMillis());
            smsInfo = this.chatEmotionCore.checkChatMsg(smsInfo);
            sayMsgLength = smsInfo.nickname;
            // The message goes out only if the checked info still has echo text, a positive
            // msgType, and needCheck left true; any other result is treated as handled elsewhere.
            if (!TextUtils.isEmpty(sayMsgLength) && smsInfo.msgType > 0 && smsInfo.needCheck)
            {
                sendMessageShow(sayMsgLength);
                this.chatEmotionCore.sendMessage(smsInfo);
                if(("3").equals(CoreManager.getChannelLinkCore().getTemplateId())) {
                    String message = smsInfo.content;
                    if(!StringUtils.isEmpty(message)) this.sendMobilelLiveVideoMsg(message);
                }
                MLog.info(TAG, "[ouyangyj] ChatEmotionComponent: component send to sdk by self");
                if (clearInputCache[0])
                {
                    CoreManager.getCore(ChatInputView.class).setInputMsgCache("");
                    if (inputSeatView != null)
                    {
                        inputSeatView.setText(null);
                    }
                    clearInputCache[0] = false;
                }
                // The send state is -1 when the sent content is exactly "1" or "2", otherwise 3.
                if ((StringUtils.equal(smsInfo.content, "1") || StringUtils.equal(smsInfo.content, "2")) && !StringUtils.isEmpty(sayMsg))
                {
                    this.chatEmotionCore.setMsgSendState(-1);
                }
                else {
                    this.chatEmotionCore.setMsgSendState(3);
                }
            }
            else {
                MLog.info(TAG, "[ouyangyj] ChatEmotionComponent: msg send by other holder");
                // In the other-holder branch the input is cleared only when the checked info is
                // not marked isSelf.
                if (!smsInfo.isSelf && clearInputCache[0])
                {
                    CoreManager.getCore(ChatInputView.class).setInputMsgCache("");
                    if (inputSeatView != null)
                    {
                        inputSeatView.setText(null);
                    }
                    clearInputCache[0] = false;
                }
            }
        }
    }

    /**
     * Builds an XML mobile-live message from the text and an avatar reference, then sends it to
     * the current anchor. If the cached login user is missing, details are requested and the cache
     * is read again, and that read can still return null. The avatar is chosen in this order: a
     * formatted head-index string resource when iconIndex > 0 (the 100x100 URL if there is no app
     * context), otherwise the first non-empty of the 100, 144 and 640 URLs.
     */
    private void sendMobilelLiveVideoMsg(String sayMsg)
    {

        UserInfo loginUserInfo = CoreManager.getUserCore().getCacheLoginUserInfo();
        if(loginUserInfo == null) {
            CoreManager.getUserCore().requestDetailUserInfo(LoginUtil.getUid(), false);
            loginUserInfo = CoreManager.getUserCore().getCacheLoginUserInfo();
        }
        String headerId = "";
        if(loginUserInfo != null){
            if(loginUserInfo.iconIndex > 0){
                if(BasicConfig.getInstance().getAppContext()!=null){

                    headerId = BasicConfig.getInstance().getAppContext().getString(R.string.str_friend_head_index_url_format, loginUserInfo.iconIndex);
                }else{
                    headerId= loginUserInfo.iconUrl_100_100;
                }
            }else if(!StringUtils.isEmpty(loginUserInfo.iconUrl_100_100)) {
                headerId = loginUserInfo.iconUrl_100_100;
            } else if (!StringUtils.isEmpty(loginUserInfo.iconUrl_144_144)){
                headerId = loginUserInfo.iconUrl_144_144;
            }else if(!StringUtils.isEmpty(loginUserInfo.iconUrl_640_640)){
                headerId = loginUserInfo.iconUrl_640_640;
            }
        }else{
            CoreManager.getUserCore().requestDetailUserInfo(LoginUtil.getUid(), false);
        }

        String message = "";
        if(StringUtils.isEmpty(headerId)){
            message = XmlMessageParser.creatXmlMobileLiveChannelMessage(sayMsg, "");
        }else {
            message = XmlMessageParser.creatXmlMobileLiveChannelMessage(sayMsg, headerId);
        }
        long anchorId = CoreManager.getCore(MobileLiveCore.class).getCurrentMobileLiveInfo().anchorUid;
        // A non-positive anchor uid from the live info falls back to the channel's current top mic
        // id.
        if(anchorId <= 0){
            anchorId =  CoreManager.getChannelLinkCore().getCurrentTopMicId();
        }
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "[sendMobilelLiveVideoMsg] ent taplate mobilelive video message send to private server, msg=" + message);
        }
        CoreManager.getCore(MobileLiveCore.class).sendMobileLiveFansSendMessage(anchorId, message);
    }

    /**
     * The three branches are checked in order. Example: with forbidGuestSendUrl true and
     * forbidMemberSendUrl false, a guest hits the second branch and a non-guest hits the third, so
     * every URL or ticket message is blocked. With forbidGuestSendUrl false, nothing is blocked
     * here. With both flags true, only guests and members are blocked. Each block shows a
     * role-specific toast and may first echo the text locally if the service asks for it.
     */
    private boolean isForbidUrlAndTicket(String msg) {
        if (!TextUtils.isEmpty(msg) && (ChannelMessageFilter.matchUrl(msg) || ChannelTicketFilter.isChannelTicketMessage(msg)
                || YGroupTicketFilter.isYGroupTicketMessage(msg) || GroupTicketFilter.isCommonTicketMessage(msg))) {
            if (this.linkChannelCore.getCurrentChannelInfo().forbidGuestSendUrl && this.linkChannelCore.getCurrentChannelInfo().forbidMemberSendUrl
                    && (isChannelGuest() || isChannelMember())) {
                MLog.info(TAG, "sendMessage  guest and member -> forbidGuestSendUrl");
                if (ServiceLocator.of(SpdtSendMessage.class).showTicketOrUrlLocal()) {
                    sendMessageShow(msg);
                }
                ToastUtil.showToast(ServiceLocator.of(SpdtSendMessage.class).getForbidMemberTicketOrUrlToast());
                return true;
            } else if (this.linkChannelCore.getCurrentChannelInfo().forbidGuestSendUrl && !this.linkChannelCore.getCurrentChannelInfo().forbidMemberSendUrl && isChannelGuest()) {
                MLog.info(TAG, "sendMessage  guest -> forbidGuestSendUrl");
                if (ServiceLocator.of(SpdtSendMessage.class).showTicketOrUrlLocal()) {
                    sendMessageShow(msg);
                }
                ToastUtil.showToast(ServiceLocator.of(SpdtSendMessage.class).getForbidGuestTicketOrUrlToast());
                return true;
            } else if (this.linkChannelCore.getCurrentChannelInfo().forbidGuestSendUrl && !this.linkChannelCore.getCurrentChannelInfo().forbidMemberSendUrl) {
                MLog.info(TAG, "sendMessage  all -> forbidGuestSendUrl");
                if (ServiceLocator.of(SpdtSendMessage.class).showTicketOrUrlLocal()) {
                    sendMessageShow(msg);
                }
                ToastUtil.showToast(ServiceLocator.of(SpdtSendMessage.class).getForbidTicketOrUrlToast());
                return true;
            }
        }
        return false;
    }

    /**
     * Despite the name, this only checks whether the current channel is flagged as police. If so,
     * every message is echoed locally, a toast is shown, and nothing is sent.
     */
    private  boolean isContainSensitiveWords(String strMessage) {
        if (this.linkChannelCore.isChannelPOLICE()) {
            sendMessageShow(strMessage);
            ToastUtil.showToast(R.string.str_forbid_send_with_userInfo_channelPolice);
            return true;
        }
        return false;
    }

    private boolean isChannelMember(){
        if(linkChannelCore.getCurrentChannelLoginUserPowerInfo().isChannelMember(linkChannelCore
                .getCurrentChannelInfo().topSid, linkChannelCore.getCurrentChannelInfo().subSid)){
            return true;
        }else
            return false;
    }

    private boolean isChannelGuest(){
        if(linkChannelCore.getCurrentChannelLoginUserPowerInfo().isChannelGuest(linkChannelCore
                .getCurrentChannelInfo().topSid, linkChannelCore.getCurrentChannelInfo().subSid)){
            return true;
        }else
            return false;
    }

    private boolean isMobileChannelManager() {
        BaseChannelCore core = CoreManager.getChannelLinkCore();
        long curTopSid = core.getCurrentChannelInfo().topSid;
        long curSubSid = core.getCurrentChannelInfo().subSid;
        if (CoreManager.getChannelLinkCore().getCurrentChannelLoginUserPowerInfo().isChannelMA(curTopSid, curSubSid)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Shows the text locally as the user's own message; does nothing if the chat core was not
     * found.
     */
    public void sendMessageShow(String msg) {
        if(chatEmotionCore != null) {
            this.chatEmotionCore.sendOwnMessage(msg);
        }
    }

    /**
     * Rejects the send when the chat core reports an error text (echoing the text and showing the
     * error) or when it is too soon after the last send. It returns true only when sendMessage was
     * reached.
     */
    public boolean onPreSendMessage(String sayMsg, @Nullable TextView inputSeatView, boolean[] clearInputCache, String ext) {
        String errorResult = chatEmotionCore.getErrorResultForInvalidChat();

        if (errorResult != null) {
            sendMessageShow(sayMsg);//本地显示一条个人发言的消息
            ToastUtil.showToast(errorResult);
            return false;
        } else {
            long currentTime = System.currentTimeMillis();
            long lastSendTime = chatEmotionCore.getLastSendTime();
            // Integer division means the gap must reach 2000 ms: 1999 ms gives 1 and is blocked,
            // 2000 ms gives 2 and passes.
            if ((currentTime - lastSendTime) / 1000 < 2) {//判断发言间隔 如果小于2秒 就不把消息发送出去
                MLog.info(TAG, "[sendMessage] send chat msg too fast");
                ToastUtil.showToast(R.string.str_chat_text_counter_limited_tip);
                return false;
            } else {
                sendMessage(sayMsg, inputSeatView, clearInputCache, ext);
                return true;
            }
        }
    }

    /**
     * Defaults to clearing the input after sending, with extra info "0".
     */
    public boolean onPreSendMessage(String sayMsg, @Nullable TextView inputSeatView) {
        boolean[] clearInputCache = new boolean[1];
        clearInputCache[0] = true;
        return onPreSendMessage(sayMsg, inputSeatView, clearInputCache, "0");
    }

    public boolean onPreSendMessage(String sayMsg) {
        return onPreSendMessage(sayMsg, null);
    }
}
