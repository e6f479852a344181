/*
 * Wraps the shared PlayerManager behind the ISHPlayer plugin interface. A host drives playback
 * through init, getDisplayView, prepare, start and release, and reads state back through getters.
 * Calls go out to PlayerManager and the SohuScreenView. Results come back as PlayEvent
 * notifications, which mPlayEventListener turns into the host's listener callbacks and string
 * result codes. Resolution codes are translated both ways between the host's 1, 2, 3, 4, 6 and the
 * manager's 1, 2, 4, 8, 16, and a few boolean flags set by lifecycle calls and events override the
 * manager's own status in getPlayerStatus. init must run first, because most methods dereference
 * mPlayerManager and only init assigns it.
 */
package com.sohu.sohuvideo.api;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.View;

import keepalive.ImEventListener;

import com.sh.playersdk.IPluginContext;
import com.sh.playersdk.play.ISHPlayer;
import com.sh.playersdk.play.LoadPlayUrlListener;
import com.sh.playersdk.play.OnAdClickListener;
import com.sh.playersdk.play.OnAdCompleteListener;
import com.sh.playersdk.play.OnAdCountdownListener;
import com.sh.playersdk.play.OnAdEmptyListener;
import com.sh.playersdk.play.OnAdLoadingListener;
import com.sh.playersdk.play.OnAdPreparedListener;
import com.sh.playersdk.play.OnAdStartPlayingListener;
import com.sh.playersdk.play.OnAuthorizeResultListener;
import com.sh.playersdk.play.OnErrorListener;
import com.sh.playersdk.play.OnFirstFrameListener;
import com.sh.playersdk.play.OnPauseAdPreparedListener;
import com.sh.playersdk.play.OnPlayStatusChangelistener;
import com.sh.playersdk.play.OnVideoLoadingListener;
import com.sh.playersdk.play.OnVideoPreparedListener;
import com.sh.playersdk.play.OnVideoResolutionAutoChangedListener;
import com.sh.playersdk.play.OnVideoResolutionChangedListener;
import com.sh.playersdk.play.OnVideoResolutionChangingListener;
import com.sh.playersdk.play.OnVideoStartPlayingListener;
import com.sh.playersdk.play.PlayerAdInfo;
import com.sh.playersdk.play.PlayerVideoInfo;
import com.sohu.sohuvideo.api.util.IProcessUtil;
import com.sohu.sohuvideo.sdk.api.SohuScreenView;
import com.sohu.sohuvideo.sdk.config.Constants;
import com.sohu.sohuvideo.sdk.config.ContextManager;
import com.sohu.sohuvideo.sdk.config.PlayerSettings;
import com.sohu.sohuvideo.sdk.config.SwitchManager;
import com.sohu.sohuvideo.sdk.message.PlayEvent;
import com.sohu.sohuvideo.sdk.message.PlayerMessageCenter;
import com.sohu.sohuvideo.sdk.playmanager.PlayerManager;
import com.sohu.sohuvideo.sdk.playmanager.datasource.DownloadPlayItem;
import com.sohu.sohuvideo.sdk.playmanager.datasource.PlayItem;
import com.sohu.sohuvideo.sdk.playmanager.datasource.path.PathItem;
import com.sohu.player.DebugLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds one session's flags and host listeners; the PlayerManager it drives comes from
 * PlayerManager.getInstance in init.
 */
public class SHPlayer implements ISHPlayer {

    public static final String TAG = "SHPlayer";


    /**
     * SPEED_05 and SPEED_20 are the clamp bounds for setPlaySpeed, getPlaySpeedList returns six of
     * these values, and prepare resets the ratio to SPEED_10.
     */
    private static final float SPEED_05 = 0.5f;
    private static final float SPEED_075 = 0.75f;
    private static final float SPEED_08 = 0.8f;
    private static final float SPEED_10 = 1.0f;
    private static final float SPEED_12 = 1.2f;
    private static final float SPEED_125 = 1.25f;
    private static final float SPEED_15 = 1.5f;
    private static final float SPEED_20 = 2.0f;


    /**
     * 播放器控制类
     */
    private PlayerManager mPlayerManager;

    /**
     * Created by the first getDisplayView call that has a non-null context, then reused. transform
     * and getCurrentAdInfo leave width and height unset while it is null, and setAspectRatio fails
     * while it is null.
     */
    private SohuScreenView mSohuScreenView;

    /**
     * 插件上下文
     */
    private IPluginContext mPluginContext;

    /**
     * 是否处于初始化中
     */
    boolean isIniting;

