/*
 * Receives player event calls through BaseBinderStub and forwards them. Code 1000 tells the
 * attached RemoteHeytapPlayer that the server-side player has been destroyed. Every other code
 * goes to PlayerListenerDispatcher, which delivers it later on its Handler thread. After destroy,
 * both targets are gone and every call is dropped.
 */
package com.heytap.heytapplayer;

import android.os.IBinder;
import android.os.IInterface;

class RemoteHeytapPlayerListenerStub extends BaseBinderStub implements IInterface {

    private RemoteHeytapPlayer remotePlayer;
    private PlayerListenerDispatcher listenerDispatcher;

    RemoteHeytapPlayerListenerStub(RemoteHeytapPlayer remotePlayer, PlayerListenerDispatcher listenerDispatcher) {
        this.remotePlayer = remotePlayer;
        this.listenerDispatcher = listenerDispatcher;
        // Registers this object as the local interface under the same descriptor that
        // getDescriptor returns.
        this.attachInterface(this, "RemoteHeytapPlayerListeners");
    }

    void destroy() {
        remotePlayer = null;
        listenerDispatcher = null;
    }

    @Override
    protected Object call(int methodType, Object... args) {
        // 1000: the server side player has been destroyed
        if (methodType == 1000) {
            // Fields are copied to locals so a destroy on another thread between the null check
            // and the use cannot cause a NullPointerException.
            RemoteHeytapPlayer remotePlayer = this.remotePlayer;
            if (remotePlayer != null) {
                remotePlayer.onServerNotifyDestroy();
                return null;
            }
        }
        // When no player is attached, code 1000 falls through to here, and the dispatcher's switch
        // ignores it.
        PlayerListenerDispatcher listenerDispatcher = this.listenerDispatcher;
        if (listenerDispatcher != null) {
            listenerDispatcher.call(methodType, args);
        }
        return null;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected String getDescriptor() {
        return "RemoteHeytapPlayerListeners";
    }
}
