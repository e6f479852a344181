/*
 * Wraps a native media player engine behind a Java API that apps drive through a fixed order of
 * calls: init, setDisplay or setTextureDisplay, setDataSource, prepare or prepareAsync, then play,
 * pause or seekTo, then stop and release. Each instance claims a free slot in the shared
 * PlaybackFlags.cacheRange array and passes that index as the handle to every per-player native
 * call. Events passed to RecvMessage are queued on myHandler, and handleMessage runs them in order
 * on that handler's thread, moving the integer State and forwarding results to the PlayerListener.
 * Video goes to a SurfaceView or TextureView, either directly or through a GL RenderThread and
 * renderer built in prepareGL. Static helpers for cache, DRM, preload and foreground service first
 * check that the native libraries loaded.
 */
package com.sohu.player;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.SurfaceTexture;
import android.hardware.SensorEvent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;

import java.io.File;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.Timer;
import java.util.TimerTask;

// Wrapper for native library
public class SohuMediaPlayer implements Handler.Callback {

	/**
	 * Receives message 33 on the handler thread: the message's arg1 as resultCode and its string
	 * obj as msg.
	 */
	public interface OnNetQosListener {
		public void onNetQos(int resultCode, String msg);
	}

	private final static String TAG = "SohuMediaPlayerSDK";

	public final static int FF_UNKOWN_DEF_VIDEO = 0;

	public final static int FF_SMOOTH_DEF_VIDEO = 1;

	public final static int FF_HIGH_DEF_VIDEO = 2;

	public final static int FF_SUPER_DEF_VIDEO = 3;

	public final static int FF_LIVE_DEF_VIDEO = 4;

	public final static int FF_LOCAL_DEF_VIDEO = 5;

	/* notification id of the foreground player service */
	private static final int id = 4097;

	/* support sohu player*/
	private static boolean isSupportSohuPlayer = false;

	/*for prepareAsync()*/
	private static final String PrepareAsyncOpenThreadName = "prepare_async_open";

	private static boolean useCacheServer = false;

	/**
	 * Volatile so that the double-checked locking in getInstance never hands out a partly built
	 * instance.
	 */
	private static volatile SohuMediaPlayer mInstance = null;

	/**
	 * Static, so one Timer is shared by every instance, and close on any player cancels it and
	 * sets it to null.
	 */
	private static Timer mSeekTimer = null;

	/**
	 * Holds the result of the last getOfflineVideoUrl call, shared across all callers.
	 */
	private static String m_offline_URL = null;

	/**
	 * Static, so the player type reported by message 15 is shared by every instance; close resets
	 * it to 0 unless background play is active, and setDataSource reuses it when background play
	 * is set.
	 */
	private static int mCurrentPlayerType = 0;

	/**
	 * Cached result of getSOBuildVersion, filled on the first getBuildVersion call made while the
	 * library is supported.
	 */
	public static String SO_VERSION = null;

	/**
	 * Guards screenRecordStart: set false when a recording starts and true again only by message
	 * 300 or by an unsupported player type.
	 */
	private boolean gifFinish = true;

	/**
	 * Lifecycle code as the methods here set it: 0 released, 1 after init, 2 opening, 3 opened, 4
	 * seek requested, 5 buffering or seeking, 6 paused, 7 ready to play, 8 playing, 9 complete, 10
	 * error, 11 closed; most guards test ranges of these values.
	 */
	private int State;

	/**
	 * Thread started by prepareAsync; joinPrepareThread waits for it and clears it, and
	 * prepareAsync refuses to start another while it is set.
	 */
	private Thread prepareAsyncId = null;

	private boolean mPlayViewHasBeenCreated = false;

	/**
	 * Set true by close(true) and by OnSurfaceViewReady for player types other than 1, 2, 4 and 8;
	 * set false once the deferred HTTP headers are applied.
	 */
	private boolean mPlayViewHasBeenDefered = false;

	/**
	 * The three dlna fields are stored by SohuMediaPlayerDLNAStart just before it starts the DLNA
	 * thread.
	 */
	String dlna_path;

	String dlna_vid;

	String dlna_videoUrl;

	/**
	 * Chooses whether the 360 view follows the device sensor (true) or touch input (false).
	 */
	private boolean is_sensor_op = false;

	PanoramaController m360Director;

	SurfaceCallback mDisplayCallback = null;

	/**
	 * Number of header strings stored by SetHttpPrivKeyValue, from 0 to 3; OnSurfaceViewReady
	 * sends them and sets it back to 0.
	 */
	private int m_set_key_value_num = 0;

	public int isMove = 0;

	/**
	 * Raised by one on each doSeek and lowered by buffering updates with a positive percent while
	 * the stream is P2P online; init and stop reset it to 0.
	 */
	private int semp = 0;

	/**
	 * Item set by setDataSource and reopened by reopen; close(true) writes the last position into
	 * its startPos.
	 */
	public VideoItem playerItem;

	/**
	 * True when the data source path is a local loopback http URL that contains ".m4u8".
	 */
	private boolean is_p2p_online = false;

	boolean is_360_vr = false;

	/**
	 * True for rtmp paths and for offline items; message 4 then skips GetMovieInfo, and message 17
	 * is handled as a player error instead of a reopen.
	 */
	private boolean is_rtmp = false;

	private final int UserNotSetDecodeType = -1;

	/**
	 * Holds 0, 1 or UserNotSetDecodeType (-1); setUserDecodeType maps any other value to -1.
	 */
	private int mUserDecodeType = UserNotSetDecodeType;

	/**
	 * The three flags below are cleared at the start of every close, so they only last for one
	 * playback.
	 */
	private boolean mIgnoreSurfaceDestory = false;

	private boolean mIgnoreSurfaceCreated = false;

	private boolean mShouldCallViewReady = false;

	/**
	 * Width and height after init's swap, kept so that reopen can recreate the native player at
	 * the same size.
	 */
	public int mInitWidth;

	public int mInitHeight;

	/**
	 * Becomes true once message 4 has attached a surface; setBackgroundPlay then calls the native
	 * side at once instead of posting setSurfaceRun.
	 */
	boolean isSetSurfaceView = false;

	/**
	 * Both view callbacks are built from this, and message 15 attaches whichever matches the
	 * display view.
	 */
	private SurfaceHolder.Callback mSurfaceCallback = new SurfaceHolderCallback(
			this);

	private TextureView.SurfaceTextureListener mTextureCallback = new TextureViewListener(
			this);

	/**
	 * Chooses rendering through RenderThread and ValsaRoRender; setDataSource sets it, and open
	 * may clear it on the first retry.
	 */
	boolean mEnableGLRender;

	/**
	 * Only setScreenRecordable changes it, and only in State 1.
	 */
	public boolean mScreenRecordable = true; // default true

	/**
	 * Read by the DLNA start and stop methods; only stop writes it here, setting it to 0.
	 */
	int isStartDlNA = 0;

	/**
	 * Background-play mode; its ordinal is passed to the native _setBackgroundPlay.
	 */
	BACK_PLAY mBackPlayType = BACK_PLAY.NONE;

	/**
	 * Posted by setBackgroundPlay when no surface has been attached yet.
	 */
	Runnable setSurfaceRun = new SetSurfaceRunnable(this);

	/**
	 * Index of this player's slot in PlaybackFlags.cacheRange, passed as nHandle to the native
	 * calls.
	 */
	int playerHandle;

	/**
	 * Set at construction; the first-frame log shows the time since then.
	 */
	private long mStartTime = System.currentTimeMillis();

	/* receive message */
	Handler myHandler = null;

	private SurfaceView mSurfaceView;

	TextureView mTextureView;

	private PlayerListener mListener;

	private SohuCacheListener mCacheListener;

	private OnNetQosListener mOnNetQosListener;

	private String mUrl;

	private int mStartPos;

	/**
	 * 0 means the duration is not yet known; message 6 keeps asking the native side until it gets
	 * a nonzero value.
	 */
	private int mDuration;

	private int mCurrentPos;

	private int mVideoWidth;

	private int mVideoHeight;

	/**
	 * mRenderThread and mRender are created together in prepareGL, so code that checks one for
	 * null then uses the other relies on that pairing.
	 */
	RenderThread mRenderThread;

	ValsaRoRender mRender;

	SurfaceHolder mSurfaceHolder;

	Surface mSurface;

	SurfaceTexture mSurfaceTexture;

	private String m_private_user_agent;

	private String m_private_key1;

	private String m_private_key2;

	private String m_private_key3;

	/**
	 * -1 marks one listed device model, which makes setDataSource force item.height to 0.
	 */
	private int mBackListValue = 0;

	private Thread mDLNAThreadID = null;

	/**
	 * Pending delayed seek; seekTo cancels it before scheduling a new one.
	 */
	private SeekTask mTimerTask;

	// static
	static {
		// Runs once when the class is first used, so the native libraries are loaded before any
		// instance or static native call.
		DebugLog.v("SohuMediaPlayer", "loadSo");
		loadSo();
	}

	/**
	 * The singleton is one instance among others, since the public constructor lets callers build
	 * more, and each takes its own slot.
	 */
	public static SohuMediaPlayer getInstance() {
		if (mInstance == null) {
			synchronized (SohuMediaPlayer.class) {
				if (mInstance == null) {
					DebugLog.v(TAG, "SohuMediaPlayer: new instance");
					mInstance = new SohuMediaPlayer();
				}
			}
		}
		return mInstance;
	}

	/**
	 * Removes this player from PlayerManager2 and marks its slot free so a new instance can take
	 * it.
	 */
	public void free() {
		PlayerManager2.getInstance().removePlayer(this);
		PlayerConstants.PlaybackFlags.cacheRange[playerHandle] = 0;
	}

	/**
	 * Claims a handle slot, registers with PlayerManager2, and passes the library path to native
	 * code; the Handler is bound to the Looper of the constructing thread, which is where
	 * handleMessage will run.
	 */
	public SohuMediaPlayer() {
		if (myHandler == null) {
			myHandler = new Handler(this);
		}

		/* take the first free player handle */
		boolean getPlayerHandle = false;
		// Linear scan for the first 0 entry; for example, with slots {1, 0, 0} this player takes
		// index 1 and marks it 1.
		for (int i = 0; i < PlayerConstants.PlaybackFlags.cacheRange.length; i++) {
			if (PlayerConstants.PlaybackFlags.cacheRange[i] == 0) {
				PlayerConstants.PlaybackFlags.cacheRange[i] = 1;
				playerHandle = i;
				getPlayerHandle = true;
				break;
			}
		}
		// With every slot taken, the player is not registered, playerHandle keeps its default 0,
		// and the static support flag is turned off for every caller.
		if (!getPlayerHandle) {
			isSupportSohuPlayer = false;
			return;
		}

		DebugLog.v(TAG, "call new(), State:" + State + ", playerhandle = " + playerHandle);

		PlayerManager2.getInstance().addPlayer(this);

		// Does nothing after the first load, because loadSo sets PlaybackFlags.isBuffering true
		// once it has run.
		loadSo();
		if (isSupportSohuPlayer) {
			DebugLog.v(TAG, SohuMediaPlayer.getBuildVersion());
		}
		// set lib path
		if (isSupportSohuPlayer && LibConfig.getLibPath() != null
				&& LibConfig.getLibPath().length() > 0) {
			// Sent only when the library is supported and a nonempty lib path is configured.
			SohuMediaPlayer.setAppLibPath(playerHandle, LibConfig.getLibPath());
		}
	}

