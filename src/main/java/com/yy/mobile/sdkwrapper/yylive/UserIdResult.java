/*
 * Holds a list of user ids and a time value read from the SDK; query picks the SDK call and
 * decoder by kind and wraps what it unmarshalls.
 */
package com.yy.mobile.sdkwrapper.yylive;

import androidx.annotation.NonNull;

import com.bratevik.message.SessionMicDefs;
import com.bratevik.jni.YYSdk;

import java.util.ArrayList;
import java.util.List;

public class UserIdResult {

    public static final int QUERY_KIND_1 = 1;
    public static final int QUERY_KIND_2 = 2;

    /**
     * Kept by reference as passed to the constructor, so it is the decoder's list in query
     * results.
     */
    private final List<Long> userIds;
    private final int time;

    public UserIdResult(@NonNull List<Long> userIds, int time) {
        this.userIds = userIds;
        this.time = time;
    }

    @NonNull
    public List<Long> getUserIds() {
        return this.userIds;
    }

    public int getTime() {
        return this.time;
    }

    /**
     * Kind 1 calls queryInfo(1, 1, userId), decodes a MicInfo and keeps its ids and time. Kind 2
     * calls queryInfo(1, 2, userId), decodes a MutiMicInfo and sets time to 0. Any other kind
     * returns an empty list with time 0 and makes no SDK call.
     */
    public static UserIdResult query(int kind, long userId) {
        if (kind == QUERY_KIND_1) {
            final byte[] bytes = YYSdk.queryInfo(1, 1, userId);
            SessionMicDefs.MicInfo req = new SessionMicDefs.MicInfo();
            req.unmarshall(bytes);
            return new UserIdResult(req.micUids, req.time);
        } else if (kind == QUERY_KIND_2) {
            byte[] bytes = YYSdk.queryInfo(1, 2, userId);
            SessionMicDefs.MutiMicInfo req = new SessionMicDefs.MutiMicInfo();
            req.unmarshall(bytes);
            return new UserIdResult(req.micUids, 0);
        } else {
            return new UserIdResult(new ArrayList<Long>(), 0);
        }
    }
}
