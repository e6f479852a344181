/*
 * Immutable wrapper of a program id string; getProgramId returns the mProgamId field.
 */
package com.yy.mobile.plugin.main.model;

public final class ProgramIdHolder {
    private final String mProgamId;

    public ProgramIdHolder(String programId) {
        this.mProgamId = programId;
    }

    public String getProgramId() {
        return mProgamId;
    }
}
