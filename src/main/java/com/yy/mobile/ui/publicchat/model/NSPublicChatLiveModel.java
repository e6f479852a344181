/*
 * A live-room chat model that narrows what the base model shows. Enter messages are dropped unless
 * the logged-in user is broadcasting mobile live in a mode other than mic-linking, and only combo
 * gifts are kept. Combo gift text is rewritten before the base nickname decoration runs. A danmu
 * "no running water" subscription is added on construction and removed when the channel is left.
 */
package com.yy.mobile.ui.publicchat.model;

import androidx.annotation.NonNull;

import com.yy.live.module.giftdanmu.DanmuManager;
import com.yy.mobile.ui.publicchat.EnterChannelMessage;
import com.yy.mobile.ui.publicchat.model.parser.NSPublicChatParser;
import com.yy.mobile.ui.publicchat.model.parser.PublicChatBaseParser;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.channel.ChannelMessage;
import com.garvato.core.gift.GiftChannelMessage;
import com.garvato.core.mobilelive.MobileLiveCore;
import com.garvato.core.mobilelive.MobileLiveType;

import org.jetbrains.annotations.NotNull;

public class NSPublicChatLiveModel extends PublicChatLiveModel {

    public static final String TAG = "NSPublicChatLiveModel";

    /**
     * The first %s is filled with an empty string, so with gift type 20, 1 gift and combo 5 the
     * text becomes " 送了{20}1x5组", starting with a space.
     */
    private final String giftComboFormat = "%s 送了{%d}%dx%d组";

    public NSPublicChatLiveModel(int historyType, int showHistoryChatType) {
        super(historyType, showHistoryChatType);
        DanmuManager.subscribleUnNeedRunningWater(DanmuManager.DEFAULT_UINT);
    }

    @NonNull
    @Override
    protected PublicChatBaseParser createParser() {
        return new NSPublicChatParser();
    }


    @Override
    public boolean onInterceptBeforeParse(@NotNull ChannelMessage message) {
        // Returning true drops the message before parsing. Messages that are kept fall through to
        // the base check, which decorates them.
        if(message instanceof EnterChannelMessage) {
            if (!allowShowEnterMessage()) {
                return true; // 只有开mobile 的时候 才需要显示进出的消息
            }
        } else if (message instanceof GiftChannelMessage) {
            GiftChannelMessage giftMessage = (GiftChannelMessage) message;
            if (giftMessage.type != GiftChannelMessage.GiftType.ComboGift) {
                return true; // 礼物这里只过滤 仅显示combo的消息
            }
        }


        return super.onInterceptBeforeParse(message);
    }

    @Override
    protected void decorateMessage(@NonNull ChannelMessage message) {
        if (message instanceof GiftChannelMessage) {
            GiftChannelMessage giftMessage = (GiftChannelMessage) message;
            if(giftMessage.type == GiftChannelMessage.GiftType.ComboGift) {
                // Runs before super.decorateMessage, so the base nickname decoration sees the
                // rewritten combo text.
                message.text = String.format(giftComboFormat, "", giftMessage.giftTypeId, giftMessage.giftNumber, giftMessage.giftComboNumber);
            }
        }
        super.decorateMessage(message);
    }

    private boolean allowShowEnterMessage() {
        return CoreManagerBase.getCore(MobileLiveCore.class).isLoginUserMobileLive()
                && CoreManagerBase.getCore(MobileLiveCore.class).getMobileLiveType() != MobileLiveType.MOBILE_LIVE_TYPE_LIAN_MAI;
    }

    @Override
    public void onLeaveChannelSuccess() {
        super.onLeaveChannelSuccess();
        // Undoes the subscription made in the constructor, after the base leave handling.
        DanmuManager.removeSubscribleUnNeedRunningWater(DanmuManager.DEFAULT_UINT);
    }
}