	public int GetPlayerHander() {
		return playerHandle;
	}

	public int GetCurrentSpeed() {
		return GetDownloadSpeed(playerHandle);
	}

	/**
	 * Hands a delayed seek from the Timer thread to the player's handler thread. The player is
	 * held weakly, and nothing happens if it has been collected.
	 */
	private static class SeekTask extends TimerTask {
		private WeakReference<SohuMediaPlayer> playerRef;
		private int position;

		public SeekTask(SohuMediaPlayer player, int position) {
			this.playerRef = new WeakReference<SohuMediaPlayer>(player);
			this.position = position;
		}

		@Override
		public void run() {
			final SohuMediaPlayer player = playerRef.get();
			if (player != null) {
				player.myHandler.post(new Runnable() {
					@Override
					public void run() {
						player.doSeek(position);
					}
				});
			}
		}
	}

	/**
	 * Stores the load outcome in PlaybackFlags.isSeeking: true on success, false on a link error
	 * or any other exception.
	 */
	private static void loadP2PSo(String libname) {
		try {
			System.loadLibrary(libname);
			PlayerConstants.PlaybackFlags.isSeeking = true;
		} catch (UnsatisfiedLinkError e) {
			DebugLog.i(TAG, "UnsatisfiedLinkError " + "e.toString():"	+ e.toString());
			DebugLog.i(TAG, "UnsatisfiedLinkError " + "e.getMessage():"	+ e.getMessage());
			PlayerConstants.PlaybackFlags.isSeeking = false;
		} catch (Exception e) {
			DebugLog.i(TAG, "Exception:" + e.toString());
			PlayerConstants.PlaybackFlags.isSeeking = false;
		}
	}

	/**
	 * Returns true only when loading succeeds; a link error or other exception is logged and turns
	 * into false instead of being thrown.
	 */
	private static boolean loadLib(String srcPath, String srcPrefix,
			String srcName, String srcSuffix) {
		boolean isOk = false;
		try {
			// An empty path means the system search path is used with only srcName, and prefix and
			// suffix are ignored.
			if (TextUtils.isEmpty(srcPath)) {
				System.loadLibrary(srcName);
			} else {
				String path;
				// Adds a separator only when one is missing; for example "dir", "lib",
				// "tea_codecs", "_x" gives "dir/libtea_codecs_x.so", and "dir/" gives the same
				// result.
				if(srcPath.endsWith(File.separator))
			    {
			    	path = srcPath + srcPrefix	+ srcName + srcSuffix + ".so";
			    }else{
			        path = srcPath + File.separator + srcPrefix	+ srcName + srcSuffix
							+ ".so";
			    }
				System.load(path);
			}
			isOk = true;
		} catch (UnsatisfiedLinkError e) {
			DebugLog.i(TAG, "UnsatisfiedLinkError:" + e.toString());
			isOk = false;
		} catch (Exception e) {
			DebugLog.i(TAG, "Exception:" + e.toString());
			isOk = false;
		}
		return isOk;
	}

	/**
	 * Synchronized and guarded by PlaybackFlags.isBuffering, so the load runs once per process
	 * even when called from many threads; later calls return at once and leave isSupportSohuPlayer
	 * as it is.
	 */
	public synchronized static void loadSo() {
		if (PlayerConstants.PlaybackFlags.isBuffering == false) {
			SoResDecoder.getInstance().awaitDecodeResult();
			// On x86 only the codec library is loaded, and the P2P flag keeps whatever value it
			// had.
			if (LibConfig.isX86Platform()) {
				isSupportSohuPlayer = loadLib(LibConfig.getLibPath(),
						LibConfig.getLibPrefix(), "tea_codecs",
						LibConfig.getLibSuffix());
			} else {
				CpuInfo cpuInfo = CpuInfo.getInstance();

				// On ARM both libraries need an ARMv8 CPU, or an ARMv6 CPU with NEON; any other
				// CPU marks the player unsupported without trying to load.
				if (cpuInfo.isARMv8() || (cpuInfo.isARMv6() && cpuInfo.isSupportNEON())) {
					DebugLog.i(TAG, "cpuInfo.isARMv8()" + cpuInfo.isARMv8());
					DebugLog.i(TAG, "cpuInfo.isARMv6()" + cpuInfo.isARMv6());
					
					DebugLog.i(TAG, "isNEON==true");
					DebugLog.i(TAG, "loading SHP2PSystem");
					// The P2P library result goes into PlaybackFlags.isSeeking, and the codec
					// library result alone decides isSupportSohuPlayer.
					PlayerConstants.PlaybackFlags.isSeeking = loadLib(LibConfig.getP2PLibPath(),
							LibConfig.getLibPrefix(), "SHP2PSystem",LibConfig.getLibSuffix());
					DebugLog.i(TAG, "loading tea_codecs");
					isSupportSohuPlayer = loadLib(LibConfig.getLibPath(),
							LibConfig.getLibPrefix(), "tea_codecs",LibConfig.getLibSuffix());
				} else {
					DebugLog.i(TAG, "isNEON==false");
					isSupportSohuPlayer = false;
					DebugLog.i(TAG, "isarmv6==false");
				}
			}
			DebugLog.i(TAG, "load so end");
			DebugLog.i(TAG, "isSupportSohuPlayer:" + isSupportSohuPlayer);

			// The native context is set only after the codec library loaded, since setContext is
			// itself a native method.
			if (isSupportSohuPlayer) {
				SohuMediaPlayer.setContext(PlayerManager2.getInstance()
						.getContext());
			}

			// Set even when loading failed, so a failed load is not retried.
			PlayerConstants.PlaybackFlags.isBuffering = true;
		}		
	}

