/*
 * Base class for the chat medal models. It adds the channel check that decides whether medal icons
 * are drawn, and a listener setter that does nothing unless a subclass overrides it.
 */
package com.yy.mobile.ui.publicchat.model.medal;

import com.yy.mobile.ui.publicchat.model.medal.callback.MedalUpdateCallback;
import com.garvato.core.basechannel.JoiningChannelCore;
import com.garvato.core.channel.ChannelMessage;
import com.garvato.core.CoreManager;
import com.garvato.core.medal.MedalModel;

public abstract class MedalSpannableModel extends MedalModel {

    public void checkIconVisible(ChannelMessage cm) {
        if (((JoiningChannelCore) CoreManager.getChannelLinkCore()).
                getSubscribedMutiChannelSSidList().contains(cm.sid)) {
            isIcnShow = false;
        } else {
            isIcnShow = true;
        }
    }

    public void setIChatCacheUpdateListener(MedalUpdateCallback listener) {
    }
}
