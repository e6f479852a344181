/*
 * Timer task that, when run, logs a prepare timeout and reports an error event with code 3 for the
 * player's handle.
 */
package com.sohu.player;

import java.util.TimerTask;

class PrepareTimeoutTask extends TimerTask {
	final SplendidPlayer player;
	
	PrepareTimeoutTask(SplendidPlayer player) {
		this.player = player;
	}
	
	public void run()
	{
		DebugLog.i("SplendidPlayer", "media_prepare timeout onError");
		
		SplendidPlayer.TeaSysPlayerNotifyJava(player.handle, SplendidPlayer.mEventError, 0, 3);
	}
	
}
