/*
 * Chat message for the turntable that carries an extra string map and builds its display nick by
 * wrapping the nickname in bracketed markers.
 */
package com.yy.mobile.ui.turntable.info;

import android.text.TextUtils;

import com.yy.mobile.util.DontProguardClass;
import com.yy.mobile.util.StringUtils;
import com.garvato.core.channel.ChannelMessage;

import java.util.Map;

@DontProguardClass
public class TurnTableTurMessage extends ChannelMessage {

    public Map<String,String> map;//包含其他信息

    public TurnTableTurMessage() {
    }

    public TurnTableTurMessage(TurnTableTurMessage o) {
        super(o);
        // The map reference is shared with the source message, so changes made through either
        // object show in both.
        map = o.map;
    }

    @Override
    public String getFormatNick() {
        medals = new StringBuilder();
        tail = new StringBuilder();
        // "[lft]" always leads the prefix; the noble and truelove markers follow only when their
        // conditions hold.
        medals.append("[lft]");
        if(nobleLevel>0)
            medals.append("[noblelv]");
        if (!StringUtils.isEmpty(trueloveMedal))
            medals.append("[truelove]");
        // True only when the "songchooseTail" key exists and parses as true; otherwise false.
        boolean showSongChoose = tailMap.containsKey("songchooseTail") && StringUtils.safeParseBoolean(tailMap.get("songchooseTail")) ? StringUtils.safeParseBoolean(tailMap.get("songchooseTail")) : false;
        int userMedalWallId = tailMap.containsKey("UserMedalWallKey")&&!TextUtils.isEmpty(tailMap.get("UserMedalWallKey")) ? StringUtils.safeParseInt(tailMap.get("UserMedalWallKey")) : 0;
        // Any one of these four conditions adds a single "[knight]" marker to the tail.
        if (showSongChoose || knightLevel > 0 || (actMedalInfo != null && !StringUtils.isEmpty(actMedalInfo.url)) || userMedalWallId > 0) {
            tail.append("[knight]");
        }
        return medals + nickname + tail;
    }

}
