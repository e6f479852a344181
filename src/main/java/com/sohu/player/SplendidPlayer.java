/*
 * Wraps an Android MediaPlayer and reports its lifecycle to native code through the native
 * TeaSysPlayerNotify, tagging each event with the handle given to media_init. The expected order
 * is media_init, then media_open to hand over the URL, then media_prepare; onPrepared starts
 * playback, and media_close or media_uninit releases the player. While playing, a 250 ms timer
 * task samples the play position: the first forward movement is reported as ready-to-play, and a
 * repeated position is treated as buffering, which starts a timeout task. Seeks are kept one at a
 * time through mSeek and mbAtomicSeek, and errors reach native code at most once per media_init
 * through the static errored flag. Most state is static, so every instance shares the timers,
 * surface and flags, and the timer tasks read and write these fields from timer threads.
 */
package com.sohu.player;

import android.media.MediaPlayer;
import android.view.SurfaceView;
import android.widget.RelativeLayout;

import java.util.Timer;
import java.util.TimerTask;

public class SplendidPlayer implements MediaPlayer.OnBufferingUpdateListener,MediaPlayer.OnCompletionListener,MediaPlayer.OnPreparedListener,MediaPlayer.OnSeekCompleteListener,MediaPlayer.OnVideoSizeChangedListener,MediaPlayer.OnErrorListener,MediaPlayer.OnInfoListener
{
	private static final String TAG = "SplendidPlayer";
	/**
	 * Delays in milliseconds for the scheduled timeout tasks.
	 */
	private static final int OPEN_TIME_OUT = 10000;            //10s
	private static final int FIRST_BUFFERING_TIME_OUT = 35000; //35s
	private static final int BUFFERING_TIME_OUT = 50000;       //50s
	private static final int CLOSE_TIME_OUT = 3000;            //3s
    private static final int PREPARE_TIME_OUT = 15000;        //15s

	/**
	 * Set by every constructor call, so it refers to the most recently created player.
	 */
	static SplendidPlayer instance = null;
	MediaPlayer mMediaPlayer = null;
	static SurfaceView mSurfaceView = null;
	private static boolean mUIReady = false;
	/**
	 * Passed unchanged as the first argument of every native notification.
	 */
	long handle=0; // 回调native时传回的句柄
	private Timer mTimer = null;
	private PositionPollTask mTimerTask = null;

	//java状态
	private static boolean mIsRealPlaying = false; //是否播起来了
	/**
	 * Counts forward moves of the play position; a stall, a seek or media_close sets it back to 0.
	 */
	private int postionChangedTimes=0;
	private final static int mInfoVideoSizeChanged = 1;//视频分辨率改变
	/**
	 * True when no seek is pending; media_seek_to clears it and onSeekComplete sets it again.
	 */
	private static boolean mbAtomicSeek = true;//原子的特性的seek，从loading到播放的过程中，不可以再响应seek事件。
	/**
	 * Target of the pending seek in milliseconds; 0 means no seek is pending, so a seek to 0 never
	 * blocks later seeks.
	 */
	int mSeek;
	/**
	 * Set only by onPrepared; until then media_seek_to takes the short path without pausing or
	 * buffering events.
	 */
	static boolean mbMediaAvailable = false;//是否可以去进行seek操作，只有在准备结束之后才可以。
	static boolean mbMediainfo_ok = false;
	/**
	 * Play position from the last poll that saw a change; 0 forces the next poll to report a
	 * position.
	 */
	private int last=0;//当前播放的进度。
	private final static int mEventInfo = 200;

	/**
	 * The buffering, close and prepare timers are static and never cancelled, so each keeps one
	 * background thread for the life of the process; only their tasks are cancelled.
	 */
	static TimerTask bufferingTask;//开始缓冲的任务
	static Timer bufferingTimer = new Timer();//开始缓冲的任务

	static TimerTask closeTask;
	static Timer closeTimer = new Timer();
	
    static TimerTask perper_task;
    static Timer prepare_timer = new Timer();

