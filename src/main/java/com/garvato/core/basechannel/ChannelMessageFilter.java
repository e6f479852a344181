/*
 * Decides whether an incoming public chat message should be hidden, returning true to hide it.
 * filter lets messages from the logged-in user through and delegates all others to filterMessage,
 * which reads the current channel and admin list from the channel link core. Three rules apply in
 * order. First, ticket links from non-admins are hidden in guest-limited channels that forbid
 * URLs. Second, text from non-admins longer than the guest limit is hidden. Third, a per-sender
 * interval check applies when the channel limits text. The first two rules run only after the
 * admin list request has succeeded.
 */
package com.garvato.core.basechannel;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.richtext.ChannelTicketFilter;
import com.yy.mobile.richtext.RichTextEngine;
import com.yy.mobile.richtext.YGroupTicketFilter;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.channel.ChannelAdminListInfo;
import com.garvato.core.channel.ChannelChatConfig;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.ChannelMessage;
import com.garvato.core.channel.ChannelMsgRecvFilter;
import com.garvato.core.channel.NoticeMessage;
import com.garvato.core.flower.FlowerChinneMessage;
import com.garvato.core.gift.GiftChannelMessage;
import com.garvato.core.noble.NobleChannelMessage;
import com.garvato.core.noble.NobleLevelUpgradeChannelMessage;
import com.garvato.core.statistic.PublicChatFilterStatisticSampling;

public class ChannelMessageFilter {


    /**
     * Any exception is logged and the message is kept, so a failing check never hides a message.
     */
    public static boolean filter(ChannelMessage channelMessage, ChannelMsgRecvFilter msgRecvFilter) {
        try {
            // Messages from the logged-in user are always shown; when nobody is logged in, every
            // message is checked.
            if (!LoginUtil.isLogined() ||
                    (LoginUtil.isLogined() && (LoginUtil.getUid() != channelMessage.uid))) {
                return filterMessage(channelMessage, msgRecvFilter);
            }

        } catch (Throwable e) {
            MLog.error("ChannelCore", e);
        }
        return false;
    }

    /**
     * Both helpers fetch from the channel link core on each call, so filterMessage sees current
     * values at every check rather than one snapshot.
     */
    private static ChannelAdminListInfo getCurrentChannelAdminListInfo() {
        return CoreManagerBase.getChannelLinkCore().getCurrentChannelAdminListInfo();
    }

    private static ChannelInfo getCurrentChannelInfo() {
        return CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo();
    }

