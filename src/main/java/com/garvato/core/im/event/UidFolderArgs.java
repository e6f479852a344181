/*
 * Pairs a uid with an int folder number, both fixed at construction and read through getters.
 */
package com.garvato.core.im.event;

/**
 * 获取uid和分组
 *
 */
public final class UidFolderArgs {
    private final long uid;
    private final int folder;

    public UidFolderArgs(long uid, int folder) {
        this.uid = uid;
        this.folder = folder;
    }

    public long getUid() {
        return uid;
    }

    public int getFolder() {
        return folder;
    }
}
