/*
 * Pairs a success flag with a StickerInfo; both are fixed at construction, and nothing ties a
 * non-null info to the flag.
 */
package com.yy.mobile.plugin.main.events;

import com.garvato.core.mobilelive.StickerInfo;

public final class SuccessInfoResult {
    private final boolean success;
    private final StickerInfo info;

    public SuccessInfoResult(boolean success, StickerInfo info) {
        this.success = success;
        this.info = info;
    }

    public boolean getSuccess() {
        return success;
    }

    public StickerInfo getInfo() {
        return info;
    }
}
