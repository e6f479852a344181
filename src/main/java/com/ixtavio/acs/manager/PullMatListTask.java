/*
 * Runnable that SdkInitTask posts to run the manager's conditional material-list pull on the
 * handler's thread.
 */
package com.ixtavio.acs.manager;

class PullMatListTask implements Runnable {
    final SdkInitTask sdkInitTask;

    PullMatListTask(SdkInitTask sdkInitTask1) {
        this.sdkInitTask = sdkInitTask1;
    }

    @Override
    public void run() {
        sdkInitTask.manager.pullMaterialListIfNecessary2();
    }
}
