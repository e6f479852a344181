/*
 * Shared log tag used by the file request classes for MLog output.
 */
package com.yy.mobile.file;

public class FileRequestConstants {
    public static final String TAG = "FileRequest";
}
