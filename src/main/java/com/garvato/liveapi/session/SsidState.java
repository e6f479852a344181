/*
 * Pairs an open flag with a list of Long ssid values, both fixed at construction. The list may be
 * null, and getSsidList returns the same reference that was passed in, not a copy.
 */
package com.garvato.liveapi.session;

import androidx.annotation.Nullable;

import com.yy.mobile.model.ActionResult;

import java.util.List;

public class SsidState implements ActionResult<Void> {

    private boolean isOpen = false;

    private List<Long> ssidList;

    public SsidState(boolean isOpen, @Nullable List<Long> ssidList) {
        this.isOpen = isOpen;
        this.ssidList = ssidList;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public List<Long> getSsidList() {
        return ssidList;
    }
}
