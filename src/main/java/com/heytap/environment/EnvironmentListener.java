/*
 * Callback that storage implementations invoke through notifyListeners when the storage
 * environment changes.
 */
package com.heytap.environment;

public abstract interface EnvironmentListener {
    /**
     * 回调只用于提供给使用者参考，请不要在回调中做耗时操作，并尽量避开大的对象
     */
    public abstract void onEnvironmentChanged();
}
