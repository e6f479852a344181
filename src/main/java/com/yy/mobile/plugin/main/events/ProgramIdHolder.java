/*
 * Immutable wrapper for one program id string, read back through getProgamId.
 */
package com.yy.mobile.plugin.main.events;

public final class ProgramIdHolder {
    private final String mProgamId;

    public ProgramIdHolder(String programId) {
        this.mProgamId = programId;
    }

    public String getProgamId() {
        return mProgamId;
    }
}
