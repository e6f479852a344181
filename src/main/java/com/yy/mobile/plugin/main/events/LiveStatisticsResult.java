/*
 * Immutable record of live statistics: an int result, a cid and an anchor uid, a time length,
 * ballot and guest counts, and four separate message strings for anchor, guest, general error and
 * warning.
 */
package com.yy.mobile.plugin.main.events;

public final class LiveStatisticsResult {
    private final int mResult;
    private final long cid;
    private final long mAnchorUid;
    private final long timeLength;
    private final long ballotCount;
    private final long guestCount;
    /**
     * The three error strings are independent; the class neither combines them nor picks one, and
     * any of them may be null.
     */
    private final String anchorErrorMsg;
    private final String guestErrorMsg;
    private final String errorMsg;
    private final String warnText;

    /**
     * Ten arguments in a fixed order; five longs sit in a row (cid, anchorUid, timeLength,
     * ballotCount, guestCount), so swapping two of them compiles without error and is caught only
     * by reading call sites.
     */
    public LiveStatisticsResult(int result, long cid, long anchorUid, long timeLength,
            long ballotCount, long guestCount, String anchorErrorMsg,
            String guestErrorMsg, String errorMsg, String warnText) {
        this.mResult = result;
        this.cid = cid;
        this.mAnchorUid = anchorUid;
        this.timeLength = timeLength;
        this.ballotCount = ballotCount;
        this.guestCount = guestCount;
        this.anchorErrorMsg = anchorErrorMsg;
        this.guestErrorMsg = guestErrorMsg;
        this.errorMsg = errorMsg;
        this.warnText = warnText;
    }

    public int getResult() {
        return mResult;
    }

    public long getCid() {
        return cid;
    }

    public long getAnchorUid() {
        return mAnchorUid;
    }

    public long getTimeLength() {
        return timeLength;
    }

    public long getBallotCount() {
        return ballotCount;
    }

    public long getGuestCount() {
        return guestCount;
    }

    public String getAnchorErrorMsg() {
        return anchorErrorMsg;
    }

    public String getGuestErrorMsg() {
        return guestErrorMsg;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getWarnText() {
        return warnText;
    }
}