	/**
	 * Runs each queued event on the handler thread, updates State, and calls the listeners; it
	 * returns false for every message, including unknown codes, which are ignored.
	 */
	@Override
	public boolean handleMessage(Message msg) {

		DebugLog.v(TAG, "myhandler:" + msg.what + ", State:" + State);
		switch (msg.what) {
		case 6: { // play position update
			int delta = msg.arg1;
			// Position updates are dropped while a seek is requested (4) or seeking or buffering
			// (5), so a stale position cannot overwrite the seek target held in mCurrentPos.
			if (State != 5 && State != 4) {
				DebugLog.v(TAG, "update pos =" + delta);
				mCurrentPos = delta;
				if (mListener != null) {
					mListener.onUpdatePlayPosition(delta);
				}
				// The duration is fetched lazily: while mDuration is 0, each update asks the
				// native side again and reports the first nonzero value once.
				if (mDuration == 0) {
					mDuration = GetMovieDuration(playerHandle);
					if (mDuration != 0 && mListener != null) {
						mListener.onUpdateDuration(mDuration);
					}
				}
			}
			break;
		}
		case 3: // buffering update
			if (mListener != null) {
				mListener.onBufferingUpdate(msg.arg1, GetCurrentSpeed());
				DebugLog.v(TAG, "GetCurrentSpeed: " + GetCurrentSpeed());
				// Only a positive buffering percent on a P2P online stream lowers semp, and never
				// below 0.
				if (is_p2p_online && msg.arg1 > 0 && semp > 0) {
					semp--;
				}
			}
			break;
		case 1: // buffering start

			// Ignored before opening (State 0 or 1) and after close (11 or more), so late events
			// cannot bring a closed player back to State 5.
			if (State >= 11 || State <= 1) {
				DebugLog.v(TAG, "TEA_PLAYER_MSG.TEA_MSG_CURRENT_PLAYER_TYPE, State is " + State);
				break;
			}

			State = 5;
			if (mListener != null) {
				mListener.onBufferingStart();
			}
			break;
		// Only player types 1, 2 and 8 are handled; for other types the surface is neither
		// attached nor started here.
		case 4: { // opened, attach the surface and start the movie
			if (mCurrentPlayerType == 2
					|| mCurrentPlayerType == 1
					|| mCurrentPlayerType == 8) {

				// Info and rotation are read only for streams that are not rtmp or offline;
				// rotation is applied only when GL rendering built a renderer.
				if (!is_rtmp) {
					GetMovieInfo();

					if (mRenderThread != null) {
						mRender.setRotation(GetMovieRotate(playerHandle));
					}
				}
				
				State = 3;

				if (mListener != null) {
					if (mDuration != 0) {
						mListener.onUpdateDuration(mDuration);
					}
					
				}

				if (mListener != null) {
					mListener.onVideoSizeChanged(
							GetMovieWidth(playerHandle),
							GetMovieHeight(playerHandle));
				}
				// In normal mode a surface is attached before StartMovie; in background mode the
				// native side gets the mode ordinal instead and the renderer stops drawing.
				if (mBackPlayType == BACK_PLAY.NONE) {
					if (mRenderThread == null) {
						// Without GL the native player draws directly on the view's Surface: the
						// SurfaceHolder's when one exists, otherwise the Surface built from the
						// TextureView.
						Surface surface = mSurfaceHolder != null ? mSurfaceHolder
								.getSurface() : mSurface;

						SetSurfaceView(playerHandle, surface, -1, null);
					} else {
						Surface surface;
						// With GL, a hardware surface owned by the renderer is used when the
						// renderer has one; otherwise the view surface is handed over together
						// with the renderer.
						if (mEnableGLRender && mRender != null
								&& mRender.isHardwareSurface()) {
							surface = mRender.getSurface();
						} else {
							surface = mSurfaceHolder != null ? mSurfaceHolder
									.getSurface() : mSurface;
						}
						// render type: 1 without GLES 2.0, 2 with it
						int type;
						if (mRenderThread == null
								|| !mRenderThread.enableGLES20()) {
							type = 1;
						} else {
							type = 2;
						}
						SetSurfaceView(playerHandle, surface, type, mRender);
						mRender.setRenderEnabled(true);
					}

					isSetSurfaceView = true;
				} else {
					_setBackgroundPlay(playerHandle, mBackPlayType.ordinal());
					if (mRenderThread != null) {
						mRender.setRenderEnabled(false);
					}
				}
				// Started last, after the surface or background mode is in place.
				StartMovie(playerHandle);
			}
			break;
		}
		// moveView and onPrepared are called only when a listener is set; State moves to 7, which
		// play() accepts.
		case 7: { // TEA_MSG_WILL_PLAY
			DebugLog.v(TAG, "TEA_PLAYER_MSG.TEA_MSG_WILL_PLAY, mListener: " + mListener);
			DebugLog.v(TAG, "SurfaceCircle Handler TEA_MSG_WILL_PLAY");
			GetMovieInfo();

			State = 7;

			if (mListener != null) {
				PlayerManager2.getInstance().moveView(this);
				mListener.onPrepared();
			}
			DebugLog.v(TAG, "SurfaceCircle Handler TEA_MSG_WILL_PLAY end");
		}
			break;
		case 202: { // TEA_MSG_RENDER_FIRST_FRAME
			DebugLog.v(TAG, "TEA_MSG_RENDER_FIRST_FRAME msg.arg1:" + msg.arg1);
			if (mListener != null) {
				DebugLog.v(TAG, "startTime "
						+ (System.currentTimeMillis() - mStartTime));
				mListener.onFirstFrame(msg.arg1);
			}
		}
			break;
		// Tears down and rebuilds the native player, continuing from the saved position.
		case 24: { // TEA_MSG_REOPEN
			DebugLog.v(TAG, "TEA_MSG_REOPEN");
			reopen();
		}
			break;
		// Handles the native choice of player type: sets the holder type, reports a decoder
		// change, builds GL, then makes sure the display surface exists before SurfaceViewReady.
		case 15: { // TEA_MSG_CURRENT_PLAYER_TYPE
			if (State >= 11 || State <= 1) {
				DebugLog.v(TAG, "TEA_PLAYER_MSG.TEA_MSG_CURRENT_PLAYER_TYPE, State is " + State);
				break;
			}
			
			DebugLog.v(TAG, "TEA_MSG_CURRENT_PLAYER_TYPE, new type is" + msg.arg1);

			OnSetSurfaceType(msg.arg1);

			// A change is reported only when a type was already known and differs; type 8 is
			// reported as 0 (not hard), every other type as 1. For example, a switch from 1 to 8
			// calls onDecodeTypeChange(0).
			if (mCurrentPlayerType != 0 && mCurrentPlayerType != msg.arg1) {
				boolean isHard = true;
				if (msg.arg1 == 8) {
					isHard = false;
				}
				if (mListener != null) {
					mListener.onDecodeTypeChange(isHard ? 1 : 0);
				}
			}
			SohuMediaPlayer.mCurrentPlayerType = msg.arg1;

			// Must run before the view steps below, because they call into mRenderThread and
			// m360Director, which prepareGL creates.
			prepareGL();

			// The callback is added before any visibility change, so the framework's
			// surfaceCreated call for a newly shown view reaches it.
			if (mSurfaceView != null) {
				mSurfaceHolder.addCallback(mSurfaceCallback);
				// An invisible view gets its surface created through the callback once shown; a
				// visible view with a valid surface gets no new callback, so the created and
				// changed steps are run here by hand.
				if (mSurfaceView.getVisibility() != View.VISIBLE) {
					DebugLog.v(TAG, "TextureView INVISIBLE");
					mSurfaceView.setVisibility(View.VISIBLE);
				} else {
					int viewWidth;
					int viewHeight;
					if (mSurfaceView.getHolder().getSurface().isValid()) {
						mSurfaceHolder = mSurfaceView.getHolder();
						mSurface = mSurfaceHolder.getSurface();
						if (mRenderThread != null) {
							mRenderThread.surfaceCreated();
						}
						SurfaceCreated(playerHandle);
						if (mDisplayCallback != null) {
							mDisplayCallback.surfaceCreated(mSurfaceHolder);
						}
						mSurfaceHolder.setSizeFromLayout();
						viewWidth = mSurfaceView.getWidth();
						viewHeight = mSurfaceView.getHeight();
						if (is_360_vr && mEnableGLRender) {
							if (m360Director != null) {
								m360Director.updateProjection(viewWidth, viewHeight);
							}
						}
						if (mRenderThread != null) {
							mRenderThread.surfaceChanged(
									mSurfaceView.getWidth(),
									mSurfaceView.getHeight());
						}
						if (mDisplayCallback != null) {
							mDisplayCallback.surfaceChanged(mSurfaceHolder, 0,
									viewWidth, viewHeight);
						}
					}
				}
			} else if (mTextureView != null) {

				// Same split as for SurfaceView: an available texture is wired here directly, and
				// a hidden view is made visible so that the listener runs later.
				mTextureView.setSurfaceTextureListener(mTextureCallback);
				if (mTextureView.getVisibility() == View.VISIBLE) {
					DebugLog.v(TAG, "TextureView VISIBLE");
					if (mTextureView.isAvailable()) {
						DebugLog.v(TAG, "TextureView isAvailable");
						mSurfaceTexture = mTextureView.getSurfaceTexture();
						// This Surface is made here from the TextureView's texture; release frees
						// it when it drops the TextureView.
						mSurface = new Surface(mSurfaceTexture);
						if (mRenderThread != null) {
							mRenderThread.surfaceCreated();
						}
						SurfaceCreated(playerHandle);
						int viewWidth;
						int viewHeight;
						if (mDisplayCallback != null) {
							mDisplayCallback.textureCreated(mSurfaceTexture);
						}
						viewWidth = mTextureView.getWidth();
						viewHeight = mTextureView.getHeight();

						if (is_360_vr && mEnableGLRender) {
							if (m360Director != null) {
								m360Director.updateProjection(viewWidth, viewHeight);
							}
						}

						// No null check is needed: prepareGL always creates mRenderThread when
						// mEnableGLRender is true.
						if (mEnableGLRender) {
							mRenderThread.surfaceChanged(viewWidth, viewHeight);
						}
						// Skipped once OnSurfaceViewReady has set mIgnoreSurfaceCreated, so the
						// display callback does not get a second size change.
						if (mDisplayCallback != null && !mIgnoreSurfaceCreated) {
							mDisplayCallback.textureChanged(mSurfaceTexture,
									viewWidth, viewHeight);
						}
					}
				} else {
					mTextureView.setVisibility(View.VISIBLE);
				}
			}

			SurfaceViewReady(playerHandle);
			// Player type 4 gets the SurfaceView passed to SplendidPlayer after the native ready
			// call.
			if (mCurrentPlayerType == 4) {
				if (mSurfaceView != null) {
					SplendidPlayer.Uim_Set_Player_Surface(mSurfaceView);
				}
			}
		}
			break;
		// Pending buffering updates (message 3) are dropped before SurfaceChangeEnd, so no
		// progress from before the surface change is delivered after it.
		case 14: { // TEA_MSG_SURFACE_CHANGE
			if (State >= 11 || State <= 1) {
				DebugLog.v(TAG, "TEA_PLAYER_MSG.TEA_MSG_SURFACE_CHANGE, State is " + State);
				break;
			}
			DebugLog.v(TAG, "TEA_MSG_SURFACE_CHANGE, new type is" + msg.arg1);
			myHandler.removeMessages(3);
			DebugLog.v(TAG, "before SurfaceChangeEnd");
			DebugLog.v(TAG, "SurfaceCircle JNI SurfaceChangeEnd");
			SurfaceChangeEnd(playerHandle);
			DebugLog.v(TAG, "after SurfaceChangeEnd");
		}
			break;
		// For arg1 0 the SurfaceHolder is resized to the new stream's video size; arg1 1 only
		// refreshes the movie info.
		case 32: { // TEA_MSG_NEW_STREAM_COME
			DebugLog.v(TAG, "TEA_PLAYER_MSG.TEA_MSG_NEW_STREAM_COME, type(v:0 a:1):  " + msg.arg1);
			DebugLog.v(TAG, "SurfaceCircle Handler TEA_MSG_NEW_STREAM_COME");
			if (mCurrentPlayerType == 2
					|| mCurrentPlayerType == 1
					|| mCurrentPlayerType == 8) {
				GetMovieInfo();
				if (msg.arg1 == 0 && mSurfaceHolder != null) {
					DebugLog.v(TAG, "SurfaceCircle SurfaceHolder setFixedSize" + " "
									+ mVideoHeight + "x" + mVideoHeight);
					mSurfaceHolder.setFixedSize(mVideoWidth, mVideoHeight);
				}
			}
			DebugLog.v(TAG, "SurfaceCircle Handler TEA_MSG_NEW_STREAM_COME end");
		}
			break;
		// Completion counts only while playing (State 8). If the last position is more than 5 s
		// before the end, an error is reported instead; for example, position 50000 and duration
		// 60000 give 55000 < 60000, so 10088 is sent rather than onComplete.
		case 13: { // play completion

			if (State != 8) {
				break;
			}

			State = 9;

			if (mListener != null) {
				if (mCurrentPos + 5 * 1000 < mDuration) {
					mListener.onErrorReport(10088, 0);

				} else {
					mListener.onComplete();
				}
			}
		}
			break;
		case 17: // live media hardware jump
			if (!is_rtmp) {
				DebugLog.v(TAG, "TEA_PLAYER_LIVE_MEDIA_HW_JUMP");
				reopen();
				break;
			}
			// an rtmp stream is reported like a player error below
		case 5: // player error

			// A failure while opening (State 2) first moves to 3, and with a listener set State
			// then ends at 10; code 265 is reported as 10087 and all other codes as 10088.
			if (State == 2) {
				State = 3;
			}

			if (mListener != null) {
				State = 10;

				if (msg.arg1 == 265) {
					mListener.onErrorReport(10087, 0);
				} else {
					mListener.onErrorReport(10088, 0);
				}
			}
			break;
		// Failure to open a local file: code 264 is reported as 10089 and any other code as 10087,
		// with the same State handling as a player error.
		case 18: // TEA_MSG_OPEN_LOCAL_FAILED
			
			if (State == 2) {
				State = 3;
			}

			if (mListener != null) {
				State = 10;

				DebugLog.v(TAG, "TEA_PLAYER_MSG.TEA_MSG_OPEN_LOCAL_FAILED, msg.arg1: " + msg.arg1);
				if (msg.arg1 == 264) {
					mListener.onErrorReport(10089, 0);
				} else {
					mListener.onErrorReport(10087, 0);
				}
			}
			
			break;
		// Reported at most once per error state: after the first report State is 10, so repeat
		// notices are dropped.
		case 9: // TEA_MSG_NETWORK_NOTIFICATION
		    DebugLog.v(TAG, "TEA_MSG_NETWORK_NOTIFICATION, type is" + msg.arg1);
		    if(mListener !=null && State != 10)
		      {
		        State = 10;
		        mListener.onErrorReport(10088, 0);
		      }
		    break;
	    case 16: // TEA_MSG_QOS_ANALYSIS
		    
			    DebugLog.v(TAG, "TEA_MSG_QOS_ANALYSIS, msg.obj:" + (String)msg.obj);
			    if(mListener != null)
			      {
				mListener.onCatonAnalysis((String)msg.obj);
			      }

			break;  
	     // arg1 1 carries a new URL in obj; any other value is passed on as null.
	     case 100: // TEA_MSG_GET_DLNA_NEW_URL
		      if(mListener != null)
		        {
		           if(msg.arg1 ==1)
		             {
		                DebugLog.v(TAG,"TEA_MSG_GET_DLNA_NEW_URL. msg.obj:" + (String)msg.obj);
		                mListener.onDLNANewVideoUrl((String)msg.obj);
		             }
		           else
		             {
				mListener.onDLNANewVideoUrl(null);
		             }
		        }
		   break;
	     case 101: // cache notification
		      if (mCacheListener != null) {
		          mCacheListener.onSohuCache(msg.arg1, (String) msg.obj);
		      }
		      break;
	     // Re-enables screenRecordStart after the encoder reports it has finished.
	     case 300: // gif encode finished
	      {
		        int type = msg.arg1;
		      DebugLog.v(TAG, "gif encode end");
		        if (mListener != null){
		            mListener.onEncodeGifComplete(type);
		        }
		      gifFinish = true;
	      }
		      break;
		case 19: // TEA_MSG_REPORT_DECODER_STATUS
	             DebugLog.v(TAG, "TEA_MSG_REPORT_DECODER_STATUS msg.arg1:" 
		                            + msg.arg1 + " msg.obj:" + (String)msg.obj);
		      if(mListener != null)
		        {
		           mListener.onDecoderStatusReport(msg.arg1,(String) msg.obj);
		        }
		      break;
		case 200: // pcm data
			{
				if(mListener != null)
				{
					byte[] pcm = (byte[])msg.obj;
					mListener.onRecvAudioData(pcm);
				}
			}
			break;
		case 201: // key error
			{
				if (mListener != null) {
					mListener.onErrorReport(10090, 0);
				}
			}
			break;
		// arg1 1 also marks that the view-ready step should be called before the native handler is
		// run on this thread.
		case 31: // TEA_MSG_ON_MAIN_THREAD_CALL_METHOD
			{
				DebugLog.v(TAG, "TEA_MSG_ON_MAIN_THREAD_CALL_METHOD. msg.arg1:" + msg.arg1 );
				
				if (msg.arg1 ==  1) {
					 mShouldCallViewReady = true;
				}
				onMainThreadCallMethod(playerHandle, msg.arg1);
			}
			break;
		case 33: // network qos
			if (mOnNetQosListener != null) {
				mOnNetQosListener.onNetQos(msg.arg1, (String) msg.obj);
			}
			break;
		default:
			break;
		}
		// Returning false lets the Handler also run its own handleMessage, which does nothing
		// here.
		return false;
	}

