package com.heytap.upgrade.exception;

/** The installed package that the check asks about is not found. */
public class PackageInfoNotFoundException extends UpgradeException {
    public PackageInfoNotFoundException(String packageName) {
        super("package info not found: " + packageName);
    }
}
