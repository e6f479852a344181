/*
 * Declares the true-love and treasure-group operations. Many are void query methods keyed by
 * anchor uid, user uid or channel ids, so they return nothing to the caller. Alongside them are
 * synchronous checks returning booleans, a room id lookup, a ChannelMessage builder, and a medal
 * flag setter and getter pair.
 */
package com.garvato.core.truelove;

import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.channel.ChannelMessage;

import java.util.ArrayList;

public interface TrueLoveCore  {
    /**
     * Returns a boolean at once and also receives a TrueLoveCallback, whose onCall carries subSid,
     * two flags and an extra map.
     */
    public boolean isLunMaiChannel(long yysub, TrueLoveCallback callback);
    public boolean isClickTrueLoveRedDot();
    public void dismissTureLoveRedDot();

    public void queryTreasureGroupUserInfo(long anchorUid,int sortType,int page);
    public long getRoomId(long anchorUid);
    public void queryTreasureFirstSignIn(long sid,long subSid);

    public ChannelMessage setTureLoveOpenChannelMessage(long sid ,String nick,String openIcon,int highestAchValue, boolean isSignFirst);

    public boolean queryIsDueOver(long topSid ,long subSid);
    public void queryTreasureInfosByUid(ArrayList<Uint32> uids, int multiFlag);
    public void queryAnchorRoomId(long sid);
    public void queryAnchorFansNum(long sid);
    
    public void queryAllTloveAnchor(long sid);
    public void queryTLoveAutoFlw(long tUid);
    public void queryGetMedalDefault(long tUid);
    public void queryTreasureGroupRankInfo(long anchorUid, int sortType, int page);
    public void queryShenquPrivilegeLikeStatus(long ruid,long anchorUid);
    public void shenquPrivilegeLikeAdd(long ruid,long anchorUid);//点赞

    public void setMedalFlag(boolean status);
    public boolean getMedalFlag();
    public void queryCloseXuFeiTips(long topSid, long subSid);
}
