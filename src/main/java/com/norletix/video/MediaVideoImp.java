/*
 * Maps the MediaVideoApi calls and incoming signalling events onto a ChannelSession that a
 * MediaInterface creates on a private HandlerThread. init sets up the worker, posts the
 * MediaInterface setup and starts a Wi-Fi RSSI poll that reposts itself. deInit tears these down
 * and waits up to half a second for the worker to drain its queue. Many calls are wrapped in
 * Runnables and posted to the worker so they run in call order; getters and some audio-effect
 * setters call the session directly under this object's lock. Static sid fields and the inChannel
 * and joinChannelOk flags carry join state between join, onJoinRes, onJoinChannelRes and leave,
 * and results reach the app as Messages sent to every registered Handler.
 */
package com.norletix.video;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.duowan.mobile.Constant;
import com.duowan.mobile.NativeLibLoader;
import com.duowan.mobile.YYApp;
import com.duowan.mobile.media.SpeechMsgPlayer;
import com.duowan.mobile.media.SpeechMsgRecorder;
import com.duowan.mobile.mediaproxy.ChannelSession;
import com.duowan.mobile.mediaproxy.MediaInterface;
import com.duowan.mobile.mediaproxy.MediaInvoke;
import com.duowan.mobile.utils.AppLogger;
import com.norletix.video.VideoSdkInfos.EncodeSlowInfo;
import com.norletix.video.VideoSdkInfos.EncodeSource;
import com.norletix.video.VideoSdkInfos.FirstFrameRenderNotify;
import com.norletix.video.VideoSdkInfos.FirstFrameSeeInfo;
import com.norletix.video.VideoSdkInfos.HardwareCodecConfig;
import com.norletix.video.VideoSdkInfos.HardwareDecodeErrorInfo;
import com.norletix.video.VideoSdkInfos.HardwareDecodeWrongFrameInfo;
import com.norletix.video.VideoSdkInfos.MicStateInfo;
import com.norletix.video.VideoSdkInfos.StreamCfgKey;
import com.norletix.video.MediaProtocol.StampRes;
import com.yy.MediaVideoApi;
import com.yy.mobile.UIThreadDispatcher;
import com.yy.mobile.YYHandler;
import com.yy.videoplayer.decoder.GLVersionUtils;
import com.yy.videoplayer.decoder.HardDecoderPool;
import com.yy.videoplayer.decoder.ISetThreadToPool;
import com.yy.videoplayer.decoder.VideoConstant;
import com.yy.videoplayer.decoder.ViewLiveStatManager;
import com.yy.videoplayer.render.VideoRenderNotify;
import com.yy.videoplayer.render.YYSoftDecRender;
import com.yy.videoplayer.videoview.YSpVideoView;
import com.yy.videoplayer.videoview.YVideoViewExt;
import com.bratevik.base.TaskExecutor;
import com.bratevik.login.LoginInfo;
import com.bratevik.message.EventIdMapper.ChannelQueryMessage;
import com.bratevik.message.EventIdMapper.ClientTypeMessage;
import com.bratevik.message.EventIdMapper.NetworkInfoMessage;
import com.bratevik.message.EventIdMapper.RequestMessage;
import com.bratevik.message.EventIdMapper.SecureBytesMessage;
import com.bratevik.message.ProtoConstants.ProtoBuffer;
import com.bratevik.message.EventMessageMap.AttrSet;
import com.bratevik.message.EventMessageMap.BytesRes;
import com.bratevik.message.EventMessageMap.FolderChangeRes;
import com.bratevik.message.EventMessageMap.JoinRes;
import com.bratevik.message.EventMessageMap.KickRes;
import com.bratevik.message.EventMessageMap.ListRes;
import com.bratevik.message.EventMessageMap.PidRes;
import com.bratevik.message.EventMessageMap.RoleItem;
import com.bratevik.message.EventMessageMap.RolerListRes;
import com.bratevik.message.SessionMicDefs.UserRoleInfo;
import com.bratevik.message.SignalManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Holds at most one ChannelSession at a time. The monitor of this instance guards the handler
 * list, the join flags, workHandler and the synchronous session calls, and the teardown task
 * clears the session under that same monitor.
 */
public class MediaVideoImp implements MediaVideoApi, ISetThreadToPool {
	/**
	 * Static, so the guard in init and the early returns in setAudioMode, the recorder, player and
	 * frame-buffer methods apply across every instance; set at the start of init and cleared at
	 * the end of deInit.
	 */
	private static boolean libraryLoaded = false;
	private MediaEventListener channelSessionCallback = null;
	private HandlerThread workThread = null;
	private Handler workHandler = null;
	/**
	 * Built on the worker by InitMediaInterfaceTask and cleared there by the task that
	 * deinitMediaInterface posts.
	 */
	private MediaInterface mediaInterface = null;
	/**
	 * Assigned on the worker thread, so it stays null until the posted setup task has run; every
	 * caller, synchronous or posted, checks it for null first.
	 */
	private ChannelSession mChannelSession = null;
	private SignalManager protoManager = null;
	/**
	 * Set to true by a task queued behind all earlier worker tasks; deInit polls it to learn that
	 * those tasks have run, then resets it to false.
	 */
	private boolean terminateFlag = false;
    /**
     * Static ids of the channel last confirmed by onJoinRes; join and deInit reset both to 0, and
     * leave, joinMedia and onJoinChannelRes read them.
     */
    private static long mSid=0;
    private static long mSubSid=0;
    /**
     * Receivers of sendMessage, guarded by the instance lock and kept free of duplicates by
     * addMsgHandler.
     */
    private ArrayList<Handler> msgHandlers = null;
    
    /**
     * Starts at -1; setLoudspeakerStatus sets loudspeakerChanged only when this holds any other
     * value.
     */
    private int loudspeakerState = -1;
    private boolean loudspeakerChanged = false;

	// record vars
	private SpeechMsgRecorder speechRecorder = null;
	/**
	 * Limits for the next startRecordSpeechMsg; stopRecordSpeechMsg restores 60000 and 0 after
	 * each recording.
	 */
	private int speechMaxTime = 60000;
	private int speechCodecType = 0;
	private SpeechMsgPlayer speechPlayer = null;
	private PhoneStateListener mPhoneStateListener = null;

    /**
     * Poll delays in milliseconds: the Wi-Fi task reposts itself every 5000 ms in the foreground
     * and every 20000 ms once updateByAppGround reports the background.
     */
    private final int backgroundInterval = 20000;
    private final int foregroundInterval = 5000;
    private int wifiPollInterval = foregroundInterval;
    /**
     * Handler on the worker looper built in initWorkThread; addYYHandlerMgr registers it with the
     * UI dispatcher and deInit removes it again.
     */
    private Handler mHandler = null;
    /**
     * Receives load, login and prepare outcomes; built in the constructor with a reference back to
     * this instance.
     */
    private LibraryStats.StatsReporter mStatWrap = null;
    private BroadcastReceiver mHeadsetPlugReceiver = null;

	/**
	 * Only stores collaborators and builds the dispatcher and stats reporter; the worker, context
	 * and session are set up later by init, so session-backed calls do nothing useful before it.
	 */
	public MediaVideoImp(SignalManager protoMgr) {
		this.protoManager = protoMgr;
        msgHandlers = new ArrayList<Handler>();
		this.channelSessionCallback = new MediaEventDispatcher(this);
        mStatWrap = new LibraryStats.StatsReporter(this);
	}

	public static boolean isLibraryLoaded() {
		return libraryLoaded;
	}

	public SignalManager getProtoMgrImpl() {
		return protoManager;
	}

	/**
	 * Returns the field as is, without the lock, so it may be null before the setup task runs or
	 * after deInit.
	 */
	public ChannelSession getChannelSession() {
		return mChannelSession;
	}

	private Context mContext = null;

	public Context getAppContext() {
		return mContext;
	}
	
	/**
	 * Private copy of the init bytes, passed to MediaInterface.initialize on the worker; stays
	 * null when init received no extra bytes.
	 */
	private byte[] initParams = null;

	/**
	 * The sid getters are static and read fields shared by all instances; 0 means no join has been
	 * confirmed since the last join or deInit.
	 */
	public static long getTopSid() {
		return mSid;
	}

	public static long getSubSid() {
		return mSubSid;
	}
	
	@Override
	public boolean setLoudspeakerStatus(boolean enable) {
		// The session call runs on the caller thread while holding the instance lock, which the
		// teardown task also takes when it clears the session, so the session is never
		// uninitialised during this call. Returns false when no session exists yet.
		synchronized (this) {
	        if (loudspeakerState != -1) {
	            loudspeakerChanged = true;
	        }
			
			ChannelSession cs = this.mChannelSession;
			if (cs == null) {
				AppLogger.error(this, "[call] ChannelSession is null when call setLoudspeakerStatus");
				return false;
			}

			return cs.setLoudspeakerStatus(enable);
		}
	}
	
	@Override
	public boolean getLoudspeakerStatus() {
		// Returns false both when the loudspeaker is off and when no session exists yet.
		synchronized (this) {
			ChannelSession cs = this.mChannelSession;
			if (cs == null) {
				AppLogger.error(this, "[call] ChannelSession is null when call getLoudspeakerStatus");
				return false;
			}

			return cs.getLoudspeakerStatus();
		}
	}

	/**
	 * Tries to load the named library up to three times and stops at the first success. The result
	 * is the code of the last attempt: 0 for success, 2 for UnsatisfiedLinkError, 3 for
	 * NullPointerException, 4 for any other Throwable, and 1 when a SecurityException was caught.
	 * For example, two link errors and then a success return 0, while three security failures
	 * return 1. The stats reporter is told a load was tried on every outcome.
	 */
	private int loadLibray(String libName) {

		int i = 0;
		int reason = 0;

		for (i = 0; i < 3; i++) {

			// Preset on each attempt so that the SecurityException branch, which assigns no code
			// of its own, reports 1.
			reason = 1;

			try {

				NativeLibLoader.loadLibrary(libName);
                mStatWrap.setHasLoadLibrary(true);
				AppLogger.info(this, "%s LoadLibrary success!", libName);
				reason = 0;
				break;

			} catch (UnsatisfiedLinkError ule) {
                mStatWrap.setHasLoadLibrary(true);
				reason = 2;
				AppLogger.info(
						this,
						"[call] mediavideoImp LoadLibrary failed, UnsatisfiedLinkError "
						+ (ule.getMessage() == null ? "null" : ule.getMessage()));

			} catch (SecurityException se) {
                mStatWrap.setHasLoadLibrary(true);
				AppLogger.info(
						this,
						"[call] mediavideoImp LoadLibrary failed, SecurityException "
						+ (se.getMessage() == null ? "null" : se.getMessage()));

			} catch (NullPointerException ne) {
                mStatWrap.setHasLoadLibrary(true);
				AppLogger.info(
						this,
						"[call] mediavideoImp LoadLibrary failed, NullPointerException "
						+ (ne.getMessage() == null ? "null" : ne.getMessage()));
				reason = 3;
			} catch (Throwable t) {
                mStatWrap.setHasLoadLibrary(true);
				reason = 4;
				AppLogger.info(this, "[call] mediavideoImp LoadLibrary failed, "
						+ t);
			}
		}

		return reason;
	}

    /**
     * Dispatcher that mHandler was added to; kept so deInit removes the same handler from it.
     */
    private UIThreadDispatcher yyHandlerMgr = null;
    /**
     * Created once per init cycle with the app context; deInit calls deInit on it and drops the
     * reference.
     */
    private NetworkStateMonitor decoderHelper = null;

	@Override
	public void init(Context context, ProtoBuffer initParam) {
        // Runs once until deInit clears libraryLoaded: the flag is tested and set under the lock,
        // so a repeated or concurrent call logs and returns.
        synchronized (this) {
            if (libraryLoaded) {
                AppLogger.info(this, "[call] ignore duplicated MediaVideoImp.init");
                return;
            }

            // Set before the setup work, so the flag is already true while the session is still
            // being built on the worker.
            libraryLoaded = true;
            // Reports a load result of 0 directly; loadLibray is not called here.
            mStatWrap.onLoadLibraryResult(0 /*reason*/);
        }
        // Registers this object as the ISetThreadToPool for the view stats manager.
        ViewLiveStatManager.getInstace().setISetThreadToPool(this);
        mContext = context;
        if(decoderHelper == null) {
            decoderHelper = new NetworkStateMonitor(mContext);
            decoderHelper.init();
        }
        // initParam must be non-null because its field is read directly; a null or empty
        // extraBytes keeps any earlier copy.
        setInitParams(initParam.extraBytes);
        // Join state starts cleared for each init cycle.
        inChannel = false;
        joinChannelOk = false;
        mSid = 0;
        mSubSid = 0;
        // The worker and both handlers must exist before the lines below, since they post tasks to
        // workHandler or register mHandler.
        initWorkThread();
        // Only queues the setup; mChannelSession becomes non-null once the worker runs it.
        initMediaInterface();
        GLVersionUtils.holdGLVersion(context);
        HwCodecConfig.HoldMediaVideo(this);
        // This object is handed to HwCodecConfig before the asynchronous codec configuration load
        // starts.
        new HwCodecConfig().AsyncLoad(context);
        // Starts the RSSI poll; each run reposts the same Runnable.
        submitDelayTask(mUpdateWifiInfoTask, wifiPollInterval);
        // Needs mHandler from initWorkThread, which is why it comes last.
        addYYHandlerMgr(UIThreadDispatcher.instance());

        AppLogger.info(this, "[call] MediaVideoImp.init success");
	}
	
	void setInitParams(byte[] params) {
		// Copies the array, so later changes by the caller don't reach MediaInterface.initialize;
		// a null or empty array is ignored and any earlier copy is kept.
		if (params == null || params.length <= 0) {
			return;
		}
		
		int len = params.length;
		byte[] initParams = new byte[len];
		System.arraycopy(params, 0, initParams, 0, len);
		this.initParams = initParams;
	}

	@Override
	public void deInit() {
		// Does nothing when init never ran or deInit already ran, since both leave libraryLoaded
		// false.
		if (!libraryLoaded) {
			AppLogger.error(this,
					"[call] library failed, MediaVideoImp.deInit.");
			return;
		}

		if (decoderHelper != null) {
		    decoderHelper.deInit();
		}
        // Hardware decoders are released on the calling thread before the worker stops.
        HardDecoderPool.Release();
        // Stops the pending poll before the worker goes away.
        removeDelayTask(mUpdateWifiInfoTask);
        if(yyHandlerMgr != null) {
            yyHandlerMgr.remove((YYHandler) mHandler);
        }

		// Both stops run before libraryLoaded is cleared, since each returns early when the flag
		// is false.
		stopRecordSpeechMsg();
		stopPlaySpeechMsg();
		// Posted before the terminate task that deinitWorkThread posts; the worker runs tasks in
		// order, so once the terminate flag reads true the session has been uninitialised.
		this.deinitMediaInterface();
		this.deinitWorkThread();

		// Cleared only after the worker is stopped, so a new init starts from a blank state.
		inChannel = false;
		joinChannelOk = false;
		libraryLoaded = false;
		mSid = 0;
		mSubSid = 0;
        decoderHelper = null;
        yyHandlerMgr = null;
        mContext = null;
		// Reset so the next deInit waits for its own terminate task instead of seeing this cycle's
		// true.
		this.terminateFlag = false;
        // Reset so the first reading after a new init is forwarded unless it happens to be 0.
        lastRssi = 0;
		AppLogger.info(this, "[call] MediaVideoImp.deInit success");
	}

	private void initWorkThread() {
		// Creates the worker once; a second call while workThread is set only logs. Both handlers
		// share the worker looper, so tasks posted to workHandler and messages to mHandler run one
		// at a time on the same thread.
		synchronized (this) {
			if (this.workThread != null) {
				AppLogger
						.info(this,
								"[call] MediaVideoImp.initWorkThread WorkThread has been Inited");
				return;
			}

			this.workThread = new HandlerThread(
					"YY_yylivesdk_MediaVideoImp_Thread");
			this.workThread.start();
			this.workHandler = new Handler(workThread.getLooper());
            this.mHandler = new MediaYYHandler(workThread.getLooper(), this);
		}
	}

