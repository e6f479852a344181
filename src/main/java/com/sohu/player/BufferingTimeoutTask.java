/*
 * Timer task: if playback buffering is still flagged when it fires, it stops position updates and
 * reports an error event with code 3.
 */
package com.sohu.player;

import java.util.TimerTask;

class BufferingTimeoutTask extends TimerTask {
	final SplendidPlayer player;
	
	BufferingTimeoutTask(SplendidPlayer player) {
		this.player = player;
	}
	
	public void run()
	{
		DebugLog.i("SplendidPlayer", "mediaPlayerStartBuffering time out");
		if(player.bufferingOnPlaying==true)
		{
			player.stopPositionTimerTask();
			SplendidPlayer.TeaSysPlayerNotifyJava(player.handle, SplendidPlayer.mEventError, 0, 3);
		}
	}
	
}
