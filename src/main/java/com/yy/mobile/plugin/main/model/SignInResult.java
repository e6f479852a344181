/*
 * Collects a sign-in outcome: two int codes, a uid, a set of uids, a date string, five int
 * counters and a map from uid to IsSignin2EntValue, plus a message. The constructor only assigns
 * its twelve arguments; nothing is computed or cross-checked, so for example continuous is never
 * compared with total.
 */
package com.yy.mobile.plugin.main.model;

import com.garvato.core.artist.IsSignin2EntValue;

import java.util.Map;
import java.util.Set;

public final class SignInResult {
    private final int mResult;
    private final int resCode;
    private final long mUid;
    /**
     * Kept by reference like signInMap, so the caller's set and map are shared, not copied, and
     * later edits show through the getters.
     */
    private final Set<Long> uidSet;
    /**
     * A plain String; nothing here parses it or checks its format.
     */
    private final String date;
    private final int total;
    private final int continuous;
    private final int bonus;
    private final int rewardDays;
    private final int missedDays;
    /**
     * Keyed by uid as a Long, so a lookup with a primitive long autoboxes to Long and matches by
     * value.
     */
    private final Map<Long, IsSignin2EntValue> signInMap;
    private final String message;

    public SignInResult(int result,
                        int resCode,
                        long uid,
                        Set<Long> uidSet,
                        String date,
                        int total,
                        int continuous,
                        int bonus,
                        int rewardDays,
                        int missedDays,
                        Map<Long, IsSignin2EntValue> signInMap,
                        String message) {
        mResult = result;
        this.resCode = resCode;
        mUid = uid;
        this.uidSet = uidSet;
        this.date = date;
        this.total = total;
        this.continuous = continuous;
        this.bonus = bonus;
        this.rewardDays = rewardDays;
        this.missedDays = missedDays;
        this.signInMap = signInMap;
        this.message = message;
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

    public Set<Long> getUidSet() {
        return uidSet;
    }

    public String getDate() {
        return date;
    }

    public int getTotal() {
        return total;
    }

    public int getContinuous() {
        return continuous;
    }

    public int getBonus() {
        return bonus;
    }

    public int getRewardDays() {
        return rewardDays;
    }

    public int getMissedDays() {
        return missedDays;
    }

    public Map<Long, IsSignin2EntValue> getSignInMap() {
        return signInMap;
    }

    public String getMessage() {
        return message;
    }
}
