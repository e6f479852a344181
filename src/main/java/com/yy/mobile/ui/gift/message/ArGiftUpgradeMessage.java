package com.yy.mobile.ui.gift.message;

import com.garvato.core.channel.ChannelMessage;

/**
 * An AR gift upgrade notice line (text set by GiftComponent); shown as a floating revenue message.
 */
public class ArGiftUpgradeMessage extends ChannelMessage {
}
