package com.heytap.upgrade.exception;

/** The downloaded bytes do not add up to the file size. */
public class DownloadFileSizeException extends UpgradeException {
    public DownloadFileSizeException(long downSize, long fileSize) {
        super("downloaded " + downSize + " of " + fileSize);
    }
}
