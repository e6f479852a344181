package com.garvato.core.gallery.module;

/**
 * The reply to a batch photo delete, read by Gson: the ids that were and were not deleted.
 */
public class BatchDeletePhotoInfo {
    public int succCount;
    public int[] succPhotoIds;
    public int failCount;
    public int[] failPhotoIds;
}
