/*
 * Extends ExoPlayer's SimpleExoPlayer with per-player bookkeeping that ends in a playback report
 * handed to registered listeners. prepare records a pending source and clears per-source counters;
 * the load control's prepared callback commits that source, and its stopped callback releases it
 * and reports. READY, ENDED, track changes, errors and data-source closes feed the fields the
 * report is built from. A private PlayerCallbacks instance receives player, renderer, metadata,
 * load-control and extension events, logs them with the player id and forwards the ones that
 * matter to the outer player. Several internal ExoPlayer objects are reached by reflection through
 * private field names, and those lookups return null or false when any link is absent.
 */
package com.heytap.heytapplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.Surface;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.BasePlayer;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.PlayerMessage;
import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.RendererCapabilities;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.audio.MediaCodecAudioRenderer;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.MetadataOutput;
import com.google.android.exoplayer2.metadata.emsg.EventMessage;
import com.google.android.exoplayer2.metadata.id3.ApicFrame;
import com.google.android.exoplayer2.metadata.id3.CommentFrame;
import com.google.android.exoplayer2.metadata.id3.GeobFrame;
import com.google.android.exoplayer2.metadata.id3.Id3Frame;
import com.google.android.exoplayer2.metadata.id3.PrivFrame;
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame;
import com.google.android.exoplayer2.metadata.id3.UrlLinkFrame;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.MediaCodecVideoRenderer;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.heytap.heytapplayer.core.Constants;
import com.heytap.heytapplayer.core.Logger;
import com.heytap.heytapplayer.core.PerfLogger;
import com.heytap.heytapplayer.upstream.HeytapDataSource;
import com.heytap.heytapplayer.processor.IEqualizerProcessor;
import com.heytap.heytapplayer.processor.audiofx.IEqualizer;
import com.heytap.heytapplayer.extension.ExtensionLoadListener;
import com.heytap.heytapplayer.renderer.AvailabilityCheck;
import com.heytap.heytapplayer.renderer.RendererTag;
import com.heytap.heytapplayer.renderer.UnstableRenderer;
import com.heytap.heytapplayer.renderer.basic.BasicCodecVideoRenderer;
import com.heytap.heytapplayer.source.DynamicMergingMediaSource;
import com.heytap.heytapplayer.source.MultiUriMergingMediaSource;
import com.heytap.heytapplayer.source.SingleUriMediaSource;
import com.heytap.heytapplayer.utils.ExtraException;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The player also acts as the event listener it registers on its own media sources, and as the
 * listener of the HeytapDataSource found by hookDataSource, so source errors and data-source
 * closes land directly in its report state.
 */
