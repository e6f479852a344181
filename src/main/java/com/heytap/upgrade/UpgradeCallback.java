/*
 * Receives the start, error and result of an upgrade check, each tagged with the requested type.
 */
package com.heytap.upgrade;

import com.heytap.upgrade.model.UpgradeInfo;

public interface UpgradeCallback {
    public static final int ERROR_NETWORK = 11;

    void onUpgradeStart(int type);

    void onUpgradeError(int type, int error);

    void onUpgradeResult(int type, boolean needUpgrade, UpgradeInfo result);

}
