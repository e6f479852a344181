package com.heytap.heytapplayer;

import android.os.Handler;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.PlayerMessage;
import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.Allocator;
import com.google.android.exoplayer2.upstream.DefaultAllocator;
import com.google.android.exoplayer2.util.PriorityTaskManager;
import com.google.android.exoplayer2.util.Util;
import com.heytap.heytapplayer.core.Logger;
import com.heytap.heytapplayer.utils.HostCache;

/**
 * LoadControl with two threshold sets, chosen on every call by the static networkType: 0 uses the
 * primary set and any other value uses the secondary set. It posts prepare, stop, release and
 * buffer-percent events to a Listener, and as a PlayerMessage target it can pause loading.
 */
public class HeytapLoadControl implements LoadControl, PlayerMessage.Target {
    private static final String TAG = "LoadControl";

    public static final int DEFAULT_PLAYER_PRIORITY = 1;

    /**
     * Defaults are in milliseconds; the constructor turns them into microseconds.
     */
    public static final int DEFAULT_MIN_BUFFER_MS = 15000;
    /*
   * The default maximum duration of media that the player will attempt to buffer, in
   * milliseconds.
   */
    public static final int DEFAULT_MAX_BUFFER_MS = 300000;
    /*
     * The default duration of media that must be buffered for playback to start or resume following a
     * user action such as a seek, in milliseconds.
     */
    public static final int DEFAULT_BUFFER_FOR_PLAYBACK_MS = 300;
    /*
     * The default duration of media that must be buffered for playback to resume after a rebuffer, in
     * milliseconds. A rebuffer is defined to be caused by buffer depletion rather than a user action.
     */
    public static final int DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS = 5000;

    /* Secondary buffer settings, used when networkType is not 0 */
    public static final int DEFAULT_NETWORK_MIN_BUFFER_MS = DEFAULT_MIN_BUFFER_MS;
    /**
     * The secondary set differs from the primary only in max buffer (30 s against 300 s) and the
     * start threshold (500 ms against 300 ms).
     */
    public static final int DEFAULT_NETWORK_MAX_BUFFER_MS = 30000;
    public static final int DEFAULT_NETWORK_BUFFER_FOR_PLAYBACK_MS = 500;
    public static final int DEFAULT_NETWORK_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS = DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS;

    /**
     * Static, so it is shared by all instances. It starts at 0, which selects the primary set
     * until a type is set.
     */
    static int networkType;

    /**
     * Only a real change logs and clears HostCache; setting the same value again does nothing.
     */
    static synchronized void setNetworkType(int type){
        if (networkType != type) {
            Logger.d(TAG,-1,"Network: %d", type);
            networkType = type;

            // Whenever network changes, clear hostCache
            HostCache.clear();
        }

    }

    /**
     * Results of getBufferState: stop above max, start below min, keep in between.
     */
    private static final int LOAD_STATE_STOP = 0;
    private static final int LOAD_STATE_KEEP = 1;
    private static final int LOAD_STATE_START = 2;

    private final int playerId;
    private final DefaultAllocator allocator;
    private final long minBufferPrimaryUs;
    private final long maxBufferPrimaryUs;
    private final long bufferForPlaybackPrimaryUs;
    private final long bufferForPlaybackAfterRebufferPrimaryUs;
    private final long minBufferSecondaryUs;
    private final long maxBufferSecondaryUs;
    private final long bufferForPlaybackSecondaryUs;
    private final long bufferForPlaybackAfterRebufferSecondaryUs;
    private final PriorityTaskManager priorityTaskManager;

    private Handler eventHandler;
    private Listener listener;

    private int targetBufferSize;
    private boolean isBuffering;
    private boolean started;
    private boolean paused = false;
    private int lastBufferPercent = 0;

    public HeytapLoadControl(int playerId) {
        // Trimmed allocator with the library's default segment size, default values for both sets,
        // and no priority task manager.
        this(playerId, new DefaultAllocator(true, C.DEFAULT_BUFFER_SEGMENT_SIZE));
    }