	/**
	 * Order matters: close(true) saves the position into playerItem.startPos, release_inter frees
	 * the native player (allowed because close left State at 11), and init needs State 0 to build
	 * it again. setDataSource is not called again, and the bitrate field is reset to 0 so no
	 * further exit call is made on later joins.
	 */
	private void reopen() {
		DebugLog.v(TAG, "reopen.");
		this.close(true);
		release_inter();
		if(this.playerItem == null)
		{
			return;
		}
		this.init(mInitWidth, mInitHeight);
		playerItem.bitrate = 0;
		this.prepare(0);
	}

	/**
	 * Wraps the event in a Message and queues it so it runs on the handler thread in arrival
	 * order. Events are dropped while State is 0, except type 100, so a released player ignores
	 * playback events but still receives the DLNA URL.
	 */
	public void RecvMessage(int type, int param1, Object param2) {
		DebugLog.v(TAG, "RecvMessage myHandler:" + myHandler);
		DebugLog.v(TAG, "RecvMessage type:" + type);

		Message msg = Message.obtain();
		msg.what = type;
		msg.arg1 = param1;
		msg.obj = param2;

		if (myHandler != null && State != 0) {
			myHandler.sendMessage(msg);
		} else if (type == 100) {
			myHandler.sendMessage(msg);
		}

	}

	public void setPlayListener(PlayerListener listener) {
		this.mListener = listener;
	}

	/**
	 * Stores the view and sets its holder to RGBA_8888; the surface callback is attached only when
	 * message 15 arrives, so the display must be set before the player type is reported.
	 */
	@SuppressWarnings("deprecation")
	public boolean setDisplay(SurfaceView view) {

		DebugLog.v(TAG, "setDisplay SurfaceView " + view);

		if (view == null) {
			return false;
		} else {
			mSurfaceView = view;
			mSurfaceHolder = mSurfaceView.getHolder();
			mSurfaceHolder.setFormat(PixelFormat.RGBA_8888);
		}

		DebugLog.v(TAG, "setDisplay SurfaceView end");
		return true;
	}

	/**
	 * Only stores the view; the texture listener is attached when message 15 arrives.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public boolean setTextureDisplay(TextureView view) {

		DebugLog.v(TAG, "setDisplay TextureView " + view);

		if (view == null) {
			return false;
		} else {
			mTextureView = view;
		}
		return true;
	}

	/**
	 * Creates the native player only from State 0 and moves to State 1 on success; in any other
	 * State it returns false without changes.
	 */
	public boolean init(int width, int height) {

		boolean ret = false;

		DebugLog.v(TAG, "call init(), State:" + State + ", playerhandle = " + playerHandle);
		DebugLog.v(TAG, "call init(), prepareAsyncId:" + prepareAsyncId);

		if (State == 0) {
			int sdkVersion = Build.VERSION.SDK_INT;
			String devicemodel = Build.MODEL;

			mBackListValue = 0;

			DebugLog.v(TAG, "device info ----> " + "model: " + Build.MODEL
					+ " cpu abi: " + Build.CPU_ABI + " board: " + Build.BOARD
					+ " brand: " + Build.BRAND + " device: " + Build.DEVICE
					+ " id: " + Build.ID + " product: " + Build.PRODUCT);
			// One listed brand and model is marked with -1, which later forces the player type
			// chosen in setDataSource.
			if (Build.BRAND.contains("Lenovo") && Build.MODEL.contains("K910")) {
				DebugLog.v(TAG, "device : in back list");
				mBackListValue = -1;
			}

			DebugLog.v(TAG, "Set SDK version :" + sdkVersion);
			DebugLog.v(TAG, "Set device model :" + devicemodel);
			DebugLog.v(TAG, "Set width, height is " + "" + width + "," + height);

			/**
			 * make sure width is less than height
			 */
			if (width > height) {
				// Orders the pair so width is the smaller side; for example 1920 x 1080 becomes
				// width 1080, height 1920, and those values are saved for reopen.
				int tmp = width;
				width = height;
				height = tmp;
			}
			mInitWidth = width;
			mInitHeight = height;

			// Passes this object to the native create call together with the SDK level, device
			// model and sizes.
			ret = MoviePlayerCreate(playerHandle, this,
					sdkVersion/* SDK version */, Build.MODEL, /* device model */
					width, height);

			DebugLog.v(TAG, "call init(), MODEL:" + Build.MODEL);

			if (ret) {
				State = 1;
			}

			// semp is reset even when creation fails.
			semp = 0;
		} else {
			ret = false;
		}

		return ret;
	}

	/**
	 * Frees only the native player and the screen encoder's renderer, keeping the slot, views and
	 * listener, which reopen needs. It refuses in States 3 to 10, returns true with no action in
	 * State 0, and otherwise releases and sets State 0.
	 */
	private boolean release_inter(){
		DebugLog.v(TAG, "call release(), State:" + State);
		if(ScreenEncoder.glRenderer != null){
			ScreenEncoder.glRenderer.uninit();
			ScreenEncoder.glRenderer = null;
		}
		boolean ret = false;
		if (State == 0) {
			DebugLog.w(TAG, "No Need to call uninit()");
			ret = true;
		} else if (State >= 3 && State < 11) {
			DebugLog.e(TAG, "Need to call close() first");
			ret = false;
		} else {
			MoviePlayerRelease(playerHandle);
			State = 0;
			ret = true;
		}
		
		return ret;
	}

	/**
	 * Full teardown. It refuses in States 3 to 10, so stop() must come first, then frees the slot,
	 * restores the view, releases native state, drops queued messages, and detaches views and
	 * listeners before State goes back to 0.
	 */
	public boolean release() {

		long stime = System.currentTimeMillis();

		DebugLog.v(TAG, "call release(), State:" + State + ", playerhandle = " + playerHandle);
		if(ScreenEncoder.glRenderer != null){
			ScreenEncoder.glRenderer.uninit();
			ScreenEncoder.glRenderer = null;
		}
		
		if (State >= 3 && State < 11) {
			DebugLog.e(TAG, "Need to call close() first");
			return false;
		}

		// These run only after the check above, so a player in States 3 to 10 keeps its handle slot.
		free();
		PlayerManager2.getInstance().restoreView(this);

		if (State == 0) {
			DebugLog.w(TAG, "No Need to call uninit()");
			return true;
		}

		MoviePlayerRelease(playerHandle);

		// Clears every pending message and posted runnable, so no queued event reaches a listener
		// that is about to be nulled.
		if (myHandler != null) {
			myHandler.removeCallbacksAndMessages(null);
		}

		// The TextureView listener is removed and the Surface built from it is released; a
		// SurfaceView only has its holder callback removed, since its Surface belongs to the
		// holder.
		if (mTextureView != null) {
			DebugLog.e(TAG, "release TextureView");

			mTextureView.setSurfaceTextureListener(null);
			mSurfaceTexture = null;
			if (mSurface != null) {
				mSurface.release();
				mSurface = null;
			}
			mTextureView = null;
		}

		if (mSurfaceView != null) {
			DebugLog.e(TAG, "release SurfaceView");
			if (mSurfaceHolder != null) {
				mSurfaceHolder.removeCallback(mSurfaceCallback);
				mSurfaceHolder = null;
			}
			mSurfaceView = null;
		}
		mListener = null;
		playerItem = null;
		mDisplayCallback = null;
		State = 0;

		long etime = System.currentTimeMillis();
		DebugLog.v(TAG, "releaseTime " + (etime - stime));
		return true;
	}

	/**
	 * With GL on, builds a render thread and renderer once for whichever view is set, plus a 360
	 * controller for 360 content, then picks the mode by player type: type 8 uses a non-hardware
	 * surface with render mode 0, all other types a hardware surface with mode 1. With GL off it
	 * drops the render thread and 360 controller.
	 */
	private void prepareGL() {
		DebugLog.v(TAG, "SurfaceCircle prepareGL");
		if (mEnableGLRender) {
			if (mRenderThread == null) {
				if (mTextureView != null) {
					DebugLog.v(TAG, "new SohuRenderThread() for TextureView");
					mRenderThread = new RenderThread(mTextureView);
				} else {
					DebugLog.v(TAG, "new SohuRenderThread() for SurfaceView");
					mRenderThread = new RenderThread(mSurfaceView);
				}
				mRender = new ValsaRoRender();
				mRender.handle = playerHandle;
				mRender.setRenderListener(mRenderThread);
				mRenderThread.setRenderer(mRender);
				if (is_360_vr) {
					m360Director = new PanoramaController(is_sensor_op);
				}
			}
			if (mRenderThread != null) {
				if (mCurrentPlayerType != 8) {
					DebugLog.v(TAG, "SurfaceCircle Render enableHardwareSurface true");
					mRender.enableHardwareSurface(true);
					mRenderThread.setRenderMode(1);
				} else {
					DebugLog.v(TAG, "SurfaceCircle Render enableHardwareSurface false");
					mRender.enableHardwareSurface(false);
					mRenderThread.setRenderMode(0);
				}
			}
		} else {
			mRenderThread = null;
			m360Director = null;
		}
		DebugLog.v(TAG, "SurfaceCircle prepareGL end");
	}

	/**
	 * Opens the item only in State 2 (set by prepare or prepareAsync) or 11; any other State
	 * returns false without a native call.
	 */
	final boolean open(VideoItem item) {
		boolean ret = false;

		DebugLog.v(TAG, "call open(), url = " + item.path);
		DebugLog.v(TAG, "call open(), State = " + State);

		if (State != 2 && State != 11) {
			return false;
		}
		DebugLog.v(TAG, "call OpenMovie() ");

		// On the first retry, GL rendering is turned off when screen recording is not possible.
		if (item.retryCount == 1 && !getScreenRecordable()) {
			mEnableGLRender = false;
		}

		DebugLog.v(TAG, "call OpenMovie() \uff0citem.isStartServer:" + item.bitrate);

		ret = OpenMovie(playerHandle, item);
		return ret;
	}

