/*
 * Wraps a native media engine session behind a Java API. Most calls build an event through
 * MediaInvoke and pass its type and payload, together with the native handle kept in context, to
 * the single native entry HandleInvokeEvent through handleInvoke; that method turns a missing
 * native symbol into a logged error and a 0 result. For that reason many boolean methods count
 * only a native return of 1 as success. A separate group of audio effect methods calls dedicated
 * native methods directly. Each is guarded by MediaVideoImp.isLibraryLoaded and a catch of any
 * Throwable, and returns false, 0 or nothing on failure. The session identity (uid, sid, subSid,
 * cookie) and the prepared flag are shared state guarded by the object's monitor: prepare stores
 * them, Unprepare clears the flag, and leave sends the identity and then clears it. Events raised
 * by the native side are reposted to the Handler given at construction, so listener callbacks and
 * some follow-up invokes run on that thread.
 */
package com.duowan.mobile.mediaproxy;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;

import com.duowan.mobile.Constant;
import com.duowan.mobile.utils.AppLogger;
import com.norletix.video.EncodedFrame;
import com.norletix.video.LibraryStats;
import com.norletix.video.LiveLinkListener;
import com.norletix.video.MediaEventListener;
import com.norletix.video.MediaVideoImp;
import com.yy.videoplayer.decoder.VideoConstant;
import com.yy.videoplayer.render.VideoRenderNotify;
import com.yy.videoplayer.render.YYSoftDecRender;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public class ChannelSession {
    /**
     * Handler of the caller's thread. handleMediaEvent, handleAudioEncodeQuality and
     * handleAudioLinkMicSetting post their work to it, so it must be non-null before any of them
     * runs.
     */
    private Handler callerThreadHandler = null;
    /**
     * Native session handle produced by the create invoke in the constructor, passed first to
     * every HandleInvokeEvent and PushEncodedVideoData call. 0 means creation failed or release
     * has run, but calls are still sent with 0.
     */
    private long context = 0L;
    /**
     * Prepared flag, read and written only inside synchronized(this) blocks; prepare and Unprepare
     * are the only writers that set or clear it.
     */
    private boolean isPrepared = false;

    /**
     * Identity from the last successful argument check in prepare. leave sends these stored values
     * and then resets them to 0 and null.
     */
    private long mUid = 0L;
    private long mSid = 0L;
    private long mSubSid = 0L;
    /**
     * Cookie array held by reference as given to prepare; prepare compares it by content, not by
     * identity.
     */
    private byte[] mCookie = null;

    /**
     * Stats sink set by setStatWrapper. onCatchError forwards native link errors to it when it is
     * non-null.
     */
    private LibraryStats.StatsReporter mStatWrap = null;

    /**
     * Last value given to switchToLiveSystem, starting as true; isNewLiveSystem returns it without
     * asking native.
     */
    private boolean isNewLiveSystem = true;

    //视频直播回调接口
    LiveLinkListener mVideoLiveCallback = null;

    AudioManager audiomanager;

    /**
     * Lets only one switchCamera call run its native invoke at a time: compareAndSet(false, true)
     * claims it and set(false) releases it after the invoke.
     */
    AtomicBoolean mSwitchingCamera = new AtomicBoolean(false);

    /**
     * Listener for native media events. handleMediaEvent reads it when the posted runnable runs,
     * not when the event arrives.
     */
    private MediaEventListener mCallback = null;

    /**
     * switchCamera compares its argument with 0, the value of kCameraTypeFront; any other value,
     * such as kCameraTypeRear, selects the other branch.
     */
    public static final int kCameraTorchModeTorchOff = 0;
    public static final int kCameraTorchModeTorchOn = 1;
    public static final int kCameraTypeFront = 0;
    public static final int kCameraTypeRear = 1;
    public static final int kServerListRenew = 0;
    public static final int kServerListAdd = 1;
    public static final int kServerListRemove = 2;

    //视频直播质量档位
    public static final int kVideoLiveQualityLow = 0;
    public static final int kVideoLiveQualityMedium = 1;
    public static final int kVideoLiveQualityHigh = 2;

    /**
     * Holder of a stream's app id, stream id, frame rate and size. It is a non-static inner class,
     * so an instance can only be created through an enclosing ChannelSession.
     */
    public class VideoSPSInfo {
        public int appId = 0;//应用id
        public long streamId = 0;//流id
        public int fps = 0;//帧率
        public int width = 0;//视频宽
        public int height = 0;//视频高
    }

    /**
     * Creates the native session: the create event is invoked while context is still 0, and the
     * returned value becomes the handle. Any exception while building or invoking it leaves
     * context at 0, which is then logged as a create failure. The object is still returned, and
     * later invokes run with a 0 handle.
     */
    public ChannelSession(Handler handler, int channelSession) {
        callerThreadHandler = handler;
        try {
            context = handleInvoke(MediaInvoke.createInfo(channelSession));
        } catch (Exception e) {
                context = 0;
                AppLogger.info(this, "[call] channelsession Reload mediaLibrary failed!");
        }
        if (context == 0) {
            AppLogger.error(this, "[call] channelsession create failed");
        }
    }

    /**
     * Sends the release event and then zeroes the handle, so later calls pass 0 rather than the
     * released handle.
     */
    public void release() {
        AppLogger.info(this, "[call] channelsession release");
        handleInvoke(MediaInvoke.releaseInfo());
        context = 0L;
    }

    /**
     * A subSid of 0 stands for the top channel, so sid takes its place. For example, join(7, 100,
     * 0) sends joinInfo(true, 7, 100, 100). join does not record the identity; only prepare does.
     */
    public void join(long uid, long sid, long subSid) {
        if (subSid == 0) {
            AppLogger.info(this, "channelsession join sid:%d %d", sid, subSid);
            subSid = sid;
        }
        handleInvoke(MediaInvoke.joinInfo(true, uid, sid, subSid));
    }

    /**
     * The log line and the leave event both carry the identity stored by the last prepare (mUid,
     * mSid, mSubSid), not the values passed in. The stored identity is then cleared under the
     * lock.
     */
    public void leave(long uid, long sid, long subSid) {
        AppLogger.info(this, "channelsession leave, uid:%d, sid:%d, subSid:%d.", mUid, mSid, mSubSid);

        handleInvoke(MediaInvoke.joinInfo(false, mUid, mSid, mSubSid));

        // isPrepared is left as it is here. A later prepare therefore still finds the session
        // prepared, sees the zeroed identity differ from any nonzero uid, and runs Unprepare
        // before preparing again.
        synchronized (this) {
            mUid = 0L;
            mSid = 0L;
            mSubSid = 0L;
            mCookie = null;
        }
    }

    /**
     * Returns true when the session ends up prepared for this identity. A null cookie clears all
     * state and fails. If the session is already prepared with the same uid, topSid, subSid (after
     * the 0 to topSid substitution) and cookie contents, it returns true with no native call. Any
     * difference unprepares first, then stores the new identity and asks native. fastfetch is only
     * logged.
     */
    public boolean prepare(long uid, long topSid, long subSid, byte[] cookie,
                           int wanIp, int mIsp, int netType, long imssi, int fastfetch) {
        // Same substitution as join, so a top-channel prepare is stored and compared with subSid
        // equal to topSid. For example, prepare(1, 50, 0, ...) stores subSid 50, and a second
        // prepare(1, 50, 50, ...) with the same cookie counts as a match.
        if (subSid == 0) {
            AppLogger.info(this, "channelsession prepare sid:%d %d", topSid, subSid);
            subSid = topSid;
        }
        // A null cookie resets the flag and the identity under the lock before failing, so a later
        // call cannot match against stale values. No native unprepare is sent here.
        if (cookie == null) {
            synchronized (this) {
                isPrepared = false;
                mUid = 0L;
                mSid = 0L;
                mSubSid = 0L;
                mCookie = null;
            }
            AppLogger.error(this, "[call] channelsession prepare failed, cookie is invalid.fastfetch=%d", fastfetch);
            return false;
        }

        if (isPrepared()) {
            boolean bCookieEqual = true;
            // Cookies are compared by content through Arrays.toString. For example, {1, 2} and a
            // fresh {1, 2} both give "[1, 2]" and are equal. When no cookie is stored, the cookies
            // count as equal and only the ids decide.
            if (mCookie != null) {
                bCookieEqual = (Arrays.toString(mCookie)).equals(Arrays.toString(cookie));
            }

            if (uid == mUid && topSid == mSid && subSid == mSubSid && bCookieEqual) {
                AppLogger.info(this, "[call] channelsession has prepare uid =%d,topSid=%d,subsid=%d,fastfetch=%d",
                        uid, topSid, subSid, fastfetch);
                return true;
            } else {
                AppLogger.info(this, "[call] channelsession has prepared but uinfo changed uid =%d %d,topSid=%d %d,subSid=%d %d, bCookieEqual %b fastfetch=%d",
                        uid, mUid, topSid, mSid, subSid, mSubSid, bCookieEqual, fastfetch);
                // Unprepare clears the flag and sends the native unprepare before the new identity
                // is stored below. Its boolean result is not checked, so preparing goes ahead
                // either way.
                Unprepare();
            }
        }

        // The identity and the prepared flag are stored before the native call. A concurrent
        // isPrepared() therefore reports true while prepare is in flight, and the flag is then
        // set from the real result unless it was cleared meanwhile, where only a return of 1
        // counts as success.
        synchronized (this) {
            isPrepared = true;
            mUid = uid;
            mSid = topSid;
            mSubSid = subSid;
            mCookie = cookie;
        }

        // Native prepare result. Only exactly 1 keeps the flag set; 0 from a link error or any
        // other value clears it.
        long ret = handleInvoke(MediaInvoke.prepareInfo(uid, topSid, subSid, wanIp,
                mIsp, cookie, netType, imssi));

        AppLogger.info(this, "[call] channelsession prepare uid =%d,topSid=%d,subsid=%d,wanIp=%d,mIsp=%d,networkType=%d,imssi=%d,result=%d,fastfetch=%d",
                uid, topSid, subSid, wanIp, mIsp, netType, imssi, ret, fastfetch);
        boolean prepared;
        synchronized (this) {
            isPrepared = isPrepared && ret == 1;
            prepared = isPrepared;
        }

        return prepared;
     }

    /**
     * Reads under the same lock that prepare, Unprepare and leave use, so it sees their latest
     * writes from other threads.
     */
    public boolean isPrepared() {
        synchronized (this) {
            return isPrepared;
        }
    }

    /**
     * When not prepared, logs an error and returns true with no native call. Otherwise it clears
     * the flag inside the lock, so a concurrent second call takes the early return. It then sends
     * the unprepare event outside the lock and returns whether native answered 1. The stored
     * identity is kept, so leave can still send it.
     */
    public boolean Unprepare() {
        synchronized (this) {
            if (!isPrepared) {
                AppLogger.error(this, "[call] channelsession Unprepare failed, channel session is not prepared");
                return true;
            }
            isPrepared = false;
        }
        AppLogger.info(this, "channelsession Unprepare uid:%d topSid:%d subSid:%d.", mUid, mSid, mSubSid);
        return handleInvoke(MediaInvoke.unPrepareInfo()) == 1 ? true : false;
    }

    /**
     * Stores the new sub channel before telling native. Later prepare comparisons and leave use
     * sub_sid even when the native switch does not return 1.
     */
    public boolean switchSubChannel(long sub_sid, long sid) {
        synchronized (this) {
            mSubSid = sub_sid;
        }
        AppLogger.info(this, "[call] channelsession switchSubChannel subSid=%d,parentSid=%d", sub_sid, sid);
        return handleInvoke(MediaInvoke.changeSubChannelInfo(sub_sid, sid)) == 1 ? true : false;
    }

    /**
     * Like the simple wrappers that follow, this returns true only when native returns exactly 1.
     * A link error caught in handleInvoke yields 0 and so false.
     */
    public boolean switchChannelVoice(boolean voiceOpen) {
        return (handleInvoke(MediaInvoke.switchChannelVoiceInfo(voiceOpen)) == 1) ? true : false;
    }

    public boolean diagnoseAudioIssue(int type) {
        return handleInvoke(MediaInvoke.diagnoseAudioIssueInfo(type)) == 1 ? true : false;
    }

    public boolean isChannelVoiceEnabled() {
        return handleInvoke(MediaInvoke.isChannelVoiceEnabledInfo()) == 1;
    }

    public boolean openMicphone() {
        return handleInvoke(MediaInvoke.openMicInfo()) == 1;
    }

    public boolean closeMicphone() {
        return handleInvoke(MediaInvoke.closeMicphoneInfo()) == 1;
    }

    public boolean isMicphoneOpened() {
        return handleInvoke(MediaInvoke.isMicphoneOpenedInfo()) == 1;
    }

    public void setAudioCodeType(int codeType){

    }

    /**
     * These preview and saver calls, and the SetNewNsEnable and SetVoiceBeauify calls below, use
     * native methods directly with no library-loaded check and no catch. A link error here reaches
     * the caller instead of being logged.
     */
    public void StartAudioPreview() {
        NativeStartAudioPreview();
    }

    public void StartAudioSaver(String filePath, int codecId) {
        NativeStartAudioSaver(filePath, codecId);
    }

    public void StopAudioSaver() {
        NativeStopAudioSaver();
    }

    public void StopAudioPreview() {
        NativeStopAudioPreview();
    }

    public void SetNewNsEnable(boolean bEnable) {
        NativeSetNewNsEnable(bEnable);
        AppLogger.info(this, "[call] channelSession SetNewNsEnable %B", bEnable);
    }

    public void SetVoiceBeauify(int mode, float pitchEffect, float formatEffect) {
        NativeSetVoiceBeauify(mode, pitchEffect, formatEffect);
    }

    public void SetVoiceBeauifyEnable(boolean bEnable) {
        NativeSetVoiceBeauifyEnable(bEnable);
        AppLogger.info(this, "[call] channelSession SetVoiceBeauifyEnable %B", bEnable);
    }

    /**
     * Unlike its neighbours, this goes through handleInvoke, so a link error is logged and
     * reported rather than thrown.
     */
    public void SetVADEnable(boolean bEnable) {
        handleInvoke(MediaInvoke.enableVadInfo(bEnable));
        AppLogger.info(this, "[call] channelSession SetVADEnable %B", bEnable);
    }

    /**
     * Pattern shared by the guarded wrappers that follow. If MediaVideoImp reports the library as
     * not loaded, the method logs and returns false (0 for int getters, nothing for void ones)
     * without touching native. Any Throwable from the native call is caught and handled the same
     * way.
     */
    public boolean setSpeakerVolume(int volume) {
        if (!MediaVideoImp.isLibraryLoaded()) {
            AppLogger.error(this, "[call] LoadLibarary failed, ChannelSession.setSpeakerVolume");
            return false;
        }
        try {
            return NativeSetSpeakerVolume(volume);
        }
        catch (Throwable e) {
            AppLogger.error(this, "[exception] Call JNI failed, ChannelSession.setSpeakerVolume");
            return false;
        }
    }

    /**
     * NativeSetAgcEnable returns nothing, so true here means only that the call returned without
     * throwing.
     */
    public boolean setAudioAgcEnable(boolean enable) {
        if (!MediaVideoImp.isLibraryLoaded()) {
            AppLogger.error(this, "[call] LoadLibarary failed, ChannelSession.setAudioAgcEnable");
            return false;
        }
        try {
            NativeSetAgcEnable(enable);
            return true;
        }
        catch (Throwable e) {
            AppLogger.error(this, "[exception] Call JNI failed, ChannelSession.setAudioAgcEnable");
            return false;
        }
    }

    /**
     * The boolean is native's own answer, and false can also come from the guard or from a caught
     * error; callers cannot tell these apart.
     */
    public boolean SetVirtualMicVolume(int volume)
    {
        if (!MediaVideoImp.isLibraryLoaded()) {
            AppLogger.error(this, "[call] LoadLibarary failed, ChannelSession.SetVirtualMicVolume");
            return false;
        }
        try {
            return NativeSetVirtualMicVolume(volume);
        }
        catch (Throwable e) {
            AppLogger.error(this, "[exception] Call JNI failed, ChannelSession.SetVirtualMicVolume");
            return false;
        }
    }

    public boolean setVirtualSpeakerVolume(int volume)
    {
        if (!MediaVideoImp.isLibraryLoaded()) {
            AppLogger.error(this, "[call] LoadLibarary failed, ChannelSession.setVirtualSpeakerVolume");
            return false;
        }
        try {
            return NativeSetVirtualSpeakerVolume(volume);
        }
        catch (Throwable e) {
            AppLogger.error(this, "[exception] Call JNI failed, ChannelSession.setVirtualSpeakerVolume");
            return false;
        }
    }

    public void EnableReverb(boolean enable) {
        if (!MediaVideoImp.isLibraryLoaded()) {
            AppLogger.error(this, "[call] LoadLibarary failed, ChannelSession.EnableReverb");
            return;
        }
        try {
            NativeEnableReverb(enable);
        }
        catch (Throwable e) {
            AppLogger.error(this, "[exception] Call JNI failed, ChannelSession.EnableReverb");
        }
    }

    public void EnableEqualizer(boolean enable) {
        if (!MediaVideoImp.isLibraryLoaded()) {
            AppLogger.error(this, "[call] LoadLibarary failed, ChannelSession.EnableEqualizer");
            return;
        }
        try {
            NativeEnableEqualizer(enable);
        }
        catch (Throwable e) {
            AppLogger.error(this, "[exception] Call JNI failed, ChannelSession.EnableEqualizer");
        }
    }

    /**
     * The gains array is handed to native as is; its length and units are whatever the native
     * equalizer accepts.
     */
    public void SetEqGains(int gains[]) {
        if (!MediaVideoImp.isLibraryLoaded()) {
            AppLogger.error(this, "[call] LoadLibarary failed, ChannelSession.SetGqGains");
            return;
        }
        try {
            NativeSetEqGains(gains);
        }
        catch (Throwable e) {
            AppLogger.error(this, "[exception] Call JNI failed, ChannelSession.SetGqGains");
        }
    }

    public void EnableCompressor(boolean enable) {
        if (!MediaVideoImp.isLibraryLoaded()) {
            AppLogger.error(this, "[call] LoadLibarary failed, ChannelSession.EnableCompressor");
            return;
        }
        try {
            NativeEnableCompressor(enable);
        }
        catch (Throwable e) {
            AppLogger.error(this, "[exception] Call JNI failed, ChannelSession.EnableCompressor");
        }
    }

    /**
     * All six values are forwarded in the same order to NativeSetCompressorParam, so keep both
     * parameter lists aligned when changing either.
     */
    public void SetCompressorParam(int kAdaptive, int ReferenceLevel, int fRateR, int K, int gainDB, int InputLevelDB) {
        if (!MediaVideoImp.isLibraryLoaded()) {
            AppLogger.error(this, "[call] LoadLibarary failed, ChannelSession.SetCompressorParam");
            return;
        }
        try {
            NativeSetCompressorParam(kAdaptive, ReferenceLevel, fRateR, K, gainDB, InputLevelDB);
        }
        catch (Throwable e) {
            AppLogger.error(this, "[exception] Call JNI failed, ChannelSession.SetCompressorParam");
        }
    }

    public void EnableDenoise(boolean enable) {
        if (!MediaVideoImp.isLibraryLoaded()) {
            AppLogger.error(this, "[call] LoadLibarary failed, ChannelSession.EnableDenoise");
            return;
        }
        try {
            NativeEnableDenoise(enable);
        }
        catch (Throwable e) {
            AppLogger.error(this, "[exception] Call JNI failed, ChannelSession.EnableDenoise");
        }
    }

    public void SetBeatTrackDelay(int delay) {
        if (!MediaVideoImp.isLibraryLoaded()) {
            AppLogger.error(this, "[call] LoadLibarary failed, ChannelSession.SetBeatTrackDelay");
            return;
        }
        try {
            NativeSetBeatTrackDelay(delay);
        }
        catch (Throwable e) {
            AppLogger.error(this, "[exception] Call JNI failed, ChannelSession.SetBeatTrackDelay");
        }
    }

    public void EnableBeatTrackCallBack(boolean enable) {
        if (!MediaVideoImp.isLibraryLoaded()) {
            AppLogger.error(this, "[call] LoadLibarary failed, ChannelSession.EnableBeatTrackCallBack");
            return;
        }
        try {
            NativeEnableBeatTrackCallBack(enable);
        }
        catch (Throwable e) {
            AppLogger.error(this, "[exception] Call JNI failed, ChannelSession.EnableBeatTrackCallBack");
        }
    }

    public void EnableVoiceChanger(boolean enable) {
        if (!MediaVideoImp.isLibraryLoaded()) {
            AppLogger.error(this, "[call] LoadLibarary failed, ChannelSession.EnableVoiceChanger");
            return;
        }
        try {
            NativeEnableVoiceChanger(enable);
        }
        catch (Throwable e) {
            AppLogger.error(this, "[exception] Call JNI failed, ChannelSession.EnableVoiceChanger");
        }
    }

    public void SetReverbMode(int mode) {
        if (!MediaVideoImp.isLibraryLoaded()) {
            AppLogger.error(this, "[call] LoadLibarary failed, ChannelSession.SetReverbMode");
            return;
        }
        try {
            NativeSetReverbMode(mode);
        }
        catch (Throwable e) {
            AppLogger.error(this, "[exception] Call JNI failed, ChannelSession.SetReverbMode");
        }
    }

    public void SetVoiceChangeSemitone(int semitone) {
        if (!MediaVideoImp.isLibraryLoaded()) {
            AppLogger.error(this, "[call] LoadLibarary failed, ChannelSession.SetVoiceChangeSemitone");
            return;
        }
        try {
            NativeSetVoiceChangeSemitone(semitone);
        }
        catch (Throwable e) {
            AppLogger.error(this, "[exception] Call JNI failed, ChannelSession.SetVoiceChangeSemitone");
        }
    }

    public void EnableReverbEx(boolean enable) {
        if (!MediaVideoImp.isLibraryLoaded()) {
            AppLogger.error(this, "[call] LoadLibarary failed, ChannelSession.EnableReverbEx");
            return;
        }
        try {
            NativeEnableReverbEx(enable);
        }
        catch (Throwable e) {
            AppLogger.error(this, "[exception] Call JNI failed, ChannelSession.EnableReverbEx");
        }
    }

    public void EnableVoiceChangerEx(boolean enable) {
        if (!MediaVideoImp.isLibraryLoaded()) {
            AppLogger.error(this, "[call] LoadLibarary failed, ChannelSession.EnableVoiceChangerEx");
            return;
        }
        try {
            NativeEnableVoiceChangerEx(enable);
        }
        catch (Throwable e) {
            AppLogger.error(this, "[exception] Call JNI failed, ChannelSession.EnableVoiceChangerEx");
        }
    }

    public void SetReverbExMode(int mode) {
        if (!MediaVideoImp.isLibraryLoaded()) {
            AppLogger.error(this, "[call] LoadLibarary failed, ChannelSession.SetReverbExMode");
            return;
        }
        try {
            NativeSetReverbExMode(mode);
        }
        catch (Throwable e) {
            AppLogger.error(this, "[exception] Call JNI failed, ChannelSession.SetReverbExMode");
        }
    }

    public void SetVeoMode(int mode) {
        if (!MediaVideoImp.isLibraryLoaded()) {
            AppLogger.error(this, "[call] LoadLibarary failed, ChannelSession.SetVeoMode");
            return;
        }
        try {
            NativeSetVeoMode(mode);
        }
        catch (Throwable e) {
            AppLogger.error(this, "[exception] Call JNI failed, ChannelSession.SetVeoMode");
        }
    }

    public void SetVoiceChangeSemitoneEx(int semitone) {
        if (!MediaVideoImp.isLibraryLoaded()) {
            AppLogger.error(this, "[call] LoadLibarary failed, ChannelSession.SetVoiceChangeSemitoneEx");
            return;
        }
        try {
            NativeSetVoiceChangeSemitoneEx(semitone);
        }
        catch (Throwable e) {
            AppLogger.error(this, "[exception] Call JNI failed, ChannelSession.SetVoiceChangeSemitoneEx");
        }
    }

    public void EnableCaptureVolumeDisplay(boolean enable) {
        if (!MediaVideoImp.isLibraryLoaded()) {
            AppLogger.error(this, "[call] LoadLibarary failed, ChannelSession.EnableCaptureVolumeDisplay");
            return;
        }
        try {
            NativeEnableCaptureVolumeDisplay(enable);
        }
        catch (Throwable e) {
            AppLogger.error(this, "[exception] Call JNI failed, ChannelSession.EnableCaptureVolumeDisplay");
        }
    }

    public void EnableRenderVolumeDisplay(boolean enable) {
        if (!MediaVideoImp.isLibraryLoaded()) {
            AppLogger.error(this, "[call] LoadLibarary failed, ChannelSession.EnableRenderVolumeDisplay");
            return;
        }
        try {
            NativeEnableRenderVolumeDisplay(enable);
        }
        catch (Throwable e) {
            AppLogger.error(this, "[exception] Call JNI failed, ChannelSession.EnableRenderVolumeDisplay");
        }
    }

    public void EnableReleaseWhenCloseMic(boolean enable) {
        if (!MediaVideoImp.isLibraryLoaded()) {
            AppLogger.error(this, "[call] LoadLibarary failed, ChannelSession.EnableReleaseWhenCloseMic");
            return;
        }
        try {
            NativeEnableReleaseWhenCloseMic(enable);
        }
        catch (Throwable e) {
            AppLogger.error(this, "[exception] Call JNI failed, ChannelSession.EnableReleaseWhenCloseMic");
        }
    }

    public void EnableStereoPlayWhenHeadsetIn(boolean enable) {
        if (!MediaVideoImp.isLibraryLoaded()) {
            AppLogger.error(this, "[call] LoadLibarary failed, ChannelSession.EnableStereoPlayWhenHeadsetIn");
            return;
        }
        try {
            NativeEnableStereoPlayWhenHeadsetIn(enable);
        }
        catch (Throwable e) {
            AppLogger.error(this, "[exception] Call JNI failed, ChannelSession.EnableStereoPlayWhenHeadsetIn");
        }
    }

    public void EnableDumpAudioEngineFile(boolean enable) {
        if (!MediaVideoImp.isLibraryLoaded()) {
            AppLogger.error(this, "[call] LoadLibarary failed, ChannelSession.EnableDumpAudioEngineFile");
            return;
        }
        try {
            NativeEnableDumpAudioEngineFile(enable);
        }
        catch (Throwable e) {
            AppLogger.error(this, "[exception] Call JNI failed, ChannelSession.EnableDumpAudioEngineFile");
        }
    }

    /**
     * A return of 0 can come from the guard, from a caught error or from native itself, so 0 alone
     * does not show failure.
     */
    public int getSpeakerVolumeRange()
    {
        if (!MediaVideoImp.isLibraryLoaded()) {
            AppLogger.error(this, "[call] LoadLibarary failed, ChannelSession.getSpeakerVolumeRange");
            return 0;
        }
        try {
            return NativeGetSpeakerVolumeRange();
        }
        catch (Throwable e) {
            AppLogger.error(this, "[exception] Call JNI failed, ChannelSession.getSpeakerVolumeRange");
            return 0;
        }
    }

    public int getSpeakerVolume()
    {
        if (!MediaVideoImp.isLibraryLoaded()) {
            AppLogger.error(this, "[call] LoadLibarary failed, ChannelSession.getSpeakerVolume");
            return 0;
        }
        try {
            return NativeGetSpeakerVolume();
        }
        catch (Throwable e) {
            AppLogger.error(this, "[exception] Call JNI failed, ChannelSession.getSpeakerVolume");
            return 0;
        }
    }

    /**
     * false covers three cases: library not loaded, a thrown native error, or native reporting
     * false.
     */
    public boolean setLoudspeakerStatus(boolean enabled)
    {
        if (!MediaVideoImp.isLibraryLoaded()) {
            AppLogger.error(this, "[call] LoadLibarary failed, ChannelSession.setLoudspeakerStatus");
            return false;
        }
        try {
            return NativeSetLoudspeakerStatus(enabled);
        }
        catch (Throwable e) {
            AppLogger.error(this, "[exception] Call JNI failed, ChannelSession.setLoudspeakerStatus");
            return false;
        }
    }

    public boolean getLoudspeakerStatus()
    {
        if (!MediaVideoImp.isLibraryLoaded()) {
            AppLogger.error(this, "[call] LoadLibarary failed, ChannelSession.getLoudspeakerStatus");
            return false;
        }
        try {
            return NativeGetLoudspeakerStatus();
        }
        catch (Throwable e) {
            AppLogger.error(this, "[exception] Call JNI failed, ChannelSession.getLoudspeakerStatus");
            return false;
        }
    }

    /**
     * false here can also mean that the state could not be read, not only that denoise is off.
     */
    public boolean IsDenoiseEnabled() {
        if (!MediaVideoImp.isLibraryLoaded()) {
            AppLogger.error(this, "[call] LoadLibarary failed, ChannelSession.IsDenoiseEnabled");
            return false;
        }
        try {
            return NativeIsDenoiseEnabled();
        }
        catch (Throwable e) {
            AppLogger.error(this, "[exception] Call JNI failed, ChannelSession.IsDenoiseEnabled");
            return false;
        }
    }

    /**
     * From here on, the notification wrappers discard handleInvoke's result, so a failed native
     * call is silent apart from the link-error log.
     */
    public void signal2Media(int type, byte[] signal) {
        handleInvoke(MediaInvoke.signal2MediaInfo(type, signal));
    }

    public void onProtoLinkConnected(int state, long retcode) {
        handleInvoke(MediaInvoke.onProtoLinkConnectedInfo(state, retcode));
    }

    public void onServiceLinkConnected() {
        handleInvoke(MediaInvoke.onServiceLinkConnectedInfo());
    }

    /**
     * When YVideoViewLayout reports the newer video library, no buffer is registered and true is
     * returned. Otherwise a null render gives false without a native call, and a non-null one
     * passes its getContext() value and succeeds only when native returns 1.
     */
    public boolean addRenderFrameBuffer(YYSoftDecRender uuver){
        boolean ret = false;
        boolean usingNewVideoLib = YVideoViewLayout.isUseYYVideoLib();
        if (!usingNewVideoLib)// 使用新视频库时不在此添加帧缓冲
        {
            ret = (1 ==
                    (uuver != null ? handleInvoke(MediaInvoke.addRenderFrameBufferInfo(uuver.getContext())): 0)) ? true : false;
        }
        else
        {
            ret = true;
        }
        return ret;
    }

    /**
     * Mirrors addRenderFrameBuffer: true with no native call under the newer library, false for a
     * null render, and otherwise success only on a native 1.
     */
    public boolean removeRenderFrameBuffer(YYSoftDecRender uuver){
        boolean ret = false;
        boolean usingNewVideoLib = YVideoViewLayout.isUseYYVideoLib();
        if (!usingNewVideoLib)
        {
            ret = (1 ==
                    (uuver != null ? handleInvoke(MediaInvoke.removeRenderFrameBufferInfo(uuver.getContext())): 0)) ? true : false;

        }
        else
        {
            ret = true;
        }

        return ret;
    }

    public void setConfigs(int keyvalue, Map<Integer, Integer> configs) {
        handleInvoke(MediaInvoke.setConfigsInfo(keyvalue, configs));
    }

    /**
     * Passes -1 as the second value of the config query and narrows the long result to int,
     * keeping the low 32 bits. A link failure also reads as 0.
     */
    public int getConfig(int type) {
        return (int)handleInvoke(MediaInvoke.getConfigInfo(type, -1));
    }

    /**
     * The long result is narrowed to int the same way as in getConfig.
     */
    public int getRunningData(int type) {
        return (int)handleInvoke(MediaInvoke.getRunningData(type));
    }

    public void onNetworkStateChange(int networkState) {
        handleInvoke(MediaInvoke.onNetworkStateChangeInfo(networkState));
    }

    public void onServiceType(int type) {
        handleInvoke(MediaInvoke.onServiceTypeInfo(type));
    }

    public void notifyPlayStatus(long sid, long subSid, int value) {
        handleInvoke(MediaInvoke.notifyPlayStatusInfo(sid, subSid, value));
    }

    public void updateLbsWanIp(int wanIp, int natType) {
        handleInvoke(MediaInvoke.updateLbsWanIpInfo(wanIp, natType));
    }

    public void updateWifiInfo(int rssi) {
        handleInvoke(MediaInvoke.updateWifiInfo(rssi));
    }

    public boolean openVideoStream(long sid, long subSid) {
        return handleInvoke(MediaInvoke.openVideoStreamInfo(sid, subSid)) == 1 ? true : false;
    }

    public boolean closeVideoStream(long sid, long subSid) {
        return handleInvoke(MediaInvoke.closeVideoStreamInfo(sid, subSid)) == 1 ? true : false;
    }

    public void changeCodeRate(int quality, int bitrate) {
        handleInvoke(MediaInvoke.changeCodeRateInfo(quality, bitrate));
    }

    public void notifyRtmpStream(int streamType, boolean enable,
                                 Map<String, String> param) {
        handleInvoke(MediaInvoke.notifyRtmpStreamInfo(streamType, enable, param));
    }

    public void setRtmpPublishExtraParam(int extraparamType,
                                         Map<String, String> extraParams) {
        handleInvoke(MediaInvoke.setPublishRtmpExtraParamInfo(extraparamType, extraParams));
    }

    public void invokeRtmpServer(boolean isHls,
                                 boolean enable,
                                 Map<String, String> param) {
        handleInvoke(MediaInvoke.invokeRtmpServerInfo(isHls, enable, param));
    }

    public void operateRtmpClient(long subSid,
                                  int operation,
                                  Map<String, String> param) {
        handleInvoke(MediaInvoke.operateRtmpClientInfo(subSid, operation, param));
    }

    public void setExtraMetaData(Map<Byte, Integer> mapExtraMetaData) {
        handleInvoke(MediaInvoke.SetExtraMetaData(mapExtraMetaData));
    }

    /**
     * isOpen is turned into a boolean by sign: 1 opens, while 0 or any negative value closes.
     */
    public boolean switchVoiceByUid(long uid, int isOpen) {

        return handleInvoke(MediaInvoke.switchChannelVoiceByUidInfo(uid, isOpen > 0)) == 1 ? true : false;
    }

    public void setExtraAnchorBroadcastData(Map<Integer, Integer> mapExtraAnchorParam,
                                   Map<Integer, String> mapExtraAnchorStrParam) {
        handleInvoke(MediaInvoke.setExtraAnchorBroadcastData(mapExtraAnchorParam, mapExtraAnchorStrParam));
    }

    public void onViewPlayEventNotify(long sid, long subSid, int event, long timestamp) {
        handleInvoke(MediaInvoke.viewPlayEvent(sid, subSid, event, timestamp));
    }

    public void onVideoRenderNotify(ArrayList<VideoRenderNotify> arrRenderData) {
        handleInvoke(MediaInvoke.videoRenderEvent(arrRenderData));
    }

    public void onCoefficientOfVariationOfRenderInterval(long sid, long subSid, long uid, double d) {
        handleInvoke(MediaInvoke.coefficientOfVariationOfRenderIntervalEvent(sid, subSid, uid, d));
    }

    /**
     * Copies the uids into a long array in the set's iteration order, which depends on the Set
     * implementation. A null set, a null element (unboxing) or a null filePath throws
     * NullPointerException before any invoke. The path is converted with String.getBytes(), the
     * platform default charset.
     */
    public boolean startVideoServerRecord(int enable, String filePath, int position, Set<Long> arrUid)
    {
        long[] uids = new long[arrUid.size()];
        Iterator<Long> it = arrUid.iterator();
        int i = 0;
        while (it.hasNext()) {
            uids[i] = it.next();
            i++;
        }

        return handleInvoke(MediaInvoke.startVideoRecordInfo(enable, filePath.getBytes(), position, uids)) == 1 ? true : false;
    }

    public boolean stopVideoServerRecord(int uid)
    {
        return handleInvoke(MediaInvoke.stopVideoRecordInfo(uid)) == 1 ? true : false;
    }

    /**
     * Same as setVideoWaterMarkWithOrigin with offsets 0, 0 and origin index 3, the index that
     * method uses for any origin other than LeftBottom, LeftTop and RightTop.
     */
    public boolean setVideoWaterMark(byte[] bytes, int width, int height){
        return (handleInvoke(MediaInvoke.setVideoWaterMarkInfo(bytes, width, height, 0, 0, 3)) == 1);
    }

    /**
     * Maps the origin to the native index: LeftTop 0, LeftBottom 1, RightTop 2, anything else 3. A
     * null origin throws NullPointerException in the switch.
     */
    public boolean setVideoWaterMarkWithOrigin(byte[] bytes, int width, int height, int offsetX, int offsetY, VideoConstant.WaterMarkOrigin origin){
        int originIndex;
        switch (origin)
        {
            case LeftBottom:
                originIndex = 1;
                break;
            case LeftTop:
                originIndex = 0;
                break;
            case RightTop:
                originIndex = 2;
                break;
            default:
                originIndex = 3;
        }
        return (handleInvoke(MediaInvoke.setVideoWaterMarkInfo(bytes, width, height, offsetX, offsetY, originIndex)) == 1);
    }

    public void setVideoLiveCallback(LiveLinkListener mCallBack){
        mVideoLiveCallback = mCallBack;
    }

    /**
     * Only appid reaches native, with a fixed 0 as the second value; the Context argument is not
     * forwarded.
     */
    public boolean videoLivePrepare(Context context, int appid){
        return handleInvoke(MediaInvoke.videoLiveOpenInfo(appid, 0)) == 1;
    }

    /**
     * The first value sent is fixed at 0, and the Context argument is not forwarded; all other
     * values go through in order.
     */
    public boolean videoLivePrepareCustom(Context context, int width,
                                          int height, int format, int bitrate, int minBitrate, int iframeinterval,
                                          int fps, int audioonly){
        return (handleInvoke(MediaInvoke.videoLiveOpenCustomInfo(0,
                width, height, format, bitrate,
                minBitrate, iframeinterval, fps, audioonly)) == 1);
    }

    public boolean videoLiveClose(){
        return handleInvoke(MediaInvoke.videoLiveCloseInfo()) == 1;
    }

    public boolean videoLiveStart(int streamType){
        return (handleInvoke(MediaInvoke.videoLiveStartInfo(streamType)) == 1);
    }

    public boolean videoLiveStop(int streamType){
        return (handleInvoke(MediaInvoke.videoLiveStopInfo(streamType)) == 1);
    }

    public boolean setFlvParam
            (
                    int serial,
                    long guildid,
                    int auid,
                    int channid,
                    String nick,
                    int right,
                    int flvtype
            ){
        // nick is converted with String.getBytes(), the platform default charset. A null nick
        // throws NullPointerException before any invoke.
        return (handleInvoke(MediaInvoke.setFlvParam(serial, guildid, auid, channid, nick.getBytes(), right, flvtype)) == 1);
    }

    public boolean changeVideoBroadCastGroup(
            int level,
            long broadcastGroup){
        return (handleInvoke(MediaInvoke.changeVideoBroadCastGroup(level, broadcastGroup)) == 1) ;
    }

    public boolean setChannelMetaData(int quality, long sid, long subSid, boolean pushFlag, Map<Long, MediaInvoke.ChannelMetaData> mapSubSidMetaData) {
        return (handleInvoke(MediaInvoke.setChannelMetaData(quality, sid, subSid, pushFlag, mapSubSidMetaData))==1);
    }

    public boolean sidForward(int quality, long sid, long subSid, int pushFlag, boolean isAnchor, long anchorUid){
        return (handleInvoke(MediaInvoke.sidForward(quality, sid, subSid, pushFlag, isAnchor, anchorUid)) == 1);
    }

    /**
     * Returns false at once, with no native call, if another switch holds the flag. cameraId 0
     * (kCameraTypeFront) sends true, and any other value sends false. The flag is released only
     * after the invoke returns.
     */
    public boolean switchCamera(int cameraId) {
        if (!mSwitchingCamera.compareAndSet(false, true)) {
            return false;
        }
        boolean ret = handleInvoke(MediaInvoke.switchCameraInfo(cameraId == 0 ? true : false)) == 1 ? true : false;
        mSwitchingCamera.set(false);

        return ret;
    }

    public void setChannelSessionCallback(MediaEventListener callback){
        mCallback = callback;
    }
    /**
     * Reposts a native event to the caller-thread handler so the listener runs there. buffer is
     * handed on by reference, so it must not be reused after this call. mCallback is read when the
     * runnable runs, so a listener set in the meantime still gets the event.
     */
    public void handleMediaEvent(final int evtType, final byte[] buffer) {
        callerThreadHandler.post(new Runnable() {

            @Override
            public void run() {
                if (mCallback != null) {
                    mCallback.onMediaEvent(evtType, buffer);
                }
                else {
                    // Inside the anonymous Runnable, this refers to the Runnable, so this log
                    // entry is tagged with that object and not with the session.
                    AppLogger.info(this, "[callBack] bug in handleMediaEvent mChannelSessionCallback == null");
                }
            }
        });
    }

    /**
     * The native quality change is deferred to the handler thread instead of running on the thread
     * that reported it.
     */
    public void handleAudioEncodeQuality(final int quality) {
        AppLogger.info(this, "[callBack] handleAudioEncodeQuality quality %d", quality);
        callerThreadHandler.post(new Runnable() {

            @Override
            public void run() {
                handleInvoke(MediaInvoke.changeAudioEncodeQuality(quality));
            }
        });
    }

    /**
     * Deferred to the handler thread in the same way as handleAudioEncodeQuality; only the log
     * line runs on the calling thread.
     */
    public void handleAudioLinkMicSetting(final boolean enabled) {
        AppLogger.info(this, "[callBack] handleAudioLinkMicSetting %B", enabled);
        callerThreadHandler.post(new Runnable() {

            @Override
            public void run() {
                handleInvoke(MediaInvoke.handleAudioLinkMicSetting(enabled));
            }
        });
    }

    /**
     * Maps the scene enum to the native scene number. Any mode not listed keeps the default 4. For
     * example, kAudioSceneNormalDelayNormalFlowHighQualityBroadCast sends 5 and
     * kAudioSceneLowDelayLowFlowSuperLowQualityVOIP sends 0. A null mode throws
     * NullPointerException in the switch.
     */
    public boolean setAudioSceneMode(Constant.AudioSceneMode mode) {
        int kScene = 4;
        switch (mode) {
            case kAudioSceneLowDelayLowFlowLowQualityVOIP:
                kScene = 1;
                break;
            case kAudioSceneLowDelayLowFlowHighQualityHDVOIP:
                kScene = 7;
                break;
            case kAudioSceneLowDelayLowFlowSuperLowQualityVOIP:
                kScene = 0;
                break;
            case kAudioSceneLowDelayNormalFlowHighQualityHDVOIP:
                kScene = 8;
                break;
            case kAudioSceneLowDelayNormalFlowMediumQualityCommon:
                kScene = 3;
                break;
            case kAudioSceneLowDelayNormalFlowMediumQualityVOIP:
                kScene = 2;
                break;
            case kAudioSceneNormalDelayNormalFlowHighQualityBroadCast:
                kScene = 5;
                break;
            case kAudioSceneNormalDelayNormalFlowHighQualityMusicBroadCast:
                kScene = 6;
                break;
            case kAudioSceneNormalDelayNormalFlowSuperHighQualityBroadCast:
                kScene = 9;
                break;
            default:
                break;
        }
        AppLogger.info(this, "ChannelSession.setAudioSceneMode %d", kScene);
        return handleInvoke(MediaInvoke.setAudioSceneMode(kScene)) == 1 ? true : false;
    }

    public void setStatWrapper(LibraryStats.StatsReporter statWrap) {
        mStatWrap = statWrap;
    }

    public boolean encodedVideoLiveStart(int timeBase, int fps, int bitRate,
                                         int encodeType, int width, int height, int channel) {
        return (handleInvoke(MediaInvoke.startEncodedVideoLive(timeBase, fps, bitRate, encodeType, width, height,
                channel)) == 1);
    }

    public boolean encodedVideoLiveStop(int buffSize) {
        return (handleInvoke(MediaInvoke.stopEncodedVideoLive(buffSize)) == 1);
    }

    /**
     * Skips handleInvoke and passes the frame fields straight to PushEncodedVideoData with the
     * session handle. An UnsatisfiedLinkError is logged and reported like in handleInvoke and
     * gives 0. A null frame throws NullPointerException.
     */
    public long pushEncodedVideoData(EncodedFrame ef) {
        long ret = 0L;
        try {
            ret = PushEncodedVideoData(context, ef.iData, ef.bufferSize, ef.iPts, ef.iDts, ef.iFrameType, ef.iEncodeType);
        } catch (UnsatisfiedLinkError e) {
            onCatchError("ChannelSession.pushEncodedVideoData", e);
        }
        return ret;
    }

    public boolean encodedAudioLiveStart(int audioEncodeType, int trafficType) {
        return (handleInvoke(MediaInvoke.startEncodedAudioLive(audioEncodeType, trafficType)) == 1);
    }

    public boolean encodedAudioLiveStop() {
        return (handleInvoke(MediaInvoke.stopEncodedAudioLive()) == 1);
    }

    /**
     * The invoke takes dts, then the length, then the bytes, which is a different order from this
     * method's parameters.
     */
    public boolean pushEncodedAudioData(byte[] data, int dataSig, int dts, int dataLen) {
        return (handleInvoke(MediaInvoke.pushEncodedAudioData(dts, dataLen, data)) == 1);
    }

    /**
     * The invoke takes rate, size, data and channel in that order, which differs from this
     * method's parameter order.
     */
    public boolean pushPcmAudioData(byte[] data, int size, int rate, int channel) {
        return (handleInvoke(MediaInvoke.pushPcmAudioData(rate, size, data, channel)) == 1);
    }

    public void setReverbExParameter(float dryGain, float wetGain, float damping, float roomsize, float width, float wetGainDb, float dryGainDb, float wetOnly, float mode)
    {
        handleInvoke(MediaInvoke.setReverbExParameter(dryGain, wetGain, damping, roomsize, width, wetGainDb, dryGainDb, wetOnly, mode));
    }

    public void setReverbParameter(float roomlevel, float roomHFlevel, float decaytime, float decayHFRatio, float reflectlevel, float reflectdelay, float reverblevel) {
        handleInvoke(MediaInvoke.setReverbParameter(roomlevel, roomHFlevel, decaytime, decayHFRatio, reflectlevel, reflectdelay, reverblevel));
    }

    /**
     * off and iLen are forwarded with the array and are not checked here against data.length.
     */
    public boolean PushOuterAudioData(byte data[],int off, int iLen, int speakerType)
    {
        return (handleInvoke(MediaInvoke.PushOuterAudioData(data, off, iLen, speakerType)) == 1);
    }

    public boolean EnablePushFrames(boolean bEnable)
    {
        return (handleInvoke(MediaInvoke.EnablePushFrames(bEnable)) == 1);
    }

    public boolean onSessUInfo(long  _sid, long _uid, int _ver)
    {
        return (handleInvoke(MediaInvoke.sessUInfo(_sid, _uid, _ver)) == 1);
    }

    /**
     * All six values are forwarded in order; posaudioTimestampBuffer is passed by reference
     * together with the audio bytes.
     */
    public boolean PushFrames(byte data[],int off, int iLen, int speakerType, int[] posaudioTimestampBuffer, int bytePerFrame)
    {
        return (handleInvoke(MediaInvoke.PushFrames(data, off, iLen, speakerType, posaudioTimestampBuffer, bytePerFrame)) == 1);
    }

    private static native long nGetTickCount();
    /**
     * Milliseconds from System.nanoTime, which is monotonic but has an arbitrary origin, so only
     * differences mean anything. The int cast keeps the low 32 bits and wraps after 2^32 ms, about
     * 49.7 days of that clock. Compare two ticks by subtracting them as ints, not with < or >.
     */
    public int getTickCount() {
            return (int) (System.nanoTime() / 1000000);
    }

    /**
     * Same clock without the int narrowing, so it does not wrap in practice; differences with
     * getTickCount values need care because of that narrowing.
     */
    public static long getTickCountLong()
    {
        return System.nanoTime() / 1000000;
    }

    /**
     * The native value is narrowed to int, and a link failure also reads as 0.
     */
    public int getActuallyBitrate() {
        long ret = 0L;
        ret = (long)handleInvoke(MediaInvoke.getActuallyBitrate());
        return (int) ret;
    }

    public int getActuallyFps() {
        long ret = 0L;
        ret = (long)handleInvoke(MediaInvoke.getActuallyFps());
        return (int) ret;
    }

    /**
     * Returns the native result narrowed to int rather than a success flag; a link failure gives
     * 0.
     */
    public int setBitrate(int bitrate) {
        long ret = 0L;
        ret = (long)handleInvoke(MediaInvoke.pushBitrate(bitrate));
        return (int) ret;
    }

    /**
     * Single native entry for every MediaInvoke event: the session handle, the event type and its
     * serialized payload.
     */
    private native long HandleInvokeEvent(long context, int evtType, byte[] evtData);
    /**
     * A null event returns 0 without calling native. Only UnsatisfiedLinkError is caught (logged,
     * reported through onCatchError, result 0); any other throwable propagates. A 0 can therefore
     * mean a null event, a link failure or a native 0, which is why callers test for == 1.
     */
    public long handleInvoke(MediaInvoke.MediaInvokeEvent evt) {
        long ret = 0L;
        if (evt != null) {
            try {
                ret = HandleInvokeEvent(context, evt.evtType, evt.data);
            } catch (UnsatisfiedLinkError e) {
                onCatchError("ChannelSession.handleInvoke",e);
            }
        }
        return ret;
    }

    /**
     * Logs the tag and message, with the text "null" when the error has none. If a stats reporter
     * is set, it passes the message to handleNetCrash while holding the session lock, so these
     * reports never overlap the locked prepare and Unprepare updates.
     */
    public void onCatchError(String tag, UnsatisfiedLinkError e) {
        String errmsg = "null";
        if (e.getMessage() != null) {
            errmsg = e.getMessage();
        }
        AppLogger.error(this, "[call] " + tag + " Crash:" + errmsg);
        if (mStatWrap != null) {
            synchronized (this) {
                mStatWrap.handleNetCrash(errmsg);
            }
        }
    }

    /**
     * All eleven values are forwarded in order to the ping-result event; the result is discarded.
     */
    public void onMedia2SignalPingRes(int state,
                                      long rtt,
                                      long loss,
                                      long lossrecv,
                                      long lastsend,
                                      int i1,
                                      int i2,
                                      int relay,
                                      int i3,
                                      boolean bsub,
                                      boolean btoken) {
        handleInvoke(MediaInvoke.media2SignalPingRes(state, rtt, loss, lossrecv, lastsend, i1, i2, relay, i3, bsub, btoken));
    }

    public void audioDiagnose(int type) {
        handleInvoke(MediaInvoke.audioDiagnoseInfo(type));
    }

    public void updateEncoderInfo(int i1, int i2, int i3, int i4, int i5) {
        handleInvoke(MediaInvoke.encoderUpdateInfo(i1, i2, i3, i4, i5));
    }

    public void setPublishRtmpParam(Boolean isPublishRtmp, String sPublishRtmpUrl, String sPublishRtmpBakUrl) {
        handleInvoke(MediaInvoke.setPublishRtmpParam(isPublishRtmp, sPublishRtmpUrl, sPublishRtmpBakUrl));
    }

    /**
     * The native result is narrowed to int; 0 also appears when the link fails.
     */
    public  int getPublishInitialBitRate(int nWidth, int nHeight) {
        return (int)handleInvoke(MediaInvoke.getPublishInitialBitRate(nWidth, nHeight));
    }

    public  void setMixStreamConfig(int subSid, int videoOutEnabled, int videoCompressEnabled,
                                    int videoBitRate,Map<Long, MediaInvoke.VideoLayout> mapVideoLayout,
                                    String  videoBackground) {
        handleInvoke(MediaInvoke.setMixStreamConfig(subSid, videoOutEnabled, videoCompressEnabled,
                videoBitRate, mapVideoLayout, videoBackground));
    }

    public  void vodCache(String cdnlist, long nPlaycount, long nFreshCount ) {
        handleInvoke(MediaInvoke.vodSetCache(cdnlist, nPlaycount, nFreshCount));
    }

    public  void vodMuteLiveAudio(boolean bMute) {
        handleInvoke(MediaInvoke.vodMuteLiveAudio(bMute));
    }

    public void vodPlay(String cdnlist) {
        handleInvoke(MediaInvoke.vodPlay(cdnlist));
    }

    public void vodPause(String cdnlist, boolean _pause) {
        handleInvoke(MediaInvoke.vodPause(cdnlist, _pause));
    }

    public void vodStop(String cdnList) {
        handleInvoke(MediaInvoke.vodStop(cdnList));
    }

    public void vodSeek(String cdnList, long pos) {
        handleInvoke(MediaInvoke.vodSeek(cdnList, pos));
    }

    public void liveSetAppInfo(int groupIfno, int lineid) {
        handleInvoke(MediaInvoke.marshalLiveSetAppInfo(groupIfno, lineid));
    }

    /**
     * Unlike the other getters, this returns the raw long from handleInvoke without narrowing.
     */
    public long vodGetPlayCount() {
        return handleInvoke(MediaInvoke.vodGetPlayCount());
    }

    public void liveSetSubscribeInfo(Map<Integer, ArrayList<MediaInvoke.LiveStreamInfo>> mapVideoStream,
                                     Map<Integer, ArrayList<MediaInvoke.LiveGroupInfo>> mapVideoGroup,
                                     Map<Integer, ArrayList<MediaInvoke.LiveStreamInfo>> mapAudioStream,
                                     Map<Integer, ArrayList<MediaInvoke.LiveGroupInfo>> mapAudioGroup) {
        handleInvoke(MediaInvoke.marshalLiveSetSubscribeInfo(mapVideoStream, mapVideoGroup, mapAudioStream, mapAudioGroup));
    }

    public void liveStartVideoPublish(int videoType, String videoGuid,boolean enableRtmp,
                                      ArrayList<String> arrayUrl, Map<Integer, Integer> videoMap) {
        handleInvoke(MediaInvoke.marshalLiveStartVideoPublish(videoType, videoGuid, enableRtmp, arrayUrl, videoMap));
    }

    public void liveStartAudioPublish(int audioType, String audioGuid, boolean enablePrc,
                                      ArrayList<String> arrString, Map<Integer, Integer> audioMap) {
        handleInvoke(MediaInvoke.marshalLiveStartAudioPublish(audioType, audioGuid, enablePrc, arrString, audioMap));
    }

    public void liveSetPublishConfig(int eventType, String videoGuid, Map<Integer, Integer> videoMap) {
        handleInvoke(MediaInvoke.marshalLiveSetPublishConfig(eventType, videoGuid, videoMap));
    }

    public void liveStopVideoPublish(int videoType, String eventType) {
        handleInvoke(MediaInvoke.marshalLiveStopVideoPublish(videoType, eventType));
    }

    public void liveStopAudioPublish(int audioType, String eventType) {
        handleInvoke(MediaInvoke.marshalLiveStopAudioPublish(audioType, eventType));
    }

    /**
     * The cached flag is set before the native call, so isNewLiveSystem reports the requested
     * value whatever the native side does.
     */
    public void switchToLiveSystem(boolean useLiveSystem) {
        isNewLiveSystem = useLiveSystem;
        handleInvoke(MediaInvoke.marshalLiveSwitchToLiveSystem(useLiveSystem));
    }

    /**
     * Returns the cached value from switchToLiveSystem, or true if it was never called, without
     * asking native.
     */
    public boolean isNewLiveSystem() {
        return isNewLiveSystem;
    }

    public void liveSetAvpInfo(byte[] avpInfo, int opType) {
        handleInvoke(MediaInvoke.marshalSetAvpInfo(avpInfo, opType));
    }

    public  void liveSwitchAnchorSys(boolean useAnchorSys) {
                handleInvoke(MediaInvoke.marshalLiveSwitchAnchorSys(useAnchorSys));
    }

    /**
     * Calls the static native method directly, with no guard and no catch, so a link error reaches
     * the caller.
     */
    public long liveGetSdkVersion() {
            return getSdkVersion();
    }

    public long liveGetTransVersion() {
           return getTransVersion();
    }

    public void liveGetStreamLineInfo(Map<Integer, ArrayList<MediaInvoke.LiveStreamInfo>> mapVideoStream) {
        handleInvoke(MediaInvoke.marshallLiveGetStreamLineInfo(mapVideoStream));
    }

    /**
     * Follows the guarded pattern of setSpeakerVolume: nothing happens when the library is not
     * loaded, and any native Throwable is logged and swallowed.
     */
    public void enableAudioFocus(boolean mEnable) {
        boolean enable = mEnable;
        if (!MediaVideoImp.isLibraryLoaded()) {
            AppLogger.error(this, "[call] LoadLibarary failed, ChannelSession.enableAudioFocus");
            return;
        }
        try {
            NativeEnableAudioFocus(enable);
        }
        catch (Throwable e) {
            AppLogger.error(this, "[exception] Call JNI failed, ChannelSession.enableAudioFocus");
        }
    }

    /**
     * Private native bindings used by the wrappers above. Calling one before its library is loaded
     * throws UnsatisfiedLinkError, which is why most wrappers check isLibraryLoaded or catch
     * errors first.
     */
    private native void NativeStartAudioPreview();
    private native void NativeStartAudioSaver(String save_path, int codect);
    private native void NativeStopAudioSaver();
    private native void NativeStopAudioPreview();
    private native void NativeSetNewNsEnable(boolean bEnable);
    private native void NativeSetVoiceBeauify(int mode, float pitchEffect, float formatEffect);
    private native void NativeSetVoiceBeauifyEnable(boolean bEnable);
    private native void NativeSetAgcEnable(boolean enable);
    /**
     * pushEncodedVideoData passes the frame's pts, dts, frame type and encode type into the last
     * four parameters, in that order.
     */
    private native long PushEncodedVideoData(long channelSession, byte[] data, int buffersize, int ts1, int ts2, int frametype, int keyframe);
    private native boolean NativeSetSpeakerVolume(int volume);
    private native boolean NativeSetVirtualMicVolume(int volume);
    private native boolean NativeSetVirtualSpeakerVolume(int volume);
    private native void NativeEnableReverb(boolean enable);
    private native void NativeEnableEqualizer(boolean enable);
    private native void NativeSetEqGains(int gains[]);
    private native void NativeEnableCompressor(boolean enable);
    private native void NativeSetCompressorParam(int kAdaptive, int ReferenceLevel, int fRateR, int K, int gainDB, int InputLevelDB);
    private native void NativeEnableDenoise(boolean enable);
    private native void NativeEnableBeatTrackCallBack(boolean enable);
    private native void NativeSetBeatTrackDelay(int delay);
    private native void NativeEnableVoiceChanger(boolean enable);
    private native void NativeSetReverbMode(int mode);
    private native void NativeSetVoiceChangeSemitone(int semitone);
    private native void NativeEnableReverbEx(boolean enable);
    private native void NativeEnableVoiceChangerEx(boolean enable);
    private native void NativeSetReverbExMode(int mode);
    private native void NativeSetVeoMode(int mode);


    private native void NativeSetVoiceChangeSemitoneEx(int semitone);
    private native void NativeEnableCaptureVolumeDisplay(boolean enable);
    private native void NativeEnableRenderVolumeDisplay(boolean enable);
    private native void NativeEnableReleaseWhenCloseMic(boolean enable);
    private native void NativeEnableStereoPlayWhenHeadsetIn(boolean enable);
    private native void NativeEnableDumpAudioEngineFile(boolean enable);
    private native boolean NativeSetLoudspeakerStatus(boolean enable);
    private native boolean NativeGetLoudspeakerStatus();
    private native void NativeEnableAudioFocus(boolean enable);
    private native int NativeGetSpeakerVolume();
    private native int NativeGetSpeakerVolumeRange();
    private native boolean NativeIsDenoiseEnabled();
    private native static long getSdkVersion();
    private native static long getTransVersion();
}
