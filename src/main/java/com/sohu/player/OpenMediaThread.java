/*
 * Opens a media source on a background thread. It creates and wires up the shared MediaPlayer if
 * needed, then sets the data source under a 10-second watchdog. It then attaches the visible
 * surface, reports open success to native code and starts preparation. Any exception uninitialises
 * the player and reports an error event instead.
 */
package com.sohu.player;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;

import java.io.File;
import java.io.FileInputStream;
import java.util.Timer;

class OpenMediaThread extends Thread
{
	final SplendidPlayer player;
	final String path;
	
	OpenMediaThread(SplendidPlayer player, String path) {
		this.player = player;
		this.path = path;
	}

	public void run()
	{
		DebugLog.i("SplendidPlayer", "media_open ");
		
		// The player object receives every MediaPlayer callback; an existing instance is reused
		// without a reset.
		if(player.mMediaPlayer == null)
		{
			player.mMediaPlayer = new MediaPlayer();
			player.mMediaPlayer.setOnBufferingUpdateListener(player);
			player.mMediaPlayer.setOnCompletionListener(player);
			player.mMediaPlayer.setOnErrorListener(player);
			player.mMediaPlayer.setOnInfoListener(player);
			player.mMediaPlayer.setOnPreparedListener(player);
			player.mMediaPlayer.setOnSeekCompleteListener(player);
			player.mMediaPlayer.setOnVideoSizeChangedListener(player);
			player.mMediaPlayer.reset(); 
		}
		
		
		SplendidPlayer.mbMediainfo_ok=false;
		
		try 
		{

			OpenTimeoutTask openTimerTask = new OpenTimeoutTask(this);
			Timer openTimer = new Timer();
			// If setDataSource blocks past 10000 ms, OpenTimeoutTask calls player.onError from the
			// timer thread. The finally below cancels the timer whether setDataSource returns or
			// throws.
			openTimer.schedule(openTimerTask, 10000);
			
			player.mPath = path;
			try {
				// Paths starting with "/" are opened as local files and passed by file descriptor,
				// and the stream is closed once setDataSource returns; any other string goes to
				// setDataSource unchanged.
				if (path.startsWith("/")) {
					FileInputStream fis = new FileInputStream(new File(path));
					try {
						player.mMediaPlayer.setDataSource(fis.getFD());
					} finally {
						fis.close();
					}
				} else {
					player.mMediaPlayer.setDataSource(path);
				}
			} finally {
				openTimer.cancel();
			}
			
			player.mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

			SplendidPlayer.mbMediaAvailable=false;
			// The display is attached only when the static surface view exists and is VISIBLE.
			if(SplendidPlayer.mSurfaceView!=null
				&&SplendidPlayer.mSurfaceView.getVisibility()==View.VISIBLE)
			{
				player.mMediaPlayer.setDisplay(SplendidPlayer.mSurfaceView.getHolder());
			}
			SplendidPlayer.TeaSysPlayerNotify(player.handle, SplendidPlayer.mOpenSuccess, 0, 0);
			
			player.media_prepare();    
            
		} catch (Exception e) {
			player.media_uninit();
			e.printStackTrace();
			DebugLog.e("SplendidPlayer", "Exception: open fail "+e.getMessage());
			SplendidPlayer.TeaSysPlayerNotifyJava(player.handle, SplendidPlayer.mEventError, 0, 0);
		}
		
		
		
	}
}
