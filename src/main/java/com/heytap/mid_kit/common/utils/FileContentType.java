package com.heytap.mid_kit.common.utils;

/**
 * Kind of file handed to FileUriUtils/FileUriHelper.getFileUri: VIDEO resolves through the media
 * store's video collection, TEXT and FILE through the generic files collection.
 */
public enum FileContentType {
    VIDEO,
    TEXT,
    FILE
}
