/*
 * Pairs a business id with the callback that should receive its pushes, and holds the live
 * subscription that H5PushManager creates for that pair.
 */
package com.garvato.core.h5push;

import com.google.gson.annotations.SerializedName;

import io.reactivex.disposables.Disposable;

public class H5PushRegisterInfo {
    @SerializedName("biz")
    public String biz;

    public H5PushCallback callback;

    /**
     * Marked transient so that serialization skips the live subscription.
     */
    public transient Disposable disposable;

    public H5PushRegisterInfo() {
    }

    public H5PushRegisterInfo(String biz) {
        this.biz = biz;
    }

    public H5PushRegisterInfo(String biz, H5PushCallback callback) {
        this.biz = biz;
        this.callback = callback;
    }

    @Override
    public String toString() {
        return "H5PushRegisterInfo{" +
                "biz='" + biz + '\'' +
                ", h5PushCallback=" + callback +
                '}';
    }
}
