/*
 * Client-side wrapper over a player manager binder. Each method sends one transaction through
 * ParcelSerializer with the interface token RemoteHeytapPlayerManager: code 1 creates a player,
 * code 2 releases one.
 */
package com.heytap.heytapplayer;

import android.os.IBinder;
import android.os.RemoteException;

class RemotePlayerManagerProxy {
    private final IBinder mRemote;

    RemotePlayerManagerProxy(IBinder remote) {
        mRemote = remote;
    }

    IBinder createRemotePlayer(int trackType, String mimeType, String playerName, String[] playerEnablerPackages, boolean disableExtensionRenderer, int debugInfo) throws RemoteException {
        // The reply is cast to IBinder, and a RemoteException from the transaction reaches the
        // caller.
        return (IBinder) ParcelSerializer.transactWithResult(mRemote,"RemoteHeytapPlayerManager", 1, trackType, mimeType, playerName, playerEnablerPackages, disableExtensionRenderer, debugInfo);
    }

    void releaseRemotePlayer(int playerId) {
        try {
            // A RemoteException is only printed here, so the caller cannot tell whether the
            // release reached the manager.
            ParcelSerializer.transactWithResult(mRemote, "RemoteHeytapPlayerManager", 2, playerId);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