    public HeytapLoadControl(int playerId, DefaultAllocator allocator) {
        this(playerId, allocator, DEFAULT_MIN_BUFFER_MS, DEFAULT_MAX_BUFFER_MS,
                DEFAULT_BUFFER_FOR_PLAYBACK_MS, DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS,
                DEFAULT_NETWORK_MIN_BUFFER_MS, DEFAULT_NETWORK_MAX_BUFFER_MS,
                DEFAULT_NETWORK_BUFFER_FOR_PLAYBACK_MS, DEFAULT_NETWORK_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS, null);
    }

    /**
     * Constructs a new instance.
     *
     * @param allocator The {@link DefaultAllocator} used by the loader.
     * @param minBufferMs The minimum duration of media that the player will attempt to ensure is
     *     buffered at all times, in milliseconds.
     * @param maxBufferMs The maximum duration of media that the player will attempt to buffer, in
     *     milliseconds.
     * @param bufferForPlaybackMs The duration of media that must be buffered for playback to start
     *     or resume following a user action such as a seek, in milliseconds.
     * @param bufferForPlaybackAfterRebufferMs The default duration of media that must be buffered
     *     for playback to resume after a rebuffer, in milliseconds. A rebuffer is defined to be
     *     caused by buffer depletion rather than a user action.
     */
    public HeytapLoadControl(DefaultAllocator allocator, int minBufferMs, int maxBufferMs,
                             long bufferForPlaybackMs, long bufferForPlaybackAfterRebufferMs, int playerId) {
        // Here the allocator comes first and playerId last, unlike the other constructors.
        this(playerId, allocator, minBufferMs, maxBufferMs, bufferForPlaybackMs, bufferForPlaybackAfterRebufferMs, null);
    }

    /**
     * Constructs a new instance.
     *
     * @param allocator The {@link DefaultAllocator} used by the loader.
     * @param minBufferMs The minimum duration of media that the player will attempt to ensure is
     *     buffered at all times, in milliseconds.
     * @param maxBufferMs The maximum duration of media that the player will attempt to buffer, in
     *     milliseconds.
     * @param bufferForPlaybackMs The duration of media that must be buffered for playback to start
     *     or resume following a user action such as a seek, in milliseconds.
     * @param bufferForPlaybackAfterRebufferMs The default duration of media that must be buffered
     *     for playback to resume after a rebuffer, in milliseconds. A rebuffer is defined to be
     *     caused by buffer depletion rather than a user action.
     * @param priorityTaskManager If not null, registers itself as a task with priority {@link
     *     C#PRIORITY_PLAYBACK} during loading periods, and unregisters itself during draining
     *     periods.
     */
    public HeytapLoadControl(
            int playerId,
            DefaultAllocator allocator,
            int minBufferMs,
            int maxBufferMs,
            long bufferForPlaybackMs,
            long bufferForPlaybackAfterRebufferMs,
            PriorityTaskManager priorityTaskManager) {
        // Copies one set into both, so networkType has no effect for this instance.
        this(
                playerId,
                allocator,
                minBufferMs,
                maxBufferMs,
                bufferForPlaybackMs,
                bufferForPlaybackAfterRebufferMs,
                minBufferMs,
                maxBufferMs,
                bufferForPlaybackMs,
                bufferForPlaybackAfterRebufferMs,
                priorityTaskManager);
    }

    public HeytapLoadControl(
            int playerId,
            DefaultAllocator allocator,
            int minBufferPrimaryMs,
            int maxBufferPrimaryMs,
            long bufferForPlaybackPrimaryMs,
            long bufferForPlaybackAfterRebufferPrimaryMs,
            int minBufferSecondaryMs,
            int maxBufferSecondaryMs,
            long bufferForPlaybackSecondaryMs,
            long bufferForPlaybackAfterRebufferSecondaryMs,
            PriorityTaskManager priorityTaskManager) {
        this.playerId = playerId;
        this.allocator = allocator;
        // The 1000L widens to long before multiplying, so large values do not overflow int. For
        // example, 300000 ms becomes 300000000 µs.
        this.minBufferPrimaryUs = minBufferPrimaryMs * 1000L;
        this.maxBufferPrimaryUs = maxBufferPrimaryMs * 1000L;
        this.bufferForPlaybackPrimaryUs = bufferForPlaybackPrimaryMs * 1000L;
        this.bufferForPlaybackAfterRebufferPrimaryUs = bufferForPlaybackAfterRebufferPrimaryMs * 1000L;
        this.minBufferSecondaryUs = minBufferSecondaryMs * 1000L;
        this.maxBufferSecondaryUs = maxBufferSecondaryMs * 1000L;
        this.bufferForPlaybackSecondaryUs = bufferForPlaybackSecondaryMs * 1000L;
        this.bufferForPlaybackAfterRebufferSecondaryUs = bufferForPlaybackAfterRebufferSecondaryMs * 1000L;
        this.priorityTaskManager = priorityTaskManager;
    }

