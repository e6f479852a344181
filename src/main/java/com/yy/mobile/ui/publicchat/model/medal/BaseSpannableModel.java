package com.yy.mobile.ui.publicchat.model.medal;

import com.yy.mobile.ui.publicchat.model.medal.listener.SpanUpdateListener;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.basechannel.ExtendedChannelApi;
import com.garvato.core.channel.ChannelMessage;
import com.garvato.core.medal.MedalSpanBase;

public abstract class BaseSpannableModel extends MedalSpanBase {

    /**
     * Icons are hidden for messages whose uid is in the extra uid list; call this before building.
     */
    public void updateIconVisibility(ChannelMessage message) {
        isIcnShow = !((ExtendedChannelApi) CoreManagerBase.getBaseChannelCore())
                .getExtraUidList().contains(message.uid);
    }

    /**
     * No-op by default; only models that refresh after an async load keep the listener.
     */
    public void setListener(SpanUpdateListener listener) {

    }
}
