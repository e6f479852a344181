/*
 * Carries one success flag, exposed through getResult rather than a name matching the field.
 */
package com.yy.mobile.plugin.main.model;

public final class SuccessOnly {
    private final boolean success;

    public SuccessOnly(boolean success) {
        this.success = success;
    }

    public boolean getResult() {
        return success;
    }
}
