/*
 * Immutable carrier for the outcome of an album edit. It holds a success flag, a message, the
 * album and anchor ids, and the new name and description, all fixed at construction and read back
 * through getters.
 */
package com.yy.mobile.plugin.main.events;

public final class AlbumEditResult {
    private final boolean result;
    private final String mMsg;
    private final long albumId;
    private final long mAnchorId;
    private final String newName;
    private final String newDesc;

    /**
     * Each argument is stored as given, with no checks; a null message, name or description is
     * kept and returned as null.
     */
    public AlbumEditResult(boolean result, String msg, long albumId, long anchorId, String newName, String newDesc) {
        this.result = result;
        this.mMsg = msg;
        this.albumId = albumId;
        this.mAnchorId = anchorId;
        this.newName = newName;
        this.newDesc = newDesc;
    }

    public boolean getResult() {
        return result;
    }

    public String getMsg() {
        return mMsg;
    }

    public long getAlbumId() {
        return albumId;
    }

    public long getAnchorId() {
        return mAnchorId;
    }

    public String getNewName() {
        return newName;
    }

    public String getNewDesc() {
        return newDesc;
    }
}
