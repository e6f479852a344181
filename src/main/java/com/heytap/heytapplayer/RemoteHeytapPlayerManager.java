/*
 * Client-side proxy for the player manager binder. Each method sends one transaction through
 * ParcelSerializer, tagged with DESCRIPTOR and a method code. create returns the binder of a newly
 * built remote player. setNetworkType prints and swallows a RemoteException.
 */
package com.heytap.heytapplayer;

import android.os.IBinder;
import android.os.RemoteException;

class RemoteHeytapPlayerManager {

	static final String DESCRIPTOR = "RemoteHeytapPlayerManager";

	/**
	 * These codes, and the order of the arguments sent with them, must match the switch in
	 * RemoteHeytapPlayerManagerServer, which reads arguments by position.
	 */
	static final int M_create = IBinder.FIRST_CALL_TRANSACTION;
	static final int M_setNetworkType = IBinder.FIRST_CALL_TRANSACTION + 1;

	private final IBinder mRemote;

	RemoteHeytapPlayerManager(IBinder remote) {
		mRemote = remote;
	}

	IBinder create(int playerType, String uri, String userAgent, String[] extensions, boolean preferExtensionDecoders, int bufferSize)
			throws RemoteException {
		return (IBinder) ParcelSerializer.transactWithResult(mRemote, DESCRIPTOR, M_create, playerType, uri, userAgent, extensions, preferExtensionDecoders, bufferSize);
	}

	void setNetworkType(int type) {
		try {
			ParcelSerializer.transactWithResult(mRemote, DESCRIPTOR, M_setNetworkType, type);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
}