	/**
	 * Blocks the caller until the prepareAsync thread ends; when the item's bitrate field is 1,
	 * WillExitClient is called first. playerItem must be set whenever the thread exists. If the
	 * wait is interrupted the thread reference is kept.
	 */
	private void joinPrepareThread() {
		if (this.prepareAsyncId != null) {
			try {
				DebugLog.v(TAG, "prepareAsyncId.join() start");
                if(playerItem.bitrate == 1)
              {    	
                  WillExitClient();
              }
				this.prepareAsyncId.join();
				DebugLog.v(TAG, "prepareAsyncId.join() end");
				this.prepareAsyncId = null;
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Stops and frees the current movie but keeps the native player, leaving State 11 so that
	 * prepareAsync or open can start again. With reopen true the surface callback stays attached
	 * and the position is kept for the next open.
	 */
	private boolean close(boolean reopen) {
		boolean ret = false;

		DebugLog.v(TAG, "call close(), State:" + State);

		// These per-playback flags are cleared even when the State check below makes close return
		// false.
		mIgnoreSurfaceDestory = false;
		mIgnoreSurfaceCreated = false;
		mShouldCallViewReady = false;
		is_p2p_online = false;
		is_360_vr = false;

		// Only States 2 to 10 are closed; before prepare or after an earlier close it returns
		// false.
		if (State < 2 || State >= 11) {
			return false;
		}

		// State 11 is set first, so events arriving during teardown are dropped by the checks in
		// messages 1, 14 and 15.
		State = 11;
		// Pending delayed seeks are cancelled before the native stop so none runs against a closed
		// movie.
		if (this.mTimerTask != null) {
			this.mTimerTask.cancel();
			this.mTimerTask = null;
		}
		if (mSeekTimer != null) {
			mSeekTimer.cancel();
			mSeekTimer.purge();
			mSeekTimer = null;
		}

		// Waiting first means the prepareAsync thread has finished before StopMovie is called.
		joinPrepareThread();

		StopMovie(playerHandle);

		// The render thread is stopped and waited for before ReleaseMovie, and the renderer is
		// reset only after it.
		if (mEnableGLRender) {
			if (mRenderThread != null) {
				mRenderThread.requestExitAndWait();
				mRenderThread = null;

				m360Director = null;
			}
		}

		ReleaseMovie(playerHandle);

		if (mRender != null) {
			mRender.reset();
			mRender = null;
		}

		ret = true;

		if (reopen == false) {
			if (mSurfaceHolder != null) {
				mSurfaceHolder.removeCallback(mSurfaceCallback);
			}
		} else {
			mPlayViewHasBeenDefered = true;
		}
		// In background play the player type is kept so setDataSource can reuse it on the next
		// item.
		if (mBackPlayType == BACK_PLAY.NONE) {
			mCurrentPlayerType = 0;
		}

		if (reopen == false) {
			mCurrentPos = 0;
		} else {
			// A nonzero last position becomes the item's start position; for example, a reopen at
			// 42000 ms resumes from 42000.
			if(mCurrentPos != 0){
				playerItem.startPos = mCurrentPos;
			}
			
		}

		// Drops any queued player error (message 5) raised by the teardown itself.
		if (myHandler != null) {
			myHandler.removeMessages(5);
		}

		return ret;
	}

	/**
	 * Resets the seek counter, then does a full close that also detaches the surface callback and
	 * clears the position.
	 */
	public boolean stop() {

		boolean ret = false;

		DebugLog.v(TAG, "call stop(), State:" + State + ", playerhandle = " + playerHandle);
		long stime = System.currentTimeMillis();

		semp = 0;
		ret = close(false);

		long etime = System.currentTimeMillis();
		DebugLog.v(TAG, "closeTime " + (etime - stime));
		return ret;
	}

	/**
	 * Runs on the caller's thread; SeekTask posts it to the handler thread. Seeks only in States 4
	 * to 9, moves to 5 so position updates pause until playback reports again, and counts the seek
	 * in semp.
	 */
	private boolean doSeek(int position) {

		DebugLog.v(TAG, "doSeek, State:" + State);
		if (State < 4 || State >= 10) {
			return false;
		}

		DebugLog.v(TAG, "in doSeek()");
		State = 5;

		mShouldCallViewReady = true;

		semp++;
		SeekMovie(playerHandle, position);
		return true;
	}

	/**
	 * Same checks as seekTo, but the seek runs at once on the calling thread with no delay and no
	 * clamping of position 0.
	 */
	public boolean seekSync(int msec) {

		if (msec < 0 || msec > mDuration) {
			DebugLog.v(TAG, "call seekTo() failed");
			return false;
		}

		DebugLog.v(TAG, "call seekTo(), msec = " + msec);

		// A target within 1 s of the end is treated as completion when a listener is set; for
		// example, duration 60000 and msec 59500 leave 500 < 1000, so onComplete is called and no
		// seek happens. Without a listener it seeks normally.
		if (mDuration - msec < 1000) {
			if (mListener != null) {
				State = 9;
				mListener.onComplete();
				return true;
			}
		}

		State = 4;
		mCurrentPos = msec;

		doSeek(msec);

		return true;
	}

	/**
	 * Debounced seek: the target is accepted from 0 to mDuration, and the native seek runs 200 ms
	 * later on the handler thread. A new call within that time cancels the pending one, so calls
	 * at 0 ms and 100 ms end in a single seek at about 300 ms.
	 */
	public boolean seekTo(int msec) {

		if (msec < 0 || msec > mDuration) {
			DebugLog.v(TAG, "call seekTo() failed");
			return false;
		}

		DebugLog.v(TAG, "call seekTo(), msec = " + msec);

		if (mDuration - msec < 1000) {
			if (mListener != null) {
				State = 9;
				mListener.onComplete();
				return true;
			}
		}

		State = 4;
		mCurrentPos = msec;
		// The stored position becomes at least 1 while the scheduled seek still uses msec; for
		// msec 0, mCurrentPos is 1 and the seek goes to 0.
		if (mCurrentPos <= 0) {
			mCurrentPos = 1;
		}

		// The Timer is created lazily and shared with the other instances; close cancels it and
		// sets it to null.
		if (mSeekTimer == null) {
			mSeekTimer = new Timer();
		}
		if (mTimerTask != null) {
			mTimerTask.cancel();
			mTimerTask = null;
		}

		// SeekTask holds this player through a weak reference, so a pending seek does not keep the
		// player alive.
		this.mTimerTask = new SeekTask(this, msec);
		mSeekTimer.schedule(mTimerTask, 200);
		return true;
	}

	/**
	 * Allowed only from paused (6) or ready (7); moves to playing (8).
	 */
	public boolean play() {

		DebugLog.v(TAG, "call play(), State:" + State + ", playerhandle = " + playerHandle);
		if (State != 6 && State != 7) {
			return false;
		}

		PlayMovie(playerHandle);
		State = 8;
		return true;
	}

	/**
	 * Allowed only while playing (8); moves to paused (6).
	 */
	public boolean pause() {

		DebugLog.v(TAG, "call pause(), State:" + State + ", playerhandle = " + playerHandle);
		if (State != 8) {
			return false;
		}

		PauseMovie(playerHandle);
		State = 6;
		return true;
	}

	public int getVideoWidth() {
		DebugLog.v(TAG, "call getVideoWidth() = " + mVideoWidth);
		return mVideoWidth;
	}

	public int getVideoHeight() {
		DebugLog.v(TAG, "call getVideoHeight() = " + mVideoHeight);
		return mVideoHeight;
	}

	public int getDuration() {
		DebugLog.v(TAG, "call getDuration() = " + mDuration);
		return mDuration;
	}

	public int getPlayPostion() {
		DebugLog.v(TAG, "call getPlayPostion() = " + mCurrentPos + ", State = "
				+ State);
		return mCurrentPos;
	}

	/**
	 * Asks the native side directly, unlike getPlayPostion, which returns the last value cached
	 * from message 6 or a seek.
	 */
	public int getCurrentPosition() {
		int ret = _getCurrentPosition(playerHandle);
		return ret;
	}

	public SurfaceView getDisplayView() {
		DebugLog.v(TAG, "call getDisplayView()");
		return mSurfaceView;
	}

	public TextureView getDisplayTextureView() {
		DebugLog.v(TAG, "call getDisplayTextureView()");
		return mTextureView;
	}

	/**
	 * Sets the holder's buffer type for the reported player type: types 2 and 4 use push buffers,
	 * type 8 normal, other types leave it as it is. Only SurfaceView displays have a holder.
	 */
	@SuppressWarnings("deprecation")
	private void OnSetSurfaceType(int playertype) {

		if (mSurfaceHolder == null) {
			return;
		}

		DebugLog.v(TAG, "SurfaceCircle OnSetSurfaceType");

		switch (playertype) {
		case 2:
			mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
			break;
		case 4:
			mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
			break;
		case 8:
			mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_NORMAL);
			break;
		default:
			break;
		}
		DebugLog.v(TAG, "SurfaceCircle OnSetSurfaceType end");

	}


	/**
	 * For player types 1, 2, 4 and 8 it applies the stored HTTP headers and user agent and sets
	 * the 360 model; for any other type the work is marked as deferred.
	 */
	private void OnSurfaceViewReady(){


		DebugLog.v(TAG, "OnSurfaceViewReady, current player type" + mCurrentPlayerType);
		DebugLog.v(TAG, "SurfaceCircle OnSurfaceViewReady");
		mIgnoreSurfaceCreated = true;

		if (mCurrentPlayerType != 1
				&& mCurrentPlayerType != 2
				&& mCurrentPlayerType != 4
				&& mCurrentPlayerType != 8) {
			mPlayViewHasBeenDefered = true;
		} else {

			DebugLog.v(TAG, "Not defered surface ready call");

			// The stored key strings are sent once and the count is cleared, so they go to the
			// native side only once; the user agent is sent again on every call.
			if (this.m_set_key_value_num != 0) {
				SetHttpKeyValue(this.playerHandle, m_set_key_value_num, m_private_key1,
						m_private_key2, m_private_key3);
				m_set_key_value_num = 0;
			}

			if (this.m_private_user_agent != null
					&& this.m_private_user_agent.length() != 0) {
				SetHttpUserAgent(this.playerHandle, m_private_user_agent);
			}
	
			mPlayViewHasBeenDefered = false;

			// m360Director exists here because prepareGL creates it whenever 360 content is played
			// with GL.
			if (is_360_vr && mEnableGLRender) {
				mRender.set360Model(true);

				mRender.setAngleXYZ(m360Director.getfinalMVPMatrix());
			}
		}

		DebugLog.v(TAG, "SurfaceCircle OnSurfaceViewReady end");

	}

	/**
	 * Hiding sets mIgnoreSurfaceDestory before the view is hidden; showing leaves that flag as it
	 * is.
	 */
	private void setDisplayViewVisible(boolean visible) {
		DebugLog.v(TAG, "setDisplayViewVisible, isVisible:" + visible);
		DebugLog.v(TAG, "SurfaceCircle setDisplayViewVisible, isVisible:" + visible);
		if (visible) {
			if (mSurfaceView != null) {
				mSurfaceView.setVisibility(View.VISIBLE);
			}
		} else {
			mIgnoreSurfaceDestory = true;
			if (mSurfaceView != null) {
				mSurfaceView.setVisibility(View.INVISIBLE);
			}
		}
		DebugLog.v(TAG, "SurfaceCircle setDisplayViewVisible, isVisible end");
	}

	/**
	 * Refreshes duration and video size from the native side; the getters return these cached
	 * values.
	 */
	private void GetMovieInfo() {
		mDuration = GetMovieDuration(playerHandle);
		mVideoWidth = GetMovieWidth(playerHandle);
		mVideoHeight = GetMovieHeight(playerHandle);
	}

	private void setP2PMediaFlag(boolean is_p2p) {

		DebugLog.v(TAG, "statisic:setP2PMediaFlag, is_p2p:" + is_p2p);

		if (is_p2p) {
			setP2PFlag(playerHandle, 1);
		} else {

			setP2PFlag(playerHandle, 0);
		}
	}

	public long GetBufferLength() {
		return GetBufferLength(playerHandle);
	}

	public int GetMovieBitrate() {
		return GetMovieBitrate(playerHandle);
	}

	public int GetVideoFrameRate() {
		return GetVideoFrameRate(playerHandle);
	}

	public int GetAudioBytesPerSecond() {

		return GetAudioBytesPerSecond(playerHandle);
	}

	public int GetVideoBytesPerSecond() {

		return GetVideoBytesPerSecond(playerHandle);
	}

	/**
	 * Returns the flag after loadSo, which only loads on its first run, so a value set by
	 * setSupportSohuPlayer stays in place.
	 */
	public static boolean isSupportSohuPlayer() {

		DebugLog.v(TAG, "call isSupportSohuPlayer() :" + isSupportSohuPlayer);

		loadSo();

		return isSupportSohuPlayer;
	}

	public String getVersion() {
		String ret = SoResDecoder.getInstance().getNativeVersion();
		DebugLog.v(TAG,"call getVersion() version: "+ret);
		return ret;
	}

	public String getSohuPlayerVersionCode(){
		String ret = SohuMediaPlayer.getSohuPlayerVersionInfo(playerHandle);
		DebugLog.v(TAG, "call getSohuPlayerVersionCode():" + ret);
		return ret;
	}

	public boolean isSupportedByHardware() {

		DebugLog.v(TAG, "call isSupportedByHardware()");
		return true;

	}

	public void setAppFilesPath(String path) {

		DebugLog.v(TAG, "call setAppFilesPath() = " + path);
		setAppFilePath(playerHandle, path);
	}

	public int getDecoderType() {
		return 0;
	}

	/**
	 * Sets up the item before prepare: stores it, starts the cache when asked, detects P2P, rtmp
	 * and 360 streams, sets GL rendering, and picks the native player type from item.height (0
	 * gives type 8, 1 gives type 0, anything else type 4).
	 */
	public void setDataSource(VideoItem item) {

		DebugLog.v(TAG, "call setDataSource(), State:" + State + ", playerhandle = " + playerHandle);
		DebugLog.v(TAG, "call setDataSource(), path:" + item.path + ", startPos:" + item.startPos + ", videoType:" + item.width );
		DebugLog.v(TAG, "call setDataSource(), item.isStartServer =" + item.bitrate);

		mUrl = item.path;
		mStartPos = item.startPos;

		// A preload item with duration 0 gets duration 1.
		if(item.duration == 0 && item.isPreload)
		{
			item.duration = 1;
		}

		if (item.format != null) {

			SetxxKey(playerHandle,item.format);
		}

		// The bitrate field doubles as a request flag: value 1 is replaced by setCacheSpace's
		// result, which joinPrepareThread later compares with 1.
		if (item.bitrate == 1) {
			item.bitrate = setCacheSpace(playerHandle, SohuMediaPlayerUtil.getCacheSize(), SohuMediaPlayerUtil.getCacheTime(), SohuMediaPlayerUtil.getRootPath());
		}

		playerItem = item;
		if (playerItem.path.contains("http://127.0.0.1:")
				&& playerItem.path.contains(".m4u8")) {
			is_p2p_online = true;
		} else {
			is_p2p_online = false;
		}
		setP2PMediaFlag(is_p2p_online);


		if (playerItem.path.contains("rtmp://")) {
			is_rtmp = true;
		} else {
			is_rtmp = false;
		}

		// Offline items take the rtmp handling as well, whatever their path.
		if (playerItem.isOffline) {
			is_rtmp = true;
		}

		// DRM items are played as 360 content with GL forced on; other items use GL from API 18
		// (JELLY_BEAN_MR2) up.
		if (playerItem.isDrm) {
			is_360_vr = true;
			mEnableGLRender = true;
		} else {
			is_360_vr = false;
			mEnableGLRender = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
		}

		// The listed device and background play both override the caller's item.height; in
		// background play the shared current player type is reused.
		if (mBackListValue == -1) {
			item.height = 0;
		}

		if (mBackPlayType != BACK_PLAY.NONE) {
			item.height = mCurrentPlayerType;
		}

		// Type 8 forces GL on for a TextureView display or for one listed model; otherwise GL
		// keeps the value chosen above.
		if(item.height == 0)
		{
			String device_model = Build.MODEL.toLowerCase();
            SelectPlayerType(playerHandle, 8);
			if (mTextureView != null){
				mEnableGLRender = true;
			} else {
				if (device_model.equals("coolpad8720q")) {
					mEnableGLRender = true;
				}
			}

		}
		else if(item.height == 1)
		{
			SelectPlayerType(playerHandle, 0);
		}
		else
		{
			SelectPlayerType(playerHandle, 4);
		}
	}

	/**
	 * Accepted only in State 1, after init and before prepare.
	 */
	public void setScreenRecordable(boolean enable) {
		if (State == 1) {
			mScreenRecordable = enable;
		}
	}

	/**
	 * True only when recording is allowed and GL rendering is on.
	 */
	public boolean getScreenRecordable() {
		return mScreenRecordable & mEnableGLRender;
	}

	/**
	 * Checks the arguments in order: empty root path gives -2, empty vid -3, empty name -4, no
	 * library -1. It also returns -1 if any registered player is in States 2 to 10; otherwise the
	 * native result is returned.
	 */
	public static int isLocalFilePerfect(int type, String root_path, String vid,
			String name) {

		if (TextUtils.isEmpty(root_path)) {
			DebugLog.e(TAG, "error: path (" + root_path + ") is empty ");
			return -2;
		}
		if (TextUtils.isEmpty(vid)) {
			DebugLog.e(TAG, "error: vid (" + vid + ") is empty ");
			return -3;
		}
		if (TextUtils.isEmpty(name)) {
			DebugLog.e(TAG, "error: site (" + root_path + ") is empty ");
			return -4;
		}
		if (!isSupportSohuPlayer()) {
			DebugLog.e(TAG, "isSupportSohuPlayer is false");
			return -1;
		}

		for (SohuMediaPlayer player : PlayerManager2.getInstance().getPlayerList()) {
			int playerStatus = player.getPlayerState();
			if (playerStatus > 1 && playerStatus < 11) {
				DebugLog.e(TAG,"error: This method must be called before each player is prepare and after each player has stopped.");
				return -1;
			}

		}

		int ret = SohuMediaPlayer.IsLocalFilePerfect(type, root_path, vid, name);
		DebugLog.v(TAG, "isLocalFilePerfect ( deftype:" + type + " path:"+root_path+" vid:"+vid + " site:"+name+")  ret: " +ret);
		return ret;
	}

	/**
	 * Same checks and player State rule as isLocalFilePerfect, but failures only log and return.
	 */
	public static void ClearInvalidCacheFile(String root_path, String cache_vid, String name, int type) {

		if (TextUtils.isEmpty(root_path)) {
			DebugLog.e(TAG, "error: root_path (" + root_path + ") is empty ");
			return;
		}

		if (TextUtils.isEmpty(cache_vid)) {
			DebugLog.e(TAG, "error: vid (" + cache_vid + ") is empty ");
			return ;
		}

		if (TextUtils.isEmpty(name)) {
			DebugLog.e(TAG, "error: site (" + name + ") is empty ");
			return ;
		}

		if (!isSupportSohuPlayer()) {
			DebugLog.e(TAG, "isSupportSohuPlayer is false");
			return ;
		}

		for (SohuMediaPlayer player : PlayerManager2.getInstance().getPlayerList()) {
			int playerStatus = player.getPlayerState();
			if (playerStatus > 1 && playerStatus < 11) {
				DebugLog .e(TAG,"error: This method must be called before each player is prepare and after each player has stopped.");
				return ;
			}

		}

		DebugLog.v(TAG, "ClearInvalidCacheFile root_path:" + root_path + " vid:" + cache_vid + " site:" + name + " deftype:" + type);
		clearInvalidFiles(root_path, cache_vid, name, type);
	}

	/**
	 * Two listed hardware or model names always return false. Otherwise the accepted codec ids
	 * grow with API level: from P, 263, 261 and 265; from N, 263 and 261; from LOLLIPOP, only 263;
	 * below that, none.
	 */
	public static boolean isSupportH265(int codecId){

		DebugLog.v(TAG,"isSupportH265 videoLevel "+codecId);
		if ("Spreadtrum SC9853".equals(CpuInfo.getInstance().getHardware())) {
			return false ;
		}

		if ("Redmi 6A".equals(Build.MODEL)) {
			return false;
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			if (codecId == 263 || codecId == 261 || codecId == 265)
			{
				return true ;
			}
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			if (codecId == 263 || codecId == 261 )
			{
				return true ;
			}
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			
			if (codecId == 263 )
			{
				
					return true ;
				
			}
		}

		
		return false ;
	}

	// hardware screenshot
	public boolean isSupportScreen() {
		// Screenshots need the GL render path, so support follows mEnableGLRender.
		return mEnableGLRender;
	}

	protected int screenShot(int width, int height, ByteBuffer buf) {
		return SohuScreenShot(width, height, buf);
	}

	public void SohuGLReadPixel(int x, int y, int width, int height,
			int pixelFormat, int pixelType, int pixelBuf) {
		glReadPixelsNull(x, y, width, height, pixelFormat, pixelType, pixelBuf);
	}

	/**
	 * Needs GL rendering and no encode in progress. Once a recording starts, gifFinish becomes
	 * true again only on message 300. Type 8 records natively with screen_type 1; type 1 records
	 * with screen_type 0 and also through the renderer. Any other type returns -1 and sets
	 * gifFinish back to true.
	 */
	public int screenRecordStart(String root, String cache_id, int width, int height, int bitrate) {
		if (!mEnableGLRender) {
			return -1;
		}
		if(gifFinish == false){
			return -1;
		}
		gifFinish = false;
		int ret = -1;
		DebugLog.v("ScreenEncode", "gif encode start CurrentPlayerType: "+ mCurrentPlayerType);
		if(mCurrentPlayerType == 8) {
			ret = SohuScreenRecordStart(root, cache_id, playerHandle, width, height, bitrate, 1);
		} else if(mCurrentPlayerType == 1) {
			ret = SohuScreenRecordStart(root, cache_id, playerHandle, width, height, bitrate, 0);
			mRender.starScreenRecord(this, width, height, bitrate);
		} else {
			gifFinish = true;
		}
		return ret;
	}

	/**
	 * Player type 1 stops through the renderer, matching how screenRecordStart began it; other
	 * types stop natively. It returns 0 whether or not a recording was running.
	 */
	public int screenRecordStop() {
		if (!mEnableGLRender) {
			return -1;
		}

		if(mCurrentPlayerType == 1) {
			mRender.stopScreenRecord(playerHandle);
		} else {
			SohuScreenRecordStop(playerHandle);
		}
		return 0;
	}

	protected void SRStop(int handle) {
		SohuScreenRecordStop(handle);
	}

	public void onRGBData(int type, int width, int height, ByteBuffer rgb) {
		onScreenRGB(type, width, height, rgb);
	}

	/**
	 * mRender must exist, which holds once prepareGL has run with GL on.
	 */
	public void SohuCutScreen() {
		if(mEnableGLRender) {
			mRender.setScreenShot();
		}
	}

	/**
	 * Synchronous open on the caller's thread; State becomes 2 whatever it was before, so open's
	 * check passes. The start argument is only logged, and the start point comes from
	 * playerItem.startPos.
	 */
	public boolean prepare(int start) {

		boolean ret = false;

		DebugLog.v(TAG, "call prepare(), State:" + State + ", playerhandle = " + playerHandle);
		DebugLog.v(TAG, "call prepare() fromsec = " + start);
		State = 2;
		ret = open(playerItem);

		return ret;
	}

	/**
	 * Starts the open on a named thread from State 1 or 11 and moves to State 2; returns false if
	 * a previous thread has not been joined yet or the State is wrong.
	 */
	public boolean prepareAsync(int start) {

		DebugLog.v(TAG, "call prepareAsync(), State:" + State + ", playerhandle = " + playerHandle);
		DebugLog.v(TAG, "call prepareAsync() prepareAsyncId:" + prepareAsyncId);

		if (this.prepareAsyncId == null) {
			DebugLog.v(TAG, "call prepareAsync(), useCacheServer, State = "+ State);

			if (State != 1 && State != 11) {
				DebugLog.v(TAG, "call prepareAsync(), useCacheServer, State failed.");
				return false;
			}

			Thread openThread = new OpenMediaThread2(this);
			this.prepareAsyncId = openThread;
			if (this.prepareAsyncId != null) {
				State = 2;
				
				this.prepareAsyncId.setName("prepare_async_open");
				this.prepareAsyncId.start();
				return true;
			}else{
				DebugLog.v(TAG, "call prepareAsync(), useCacheServer, new Thread failed.");
			}

		}
		return false;
	}

	/**
	 * Returns -1 without a native call when the libraries did not load.
	 */
	public static int createDRMEnvironment(int type, String key) {

		if (!SohuMediaPlayer.isSupportSohuPlayer()) {
			DebugLog.e(TAG, "isSupportSohuPlayer is false");
			return -1;
		}

		int ret = -1;
		DebugLog.i(TAG, "call createDRMEnv before\n");
		ret = SohuMediaPlayer.createDRMEnv(type, key);
		DebugLog.i(TAG, "call craeteDRMEnv after ,ret = " + ret);
		return ret;
	}

	/**
	 * Delegates to the three-argument overload with type 0, which stores its result in the shared
	 * m_offline_URL.
	 */
	public static String getOfflineVideoUrl(String input_url) {

		if (!SohuMediaPlayer.isSupportSohuPlayer()) {
			DebugLog.e(TAG, "isSupportSohuPlayer is false");
			return null;
		}
		SohuMediaPlayer.m_offline_URL = SohuMediaPlayer.getOfflineVideoUrl(
				input_url, 0, "");
		return m_offline_URL;
	}

	public static String getOfflineVideoUrl(String input_url, int input_type,
			String uid) {
		if (!SohuMediaPlayer.isSupportSohuPlayer()) {
			DebugLog.e(TAG, "isSupportSohuPlayer is false");
			return null;
		}
		// Cleared first, so a failed native call does not leave the previous URL.
		m_offline_URL = null;
		DebugLog.i(TAG, "call getOfflineVideoUrl before\n");
		m_offline_URL = SohuMediaPlayer.getOfflineDRMUrl(input_url, input_type, uid);
		DebugLog.i(TAG, "call getOfflineVideoUrl after:" + m_offline_URL);
		return m_offline_URL;
	}

	public static int destroyDRMEnvironment() {

		if (!SohuMediaPlayer.isSupportSohuPlayer()) {
			DebugLog.e(TAG, "isSupportSohuPlayer is false");
			return -1;
		}
		int ret = -1;
		DebugLog.i(TAG, "call destroyDRMEnv before\n");
		ret = SohuMediaPlayer.destroyDRMEnv();
		DebugLog.i(TAG, "call destroyDRMEnv after,ret = " + ret);

		return ret;
	}

	/**
	 * Overrides the shared support flag for every instance and every static helper that checks it.
	 */
	public void setSupportSohuPlayer(boolean bSupport) {
		DebugLog.v(TAG, "call setSupportSohuPlayer() value = " + bSupport);
		SohuMediaPlayer.isSupportSohuPlayer = bSupport;
	}

	public int getDLLVersion() {
		DebugLog.v(TAG, "call getDLLVersion()");
		return 1;
	}


	public void setUserDecodeType(int type) {
		if (type != 0 && type != 1) {
			mUserDecodeType = UserNotSetDecodeType;
		} else {
			mUserDecodeType = type;
		}
	}

	public void setDisplayCallback(SurfaceCallback cb) {
		mDisplayCallback = cb;
	}

	public boolean isPlaying() {
		return (this.State == 8);
	}

	public boolean addPreloadVideoItems(VideoItem[] video) {
		return addPreloadVideoItemsNative(this.playerHandle, video);
	}

	/**
	 * Stores up to three headers as "key: value", for example "A" and "b" give "A: b". A fourth
	 * call returns -1, and a null key or value returns -1 without using a slot. They are sent in
	 * OnSurfaceViewReady.
	 */
	public int SetHttpPrivKeyValue(String key, String key_value) {

		if (m_set_key_value_num >= 3) {
			return -1;
		}
		int ret = -1;
		if (key != null && key_value != null) {

			if (m_set_key_value_num == 0) {
				m_private_key1 = key + ": " + key_value;
			} else if (m_set_key_value_num == 1) {

				m_private_key2 = key + ": " + key_value;
			} else if (m_set_key_value_num == 2) {
				m_private_key3 = key + ": " + key_value;
			}
			m_set_key_value_num += 1;
			ret = 0;
		}

		return ret;
	}

	public void SetHttpPrivUserAgent(String m_private_user_agent) {
		this.m_private_user_agent = m_private_user_agent;

	}

	/**
	 * Only the six listed rates reach the native side, compared as exact float values; any other
	 * rate is ignored.
	 */
	public void SetPlaybackRate(float rate) {

		DebugLog.v(TAG, "zhengbo sync setplaybackRate " + rate + " ========================================");

		if (rate == 0.75f || rate == 0.8f || rate == 1.0f || rate == 1.25f
				|| rate == 1.5f || rate == 2.0f) {
			SetPlaybackRate(playerHandle, rate);
		}

	}

	public int GetAudioSessionId() {
		return GetAudiotrackSessionID(playerHandle);
	}

	public Object GetMediacodecObj() {
		return GetMediacodecObject(playerHandle);
	}

	/**
	 * Player types 1 and 2 count as hardware decoding; type 8 and the rest do not.
	 */
	public boolean isHardwareDecodePlay() {
		return mCurrentPlayerType == 1 ||
			   mCurrentPlayerType == 2;
	}

	/**
	 * Returns the cache position only in States 4 to 10, and 0 otherwise.
	 */
	public int getCachePostion() {
		if (State > 3 && State < 11) {
			return getCachePos(playerHandle);
		}
		return 0;
	}

	public int getPlayerState() {
		return State;
	}

	public void beforeChangeOrientation() {
	}

	/**
	 * Restores the view first, resets the move state, then moves it again for the new orientation.
	 */
	public void afterChangeOrientation() {
		PlayerManager2.getInstance().restoreView(this);
		PlayerManager2.getInstance().resetMoveState(this);
		PlayerManager2.getInstance().moveView(this);
	}
	

	public void setVolume(int volume) {
		setVolume(playerHandle, volume);
	}

	public void setRecvAudioStatus(int enable) {
		setRecvAudio(playerHandle, enable);
	}

	public int[] getPCMInformation() {
		return getPCMInfo(playerHandle);
	}

	/**
	 * Ignored when isStartDlNA is 1. Otherwise it replaces the playback listener and stores the
	 * DLNA arguments before the thread starts, so the thread can read them.
	 */
	public void SohuMediaPlayerDLNAStart(String vid, String videoUrl,String video_path, PlayerListener listener) {

		DebugLog.v(TAG, "call SohuMediaPlayerDLNAStart");
		if (isStartDlNA == 1) {
			return;
		}
		mListener = listener;

		dlna_path = video_path;
		dlna_vid = vid;
		dlna_videoUrl = videoUrl;

		mDLNAThreadID = new DlnaStartThread(this);

		mDLNAThreadID.setName("DLAN_Thread");
		mDLNAThreadID.start();

		DebugLog.v(TAG, "call SohuMediaPlayerDLNAStart end");

	}

	/**
	 * Waits for the start thread to finish before checking isStartDlNA; the native stop, listener
	 * reset and slot release happen only when DLNA is marked started.
	 */
	public void SohuMediaPlayerDLNAStop() {
		DebugLog.v(TAG, "call SohuMediaPlayerDLNAStop");
		if (mDLNAThreadID != null) {
			try {
				DebugLog.v(TAG, "DLAN_Thread.join() start");
				mDLNAThreadID.join();
				DebugLog.v(TAG, "mDLNAThreadID.join() end");
				mDLNAThreadID = null;
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		if(isStartDlNA == 0)
		{
			return;
		}

		dlnaStop(playerHandle);

		isStartDlNA = 0;
		mListener = null;
		free();
		DebugLog.v(TAG, "call SohuMediaPlayerDLNAStop end");
	}

	public static void setLog(int level){
		if (SohuMediaPlayer.isSupportSohuPlayer()) {
		    enableShowLog(level);
		}
	}

	/**
	 * The three 360 view methods do nothing until prepareGL has built m360Director.
	 */
	public void startDeviceMotion() {
		if(m360Director == null) {
			 return;
		}
		is_sensor_op = true;
		m360Director.initModelView(is_sensor_op);
	}

	public void endDeviceMotion() {
		if(m360Director == null) {
			 return;
		}
		is_sensor_op = false;
		m360Director.initModelView(is_sensor_op);
	}

	public void resetViewPoint() {
		if(m360Director == null) {
			 return;
		}
		m360Director.initModelView(is_sensor_op);
	}

	/**
	 * In touch mode the new view matrix goes to the renderer right away; in sensor mode the touch
	 * still updates the controller, but handleSensorChanged pushes the matrix. Returns true
	 * whenever a 360 controller exists.
	 */
	public boolean handleTouchEvent(MotionEvent event) {

		if(m360Director!=null)
		{
			if (is_sensor_op){
				m360Director.handleTouchEvent(event);		
			}
			else
			{		
				m360Director.handleTouchEvent(event);		
				mRender.setAngleXYZ(m360Director.getfinalMVPMatrix());
			}
			return true;
		}
		
		return false;
	}

	/**
	 * Sensor data moves the view only in sensor mode, yet the event counts as handled whenever a
	 * 360 controller exists.
	 */
	public boolean handleSensorChanged(SensorEvent event) {
		if(m360Director!=null)
		{
			if (is_sensor_op){
				m360Director.handleSensorChanged(event);
				mRender.setAngleXYZ(m360Director.getfinalMVPMatrix());				
			}
			return true;
		}
		return false;
	}

	/**
	 * Puts the given service in the foreground with this class's fixed notification id; a null
	 * service is only logged.
	 */
	public static void startForePlayer(Service service, Notification notification){
		
		if (!SohuMediaPlayer.isSupportSohuPlayer()) {
			DebugLog.e(TAG, "isSupportSohuPlayer is false");
			return;
		}
		
		if(service == null)
		{
			DebugLog.e(TAG, "Service is null!");
		}
		else
		{
			service.startForeground(id, notification);
		}
	}
	
	public static void stopForePlayer(Service service){
		if (!SohuMediaPlayer.isSupportSohuPlayer()) {
			DebugLog.e(TAG, "isSupportSohuPlayer is false");
			return;
		}
		
		if(service == null)
		{
			DebugLog.e(TAG, "Service is null!");
		}
		else
		{
			service.stopForeground(true);
		}
	}

	/**
	 * Queries the native traffic counter with type 0; returns -1 when the library is missing.
	 */
	public static  long getCellularTraffic() {

		if (!SohuMediaPlayer.isSupportSohuPlayer()) {
			DebugLog.e(TAG, "isSupportSohuPlayer is false");
			return -1;
		}

		long non_p2p_bytes = GetCellularTraffic(0);

		DebugLog.e(TAG, "statisic:non_p2p_bytes = " + non_p2p_bytes);
		return non_p2p_bytes;
	}

	public static void setNetworkType(int network_type) {
		if (!SohuMediaPlayer.isSupportSohuPlayer()) {
			DebugLog.e(TAG, "isSupportSohuPlayer is false");
			return;
		}

		DebugLog.e(TAG, "statisic:is_cellular_net = " + network_type);
		SetNetworkType(0, network_type);
	}

	/**
	 * Returns an empty string, not cached, when unsupported; otherwise fetches the native version
	 * once and reuses it.
	 */
	public static String getBuildVersion() {
		if (!SohuMediaPlayer.isSupportSohuPlayer()) {
			DebugLog.e(TAG, "isSupportSohuPlayer is false");
			return "";
		}

		if (SO_VERSION == null) {
			SO_VERSION = getSOBuildVersion();
		}
		return SO_VERSION;
	}

	public static int setMp4Cache(String path, int spaceMB) {
		if (!SohuMediaPlayer.isSupportSohuPlayer()) {
			DebugLog.e(TAG, "isSupportSohuPlayer is false");
			return -1;
		}
		return setMp4CachePath(path, spaceMB);
	}

	public static int findMp4CacheName(String url, String vid, int deftype) {
		if (!SohuMediaPlayer.isSupportSohuPlayer()) {
			DebugLog.e(TAG, "isSupportSohuPlayer is false");
			return -1;
		}
		return findMp4Cache(url, vid, deftype);
	}

	public static void clearMp4CacheFiles(String path) {
		if (!SohuMediaPlayer.isSupportSohuPlayer()) {
			DebugLog.e(TAG, "isSupportSohuPlayer is false");
			return;
		}
		clearMp4Cache(path);
	}

	/**
	 * Both preload wrappers map any nonzero native code to false after logging it.
	 */
	public static boolean stopMP4Preload() {
		if (!SohuMediaPlayer.isSupportSohuPlayer()) {
			DebugLog.e(TAG, "isSupportSohuPlayer is false");
			return false;
		}
		DebugLog.v(TAG, "call mp4Preload");
		int ret = _stopMP4Preload();
		if (ret != 0) {
			DebugLog.e(TAG, "call mp4Preload resultErrorCode " + ret);
			return false;
		}
		return true;
	}

	public static boolean mp4Preload(Mp4PreloadItem[] items) {
		if (!SohuMediaPlayer.isSupportSohuPlayer()) {
			DebugLog.e(TAG, "isSupportSohuPlayer is false");
			return false;
		}
		DebugLog.v(TAG, "call mp4Preload");
		int ret = _mp4Preload(items);
		if (ret != 0) {
			DebugLog.e(TAG, "call mp4Preload resultErrorCode " + ret);
			return false;
		}
		return true;
	}

	/**
	 * Wraps the single item in a one-element array for the same native call.
	 */
	public static boolean mp4Preload(Mp4PreloadItem item) {
		if (!SohuMediaPlayer.isSupportSohuPlayer()) {
			DebugLog.e(TAG, "isSupportSohuPlayer is false");
			return false;
		}
		DebugLog.v(TAG, "call mp4Preload");
		int ret = _mp4Preload(new Mp4PreloadItem[]{item});
		if (ret != 0) {
			DebugLog.e(TAG, "call mp4Preload resultErrorCode " + ret);
			return false;
		}
		return true;
	}

	/**
	 * Refused for TextureView displays. With a renderer, NONE_DECODE_DELAY stops rendering and the
	 * other modes resume it; the mode is applied at once if a surface is attached, or otherwise
	 * posted to run on the handler thread. Without a renderer only the field changes, and message
	 * 4 applies it.
	 */
	public boolean setBackgroundPlay(BACK_PLAY backPlay){
		DebugLog.v(TAG, "call setBackgroundPlay");

		if (mTextureView != null) {
			DebugLog.v(TAG, "The dispaly view is TextureView, can't call setBackgroundPlay");
			return false;
		}
		mBackPlayType = backPlay;
		if (mRender != null) {
			if (mBackPlayType == BACK_PLAY.NONE_DECODE_DELAY) {
				mRender.setRenderEnabled(false);
			} else {
				mRender.setRenderEnabled(true);
			}

			if(!isSetSurfaceView) {
				myHandler.post(setSurfaceRun);
			} else {
				_setBackgroundPlay(playerHandle, mBackPlayType.ordinal());
			}
		}
		return true;
	}

	public void setSohuCacheListener(SohuCacheListener listener) {
		mCacheListener = listener;
	}

	public void setOnNetQosListener(OnNetQosListener listener) {
		mOnNetQosListener = listener;
	}

	/**
	 * Ordinals are passed to native code as 0, 1 and 2, so reordering the constants changes what
	 * the native side receives.
	 */
	public enum BACK_PLAY{
		NONE,
		NONE_DISPLAY,
		NONE_DECODE_DELAY
	}

	/**
	 * Methods that take nHandle or handle expect this player's slot index; the static calls in
	 * this class pass 0 where a type or first argument needs one.
	 */
	private static native int GetAudioBytesPerSecond(int nHandle);

	private static native int GetAudiotrackSessionID(int nHandle);

	private static native long GetBufferLength(int nHandle);

	private static native long GetCellularTraffic(int type);

	private static native int GetDownloadSpeed(int nHandle);

	private static native Object GetMediacodecObject(int nHandle);

	private static native int GetMovieBitrate(int nHandle);

	private static native int GetMovieDuration(int nHandle);

	private static native int GetMovieHeight(int nHandle);

	private static native int GetMovieRotate(int nHandle);

	private static native int GetMovieWidth(int nHandle);

	private static native int GetVideoBytesPerSecond(int nHandle);

	private static native int GetVideoFrameRate(int nHandle);

	private static native int IsLocalFilePerfect(int deftype, String root_path, String vid, String site);

	/**
	 * Receives this player object as info, along with the SDK level, device model and surface size
	 * from init.
	 */
	private static native boolean MoviePlayerCreate(int playerhandle,
			Object info, int version, String device_model,
			int surfaceWidth, int surfaceHeight);

	private static native boolean MoviePlayerRelease(int nHandle);

	private static native boolean OpenMovie(int nHandle, Object info);

	private static native boolean OpenMovieCache(int nHandle, String url, String cacheId, String cachePath,
			String key, int startPos, int duration, int type);

	private static native boolean PauseMovie(int nHandle);

	private static native boolean PlayMovie(int nHandle);

	private static native boolean ReleaseMovie(int nHandle);

	private static native int SeekMovie(int nHandle, int pos);

	private static native void SelectPlayerType(int nHandle, int type);

	private static native int SetHttpKeyValue(int nHandle, int key_value, String key, String key1, String key2);

	private static native int SetHttpUserAgent(int nHandle, String http_agent);

	private static native int SetNetworkType(int type, int is_cellular_net);

	private static native int SetPlaybackRate(int nHandle, float rate);

	/**
	 * rendertype -1 is sent when there is no render thread; 1 or 2 with GL, chosen by GLES 2.0
	 * support.
	 */
	static native void SetSurfaceView(int nHandle, Object surface,
			int rendertype, Object pSogoRender);

	private static native void SetxxKey(int nHandle, String key);

	private static native int SohuScreenRecordStart(String root, String cache_id, int handle, int width, int height, int bitrate, int screen_type);

	private static native void SohuScreenRecordStop(int handle);

	private static native int SohuScreenShot(int width, int height, ByteBuffer buff);

	private static native boolean StartMovie(int nHandle);

	private static native boolean StopMovie(int nHandle);

	private static native void SurfaceChangeEnd(int nHandle);

	static native void SurfaceCreated(int nHandle);

	static native void SurfaceDestoryed(int nHandle);

	private static native void SurfaceViewReady(int nHandle);

	private static native void WillExitClient();

	private static native int _getCurrentPosition(int nHandle);

	private static native int _mp4Preload(Object[] objs);

	static native int _setBackgroundPlay(int nHandle, int type);

	private static native int _stopMP4Preload();

	private static native boolean addPreloadVideoItemsNative(int nHandle, Object[] videoItems);

	private static native void clearInvalidFiles(String rootPath, String cache_vid, String name, int deftype);

	private static native void clearMp4Cache(String path);

	private static native int createDRMEnv(int input_type, String uid);

	private static native int destroyDRMEnv();

	static native void dlnaStart(int nHandle, String vid, String dlna_videoUrl, String dlna_path, Object listener);

	private static native void dlnaStop(int nHandle);

	private static native void enableShowLog(int show);

	private static native int findMp4Cache(String url, String vid, int deftype);

	private static native int getCachePos(int nHandle);

	private static native String getOfflineDRMUrl(String input_url, int input_type, String uid);

	private static native int[] getPCMInfo(int nHandle);

	private static native String getSOBuildVersion();

	private static native String getSohuPlayerVersionInfo(int nHandle);

	private static native void glReadPixelsNull(int x, int y, int width,
			int height, int type, int pixformat, int pixtype);

	private static native void onMainThreadCallMethod(int nHandle, int event);

	private static native int onScreenRGB(int width, int height, int type, ByteBuffer buff);

	private static native void setAppFilePath(int nHandle, String path);

	private static native void setAppLibPath(int nHandle, String path);

	private static native int setCacheSpace(int nHandle, int cache_limit, int flushtime, String server_root_path);

	public static native void setContext(Context context);

	private static native int setMp4CachePath(String path, int spaceMB);

	private static native int setP2PFlag(int nHandle, int flag);

	private static native void setRecvAudio(int nHandle, int enable);

	private static native void setVolume(int handle, int volume);
}
