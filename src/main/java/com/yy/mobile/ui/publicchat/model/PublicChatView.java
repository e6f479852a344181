/*
 * Callbacks a public-chat view implements. It receives the full message list, refreshes a merged
 * or gift message, and measures or lays out the chat list for landscape or portrait. It also sizes
 * a smaller list with a bottom margin and reports its layout width.
 */
package com.yy.mobile.ui.publicchat.model;

import android.widget.RelativeLayout;

import com.yy.mobile.ui.publicchat.MergeChannelMessage;
import com.garvato.core.channel.ChannelMessage;
import com.garvato.core.gift.GiftChannelMessage;

import java.util.List;

/***
 * 公屏聊天视图接口
 ***/
public interface PublicChatView {

    void onMeasureUILocation(boolean isLandScape);

    void onSetChatData(List<ChannelMessage> channelMessages);

    void onUpdateMergeMessage(MergeChannelMessage channelMessage);

    void onUpdateGiftDrawable(GiftChannelMessage giftMessage);

    void onSetChatListLayoutParams(boolean isLandScape);

    void onSetSmallChatListLayoutParams(boolean isLandScape, int marginBottom);

    void onUpdateLayoutParams(RelativeLayout.LayoutParams rootLayoutParams);

    int onGetLayoutWidth(boolean isLandScape);

}
