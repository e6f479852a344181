/*
 * Binder stub that answers the manager transactions. For M_create it initialises the global config
 * if needed, builds a HeytapPlayer on the main thread, and returns it wrapped in a
 * RemoteHeytapPlayerServer as the reply. For M_setNetworkType it forwards the type to
 * HeytapLoadControl. Any other code goes to the base stub.
 */
package com.heytap.heytapplayer;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;

public class RemoteHeytapPlayerManagerServer extends BaseBinderStub implements IInterface {

	public RemoteHeytapPlayerManagerServer() {
		attachInterface(this, RemoteHeytapPlayerManager.DESCRIPTOR);
	}

	@Override
	protected Object call(int methodId, Object... args) {
		switch (methodId) {
			case RemoteHeytapPlayerManager.M_create:
				Globals.initConfigIfNeed();
				// Argument positions follow the order of RemoteHeytapPlayerManager.create. The
				// Context is not sent over the binder; it is supplied here from
				// Globals.APPLICATION_CONTEXT. The call blocks until the main thread has built the
				// player.
				HeytapPlayer player = HeytapPlayerUtils.invokeOnMainThreadAndGet(() ->
						createHeytapPlayerImpl((Integer) args[0], Globals.APPLICATION_CONTEXT,
								(String) args[1], (String) args[2], (String[]) args[3],
								(Boolean) args[4], (Integer) args[5])
				);
				return new RemoteHeytapPlayerServer(player);
			case RemoteHeytapPlayerManager.M_setNetworkType:
				HeytapLoadControl.setNetworkType((Integer) args[0]);
				return null;
			default:
				return super.call(methodId, args);
		}
	}

	/**
	 * This protected hook is what M_create calls, so a subclass can return a different
	 * HeytapPlayer without changing the transaction handling.
	 */
	protected HeytapPlayer createHeytapPlayerImpl(int playerType, Context context, String uri, String userAgent, String[] extensions, boolean preferExtensionDecoders, int bufferSize) {
		return HeytapPlayerImpl.createDefault(playerType, context, uri, userAgent, extensions, preferExtensionDecoders, bufferSize);
	}

	@Override
	public IBinder asBinder() {
		return this;
	}

	@Override
	protected String getDescriptor() {
		return RemoteHeytapPlayerManager.DESCRIPTOR;
	}
}