public class HeytapPlayerImpl 
        extends SimpleExoPlayer 
        implements MediaSourceEventListener, HeytapPlayer, HeytapDataSource.Listener, Constants {

    /**
     * Lets an extension renderer, reached only by reflection, obtain PlayerMessages from this
     * player; PlayerCallbacks implements it by delegating to the player's createMessage.
     */
    public interface MessageCreator {
        PlayerMessage createMessage(PlayerMessage.Target target);
    }

    /**
     * Shared formatter for log times: US locale so the decimal mark is a period, exactly two
     * fraction digits and no grouping, so 12345.678 seconds prints as 12345.68.
     */
    private static final NumberFormat TIME_FORMAT;
    static {
        TIME_FORMAT = NumberFormat.getInstance(Locale.US);
        TIME_FORMAT.setMinimumFractionDigits(2);
        TIME_FORMAT.setMaximumFractionDigits(2);
        TIME_FORMAT.setGroupingUsed(false);
    }


    private final int playerId;
    /**
     * Kept so setPendingSource can pass it, together with this player, to sources that implement
     * PlayerSourceListener.
     */
    private final DefaultBandwidthMeter bandwidthMeter;
    /**
     * Copy-on-write sets let a listener add or remove itself while a notification loop is
     * iterating, and adding the same listener twice keeps a single entry.
     */
    private final CopyOnWriteArraySet<HeytapPlayerListener> listeners;
    private final CopyOnWriteArraySet<HeytapPlayer.MediaSourceListener> mediaSourceListeners;
    /**
     * Weak so the player does not keep a finished data source reachable; set by hookDataSource and
     * cleared once its statistics have been taken.
     */
    private WeakReference<DataSource> dataSourceRef;
    private HeytapPlayer.ReleaseListener mReleaseListener;
    private boolean pauseLoadingWhenNotPlay = false;

    /**
     * Null when the constructor received a selector of another type; createDefault passes a
     * HeytapTrackSelector.
     */
    private final HeytapTrackSelector trackSelector;
    /**
     * Null when the constructor received a load control of another type; then pause-loading
     * messages are not sent and no load-control callbacks arrive.
     */
    private final HeytapLoadControl loadControl;
    /**
     * The source the current report belongs to; it is set only when onPrepared2 commits
     * pendingSource and cleared by releaseMediaSource.
     */
    private MediaSource mediaSource;
    /**
     * The source last handed to prepare and not yet committed; it already has this player
     * registered as its event listener.
     */
    private MediaSource pendingSource;
    /**
     * Accumulates the counters of each video renderer disable; reportPlaybackResult reads the
     * dropped-frame rate from it and then swaps in a fresh instance.
     */
    private DecoderCounters decoderCounters;
    /**
     * Kept so getEqualizer can ask a HeytapRenderersFactory for its audio processor.
     */
    private final RenderersFactory renderersFactory;

    private HeytapPlayerImpl(
            int playerId, RenderersFactory renderersFactory,
            TrackSelector trackSelector,
            LoadControl loadControl,
            DefaultBandwidthMeter bandwidthMeter,
            DrmSessionManager<FrameworkMediaCrypto> drmSessionManager,
            Context context, Looper eventLooper) {
        // The superclass builds the renderers from the factory, so this.renderers is already
        // filled when the loop below walks it.
        super(context, renderersFactory, trackSelector, loadControl, bandwidthMeter, drmSessionManager, eventLooper);
        this.playerId = playerId;
        this.renderersFactory = renderersFactory;
        this.bandwidthMeter = bandwidthMeter;
        this.listeners = new CopyOnWriteArraySet();
        this.mediaSourceListeners = new CopyOnWriteArraySet();
        this.decoderCounters = new DecoderCounters();
        // The handler must exist before it is passed to the load control below; load-control
        // callbacks and the asynchronous reports posted by releaseMediaSource run on this looper.
        eventHandler = new Handler(eventLooper);

        if (loadControl instanceof HeytapLoadControl) {
            this.loadControl = (HeytapLoadControl) loadControl;
            // Routes buffer-percent, prepared, stopped and released callbacks from the load
            // control into PlayerCallbacks on the event handler.
            this.loadControl.setEventListener(eventHandler, callbacks);
        } else {
            this.loadControl = null;
        }

        if (trackSelector instanceof HeytapTrackSelector) {
            this.trackSelector = (HeytapTrackSelector) trackSelector;
        } else {
            this.trackSelector = null;
        }

        // The same callbacks object receives player state, metadata, and video and audio debug
        // events, which drive both the logging and the report fields.
        super.addListener(this.callbacks);
        super.addMetadataOutput(this.callbacks);
        super.addVideoDebugListener(this.callbacks);
        super.addAudioDebugListener(this.callbacks);

        // hook the callbacks into the renderers
        for (Renderer renderer : this.renderers) {
            // Renderers that can fail at run time get a listener so a failure disables that
            // renderer in the track selector.
            if (renderer instanceof UnstableRenderer) {
                UnstableRenderer unstableRenderer = (UnstableRenderer) renderer;
                unstableRenderer.setOnUnavailableListener(callbacks);
            }
            // The extension renderer class is known only by name, so its callback setter and
            // message-creator setter are invoked by reflection; this runs only when extensions are
            // enabled in Globals.
            if (Globals.ENABLE_EXTENSION && ReflectUtils.isInstanceOf(ExtensionClassNames.extensionRendererClassName, renderer)) {
                ReflectUtils.invokeMethodSafely(ExtensionClassNames.extensionRendererClassName, renderer, ExtensionClassNames.setCallbackMethodName,
                        new Class[] {Handler.class, ExtensionLoadListener.class}, new Object[] {eventHandler, callbacks});
                ReflectUtils.invokeMethodSafely(ExtensionClassNames.extensionRendererClassName, renderer, ExtensionClassNames.setHandleMethodName,
                        new Class[] {MessageCreator.class}, new Object[] {callbacks});
            }
            if (renderer instanceof BasicCodecVideoRenderer) {
                BasicCodecVideoRenderer basicCodecVideoRenderer = (BasicCodecVideoRenderer) renderer;
                basicCodecVideoRenderer.setListener(callbacks);
            }
        }
    }

    /**
     * Builds a player with adaptive track selection over a fresh bandwidth meter, a Heytap load
     * control and, when a DRM scheme UUID is given on API 18 or later, a DRM session manager;
     * returns null instead of a player when the UUID string is malformed or the DRM scheme is
     * unsupported.
     */
    public static HeytapPlayerImpl createDefault(int playerId, Context context,
                                  String uuid,
                                  String licenseUrl,
                                  String[] keyRequestPropertiesArray,
                                  boolean multiSession,
                                  int useExtension) {
        // Configuration is loaded first because Globals.ENABLE_EXTENSION is read below to pick the
        // renderers factory.
        Globals.initConfigIfNeed();

        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        TrackSelection.Factory adaptiveTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
        HeytapTrackSelector trackSelector = new HeytapTrackSelector(playerId, adaptiveTrackSelectionFactory);
        DrmEventLogger mDrmEventLogger = new DrmEventLogger(playerId);
        HeytapLoadControl loadControl = new HeytapLoadControl(playerId);


        DrmSessionManager<FrameworkMediaCrypto> mDrmSessionManager = null;
        // Without a UUID, or below API 18, the manager stays null and the player is built without
        // DRM support.
        if (Util.SDK_INT >= 18 && uuid != null) {
            try {
                UUID drmSchemeUuid = UUID.fromString(uuid);
                if (drmSchemeUuid != null) {
                    mDrmSessionManager = HeytapMediaUtils.createDrmSessionManager(drmSchemeUuid, licenseUrl,
                            keyRequestPropertiesArray, multiSession, Globals.MEDIA_SOURCE_EVENT_HANDLER, mDrmEventLogger);
                }
            } catch (IllegalArgumentException e) {
                // Either failure aborts creation entirely; the caller receives null and no player
                // is built.
                Globals.LOGGER.log(3, playerId, "OPlayer", "UUID Not Valid.", e);
                return null;
            } catch (UnsupportedDrmException e) {
                Globals.LOGGER.log(3, playerId, "OPlayer", "DRM Failed.", e);
                return null;
            }
        }



        RenderersFactory renderersFactory;
        // With extensions enabled the factory class is created by reflection through its (Context,
        // int) constructor; otherwise a HeytapRenderersFactory is built, which is the only factory
        // getEqualizer can query.
        if (Globals.ENABLE_EXTENSION) {
            renderersFactory = (RenderersFactory) ReflectUtils.getInstance(ExtensionClassNames.renderersFactoryWithExtensionClassName,
                    new Class[]{Context.class, int.class}, new Object[]{context, useExtension});
        } else {
            renderersFactory = new HeytapRenderersFactory(context, useExtension);
        }
        // Events go to the calling thread's looper when it has one, else to the main looper; that
        // looper backs eventHandler and the superclass's listener callbacks.
        Looper eventLooper = Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper();

        return new HeytapPlayerImpl(playerId, renderersFactory, trackSelector, loadControl, bandwidthMeter, mDrmSessionManager, context, eventLooper);
    }

    // Listeners
    @Override
    public void addHeytapListener(HeytapPlayer.HeytapPlayerListener heytapPlayerListener) {
        this.listeners.add(heytapPlayerListener);
    }


    @Override
    public void removeHeytapListener(HeytapPlayerListener heytapPlayerListener) {
        this.listeners.remove(heytapPlayerListener);
    }

    @Override
    public void setReleaseListener(HeytapPlayer.ReleaseListener listener) {
        this.mReleaseListener = listener;
    }

    @Override
    public void setPauseLoadingWhenNotPlay(boolean pauseLoadingWhenNotPlay) {
        // A missing Heytap load control is only logged; the flag is still stored, and
        // sendPauseLoadingMessage then sends nothing.
        if (this.loadControl == null)
            Globals.LOGGER.log(2, playerId, "OPlayer", "LoadControl is not HeytapDefaultLoadControl");
        // A message goes out only when the flag actually changes, so repeated calls with the same
        // value cost nothing.
        if (this.pauseLoadingWhenNotPlay != pauseLoadingWhenNotPlay) {
            this.pauseLoadingWhenNotPlay = pauseLoadingWhenNotPlay;
            this.updatePauseLoading();
        }
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        // playWhenReady is one input of the pause decision, so the pause state is recomputed after
        // every change.
        super.setPlayWhenReady(playWhenReady);
        this.updatePauseLoading();
    }

    @Override
    public int getPlayerId() {
        return this.playerId;
    }

    private void updatePauseLoading() {
        // Loading pauses only when the flag is set and playback is not requested: flag true with
        // playWhenReady false gives true, while playWhenReady true gives false whatever the flag.
        boolean pause = !this.getPlayWhenReady() && this.pauseLoadingWhenNotPlay;
        Logger.d("OPlayer", playerId, "updatePauseLoading, %b (%b, %b)",
                pause, this.getPlayWhenReady(), this.pauseLoadingWhenNotPlay);
        this.sendPauseLoadingMessage(pause);
    }

    private void sendPauseLoadingMessage(boolean pause) {
        if (this.loadControl == null) {
            return;
        }
        // The load control is the target of a player message carrying type 1 and the boolean, so
        // it receives the change on the playback thread instead of being called here.
        this.sendMessages(new ExoPlayer.ExoPlayerMessage(this.loadControl, 1, pause));
    }

    @Override
    public HeytapTrackSelector getTrackSelector() {
        return this.trackSelector;
    }

    /**
     * The equalizer is the audio processor that the renderers factory built for this player; null
     * when it built none.
     */
    @Override
    public IEqualizer getEqualizer() {
        // A factory created by reflection is not a HeytapRenderersFactory, so with extensions
        // enabled this returns null.
        if (renderersFactory instanceof HeytapRenderersFactory) {
            return ((HeytapRenderersFactory) renderersFactory).getAudioProcessor(IEqualizerProcessor.class);
        }
        return null;
    }

    /**
     * The extractor of the period being loaded, reached through the same private fields as
     * findDataSource and then the period's extractorHolder; null when a link is missing.
     */
    public Extractor getCurrentExtractor() {
        try {
            Object target = ReflectUtils.getField(this, BasePlayer.class, "player");
            // Each name is read from the object found one step earlier, so the walk is player,
            // internalPlayer, queue, loading and mediaPeriod; a null at any step ends the search
            // with null.
            for (String field : new String[]{"internalPlayer", "queue", "loading", "mediaPeriod"}) {
                if (target == null) {
                    return null;
                }
                target = ReflectUtils.getField(target, Object.class, field);
            }
            ArrayList<Object> list = target == null ? null : ReflectUtils.getField(target, ArrayList.class, "mediaPeriodHolders");
            if (list == null || list.isEmpty()) {
                return null;
            }
            // Only the first holder in the list is examined, and its inner period supplies the
            // extractor holder.
            Object mediaPeriod = ReflectUtils.getField(list.get(0), Object.class, "mediaPeriod");
            Object extractorHolder = mediaPeriod == null ? null : ReflectUtils.getField(mediaPeriod, Object.class, "extractorHolder");
            return extractorHolder == null ? null : ReflectUtils.getField(extractorHolder, Extractor.class, "extractor");
        } catch (Throwable t) {
            return null;
        }
    }

    public String getRendererName(int index, RendererTag.RendererTagLookup lookup) {
        // An index outside the renderer array asks the lookup for the tag of null; a renderer that
        // carries its own tag wins over the lookup by class.
        if (index >= 0 && index < this.renderers.length) {
            Renderer renderer = this.renderers[index];
            return renderer instanceof RendererTag ? ((RendererTag) renderer).getRendererTag() : lookup.getTag(renderer.getClass());
        } else {
            return lookup.getTag(null);
        }
    }


    @Override
    public void release() {
        Logger.i("OPlayer", playerId, "release begin");
        // Set before super.release so errors raised while releasing are logged as ignored and are
        // skipped by handlePlaybackError.
        this.released = true;
        // Both sources drop this player as listener so no more source events reach it once
        // released.
        if (this.mediaSource != null) {
            this.mediaSource.removeEventListener(this);
        }
        if (this.pendingSource != null) {
            this.pendingSource.removeEventListener(this);
        }
        long current = new Date().getTime();
        super.release();

        current = new Date().getTime() - current;
        Logger.i("OPlayer", playerId, "release end");
        // Releases slower than one second are logged as warnings, for example a measured 1500 ms.
        if (current > 1000){
            Log.w("OPlayer", String.format("Release player cost too much time: [%d ms].", current));
        }
    }


    /**
     * Starts a new report cycle: clears the cache, session, reported and hooked flags and the
     * network byte total, stamps the time first render is measured from, and moves this player's
     * source listener from the old pending source to the new one.
     */
    private void setPendingSource(MediaSource source) {

        this.hitLocalFileCache = false;
        this.resultReported = false;
        this.reportSessions = null;
        this.dataSourceHooked = false;
        this.totalNetworkBytesRead = 0;


        // Sources that implement PlayerSourceListener receive this player and the bandwidth meter
        // as transfer listeners.
        if (source instanceof PlayerSourceListener) {
            PlayerSourceListener playerSourceListener = (PlayerSourceListener) source;
            playerSourceListener.attachTransferListener(this, this.bandwidthMeter);
        }

        // Read by onFirstVideoRender on the next READY state to compute the first-render time.
        this.sourceStartTimeMs = SystemClock.elapsedRealtime();

        if (this.pendingSource != null) {
            this.pendingSource.removeEventListener(this);
        }
        this.pendingSource = source;
        // Removing before adding keeps a single registration even when the same source is prepared
        // again while already pending.
        this.pendingSource.removeEventListener(this);
        this.pendingSource.addEventListener(Globals.MAIN_THREAD_HANDLER, this);
    }

    @Override
    public void prepare(MediaSource mediaSource) {
        // The pending source is recorded before the superclass prepares it, so listeners and
        // timestamps are in place before its first events arrive.
        setPendingSource(mediaSource);
        super.prepare(mediaSource);
    }


    @Override
    public void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState) {
        setPendingSource(mediaSource);
        super.prepare(mediaSource, resetPosition, resetState);
    }

    // Source
    MediaSource getMediaSource() {
        return mediaSource;
    }


    /**
     * Runs when the load control reports prepared: makes the pending source current, restarts the
     * playback duration clock and clears readyReached, so the report covers only this source.
     */
    private void commitPendingSource() {
        this.startTimeMs = SystemClock.elapsedRealtime();
        this.readyReached = false;
        mediaSource = this.pendingSource;
        pendingSource = null;
    }

    /**
     * With sync the report is built immediately; otherwise it is posted to eventHandler, using a
     * final local copy because this.mediaSource is nulled right after.
     */
    private void releaseMediaSource(boolean sync) {
        if (mediaSource != null) {
            final MediaSource mediaSource = this.mediaSource;
            // When the same source is also pending, its listener stays registered because the next
            // playback still needs it.
            if (mediaSource != this.pendingSource) {
                mediaSource.removeEventListener(this);
            }

            if (sync) {
                reportPlaybackResult(mediaSource);
            } else {
                eventHandler.post(() -> reportSource(mediaSource));
            }

            this.mediaSource = null;
        }
    }

    /**
     * Posted by releaseMediaSource so an asynchronous release still produces the report on the
     * event looper.
     */
    private void reportSource(MediaSource mediaSource) {
        reportPlaybackResult(mediaSource);
    }

    /**
     * Reaches the DataSource of the loading period by reflection along the same chain as
     * getCurrentExtractor, ending at the inner period's dataSource field; any missing link or
     * reflection failure yields null.
     */
    private static DataSource findDataSource(SimpleExoPlayer exoPlayer) {
        try {
            BasePlayer player = ReflectUtils.getField(exoPlayer, BasePlayer.class, "player");
            if (player == null) {
                return null;
            }

            Object internalPlayer = ReflectUtils.getField(player, Object.class, "internalPlayer");
            if (internalPlayer == null) {
                return null;
            }

            Object mediaPeriodQueue = ReflectUtils.getField(internalPlayer, Object.class, "queue");
            if (mediaPeriodQueue == null) {
                return null;
            }

            Object mediaPeriodHolder = ReflectUtils.getField(mediaPeriodQueue, Object.class, "loading");
            if (mediaPeriodHolder == null) {
                return null;
            }

            Object mediaPeriod = ReflectUtils.getField(mediaPeriodHolder, Object.class, "mediaPeriod");
            if (mediaPeriod == null) {
                return null;
            }

            ArrayList<Object> list = ReflectUtils.getField(mediaPeriod, ArrayList.class, "mediaPeriodHolders");
            if (list == null || list.size() <= 0) {
                return null;
            }

            // The first holder of the loading period's list is the one whose inner period owns the
            // data source.
            mediaPeriodHolder = list.get(0);
            mediaPeriod = ReflectUtils.getField(mediaPeriodHolder, Object.class, "mediaPeriod");
            if (mediaPeriod == null) {
                return null;
            }

            return ReflectUtils.getField(mediaPeriod, DataSource.class, "dataSource");
        }catch (Throwable t){
            return null;
        }
    }


    /**
     * Walks the same reflection chain as findDataSource but asks the HeytapDataSource found there
     * whether it hit the local file cache; any other type, missing link or failure gives false.
     */
    private static boolean isLocalCacheHit(SimpleExoPlayer exoPlayer) {
        try {
            BasePlayer player = ReflectUtils.getField(exoPlayer, BasePlayer.class, "player");
            if (player == null) {
                return false;
            }

            Object internalPlayer = ReflectUtils.getField(player, Object.class, "internalPlayer");
            if (internalPlayer == null) {
                return false;
            }

            Object mediaPeriodQueue = ReflectUtils.getField(internalPlayer, Object.class, "queue");
            if (mediaPeriodQueue == null) {
                return false;
            }

            Object mediaPeriodHolder = ReflectUtils.getField(mediaPeriodQueue, Object.class, "loading");
            if (mediaPeriodHolder == null) {
                return false;
            }

            Object mediaPeriod = ReflectUtils.getField(mediaPeriodHolder, Object.class, "mediaPeriod");
            if (mediaPeriod == null) {
                return false;
            }

            ArrayList<Object> list = ReflectUtils.getField(mediaPeriod, ArrayList.class, "mediaPeriodHolders");
            if (list == null || list.size() <= 0) {
                return false;
            }

            mediaPeriodHolder = list.get(0);
            mediaPeriod = ReflectUtils.getField(mediaPeriodHolder, Object.class, "mediaPeriod");
            if (mediaPeriod == null) {
                return false;
            }

            HeytapDataSource dataSource = ReflectUtils.getField(mediaPeriod, HeytapDataSource.class, "dataSource");
            if (dataSource == null) {
                return false;
            }

            return dataSource.isHitLocalFileCache();
        }catch (Throwable t){
            return false;
        }
    }


    /**
     * Takes final numbers from a hooked data source that has not reported closing: a cache hit
     * stays true once seen, only positive byte counts are added (1000 earlier plus 500 gives
     * 1500), and the listener is removed so onDataSourceClosed cannot add this source's bytes a
     * second time.
     */
    private void collectDataSourceStats() {
        if (this.dataSourceRef != null && this.dataSourceRef.get() instanceof HeytapDataSource) {
            HeytapDataSource dataSource = (HeytapDataSource) this.dataSourceRef .get();
            if (!this.hitLocalFileCache) {
                this.hitLocalFileCache = dataSource.isHitLocalFileCache();
            }

            long bytes = dataSource.getNetworkBytesRead();
            if (bytes > 0) {
                this.totalNetworkBytesRead += bytes;
            }

            dataSource.removeListener(this);
            this.dataSourceRef = null;
            PerfLogger.d("notifyPlaybackResult %d", totalNetworkBytesRead);
        }
    }

    @Override
    public void reselectTracks() {
        // Invalidating makes the selector run selection again for the current tracks.
        this.trackSelector.invalidateTracks();
    }

    // Add a sub source to the current merging source
    @Override
    public void addSubMediaSource(MediaSource subSource) {
        // Only a committed merging source accepts additions; with any other current source, or a
        // sub source that is not a SingleUriMediaSource for a MultiUri source, the call does
        // nothing.
        if (this.mediaSource instanceof DynamicMergingMediaSource) {
            ((DynamicMergingMediaSource) mediaSource).addMediaSource(subSource);
        } else if (mediaSource instanceof MultiUriMergingMediaSource) {
            if (subSource instanceof SingleUriMediaSource) { // just SingleUriMediaSource
                ((MultiUriMergingMediaSource) this.mediaSource).addSubMediaSource((SingleUriMediaSource)subSource);
            }
        }
    }


    @Override
    public void setVideoSurface(Surface surface) {
        // Below API 23 a surface whose private name marks it as SurfaceTexture-backed and equals
        // the last one set is skipped; an empty or null name falls through to the superclass.
        if (Util.SDK_INT < 23 && surface != null) {
            String name = this.readSurfaceName(surface);
            if (name != null && !name.isEmpty() && name.equals(this.surfaceName)) {
                return;
            }

            this.surfaceName = name;
        }

        super.setVideoSurface(surface);
    }

    /**
     * Reads Surface's private mName by reflection; returns it only when it contains
     * SurfaceTexture, otherwise an empty string, and on a reflection failure whatever had been
     * read so far.
     */
    private String readSurfaceName(Surface surface) {
        String name = "";
        try {
            Field mName = Surface.class.getDeclaredField("mName");
            mName.setAccessible(true);
            name = (String) mName.get(surface);
            return name.contains("SurfaceTexture") ? name : "";
        } catch (Exception e) {
            e.printStackTrace();
            return name;
        }
    }

    /**
     * Start and finish of an extension load are both forwarded to every registered listener with
     * the renderer index.
     */
    private void notifyExtensionLoad(int rendererIndex, boolean isStart) {
        for (HeytapPlayerListener listener : this.listeners) {
            if (isStart) {
                listener.onExtensionLoadStart(rendererIndex);
            } else {
                listener.onExtensionLoadFinish(rendererIndex);;
            }
        }
    }


    @Override
    public void addMediaSourceListener(MediaSourceListener listener) {
        this.mediaSourceListeners.add(listener);
    }

    @Override
    public void removeMediaSourceListener(MediaSourceListener listener) {
        this.mediaSourceListeners.remove(listener);
    }

    /**
     * One instance reused by every getPlaybackInfo call; callers get the same object refreshed in
     * place, so a snapshot kept earlier changes too.
     */
    private PlaybackInfo playbackInfo = new PlaybackInfo();

    @Override
    public PlaybackInfo getPlaybackInfo() {
        this.playbackInfo.duration = this.getDuration();
        this.playbackInfo.currentPosition = this.getCurrentPosition();
        this.playbackInfo.bufferedPosition = this.getBufferedPosition();
        this.playbackInfo.playBackState = this.getPlaybackState();
        this.playbackInfo.playWhenReady = this.getPlayWhenReady();
        this.playbackInfo.playSpeed = this.getPlaybackParameters().speed;
        playbackInfo.playerId = this.getPlayerId();
        return this.playbackInfo;
    }

    // listeners

    @Override
    public void onLoadCompleted(int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {

    }

    @Override
    public void onLoadStarted(int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {

    }

    @Override
    public void onLoadError(int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId, com.google.android.exoplayer2.source.MediaSourceEventListener.LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
        // Report sessions carried by the error are collected before listeners are notified, so the
        // next report includes them.
        if (error.getCause() instanceof ExtraException) {
            this.collectReportSessions((ExtraException) error.getCause());
        }
        for (MediaSourceListener listener : this.mediaSourceListeners) {
            if (error.getCause() != null && error.getCause() instanceof ExtraException) {
                ExtraException extraException = (ExtraException) error.getCause();
                // Listeners get the failing URI, the error and the extra payload when the cause is
                // an ExtraException, or null otherwise.
                listener.onLoadError(loadEventInfo.uri.toString(), error, extraException.getExtra());
            } else {
                listener.onLoadError(loadEventInfo.uri.toString(), error, null);
            }
        }

    }

    @Override
    public void onLoadCanceled(int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {

    }

    @Override
    public void onUpstreamDiscarded(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {

    }

    @Override
    public void onDownstreamFormatChanged(int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {

    }

    @Override
    public void onReadingStarted(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {

    }

    @Override
    public void onMediaPeriodCreated(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {

    }

    @Override
    public void onMediaPeriodReleased(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {

    }

    /**
     * Merges the closed source's statistics the same way as collectDataSourceStats and clears the
     * reference, so a later collect finds nothing to add; dataSourceHooked stays true until the
     * next setPendingSource.
     */
    @Override
    public void onDataSourceClosed(HeytapDataSource dataSource) {
        if (!this.hitLocalFileCache) {
            this.hitLocalFileCache = dataSource.isHitLocalFileCache();
        }
        long bytes = dataSource.getNetworkBytesRead();
        if (bytes > 0) {
            this.totalNetworkBytesRead += bytes;
        }
        dataSource.removeListener(this);
        dataSourceRef = null;
    }

    /**
     * Single sink for ExoPlayer, renderer, load-control and extension events; it logs each with
     * this player's id and routes the few that matter into the outer player's report state.
     */
    private class PlayerCallbacks
            implements Player.EventListener,
                    AudioRendererEventListener,
                    MetadataOutput,
                    VideoRendererEventListener,
                    HeytapLoadControl.Listener,
                    Constants,
                    ExtensionLoadListener,
                    MessageCreator,
                    UnstableRenderer.OnUnavailableListener {
        /**
         * Scratch objects refilled by each timeline query, so logging a timeline allocates no
         * window or period.
         */
        private final Timeline.Window window = new Timeline.Window();
        private final Timeline.Period period = new Timeline.Period();
        private final String tag = SimpleExoPlayer.class.getName();
        /**
         * Set when the callbacks are created with the player, so logged elapsed times count from
         * player construction, apart from the outer startTimeMs used for reports.
         */
        private long startTimeMs = SystemClock.elapsedRealtime();

        PlayerCallbacks() {

        }

        public void onTimelineChanged(Timeline timeline, @Nullable Object manifest, int reason) {
            int periodCount = timeline.getPeriodCount();
            int windowCount = timeline.getWindowCount();
            this.logInfo(this.tag, "timelineChanged [" + this.elapsedTimeString() + ", periodCount=" + periodCount +
                    ", windowCount=" + windowCount + ", reason=" + this.getTimelineChangeReasonString(reason));
            this.logInfo(this.tag, "sourceInfo [periodCount=" + periodCount + ", windowCount=" + windowCount);

            int i;
            // At most three periods and three windows are logged, followed by an ellipsis when
            // more exist.
            for(i = 0; i < Math.min(periodCount, 3); ++i) {
                timeline.getPeriod(i, this.period);
                this.logInfo(this.tag, "  period [" + this.getTimeString(this.period.getDurationMs()) + "]");
            }

            if (periodCount > 3) {
                this.logInfo(this.tag, "  ...");
            }

            for(i = 0; i < Math.min(windowCount, 3); ++i) {
                timeline.getWindow(i, this.window);
                this.logInfo(this.tag, "  window [" + this.getTimeString(this.window.getDurationMs())
                        + ", " + this.window.isSeekable + ", " + this.window.isDynamic + "]");
            }

            if (windowCount > 3) {
                this.logInfo(this.tag, "  ...");
            }

            this.logInfo(this.tag, "]");
        }

        /**
         * Logs, renderer by renderer, the groups mapped to it, each track's selection and format
         * support, the first selected format's metadata and any unmapped groups, then updates
         * renderer states; before a mapping exists it logs Tracks [] and updates nothing.
         */
        public void onTracksChanged(TrackGroupArray ignored, TrackSelectionArray trackSelections) {
            MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
            if (mappedTrackInfo == null) {
                this.logInfo(this.tag, "Tracks []");
            } else {
                this.logInfo(this.tag, "Tracks [");

                int groupIndex;
                // mappedTrackInfo.length is the renderer count, so groupIndex is a renderer index
                // that also indexes trackSelections and renderers.
                for(groupIndex = 0; groupIndex < mappedTrackInfo.length; ++groupIndex) {
                    TrackGroupArray trackGroups = mappedTrackInfo.getTrackGroups(groupIndex);
                    TrackSelection trackSelection = trackSelections.get(groupIndex);
                    if (trackGroups.length > 0) {
                        this.logInfo(this.tag, "  Renderer:" + renderers[groupIndex].getClass().getSimpleName() + "(" + groupIndex + ") [");

                        int trackIndex;
                        for(trackIndex = 0; trackIndex < trackGroups.length; ++trackIndex) {
                            TrackGroup trackGroup = trackGroups.get(trackIndex);
                            String adaptiveSupport = this.getAdaptiveSupportString(trackGroup.length,
                                    mappedTrackInfo.getAdaptiveSupport(groupIndex, trackIndex, false));
                            this.logInfo(this.tag, "    Group:" + trackIndex + ", adaptive_supported=" + adaptiveSupport + " [");

                            for(int i = 0; i < trackGroup.length; ++i) {
                                String status = this.getTrackStatusString(trackSelection, trackGroup, i);
                                String formatSupport = this.getFormatSupportString(mappedTrackInfo.getTrackFormatSupport(groupIndex, trackIndex, i));
                                this.logInfo(this.tag, "      " + status + " Track:" + i + ", "
                                        + Format.toLogString(trackGroup.getFormat(i)) + ", supported=" + formatSupport);
                            }

                            this.logInfo(this.tag, "    ]");
                        }

                        // Only the first selected format that carries metadata is logged, hence
                        // the break.
                        if (trackSelection != null) {
                            for(trackIndex = 0; trackIndex < trackSelection.length(); ++trackIndex) {
                                Metadata metadata = trackSelection.getFormat(trackIndex).metadata;
                                if (metadata != null) {
                                    this.logInfo(this.tag, "    Metadata [");
                                    this.logMetadata(this.tag, metadata, "      ");
                                    this.logInfo(this.tag, "    ]");
                                    break;
                                }
                            }
                        }

                        this.logInfo(this.tag,"  ]");
                    }
                }

                TrackGroupArray unassociatedTrackGroups = mappedTrackInfo.getUnassociatedTrackGroups();
                if (unassociatedTrackGroups.length > 0) {
                    this.logInfo(this.tag, "  Renderer:None [");

                    for(int groupIndexx = 0; groupIndexx < unassociatedTrackGroups.length; ++groupIndexx) {
                        this.logInfo(this.tag, "    Group:" + groupIndexx + " [");
                        TrackGroup trackGroup = unassociatedTrackGroups.get(groupIndexx);

                        for(int trackIndex = 0; trackIndex < trackGroup.length; ++trackIndex) {
                            // Unmapped groups belong to no renderer, so every track is shown
                            // unselected with format support 0.
                            String status = this.getTrackStatusString(false);
                            String formatSupport = this.getFormatSupportString(0);
                            this.logInfo(this.tag, "      " + status + " Track:" + trackIndex + ", "
                                    + Format.toLogString(trackGroup.getFormat(trackIndex)) + ", supported=" + formatSupport);
                        }

                        this.logInfo(this.tag, "    ]");
                    }

                    this.logInfo(this.tag, "  ]");
                }

                this.logInfo(this.tag, "]");
                // Renderer states are updated only here, after a mapping exists, from the raw
                // groups and the selections.
                updateRendererStates(ignored, trackSelections);
            }
        }

        public void onLoadingChanged(boolean isLoading) {
            this.logInfo(this.tag, "loading [" + isLoading + "]");
        }

        public void onPlayerStateChanged(boolean playWhenReady, int state) {
            this.logInfo(this.tag, "state [" + this.elapsedTimeString() + ", " + playWhenReady + ", " + this.getStateString(state) + "]");
            // Each state change retries the data-source lookup until a HeytapDataSource has been
            // hooked.
            hookDataSource();

            switch (state) {
                // READY records readiness and the first-render time; ENDED reports the current
                // source, guarded against a second report by resultReported.
                case Player.STATE_READY:
                    onReady();
                    break;
                case Player.STATE_ENDED:
                    reportPlaybackResult(mediaSource);
                    break;
            }
        }

        public void onRepeatModeChanged(int repeatMode) {
            this.logInfo(this.tag, "repeatMode [" + this.getRepeatModeString(repeatMode) + "]");
        }

        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
            this.logInfo(this.tag, "shuffleModeEnabled [" + shuffleModeEnabled + "]");
        }

        public void onPlayerError(ExoPlaybackException error) {
            // The released suffix marks errors that handlePlaybackError will drop.
            this.logError(this.tag, "playerFailed [" + this.elapsedTimeString() + "]" + (released ? "(ignored)" : ""), error);
            handlePlaybackError(error);
        }

        public void onPositionDiscontinuity(int reason){
            this.logInfo(this.tag, "positionDiscontinuity [" + this.getDiscontinuityReasonString(reason) + "]");
        }

        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
            this.logInfo(this.tag, String.format("playbackParameters [speed=%.2f, pitch=%.2f]", playbackParameters.speed, playbackParameters.pitch));
        }

        public void onSeekProcessed() {
            Log.i(this.tag, "seekProcessed");
            // Clearing the guard lets playback continuing after a seek, for example after ENDED,
            // report again.
            resultReported = false;
        }

        public void onAudioEnabled(DecoderCounters decoderCounters) {
            this.logInfo("Audio", "audioEnabled [" + this.elapsedTimeString() + "]");
        }

        public void onAudioSessionId(int sessionId) {
            this.logInfo("Audio", "audioSessionId [" + sessionId + "]");
        }

        public void onAudioDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs) {
            this.logInfo("Audio", "audioDecoderInitialized [" + this.elapsedTimeString() + ", " + decoderName + "]");
        }

        public void onAudioInputFormatChanged(Format format) {
            this.logInfo("Audio", "audioFormatChanged [" + this.elapsedTimeString() + ", " + Format.toLogString(format) + "]");
            // The last audio format is kept so the report can name its sample MIME type.
            audioFormat = format;
        }

        public void onAudioDisabled(DecoderCounters decoderCounters) {
            this.logInfo("Audio", "audioDisabled [" + this.elapsedTimeString() + "]");
        }

        public void onAudioSinkUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
            this.logInternalError("Audio", "audioTrackUnderrun [" + bufferSize + ", " + bufferSizeMs + ", " + elapsedSinceLastFeedMs + "]", (Exception)null);
        }

        public void onVideoEnabled(DecoderCounters counters) {
            this.logInfo("Video", "videoEnabled [" + this.elapsedTimeString() + "]");
        }

        public void onVideoDecoderInitialized(String decoderName,
                                              long initializedTimestampMs,
                                              long initializationDurationMs) {
            this.logInfo("Video", "videoDecoderInitialized [" + this.elapsedTimeString() + ", " + decoderName + "]");
        }

        public void onVideoInputFormatChanged(Format format) {
            this.logInfo("Video", "videoFormatChanged [" + this.elapsedTimeString() + ", " + Format.toLogString(format) + "]");
            HeytapPlayerImpl.this.videoFormat = format;
        }

        public void onVideoDisabled(DecoderCounters decoderCounters) {
            this.logInfo("Video", "videoDisabled [" + this.elapsedTimeString() + "]");
            // Counters from each video disable are merged into the player's totals, which feed the
            // dropped-frame rate.
            HeytapPlayerImpl.this.decoderCounters.merge(decoderCounters);
        }

        public void onDroppedFrames(int frameCount, long elapsedMs) {
            this.logInfo("Video", "droppedFrames [" + this.elapsedTimeString() + ", " + frameCount + "]");
        }

        public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
            this.logInfo("Video", "videoSizeChanged [" + width + ", " + height + "]");
        }

        public void onRenderedFirstFrame(Surface surface) {
            this.logInfo("Video", "renderedFirstFrame [" + this.elapsedTimeString() + " , " + surface + "]");
        }

        @Override
        public void onBufferPercentChanged(int percent) {
            // Buffer progress from the load control is forwarded unchanged to the player's
            // listeners.
            notifyBufferPercent(percent);
        }

        @Override
        public void onPrepared2() {
            // The prepared callback is where a pending source becomes the current one.
            commitPendingSource();
        }

        @Override
        public void onStopped2(boolean reset) {
            // The reset flag chooses between reporting at once and posting the report to the event
            // handler.
            releaseMediaSource(reset);
        }

        @Override
        public void onReleased() {
            HeytapPlayerImpl.this.onReleaseComplete();
        }

        @Override
        public void onRendererUnavailable(int index, UnstableRenderer render, Throwable reason) {
            // Logs the failing renderer's class and the cause before the renderer is disabled.
            this.logInfo(this.tag, "Renderer(%s) Failed, try disable it. ", render.getClass().getSimpleName(), reason);
            // track type 1 is audio, 2 is video
            if (render.getTrackType() == 1) {
                // The failure flags let updateRendererStates tell a failed renderer (4) from one
                // merely unavailable (5).
                audioRendererFailed = true;
            } else if (render.getTrackType() == 2) {
                videoRendererFailed = true;
            }
            // Disabling the renderer at this index lets the selector stop routing tracks to it.
            DefaultTrackSelector.ParametersBuilder disableRendererBuilder = trackSelector.buildUponParameters();
            disableRendererBuilder.setRendererDisabled(index, true);
            trackSelector.setParameters(disableRendererBuilder);
        }


        @Override
        public void onExtensionLoadStart(int rendererIndex) {
            notifyExtensionLoad(rendererIndex, true);
        }

        @Override
        public void onExtensionLoadFinish(int rendererIndex) {
            // Tracks are invalidated first so selection reruns with the loaded extension renderer,
            // then listeners learn the load finished.
            trackSelector.invalidateTracks();
            notifyExtensionLoad(rendererIndex, false);
        }

        @Override
        public void onExtensionLoadFailed(int rendererIndex) {
            // A failed load also ends the load for listeners through onExtensionLoadFinish, but
            // tracks are not invalidated.
            notifyExtensionLoad(rendererIndex, false);
        }

        @Override
        public void onMetadata(Metadata metadata) {
        }

        @Override
        public PlayerMessage createMessage(PlayerMessage.Target target) {
            // Delegates to the outer player so extension renderers get messages bound to this
            // player's playback thread.
            return HeytapPlayerImpl.this.createMessage(target);
        }

        private void logInternalError(String type, String message, Exception e) {
            logError(type, "internalError [" + this.elapsedTimeString() + ", " + message + "]", e);
        }

        /**
         * Specific ID3 frame types are tested before the generic Id3Frame so each gets its
         * detailed line; entries of any other type are skipped.
         */
        private void logMetadata(String tag, Metadata metadata, String prefix) {
            for(int i = 0; i < metadata.length(); ++i) {
                Metadata.Entry entry = metadata.get(i);
                if (entry instanceof TextInformationFrame) {
                    TextInformationFrame textInformationFrame = (TextInformationFrame)entry;
                    logInfo(tag, prefix + String.format("%s: value=%s", textInformationFrame.id, textInformationFrame.value));
                } else if (entry instanceof UrlLinkFrame) {
                    UrlLinkFrame urlLinkFrame = (UrlLinkFrame)entry;
                    logInfo(tag, prefix + String.format("%s: url=%s", urlLinkFrame.id, urlLinkFrame.url));
                } else if (entry instanceof PrivFrame) {
                    PrivFrame privFrame = (PrivFrame)entry;
                    logInfo(tag, prefix + String.format("%s: owner=%s", privFrame.id, privFrame.owner));
                } else if (entry instanceof GeobFrame) {
                    GeobFrame geobFrame = (GeobFrame)entry;
                    logInfo(tag, prefix + String.format("%s: mimeType=%s, filename=%s, description=%s", geobFrame.id, geobFrame.mimeType, geobFrame.filename, geobFrame.description));
                } else if (entry instanceof ApicFrame) {
                    ApicFrame apicFrame = (ApicFrame)entry;
                    logInfo(tag, prefix + String.format("%s: mimeType=%s, description=%s", apicFrame.id, apicFrame.mimeType, apicFrame.description));
                } else if (entry instanceof CommentFrame) {
                    CommentFrame commentFrame = (CommentFrame)entry;
                    logInfo(tag, prefix + String.format("%s: language=%s, description=%s", commentFrame.id, commentFrame.language, commentFrame.description));
                } else if (entry instanceof Id3Frame) {
                    Id3Frame id3Frame = (Id3Frame)entry;
                    logInfo(tag, prefix + String.format("%s", id3Frame.id));
                } else if (entry instanceof EventMessage) {
                    EventMessage eventMessage = (EventMessage)entry;
                    logInfo(tag, prefix + String.format("EMSG: scheme=%s, id=%d, value=%s", eventMessage.schemeIdUri, eventMessage.id, eventMessage.value));
                }
            }
        }

        private String elapsedTimeString() {
            return this.getTimeString(SystemClock.elapsedRealtime() - this.startTimeMs);
        }

        private String getTimeString(long timeMs) {
            // The Long.MIN_VALUE + 1 sentinel, ExoPlayer's unset time, prints as a question mark;
            // otherwise milliseconds become seconds, so 1234 prints as 1.23.
            return timeMs == -9223372036854775807L ? "?" : TIME_FORMAT.format((float)timeMs / 1000.0F);
        }

        private String getTrackStatusString(TrackSelection selection, TrackGroup group, int trackIndex) {
            // A track counts as selected only when the selection is on this exact group and
            // contains the track index.
            return this.getTrackStatusString(selection != null && selection.getTrackGroup() == group && selection.indexOf(trackIndex) != -1);
        }

        private void logInfo(String tag, String message, Object... objects) {
            Logger.i(tag, playerId, message, objects);
        }

        private void logError(String tag, String message, Object... objects) {
            Logger.e(tag, playerId, message, objects);
        }

        private String getAdaptiveSupportString(int trackCount, int adaptiveSupport) {
            // Adaptation needs at least two tracks, so smaller groups print N/A whatever the
            // renderer reports.
            if (trackCount < 2) {
                return "N/A";
            }
            switch (adaptiveSupport) {
                case RendererCapabilities.ADAPTIVE_SEAMLESS:
                    return "YES";
                case RendererCapabilities.ADAPTIVE_NOT_SEAMLESS:
                    return "YES_NOT_SEAMLESS";
                case RendererCapabilities.ADAPTIVE_NOT_SUPPORTED:
                    return "NO";
                default:
                    return "?";
            }
        }

        private String getDiscontinuityReasonString(int reason) {
            switch (reason) {
                case Player.DISCONTINUITY_REASON_PERIOD_TRANSITION:
                    return "PERIOD_TRANSITION";
                case Player.DISCONTINUITY_REASON_SEEK:
                    return "SEEK";
                case Player.DISCONTINUITY_REASON_SEEK_ADJUSTMENT:
                    return "SEEK_ADJUSTMENT";
                case Player.DISCONTINUITY_REASON_INTERNAL:
                    return "INTERNAL";
                default:
                    return "?";
            }
        }

        private String getFormatSupportString(int formatSupport) {
            switch (formatSupport) {
                case RendererCapabilities.FORMAT_EXCEEDS_CAPABILITIES:
                    return "NO_EXCEEDS_CAPABILITIES";
                case RendererCapabilities.FORMAT_HANDLED:
                    return "YES";
                case RendererCapabilities.FORMAT_UNSUPPORTED_DRM:
                    return "NO_UNSUPPORTED_DRM";
                case RendererCapabilities.FORMAT_UNSUPPORTED_SUBTYPE:
                    return "NO_UNSUPPORTED_TYPE";
                case RendererCapabilities.FORMAT_UNSUPPORTED_TYPE:
                    return "NO";
                default:
                    return "?";
            }
        }

        private String getRepeatModeString(int repeatMode) {
            switch (repeatMode) {
                case Player.REPEAT_MODE_ALL:
                    return "ALL";
                case Player.REPEAT_MODE_OFF:
                    return "OFF";
                case Player.REPEAT_MODE_ONE:
                    return "ONE";
                default:
                    return "?";
            }
        }

        private String getStateString(int state) {
            switch (state) {
                case Player.STATE_BUFFERING:
                    return "B";
                case Player.STATE_ENDED:
                    return "E";
                case Player.STATE_IDLE:
                    return "I";
                case Player.STATE_READY:
                    return "R";
                default:
                    return "?";
            }
        }

        private String getTimelineChangeReasonString(int reason) {
            switch (reason) {
                case Player.TIMELINE_CHANGE_REASON_PREPARED:
                    return "PREPARED";
                case Player.TIMELINE_CHANGE_REASON_RESET:
                    return "RESET";
                case Player.TIMELINE_CHANGE_REASON_DYNAMIC:
                    return "DYNAMIC";
                default:
                    return "?";
            }
        }

        private String getTrackStatusString(boolean enabled) {
            return enabled ? "[X]" : "[ ]";
        }
    }

    private List<Report.ReportSession> reportSessions;
    /**
     * Only ReportSession entries from a List extra are kept; the list is created on first use and
     * accumulates across errors until setPendingSource clears it.
     */
    private void collectReportSessions(ExtraException extraException) {
        Object obj = extraException.getExtra();
        if (obj instanceof List) {
            List list = (List) obj;
            for (Object o : list) {
                if (o instanceof Report.ReportSession) {
                    if (reportSessions == null) {
                        reportSessions = new ArrayList<>();
                    }
                    reportSessions.add((Report.ReportSession) o);
                }
            }
        }
    }

    // info recorded for the playback report
    private long sourceStartTimeMs = 0;

    /**
     * Milliseconds from setPendingSource to the first READY; zero until then and reset after each
     * report.
     */
    private long firstRenderTime = 0;
    private boolean audioRendererFailed = false;
    /**
     * Raised by updateRendererStates through states 1 to 5 and reset to 0 after each report;
     * videoState follows the same rule.
     */
    private int audioState = 0;
    private boolean videoRendererFailed = false;
    private int videoState = 0;
    private Format videoFormat, audioFormat;
    /**
     * Once true, errors stop being stored or forwarded to listeners.
     */
    private boolean released = false;
    /**
     * Last SurfaceTexture surface name seen below API 23, used to skip setting the same surface
     * again.
     */
    private String surfaceName = "";

    /**
     * Restarted by commitPendingSource; the report's playback duration is measured from it.
     */
    private long startTimeMs;
    private boolean readyReached;
    /**
     * Stored by handlePlaybackError and placed in the next report, then cleared.
     */
    private ExoPlaybackException pendingError;
    /**
     * Guards reportPlaybackResult against a second report; cleared by setPendingSource and after a
     * processed seek.
     */
    private boolean resultReported = false;

    /**
     * These three are reset per source in setPendingSource and filled from data-source statistics.
     */
    private boolean hitLocalFileCache;
    private long totalNetworkBytesRead;
    private boolean dataSourceHooked = false;

    /**
     * Bound to the event looper chosen by createDefault; carries load-control callbacks and posted
     * reports.
     */
    private Handler eventHandler;

    /**
     * readyReached tells the report whether the source ever became ready.
     */
    private void onReady() {
        this.readyReached = true;
        onFirstVideoRender();
    }

    private void onReleaseComplete() {
        Logger.i("OPlayer", playerId, "ReleaseComplete");
        if (mReleaseListener != null)
            mReleaseListener.onCompleteRelease();
    }

    /**
     * A data source found is kept in the weak reference, but it counts as hooked, which ends
     * further searches, only when it is a HeytapDataSource that now has this player as listener.
     */
    private void hookDataSource() {
        if (!dataSourceHooked) {
            DataSource dataSource = findDataSource(this);
            if (dataSource != null) {
                dataSourceRef = new WeakReference<>(dataSource);
                if (dataSource instanceof HeytapDataSource) {
                    ((HeytapDataSource) dataSource).addListener(this);
                    dataSourceHooked = true;
                }
            }
        }
    }

    private void handlePlaybackError(ExoPlaybackException error) {
        if (!released) {
            // The error is kept for the next playback report as well as notified immediately.
            this.pendingError = error;
            this.notifyPlayerError(error);
        }
    }

    private void onFirstVideoRender() {
        // Zeroing sourceStartTimeMs means only the first READY after prepare counts: prepared at
        // 10000 ms and ready at 10850 ms gives 850 ms.
        if (sourceStartTimeMs != 0) {
            firstRenderTime = SystemClock.elapsedRealtime() - sourceStartTimeMs;
            sourceStartTimeMs = 0;
            Logger.i("OPlayer", playerId, "[PST] onFirstVideoRender FirstRenderTime = " + firstRenderTime);
        }
    }


    /**
     * Builds one report per playback, guarded by resultReported; data-source statistics are
     * collected first so byte and cache figures are final.
     */
    private void reportPlaybackResult(MediaSource mediaSource) {
        if (resultReported) {
            return;
        }

        resultReported = true;
        collectDataSourceStats();

        Report report = Report.createReport(
                        this,
                            mediaSource,
                            this.videoState,
                            this.audioState,
                            this.videoFormat == null ? "null" : this.videoFormat.sampleMimeType,
                            this.audioFormat == null ? "null" : this.audioFormat.sampleMimeType,
                            HeytapMediaUtils.getDroppedFrameRate(this.decoderCounters),
                            -1.0F,
                            this.firstRenderTime,
                            SystemClock.elapsedRealtime() - startTimeMs,
                            readyReached,
                            pendingError,
                            reportSessions,
                            this.hitLocalFileCache,
                            totalNetworkBytesRead
                        );

        // Per-playback fields reset here; sessions, cache hit and byte total are cleared by
        // setPendingSource instead.
        pendingError = null;
        firstRenderTime = 0;
        videoState = 0;
        audioState = 0;
        videoFormat = null;
        audioFormat = null;

        Logger.i("OPlayer", playerId, "Playback Result: %s", report);
        if (report.exception != null) {
            // Network-type exceptions are logged as a fixed summary line; others with message and
            // stack trace.
            String error = HeytapMediaUtils.isNetworkException(report.exception) ?
                    "UnknownHostException/DeadSystemException" :
                    (report.exception.getMessage() + "\n" + android.util.Log.getStackTraceString(report.exception));
            Logger.e("OPlayer", playerId, error);
        }

        for (HeytapPlayerListener listener :  listeners) {
           listener.onPlaybackResult(report);
        }

        // A fresh counter set makes the next report's dropped-frame rate start from zero.
        this.decoderCounters = new DecoderCounters();
    }

    // Callbacks

    private PlayerCallbacks callbacks = new PlayerCallbacks();

    // States: 1 no track, 2 track found, 3 renderer available, 4 renderer failed, 5 renderer unavailable
    private void updateRendererStates(TrackGroupArray trackGroups,
                                      TrackSelectionArray selections) {
        // Scans the offered groups for any video or audio format; the inner break stops at a
        // group's first video or audio track, and the outer scan ends once both kinds are seen.
        boolean video = false;
        boolean audio = false;
        for (int i = 0; i < trackGroups.length; i++) {
            TrackGroup trackGroup = trackGroups.get(i);
            for (int n = 0; n < trackGroup.length; n++) {
                Format format = trackGroup.getFormat(n);
                if (MimeTypes.isVideo(format.sampleMimeType)) {
                    video = true;
                    break;
                }
                if (MimeTypes.isAudio(format.sampleMimeType)) {
                    audio = true;
                    break;
                }
            }
            if (video && audio) {
                break;
            }
        }

        // State 2 means a track of that kind exists and 1 means none; selections below can raise
        // these further.
        int rVideo = video ? 2 : 1;
        int rAudio = audio ? 2 : 1;

        for (int i = 0, len = selections.length ; i < len; i++) {
            if (selections.get(i) == null) {
                continue;
            }

            // Type 2 is video and 1 is audio; a renderer with a selection reaches 3 when it is a
            // MediaCodec renderer or reports itself available, else 4 after a recorded failure,
            // else 5.
            switch (getRendererType(i)) {
                case 2: {
                    if (renderers[i] instanceof MediaCodecVideoRenderer
                            || (renderers[i] instanceof AvailabilityCheck
                            && ((AvailabilityCheck)renderers[i]).isAvailable())) {
                        rVideo = 3;
                    } else if (videoRendererFailed) {
                        rVideo = 4;
                    } else {
                        rVideo = 5;
                    }
                    break;
                }
                case 1: {
                    if (renderers[i] instanceof MediaCodecAudioRenderer
                            || (renderers[i] instanceof AvailabilityCheck
                            && ((AvailabilityCheck)renderers[i]).isAvailable())) {
                        rAudio = 3;
                    } else if (audioRendererFailed) {
                        rAudio = 4;
                    } else {
                        rAudio = 5;
                    }
                    break;
                }
            }
        }

        // States only rise within a report: a stored 3 stays when a later pass computes 2, and a
        // later 4 replaces it.
        if (rVideo > videoState) {
            videoState = rVideo;
        }

        if (rAudio > audioState) {
            audioState = rAudio;
        }
    }

    private void notifyBufferPercent(int percent) {
        for (HeytapPlayerListener listener : this.listeners) {
            listener.onBufferPercentChanged(percent);
        }
    }


    /**
     * Builds a report for each listener and passes only its error code with the error;
     * resultReported is not set, so the next regular report still runs and carries pendingError.
     */
    private void notifyPlayerError(ExoPlaybackException error) {
        collectDataSourceStats();

        for (HeytapPlayerListener listener : this.listeners) {
            Report report = Report.createReport(
                    this,
                    mediaSource,
                    this.videoState,
                    this.audioState,
                    this.videoFormat == null ? "null" : this.videoFormat.sampleMimeType,
                    this.audioFormat == null ? "null" : this.audioFormat.sampleMimeType,
                    HeytapMediaUtils.getDroppedFrameRate(this.decoderCounters),
                    -1.0F,
                    this.firstRenderTime,
                    SystemClock.elapsedRealtime() - startTimeMs,
                    readyReached,
                    error,
                    reportSessions,
                    this.hitLocalFileCache,
                    totalNetworkBytesRead
            );

            listener.onPlayerError(report.errorCode, error);
        }
    }
}