    /**
     * 过滤消息列表
     *
     * @param channelMessage
     * @return true表示消息不应该显示
     */
    public static boolean filterMessage(ChannelMessage channelMessage, ChannelMsgRecvFilter msgRecvFilter) {
        // Every checked message is counted for sampling before any rule runs, whether or not it
        // ends up hidden.
        PublicChatFilterStatisticSampling.getInstance().addPublicchat(channelMessage.uid);
        // If the admin list request has not succeeded, both the ticket and length rules are
        // skipped and only the interval check can hide the message.
        if (getCurrentChannelAdminListInfo().isReqSuccess) {
            if (ChannelChatConfig.getInstance().channelChatTicketEnabled) {
                // The ticket rule applies only to plain chat from a non-admin in a guest-limited
                // channel of known type that forbids URLs for guests or members, and only when the
                // admin list is non-empty. Gift, noble and flower messages are exempt.
                if ((!(channelMessage instanceof GiftChannelMessage)) &&
                        (!(channelMessage instanceof NobleChannelMessage)) &&
                        (!(channelMessage instanceof FlowerChinneMessage)) &&
                        (null != getCurrentChannelInfo()) &&
                        (getCurrentChannelInfo().channelType != ChannelInfo.ChannelType.NULL_TYPE) &&
                        (getCurrentChannelInfo().isGuestLimited) &&
                        (getCurrentChannelInfo().forbidGuestSendUrl || getCurrentChannelInfo().forbidMemberSendUrl) &&
                        (getCurrentChannelAdminListInfo().channelAdminList.size() > 0) &&
                        (!getCurrentChannelAdminListInfo().channelAdminList.contains(channelMessage.uid))) {
                    // Text matching either the channel ticket or the group ticket pattern is
                    // hidden and counted as an air ticket.
                    if (ChannelTicketFilter.isChannelTicketMessage(channelMessage.text) || YGroupTicketFilter.isYGroupTicketMessage(channelMessage.text)) {
                        PublicChatFilterStatisticSampling.getInstance().addAirTicket(channelMessage.uid);
                        MLog.info("ChannelCore", "[appendChannelMessage] : [MsgValidator] TicketFilter:  message.nickname = " + channelMessage.nickname
                                + " message.text = " + channelMessage.text + " message.uid = " + channelMessage.uid + " message.nobleLevel=" + channelMessage.nobleLevel);
                        return true;
                    }
                }
            }

            if (ChannelChatConfig.getInstance().channelChatTextEnabled) {
                // The empty branch means the message is exempt from the length rule. This covers
                // gift, noble, flower, noble-upgrade and notice messages, a missing or untyped
                // channel, channels without guest limits, an empty admin list, and admin senders.
                if  ((channelMessage instanceof GiftChannelMessage) || (channelMessage instanceof NobleChannelMessage)
                        || (channelMessage instanceof FlowerChinneMessage) || (channelMessage instanceof NobleLevelUpgradeChannelMessage)
                        || (channelMessage instanceof NoticeMessage)
                        || (null == getCurrentChannelInfo()) || (getCurrentChannelInfo().channelType == ChannelInfo.ChannelType.NULL_TYPE)
                        || (!getCurrentChannelInfo().isGuestLimited) || (!(getCurrentChannelAdminListInfo().channelAdminList.size() > 0))
                        || (getCurrentChannelAdminListInfo().channelAdminList.contains(channelMessage.uid)) ) {

                } else {
                    // Before measuring, each ticket is replaced by the one-character string "1",
                    // so the link's own length does not count against guestMaxLength.
                    if(ChannelTicketFilter.isChannelTicketMessage(channelMessage.text) || YGroupTicketFilter.isYGroupTicketMessage(channelMessage.text)) {
                        // When a text holds both kinds of ticket, only channel tickets are
                        // replaced; the group branch runs only when no channel ticket is found, so
                        // group tickets in that text are measured at full length.
                        if (ChannelTicketFilter.isChannelTicketMessage(channelMessage.text)) { // 遇到频道邀请，就取一个来计算长度。
                            String channelChatText = ChannelTicketFilter.replaceChannelTicketWithGivenStr(channelMessage.text, "1");
                            int length = RichTextEngine.getInstance().parseSpannableLength(channelChatText);
                            if (length > getCurrentChannelInfo().guestMaxLength) {
                                PublicChatFilterStatisticSampling.getInstance().addTextLength(channelMessage.uid);
                                MLog.info("ChannelCore", "[appendChannelMessage] : [MsgValidator] ChannelTicketFilter length:  message.nickname = " + channelMessage.nickname
                                        + " message.text = " + channelMessage.text + " message.uid = " + channelMessage.uid + " message.nobleLevel=" + channelMessage.nobleLevel
                                        + " length = " + length + " currentChannelInfo.guestMaxLength = " + getCurrentChannelInfo().guestMaxLength);
                                return true;
                            }
                        } else if (YGroupTicketFilter.isYGroupTicketMessage(channelMessage.text)) {
                            String channelChatText = YGroupTicketFilter.replaceGroupTicketWithGivenStr(channelMessage.text, "1"); // 遇到群组邀请，就取一个来计算长度。
                            int length = RichTextEngine.getInstance().parseSpannableLength(channelChatText);
                            if (length > getCurrentChannelInfo().guestMaxLength) {
                                PublicChatFilterStatisticSampling.getInstance().addTextLength(channelMessage.uid);
                                MLog.info("ChannelCore", "[appendChannelMessage] : [MsgValidator] YGroupTicketFilter length:  message.nickname = " + channelMessage.nickname
                                        + " message.text = " + channelMessage.text + " message.uid = " + channelMessage.uid + " message.nobleLevel=" + channelMessage.nobleLevel
                                        + " length = " + length + " currentChannelInfo.guestMaxLength = " + getCurrentChannelInfo().guestMaxLength);
                                return true;
                            }
                        }
                    } else {
                        // Text without tickets is measured as parsed by the rich-text engine; a
                        // length above guestMaxLength hides the message and is counted for
                        // sampling.
                        int length = RichTextEngine.getInstance().parseSpannableLength(channelMessage.text);
                        if(length > getCurrentChannelInfo().guestMaxLength) {
                            PublicChatFilterStatisticSampling.getInstance().addTextLength(channelMessage.uid);
                            MLog.info("ChannelCore", "[appendChannelMessage] : [MsgValidator] length:  message.nickname = " + channelMessage.nickname
                                    + " message.text = " + channelMessage.text + " message.uid = " + channelMessage.uid + " message.nobleLevel=" + channelMessage.nobleLevel
                                    + " length = " + length + " currentChannelInfo.guestMaxLength = " + getCurrentChannelInfo().guestMaxLength);
                            return true;
                        }
                    }
                }
            }
        }

        //频道开启文字限制时，按发言间隔过滤非管理员消息
        if(null != getCurrentChannelInfo() && getCurrentChannelInfo().isTxtLimit
                && !getCurrentChannelAdminListInfo().channelAdminList.contains(channelMessage.uid)
                && msgRecvFilter.filter(channelMessage, getCurrentChannelInfo().txtLimitTime)){
            // This rule runs regardless of isReqSuccess, and msgRecvFilter judges the sender
            // against txtLimitTime; a match hides the message.
            return true;
        }

        // No rule matched, so the message is shown.
        return false;
    }

}
