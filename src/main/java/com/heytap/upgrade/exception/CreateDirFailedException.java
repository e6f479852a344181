package com.heytap.upgrade.exception;

/** The download folder could not be made. */
public class CreateDirFailedException extends UpgradeException {
    public CreateDirFailedException() {
        super("create download dir failed");
    }
}
