package com.garvato.core.gallery.module;

/**
 * A local photo picked for upload: its file path and the MD5 of its contents.
 */
public class UploadPhotoItem {
    public String path;
    public String md5;
}
