/*
 * Immutable container for one response: result and response codes, a user id, a set of anchor ids,
 * a date string, several int query values, a map from anchor id to IsSignin2EntValue, and an
 * appdata string. All twelve fields are final and assigned once by the constructor, and each
 * getter hands back its field with no conversion.
 */
package com.yy.mobile.plugin.main.events;

import com.garvato.core.artist.IsSignin2EntValue;

import java.util.Map;
import java.util.Set;

public final class ArtistSigninResult {
    private final int mResult;
    private final int resCode;
    private final long mUid;
    private final Set<Long> anchorIdList;
    private final String date;
    private final int wFilter;
    private final int queryAnchorSigninInfo;
    private final int queryUserAnchorTotalInfo;
    private final int queryUserAnchorRank;
    private final int isOw;
    private final Map<Long, IsSignin2EntValue> isSigninInfo;
    private final String appdata;

    /**
     * Parameters map onto fields by position: qsi to queryAnchorSigninInfo, aqt to
     * queryUserAnchorTotalInfo, aqr to queryUserAnchorRank and filter to wFilter. Because these
     * arguments share the int type, passing them in the wrong order still compiles.
     */
    public ArtistSigninResult(int result, int rescode, long uid, Set<Long> idList, String date1, int filter, int qsi, int aqt, int aqr, int isow, Map<Long, IsSignin2EntValue> map, String ap) {
        mResult = result;
        resCode = rescode;
        mUid = uid;
        anchorIdList = idList;
        date = date1;
        wFilter = filter;
        queryAnchorSigninInfo = qsi;
        queryUserAnchorTotalInfo = aqt;
        queryUserAnchorRank = aqr;
        isOw = isow;
        isSigninInfo = map;
        appdata = ap;
    }


    public int getResult() {
        return mResult;
    }

    public int getResCode() {
        return resCode;
    }

    public long getUid() {
        return mUid;
    }

    public Set<Long> getAnchorIdList() {
        return anchorIdList;
    }

    public String getDate() {
        return date;
    }

    public int getWFilter() {
        return wFilter;
    }

    public int getQueryAnchorSigninInfo() {
        return queryAnchorSigninInfo;
    }

    public int getQueryUserAnchorTotalInfo() {
        return queryUserAnchorTotalInfo;
    }

    public int getQueryUserAnchorRank() {
        return queryUserAnchorRank;
    }

    public int getIsOw() {
        return isOw;
    }

    public Map<Long, IsSignin2EntValue> getIsSigninInfo() {
        return isSigninInfo;
    }

    public String getAppdata() {
        return appdata;
    }
}
