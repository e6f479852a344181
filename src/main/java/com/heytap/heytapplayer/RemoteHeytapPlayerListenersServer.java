/*
 * Binder stub that the remote player process calls to deliver listener events. Each call is
 * forwarded to the RemoteHeytapPlayerListenersImpl, except id 1000, which tells the
 * RemoteHeytapPlayer that the server-side player is being destroyed. After destroy, calls are
 * ignored and return null.
 */
package com.heytap.heytapplayer;

import android.os.IBinder;
import android.os.IInterface;

class RemoteHeytapPlayerListenersServer extends BaseBinderStub implements IInterface {

	private RemoteHeytapPlayerListenersImpl mImpl;
	private RemoteHeytapPlayer mPlayer;

	RemoteHeytapPlayerListenersServer(RemoteHeytapPlayer player,
									  RemoteHeytapPlayerListenersImpl impl) {
		mPlayer = player;
		mImpl = impl;
		// The descriptor must match getDescriptor and the one used by the calling side, or
		// transactions will not match this stub.
		attachInterface(this, "RemoteHeytapPlayerListeners");
	}

	void destroy() {
		mPlayer = null;
		mImpl = null;
	}

	@Override
	protected Object call(int methodId, Object... args) {
		// 1000: the server side player is being destroyed
		if (methodId == 1000) {
			// Fields are read once into locals so that a destroy() racing with this call cannot
			// null them between the check and the use. If the player is already gone, id 1000
			// falls through to impl.call, whose switch ignores it.
			RemoteHeytapPlayer player = mPlayer;
			if (player != null) {
				player.onServerNotifyDestroy();
				return null;
			}
		}
		RemoteHeytapPlayerListenersImpl impl = mImpl;
		if (impl != null) {
			return impl.call(methodId, args);
		} else {
			return null;
		}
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
