/*
 * Starts a one-at-a-time download check of the turntable config zip and announces the resulting
 * local path. It reads TurnTableManager.entryInfo, passes its zip_url to TurnTableZip, stores the
 * returned path back into entryInfo and posts a FilePathEvent on the default EventBus.
 */
package com.yy.mobile.ui.turntable;

import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.FilePathEvent;
import com.yy.mobile.ui.turntable.core.TurnTableManager;
import com.yy.mobile.ui.turntable.core.TurnTableZip;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.StringUtils2;

public class TurnTableLoader {
    /**
     * Gate against overlapping checks: cleared when a check starts and set again only inside the
     * callback when a non-empty path arrives.
     */
    private boolean loadingAllowed = true;

    public void loadTurnTable() {
        // Proceeds only when entry info exists and its status equals 1.
        if (TurnTableManager.entryInfo != null && TurnTableManager.entryInfo.status == 1 && loadingAllowed) {
            // Cleared before the asynchronous call, so repeated calls while it is pending do
            // nothing.
            loadingAllowed = false;
            TurnTableZip.getInstace().checkTurnTableConfigZip(TurnTableManager.entryInfo.zip_url, "", new TurnTableZip.TurnTableResultCallback() {
                @Override
                public void onResutCall(String filePath) {
                    if (MLog.isLogLevelAboveDebug()) {
                        MLog.debug("TurnTableLoader", "onQueryTurnTableState checkTurnTableConfigZip path=%s", filePath);
                    }
                    if (!StringUtils2.empty(filePath)) {
                        loadingAllowed = true;
                        // The path is stored on the shared entry info before posting, so event
                        // receivers can read it from either place.
                        TurnTableManager.entryInfo.filePath = filePath;
                        EventBus.getDefault().post(new FilePathEvent(TurnTableManager.entryInfo.filePath));
                    }
                }
            });
        }
    }
}
