/*
 * Decides whether an incoming channel message should be hidden. Messages from the logged-in user
 * are never blocked, and every other message goes through checkMessageRules. That method first
 * records the sender for public-chat sampling. Only when the admin list request succeeded does it
 * apply a ticket rule and a guest text-length rule. A speaking-interval rule comes last. Channel
 * and admin data are read again from the base channel core on each lookup.
 */
package com.garvato.core.basechannel;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.richtext.ChannelTicketFilter;
import com.yy.mobile.richtext.RichTextUtil;
import com.yy.mobile.richtext.YGroupTicketFilter;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.channel.ChannelAdminListInfo;
import com.garvato.core.channel.ChannelChatConfig;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.ChannelMessage;
import com.garvato.core.channel.ChannelMessageFilter;
import com.garvato.core.channel.NoticeMessage;
import com.garvato.core.flower.FlowerChinneMessage;
import com.garvato.core.gift.GiftChannelMessage;
import com.garvato.core.noble.NobleChannelMessage;
import com.garvato.core.noble.NobleLevelUpgradeChannelMessage;
import com.garvato.core.statistic.PublicChatFilterStatisticSampling;

public class ChannelMessageValidator {

    public static boolean isMessageBlocked(ChannelMessage message, ChannelMessageFilter messageFilter) {
        boolean shouldFilter = false;
        try {
            // The sender's own messages skip every rule and the sampling step.
            if (LoginUtil.isLogined() && LoginUtil.isLogined() && LoginUtil.getUid() == message.uid) {
                shouldFilter =  false;
            } else {
                shouldFilter = checkMessageRules(message, messageFilter);
            }
        } catch (Throwable e) {
            // Any Throwable raised by the checks is logged here, and the message then passes
            // because shouldFilter keeps its initial false.
            MLog.error("ChannelCore", e);
        }
        return shouldFilter;
    }

    private static ChannelAdminListInfo getChannelAdminInfo(){
        //当前频道的管理员列表信息
        return CoreManagerBase.getBaseChannelCore().getChannelAdminList();
    }

    private static ChannelInfo getChannelInfo(){
        //当前频道信息
        return CoreManagerBase.getBaseChannelCore().getChannelInfo();
    }

