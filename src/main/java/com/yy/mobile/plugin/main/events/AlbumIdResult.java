/*
 * Immutable record of a success flag, a message, an anchor id and an album id, set once by the
 * constructor and exposed through getters.
 */
package com.yy.mobile.plugin.main.events;

public final class AlbumIdResult {
    private final boolean result;
    private final String mMsg;
    private final long mAnchorId;
    private final long albumId;

    /**
     * Here anchorId comes before albumId, the reverse of AlbumEditResult's constructor, and both
     * are long, so a swap at a call site still compiles.
     */
    public AlbumIdResult(boolean result, String msg, long anchorId, long albumId) {
        this.result = result;
        this.mMsg = msg;
        this.mAnchorId = anchorId;
        this.albumId = albumId;
    }

    public boolean getResult() {
        return result;
    }

    public String getMsg() {
        return mMsg;
    }

    public long getAnchorId() {
        return mAnchorId;
    }

    public long getAlbumId() {
        return albumId;
    }
}