    String mPath;
	/**
	 * Shared by all instances and cleared only in media_init, so each init allows one error
	 * report.
	 */
	static boolean errored = false;

	//和C++公用的状态
	private static final int mEventPrepared = TeaSysPlayerUIMessage.TEA_PLAYER_MESSAGE_READY_TO_PLAY.ordinal();
	/**
	 * Event codes are enum ordinals, so reordering the enum constants changes the numbers the
	 * native side receives.
	 */
	private static final int mEventPlayBackComplete = TeaSysPlayerUIMessage.TEA_PLAYER_MESSAGE_END_OF_FILE.ordinal();
	private static final int mEventBufferingUpdate = TeaSysPlayerUIMessage.TEA_PLAYER_MESSAGE_BUFFERING_PERCENT.ordinal();
	private static final int mEventSeekComplete = TeaSysPlayerUIMessage.TEA_PLAYER_MESSAGE_SEEK_THUMBNAIL.ordinal();
	private static final int mEventBufferingStart = TeaSysPlayerUIMessage.TEA_PLAYER_MESSAGE_BUFFERING_START.ordinal();
	private static final int mEventProgressInd = TeaSysPlayerUIMessage.TEA_PLAYER_MESSAGE_MEDIA_CURRENT_POS.ordinal();

	static final int mEventError = TeaSysPlayerUIMessage.TEA_PLAYER_MESSAGE_OPEN_FAILED.ordinal();//出错啦
	static final int mOpenSuccess = TeaSysPlayerUIMessage.TEA_PLAYER_MESSAGE_OPEN_SUCCESS.ordinal();

	private static final int mCloseSuccess = TeaSysPlayerUIMessage.TEA_PLAYER_MESSAGE_CLOSE_SUCCESS.ordinal();

	/**
	 * Consecutive polls that saw the same position; the poll task starts buffering once this
	 * passes 1.
	 */
	private int posEqualLastTimes=0;//播放进度相同次数
	/**
	 * True between a detected stall, or a seek, and the next forward movement.
	 */
	boolean bufferingOnPlaying=false;//当前是否正在缓冲

	/**
	 * Only clears the media-info flag; the MediaPlayer itself is created in media_init.
	 */
	protected SplendidPlayer() 
	{
		instance = this;
		mbMediainfo_ok = false;
	}

	/**
	 * Static, so the surface applies to every instance; media_uninit clears it again.
	 */
	public static void Uim_Set_Player_Surface(SurfaceView pSurface) 
	{
		DebugLog.i(TAG,"set Surface Uim_Set_Player_Surface set surface");
		mUIReady = false;
		mSurfaceView = null;
		mSurfaceView = pSurface;
	}


	/**
	 * A cancelled java.util.Timer cannot take new tasks, so both references are dropped and
	 * startPositionTimerTask builds fresh ones.
	 */
	final void stopPositionTimerTask() 
	{
		if(mTimerTask!=null)
		{
			DebugLog.i(TAG, "stopPositionTimerTask() mTimerTask.cancel()");
			mTimerTask.cancel();
			mTimerTask = null;
		}
		if(mTimer!=null)
		{
			DebugLog.i(TAG, "stopPositionTimerTask() mTimer.cancel()");
			mTimer.cancel();
			mTimer = null;
		}
	}
	
	/**
	 * Fires at once and then every 250 ms on the timer's own thread.
	 */
	private void startPositionTimerTask() 
	{
		DebugLog.i(TAG, "startPositionTimerTask()");
		mTimer = new Timer();
		mTimerTask = new PositionPollTask();
		mTimer.schedule(mTimerTask, 0, 250);
	}
	private void cancelPreparedTimerTask()
	{
	    if(perper_task != null)
	    {
	        perper_task.cancel();
	        perper_task = null;
	    }
	}
	
	/**
	 * The task runs only if it is not cancelled within time ms.
	 */
	private void mediaPlayerStartCloseTimer(int time)
	{
		  closeTask = new SplendidPlayerCloseTask(this);
	      closeTimer.schedule(closeTask, time);
	}
	private void mediaPlayerStopCloseTimer()
	{
		if (closeTask!=null)
		{
			closeTask.cancel();
			closeTask = null;
		}
	}