    /**
     * 是否处于后台状态
     */
    boolean isBackground;

    /**
     * 是否播放完成
     */
    boolean isComplete;


    /**
     * 是否处于释放状态
     */
    boolean isRelease;


    /**
     * 是否处于后台暂停中，不是一般的暂停
     */
    boolean isPauseBack;

    /**
     * 是否已经调用过start
     */
    boolean hasStart;


    @Override
    public String getVersion() {
        return "1.0.0.337";
    }

    /**
     * Resets the session: it reports idle, binds the manager and the event listener, clears every
     * state flag, then may start the keep-alive component. isIniting is true only while this call
     * runs, so getPlayerStatus returns 0 only if called from inside it, for example from the
     * onIdle callback. The result is always 0000.
     */
    @Override
    public String init(IPluginContext pluginContext) {

        Log.d(TAG, "init(), Build_Time=2020_08_17_15_28");
        Log.d(TAG, "init(), VERSION_CODE=10000337");
        Log.d(TAG, "init(), VERSION_NAME=1.0.0.337");

        Log.d(TAG, "init(), showLog=" + Constants.showLog);
        DebugLog.d(TAG, "init(), Build.MODEL ? " + Build.MODEL);

        isIniting = true;
        // On the first init mPlayerManager is still null, so onIdle goes straight to any listener
        // stored by an earlier setOnPlayStatusChangelistener.
        if (mOnPlayStatusChangelistener != null) {
            mOnPlayStatusChangelistener.onIdle();
        }
        // ContextManager is set up with the plugin context before the manager is fetched and
        // before getAppContext is used below.
        ContextManager.init(pluginContext);
        mPluginContext = pluginContext;
        mPlayerManager = PlayerManager.getInstance();

        // A listener set before init could not be given to the manager then, because
        // mPlayerManager was null, so it is attached here.
        if (mOnPlayStatusChangelistener != null) {
            mPlayerManager.setOnPlayStatusChangelistener(mOnPlayStatusChangelistener);
        }

        // From here on, PlayEvent notifications reach mPlayEventListener until release unregisters
        // it.
        PlayerMessageCenter.getInstance().register(mPlayEventListener);

        // All flags are cleared together, so a reused instance starts with getPlayerStatus passing
        // through to the manager.
        isBackground = false;
        isComplete = false;
        isRelease = false;
        isIniting = false;
        isPauseBack = false;
        hasStart = false;

        // Paired with IProcessUtil.sendFinishBroadcast at the end of release.
        IProcessUtil.startProcessActivity();

        // The keep-alive setup runs only when SwitchManager enables it, and any exception it
        // throws is caught and logged, so init still returns success.
        boolean wakeUpValsaRo = SwitchManager.getInstance().getWakeUpValsaRo();

        DebugLog.d(TAG, "wakeUpValsaRo ? " + wakeUpValsaRo);
        if (wakeUpValsaRo) {
            try {
                ImEventListener.init(ContextManager.getAppContext(), 1, "YOUR_APP_ID");
                ImEventListener.setAliveType(3);

                DebugLog.d(TAG, " SohuAlive.setAliveType");
            } catch (Exception e) {
                DebugLog.d(TAG, "e ? " + e);
            }
        }
        return "0000";
    }

    /**
     * Returns the same view on every call after the first one builds it. If the context is null on
     * the first call, the field stays null, an error is logged and null is returned. The manager
     * is given the current field on every call, even when it is null.
     */
    @Override
    public View getDisplayView(Context context) {

        DebugLog.d(TAG, "getDisplayView()");
        if (mSohuScreenView == null) {


            if (context != null) {
                mSohuScreenView = new SohuScreenView(context);
            } else {
                Log.e("ACME_SHPlayer", "but mPluginContext or getHostActivity() is null");
            }
        }

        mPlayerManager.setScreenView(mSohuScreenView);
        DebugLog.d(TAG, "getDisplayView  mSohuScreenView? " + mSohuScreenView);
        return mSohuScreenView;
    }

    /**
     * Loads new media and resets per-item state: speed goes back to 1.0, and hasStart and
     * isComplete are cleared. As a result getPlayerStatus stops returning 11, and onActivityStart
     * ignores lifecycle changes until start is called again.
     */
    @Override
    public void prepare(String data, String rc) {
        DebugLog.d(TAG, "prepare() mediaInfo ? " + data);
        mPlayerManager.loadData(data, rc);
        mPlayerManager.setPlayRatio(SPEED_10);
        hasStart = false;
        isComplete = false;

    }


