package com.garvato.core.cavalier;

import com.yy.mobile.yyprotocol.core.Uint32;

import java.util.List;

/**
 * One user's shown medals from the medal query: the ids, their count and the medal the user
 * chose to show first (unset when the response names none).
 */
public class UserMedalInfo {
    public long uid;
    public int count;
    public Uint32 maxPriorityMedalId = new Uint32(0);
    public List<Uint32> medalIdList;
}