    /**
     * Both must be non-null before any notification is posted; if either is null, events are
     * dropped without error.
     */
    void setEventListener(Handler handler, Listener listener) {
        this.eventHandler = handler;
        this.listener = listener;
    }

    @Override
    public void onPrepared() {
        // Keeps allocated memory but clears the target size and buffering state. started ensures
        // onPrepared2 is posted once per start.
        reset(false);
        if(!started){
            started = true;
            notifyPrepared();
        }
    }

    @Override
    public void onStopped() {
        // Stopping frees allocator memory. onStopped2 is posted only if prepared since the last
        // stop.
        reset(true);
        if(started){
            started = false;
            notifyStopped(false);
        }
    }

    @Override
    public void onReleased() {
        // If still started, posts a stop with released=true first; onReleased is always posted
        // after it.
        reset(true);
        if(started){
            started = false;
            notifyStopped(true);
        }
        notifyReleased();
    }

    @Override
    public void onTracksSelected(Renderer[] renderers, TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        // Sums the default sizes of renderers that got a selection. For example, one selected
        // renderer of type 10001 adds 131072 bytes.
        targetBufferSize = 0;
        for (int i = 0; i < renderers.length; i++) {
            if (trackSelections.get(i) != null) {
                targetBufferSize += getDefaultBufferSize(renderers[i].getTrackType());
            }
        }
        allocator.setTargetBufferSize(targetBufferSize);
    }

    private int getDefaultBufferSize(int trackType){
        // Track type 10001 gets a fixed 131072 bytes; every other type uses the library default.
        switch (trackType){
            // custom track type
            case 10001:
                return 131072;
            default:
                return Util.getDefaultBufferSize(trackType);
        }
    }

    @Override
    public Allocator getAllocator() {
        return allocator;
    }

    @Override
    public boolean shouldStartPlayback(long bufferedDurationUs, float playbackSpeed, boolean rebuffering) {
        // Converts media time to playout time at the current speed, so at 2x speed 1 s of media
        // counts as 0.5 s.
        bufferedDurationUs = Util.getPlayoutDurationForMediaDuration(bufferedDurationUs, playbackSpeed);

        boolean primary = (networkType == 0);
        // The after-rebuffer threshold applies when rebuffering; otherwise the start threshold
        // applies. Both come from the set chosen by networkType.
        long bufferedForPlaybackUs = primary ? bufferForPlaybackAfterRebufferPrimaryUs :
                bufferForPlaybackAfterRebufferSecondaryUs;
        if (!rebuffering) {
            bufferedForPlaybackUs = primary ? bufferForPlaybackPrimaryUs :
                    bufferForPlaybackSecondaryUs;
        }

        // A threshold of zero or less means play at once.
        boolean shouldPlay = bufferedForPlaybackUs <= 0 || bufferedDurationUs >= bufferedForPlaybackUs;
        int percent;
        boolean notify = false;
        // Reaching the threshold always notifies 100 and resets lastBufferPercent, so the next
        // buffering phase reports its changes afresh.
        if (shouldPlay) {
            Logger.d(TAG, playerId, "will start Playback (100%).");
            lastBufferPercent = 0;
            percent = 100;
            notify = true;
        }else{
            /**
             * 0 <= percent < 100
             * */
            percent = Math.min(100, Math.max(0, (int)((100 * bufferedDurationUs)/ bufferedForPlaybackUs)));
            // Example: 150 ms buffered of a 500 ms threshold gives 30. Only changes are posted, so
            // repeated calls at the same percent do not flood the listener.
            if (lastBufferPercent != percent){
                lastBufferPercent = percent;
                Logger.d(TAG, playerId, "percent: %d, (%d/%d)", percent, bufferedDurationUs/1000, bufferedForPlaybackUs/1000);
                notify = true;
            }

        }

        // Posted rather than called directly, so the listener runs on eventHandler's thread.
        // percentToNotify gives the lambda an effectively final copy.
        if (notify && null != listener && null != eventHandler) {
            int percentToNotify = percent;
            eventHandler.post(()->notifyBufferPercent(percentToNotify));
        }
        return shouldPlay;
    }