    /**
     * Unlike play, start also clears isBackground and sets hasStart, which is what lets
     * onActivityStart resume playback later.
     */
    @Override
    public void start() {

        DebugLog.d(TAG, "start()");
        isPauseBack = false;
        isBackground = false;

        mPlayerManager.play();
        hasStart = true;
    }

    /**
     * Clears isPauseBack so that a user pause is not reported as the background-pause status 9.
     */
    @Override
    public void pause() {
        DebugLog.d(TAG, "pause()");
        isPauseBack = false;
        mPlayerManager.pause();
    }


    /**
     * Resumes through the manager without touching hasStart or isBackground. A background flag set
     * by onActivityStop therefore stays set, and status stays 10, until start or onActivityStart
     * clears it.
     */
    @Override
    public void play() {
        DebugLog.d(TAG, "play()");
        isPauseBack = false;
        mPlayerManager.play();
    }

    /**
     * msec goes to the manager unchanged. Clearing isPauseBack means a seek made after returning
     * from background stops status 9 from being reported.
     */
    @Override
    public void seekTo(int msec) {
        DebugLog.d(TAG, "seekTo() time ? " + msec);
        isPauseBack = false;

        mPlayerManager.seekTo(msec);
    }

    /**
     * Maps host codes to manager values, for example 3 becomes 4 and 6 becomes 16. Any other
     * value, such as 0 or 5, is ignored with no call and no error.
     */
    @Override
    public void switchResolution(int resolution) {

        DebugLog.d(TAG, "switchResolution resolution ？" + resolution);

        // 对外清晰度转换为内部清晰度类型
        if (resolution == 1) {
            mPlayerManager.switchResolution(1);
        } else if (resolution == 2) {
            mPlayerManager.switchResolution(2);
        } else if (resolution == 3) {
            mPlayerManager.switchResolution(4);
        } else if (resolution == 4) {
            mPlayerManager.switchResolution(8);
        } else if (resolution == 6) {
            mPlayerManager.switchResolution(16);
        }
    }


    /**
     * Returns 0000 when a display view exists and the ratio was forwarded, and 0201 when
     * getDisplayView has not built one yet.
     */
    @Override
    public String setAspectRatio(int aspectRatio) {
        DebugLog.d(TAG, "setAspectRatio(), aspectRatio=" + aspectRatio);

        if (mSohuScreenView != null) {
            mSohuScreenView.setAspectRatio(aspectRatio);
            return "0000";
        }

        return "0201";
    }

    @Override
    public String setVolume(int volume) {
        return null;
    }

    /**
     * Forwards the mute flag and reports 0000 whatever the manager does with it.
     */
    @Override
    public String setMute(boolean b) {
        DebugLog.d(TAG, "setMute(), b=" + b);

        mPlayerManager.setMute(b);
        return "0000";
    }

    /**
     * Only key 1 is handled. It stores a preferred definition in PlayerSettings using the same
     * mapping as switchResolution, so value 4 stores 8. value must be an Integer, or the cast
     * throws ClassCastException. Any other key, a null value or an unmapped number returns 0201.
     */
    @Override
    public String setProperties(int key, Object value) {
        DebugLog.d(TAG, "setProperties(), i=" + key + ", o=" + value);

        // key 1: 首选清晰度
        if (key == 1 && value != null) {
            int valueInt = (Integer) value;

            if (valueInt == 1) {
                DebugLog.d(TAG, "setProperties(), RES_SMOOTH");
                PlayerSettings.setPreferDefinition(1);

                return "0000";
            } else if (valueInt == 2) {
                DebugLog.d(TAG, "setProperties(), RES_SD");
                PlayerSettings.setPreferDefinition(2);

                return "0000";
            } else if (valueInt == 3) {
                DebugLog.d(TAG, "setProperties(), RES_HD");
                PlayerSettings.setPreferDefinition(4);

                return "0000";
            } else if (valueInt == 4) {
                DebugLog.d(TAG, "setProperties(), RES_BLUE_RAY");
                PlayerSettings.setPreferDefinition(8);

                return "0000";
            } else if (valueInt == 6) {
                DebugLog.d(TAG, "setProperties(), RES_4K");
                PlayerSettings.setPreferDefinition(16);

                return "0000";
            }
        }
        return "0201";
    }

    @Override
    public String setBufferStatus(boolean isBuffering) {
        DebugLog.d(TAG, "setBufferStatus(), status=" + isBuffering);
        // The flag is passed on as is, and the result is always 0000.
        mPlayerManager.setBufferStatus(isBuffering);
        return "0000";
    }

