package com.yy.mobile.ui.basicgunview.danmuopengl.message;

import com.yy.mobile.ui.basicgunview.callback.BaseGunView;

/**
 * A danmu that carries a channel ticket: it keeps the sender's nick and the ticket's sid and
 * subSid, so a click on it can take the viewer to that channel.
 */
public class GlGunPowerMessage extends BaseGunView {

    public GlGunPowerMessage(long uid, String content, String nickName, int sid, int subSid, long fromUid) {
        super(uid, content, sid, subSid, fromUid);
        this.nickName = nickName;
    }
}
