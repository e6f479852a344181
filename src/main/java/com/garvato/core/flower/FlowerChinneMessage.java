package com.garvato.core.flower;

import com.garvato.core.channel.ChannelMessage;

/**
 * The chat line for sent flowers: text holds one REPLACE_IMGE_FLAG per flower, which the chat and
 * danmu views draw as flower icons, as roses when the sender has a true-love level.
 */
public class FlowerChinneMessage extends ChannelMessage {
    public boolean isTrueLoveLv;
}