    @Override
    public String setBookmark(int i) {
        // The bookmark value goes to the manager unchanged, and the result is always 0000.
        mPlayerManager.setBookmark(i);
        return "0000";
    }


    /**
     * Never returns null: when the manager has no current item, transform returns a
     * PlayerVideoInfo whose fields keep their defaults.
     */
    @Override
    public PlayerVideoInfo getCurrentVideoInfo() {
        return transform(mPlayerManager.getCurrentPlayItem());
    }


    private PlayerVideoInfo transform(PlayItem playItem) {
        PlayerVideoInfo playerVideoInfo = new PlayerVideoInfo();
        if (playItem != null) {
            // The item's total duration is multiplied by 1000 and truncated to int, so 12.5
            // becomes 12500.
            playerVideoInfo.videoDuration = (int) (playItem.getTotal_duration() * 1000D);
            playerVideoInfo.allDefinitions = new ArrayList<Integer>();

            //每个清晰度的文件大小
            playerVideoInfo.definitionSizMap = new HashMap<>();

            // An empty item still ends up with non-null, empty allDefinitions and
            // definitionSizMap.
            if (!playItem.isEmpty()) {
                int listSize = playItem.getPathList().size();
                for (int i = 0; i < listSize; i++) {
                    PathItem pathItem = (PathItem) playItem.getPathList().get(i);

                    if (pathItem != null) {
                        // 内部清晰度类型转换为对外清晰度
                        switch (pathItem.getDefinition()) {
                            case 1:
                                playerVideoInfo.allDefinitions.add(1);
                                playerVideoInfo.definitionSizMap.put(1, pathItem.getFileSize());
                                break;
                            case 2:
                                playerVideoInfo.allDefinitions.add(2);
                                playerVideoInfo.definitionSizMap.put(2, pathItem.getFileSize());
                                break;
                            case 4:
                                playerVideoInfo.allDefinitions.add(3);
                                playerVideoInfo.definitionSizMap.put(3, pathItem.getFileSize());
                                break;
                            case 8:
                                playerVideoInfo.allDefinitions.add(4);
                                playerVideoInfo.definitionSizMap.put(4, pathItem.getFileSize());
                                break;
                            case 16:
                                playerVideoInfo.allDefinitions.add(6);
                                playerVideoInfo.definitionSizMap.put(6, pathItem.getFileSize());
                                break;
                        }
                    }
                }
            }

            // These flags and previewDuration are fixed values. Only isOffLine depends on the
            // item, and it is true for a DownloadPlayItem.
            playerVideoInfo.supportDlna = false;
            playerVideoInfo.canBuffering = false;
            playerVideoInfo.isDrmVideo = false;
            playerVideoInfo.isPreview = false;
            playerVideoInfo.previewDuration = 0;
            playerVideoInfo.isOffLine = playItem instanceof DownloadPlayItem;

            if (mSohuScreenView != null) {
                playerVideoInfo.videoWidth = mSohuScreenView.getVideoWidth();
                playerVideoInfo.videoHeight = mSohuScreenView.getVideoHeight();
            }

        }

        return playerVideoInfo;
    }


    /**
     * The duration comes from the manager. Width and height are read from the same screen view
     * used for the main video and stay unset when there is no view.
     */
    @Override
    public PlayerAdInfo getCurrentAdInfo() {
        PlayerAdInfo playerAdInfo = new PlayerAdInfo();
        playerAdInfo.adDuration = mPlayerManager.getOAdDuration();

        if (mSohuScreenView != null) {
            playerAdInfo.adVideoWidth = mSohuScreenView.getVideoWidth();
            playerAdInfo.adVideoHeight = mSohuScreenView.getVideoHeight();
        }

        return playerAdInfo;
    }

    @Override
    public void adClose(int pos) {

    }

    @Override
    public void adDisplay(int pos) {

    }

    @Override
    public void adButtonClick(Map<String, String> eventMap, int from) {
        // Only the click itself reaches the manager; eventMap and from are not passed on.
        mPlayerManager.adButtonClick();
    }

    @Override
    public long getLoadingSpeed() {
        return mPlayerManager.getLoadingSpeed();
    }

    @Override
    public int getCurrentPosition() {
        // The manager's position is narrowed to int with a plain cast.
        return (int) mPlayerManager.getCurrentPosition();
    }

    /**
     * A negative cache position from the manager is reported as 0, so callers always get 0 or
     * more.
     */
    @Override
    public int getBufferPosition() {
        DebugLog.d(TAG, "getBufferPosition()");
        int cachePostion = mPlayerManager.getCachePosition();

        if (cachePostion >= 0) {
            DebugLog.d(TAG, "return cachePostion ？ " + cachePostion);
            return cachePostion;
        }

        DebugLog.d(TAG, "return 0");
        return 0;


    }


