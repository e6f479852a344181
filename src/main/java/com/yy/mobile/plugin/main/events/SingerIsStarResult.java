package com.yy.mobile.plugin.main.events;

/**
 * Whether a singer is a star: the query result, the uid asked about and its state.
 */
public final class SingerIsStarResult {
    private final int result;
    private final long uid;
    private final int state;

    public SingerIsStarResult(int result, long uid, int state) {
        this.result = result;
        this.uid = uid;
        this.state = state;
    }

    public int getResult() {
        return result;
    }

    public long getUid() {
        return uid;
    }

    public int getState() {
        return state;
    }
}
