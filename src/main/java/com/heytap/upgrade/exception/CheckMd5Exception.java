package com.heytap.upgrade.exception;

/** The downloaded file does not have the MD5 that the server gave. */
public class CheckMd5Exception extends UpgradeException {
    public CheckMd5Exception(String fileMd5, String netMd5) {
        this("apk", fileMd5, netMd5);
    }

    public CheckMd5Exception(String fileType, String fileMd5, String netMd5) {
        super(fileType + " md5 is " + fileMd5 + " but expected " + netMd5);
    }
}