    private void notifyBufferPercent(int percent){
        listener.onBufferPercentChanged(percent);
    }

    private void notifyPrepared(){
        if (null != listener && null != eventHandler) {
            eventHandler.post(listener::onPrepared2);
        }
    }

    private void notifyStopped(boolean released){
        if (null != listener && null != eventHandler) {
            eventHandler.post(()->invokeStopped(released));
        }
    }

    private void invokeStopped(boolean released){
        listener.onStopped2(released);
    }

    private void notifyReleased(){
        if (null != listener && null != eventHandler) {
            eventHandler.post(()->invokeReleased());
        }
    }

    private void invokeReleased(){
        listener.onReleased();
    }

    @Override
    public long getBackBufferDurationUs() {
        // No back buffer is kept; media behind the playhead is not retained.
        return 0;
    }

    @Override
    public boolean retainBackBufferFromKeyframe() {
        return false;
    }

    @Override
    public boolean shouldContinueLoading(long bufferedDurationUs, float playbackSpeed) {
        // While paused, loading stops at any buffer level. isBuffering and the priority task are
        // left as they are.
        if(paused){
            return false;
        }
        int bufferState = getBufferState(bufferedDurationUs);
        // With targetBufferSize 0 this is always true. In the keep band, loading continues only if
        // it was already loading and the allocator is below target. The start state always loads
        // and the stop state never does.
        boolean haveEnoughBuffer = allocator.getTotalBytesAllocated() >= targetBufferSize;
        boolean wasBuffering = isBuffering;
        isBuffering = bufferState == LOAD_STATE_START || (bufferState == LOAD_STATE_KEEP && wasBuffering
                && !haveEnoughBuffer);
        // Only transitions touch the priority manager, so each add is matched by one remove, here
        // or in reset.
        if (priorityTaskManager != null && isBuffering != wasBuffering) {
            if (isBuffering) {
                priorityTaskManager.add(C.PRIORITY_PLAYBACK);
            } else {
                priorityTaskManager.remove(C.PRIORITY_PLAYBACK);
            }
        }
        return isBuffering;
    }

    private int getBufferState(long bufferedDurationUs){
        boolean primary = (networkType == 0);
        long maxBufferUs = primary ? maxBufferPrimaryUs : maxBufferSecondaryUs;
        long minBufferUs =  primary ? minBufferPrimaryUs : minBufferSecondaryUs;
        // Strictly above max stops and strictly below min starts; a value equal to either bound
        // keeps the current state.
        return bufferedDurationUs > maxBufferUs ? LOAD_STATE_STOP :
                (bufferedDurationUs < minBufferUs ? LOAD_STATE_START : LOAD_STATE_KEEP);
    }

    private void reset(boolean resetAllocator) {
        targetBufferSize = 0;
        // Drops the playback priority taken in shouldContinueLoading, so a reset never leaves it
        // registered.
        if (priorityTaskManager != null && isBuffering) {
            priorityTaskManager.remove(C.PRIORITY_PLAYBACK);
        }
        isBuffering = false;
        if (resetAllocator) {
            allocator.reset();
        }
    }

    void setPaused(boolean paused){
        this.paused = paused;
    }

    @Override
    public void handleMessage(int messageType, Object message) throws ExoPlaybackException {
        // message type 1 sets the paused state
        if(messageType == 1){
            // The payload must be a Boolean: another type throws ClassCastException, and null
            // throws on unboxing. Other message types are ignored.
            setPaused((boolean)message);
        }
    }

    /**
     * Calls are always posted through eventHandler, never made on the calling thread.
     */
    interface Listener{
        void onPrepared2();
        void onStopped2(boolean released);
        void onBufferPercentChanged(int percent);
        void onReleased();
    }
}
