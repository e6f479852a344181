/*
 * Runnable that SdkInitTask posts 30 seconds after setup; it clears invalid material info through
 * Utils.
 */
package com.ixtavio.acs.manager;

import com.ixtavio.acs.base.ad.api.utils.Utils;

class ClearInvalidMatTask implements Runnable {
    final SdkInitTask sdkInitTask;

    ClearInvalidMatTask(SdkInitTask sdkInitTask1) {
        this.sdkInitTask = sdkInitTask1;
    }

    @Override
    public void run() {
        Utils.clearInvalidMatInfo();
    }
}