	//以下是播放接口
	public boolean media_close()
	{
		DebugLog.i(TAG, "media_close");
		cancelBufferingTimerTask();
		cancelPreparedTimerTask();
		try
		{
			// Resets seek and poll state so the next session starts with no pending seek and last
			// at 0.
			stopPositionTimerTask();
			if( mMediaPlayer != null )
			{
				mbMediaAvailable = false;
				mIsRealPlaying = false;
				postionChangedTimes=0;
				last=0;
				mbAtomicSeek = true;
				mSeek = 0;
				bufferingOnPlaying=false;
				{
					// The close task is armed only around reset(); if reset() returns within 3000
					// ms it is cancelled before it can run.
					mediaPlayerStartCloseTimer( CLOSE_TIME_OUT);
					mMediaPlayer.reset(); 
					DebugLog.i(TAG, "media_close, end reset()");
					mediaPlayerStopCloseTimer();
					mMediaPlayer.setDisplay(null); 
					DebugLog.i(TAG, "media_close, end setDisplay()");
					mMediaPlayer.release(); 
					DebugLog.i(TAG, "media_close, end release()");
					mMediaPlayer = null;
				}
			}
			return true;
		}
		catch (Exception e)
		{
			return false;
		}
	}
	/**
	 * Returns -1 when there is no player (the NullPointerException is caught) or the player
	 * refuses the call.
	 */
	public int  media_get_current_playpos()
	{
		int pos = -1;
		try
		{
			pos = mMediaPlayer.getCurrentPosition();
		}
		catch (Exception e)
		{
			pos = -1;
		}
		return pos;
	}

	/**
	 * -1 marks a failed call, including a missing player; MediaPlayer itself returns 0 when the
	 * height is not yet known.
	 */
	public int getVideoHeight()
	{
		int height = 0;
		try
		{
			height = mMediaPlayer.getVideoHeight();
		}
		catch (Exception e)
		{
			height = -1;
			DebugLog.e(TAG, "Exception getVideoHeight()");
		}
		
		DebugLog.i(TAG, "getVideoHeight media_height: "+height);
		return height;
	}
	public int getVideoWidth()
	{
		int width = 0;
		try
		{
			width = mMediaPlayer.getVideoWidth();
		}
		catch (Exception e)
		{
			width = -1;
			DebugLog.e(TAG, "Exception getVideoWidth()");
		}
		DebugLog.i(TAG, "getVideoWidth media_width: "+width);
		return width;
	}
	/**
	 * Unlike the other getters, a failure here is also reported to native code as an open error.
	 */
	public int media_get_total_playpos()
	{
		int duration = 0;
		try
		{
			duration = mMediaPlayer.getDuration();
		}
		catch (Exception e)
		{ 
			duration = -1;
			DebugLog.e(TAG, "Exception:"+e.toString());
			TeaSysPlayerNotifyJava(handle, mEventError, 0, 0);//失败
		}
		DebugLog.i(TAG, "total playpos media_get_total_playpos duration: "+duration);
		return duration;
	}

	/**
	 * Stores the handle and clears the error flag before anything else, so even a failure during
	 * setup can be reported.
	 */
	public boolean media_init(long hand)
	{
		DebugLog.i(TAG, "media_init");
		handle = hand;
		errored = false;
		boolean bSuccess = false;
		// Releases any previous player first, so calling media_init twice does not leak a
		// MediaPlayer.
		media_uninit();
		mMediaPlayer = new MediaPlayer();
		if( mMediaPlayer != null ) 
		{
				mMediaPlayer.setOnBufferingUpdateListener(this);
				mMediaPlayer.setOnCompletionListener(this);
				mMediaPlayer.setOnErrorListener(this);
				mMediaPlayer.setOnInfoListener(this);
				mMediaPlayer.setOnPreparedListener(this);
				mMediaPlayer.setOnSeekCompleteListener(this);
				mMediaPlayer.setOnVideoSizeChangedListener(this);
				mMediaPlayer.reset();
				bSuccess = true;
		}
		if( mTimerTask == null ) 
		{
				mTimerTask = new PositionPollTask();
		}
		return bSuccess;
	}