	public void setTerminateFlag(boolean value) {
		// Locked setter so the worker's write is seen by the thread polling in
		// waitForThreadTerminate.
		synchronized (this) {
			AppLogger.info(this, "MediaVideoImp setTerminateFlag " + value);
			this.terminateFlag = value;
		}
	}

	public boolean getTerminateFlag() {
		// Locked getter paired with setTerminateFlag; polled by waitForThreadTerminate.
		synchronized (this) {
			return this.terminateFlag;
		}
	}

	private void deinitWorkThread() {
		// Posts the terminate task and polls up to 500 ms for it to run, then quits the looper
		// under the lock; if the wait times out, quitting discards the tasks still queued.
		this.sendTerminateTask();
		this.waitForThreadTerminate(500);

		synchronized (this) {
			if (this.workThread != null) {
				AppLogger.info(this, "[call] MediaVideoImp.DeinitWorkThread");
				this.workThread.getLooper().quit();
				this.workThread = null;
			}
		}
	}

	private void sendTerminateTask() {
		// Runs on the worker, so the flag only becomes true after every task posted before it has
		// run.
		Runnable setTerminateTask = new Runnable() {
			public void run() {
				setTerminateFlag(true);
			}
		};

		this.submitTask(setTerminateTask);
	}

	private void waitForThreadTerminate(int waitTime) {
		// Checks the flag and then sleeps 5 ms, for waitTime/5 rounds: 500 gives 100 checks, about
		// half a second in all. An interrupted sleep is logged and the loop moves on to the next
		// round.
		for (int timer = 0; timer < (waitTime / 5); timer++) {
			if (getTerminateFlag()) {
				AppLogger
						.info(this,
								"[call] MediaVideoImp.waitForThreadTerminate getflag true");
				return;
			}

			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				AppLogger
						.info(this,
								"[call] MediaVideoImp.waitForThreadTerminate error: %s",
								e.getMessage());
			}
		}
	}

	/**
	 * Runs on the worker: builds the MediaInterface from the app context and the copied init
	 * bytes, asks it for a ChannelSession bound to workHandler and the signal manager's local
	 * port, and installs the dispatcher callback made in the constructor.
	 */
	private class InitMediaInterfaceTask implements Runnable {

		public void run() {
			synchronized (this) {
				AppLogger.info(this, "[call] MediaInterface to initialize");
				mediaInterface = new MediaInterface();

				mediaInterface.initialize(mContext, initParams);

				// Without a signal manager no session is created, so every session-backed call
				// keeps logging a null session.
				if (mediaInterface != null && protoManager != null) {
					mChannelSession = mediaInterface.getChannelSession(
							workHandler, protoManager.getLocalPort());

                    mChannelSession.setChannelSessionCallback(channelSessionCallback);
				} else {
					AppLogger.info(this,
							"[call] MediaInterface to initialize failed.");
				}
			}
		}

	}

	private void initMediaInterface() {
		// Only posts the setup task; the session appears once the worker runs it.
		InitMediaInterfaceTask initMediaInterfaceTask = new InitMediaInterfaceTask();

		this.submitTask(initMediaInterfaceTask);
	}

	private void deinitMediaInterface() {
        // Runs on the worker under the outer instance lock, so synchronous callers holding that
        // lock never reach a half-uninitialised session. It relies on the setup task, queued
        // earlier, having created mediaInterface.
        this.submitTask(new Runnable() {

            public void run() {
                synchronized (MediaVideoImp.this) {
                    AppLogger
                            .info(this, "[call] MediaInterface to uninitialize");
                    mediaInterface.uninitialize();
                    mChannelSession = null;
                    mediaInterface = null;
                }
            }

        });
	}

	private void submitTask(Runnable task) {
		// Single entry point for worker tasks: it reads workHandler under the same lock
		// initWorkThread uses to assign it. Before init a task is logged and dropped, not queued.
		synchronized (this) {
			if (this.workHandler != null) {
				this.workHandler.post(task);
			} else {
				AppLogger
						.info(this,
								"[call] bug in func MediaVideoImp.submitTask, mThreadHandler is null");
			}
		}
	}

	private void submitDelayTask(Runnable task, int time) {
		// Same as submitTask with a delay in milliseconds; the Wi-Fi poll uses it to schedule its
		// next run.
		synchronized (this) {
			if (this.workHandler != null) {
                this.workHandler.postDelayed(task, time);
			} else {
				AppLogger
						.info(this,
								"[call] bug in func MediaVideoImp.submitDelayTask, mThreadHandler is null");
			}
		}
	}

    private void removeDelayTask(Runnable task) {
        // Removes pending posts of this exact Runnable instance, so the poll must be reposted as
        // the same object, which the field ensures.
        synchronized (this) {
            if (this.workHandler != null) {
                this.workHandler.removeCallbacks(task);
            } else {
                AppLogger
                        .info(this,
                                "[call] bug in func MediaVideoImp.removeDelayTask, mThreadHandler is null");
            }
        }
    }

	@Override
	public void addMsgHandler(Handler handler) {
		synchronized (this) {
			// Null and already-registered handlers are ignored, so each handler gets each message
			// once.
			if (null != handler && !msgHandlers.contains(handler)) {
				msgHandlers.add(handler);
                AppLogger.info(this,
                        "[call] MediaVideoImp.addMsgHandler %d", msgHandlers.size());
			}
			
		}
	}

	@Override
	public void removeMsgHandler(Handler handler) {
		synchronized (this) {
			if (null != handler && msgHandlers.contains(handler)) {
				msgHandlers.remove(handler);
                AppLogger.info(this,
                        "[call] MediaVideoImp.removeMsgHandler %d", msgHandlers.size());
			}
		}
	}

	public void sendMessage(int msgId, Object arg1) {
        synchronized (this) {
    		// With no handlers this only logs, and the message goes nowhere.
    		if (msgHandlers.isEmpty()) {
    			AppLogger.info(this, "[call] MediaVideoImp.sendMessage error");
    		}
    		// A separate Message is obtained from each handler because a Message can be queued
    		// only once; all receivers share the same arg1 object. The lock is held throughout, so
    		// add and remove calls wait until sending ends.
    		for (Handler h : msgHandlers) {
    			Message m = h.obtainMessage();
    			m.what = msgId;
    			m.obj = arg1;
    			h.sendMessage(m);
    		}
        }
	}

    /**
     * inChannel is true from join until leave or deInit and gates onJoinRes and joinMedia;
     * joinChannelOk holds the last onJoinChannelRes result and goes to the session with each ping
     * response.
     */
    private boolean inChannel = false;
    private boolean joinChannelOk = false;

    /*
     *@note onJoinRes 指加入信令通道成功
     *@note 此时不能认为频道加入成功
     */
    public void onJoinRes(long sid, long subSid) {
    	// Acts only when the app asked to join: otherwise it returns without storing ids. It then
    	// records the ids, sets config 304 from the crash flags and posts a type-0 prepare for
    	// those ids, after the setConfigs task so the worker applies the flag first.
    	Map<Integer, Integer>   cfg = new HashMap<Integer, Integer>();
        synchronized (this) {
            if(!inChannel) {
                AppLogger.info(this, "[call] MediaVideoImp.onJoinRes signal join channel success but app not join channel, sid:%d, subSid:%d.", sid, subSid);
                return;
            }

            // Stored under the lock because joinMedia, leave and onJoinChannelRes read these
            // statics.
            mSid = sid;
            mSubSid = subSid;
        }
		LoginInfo loginInfo = LoginInfo.getInstance();
        AppLogger.info(this, "[call] MediaVideoImp.onJoinRes uid %d sid:%d subsid:%d",
                        loginInfo.getUid(),
                        sid,
                        subSid
        		);

        // hardware codec is flagged when a previous H264 or H265 decoder crashed
        boolean glflag = HwCodecConfig.IsPrevH264DecoderCrashed() || HwCodecConfig.IsPrevH265DecoderCrashed();
        // 1 when either crash flag is true, else 0.
        cfg.put(304, glflag ? 1 : 0);
        setConfigs(0,cfg);
        // Type 0 here; join posts its prepare with type 1.
        prepare(loginInfo.getUid(), sid, subSid, loginInfo.getCookie(), loginInfo.getWanIp(), loginInfo.getIsp(), 0);
	}

    public void onPingSdkRes(ChannelQueryMessage msg){

		// Taken first, before unmarshalling, so parsing time is not counted in the arrival time.
		long ts = System.currentTimeMillis();

		StampRes res = new StampRes();
		res.unmarshall(msg.queryData);

		int stamp = res.stamp;

		long sjrReq = msg.queryId;
		long scrReq = msg.queryA;
		long sjrRsp = msg.queryB;
		long mjrRsp = ts;
		int E = msg.queryFlagB;
		int sConnID = msg.queryFlagC;
		int mConnID = msg.queryFlagD;
		int mStat = msg.queryFlagA;
		boolean dispatchOn = msg.queryEnabled;
		// Read without the lock; it is the last result stored by onJoinChannelRes.
		boolean joinOk = joinChannelOk;
		
		// The session call runs on the caller thread; a ping that arrives before the setup task
		// has run is only logged.
		if (mChannelSession != null) {
			mChannelSession.onMedia2SignalPingRes(stamp, sjrReq, scrReq, sjrRsp, mjrRsp, E, sConnID, mConnID, mStat, dispatchOn, joinOk);
			AppLogger
			.info(this,
					"[sigMod] onPingSdkRes stamp %d sjrReq %d scrReq %d sjrRsp %d mjrRsp %d",
					stamp,
					sjrReq,
					scrReq,
					sjrRsp,
					mjrRsp);
		} else {
			AppLogger.info(this, "[sigMod] MediaVideoImp.onPingSdkRes mChannelSession is null");
		}

	}

    public void onChangeFolderRes(FolderChangeRes et) {
        long topSid = et.mSid;
        AppLogger.info(this, "[call] MediaVideoImp.onChangeFolderRes %d", topSid);
        // Only result 200 switches, to the event's top sid with source 0; other results are only
        // logged.
        if(et.result == 200) {
            channgeSubchannel(topSid, 0);
        }
    }

    public void onTuoRen(PidRes et) {
        AppLogger.info(this, "[call] MediaVideoImp.onTuoRen %d", et.pid);

        // Switches to the pid from the event with source 0, with no result check.
        channgeSubchannel(et.pid, 0);
    }

    public void onJoinChannelRes(JoinRes et) {
        synchronized (this) {
            // Stored under the lock before anything else, so later pings report this result.
            joinChannelOk = et.success;
        }
        if(et.success) {
            // onJoinRes still needs inChannel, so a success after leave stores nothing.
            onJoinRes(et.rootSid, et.mSubSid);
        }
        else {
            AppLogger.info(this, "[call] join channel failed");
            // Unprepares only when the failed ids equal the stored ones: stored 10/20 and failed
            // 10/20 unprepares, while failed 10/30 does not.
            if(mSid == et.rootSid && mSubSid == et.mSubSid) {
                AppLogger.info(this, "[call] join channel failed,unprepare");
                unprepare();
            }
        }
    }

    public void onGetRawProtoInfo(BytesRes et) {
        // Raw packets take the same route as session protocol packets.
        onSessProtoPacket(et);
    }

    public void onSessKickOffInfo(KickRes et) {
        AppLogger.info(this, "[call] onSessKickOffInfo %d %d %d %d %d %d", et.uid, et.sid, et.admin, et.targetSid, et.targetType, et.kickType);
        
        LoginInfo loginInfo = LoginInfo.getInstance();
        // Acts only when the kick names the local user and gives a target sid other than 0 and -1;
        // it then switches to that target, with the event's sid as the second argument.
        if (et.targetSid != 0 && et.targetSid != -1 && loginInfo.getUid() == et.uid) {
        	channgeSubchannel(et.targetSid, et.sid);
        }
    }

    /**
     * For each attribute set, reads the string value under key 106 and, when it is non-empty and a
     * session exists, unmarshalls it as UserRoleInfo and forwards one onSessUInfo call per role
     * with that set's uid.
     */
    public void onSessUInfo(ListRes et) {
        StringBuilder buffer = new StringBuilder();
        for(AttrSet attrset : et.roles) {
            byte [] roleName = attrset.getStrVal(100);
            buffer.append(new String(roleName));
            buffer.append(":");
            buffer.append("\n");
            long mUid = attrset.getUid();
            byte[] roler2 = attrset.getStrVal(106);
            StringBuilder buffer2 = new StringBuilder();
            for (int i=0;i<roler2.length;i++){
            	buffer2.append(roler2[i]);
            }
            // roler2 must be non-null, because its length is read in the loop above before any
            // check.
            if(roler2.length!=0 && mChannelSession != null){
                UserRoleInfo tempUserRoleInfo = new UserRoleInfo();
                tempUserRoleInfo.unmarshall(roler2);
                for(RoleItem roleItem : tempUserRoleInfo.roles){		
                	mChannelSession.onSessUInfo(mUid, roleItem.mSubSid, roleItem.roleType);	
                }
            }
        }
    }

    public void onChannelRolers(RolerListRes et) {
		// A null event is only logged; otherwise each role is forwarded with the event's uid, with
		// the session checked again for each role.
		if(null==et){
			AppLogger.info(this,
					"onChannelRolers et=null");
		}else{
			AppLogger.info(this,
					"ETSessChannelRolers mTopSid = %d mUid = %d mRolers.size = %d", 
					et.mTopSid,
					et.mTopSid, 
					et.roles.size());
			for (RoleItem rolerMessage : et.roles){
				if (mChannelSession != null) {
					mChannelSession.onSessUInfo(et.mUid, rolerMessage.mSubSid, rolerMessage.roleType);
				}
			}
		}
    	
	}

    public void onLoginWanIpInfo(NetworkInfoMessage info) {
        // The network type from the message is passed in the wanIp position of onLoginWanIp.
        onLoginWanIp(info.networkType, info.mIsp);
    }

    public void onLoginNGRes(RequestMessage msg) {
        int errorType = msg.srvResCode;
		int wanIp = msg.requestB;
        AppLogger.info(this,"[call] onLoginNgRes rescode %d wanIp %d", errorType, wanIp);
        // Only result code 200 counts as a successful login: the stats reporter is told, and the
        // session gets the WAN address with the local uid in the localAddr position.
        if(errorType == 200) {
            synchronized (this) {
                mStatWrap.onApLogin(true);
            }
            LoginInfo loginInfo = LoginInfo.getInstance();
            onProtoLinkConnected(wanIp, loginInfo.getUid());
        }
        else {
            synchronized (this) {
                mStatWrap.onApLogin(false);
            }
        }
    }

    public void onServiceType(ClientTypeMessage et) {
        // Unwraps the business type and forwards it on the caller thread through
        // onServiceType(int).
        int businessType = et.type;
        onServiceType(businessType);
	}

    public void onTransmitData(SecureBytesMessage et) {
        onTransmit(et);
	}

    public void onProtoLinkConnected(int wanIp, long localAddr) {
        AppLogger.info(this,
                "[call] MediaVideoImp.onProtoLinkConnected wanIp %d",
                wanIp);

        // Runs on the caller thread, unlike onServiceLinkConnected, which posts to the worker.
        if (mChannelSession != null) {
			mChannelSession.onProtoLinkConnected(wanIp, localAddr);
		} else {
			AppLogger.info(this,
					"[call] MediaVideoImp.onProtoLinkConnected mChannelSession is null");
		}
	}

	public void onServiceLinkConnected() {
		AppLogger.info(this, "[call] MediaVideoImp.onServiceLinkConnected");

		// Posted so it runs after earlier worker tasks, such as the session setup.
		Runnable onServiceLinkConnected = new Runnable() {
			public void run() {
				if (mChannelSession != null) {
					mChannelSession.onServiceLinkConnected();
				} else {
					AppLogger.info(this,
							"[call] MediaVideoImp.onServiceLinkConnected mChannelSession is null");
				}
			}
		};

		submitTask(onServiceLinkConnected);
	}

	public void onSessProtoPacket(BytesRes et) {
        // The log splits count into its high part and low byte: 0x1234 (4660) prints 18 and 52.
        // The full count and blob go to the session on the caller thread.
        AppLogger.info(this,
                "[sigMod] MediaVideoImp.onSessProtoPacket uri:%d %d",
                et.count >> 8,
                et.count & 0xFF);

        if (mChannelSession != null) {
			mChannelSession.signal2Media(et.count, et.blob);
		} else {
			AppLogger.info(this,
					"[sigMod] MediaVideoImp.onSessProtoPacket mChannelSession is null");
		}
	}

    public void onTransmit(SecureBytesMessage et) {
        // Same split and caller-thread forwarding as onSessProtoPacket, with the secure key id
        // used as the count.
        AppLogger.info(this,
                "[call] MediaVideoImp.onTransmit uri:%d %d",
                et.secureKeyId >> 8,
                et.secureKeyId & 0xFF);
        if (mChannelSession != null) {
			mChannelSession.signal2Media(et.secureKeyId, et.secureBytes);
		} else {
			AppLogger.info(this,
					"[call] MediaVideoImp.onTransmit mChannelSession is null");
		}
	}

	public void onLoginWanIp(int wanIp, int isp) {
        AppLogger.info(this,
                "[call] MediaVideoImp.onLoginWanIp wanIp %d isp %d",
                wanIp,
                isp);

        // Runs on the caller thread; the values reach the session unchanged.
        if (mChannelSession != null) {
			mChannelSession.updateLbsWanIp(wanIp, isp);
		} else {
			AppLogger.info(this,
					"[call] MediaVideoImp.onLoginWanIp mChannelSession is null");
		}
	}

	public void prepare(final long uid, final long sid, final long ssid,
			final byte[] cookie, final int wanIp, final int isp, final int type) {

		// Network type and subscriber number are read on the caller thread and captured, so the
		// worker task uses values from the moment of the call.
		final int networkType = getNetWorkType();
		final long imsi = getImsi();

		AppLogger.info(this,
				"[call] MediaVideoImp.prepare %d %d %d %d %d %d %d", uid,
				sid, ssid, networkType, imsi, wanIp, isp);

		Runnable prepareTask = new Runnable() {

			public void run() {
				if (mChannelSession != null) {
					// The stats reporter records that a prepare ran, whatever its result; type is
					// 1 from join and 0 from onJoinRes and joinMedia.
					boolean result = mChannelSession.prepare(uid, sid, ssid,
							cookie, wanIp, isp, networkType, imsi, type);
                    mStatWrap.setHasDoPrepare(true);
					AppLogger.info(this, "[call] prepare result %b", result);
				} else {
                    AppLogger.info(this, "[call] MediaVideoImp.prepare mChannelSession is null");
                }
			}

		};

		submitTask(prepareTask);
	}

	public void unprepare() {
		AppLogger.info(this, "[call] MediaVideoImp.unprepare");

		// Posted, so it runs after any prepare queued earlier; leave posts it before its own leave
		// task.
		Runnable unprepareTask = new Runnable() {
			public void run() {
				if (mChannelSession != null) {
					boolean result = mChannelSession.Unprepare();
					AppLogger.debug(this, "unprepare result %b", result);
				} else {
                    AppLogger.info(this, "[call] MediaVideoImp.unprepare mChannelSession is null");
                }
			}
		};

		submitTask(unprepareTask);
	}

	@Override
	public void switchVoice(final boolean enable) {

		AppLogger.info(this, "[call] MediaVideoImp.switchVoice %b", enable);

		// The session call runs on the worker; a null session is only logged.
		Runnable task = new Runnable() {
			public void run() {
				if (mChannelSession != null) {
					boolean result = mChannelSession.switchChannelVoice(enable);
					AppLogger.debug(this, "switch channel voice result %b",
							result);
				} else {
                    AppLogger.info(this, "[call] MediaVideoImp.switchVoice mChannelSession is null");
                }
			}
		};

		submitTask(task);
	}
	@Override
	public void diagnoseAudio(final int audioType) {

		AppLogger.info(this, "[call] MediaVideoImp.diagnoseAudio %d", audioType);

		Runnable task = new Runnable() {
			public void run() {
				if (mChannelSession != null) {
					boolean result = mChannelSession.diagnoseAudioIssue(audioType);
					AppLogger.debug(this, "diagnose audio result %b", result);
				} else {
                    AppLogger.info(this, "[call] MediaVideoImp.diagnoseAudio mChannelSession is null");
                }
			}
		};

		submitTask(task);
	}

    @Override
    public void muteAudioByUid(final long uid, final int audioType){
		AppLogger.info(this, "[call] MediaVideoImp.switchVoice %d %b", uid, audioType);

		// The uid and audio type go to switchVoiceByUid on the worker.
		Runnable task = new Runnable() {
			public void run() {
				if (mChannelSession != null) {
					boolean result = mChannelSession.switchVoiceByUid(uid,audioType);
					AppLogger.debug(this, "switch channel voice result %b",
							result);
				} else {
                    AppLogger.info(this, "[call] MediaVideoImp.switchVoice mChannelSession is null");
                }
			}
		};

		submitTask(task);
    }

    public void channgeSubchannel(final long sid, final long ssrc) {
        AppLogger.info(this, "[call] MediaVideoImp.channgeSubchannel %d %d", sid, ssrc);
        // Calls the session directly on the caller thread instead of posting; used by
        // onChangeFolderRes, onTuoRen and onSessKickOffInfo.
        if (mChannelSession != null) {
            boolean result = mChannelSession.switchSubChannel(sid, ssrc);
            AppLogger.debug(this, "channge subchannel result %b", result);
        } else {
            AppLogger.info(this, "[call] MediaVideoImp.channgeSubchannel mChannelSession is null");
        }
    }

    @Override
    public void setAudioSceneMode(Constant.AudioSceneMode mode) {
        // Requires init; then calls the session on the caller thread under the lock.
        if (!libraryLoaded) {
            AppLogger.error(this, "[call] library failed, MediaVideoImp.setAudioSceneMode.");
            return;
        }
        synchronized (this) {
            if(mChannelSession == null) {
                AppLogger.error(this, "[call] MediaVideoImp.setAudioSceneMode failed, mChannelSession is null");
                return;
            }
            mChannelSession.setAudioSceneMode(mode);
        }
    }

    @Override
    public void openMic() {
		AppLogger.info(this, "[call] MediaVideoImp.openMic");

		// On the worker: opens the mic, sets micOpened whatever the result, and reports message
		// 203 to every handler with state 1 when the open succeeded or the session says the mic is
		// open anyway, else 2.
		Runnable task = new Runnable() {
			public void run() {
				if (mChannelSession != null) {
					boolean ret = mChannelSession.openMicphone();
                    micOpened = true;
					AppLogger.debug(this, "openMicphone result %b", ret);
					int state = 2;
					if (ret || mChannelSession.isMicphoneOpened()) {
						state = 1;
					}
					sendMessage(203, new MicStateInfo(state));
				} else {
                    AppLogger.info(this, "[call] MediaVideoImp.openMic mChannelSession is null");
                }
			}
		};

		submitTask(task);
	}

	@Override
	public void closeMic() {
		AppLogger.info(this, "[call] MediaVideoImp.closeMic");

		// Mirror of openMic: state 2 when the close succeeded or the mic reads as closed, else 1.
		Runnable task = new Runnable() {
			public void run() {
				if (mChannelSession != null) {
					boolean ret = mChannelSession.closeMicphone();
                    micOpened = false;
					AppLogger.debug(this, "closeMicphone result %b", ret);
					int state = 1;
					if (ret || !mChannelSession.isMicphoneOpened()) {
						state = 2;
					}
					sendMessage(203, new MicStateInfo(state));
				} else {
                    AppLogger.info(this, "[call] MediaVideoImp.closeMic mChannelSession is null");
                }
			}
		};

		submitTask(task);
	}
	
	@Override
	public void queryMicState() {
		// Reports the current state as message 203 without changing it: 1 when open, 2 otherwise.
		Runnable task = new Runnable() {
			public void run() {
				if (mChannelSession != null) {
					int state = 2;
					if (mChannelSession.isMicphoneOpened()) {
						state = 1;
					}
					sendMessage(203, new MicStateInfo(state));
				} else {
                    AppLogger.info(this, "[call] MediaVideoImp.queryMicState mChannelSession is null");
                }
			}
		};

		submitTask(task);
	}

	@Override
	public void SetVADEnable(final boolean enable) {
		// Like the other posted setters, the flag reaches the same-named session method on the
		// worker; a null session is only logged.
		Runnable task = new Runnable() {
			public void run() {
				if (mChannelSession != null) {
					mChannelSession.SetVADEnable(enable);
				} else {
                    AppLogger.info(this, "[call] MediaVideoImp.SetVADEnable mChannelSession is null");
                }
			}
		};

		submitTask(task);
	}

	@Override
	public void setAudioMode(boolean speakerOn) {

		if (!libraryLoaded) {
			AppLogger.error(this,
					"[call] library failed, MediaVideoImp.setAudioMode.");
			return;
	    }
        // Uses the platform AudioManager, not the session, so it works before the session exists
        // but needs the context set by init.
        AudioManager audioManager = (AudioManager) this.getAppContext().getSystemService(Context.AUDIO_SERVICE);
        if (speakerOn) {
            audioManager.setSpeakerphoneOn(true);
        } else {
            audioManager.setSpeakerphoneOn(false);
        }
    }

	@Override
	public void EnableDenoise(final boolean enable) {
		Runnable task = new Runnable() {
			public void run() {
				if (mChannelSession != null) {
					mChannelSession.EnableDenoise(enable);
				} else {
                    AppLogger.info(this, "[call] MediaVideoImp.EnableDenoise mChannelSession is null");
                }
			}
		};

		submitTask(task);
	}

	@Override
	public boolean IsDenoiseEnabled() {
		// Returns false both when denoise is off and when no session exists.
		synchronized (this) {
			if(mChannelSession == null) {
                AppLogger.error(this, "[call] ChannelSession is null when call IsDenoiseEnabled");
                return false;
			}
			
			return mChannelSession.IsDenoiseEnabled();
		}
	}
	
	@Override
    public void SetNewNsEnable(final boolean enable) {
	    Runnable task = new Runnable() {
	        public void run() {
	            if (mChannelSession != null) {
	                mChannelSession.SetNewNsEnable(enable);
	            } else {
	                AppLogger.info(this, "[call] MediaVideoImp.SetNewNsEnable mChannelSession is null");
	            }
	        }
	    };

	    submitTask(task);
	}

	@Override
	public void SetVoiceBeauify(final int intensity, final float sharpLevel, final float smoothLevel) {
		// The three values are captured and reach the session unchanged on the worker.
		Runnable task = new Runnable() {
			public void run() {
				if (mChannelSession != null) {				
					mChannelSession.SetVoiceBeauify(intensity, sharpLevel, smoothLevel);
				} else {
                    AppLogger.info(this, "[call] MediaVideoImp.SetVoiceBeauify mChannelSession is null");
                }
			}
		};

		submitTask(task);		
	}
	
	@Override
	public void SetVoiceBeauifyEnable(final boolean enable) {
		Runnable task = new Runnable() {
			public void run() {
				if (mChannelSession != null) {
					mChannelSession.SetVoiceBeauifyEnable(enable);
				} else {
                    AppLogger.info(this, "[call] MediaVideoImp.SetVoiceBeauifyEnable mChannelSession is null");
                }
			}
		};

		submitTask(task);				
	}
	
	@Override
	public void StartAudioPreview() {
		Runnable task = new Runnable() {
			public void run() {
				if (mChannelSession != null) {				
					mChannelSession.StartAudioPreview();
				} else {
                    AppLogger.info(this, "[call] MediaVideoImp.StartAudioPreview mChannelSession is null");
                }
			}
		};

		submitTask(task);
	}
	
	@Override
	public void StartAudioSaver(final String tag, final int noise) {
		// tag and noise are captured and passed on the worker to the session's StartAudioSaver.
		Runnable task = new Runnable() {
			public void run() {
				if (mChannelSession != null) {
					mChannelSession.StartAudioSaver(tag, noise);
				} else {
                    AppLogger.info(this, "[call] MediaVideoImp.StartAudioSaver mChannelSession is null");
                }
			}
		};

		submitTask(task);		
	}
	
	@Override
	public void StopAudioSaver() {
		Runnable task = new Runnable() {
			public void run() {
				if (mChannelSession != null) {
					mChannelSession.StopAudioSaver();
				} else {
                    AppLogger.info(this, "[call] MediaVideoImp.StopAudioSaver mChannelSession is null");
                }
			}
		};

		submitTask(task);		
	}	
	
	@Override
	public void StopAudioPreview() {
		Runnable task = new Runnable() {
			public void run() {
				if (mChannelSession != null) {
					mChannelSession.StopAudioPreview();
				} else {
                    AppLogger.info(this, "[call] MediaVideoImp.StopAudioPreview mChannelSession is null");
                }
			}
		};

		submitTask(task);		
	}

	@Override
	public void addSpVideoView(YSpVideoView spVideoView) {
	    // A null view is ignored; only GL and custom GL views register their frame buffer, and
	    // other view types register nothing.
	    if (spVideoView == null) {
            return;
        }

        if(spVideoView.getViewType() == YSpVideoView.ViewType.GLView ||
                spVideoView.getViewType() == YSpVideoView.ViewType.CustomGLView) {
            addRenderFrameBuffer(spVideoView.getRenderFrameBuffer());
        } else if(spVideoView.getViewType() == YSpVideoView.ViewType.SFView) {
        }
	}

	@Override
	public void removeSpVideoView(YSpVideoView spVideoView) {
	    if (spVideoView == null) {
            return;
        }
	    // Rendering stops before the buffer is unregistered.
	    spVideoView.stopRender();
        if(spVideoView.getViewType() == YSpVideoView.ViewType.GLView ||
                spVideoView.getViewType() == YSpVideoView.ViewType.CustomGLView) {
            removeRenderFrameBuffer(spVideoView.getRenderFrameBuffer());
        } else if(spVideoView.getViewType() == YSpVideoView.ViewType.SFView) {
        }
	}

    @Override
    public void addVideoView(YVideoViewExt yVideoView) {

    }

	@Override
	public void removeVideoView(YVideoViewExt yVideoView) {

	}

	@Override
	public void startVideo(final long uid, final long streamId) {
		// The log shows the uid cut to an int and the high 32 bits of streamId: 0x500000007 logs
		// 5. The session gets the full values.
		AppLogger.info(this, "[call] MediaVideoImp.startVideo %d %d",
				(int) uid, (int) (streamId >> 32));

		Runnable task = new Runnable() {
			public void run() {
				if (mChannelSession != null) {
					boolean result = mChannelSession.openVideoStream(uid,
							streamId);
					AppLogger.debug(this, "startVideo streamid: %d result %b",
							streamId, result);
				} else {
                    AppLogger.info(this, "[call] MediaVideoImp.startVideo mChannelSession is null");
                }
			}
		};

		submitTask(task);
	}

	@Override
	public void stopVideo(final long uid, final long streamId) {
		// Same logging as startVideo; the full uid and streamId reach closeVideoStream.
		AppLogger.info(this, "[call] MediaVideoImp.stopVideo %d %d",
				(int) uid, (int) (streamId >> 32));

		Runnable task = new Runnable() {
			public void run() {
				if (mChannelSession != null) {
					boolean result = mChannelSession.closeVideoStream(uid,
							streamId);
					AppLogger.debug(this, "closeVideoStream result %b", result);
				} else {
                    AppLogger.info(this, "[call] MediaVideoImp.stopVideo mChannelSession is null");
                }
			}
		};

		submitTask(task);
	}

    @Override
    public void changeCodeRate(final int novation, final int index) {
        AppLogger.info(this, "[call] MediaVideoImp.changeCodeRate:%d appid:%d", novation, index);
        
        Runnable task = new Runnable() {
            public void run() {
                if(mChannelSession != null) {
                    mChannelSession.changeCodeRate(novation, index);
                } else {
                    AppLogger.info(this, "[call] MediaVideoImp.changeCodeRate mChannelSession is null");
                }
            }
        };
        
        submitTask(task);
    }

	@Override
	public void notifyRtmpStream(final int appId, final boolean start, Map<String, String> params) {
        // A null map becomes an empty one before capture, so the session never receives null; a
        // non-null map is passed as is.
        params = (params == null ? new HashMap<String, String>() : params);
		AppLogger.info(this, "[call] MediaVideoImp.notifyRtmpStream:appid:%d, %s", appId, (start ? "start" : "stop"));
		final Map<String, String> notifyParams = params;
		
		Runnable task = new Runnable() {
			public void run() {
				if(mChannelSession != null) {
					mChannelSession.notifyRtmpStream(appId, start, notifyParams);
				} else {
                    AppLogger.info(this, "[call] MediaVideoImp.notifyRtmpStream mChannelSession is null");
                }
			}
		};
		
		submitTask(task);
	}
	
	@Override
	public void setRtmpPublishExtraParam(final int appId, Map<String, String> params) {
		// Same null handling as notifyRtmpStream.
		params = (params == null ? new HashMap<String, String>() : params); 
		AppLogger.info(this, "[call] MediaVideoImp.setRtmpPublishExtraParam:appid:%d", appId);
		final Map<String, String> exParams = params;
		
		Runnable task = new Runnable() {
			public void run() {
				if(mChannelSession != null) {
					mChannelSession.setRtmpPublishExtraParam(appId, exParams);
				} else {
                    AppLogger.info(this, "[call] MediaVideoImp.setRtmpPublishExtraParam mChannelSession is null");
                }
			}
		};
		
		submitTask(task);
	}
	
	@Override
	public void joinLocalMedia(final int app) {
		AppLogger.info(this, "[call] MediaVideoImp.joinLocalMedia.");
		// Runs entirely on the worker. It refuses when the session is already prepared; otherwise
		// it posts config 340 set to 1 for the app, then join(0, 0). Because this task already
		// runs on the worker, the config, join and prepare tasks queue behind it and run after it
		// returns.
		Runnable task = new Runnable() {
			public void run() {
	            if (mChannelSession == null) {
	                AppLogger.info(this, "[call] MediaVideoImp.joinLocalMedia mChannelSession is null");
	                return;
	            }
	            if (mChannelSession.isPrepared()) {
	                AppLogger.error(this, "[call] MediaVideoImp.joinLocalMedia: already in channel! Please leave channel and try again...");
	                return;
	            }
				Map<Integer, Integer> cfg = new HashMap<Integer, Integer>();
				cfg.put(340, 1);
				setConfigs(app,cfg);
				join(0, 0);
			}
		};
		
		submitTask(task);
	}
	
	@Override
	public void leaveLocalMedia(final int app) {//通知任务线程leave
		AppLogger.info(this, "[call] MediaVideoImp.leaveLocalMedia.");
		// On the worker, calls leave, whose unprepare and leave tasks queue behind this one, then
		// posts config 340 set to 0, which runs after both.
		Runnable task = new Runnable() {
			public void run() {
				leave();
				Map<Integer, Integer> cfg = new HashMap<Integer, Integer>();
				cfg.put(340, 0);
				setConfigs(app,cfg);
			}
		};
		
		submitTask(task);
	}

	@Override
	public void invokeRtmpServer(final boolean bStart, final boolean bMultiClient, final Map<String, String> extraParam) {
        // A null map becomes an empty one before capture.
        Map<String, String> exParam = extraParam;
        if (exParam == null) {
            exParam = new HashMap<String, String>();
        }
        AppLogger.info(this, "[call] MediaVideoImp.invokeRtmpServer:bStart %s, bMultiClient %s, extraParam size %d.",
                bStart ? "true" : "false", bMultiClient ? "true" : "false", exParam.size());
        final Map<String, String> finalParam = exParam;

		Runnable task = new Runnable() {
			public void run() {
				if(mChannelSession != null) {
					mChannelSession.invokeRtmpServer(bStart, bMultiClient, finalParam);
				} else {
                    AppLogger.info(this, "[call] MediaVideoImp.invokeRtmpServer mChannelSession is null");
                }
			}
		};
		
		submitTask(task);
	}

	@Override
	public void operateRtmpClient(final long ssrc, final int operation, final Map<String, String> extraParam) {
        // A null map becomes an empty one before capture.
        Map<String, String> exParam = extraParam;
        if (exParam == null) {
            exParam = new HashMap<String, String>();
        }
        AppLogger.info(this, "[call] MediaVideoImp.operateRtmpClient:streamId %d, operation %d, extraParam size %d.",
                ssrc, operation, exParam.size());
        final Map<String, String> finalParam = exParam;

		Runnable task = new Runnable() {
			public void run() {
				if(mChannelSession != null) {
					mChannelSession.operateRtmpClient(ssrc, operation, finalParam);
				} else {
                    AppLogger.info(this, "[call] MediaVideoImp.operateRtmpClient mChannelSession is null");
                }
			}
		};
		
		submitTask(task);
	}
	
	@Override
    public void onAppBackground(final boolean bBack) {

		AppLogger.info(this, "[call] MediaVideoImp.onAppBackground %b", bBack);

        // On the worker: switches the poll interval, then tells the MediaInterface about the
        // change. Both the interface and the session must exist, and an UnsatisfiedLinkError from
        // either call is caught and handed to the session.
        Runnable task = new Runnable() {
            public void run() {
                if(mediaInterface == null || mChannelSession == null) {
                    AppLogger.info(this, "[call] MediaVideoImp.onAppBackground mMediaInterface is null");
                    return;
                }
                try {
                    updateByAppGround(bBack);
                    if (bBack) {
                        mediaInterface.handleAppBackgroundEvent();
                    } else {
                        mediaInterface.handleAppForegroundEvent();
                    }
                } catch (UnsatisfiedLinkError e) {
                    mChannelSession.onCatchError("MediaVideoImp.onAppBackground",e);
                }
            }
        };

        submitTask(task);
    }

    @Override
    public void updateByAppGround(boolean bgOrFg) {
        // Takes effect when the poll next reposts: true selects 20000 ms, false 5000 ms.
        wifiPollInterval = bgOrFg ? backgroundInterval : foregroundInterval;
    }

	@Override
    public void startVideoServerRecord(final int appId, final int businessId, String recordId, Set<Long> udis) {
        // A null set becomes an empty one; the session call takes recordId before businessId, the
        // reverse of this method's parameter order.
        udis = (udis == null ? new LinkedHashSet<Long>() : udis);

        AppLogger.info(this, "[call] MediaVideoImp.startVideoServerRecord appid:%d businessId %s mode %d udiCnt %d", 
                appId, recordId, businessId, udis.size());

		final Set<Long> udiSet = udis;
		final String finalRecordId = recordId; 
		Runnable task = new Runnable() {
			public void run() {
				if(mChannelSession != null) {
					mChannelSession.startVideoServerRecord(appId, finalRecordId, businessId, udiSet);
				} else {
                    AppLogger.info(this, "[call] MediaVideoImp.startVideoServerRecord mChannelSession is null");
                }
			}
		};

        submitTask(task);
    }
	
	@Override
	public void stopVideoServerRecord(final int appId) {
		AppLogger.info(this, "[call] MediaVideoImp.stopVideoServerRecord appid:%d", appId);
		Runnable task = new Runnable() {
			public void run() {
				if(mChannelSession != null) {
					mChannelSession.stopVideoServerRecord(appId);
				} else {
                    AppLogger.info(this, "[call] MediaVideoImp.stopVideoServerRecord mChannelSession is null");
                }
			}
		};
		submitTask(task);
	}
	
	@Override
	public void join(final long topSid, final long subSid) {
		// Marks the app as in a channel and clears the stored ids under the lock, so onJoinRes can
		// fill them later.
		synchronized (this) {
            inChannel = true;
			mSid = 0;
			mSubSid = 0;
            AppLogger.info(this, "[call] MediaVideoImp.join app join channel, sid:%d, subSid:%d.", topSid, subSid);
		}
		
		// Posted before the config 304 and prepare tasks below. The config 340 reset inside it is
		// posted from the worker when this task runs, so its order against those two tasks depends
		// on timing.
		Runnable task = new Runnable() {
			public void run() {
				if(mChannelSession != null) {
					// joining a real channel while vod is playing turns local media off
					if (topSid > 0 && mChannelSession.handleInvoke(MediaInvoke.vodGetPlayCount()) > 0) {
	                    Map<Integer, Integer> cfg = new HashMap<Integer, Integer>();
	                    cfg.put(340, 0);
	                    setConfigs(0,cfg);
	                    AppLogger.info(this, "[call] MediaVideoImp.join reset local media");
					}
				    LoginInfo loginInfo = LoginInfo.getInstance();
					mChannelSession.join(loginInfo.getUid(), topSid, subSid);
				} else {
                    AppLogger.info(this, "[call] MediaVideoImp.join mChannelSession is null");
                }
			}
		};

		submitTask(task);
	
		LoginInfo loginInfo = LoginInfo.getInstance();
		boolean glflag = HwCodecConfig.IsPrevH264DecoderCrashed() || HwCodecConfig.IsPrevH265DecoderCrashed();
		Map<Integer, Integer> cfg = new HashMap<Integer, Integer>();
		cfg.put(304, glflag ? 1 : 0);
        setConfigs(0,cfg);
	    // Type 1, with the requested ids rather than the stored ones, which are still 0 at this
	    // point.
	    prepare(loginInfo.getUid(), topSid, subSid, loginInfo.getCookie(), loginInfo.getWanIp(), loginInfo.getIsp(), 1);
	}

    @Override
    public void joinMedia() {
		AppLogger.info(this, "[call] MediaVideoImp.joinMedia");

		// Only re-prepares while the app is in a channel.
		synchronized (this) {
			if(!inChannel) {
				AppLogger.info(this, "[call] MediaVideoImp.joinMedia app not in channel");
				return;
			}
    	}
    	
		LoginInfo loginInfo = LoginInfo.getInstance();
		int glflag = HwCodecConfig.IsPrevH264DecoderCrashed() || HwCodecConfig.IsPrevH265DecoderCrashed() ? 1 : 0;
        Map<Integer, Integer> cfg = new HashMap<Integer, Integer>();
        cfg.put(304, glflag);
        setConfigs(0,cfg);
    	// Uses the stored ids, which are 0 between join and a successful onJoinRes, so a call in
    	// that window prepares with 0/0.
    	prepare(loginInfo.getUid(), mSid, mSubSid, loginInfo.getCookie(), loginInfo.getWanIp(), loginInfo.getIsp(), 0);
    }

	@Override
	public void leave() {
		AppLogger.info(this, "[call] MediaVideoImp.leave");
		// Posted first, so the session is unprepared before the leave task below runs.
		this.unprepare();

		// Cleared under the lock, so a late onJoinRes is ignored.
		synchronized (this) {
			inChannel = false;
            joinChannelOk = false;
		}

		Runnable task = new Runnable() {
			public void run() {
				if(mChannelSession != null) {
					LoginInfo loginInfo = LoginInfo.getInstance();
					// mSid and mSubSid are read when the task runs, not when leave is called.
					mChannelSession.leave(loginInfo.getUid(), mSid, mSubSid);
				} else {
                    AppLogger.info(this, "[call] MediaVideoImp.leave mChannelSession is null");
                }
			}
		};

		submitTask(task);
	}

	@Override
	public void setVideoLiveCallback(LiveLinkListener listener) {
		// Synchronous; before the setup task has run the listener is dropped with a log.
		synchronized (this) {
			if (mChannelSession != null) {
				mChannelSession.setVideoLiveCallback(listener);
			} else {
                AppLogger.info(this, "[call] MediaVideoImp.setVideoLiveCallback mChannelSession is null");
            }
		}
	}

	@Override
	public void videoLivePrepare(final int quality) {
		AppLogger.info(this, "[call] MediaVideoImp.videoLivePrepare %d", quality);

		Runnable task = new Runnable() {

			public void run() {
				// The prepare uses the global application context, not the context passed to init.
				if (mChannelSession != null) {
					boolean result = mChannelSession.videoLivePrepare(
							YYApp.context, quality);
					AppLogger.debug(this, "videoLivePrepare result %b, quality %d",
							result, quality);
				} else {
                    AppLogger.info(this, "[call] MediaVideoImp.videoLivePrepare mChannelSession is null");
                }
			}

		};

		submitTask(task);
	}

	@Override
	public void videoLivePrepareCustom(final int width, final int height,
			final int fps, final int bitRate, final int encode, final VideoConstant.CameraType cameraType,
			final VideoConstant.RotationAngle angle, final int encodeType) {
		AppLogger.info(
				this,
				"[call] MediaVideoImp.videoLivePrepare Cuctom w-h %d %d fps %d bitRate %d encode %d, encodeType %d already post into work thread.",
				width, height, fps, bitRate, encode, encodeType);

		// Mapped on the caller thread: FACING_BACK gives 0 and any other camera type 1; the angle
		// becomes degrees, with 0 for any value other than 90, 180 or 270. A non-back camera with
		// ROTATION_90 sends 1 and 90. A null angle throws here, since switching on a null enum
		// raises NullPointerException.
		int liveCamera;
		if (cameraType == VideoConstant.CameraType.FACING_BACK) {
			liveCamera = 0;

		} else {
			liveCamera = 1;

		}

		int rotationAngle = 0;
		switch (angle) {
		case ROTATION_270:
			rotationAngle = 270;
			break;

		case ROTATION_180:
			rotationAngle = 180;
			break;

		case ROTATION_90:
			rotationAngle = 90;
			break;

		default:
			rotationAngle = 0;
			break;
		}

		final int cameraFacing = liveCamera;
		final int rotateAngle = rotationAngle;

		Runnable task = new Runnable() {

			public void run() {
				if (mChannelSession != null) {
					boolean result = mChannelSession.videoLivePrepareCustom(
							YYApp.context, width, height, fps, bitRate, encode,
                            cameraFacing, rotateAngle, encodeType);
					AppLogger.debug(this,
							"videoLivePrepare result %b, quality Custom",
							result);
				} else {
                    AppLogger.info(this, "[call] MediaVideoImp.videoLivePrepare mChannelSession is null");
                }
			}

		};

		submitTask(task);
	}

	@Override
	public void videoLiveClose() {
		AppLogger.info(this, "[call] MediaVideoImp.videoLiveClose");

		Runnable task = new Runnable() {

			public void run() {
				if (mChannelSession != null) {				
					boolean result = mChannelSession.videoLiveClose();
					AppLogger.info(this, "videoLiveClose result %b", result);
				} else {
                    AppLogger.info(this, "[call] MediaVideoImp.videoLiveClose mChannelSession is null");
                }
			}

		};

		submitTask(task);
	}

	@Override
	public void videoLiveStart(final int appId) {
		AppLogger.info(this, "[call] MediaVideoImp.videoLiveStart app %d",appId);

		Runnable task = new Runnable() {
			public void run() {
				if (mChannelSession != null) {
		            boolean result = mChannelSession.videoLiveStart(appId);
		            AppLogger.info(this, "MediaVideoImp.videoLiveStart result %b, app %d", result,appId);
				} else {
                    AppLogger.info(this, "[call] MediaVideoImp.videoLiveStart mChannelSession is null");
                }
			}

		};

		submitTask(task);
	}

	@Override
	public void videoLiveStop(final int appId) {
		AppLogger.info(this, "[call] MediaVideoImp.videoLiveStop");

		Runnable task = new Runnable() {

			public void run() {
				if (mChannelSession != null) {
					boolean result = mChannelSession.videoLiveStop(appId);
					AppLogger.info(this, "videoLiveStop result %b", result);
				} else {
                    AppLogger.info(this, "[call] MediaVideoImp.videoLiveStop mChannelSession is null");
                }
			}

		};

		submitTask(task);
	}
	
	@Override
	public void setFlvParam(final int appid, final long uid, final int channel, final int datatype, final String url,
            final int bps, final int videoRate) {
		AppLogger.info(this, "[call] MediaVideoImp.setFlvParam");

		Runnable task = new Runnable() {

			public void run() {
				if (mChannelSession != null) {
					// A null url becomes an empty string before the session call.
					String sPublishUrl = url;
					if(null== sPublishUrl){
						sPublishUrl = new String();
					}
					boolean result = mChannelSession.setFlvParam(appid, uid, channel, datatype, sPublishUrl, bps, videoRate);
					AppLogger.info(this, "setFlvParam result %b", result);
				} else {
                    AppLogger.info(this, "[call] MediaVideoImp.setFlvParam mChannelSession is null");
                }
			}

		};

		submitTask(task); 
	}
	
	@Override
	public void changeVideoBroadCastGroup(final int appid, final long vbgProcess) {
		AppLogger.info(this, "[call] MediaVideoImp.changeVideoBroadcastGroup");		
		Runnable task = new Runnable() {
			public void run() {
				if(mChannelSession != null) {
					boolean result = mChannelSession.changeVideoBroadCastGroup(appid, vbgProcess);
					AppLogger.info(this, "changeVideoBroadCastGroup result %b", result);
				} else {
                    AppLogger.info(this, "[call] MediaVideoImp.changeVideoBroadcastGroup mChannelSession is null");
                }
			}
		};
		submitTask(task);
	}	

	@Override
	public void setChannelMetaData(int appId,
			Map<Long, MediaInvoke.ChannelMetaData> mapAttr) {
		// Plain metadata: forward is false and both sids are 0.
		setChannelMetaDataInner(appId, 0, 0, false, mapAttr);
	}

	public void setChannelMetaDataInner(
			final int appId,
			final long topSid,
			final long subSid,
            final boolean forward,
			Map<Long, MediaInvoke.ChannelMetaData> mapAttr) {
        // Shared path for plain and forwarded metadata; a null map becomes an empty one before
        // capture.
        mapAttr = (mapAttr == null ? new HashMap<Long, MediaInvoke.ChannelMetaData>() : mapAttr);
		AppLogger.info(this, "[call] MediaVideoImp.setChannelMetaData");

		final Map<Long, MediaInvoke.ChannelMetaData> mapMetaData = mapAttr;
		Runnable task = new Runnable() {
			public void run() {

				if (mChannelSession != null) {
					boolean result = mChannelSession.setChannelMetaData(appId,
							topSid, subSid, forward, mapMetaData);
					AppLogger.info(this, "setChannelMetaData result %b", result);
				} else {
                    AppLogger.info(this, "[call] MediaVideoImp.setChannelMetaData mChannelSession is null");
                }
			}

		};
		submitTask(task);
	}
	
	@Override
	public void setForwardChannelMetaData(int appId, long topSid, long subSid, Map<Long, MediaInvoke.ChannelMetaData> mapAttr) {
        // Forwarded metadata: forward is true with the given sids.
        setChannelMetaDataInner(appId, topSid, subSid, true, mapAttr);
	}

	@Override
    public void sidForward(final int appid, final long topSid, final long subSid, final int newWorkMode, final boolean isForward, final long forwardFeature) {
        AppLogger.info(this, "[call] MediaVideoImp.sidForward appId=%d, sid=%d, subSid=%d, lineId=%d, start=%b, modelType=%d", appid, topSid, subSid, newWorkMode, isForward, forwardFeature);

        Runnable task = new Runnable() {
            public void run() {
                if (mChannelSession != null) {
                    boolean result = mChannelSession.sidForward(appid, topSid, subSid, newWorkMode, isForward, forwardFeature);
                    AppLogger.info(this, "sidForward result %b", result);
                } else {
                    AppLogger.info(this, "[call] MediaVideoImp.sidForward mChannelSession is null");
                }
            }

        };
        this.submitTask(task);
    }

    @Override
    public void sidForward(final int appid, final long topSid, final long subSid, final int newWorkMode, final boolean isRemove) {
        AppLogger.info(this, "[call] MediaVideoImp.sidForward appId=%d, sid=%d, subSid=%d, lineId=%d, start=%b", appid, topSid, subSid, newWorkMode, isRemove);

        Runnable task = new Runnable() {
            public void run() {
                if (mChannelSession != null) {
                    // This form passes 0 as the last argument of the session's sidForward.
                    boolean result = mChannelSession.sidForward(appid, topSid, subSid, newWorkMode, isRemove, 0);
                    AppLogger.info(this, "sidForward result %b", result);
                } else {
                    AppLogger.info(this, "[call] MediaVideoImp.sidForward mChannelSession is null");
                }
            }

        };
        this.submitTask(task);
    }

	@Override
	public void addRenderFrameBuffer(YYSoftDecRender render) {
        // Requires init and an existing session, checked under the lock; otherwise nothing is
        // registered and only an error is logged, so a view added before the setup task runs stays
        // unregistered.
        if (!libraryLoaded) {
            AppLogger.error(this,
                    "[call] library failed, MediaVideoImp.addRenderFrameBuffer.");
            return;
        }

        synchronized (this) {
            if (mChannelSession == null) {
                AppLogger.error(this, "[call] MediaVideoImp.addRenderFrameBuffer failed, mChannelSession is null");
                return;
    
            }
    
            mChannelSession.addRenderFrameBuffer(render);
            AppLogger.info(this,
                    "[call] MediaVideoImp.addRenderFrameBuffer");
        }
	}

	@Override
	public void removeRenderFrameBuffer(YYSoftDecRender render) {
        // Same checks as addRenderFrameBuffer; a buffer passed before the session exists is not
        // removed.
        if (!libraryLoaded) {
            AppLogger.error(this,
                    "[call] library failed, MediaVideoImp.removeRenderFrameBuffer.");
            return;
        }

        synchronized (this) {
            if (mChannelSession == null) {
                AppLogger.error(this, "[call] MediaVideoImp.removeRenderFrameBuffer failed, mChannelSession is null");
                return;
            }
            
            mChannelSession.removeRenderFrameBuffer(render);
            AppLogger.info(this,
                    "[call] MediaVideoImp.removeRenderFrameBuffer ");
        }
	}

	@Override
	public void setRecordSpeechMsgParameter(int maxTime, int codeType) {

		if (!libraryLoaded) {
			AppLogger
					.error(this,
							"[call] library failed, MediaVideoImp.setRecordSpeechMsgParameter.");
			return;
		}
		
		// Validates before storing: maxTime must be positive and codeType within 0 to 4, so
		// maxTime 0 or codeType 5 leaves the stored values as they were.
		if(maxTime <= 0) {
			AppLogger
			.error(this,
					"[call] maxTime need more than zero , MediaVideoImp.setRecordSpeechMsgParameter.");
			return;
		}
		
		if(codeType < 0 || codeType > 4) {
			AppLogger
			.error(this,
					"[call] codecType is not right , MediaVideoImp.setRecordSpeechMsgParameter.");
			return;
		}

		AppLogger
				.info(
						this,
						"[call] MediaVideoImp.setRecordSpeechMsgParameter maxTime: "
								+ maxTime + ", codecType: " + codeType);

		// Accepted values last until stopRecordSpeechMsg restores the defaults.
		speechMaxTime = maxTime;
		speechCodecType = codeType;
	}

	@Override
    public void startRecordSpeechMsg(final String fileName, final SpeechMsgRecorder.SpeechMsgRecorderNotify notify) {
        // Runs on the caller thread with the stored codec type and time limit.
        if (!libraryLoaded) {
            AppLogger
                    .error(this,
                            "[call] library failed, MediaVideoImp.startRecorderAudio2.");
            return;
        }

        if (fileName == null) {
            AppLogger
                    .info(this,
                            "[call] MediaVideoImp.startRecorderAudio error because fileName is null ");
            return;
        }

        AppLogger.info(this,
                "[call] MediaVideoImp.startRecorderAudio fileName: " + fileName + ", codecType: " + speechCodecType + ", maxTime: " + speechMaxTime);

        // A recorder already running is stopped and destroyed before the new one replaces it.
        if (speechRecorder != null) {
            speechRecorder.Stop();
            speechRecorder.Destroy();
        }
        speechRecorder = new SpeechMsgRecorder(fileName, 1L, speechCodecType,
                speechMaxTime);

        if (speechRecorder == null) {
            AppLogger
                    .info(this,
                            "[call] MediaVideoImp.startRecorderAudio error because create recorder fail ");
            return;
        }

        // On an open failure the new recorder is destroyed and the field left null, so
        // stopRecordSpeechMsg later only logs.
        if (speechRecorder.Open() == false) {
            AppLogger.info(this,
                    "[call] MediaVideoImp.startRecorderAudio error because open fail ");
            speechRecorder.Destroy();
            speechRecorder = null;
            return;
        }
        
        // The listener is set before Start.
        speechRecorder.SetRecorderNotify(notify);
        speechRecorder.Start();
        AppLogger.info(this,
                "[call] MediaVideoImp.startRecorderAudio ok");
    }
	
	@Override
	public void stopRecordSpeechMsg() {
	    if (!libraryLoaded) {
            AppLogger
                    .error(this,
                            "[call] library failed, MediaVideoImp.stopRecorderAudio.");
            return;
        }
	    
        if (speechRecorder == null) {
            AppLogger
                    .info(this,
                            "[call] MediaVideoImp.stopRecorderAudio error because mSpeechRecorder is null ");
            return;
        }
        
        // Releases the recorder and resets codec type and max time, so settings from
        // setRecordSpeechMsgParameter apply to one recording only.
        speechRecorder.Stop();            
        speechRecorder.Destroy();
        speechRecorder = null;
        speechCodecType = 0;
        speechMaxTime = 60000;
        
        AppLogger.info(this, "[call] MediaVideoImp.stopRecorderAudio ok");
	}

	@Override
	public long getRecordedFileTime(String fileName) {

		// Returns 0 when the library isn't loaded, the name is null or the file can't be opened.
		if (!libraryLoaded) {
			AppLogger
					.error(this,
							"[call] library failed, MediaVideoImp.getRecordedFileTime.");
			return 0;
		}

		if (fileName == null) {
			AppLogger
					.info(this,
							"[call] MediaVideoImp.getRecordedFileTime error because fileName is null ");
			return 0;
		}

		AppLogger.info(this, "[call] MediaVideoImp.getRecordedFileTime fileName: " + fileName);

		// A throwaway player is opened only to read the duration and is destroyed on both paths.
		SpeechMsgPlayer player = new SpeechMsgPlayer(fileName);

		if (player.Open() == false) {
			AppLogger.info(this,
					"[call] MediaVideoImp.startPlayAudio error because open fail ");
			player.Destroy();
			return 0;
		}

		long duration = player.GetFileTime();
		player.Destroy();

		return duration;

	}

	@Override
	public void stopPlaySpeechMsg() {
		if (!libraryLoaded) {
            AppLogger
                    .error(this,
                            "[call] library failed, MediaVideoImp.stopPlayAudio.");
            return;
        }

        // Returns after a log when nothing is playing.
        if (speechPlayer == null) {
            AppLogger
                    .info(this,
                            "[call] MediaVideoImp.startPlayAudio error because mSpeechMsgPlayer is null ");
            return;
        }
        
        AppLogger.info(this, "[call] MediaVideoImp.stopPlayAudio ");
        speechPlayer.Stop();
        speechPlayer.Destroy();
        speechPlayer = null;
        
        AppLogger.info(this, "[call] MediaVideoImp.stopPlayAudio ok");
	}
	
	@Override
	public void startPlaySpeechMsg(String fileName, final SpeechMsgPlayer.SpeechMsgPlayerNotify notify) {
		if (!libraryLoaded) {
            AppLogger
                    .error(this,
                            "[call] library failed, MediaVideoImp.startPlayAudio.");
            return;
        }

        if (fileName == null) {
            AppLogger
                    .info(this,
                            "[call] MediaVideoImp.startPlayAudio error because fileName is null ");
            return;
        }

        AppLogger.info(this, "[call] MediaVideoImp.startPlayAudio fileName: " + fileName);

        // A player already running is stopped and destroyed before the new one replaces it.
        if (speechPlayer != null) {
            speechPlayer.Stop();
            speechPlayer.Destroy();
        }
        speechPlayer = new SpeechMsgPlayer(fileName);

        if(speechPlayer == null) {
            AppLogger
                    .info(this,
                            "[call] MediaVideoImp.startPlayAudio error because create player null ");
            return;
        }
        
        // On an open failure the new player is destroyed and the field left null.
        if(speechPlayer.Open() == false) {            
            AppLogger
            .info(this,
                    "[call] MediaVideoImp.startPlayAudio error because open fail ");
            
            speechPlayer.Destroy();
            speechPlayer = null;
            return;
        }
        
        speechPlayer.SetPlayerNotify(notify);
        speechPlayer.Start();
        AppLogger.info(this, "[call] MediaVideoImp.startPlayAudio ok");
	}

	@Override
	public void setConfigs(final int appId, final Map<Integer, Integer> configs) {
		AppLogger.info(this, "[call] MediaVideoImp.setConfigs");
		// The map is captured by reference and read on the worker, so changes made to it after the
		// call can still reach the session.
		Runnable task = new Runnable() {
			public void run() {
				if(mChannelSession != null) {
					mChannelSession.setConfigs(appId, configs);
				} else {
                    AppLogger.info(this, "[call] MediaVideoImp.setConfigs mChannelSession is null");
                }
			}
		};
		submitTask(task);
	}

	@Override
	public void setServiceType(final int type) {
        AppLogger.info(this, "[call] MediaVideoImp.onServiceType %d", type);
		// Posted form; onServiceType(int) makes the same session call on the caller thread.
		Runnable task = new Runnable() {
			
			@Override
			public void run() {
				if (mChannelSession != null) {
					mChannelSession.onServiceType(type);
				} else {
                    AppLogger.info(this, "[call] MediaVideoImp.onServiceType mChannelSession is null");
                }
			}
		};

		this.submitTask(task);
	}

	@Override
	public int getConfig(int key) {

		// Returns -1 when the library isn't loaded or no session exists.
		if (!libraryLoaded) {
			AppLogger.error(this,
					"library failed, MediaVideoImp.getCommonConfig.");
			return -1;
		}

		synchronized (this) {
			if(mChannelSession != null) {
				return mChannelSession.getConfig(key);
			} else {
                AppLogger.info(this, "[call] MediaVideoImp.getConfig mChannelSession is null");
            }
		}
		return -1;
	}

	@Override
	public int getRunningData(int key) {

		if (!libraryLoaded) {
			AppLogger.error(this,
					"library failed, MediaVideoImp.getInnerRunData.");
			return -1;
		}

		synchronized (this) {
			if(mChannelSession != null) {		
				// Only key 100 is read from the session. Keys 200 and 220 to 223 return 1, keys
				// 201 to 203 return 0, and any other key, a missing session or an unloaded library
				// return -1.
				switch(key){
				case 100:
					return mChannelSession.getRunningData(key);
				case 200:
					return 1;
				case 201:
				case 202:
				case 203:
					return 0;
				case 220:
				case 221:
				case 222:
				case 223:
					return 1;
				}
			} else {
                AppLogger.info(this, "[call] MediaVideoImp.getInnerRunData mChannelSession is null");
            }
		}
		return -1;
	}

	@Override
	public void onNetworkStateChange(final int netType) {
		AppLogger.info(this, "[call] MediaVideoImp.onNetworkStateChange %d", netType);
		// Posted, so it runs after earlier worker tasks.
		Runnable task = new Runnable() {
			
			@Override
			public void run() {
				if(mChannelSession != null) {
					mChannelSession.onNetworkStateChange(netType);
				} else {
                    AppLogger.info(this, "[call] MediaVideoImp.onNetworkStateChange mChannelSession is null");
                }
			}
		};
		
		this.submitTask(task);
	}

	public void onServiceType(final int businessType) {
        AppLogger.info(this, "[call] MediaVideoImp.onServiceType %d", businessType);
		// Runs on the caller thread; setServiceType makes the same call from the worker.
		if(mChannelSession != null){
			mChannelSession.onServiceType(businessType);
		}else {
            AppLogger.info(this, "[call] MediaVideoImp.onServiceType mChannelSession is null");
        }
	}

	@Override
	public void notifyPlayStatus(final long sid, final long ssrc, final int status) {

		Runnable task = new Runnable() {

			@Override
			public void run() {
				if (mChannelSession != null)
					mChannelSession.notifyPlayStatus(sid, ssrc, status);
				else {
                    AppLogger.info(this, "[call] MediaVideoImp.notifyPlayStatus mChannelSession is null");
                }
			}

		};
		this.submitTask(task);
	}
	
	@Override
	public void notifyEncodeSlow(float rate) {
	    // Broadcast as message 119 to every handler on the caller thread.
	    EncodeSlowInfo info = new EncodeSlowInfo();
	    info.encodeRate = rate;
	    
	    sendMessage(119, info);
	}
	@Override
	public void notifyHardwareCodecConfigured(boolean h264_decoder, boolean h264_encoder, boolean h265_decoder, boolean h265_encoder){
	    // The four codec flags go out together as message 120.
	    HardwareCodecConfig info = new HardwareCodecConfig();
	    info.h264DecodeOn = h264_decoder;
	    info.h264EncodeOn = h264_encoder;
	    info.h265DecodeOn = h265_decoder;
	    info.h265EncodeOn = h265_encoder;
	    sendMessage(120, info);	    
	}

    @Override
    public void onHardwareDecodeErrorNotify(long groupId, long streamId, int errortype) {
	    // Broadcast as message 138 on the caller thread.
	    HardwareDecodeErrorInfo  info = new HardwareDecodeErrorInfo();
	    info.errorType = errortype;
	    info.groupId = groupId;
	    info.streamId = streamId;
	    sendMessage(138,info);
    }
    
    @Override
    public void onHardwareDecodeWrongFrameNotify(long streamId, String name, byte[] header, byte[] data) {
	    // Broadcast as message 139; the header and data arrays are stored in the info object
	    // without copying.
	    HardwareDecodeWrongFrameInfo info = new HardwareDecodeWrongFrameInfo();
	    info.streamId = streamId;
	    info.name = name;
	    info.header = header;
	    info.data = data;
	    sendMessage(139,info);
    }

    @Override
    public void onFirstFrameRenderNotify(long userGroupId, long streamId, long happenTime,
            long periodToShow, int nEatenFrames) {
	    // Broadcast as message 126; periodToShow goes into firstFrameToRenderInMilliSec.
	    FirstFrameRenderNotify info = new FirstFrameRenderNotify();
	    info.userGroupId = userGroupId;
	    info.streamId = streamId;
	    info.happenTime = happenTime;
	    info.eatenFrames = nEatenFrames;
	    info.firstFrameToRenderInMilliSec = periodToShow;	    
	    sendMessage(126,info);
    }
    
	@Override
	public void setChannelSessionCallback(final MediaEventListener listener) {
		// Replaces the dispatcher callback that the setup task installed, once the worker reaches
		// this task.
		Runnable task = new Runnable() {
			@Override
			public void run() {
				if (mChannelSession != null)
					mChannelSession.setChannelSessionCallback(listener);
				else {
                    AppLogger.info(this, "[call] MediaVideoImp.setChannelSessionCallback mChannelSession is null");
                }
			}
		};
		this.submitTask(task);
	}

	public int getNetWorkType() {
		// Maps the active network to 1 for mobile, 0 for Wi-Fi, and 127 for any other type or when
		// no context or ConnectivityManager is available.
		final Context context = getAppContext();
		if (context == null) {
			return 127;
		}

		ConnectivityManager connMgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connMgr == null) {
			return 127;
		}

		NetworkInfo mNetworkInfo = connMgr.getActiveNetworkInfo();
		if (mNetworkInfo != null && mNetworkInfo.isAvailable()) {
			int mytype = mNetworkInfo.getType();
			if (mytype == ConnectivityManager.TYPE_MOBILE) {
				return 1;
			} else if (mytype == ConnectivityManager.TYPE_WIFI) {
				return 0;
			} else {
				return 127;
			}
		}

		// Reached when there is no active network or it is not available.
		return 2;
	}

	public long getImsi() {
		// Parses the subscriber id as a decimal long; returns 0 when there is no context, manager
		// or id, and also when any exception is thrown, such as a SecurityException or a
		// NumberFormatException.
		try {
			final Context context = getAppContext();
			if (context == null) {
				return 0;
			}

			TelephonyManager mTelephonyManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			if (mTelephonyManager == null) {
				return 0;
			}

			String imsi = mTelephonyManager.getSubscriberId();
			if (imsi != null && !imsi.isEmpty()) {
				return Long.parseLong(imsi);
			}
		} catch (Exception e) {
			AppLogger.info(this, "[call] getImsi exception %s",
					e.getMessage());
		}

		return 0;
	}

	public WifiInfo getWifiInfo() {
		// Returns null instead of throwing; a null result makes the Wi-Fi poll return without
		// rescheduling.
		try {

			final Context context = getAppContext();
			if (context == null) {
				return null;
			}

			WifiManager wifiManager = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);
			if (wifiManager == null) {
				return null;
			}

			return wifiManager.getConnectionInfo();
		} catch (Exception e) {
			AppLogger.info(this, "[call] getWifiInfo exception %s",
					e.getMessage());
		}

		return null;
	}

    @Override
    public void startEncodedVideoLive(final int appId, final int encodeType, final int maxWidth, final int maxHeight, final int maxFps, final int maxBitrate) {
        Runnable task = new Runnable() {
			@Override
			public void run() {
				if(mChannelSession != null) {
        			AppLogger.info(this, "[call] MediaVideoImp.StartEncodedVideo %d %d w-h(%d %d) framerate %d bitrate %d", appId, encodeType, maxWidth, maxHeight , maxFps, maxBitrate);
					// A fixed 2 is passed between encodeType and maxWidth.
					mChannelSession.encodedVideoLiveStart(appId, encodeType, 2, maxWidth, maxHeight, maxFps, maxBitrate);
				}else {
                    AppLogger.info(this, "[call] MediaVideoImp.startEncodedVideoLive mChannelSession is null");
                }
			}
        };
        this.submitTask(task);
    }

    @Override
    public void stopEncodedVideoLive(final int appId) {
        Runnable task = new Runnable() {
			@Override
			public void run() {
				if(mChannelSession != null) {
					AppLogger.info(this, "[call] MediaVideoImp.stopEncodedVideoLive %d", appId);
					mChannelSession.encodedVideoLiveStop(appId);
				}else {
                    AppLogger.info(this, "[call] MediaVideoImp.stopEncodedVideoLive mChannelSession is null");
                }
			}
        };
        this.submitTask(task);
    }

    @Override
    public void pushEncodedVideoData(final EncodedFrame encodedFrame) {
        // Releases the frame once: right away when there is no worker handler, otherwise in the
        // task after the session call, or without it when no session exists.
        Runnable task = new Runnable() {
			@Override
			public void run() {
				if(mChannelSession != null) {
					mChannelSession.pushEncodedVideoData(encodedFrame);
				}
				// The frame is released on the worker, whether or not a session took it.
				encodedFrame.release();
			}
        };
        synchronized (this) {
            if (this.workHandler == null) {
                encodedFrame.release();
                return;
            }
        }
        this.submitTask(task);
    }

    @Override
    public void startEncodedAudioLive(final int appId, final int extrainfo) {
        Runnable task = new Runnable() {
			@Override
			public void run() {
				if(mChannelSession != null) {
					AppLogger.info(this, "[call] MediaVideoImp startEncodedAudioLive %d,%d ", appId, extrainfo);
					mChannelSession.encodedAudioLiveStart(appId, extrainfo);
				}else {
                    AppLogger.info(this, "[call] MediaVideoImp.startEncodedAudioLive mChannelSession is null");
                }
			}
        };
        this.submitTask(task);
    }

    @Override
    public void stopEncodedAudioLive() {
        Runnable task = new Runnable() {
			@Override
			public void run() {
				if(mChannelSession != null) {
					AppLogger.info(this, "[call] MediaVideoImp.stopEncodedAudioLive");
					mChannelSession.encodedAudioLiveStop();
				}else {
                    AppLogger.info(this, "[call] MediaVideoImp.stopEncodedAudioLive mChannelSession is null");
                }
			}
        };
        this.submitTask(task);
    }

	@Override
	public boolean resumeEncode() {
		synchronized (this) {
			ChannelSession cs = this.mChannelSession;
			return false;
		}
	}

	@Override
	public boolean pauseEncode() {
		synchronized (this) {
			ChannelSession cs = this.mChannelSession;
			return false;
		}
	}

	@Override
	public void pushEncodedAudioData(final byte[] data, final int uncompressbytes, final int sampleRate, final int channel) {
        // The array is read later on the worker, so changing it before the task runs changes what
        // the session receives.
        Runnable task = new Runnable() {
			@Override
			public void run() {
			    if(mChannelSession != null) {
			        mChannelSession.pushEncodedAudioData(data, uncompressbytes, sampleRate, channel);
			    }
			}
	    };
	    this.submitTask(task);
	}

    @Override
    public void pushPcmAudioData(final byte[] data, final int uncompressbytes, final int sampleRate, final int channel) {
        // Same deferred read of the buffer as pushEncodedAudioData.
        Runnable task = new Runnable() {
			@Override
			public void run() {
				if(mChannelSession != null) {
					mChannelSession.pushPcmAudioData(data, uncompressbytes, sampleRate, channel);
				}
			}
        };
        this.submitTask(task);
    }

    @Override
    public void setReverbExParameter(final float gain, final float roomSize, final float Width, final float DryGain,
            final float damping,final float WetGain , final float sampleRate, final float predelay, final float inBwidth){
        // Posted, unlike the effect switches below, which call the session directly.
        Runnable task = new Runnable() {
			@Override
			public void run() {
				if(mChannelSession != null) {
					mChannelSession.setReverbExParameter(gain,roomSize,Width,DryGain,damping,WetGain,sampleRate,predelay,inBwidth);
				}
			}
        };
        this.submitTask(task);
    }


    @Override
    public void setReverbParameter(final float gain, final float roomSize, final float Width,final float DryGain,
            final float damping,final float WetGain,final float mode){
        Runnable task = new Runnable() {
			@Override
			public void run() {
				if(mChannelSession != null) {
					mChannelSession.setReverbParameter(gain,roomSize,Width,DryGain,damping,WetGain,mode);
				}
			}
        };
        this.submitTask(task);
    }

    @Override
    public void EnableReverb(boolean bEnable) {
        AppLogger.info(this, "[call] MediaVideoImp.EnableReverb");
        // Like the other effect switches, runs on the caller thread under the lock and does
        // nothing when no session exists.
        synchronized (this) {
            if(mChannelSession != null) {
                mChannelSession.EnableReverb(bEnable);
            }
        }
    }

    @Override
    public void EnableEqualizer(boolean bEnable) {
        AppLogger.info(this, "[call] MediaVideoImp.EnableEqualizer");
        synchronized (this) {
            if(mChannelSession != null) {
                mChannelSession.EnableEqualizer(bEnable);
            }
        }
    }

    @Override
    public void SetEqGains(final int[] gains){
        AppLogger.info(this, "[call] MediaVideoImp.SetGqGains");
        synchronized (this) {
            if(mChannelSession != null) {
                // The gains array is passed on the caller thread under the lock.
                mChannelSession.SetEqGains(gains);
            }
        }
    }

    @Override
    public void EnableCompressor(boolean bEnable) {
        AppLogger.info(this, "[call] MediaVideoImp.EnableCompressor");
        synchronized (this) {
            if(mChannelSession != null) {
                mChannelSession.EnableCompressor(bEnable);
            }
        }
    }

    @Override
    public void SetCompressorParam(final int AttackTime, final int ReleaseTime, final int MakeGain,
            final int CompressorGain,final int limitGain, final int limitThreshold) {
        AppLogger.info(this, "[call] MediaVideoImp.EnableCompressor");
        synchronized (this) {
            if(mChannelSession != null) {
                // Parameters go through on the caller thread in the order given.
                mChannelSession.SetCompressorParam(AttackTime,ReleaseTime,MakeGain,
                        CompressorGain,limitGain,limitThreshold);
            }
        }
    }

    @Override
    public void EnableVoiceChanger(boolean bEnable) {
        AppLogger.info(this, "[call] MediaVideoImp.EnableVoiceChanger");
        synchronized (this) {
            if(mChannelSession != null) {
                mChannelSession.EnableVoiceChanger(bEnable);
            }
        }
    }

    @Override
    public void SetBeatTrackDelay(final int delaySec) {
        AppLogger.info(this, "[call] MediaVideoImp.SetBeatTrackDelay");
        synchronized (this) {
            if(mChannelSession != null) {
                mChannelSession.SetBeatTrackDelay(delaySec);
            }
        }
    }

    @Override
    public void EnableBeatTrackCallBack(boolean bEnable) {
        AppLogger.info(this, "[call] MediaVideoImp.EnableBeatTrackCallBack");
        synchronized (this) {
            if(mChannelSession != null) {
                mChannelSession.EnableBeatTrackCallBack(bEnable);
            }
        }
    }

    @Override
    public void SetVoiceChangeSemitone(final int depth){
        AppLogger.info(this, "[call] MediaVideoImp.SetVoiceChangeSemitone");
        synchronized (this) {
            if(mChannelSession != null) {
                mChannelSession.SetVoiceChangeSemitone(depth);
            }
        }
    }


    @Override
    public void SetReverbMode(final int mode){
        AppLogger.info(this, "[call] MediaVideoImp.SetReverbMode %d",mode);
        synchronized (this) {
            if(mChannelSession != null) {
                mChannelSession.SetReverbMode(mode);
            }
        }
    }

    @Override
    public void EnableReverbEx(boolean bEnable) {
        AppLogger.info(this, "[call] MediaVideoImp.EnableReverbEx");
        synchronized (this) {
            if(mChannelSession != null) {
                mChannelSession.EnableReverbEx(bEnable);
            }
        }
    }

    @Override
    public void EnableVoiceChangerEx(boolean bEnable){
        AppLogger.info(this, "[call] MediaVideoImp.EnableVoiceChangerEx");
        synchronized (this) {
            if(mChannelSession != null) {
                mChannelSession.EnableVoiceChangerEx(bEnable);
            }
        }
    }

    @Override
    public void SetVoiceChangeSemitoneEx(final int depth){
        AppLogger.info(this, "[call] MediaVideoImp.SetVoiceChangeSemitoneEx");
        synchronized (this) {
            if(mChannelSession != null) {
                mChannelSession.SetVoiceChangeSemitoneEx(depth);
            }
        }
    }

    @Override
    public void SetReverbExMode(final int mode){
        AppLogger.info(this, "[call] MediaVideoImp.SetReverbExMode");
        synchronized (this) {
            if(mChannelSession != null) {
                mChannelSession.SetReverbExMode(mode);
            }
        }
    }

    @Override
    public void SetVeoMode(final int mode){
        AppLogger.info(this, "[call] MediaVideoImp.SetVeoMode");
        synchronized (this) {
            if(mChannelSession != null) {
                mChannelSession.SetVeoMode(mode);
            }
        }
    }

    @Override
    public void EnableCaptureVolumeDisplay(boolean bEnable){
        AppLogger.info(this, "[call] MediaVideoImp.EnableCaptureVolumeDisplay");
        synchronized (this) {
            if(mChannelSession != null) {
                mChannelSession.EnableCaptureVolumeDisplay(bEnable);
            }
        }
    }

    @Override
    public void EnableRenderVolumeDisplay(boolean bEnable){
        AppLogger.info(this, "[call] MediaVideoImp.EnableRenderVolumeDisplay");
        synchronized (this) {
            if(mChannelSession != null) {
                mChannelSession.EnableRenderVolumeDisplay(bEnable);
            }
        }
    }

    @Override
    public void EnableReleaseWhenCloseMic(boolean bEnable){
        AppLogger.info(this, "[call] MediaVideoImp.EnableReleaseWhenCloseMic");
        synchronized (this) {
            if(mChannelSession != null) {
                mChannelSession.EnableReleaseWhenCloseMic(bEnable);
            }
        }
    }

    @Override
    public void EnableStereoPlayWhenHeadsetIn(boolean bEnable){
        AppLogger.info(this, "[call] MediaVideoImp.EnableStereoPlayWhenHeadsetIn");
        synchronized (this) {
            if(mChannelSession != null) {
                mChannelSession.EnableStereoPlayWhenHeadsetIn(bEnable);
            }
        }
    }

    @Override
    public void EnableDumpAudioEngineFile(boolean bEnable){
        AppLogger.info(this, "[call] MediaVideoImp.EnableDumpAudioEngineFile");
        synchronized (this) {
            if(mChannelSession != null) {
                mChannelSession.EnableDumpAudioEngineFile(bEnable);
            }
        }
    }

    @Override
    public boolean SetVirtualSpeakerVolume(final int volume){
        // Returns false when no session exists.
        synchronized (this) {
            if(mChannelSession != null) {
                return mChannelSession.setVirtualSpeakerVolume(volume);
            }
            return false;
        }
    }

    @Override
    public boolean SetVirtualMicVolume(final int volume){
        // Returns false when no session exists.
        synchronized (this) {
            if(mChannelSession != null) {
                return mChannelSession.SetVirtualMicVolume(volume);
            }
            return false;
        }
    }

	@Override
	public void PushOuterAudioData(final byte[] data, final int uncompressbytes, final int sampleRate, final int channel) {
        // The array is read later on the worker.
        Runnable task = new Runnable() {
			@Override
			public void run() {
			    if(mChannelSession != null) {
			        mChannelSession.PushOuterAudioData(data, uncompressbytes, sampleRate, channel);
			    }
			}
	    };
	    this.submitTask(task);
	}
	
    @Override
    public boolean EnablePushFrames(boolean bEnable) {
        AppLogger.info(this, "[call] MediaVideoImp.EnablePushFrames %d", bEnable);
        // Synchronous under the lock; returns false when no session exists.
        synchronized (this) {
            if(mChannelSession != null) {
                return mChannelSession.EnablePushFrames(bEnable);
            }
            return false;
        }
    }

	@Override
	public boolean PushFrames(final byte[] data, final int uncompressbytes, final int timestamp, final int framerate, final int[] displaySizes, final int frameWithRender) {
	    // The push is posted and its result is never observed; this method returns false in every
	    // case.
	    Runnable task = new Runnable() {
			@Override
			public void run() {
			    if(mChannelSession != null) {
			        mChannelSession.PushFrames(data, uncompressbytes, timestamp, framerate,displaySizes,frameWithRender);
			    }
			}
	    };
	    this.submitTask(task);
	    return false;
	}

    @Override
    public int getTickCount(){
        // The synchronous getters return 0 when no session exists.
        synchronized (this) {
            if(mChannelSession != null) {
                return mChannelSession.getTickCount();
            }
            return 0;
        }
    }
    @Override
    public int getActuallyBitrate() {
        synchronized (this) {
            if(mChannelSession != null) {
                return mChannelSession.getActuallyBitrate();
            }
            return 0;
        }
    }
    @Override
    public int getActuallyFps() {
        synchronized (this) {
            if(mChannelSession != null) {
                return mChannelSession.getActuallyFps();
            }
            return 0;
        }
    }
    @Override
    public int setBitRate(final int bitrate){
        // Returns 0 when no session exists.
        synchronized (this) {
            if(mChannelSession != null) {
                return mChannelSession.setBitrate(bitrate);
            }
            return 0;
        }
    }
    @Override
    public void setExtraMetaData(Map<Byte, Integer> mapMetaData){
        // A null map becomes an empty one before capture.
        mapMetaData = (mapMetaData == null ? new HashMap<Byte, Integer>() : mapMetaData);
        AppLogger.info(this, "[call] MediaVideoImp::setExtraMetaData %d ", mapMetaData.size());

        final Map<Byte, Integer> finalMapMetaData = mapMetaData;
        Runnable task = new Runnable() {
            public void run() {
                if(mChannelSession != null) {
                    mChannelSession.setExtraMetaData(finalMapMetaData);
                } else {
                    AppLogger.info(this, "[call] MediaVideoImp.setExtraMetaData mChannelSession is null");
                }
            }
        };

        submitTask(task);
    }

    @Override
    public void setExtraAnchorBroadcastData(Map<Integer, Integer> intValues, Map<Integer, String> strValues) {
        // Null maps become empty ones before capture.
        intValues = (intValues == null ? new HashMap<Integer, Integer>() : intValues);
        strValues = (strValues == null ? new HashMap<Integer, String>() : strValues);

        AppLogger.info(this, "[call] MediaVideoImp::setExtraAnchorBroadcastData %d %d", intValues.size(), strValues.size());

        final Map<Integer, Integer> intValuesTmp = intValues;
        final Map<Integer, String> strValuesTmp  = strValues;
        Runnable task = new Runnable() {
            public void run() {
                if(mChannelSession != null) {
                    mChannelSession.setExtraAnchorBroadcastData(intValuesTmp, strValuesTmp);
                } else {
                    AppLogger.info(this, "[call] MediaVideoImp.setExtraAnchorBroadcastData mChannelSession is null");
                }
            }
        };

        submitTask(task);
    }

    @Override
    public void onFirstFrameSeeNotify(long userGroupId, long streamId, long happenTime) {
        FirstFrameSeeInfo info = new FirstFrameSeeInfo();
        info.userGroupId = userGroupId;
        info.streamId = streamId;
        info.happenTime = happenTime;
        sendMessage(136, info);
    }

    @Override
    public void onViewPlayEventNotify(final long sid, final long ssrc,final int controlevent,final long time) {
        AppLogger.info(this, "[videoPlay] onViewPlayEventNotify userGroupId %d streamId %d eventType %d happenTime %d",
                sid,ssrc,controlevent,time);
        // Posted; a null session drops the event without a log.
        Runnable task = new Runnable() {
            public void run() {
                if (mChannelSession != null)
                    mChannelSession.onViewPlayEventNotify(sid, ssrc,controlevent,time);
            }
        };
        this.submitTask(task);
    }

    @Override
    public void onVideoRenderNotify(ArrayList<VideoRenderNotify> list){
        // Copies the list before handing it to the session on the caller thread, so later changes
        // to the caller's list don't reach it; list must be non-null.
        ArrayList<VideoRenderNotify> copylist = new ArrayList<VideoRenderNotify>(list);
        if(mChannelSession != null){
            mChannelSession.onVideoRenderNotify(copylist);
        }
    }

    @Override
    public void onCoefficientOfVariationOfRenderInterval(final long ssrc, final long ip, final long variance, final double svar) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                if (mChannelSession != null)
                    mChannelSession.onCoefficientOfVariationOfRenderInterval(ssrc, ip, variance, svar);
            }
        };
        this.submitTask(task);
    }

    @Override
    public void updateEncoderInfo(final int appId, final int bitrate, final int frameRate, final int width, final int height) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                if (mChannelSession != null) {
                    AppLogger.info(this, "[call] MediaVideoImp.updateEncoderInfo appId %d bitRate %d frameRate %d width %d height %d"
                            , appId, bitrate, frameRate, width, height);
                    mChannelSession.updateEncoderInfo(appId, bitrate, frameRate, width, height);
                } else {
                    AppLogger.info(this, "[call] MediaVideoImp.updateEncoderInfo mChannelSession is null");
                }
            }
        };
        submitTask(task);
    }
    
    @Override
    public void setPublishRtmpParam(final Boolean bOpen, String rtmpServer, String rtmpPlaypath) {
    	// bOpen, a boxed Boolean, is passed through as is; a null server or play path becomes an
    	// empty string.
    	final String finalServer = (rtmpServer == null ? new String() : rtmpServer);
    	final String url = (rtmpPlaypath == null ? new String() : rtmpPlaypath); 
        Runnable task = new Runnable() {
            @Override
            public void run() {
                if (mChannelSession != null) {
                    AppLogger.info(this, "[call] MediaVideoImp.setPublishRtmpParam openRtmp %B destUrl %s playPath %s"
                            , bOpen, finalServer, url);
                    mChannelSession.setPublishRtmpParam(bOpen, finalServer, url);
                } else {
                	 AppLogger.info(this, "[call] MediaVideoImp.setPublishRtmpParam mChannelSession is null");
                }
            }
        };
        submitTask(task);
    }

    @Override
    public void setMixStreamConfig(final int width, final int height, final int abps, final int vbps, final Map<Long, MediaInvoke.VideoLayout> multiVideoLayout, final String extraInfo) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                if (mChannelSession != null) {
                    // A null layout or extra info is replaced on the worker, not on the caller
                    // thread.
                    Map<Long, MediaInvoke.VideoLayout> layout = (multiVideoLayout == null ? new HashMap<Long, MediaInvoke.VideoLayout>() : multiVideoLayout);
                    String info  = (extraInfo == null ? new String() : extraInfo);
                    AppLogger.info(this, "[call] MediaVideoImp.setMixStreamConfig: w %d, h %d, bitrate %d, fps %d, layoutSize %d paramSize %d"
                            , width, height, abps, vbps, layout.size(),info.length());
                    mChannelSession.setMixStreamConfig(width, height, abps, vbps, layout,info);
                } else {
                	 AppLogger.info(this, "[call] MediaVideoImp.setMixStreamConfig mChannelSession is null");
                }
            }
        };
        submitTask(task);
    }
    
    @Override
    public void setMixStreamConfig(final int width, final int height, final int abps, final int vbps, final Map<Long, MediaInvoke.VideoLayout> multiVideoLayout) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                if (mChannelSession != null) {
                    Map<Long, MediaInvoke.VideoLayout> layout = (multiVideoLayout == null ? new HashMap<Long, MediaInvoke.VideoLayout>() : multiVideoLayout);
                    AppLogger.info(this, "[call] MediaVideoImp.setMixStreamConfig: w %d, h %d, bitrate %d, fps %d, layoutSize %d"
                            , width, height, abps, vbps, layout.size());
                    // This form sends an empty extra string.
                    mChannelSession.setMixStreamConfig(width, height, abps, vbps, layout,new String());
                } else {
                	 AppLogger.info(this, "[call] MediaVideoImp.setMixStreamConfig mChannelSession is null");
                }
            }
        };
        submitTask(task);
    }

    
    @Override
    public void vodCache(final String url, final long minMs, final long maxMs) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                if (mChannelSession != null) {
                    AppLogger.info(this, "[call] MediaVideoImp.vodCache: min %d, max %d", minMs, maxMs);
                    mChannelSession.vodCache(url, minMs, maxMs);
                } else {
                	 AppLogger.info(this, "[call] MediaVideoImp.vodCache mChannelSession is null");
                }
            }
        };
        submitTask(task);
    }
    
    @Override
    public void vodMuteLiveAudio(final boolean mute) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                if (mChannelSession != null) {
                    AppLogger.info(this, "[call] MediaVideoImp.vodMuteLiveAudio: mute %b", mute);
                    mChannelSession.vodMuteLiveAudio(mute);
                } else {
                	 AppLogger.info(this, "[call] MediaVideoImp.vodMuteLiveAudio mChannelSession is null");
                }
            }
        };
        submitTask(task);
    }
    
    @Override
    public void vodPlay(final String url) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                if (mChannelSession != null) {
                    // When the session is not prepared, joinLocalMedia posts its own task, so
                    // vodPlay reaches the session before the local join, config and prepare tasks
                    // run.
                    if (!mChannelSession.isPrepared()) {
                        joinLocalMedia(0);
                    }
                    AppLogger.info(this, "[call] MediaVideoImp.vodPlay: url %s", url);
                    mChannelSession.vodPlay(url);
                } else {
                	 AppLogger.info(this, "[call] MediaVideoImp.vodPlay mChannelSession is null");
                }
            }
        };
        submitTask(task);
    }
    
    @Override
    public void vodPause(final String url, final boolean pause) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                if (mChannelSession != null) {
                    AppLogger.info(this, "[call] MediaVideoImp.vodPause: pause %b", pause);
                    long count = mChannelSession.handleInvoke(MediaInvoke.vodGetPlayCount());
                    // Only a resume with an unprepared session and a positive play count starts a
                    // local join, and that join also runs after this task's vodPause call.
                    if (!pause && !mChannelSession.isPrepared() && count > 0) {
                        joinLocalMedia(0);
                        AppLogger.info(this, "[call] MediaVideoImp.vodPause: resume joinLocalMedia");
                    }
                    mChannelSession.vodPause(url, pause);
                } else {
                	 AppLogger.info(this, "[call] MediaVideoImp.vodPause mChannelSession is null");
                }
            }
        };
        submitTask(task);
    }
    
    @Override
    public void vodStop(final String url) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                if (mChannelSession != null) {
                    // The count is read before stopping, so 1 means one play was counted before
                    // this stop.
                    long count = mChannelSession.handleInvoke(MediaInvoke.vodGetPlayCount());
                    AppLogger.info(this, "[call] MediaVideoImp.vodStop count:%d.", count);
                    mChannelSession.vodStop(url);
                    // A prepared session keeps its channel and only gets config 340 reset; an
                    // unprepared one leaves local media through leaveLocalMedia.
                    if(mChannelSession.isPrepared()){
                        if(count == 1){
                            Map<Integer, Integer> cfg = new HashMap<Integer, Integer>();
                            cfg.put(340, 0);
                            setConfigs(0,cfg);
                        }
                    }else{
                    	if(count == 1){
                    		leaveLocalMedia(0);
                    	}                    	
                    }
                    // getConfig reads config 340 synchronously, before the posted reset has run.
                    AppLogger.info(this, "[call] MediaVideoImp.vodStop with %d.", getConfig(340));
                } else {
                	 AppLogger.info(this, "[call] MediaVideoImp.vodStop mChannelSession is null");
                }
            }
        };
        submitTask(task);
    }

    @Override
    public void vodSeek(final String url, final long pos) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                if (mChannelSession != null) {
                    AppLogger.info(this, "[call] MediaVideoImp.vodSeek: pos %d", pos);
                    mChannelSession.vodSeek(url, pos);
                } else {
                	 AppLogger.info(this, "[call] MediaVideoImp.vodSeek mChannelSession is null");
                }
            }
        };
        submitTask(task);
    }

	@Override
	public int getPublishInitialBitRate(int definition_level, int definition_bitrate) {
		synchronized (this) {
			// Returns -1 when no session exists.
			if (mChannelSession != null) {
				AppLogger.info(this,
						"[call] MediaVideoImp.getPublishInitialBitRate definitionLevel %d maxBitRate %d",
						definition_level, definition_bitrate);
				return mChannelSession.getPublishInitialBitRate(
						definition_level, definition_bitrate);
			} else {
				AppLogger.info(this,
						"[call] MediaVideoImp.getPublishInitialBitRate mChannelSession is null");
				return -1;
			}
		}
	}
    
	@Override
    public void addYYHandlerMgr(UIThreadDispatcher handler) {
	    // A null dispatcher is logged and leaves any earlier one in place.
	    if(handler == null) {
	        AppLogger.info(this, "[call] MediaVideoImp.addYYHandlerMgr fail");
	        return;
	    }
	    AppLogger.info(this, "[call] MediaVideoImp.addYYHandlerMgr success");
	    // Kept so deInit can remove mHandler later; mHandler must already exist, so this belongs
	    // after initWorkThread, as in init.
	    yyHandlerMgr = handler;
        yyHandlerMgr.add((YYHandler) mHandler);
	}
    
	/**
	 * Queues the runnable on the shared TaskExecutor, not on this class's worker. Null is ignored.
	 */
	@Override
    public void runOnGarvaToThread(Runnable runable) {
	    if(runable != null) {
	        TaskExecutor.getInstance().addTask(runable);
	    }
	}

	@Override
    public void liveSetAppInfo(final int byteType, final int productType) {
	    AppLogger.info(this, "[call] MediaVideoImp.liveSetAppInfo appid %d sceneId %d", byteType, productType);
	    Runnable task = new Runnable() {
            @Override
            public void run() {
                if(mChannelSession != null) {
                    mChannelSession.liveSetAppInfo(byteType, productType);
                }
                else {
                    AppLogger.info(this, "[call] MediaVideoImp.liveSetAppInfo mChannelSession is null");
                }
            }
        };
        submitTask(task);
    }
	
	@Override
    public void liveSetSubscribeInfo(Map<Integer, ArrayList<MediaInvoke.LiveStreamInfo>> streamMapAnchor,
	        Map<Integer, ArrayList<MediaInvoke.LiveGroupInfo>> groupMapAnchor, Map<Integer, ArrayList<MediaInvoke.LiveStreamInfo>> streamMapAudience,
	        Map<Integer, ArrayList<MediaInvoke.LiveGroupInfo>> groupMapAudience) {

	    AppLogger.info(this, "[call] MediaVideoImp.liveSetSubscribeInfo");

	    // All four null maps become empty maps before capture; the sizes are logged before posting
	    // and again on the worker.
	    streamMapAnchor = (streamMapAnchor == null ? new HashMap<Integer, ArrayList<MediaInvoke.LiveStreamInfo>>() : streamMapAnchor);
        groupMapAnchor = (groupMapAnchor == null ? new HashMap<Integer, ArrayList<MediaInvoke.LiveGroupInfo>>() : groupMapAnchor);
        streamMapAudience = (streamMapAudience == null ? new HashMap<Integer, ArrayList<MediaInvoke.LiveStreamInfo>>() : streamMapAudience);
        groupMapAudience = (groupMapAudience == null ? new HashMap<Integer, ArrayList<MediaInvoke.LiveGroupInfo>>()  : groupMapAudience);

       AppLogger.info(this, "[call] MediaVideoImp.liveSetSubscribeInfo before submit task, "
                + "streamAnchor.size=%d, groupsAnchor.size=%d, streamsAudience.size=%d, groupsAudience.size=%d",
                streamMapAnchor.size(),groupMapAnchor.size(),streamMapAudience.size(),groupMapAudience.size());

	    final Map<Integer, ArrayList<MediaInvoke.LiveStreamInfo>> streamAnchor = streamMapAnchor;
	    final Map<Integer, ArrayList<MediaInvoke.LiveGroupInfo>> groupsAnchor = groupMapAnchor;
        final Map<Integer, ArrayList<MediaInvoke.LiveStreamInfo>> streamsAudience = streamMapAudience;
        final Map<Integer, ArrayList<MediaInvoke.LiveGroupInfo>> groupsAudience = groupMapAudience;

	    Runnable task = new Runnable() {
            @Override
            public void run() {
                if(mChannelSession != null) {
                    AppLogger.info(this, "[call] MediaVideoImp.liveSetSubscribeInfo "
                            + "streamAnchor.size=%d, groupsAnchor.size=%d, streamsAudience.size=%d, groupsAudience.size=%d",
                            streamAnchor.size(),groupsAnchor.size(),streamsAudience.size(),groupsAudience.size());
                    mChannelSession.liveSetSubscribeInfo(streamAnchor, groupsAnchor, streamsAudience, groupsAudience);
                }
                else {
                    AppLogger.info(this, "[call] MediaVideoImp.liveSetSubscribeInfo mChannelSession is null");
                }
            }
        };
        submitTask(task);
    }
	
	@Override
    public void liveStartVideoPublish(final int streamId, String streamName, final boolean isVGroupCreate,
	        ArrayList<String> strGroup, Map<Integer, Integer> streamCfg) {
	    // Null name, group list and config map become empty values before capture.
	    streamName = (streamName == null ? "" : streamName);
	    strGroup = (strGroup == null ? new ArrayList<String>() : strGroup);
        streamCfg = (streamCfg == null ? new HashMap<Integer, Integer>() : streamCfg);
        
        final String streamNameTmp = streamName;
        final ArrayList<String> strGroupTmp = strGroup;
        final Map<Integer, Integer> streamCfgTmp= streamCfg;
	    Runnable task = new Runnable() {
            @Override
            public void run() {
                if(mChannelSession != null) {
                    AppLogger.info(this, "[call] MediaVideoImp.liveStartVideoPublish "
                            + " appId=%d, publishStreamName=%s asStreamName=%b groupNames.size=%d, streamCfg.size=%d",
                            streamId, streamNameTmp,isVGroupCreate,strGroupTmp.size(),streamCfgTmp.size());
                    mChannelSession.liveStartVideoPublish(streamId, streamNameTmp, isVGroupCreate, strGroupTmp, streamCfgTmp);
                }
                else {
                    AppLogger.info(this, "[call] MediaVideoImp.liveStartVideoPublish mChannelSession is null");
                }
            }
        };
        submitTask(task);
    }
	
	@Override
    public void liveStartEncodedVideoPublish(final int streamId, String streamName, final boolean isVGroupCreate,
            ArrayList<String> strGroup, Map<Integer, Integer> streamCfg) {
	    streamName = (streamName == null ? "" : streamName);
        strGroup = (strGroup == null ? new ArrayList<String>() : strGroup);
        streamCfg = (streamCfg == null ? new HashMap<Integer, Integer>() : streamCfg);
        
        final String streamNameTmp = streamName;
        final ArrayList<String> strGroupTmp = strGroup;
        final Map<Integer, Integer> streamCfgTmp= streamCfg;
        Runnable task = new Runnable() {
            @Override
            public void run() {
                if(mChannelSession != null) {
                    // Same as liveStartVideoPublish except that ENCODE_SOURCE is set to EXTERNAL
                    // in the config map first; when the caller passed a map, that map itself is
                    // changed.
                    streamCfgTmp.put(StreamCfgKey.ENCODE_SOURCE, EncodeSource.EXTERNAL);
                    AppLogger.info(this, "[call] MediaVideoImp.liveStartEncodedVideoPublish"
                            + " appId=%d publishStreamName=%s asStreamName=%b groupNames.size=%d, streamCfg.size=%d",
                            streamId, streamNameTmp,isVGroupCreate,strGroupTmp.size(),streamCfgTmp.size());
                    
                    mChannelSession.liveStartVideoPublish(streamId, streamNameTmp, isVGroupCreate, strGroupTmp, streamCfgTmp);
                }
                else {
                    AppLogger.info(this, "[call] MediaVideoImp.liveStartEncodedVideoPublish mChannelSession is null");
                }
            }
        };
        submitTask(task);
    }

	@Override
    public void liveStartAudioPublish(final int streamId, String streamName, final boolean isVGroupCreate,
	        ArrayList<String> strGroup, Map<Integer, Integer> streamCfg) {
	    streamName = (streamName == null ? "" : streamName);
        strGroup = (strGroup == null ? new ArrayList<String>() : strGroup);
        streamCfg = (streamCfg == null ? new HashMap<Integer, Integer>() : streamCfg);
        
        final String streamNameTmp = streamName;
        final ArrayList<String> strGroupTmp = strGroup;
        final Map<Integer, Integer> streamCfgTmp= streamCfg;
        Runnable task = new Runnable() {
            @Override
            public void run() {
                if(mChannelSession != null) {
                    AppLogger.info(this, "[call] MediaVideoImp.liveStartAudioPublish"
                            + " appId=%d publishStreamName=%s asStreamName=%b groupNames.size=%d, streamCfg.size=%d",
                            streamId, streamNameTmp,isVGroupCreate,strGroupTmp.size(),streamCfgTmp.size());
                    
                    mChannelSession.liveStartAudioPublish(streamId, streamNameTmp, isVGroupCreate, strGroupTmp, streamCfgTmp);

                    // After publishing, reports message 203 with state 1 when the mic is open,
                    // else 2.
                    int state = 2;
                    if (mChannelSession.isMicphoneOpened()) {
                        state = 1;
                    }
                    sendMessage(203, new MicStateInfo(state));
                }
                else {
                    AppLogger.info(this, "[call] MediaVideoImp.liveStartAudioPublish mChannelSession is null");
                }
            }
        };
        submitTask(task);
    }
	
	@Override
    public void liveStartEncodedAudioPublish(final int streamId, String streamName, final boolean isVGroupCreate,
            ArrayList<String> strGroup, Map<Integer, Integer> streamCfg) {
	    streamName = (streamName == null ? "" : streamName);
        strGroup = (strGroup == null ? new ArrayList<String>() : strGroup);
        streamCfg = (streamCfg == null ? new HashMap<Integer, Integer>() : streamCfg);
        
        final String streamNameTmp = streamName;
        final ArrayList<String> strGroupTmp = strGroup;
        final Map<Integer, Integer> streamCfgTmp= streamCfg;
        Runnable task = new Runnable() {
            @Override
            public void run() {
                if(mChannelSession != null) {
                    // Same as liveStartAudioPublish with ENCODE_SOURCE set to EXTERNAL in the
                    // config map, but no mic state message is sent.
                    streamCfgTmp.put(StreamCfgKey.ENCODE_SOURCE, EncodeSource.EXTERNAL);
                    AppLogger.info(this, "[call] MediaVideoImp.liveStartEncodedAudioPublish"
                            + " appId=%d publishStreamName=%s asStreamName=%b groupNames.size=%d, streamCfg.size=%d",
                            streamId, streamNameTmp,isVGroupCreate,strGroupTmp.size(),streamCfgTmp.size());
                    mChannelSession.liveStartAudioPublish(streamId, streamNameTmp, isVGroupCreate, strGroupTmp, streamCfgTmp);
                }
                else {
                    AppLogger.info(this, "[call] MediaVideoImp.liveStartEncodedAudioPublish mChannelSession is null");
                }
            }
        };
        submitTask(task);
    }
	
	@Override
    public void liveSetPublishConfig(final int streamId, String streamName, Map<Integer, Integer> streamCfg) {
	    // Null name and config become empty values before capture.
	    streamName = (streamName == null ? "" : streamName);
	    streamCfg = (streamCfg == null ? new HashMap<Integer, Integer>() : streamCfg);
	    
	    final String streamNameTmp = streamName;
	    final Map<Integer, Integer> streamCfgTmp = streamCfg;
	    
	    Runnable task = new Runnable() {
            @Override
            public void run() {
                if(mChannelSession != null) {
                    AppLogger.info(this, "[call] MediaVideoImp.liveSetPublishConfig appId=%d "
                            + "publishStreamName=%s streamCfg.size=%d",
                            streamId, streamNameTmp,streamCfgTmp.size());
                    mChannelSession.liveSetPublishConfig(streamId,streamNameTmp,streamCfgTmp);
                }
                else {
                    AppLogger.info(this, "[call] MediaVideoImp.liveSetPublishConfig mChannelSession is null");
                }
            }
        };
        submitTask(task);
    }
	
	@Override
    public void liveStopVideoPublish(final int streamId, String streamName) {
	    streamName = (streamName == null ? "" : streamName);
        final String streamNameTmp = streamName;
        Runnable task = new Runnable() {
            @Override
            public void run() {
                if(mChannelSession != null) {
                    AppLogger.info(this, "[call] MediaVideoImp.liveStopVideoPublish appId=%d publishStreamName=%s"
                            , streamId, streamNameTmp);
                    mChannelSession.liveStopVideoPublish(streamId,streamNameTmp);
                }
                else {
                    AppLogger.info(this, "[call] MediaVideoImp.liveStopVideoPublish mChannelSession is null");
                }
            }
        };
        submitTask(task);
    }
	
	@Override
    public void liveStopAudioPublish(final int streamId, String streamName) {
	    streamName = (streamName == null ? "" : streamName);
        final String streamNameTmp = streamName;
        Runnable task = new Runnable() {
            @Override
            public void run() {
                if(mChannelSession != null) {
                    AppLogger.info(this, "[call] MediaVideoImp.liveStopAudioPublish appId=%d publishStreamName=%s"
                            , streamId, streamNameTmp);
                    mChannelSession.liveStopAudioPublish(streamId,streamNameTmp);

                    // After stopping, reports message 203 with state 2 when the mic is closed,
                    // else 1.
                    int state = 1;
                    if (!mChannelSession.isMicphoneOpened()) {
                        state = 2;
                    }
                    sendMessage(203, new MicStateInfo(state));
                }
                else {
                    AppLogger.info(this, "[call] MediaVideoImp.liveStopAudioPublish mChannelSession is null");
                }
            }
        };
        submitTask(task);
    }

	@Override
	public void switchToLiveSystem(final boolean liveSystem) {
		// Posted, so it runs after earlier worker tasks.
		Runnable task = new Runnable() {
			@Override
			public void run() {
				if (mChannelSession != null) {
					AppLogger.info(this,
							"[call] MediaVideoImp.switchToLiveSystem  liveSys=%b",
							liveSystem);
					mChannelSession.switchToLiveSystem(liveSystem);
				} else {
					AppLogger.info(this,
							"[call] MediaVideoImp.switchToLiveSystem mChannelSession is null");
				}
			}
		};
		submitTask(task);
	}

	@Override
	public boolean isNewLiveSystem() {
		// Returns false when no session exists.
		synchronized (this) {
			if (mChannelSession != null) {
				return mChannelSession.isNewLiveSystem();
			} else {
				AppLogger.info(this,
						"[call] MediaVideoImp.isNewLiveSystem mChannelSession is null");

				return false;
			}
		}
	}
	
    @Override
    public void liveSetAvpInfo(final byte[] avpInfo,final int length) {

        // The array is read later on the worker together with the given length.
        Runnable task = new Runnable() {
            @Override
            public void run() {
                if (mChannelSession != null) {
                    mChannelSession.liveSetAvpInfo(avpInfo,length);
                } else {
                    AppLogger.info(this,
                            "[call] MediaVideoImp.liveSetAvpInfo mChannelSession is null");
                }
            }
        };
        submitTask(task);
    }
	
	@Override
    public long liveGetSdkVersion() {
	    // Returns 0 when no session exists.
	    synchronized (this) {
	        if(mChannelSession != null) {
                return mChannelSession.liveGetSdkVersion();
            }
            else {
                AppLogger.info(this, "[call] MediaVideoImp.liveGetSdkVersion mChannelSession is null");
                return 0;
            }
        }
    }
	
	@Override
    public long liveGetTransVersion() {
	    // Returns 0 when no session exists.
	    synchronized (this) {
	        if(mChannelSession != null) {
                return mChannelSession.liveGetTransVersion();
            }
            else {
                AppLogger.info(this, "[call] MediaVideoImp.liveGetTransVersion mChannelSession is null");
                return 0;
            }
        }
    }
	
	@Override
    public void liveSwitchAnchorSys(final boolean newLiveSystem) {
	    Runnable task = new Runnable() {
            @Override
            public void run() {
                if(mChannelSession != null) {
                    mChannelSession.liveSwitchAnchorSys(newLiveSystem);
                }
                else {
                    AppLogger.info(this, "[call] MediaVideoImp.liveSwitchAnchorSys mChannelSession is null");
                }
            }
        };
        submitTask(task);
    }

	@Override
    public void liveGetStreamLineInfo(Map<Integer, ArrayList<MediaInvoke.LiveStreamInfo>> slines) {
	    // A null argument becomes a new map that only the session sees, since the caller holds no
	    // reference to it.
	    slines = (slines == null ? new HashMap<Integer, ArrayList<MediaInvoke.LiveStreamInfo>>() : slines);
	    
	    final Map<Integer, ArrayList<MediaInvoke.LiveStreamInfo>> streamLines = slines;
	    Runnable task = new Runnable() {
            @Override
            public void run() {
                if(mChannelSession != null) {
                    AppLogger.info(this, "[call] MediaVideoImp.liveGetStreamLineInfo stream size %d", streamLines.size());
                    mChannelSession.liveGetStreamLineInfo(streamLines);
                }
                else {
                    AppLogger.info(this, "[call] MediaVideoImp.liveGetTransVersion mChannelSession is null");
                }
            }
        };
        submitTask(task);
    }

	@Override
    public void enableAudioFocus(boolean isEnable) {
	    // Synchronous under the lock; does nothing when no session exists.
	    synchronized (this) {
            if (mChannelSession != null) {
                mChannelSession.enableAudioFocus(isEnable);
            }
        }
    }
	    /**
	     * Last RSSI forwarded to the session; 0 until the first forward and reset by deInit.
	     */
	    private int lastRssi = 0;
	    /**
	     * Runs on the worker: reads the Wi-Fi RSSI and forwards it only when it differs from the
	     * last value forwarded and a session exists, then reposts itself after wifiPollInterval.
	     * Readings of -60, -60 and -55 forward -60 and -55 only. When getWifiInfo returns null the
	     * task returns before reposting, so polling stops until the next init.
	     */
	    private Runnable mUpdateWifiInfoTask = new Runnable() {
	        @Override
	        public void run() {
	            WifiInfo wifiInfo = getWifiInfo();
	            if (wifiInfo == null) {
	                return;
	            }
	            int nRssi = wifiInfo.getRssi();
	            // lastRssi only moves after a forward, so a change seen while the session is
	            // missing is sent once the session exists.
	            if(lastRssi != nRssi && mChannelSession != null) {
	                mChannelSession.updateWifiInfo(nRssi);
	                lastRssi = nRssi;
	            } else {
	                AppLogger.info(this, "[call] mUpdateWifiInfoTask mChannelSession is null or lastrssi = rssi(%d)",nRssi);
	            }
	            submitDelayTask(this,wifiPollInterval);
	        }
	    };
        /**
         * Set by the openMic and closeMic tasks whatever the session call returned.
         */
        private boolean micOpened = false;

}
