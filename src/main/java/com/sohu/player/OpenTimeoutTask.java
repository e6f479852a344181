/*
 * Watchdog scheduled by OpenMediaThread; when it fires, it calls the player's onError with a null
 * MediaPlayer and zero codes.
 */
package com.sohu.player;

import java.util.TimerTask;

class OpenTimeoutTask extends TimerTask {
	final OpenMediaThread openThread;
	
	OpenTimeoutTask(OpenMediaThread openThread) {
		this.openThread = openThread;
	}
	
	public void run()
	{
		DebugLog.i("SplendidPlayer", "setDataSource onError");
		openThread.player.onError(null, 0, 0);
		
	}
	
}