	public boolean media_isPlaying()
	{
		try
		{
			return mMediaPlayer.isPlaying();
		}
		catch(Exception e)
		{
			return false;
		}
	}

	/**
	 * Hands the URL to an OpenMediaThread started here and returns true before that work finishes.
	 */
	public boolean media_open( String url )
	{
		new OpenMediaThread(this,url).start();
		return true;
	}


	/**
	 * A missing player throws inside the try block, which is reported as an error and returns
	 * false.
	 */
	public boolean media_pause()
	{
		try
		{
			DebugLog.i(TAG, "start media_pause");

			if (mMediaPlayer.isPlaying())
			{
				// Polling stops while paused; media_play starts it again.
				stopPositionTimerTask();
				mMediaPlayer.pause(); 
				DebugLog.i(TAG, "end media_pause()");
			}
			return true;
		}
		catch(Exception e)
		{
                TeaSysPlayerNotifyJava(handle, mEventError, 0, 0);//失败
				return false;
		}
	}

	/**
	 * Called from onPrepared and after each seek completes, so playback resumes without a call
	 * from native code.
	 */
	public boolean media_play()
	{

		DebugLog.i(TAG, "media_play");
		try
		{
			mMediaPlayer.start(); 
			// Stopping first keeps a single poll timer; otherwise each call would leave another
			// timer thread polling.
			stopPositionTimerTask();
			startPositionTimerTask();

			return true;
		}
		catch(Exception e)
		{       
		        e.printStackTrace();
                media_uninit();
		        TeaSysPlayerNotifyJava(handle, mEventError, 0, 0);//失败
				return false;
		}

	}


	/**
	 * Always returns 0; the outcome arrives later through onSeekComplete or an error event.
	 */
	public int media_seek_to(int milliseconds)
	{
		DebugLog.i(TAG, "media_seek_to,mbMediaAvailable:"+mbMediaAvailable+" ms="+ milliseconds + ", mbAtomicSeek="+mbAtomicSeek+", mSeek="+mSeek);
		//如果seek未完成，又收到了新的seek，那么忽略新的seek。
		if(mbAtomicSeek == false && mSeek != 0)
		{
			DebugLog.i(TAG, "media_seek_to already in seeking");
			return 0;
		}
		// Example: a seek to 30000 sets mSeek to 30000 and clears mbAtomicSeek, so a seek to 40000
		// before onSeekComplete is ignored; onSeekComplete then resets mSeek to 0.
		mSeek = milliseconds;
		mbAtomicSeek = false;
		if(mbMediaAvailable )
		{

			try{
			     media_pause();
				 // Clearing the real-playing flag makes the poll task send ready-to-play again
				 // once the position advances after the seek.
				 mIsRealPlaying = false;
				 postionChangedTimes = 0;
				 mMediaPlayer.seekTo(milliseconds);
				 DebugLog.i(TAG, "media_seek_to, seekTo()");
                 
				 // Replaces any stall-based buffering with an explicit buffering-start event, so
				 // the poll task sends ready-to-play rather than a stop-buffering call.
				 cancelBufferingTimerTask();
				 bufferingOnPlaying = false;
	             TeaSysPlayerNotify(handle, mEventBufferingStart, 0, 0);
	            
            }catch(Exception e)
            {
                DebugLog.e(TAG, "Exception: seek fiail "+ e.getMessage());
                mbMediaAvailable = false;
                mSeek = 0;
                mbAtomicSeek = true;
                TeaSysPlayerNotifyJava(handle, mEventError, 0, 0);//失败
            }
			
		}
		else if(milliseconds>0)
		{
		    // Before preparation only positive targets are passed on, and no pause or buffering
		    // event is sent; mbAtomicSeek stays false, so the next onSeekComplete calls
		    // media_play.
		    try
            {
                mMediaPlayer.seekTo(milliseconds);
            } catch (Exception e)
            {
                TeaSysPlayerNotifyJava(handle, mEventError, 0, 0);//失败
                DebugLog.e(TAG, "Exception: SplendidPlayer seek error "+ e.getMessage());
            }
		}
		return 0;
	} 

