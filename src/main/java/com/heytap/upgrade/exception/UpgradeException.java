package com.heytap.upgrade.exception;

/**
 * A failure of the upgrade check or download.
 */
public class UpgradeException extends Exception {
    public UpgradeException() {
    }

    public UpgradeException(String message) {
        super(message);
    }

    public UpgradeException(Throwable cause) {
        super(cause);
    }
}
