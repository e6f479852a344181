package com.yy.mobile.file;

/**
 * External storage is not mounted or not writable.
 */
public class NoExternalStorageException extends FileRequestException {

    public NoExternalStorageException() {
        super("No external storage");
    }
}