    /**
     * Reverse of switchResolution's mapping, so internal 16 returns 6. -1 means the manager's
     * definition is not one of the five known values.
     */
    @Override
    public int getCurrentResolution() {


        // 内部清晰度类型转换为对外清晰度
        switch (mPlayerManager.getCurrentDefinition()) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 4:
                return 3;
            case 8:
                return 4;
            case 16:
                return 6;
        }

        return -1;
    }

    @Override
    public int getVolume() {
        return 0;
    }

    /**
     * Local flags are checked in a fixed priority order before the manager is asked: initing 0,
     * background 10, pause-in-background 9, complete 11, released 12. isRelease is cleared only by
     * init. After a completion, the status stays 11 until the next prepare or init.
     */
    @Override
    public int getPlayerStatus() {


        if (isIniting) {
            return 0;
        }

        if (isBackground) {
            return 10;
        }

        if (isPauseBack) {
            return 9;
        }

        if (isComplete) {
            return 11;
        }

        if (isRelease) {
            return 12;
        }

        return mPlayerManager.getPlayerStatus();
    }


    /**
     * Does nothing unless start has been called since the last prepare or release. It resumes
     * playback only when bPlaying is true. isPauseBack is left alone, so after a background pause
     * getPlayerStatus keeps returning 9 until start, pause, play, seekTo or release clears it.
     */
    @Override
    public void onActivityStart(boolean bPlaying, boolean bDlnaMode) {
        DebugLog.d(TAG, "onActivityStart(), canPlay=" + bPlaying + ", canBuffering=" + bDlnaMode + ", hasStart=" + hasStart);
        if (hasStart) {
            isBackground = false;

            if (bPlaying && mPlayerManager != null) {
                mPlayerManager.play();
            }


        }
    }


    @Override
    public void onActivityStop() {
        DebugLog.d(TAG, "onActivityStop()");
        // Set before anything else, so getPlayerStatus returns 10 from here until start or
        // onActivityStart clears it.
        isBackground = true;

        if (mPlayerManager != null) {
            // isPauseBack records that the manager was at status 9 or 4 before stopping, so status
            // 9 survives a return from background. The status has to be read before the stop call
            // below.
            if (mPlayerManager.getPlayerStatus() == 9 || mPlayerManager.getPlayerStatus() == 4) {
                isPauseBack = true;
            }

            // Playback stops with the background cause, and the host is then told onStopped.
            mPlayerManager.stop(PlayerManager.STOP_CAUSE.STOP_BY_BACK_GROUND);

            if (mOnPlayStatusChangelistener != null) {
                mOnPlayStatusChangelistener.onStopped();
            }
        }
    }


    private boolean isInPlaybackState() {
        return mPlayerManager.isInPlaybackState();
    }


    /**
     * Ends the session. Playback stops, the host gets onReleased, and then the view, status
     * listener and event listener are detached, so no later PlayEvent reaches this instance's
     * callbacks. isComplete and isBackground are left as they are, and both rank above isRelease
     * in getPlayerStatus.
     */
    @Override
    public void release() {
        DebugLog.d(TAG, "release()");
        isRelease = true;

        isPauseBack = false;

        hasStart = false;

        mPlayerManager.stop(PlayerManager.STOP_CAUSE.STOP_BY_RELEASE);

        if (mOnPlayStatusChangelistener != null) {
            mOnPlayStatusChangelistener.onReleased();
        }
        // The SohuScreenView field itself is kept, so a later getDisplayView gives the same view
        // back to the manager.
        mPlayerManager.setScreenView(null);
        mPlayerManager.setOnPlayStatusChangelistener(null);
        PlayerMessageCenter.getInstance().unRegister(mPlayEventListener);
        IProcessUtil.sendFinishBroadcast();
    }


    @Override
    public void loadDLNAUrl(long id, int definition, LoadPlayUrlListener listener) {
        // id, definition and listener are passed to the manager unchanged.
        mPlayerManager.loadPlayUrl(id, definition, listener);
    }

    /**
     * Clamps the speed to the range 0.5 to 2.0 before applying it, so 3.0 becomes 2.0 and 0.25
     * becomes 0.5. In-range values that are not in getPlaySpeedList, such as 1.1, pass unchanged.
     * The result is always 0000.
     */
    @Override
    public String setPlaySpeed(float speed) {
        if (speed < SPEED_05) {
            speed = SPEED_05;
        } else if (speed > SPEED_20) {
            speed = SPEED_20;
        }

        mPlayerManager.setPlayRatio(speed);

        return "0000";
    }


    @Override
    public float getCurrentPlaySpeed() {
        return mPlayerManager.getCurrentRatio();
    }

    @Override
    public float[] getPlaySpeedList() {
        // A new six-entry array is built on every call, in ascending order, so callers can change
        // it without affecting later calls.
        float[] speedList = {SPEED_05, SPEED_075, SPEED_10, SPEED_125, SPEED_15, SPEED_20};
        return speedList;
    }

    ////////////////////////////////////////////////////////////////////////////
    // 监听器设置
    ////////////////////////////////////////////////////////////////////////////
    OnPlayStatusChangelistener mOnPlayStatusChangelistener;
    /**
     * mPlayEventListener reads each of these fields. A null field means the matching event is
     * dropped, and each setter replaces any earlier listener.
     */
    OnAuthorizeResultListener mOnAuthorizeResultListener;
    OnAdPreparedListener mOnAdPreparedListener;
    OnAdEmptyListener mOnAdEmptyListener;
    OnAdLoadingListener mOnAdLoadingListener;
    OnAdStartPlayingListener mOnAdStartPlayingListener;
    OnAdCompleteListener mAdCompleteListener;
    OnAdCountdownListener mOnAdCountdownListener;
    OnVideoStartPlayingListener mOnVideoStartPlayingListener;
    OnVideoPreparedListener mOnVideoPreparedListener;
    OnVideoResolutionChangingListener mOnVideoResolutionChangingListener;
    OnVideoResolutionChangedListener mOnVideoResolutionChangedListener;
    OnAdClickListener mOnAdClickListener;
    OnErrorListener mOnErrorListener;
    OnVideoLoadingListener mOnVideoLoadingListener;
    OnFirstFrameListener mOnFirstFrameListener;


    @Override
    public void setOnAuthorizeResultListener(OnAuthorizeResultListener l) {
        this.mOnAuthorizeResultListener = l;
    }

    @Override
    public void setOnAdPreparedListener(OnAdPreparedListener l) {
        this.mOnAdPreparedListener = l;
    }

    @Override
    public void setOnAdEmptyListener(OnAdEmptyListener l) {
        this.mOnAdEmptyListener = l;
    }

    @Override
    public void setOnAdLoadingListener(OnAdLoadingListener l) {
        this.mOnAdLoadingListener = l;
    }

    @Override
    public void setOnAdStartPlayingListener(OnAdStartPlayingListener l) {
        this.mOnAdStartPlayingListener = l;
    }

    @Override
    public void setOnAdCompleteListener(OnAdCompleteListener l) {
        this.mAdCompleteListener = l;
    }

    @Override
    public void setOnAdCountdownListener(OnAdCountdownListener l) {
        this.mOnAdCountdownListener = l;
    }

    @Override
    public void setOnVideoStartPlayingListener(OnVideoStartPlayingListener l) {
        this.mOnVideoStartPlayingListener = l;
    }

    @Override
    public void setOnVideoPreparedListener(OnVideoPreparedListener l) {
        this.mOnVideoPreparedListener = l;
    }

    @Override
    public void setOnVideoResolutionChangingListener(OnVideoResolutionChangingListener l) {
        this.mOnVideoResolutionChangingListener = l;
    }

    @Override
    public void setOnVideoResolutionChangedListener(OnVideoResolutionChangedListener l) {
        this.mOnVideoResolutionChangedListener = l;
    }

    @Override
    public void setOnAdClickListener(OnAdClickListener l) {
        this.mOnAdClickListener = l;
    }

    @Override
    public void setOnErrorListener(OnErrorListener l) {
        this.mOnErrorListener = l;
    }

    @Override
    public void setOnVideoLoadingListener(OnVideoLoadingListener l) {
        this.mOnVideoLoadingListener = l;
    }

    @Override
    public void setOnFirstFrameListener(OnFirstFrameListener l) {
        this.mOnFirstFrameListener = l;
    }

    /**
     * Before init the listener is only stored, and init hands it to the manager; after init it
     * goes to the manager at once. release clears the manager's copy but not this field, so the
     * next init reattaches it.
     */
    @Override
    public void setOnPlayStatusChangelistener(OnPlayStatusChangelistener l) {
        this.mOnPlayStatusChangelistener = l;
        if (mPlayerManager != null) {
            mPlayerManager.setOnPlayStatusChangelistener(mOnPlayStatusChangelistener);
        }
    }

    @Override
    public void setOnPauseAdPreparedListener(OnPauseAdPreparedListener l) {

    }

    @Override
    public void setOnVideoResolutionAutoChangedListener(OnVideoResolutionAutoChangedListener l) {

    }


    /**
     * Registered with PlayerMessageCenter in init and unregistered in release. It turns each
     * numeric event into calls on the host listeners stored in this class.
     */
    private PlayEvent.OnPlayEventListener mPlayEventListener = new PlayEvent.OnPlayEventListener() {
        @Override
        public void onNotify(int what, int arg1, int arg2) {

            DebugLog.d(TAG, "PlayEvent-onNotify(), type=" + what + ", arg1=" + arg1 + ", arg2=" + arg2);
            switch (what) {
                // 开始加载数据
                case 100100:
                    DebugLog.d(TAG, "zhangsan-->开始加载data");
                    break;
                // 加载数据失败，按错误码回调授权结果
                case 100200:
                    DebugLog.w(TAG, "zhangsan-->加载失败data, arg1=" + arg1);
                    // arg1 selects the authorization code: 0 or 4006 give 0101, 4002 gives 0201,
                    // 4003 to 4005 give 0105, and any unlisted value falls back to 0101. For 4012
                    // and 4013, authorization reports 0000 and the failure is sent as error 0501
                    // or 0502 instead.
                    if (arg1 == 0 || arg1 == 4006) {
                        if (mOnAuthorizeResultListener != null) {
                            mOnAuthorizeResultListener.onAuthorizeResult(SHPlayer.this, "0101");
                        }

                    } else if (arg1 == 4002) {
                        if (mOnAuthorizeResultListener != null) {
                            mOnAuthorizeResultListener.onAuthorizeResult(SHPlayer.this, "0201");
                        }
                    } else if (arg1 == 4003 || arg1 == 4004) {
                        if (mOnAuthorizeResultListener != null) {
                            mOnAuthorizeResultListener.onAuthorizeResult(SHPlayer.this, "0105");
                        }
                    } else if (arg1 == 4005) {
                        if (mOnAuthorizeResultListener != null) {
                            mOnAuthorizeResultListener.onAuthorizeResult(SHPlayer.this, "0105");
                        }
                    } else if (arg1 == 4012) {
                        if (mOnAuthorizeResultListener != null) {
                            mOnAuthorizeResultListener.onAuthorizeResult(SHPlayer.this, "0000");
                        }

                        if (mOnErrorListener != null) {
                            mOnErrorListener.onError(SHPlayer.this, "0501");
                        }
                    } else if (arg1 == 4013) {
                        if (mOnAuthorizeResultListener != null) {
                            mOnAuthorizeResultListener.onAuthorizeResult(SHPlayer.this, "0000");
                        }

                        if (mOnErrorListener != null) {
                            mOnErrorListener.onError(SHPlayer.this, "0502");
                        }
                    } else if (arg1 == 4013) {
                        if (mOnAuthorizeResultListener != null) {
                            mOnAuthorizeResultListener.onAuthorizeResult(SHPlayer.this, "0000");
                        }

                        if (mOnErrorListener != null) {
                            mOnErrorListener.onError(SHPlayer.this, "0503");
                        }
                    } else {
                        if (mOnAuthorizeResultListener != null) {
                            mOnAuthorizeResultListener.onAuthorizeResult(SHPlayer.this, "0101");
                        }
                    }

                    break;
                // 加载数据成功
                case 100300:
                    // 授权成功
                    if (mOnAuthorizeResultListener != null) {
                        mOnAuthorizeResultListener.onAuthorizeResult(SHPlayer.this, "0000");
                    }

                    // The ad outcome is reported between authorization and video preparation.
                    // 100302 triggers onAdPrepared, 100301 and 100303 both trigger onAdEmpty, and
                    // any other arg1 sends no ad callback.
                    if (arg1 == 100301) {
                        if (mOnAdEmptyListener != null) {
                            mOnAdEmptyListener.onAdEmpty(SHPlayer.this);
                        }
                    } else if (arg1 == 100302) {
                        if (mOnAdPreparedListener != null) {
                            mOnAdPreparedListener.onAdPrepared(SHPlayer.this);
                        }
                    } else if (arg1 == 100303) {
                        if (mOnAdEmptyListener != null) {
                            mOnAdEmptyListener.onAdEmpty(SHPlayer.this);
                        }
                    }

                    // onVideoPrepared fires for every successful load, whatever the ad outcome
                    // was.
                    if (mOnVideoPreparedListener != null) {
                        mOnVideoPreparedListener.onVideoPrepared(SHPlayer.this);
                    }

                    break;

                case 200100:
                    DebugLog.d(TAG, "zhangsan-->广告start_playing");
                    if (mOnAdStartPlayingListener != null) {
                        mOnAdStartPlayingListener.onAdStartPlaying(SHPlayer.this);
                    }
                    break;
                case 200200:
                    // arg1 is forwarded as the countdown value; arg2, the total duration, only
                    // goes to the log.
                    DebugLog.d(TAG, "zhangsan-->广告_倒计时-" + arg1 + ", 总时长-" + arg2);
                    if (mOnAdCountdownListener != null) {
                        mOnAdCountdownListener.onAdCountdown(SHPlayer.this, arg1);
                    }
                    break;
                case 200300:
                    // Only the percentage in arg1 reaches the ad loading listener; the speed in
                    // arg2 is just logged.
                    DebugLog.d(TAG, "zhangsan-->广告buffer_ percent=" + arg1 + ", speed=" + arg2);
                    if (mOnAdLoadingListener != null) {
                        mOnAdLoadingListener.onAdLoading(SHPlayer.this, arg1);
                    }

                    break;
                case 200400:
                    DebugLog.d(TAG, "zhangsan-->广告all_complete");
                    if (mAdCompleteListener != null) {
                        mAdCompleteListener.onAdComplete(SHPlayer.this);
                    }

                    break;

                case 300100:
                    DebugLog.d(TAG, "MSG_VIDEO_START_PLAYING");
                    if (mOnVideoStartPlayingListener != null) {
                        // arg1 equal to 1 is passed as true, and any other value as false.
                        mOnVideoStartPlayingListener.onVideoStartPlaying(SHPlayer.this, arg1 == 1);
                    }
                    break;


                case 300600:
                    DebugLog.d(TAG, "zhangsan-->正片--播放结束");
                    // Stays set until the next prepare or init, so getPlayerStatus keeps returning 11.
                    isComplete = true;
                    if (mOnPlayStatusChangelistener != null) {
                        mOnPlayStatusChangelistener.onCompleted();
                    }
                    break;

                case 400000:
                    DebugLog.w(TAG, "zhangsan-->正片--播放错误");
                    // arg1 400001 maps to 0203, 400003 maps to 0502, and anything else maps to
                    // 0401. Nothing is reported when no error listener is set.
                    if (mOnErrorListener != null) {
                        if (arg1 == 400001) {
                            mOnErrorListener.onError(SHPlayer.this, "0203");
                        } else if (arg1 == 400003) {
                            mOnErrorListener.onError(SHPlayer.this, "0502");
                        } else {
                            mOnErrorListener.onError(SHPlayer.this, "0401");
                        }
                    }
                    break;

                case 300300:
                    // As with ad buffering, only the percentage in arg1 is forwarded to the video
                    // loading listener.
                    DebugLog.d(TAG, "MSG_VIDEO_BUFFERING percent=" + arg1 + ", speed=" + arg2);
                    if (mOnVideoLoadingListener != null) {
                        mOnVideoLoadingListener.onVideoLoading(SHPlayer.this, arg1);
                    }
                    break;
                case 300400:
                    DebugLog.d(TAG, "zhangsan-->正片--切换清晰度ing");
                    if (mOnVideoResolutionChangingListener != null) {
                        mOnVideoResolutionChangingListener.onVideoResolutionChanging(SHPlayer.this);
                    }
                    break;
                case 300500:
                    DebugLog.d(TAG, "zhangsan-->正片--切换清晰度ok");
                    if (mOnVideoResolutionChangedListener != null) {
                        // The changed callback always reports true; this event has no failure case
                        // here.
                        mOnVideoResolutionChangedListener.onVideoResolutionChanged(SHPlayer.this, true);
                    }
                    break;
                case 800025:
                    DebugLog.d(TAG, "PE_MSG_FIRSTFRAME arg1 ? " + arg1);
                    // The first-frame callback fires only when arg1 is 1 and a listener is set.
                    if (mOnFirstFrameListener != null && arg1 == 1) {
                        DebugLog.d(TAG, "mOnFirstFrameListener.onFirstFrame");
                        mOnFirstFrameListener.onFirstFrame(SHPlayer.this);
                    }
                default:
                    break;

            }
        }


        // Passes the button id and message straight to the host's ad click listener, if one is
        // set.
        @Override
        public void onAdClicked(int btn, String msg) {

            if (mOnAdClickListener != null) {
                mOnAdClickListener.onAdClick(SHPlayer.this, btn, msg);
            }
        }
    };
}