    public static boolean checkMessageRules(ChannelMessage message, ChannelMessageFilter filter) {
        // Every non-self message is counted here before any rule runs, whether or not it ends up
        // blocked.
        PublicChatFilterStatisticSampling.getInstance().addPublicchat(message.uid);
        ChannelAdminListInfo channelListInfo = getChannelAdminInfo();
        // Both content rules depend on the admin list having loaded. When it has not, only the
        // interval rule at the end can block the message.
        if (channelListInfo.isReqSuccess) {
            // 校验弹幕、公聊是否发链接卡券
            // 礼物消息，贵族消息，鲜花消息不做过滤
            if (ChannelChatConfig.getInstance().chatTicketEnabled
                    && !(message instanceof GiftChannelMessage)
                    && !(message instanceof NobleChannelMessage)
                    && !(message instanceof FlowerChinneMessage)
                    && getChannelInfo() != null && getChannelInfo().channelType != ChannelInfo.ChannelType.NULL_TYPE
                    && getChannelInfo().isGuestLimited
                    && (getChannelInfo().forbidGuestSendUrl || getChannelInfo().forbidMemberSendUrl)
                    && getChannelAdminInfo().channelAdminList.size() > 0
                    && !getChannelAdminInfo().channelAdminList.contains(message.uid) // 不是管理员
                    && (ChannelTicketFilter.isChannelTicketMessage(message.text) || YGroupTicketFilter.isYGroupTicketMessage(message.text))) {

                // Reached only when all of these hold: ticket checking is enabled in config, and
                // the message is not a gift, noble or flower message. The channel type is set and
                // guests are limited. Guests or members are forbidden to send URLs. The admin list
                // is non-empty and does not contain the sender. The text matches a channel ticket
                // or a group ticket pattern.
                PublicChatFilterStatisticSampling.getInstance().addAirTicket(message.uid);

                MLog.info("ChannelCore", "[appendChannelMessage] : [MsgValidator] TicketFilter:  message.nickname = " + message.nickname +
                        " message.text = " + message.text + " message.uid = " + message.uid + " message.nobleLevel=" + message.nobleLevel);
                return true;
            }
            // 校验游客消息长度，礼物、贵族、鲜花、贵族升级、公告消息不做过滤
            if (ChannelChatConfig.getInstance().chatTextEnabled
                    && !(message instanceof GiftChannelMessage)
                    && !(message instanceof NobleChannelMessage)
                    && !(message instanceof FlowerChinneMessage)
                    && !(message instanceof NobleLevelUpgradeChannelMessage)
                    && !(message instanceof NoticeMessage)
                    && getChannelInfo() != null && getChannelInfo().channelType != ChannelInfo.ChannelType.NULL_TYPE
                    && getChannelInfo().isGuestLimited
                    && getChannelAdminInfo().channelAdminList.size() > 0
                    && !getChannelAdminInfo().channelAdminList.contains(message.uid)) { // 不是管理员
                // Uses the same channel and admin conditions as the ticket rule, except for the
                // URL flags, and also exempts noble level-up and notice messages. Plain text is
                // measured as it is. Text containing tickets has each ticket replaced by "1"
                // first, so 8 characters plus one ticket are measured as those 8 characters
                // followed by "1", not the full ticket text, before the result is compared with
                // guestMaxLength.
                int length = 0;
                if (!ChannelTicketFilter.isChannelTicketMessage(message.text) && !YGroupTicketFilter.isYGroupTicketMessage(message.text)) {
                    length = RichTextUtil.getTextLength(message.text);
                    if (length > getChannelInfo().guestMaxLength) {

                        PublicChatFilterStatisticSampling.getInstance().addTextLength(message.uid);
                        MLog.info("ChannelCore", "[appendChannelMessage] : [MsgValidator] length:  message.nickname = " + message.nickname +
                                " message.text = " + message.text + " message.uid = " + message.uid + " message.nobleLevel=" + message.nobleLevel + " length = " + length + " currentChannelInfo.guestMaxLength = " + getChannelInfo().guestMaxLength);
                        return true;
                    }
                } else if (ChannelTicketFilter.isChannelTicketMessage(message.text)) {
                    String str = ChannelTicketFilter.replaceChannelTicketWithGivenStr(message.text, "1");
                    length = RichTextUtil.getTextLength(str);
                    if (length > getChannelInfo().guestMaxLength) {

                        PublicChatFilterStatisticSampling.getInstance().addTextLength(message.uid);

                        MLog.info("ChannelCore", "[appendChannelMessage] : [MsgValidator] ChannelTicketFilter length:  message.nickname = " + message.nickname +
                                " message.text = " + message.text + " message.uid = " + message.uid + " message.nobleLevel=" + message.nobleLevel + " length = " + length + " currentChannelInfo.guestMaxLength = " + getChannelInfo().guestMaxLength);
                        return true;
                    }
                } else if (YGroupTicketFilter.isYGroupTicketMessage(message.text)) {
                    String str = YGroupTicketFilter.replaceGroupTicketWithGivenStr(message.text, "1");
                    length = RichTextUtil.getTextLength(str);
                    if (length > getChannelInfo().guestMaxLength) {

                        PublicChatFilterStatisticSampling.getInstance().addTextLength(message.uid);

                        MLog.info("ChannelCore", "[appendChannelMessage] : [MsgValidator] YGroupTicketFilter length:  message.nickname = " + message.nickname +
                                " message.text = " + message.text + " message.uid = " + message.uid + " message.nobleLevel=" + message.nobleLevel + " length = " + length + " currentChannelInfo.guestMaxLength = " + getChannelInfo().guestMaxLength);
                        return true;
                    }
                }
            }
        }
        // 发言间隔限制，管理员不受限
        return getChannelInfo() != null && getChannelInfo().isTxtLimit
                && !getChannelAdminInfo().channelAdminList.contains(message.uid)
                && filter.shouldFilter(message, getChannelInfo().txtLimitTime);
    }

}
