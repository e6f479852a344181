/*
 * Immutable outcome of a photo operation within an album. It holds the anchor, album and photo
 * ids, success and failure counts with their id arrays, a result code and an error message. All
 * values are set once in the constructor and only read afterwards.
 */
package com.yy.mobile.plugin.main.events;

public final class AlbumPhotoResult {
    private final long mAnchorId;
    private final long albumId;
    private final long photoId;
    private final int succCount;
    private final int[] succPhotoIds;
    private final int failCount;
    private final int[] failPhotoIds;
    private final int mResultCode;
    private final String errorMsg;

    /**
     * The argument named alumId is stored in albumId. The counts are stored separately from the
     * arrays, and nothing here checks them against the arrays' lengths.
     */
    public AlbumPhotoResult(long anchorId, long alumId, long photoId, int succCount, int[] succPhotoIds, int failCount, int[] failPhotoIds, int resultCode, String errorMsg) {
        this.mAnchorId = anchorId;
        this.albumId = alumId;
        this.photoId = photoId;
        this.succCount = succCount;
        this.succPhotoIds = succPhotoIds;
        this.failCount = failCount;
        this.failPhotoIds = failPhotoIds;
        this.mResultCode = resultCode;
        this.errorMsg = errorMsg;
    }

    public long getAnchorId() {
        return mAnchorId;
    }

    public long getAlumId() {
        return albumId;
    }

    public long getPhotoId() {
        return photoId;
    }

    public int getSuccCount() {
        return succCount;
    }

    /**
     * Returns the stored array itself, so a caller writing into it changes what every other reader
     * of this object sees; the same holds for getFailPhotoIds.
     */
    public int[] getSuccPhotoIds() {
        return succPhotoIds;
    }

    public int getFailCount() {
        return failCount;
    }

    public int[] getFailPhotoIds() {
        return failPhotoIds;
    }

    public int getResultCode() {
        return mResultCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