	/**
	 * Turns the corner coordinates into margins and a size, e.g. left 100, right 740 gives width
	 * 640; the cast requires the surface to sit in a RelativeLayout.
	 */
	public void media_set_video_display(int left, int top, int right, int bottom, boolean keep_ratio)
	{
		DebugLog.i(TAG, "video display media_set_video_display left right:"+left+" "+right);
		if (mSurfaceView != null)
		{
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)mSurfaceView.getLayoutParams();
			lp.leftMargin = left;
			lp.topMargin  = top;
			lp.width	  = right - left;
			lp.height	  = bottom - top;
			mSurfaceView.setLayoutParams(lp);
		}
	}
	
	public boolean media_prepare()
	{
	    try
        {
	        DebugLog.i(TAG, "media_prepare");
            // The timeout is armed before the blocking prepare() so it can still fire if prepare
            // hangs; onPrepared and the close paths cancel it.
            perper_task = new PrepareTimeoutTask(this);
            prepare_timer.schedule(perper_task, PREPARE_TIME_OUT);
            mMediaPlayer.prepare();
        } catch (Exception e)
        {
            // An IllegalStateException is only logged; other failures, such as an unreachable
            // source, are reported as an error.
            if( e instanceof IllegalStateException)
            {
                DebugLog.e(TAG, "Exception: media_prepare error1 IllegalStateException do nothing");
            }
            else
            {
                DebugLog.e(TAG, "Exception: media_prepare error2 " + e.toString());
                TeaSysPlayerNotifyJava(handle, mEventError, 0, 0);//失败
            }
        }
	    return true;
	}

	/**
	 * Sends close-success even when there is no player to stop.
	 */
	public boolean media_stop()
	{
		DebugLog.i(TAG, "media_stop");
		try
		{
			stopPositionTimerTask();
			if( mMediaPlayer != null )
			{
				mMediaPlayer.stop(); 
			}
			DebugLog.i(TAG, "media_stop: media_close success send");
			TeaSysPlayerNotify(handle, mCloseSuccess, 0, 0);
			return true;
		}
		catch (Exception e)
		{
			return false;
		}
	}

	public int media_get_audio_volume_value()
	{
		return 0;
	}
	public int media_set_audio_volume_value(int volume)
	{
		return 0;
	}


	/**
	 * Because the surface is cleared here, media_set_video_display has no effect until
	 * Uim_Set_Player_Surface is called again.
	 */
	public boolean media_uninit()
	{
		mSurfaceView = null;
		DebugLog.i(TAG, "media_uninit");
		mSeek = 0;
		cancelBufferingTimerTask();
		cancelPreparedTimerTask();
		try
		{
			if( mMediaPlayer != null )
			{
				media_close();
			}
			return true;
		}
		catch (Exception e)
		{
		    e.printStackTrace();
			return false;
		}

	}


	/**
	 * The percent is only logged; native code receives the event with zero arguments.
	 */
	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent)
	{
		DebugLog.i(TAG, "onBufferingUpdate percent:"+percent);
		//回调jni
		TeaSysPlayerNotify(handle, mEventBufferingUpdate, 0, 0);
	}

	@Override
	public void onCompletion(MediaPlayer mp) 
	{
		DebugLog.i(TAG, "jni_java onCompletion");
		TeaSysPlayerNotify(handle, mEventPlayBackComplete, 0, 0);
	}


	/**
	 * Acts only while a player exists, so callbacks after release send nothing; arg2 of 1 sets
	 * this path apart from the other error reports, which pass 0.
	 */
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) 
	{
		DebugLog.i(TAG, "onError jni_java onError what:"+what);
		if( mMediaPlayer != null )
		{
			media_uninit();
			// Returning false makes MediaPlayer go on to call the completion listener.
			TeaSysPlayerNotifyJava(handle,mEventError,0,1);//出错啦
		}
		return false;
	}

	@Override
	public boolean onInfo(MediaPlayer mp, int what, int extra) 
	{
		DebugLog.i(TAG, "onInfo jni_java onInfo what:"+what+" extra:"+extra);
		switch(what)
		{
			case MediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING:
				break;
			case MediaPlayer.MEDIA_INFO_BAD_INTERLEAVING:
				break;
			case MediaPlayer.MEDIA_INFO_METADATA_UPDATE:
				DebugLog.d(TAG, "[onInfo]duration:" + mp.getDuration());
				break;
			default:break;
		}
		return false;
	}

	/**
	 * Marks the player seekable, cancels the prepare timeout and starts playback right away.
	 */
	@Override
	public void onPrepared(MediaPlayer mp) 
	{
		mbMediainfo_ok = true;
		mbMediaAvailable=true;
		cancelPreparedTimerTask();
		DebugLog.i(TAG, "onPrepared get duration =" + mp.getDuration());//准备好了，可以seekTo
        media_play();
	}

	@Override
	public void onSeekComplete(MediaPlayer mp) 
	{ 
		DebugLog.i(TAG, "onSeekComplete...mbAtomicSeek: " + mbAtomicSeek);
		
		// Resumes only when a seek from media_seek_to is pending.
		if(!mbAtomicSeek)
		{
			media_play();
			mbAtomicSeek = true;
		}		
		mSeek=0;
	}

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height)
    {
    }

	/**
	 * Runs on a timer thread; any exception is logged and swallowed so later polls still run.
	 */
	class PositionPollTask extends TimerTask 
	{
		public void run() 
		{
			if( mMediaPlayer != null )
			{
			    try{
	                DebugLog.i(TAG, "[TimerTask], mMediaPlayer.isPlaying(): "+ mMediaPlayer.isPlaying() + " postionChangedTimes:"+postionChangedTimes);
	                if( mMediaPlayer.isPlaying()){
	                    boolean notifyPrepared=false;
	                    int playpos = mMediaPlayer.getCurrentPosition();
	                    DebugLog.i(TAG, "playpos = "+ playpos + " duration= " + mMediaPlayer.getDuration() + " last= " +  last + " posEqualLastTimes= " + posEqualLastTimes
	                                    +" bufferingOnPlaying: "+ bufferingOnPlaying + " mSeek= " + mSeek );
	                    // The last==0 case makes the first sample, often position 0, still be
	                    // reported.
	                    if(playpos != last || last==0){
	                        // While a seek is pending, moved positions are neither recorded nor
	                        // reported.
	                        if( mSeek != 0 ){
	                            return;
	                        }
	                        //播放进度在向前走，只有向前走了的时候才可以认为是真正的播放态哦。
	                        boolean move_forward =  false;
	                        // Example: last 750 and playpos 1000 count as forward; a jump back
	                        // after a seek updates last but does not count.
	                        if( playpos > 0 && playpos-last>0 ){
	                            move_forward =  true;
	                        }
	
	                        // Sent once per start or seek; notifyPrepared then stops the same poll
	                        // from also calling mediaPlayerStopBuffering.
	                        if( mIsRealPlaying==false && move_forward==true ) {
	                            mIsRealPlaying=true;
	                            //发送状态给jni，ready to play。
	                            notifyPrepared=true;
	                            TeaSysPlayerNotify(handle,mEventPrepared,0,0);
	                            DebugLog.i(TAG, "[TimerTask], send to jni ready to play");
	                        }
	                        if(move_forward){
	                               ++postionChangedTimes;
	                               DebugLog.i(TAG, "[TimerTask], notifyPrepared:"+notifyPrepared);
	                               //缓冲中进度又向前走了，结束缓冲。
	                               if( bufferingOnPlaying == true && notifyPrepared==false ) {
	                                   mediaPlayerStopBuffering();
	                               }
	                        }
	                        // The position goes to native code in arg2.
	                        posEqualLastTimes=0;
	                        last = playpos;
	                        //把当前播放点返回jni
	                        TeaSysPlayerNotify(handle, mEventProgressInd, 0, playpos);
	    
	                    }
	                    //如果多次刷新到相同的进度，那么我们设置为正在缓冲，超过50s未播放，设置为缓冲区超时。
	                    else{
	                        ++posEqualLastTimes;
	                        // Example: positions 1000, 1000, 1000 on three polls give counts 0, 1
	                        // and 2, so buffering starts about 500 ms after the last change, with
	                        // a 50000 ms timeout.
	                        if( bufferingOnPlaying == false && posEqualLastTimes>1 ){
	    
	    						mediaPlayerStartBuffering(50000);
	    						postionChangedTimes=0;
	                        }
	                    }
					}
			    }catch(Exception e)
			    {
			        DebugLog.e(TAG, "Exception: timer error:"+e.getMessage());
			    }
			}
		}
	}

	//开始buffering
	private void mediaPlayerStartBuffering(int time)
	{
		DebugLog.i(TAG, "mediaPlayerStartBuffering");
		bufferingOnPlaying = true;
		TeaSysPlayerNotify(handle, mEventBufferingStart, 0, 0);
		// Cancelling first leaves at most one buffering timeout pending.
		cancelBufferingTimerTask();//开启buffering之前首先关闭计时器
		bufferingTask =  new BufferingTimeoutTask(this);
		//开启缓冲超时定时
		bufferingTimer.schedule(bufferingTask, time);
		
	}
	/**
	 * The end of buffering is reported as ready-to-play, the same event as the first start.
	 */
	private void mediaPlayerStopBuffering()
	{
		cancelBufferingTimerTask();
		bufferingOnPlaying = false;
		posEqualLastTimes=0;
		DebugLog.i(TAG, "mediaPlayerStopBuffering, mEventPrepared");
		TeaSysPlayerNotify(handle, mEventPrepared, 0, 0);
	}
	private void cancelBufferingTimerTask()
	{
	    if(bufferingTask != null)
        {
	        bufferingTask.cancel();
	        bufferingTask = null;
        }
	}
	//只在第一次出错时回调jni
	public static void TeaSysPlayerNotifyJava( long handle, int event, int arg1, int arg2 )
	{
		// Only the first call after media_init reaches native code; later calls are dropped.
		if( !errored )
		{
			errored = true;
			TeaSysPlayerNotify(handle,event,arg1,arg2);
		}
	}
	/**
	 * Implemented in a native library; the handle identifies the receiving native player.
	 */
	public static native void TeaSysPlayerNotify( long handle, int event, int arg1, int arg2 );

	/**
	 * Only the ordinal positions matter to the native side.
	 */
	enum TeaSysPlayerUIMessage
	{
		TEA_PLAYER_MESSAGE_NONE                 ,
		TEA_PLAYER_MESSAGE_BUFFERING_START      ,//开始缓冲
		TEA_PLAYER_MESSAGE_PAUSE_RESULT         ,//暂停结果
		TEA_PLAYER_MESSAGE_BUFFERING_PERCENT    ,//缓冲进度回调
		TEA_PLAYER_MESSAGE_OPEN_SUCCESS         ,//OK
		TEA_PLAYER_MESSAGE_OPEN_FAILED          ,//error
		TEA_PLAYER_MESSAGE_MEDIA_CURRENT_POS    ,//主要是为了通知播放进度
		TEA_PLAYER_MESSAGE_READY_TO_PLAY        ,//准备好了
		TEA_PLAYER_MESSAGE_SEEK_THUMBNAIL       ,//seek的信号
		TEA_PLAYER_MESSAGE_NOTIFICATION         ,//通知信息
		TEA_PLAYER_MESSAGE_DISPLAY_FRAME        ,
		TEA_PLAYER_MESSAGE_CLOSE_SUCCESS        ,//关闭成功
		TEA_PLAYER_MESSAGE_HW_START_ERR         ,//硬件启动失败
		TEA_PLAYER_MESSAGE_END_OF_FILE          ,//播放结束
		TEA_PLAYER_MESSAGE_AUTHORIZED           ,
		TEA_PLAYER_MESSAGE_END
	};

}
