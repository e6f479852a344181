package com.heytap.upgrade.exception;

/** There is no network to check or download with. */
public class NoNetworkExeption extends UpgradeException {
    public NoNetworkExeption(Throwable cause) {
        super(cause);
    }
}
