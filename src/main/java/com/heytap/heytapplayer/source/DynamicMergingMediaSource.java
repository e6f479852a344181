/*
 * Merges a primary MediaSource with sources added later into one source, reporting only the
 * primary's timeline and manifest. Sources added after preparation are posted to a Handler created
 * in prepareSourceInternal. They are then prepared on that handler's thread, each with a listener
 * that calls handlePrepared. handlePrepared checks each timeline's period count against the first
 * one seen, refreshes source info, and hands a newly prepared source to every live MediaPeriodImpl
 * so it can create and prepare a child period. MediaPeriodImpl sends track selections to children
 * by track group and appends their track groups as they prepare. Its first child decides seek and
 * discontinuity positions. Completion runnables go back to the looper of the thread that called
 * addMediaSource.
 */
package com.heytap.heytapplayer.source;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.SeekParameters;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.source.CompositeSequenceableLoader;
import com.google.android.exoplayer2.source.MediaPeriod;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MergingMediaSource;
import com.google.android.exoplayer2.source.SampleStream;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.upstream.Allocator;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.util.Assertions;
import com.heytap.heytapplayer.core.Logger;
import com.heytap.heytapplayer.utils.MediaSourceUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;

/**
 * A DynamicMergingMediaSource merges multiple MediaSources
 * into one MediaSource like MergingMediaSource.
 *
 * The first MediaSource is the primary one: its timeline and manifest
 * are reported for the merged source. Further MediaSources can be added
 * dynamically after preparation.
 */
public class DynamicMergingMediaSource extends BaseMediaSource {

    private static final String TAG = "DynamicMergingMS";

    /**
     * Marks periodCount before any timeline has arrived; checkTimelineMerges replaces it with the
     * first timeline's period count.
     */
    private static final int PERIOD_COUNT_UNSET = -1;

    /**
     * Message codes read by handleMessage: one adds a batch of sources, the other releases a
     * completion callback.
     */
    private static final int MSG_ADD = 0;

    private static final int MSG_ON_COMPLETION = 1;

    private final Timeline.Window window;

    /**
     * Holds only the constructor's source; prepareSourceInternal prepares this list, while later
     * additions travel through messages and are never appended here, so a re-preparation restarts
     * from the primary alone.
     */
    private final List<MediaSource> mediaSourcesPublic;

    /**
     * One holder per added source in add order, so index 0 is the primary; cleared on release.
     */
    private final List<MediaSourceHolder> mediaSourceHolders;

    /**
     * Periods handed out by createPeriod and not yet released; each gets onMediaSourcePrepared
     * when a source first reports a timeline.
     */
    private final List<MediaPeriodImpl> mediaPeriods;

    /**
     * Null before preparation and after release; addMediaSource treats null as "not prepared".
     */
    private Handler playbackHandler;

    private TransferListener transferListener;

    private MergingMediaSource.IllegalMergeException mergeError;

    /**
     * Set only from the primary holder's timeline callbacks and reported through
     * refreshSourceInfo.
     */
    private Object primaryManifest;

    /**
     * Period count of whichever timeline arrived first, not necessarily the primary's.
     */
    private int periodCount;

    /**
     * While true, maybeNotifyListener does nothing, so timelines delivered synchronously during a
     * batch of prepareSource calls produce one refresh after the batch.
     */
    private boolean preventListenerNotification;

    private Timeline primaryTimeline;

    /**
     * Stores the primary source only; nothing is prepared until prepareSourceInternal.
     */
    public DynamicMergingMediaSource(@NonNull MediaSource primaryMediaSource) {
        mediaSourcesPublic = new ArrayList<>();
        mediaSourcesPublic.add(primaryMediaSource);

        mediaSourceHolders = new ArrayList<>();
        mediaPeriods = new ArrayList<>();
        window = new Timeline.Window();
        periodCount = PERIOD_COUNT_UNSET;
    }

    public synchronized void addMediaSource(MediaSource mediaSource) {
        addMediaSource(mediaSource, null);
    }

    public synchronized void addMediaSource(MediaSource source, @Nullable Runnable actionOnCompletion) {
        this.addMediaSource(Collections.singletonList(source), actionOnCompletion);
    }

    /**
     * Before preparation the sources are not stored and only the callback runs, synchronously on
     * the caller's thread. After preparation, sources and callback are posted together, and
     * MessageData is built here so its EventDispatcher binds to the caller's looper.
     */
    public synchronized void addMediaSource(List<MediaSource> sources, @Nullable Runnable actionOnCompletion) {
        if (playbackHandler != null) {
            Message message = Message.obtain();
            message.what = MSG_ADD;
            message.obj = new MessageData<>(sources, actionOnCompletion);
            playbackHandler.sendMessage(message);
        } else if (actionOnCompletion != null) {
            actionOnCompletion.run();
        }
    }

    @SuppressWarnings("unchecked")
    private boolean handleMessage(Message msg) {
        Object msgObj = msg.obj;
        switch (msg.what) {
            case MSG_ADD: {
                preventListenerNotification = true;
                MessageData<List<MediaSource>> messageData = (MessageData<List<MediaSource>>) msgObj;
                addAndPrepareMediaSourcesInternal(messageData.customData);
                preventListenerNotification = false;
                maybeNotifyListener(messageData.actionOnCompletion);
                break;
            }
            case MSG_ON_COMPLETION: {
                ((EventDispatcher) msgObj).dispatchEvent();
                break;
            }
            default: {
                throw new IllegalStateException();
            }
        }
        return true;
    }

    @Override
    public synchronized void prepareSourceInternal(TransferListener mediaTransferListener) {
        transferListener = mediaTransferListener;
        playbackHandler = new Handler(this::handleMessage);
        preventListenerNotification = true;
        addAndPrepareMediaSourcesInternal(mediaSourcesPublic);
        preventListenerNotification = false;
        maybeNotifyListener(null);
    }

    @Override
    public void maybeThrowSourceInfoRefreshError() throws IOException {
        if (mergeError != null) {
            throw mergeError;
        }
        // Each child's refresh error is rethrown in add order, so the first failing holder hides
        // any later ones.
        for (MediaSourceHolder holder : mediaSourceHolders) {
            holder.mediaSource.maybeThrowSourceInfoRefreshError();
        }
    }

    @Override
    public MediaPeriod createPeriod(MediaSource.MediaPeriodId id, Allocator allocator, long startPositionUs) {
        MediaPeriodImpl mediaPeriod = new MediaPeriodImpl(id, allocator, startPositionUs);
        mediaPeriods.add(mediaPeriod);
        return mediaPeriod;
    }

    @Override
    public void releasePeriod(MediaPeriod mediaPeriod) {
        ((MediaPeriodImpl) mediaPeriod).release();
        mediaPeriods.remove(mediaPeriod);
    }

    @Override
    public synchronized void releaseSourceInternal() {
        for (MediaSourceHolder holder : mediaSourceHolders) {
            holder.mediaSource.releaseSource(holder.listener);
        }
        mediaSourceHolders.clear();
        primaryTimeline = null;
        primaryManifest = null;
        periodCount = PERIOD_COUNT_UNSET;
        mergeError = null;
        if (playbackHandler != null) {
            playbackHandler.removeCallbacksAndMessages(null);
            playbackHandler = null;
        }
    }

    /**
     * isPrimary is fixed when each holder is created, so only the first holder after a fresh
     * preparation reports the merged timeline. The lambda captures that holder, letting every
     * timeline callback update the right one even if it fires synchronously inside prepareSource.
     */
    private void addAndPrepareMediaSourcesInternal(List<MediaSource> sources) {
        for (int i = 0; i < sources.size(); i++) {
            boolean isPrimary = mediaSourceHolders.size() == 0;
            MediaSource source = sources.get(i);
            MediaSourceHolder holder = new MediaSourceHolder(source);
            holder.listener = (mediaSource, newTimeline, manifest) -> handlePrepared(holder, newTimeline, manifest, isPrimary);
            mediaSourceHolders.add(holder);
            Logger.i(TAG, 0, "add media source: " + source);
            MediaSourceUtils.copyEventListeners(this, source);
            source.prepareSource(holder.listener, transferListener);
        }
    }

    /**
     * Called for every timeline update of a child. The local flag is true only on a holder's first
     * callback. For example, if the first timeline had 1 period and this one has 2, the holder is
     * marked unprepared and no child periods are created. A later matching update would then
     * create them.
     */
    private void handlePrepared(MediaSourceHolder holder, Timeline newTimeline, Object manifest, boolean isPrimary) {
        // True only while a holder is not yet prepared; later timeline updates never create
        // child periods again.
        boolean notCreatePeriods = !holder.isPrepared;
        holder.isPrepared = true;
        if (mergeError == null) {
            MergingMediaSource.IllegalMergeException mergeException = checkTimelineMerges(newTimeline);
            if (mergeException != null) {
                if (mergeException.reason == MergingMediaSource.IllegalMergeException.REASON_PERIOD_COUNT_MISMATCH) {
                    Logger.e(TAG, 0, "media source not match the main media source" + ", ms: " + holder.mediaSource);
                    holder.isPrepared = false;
                    notCreatePeriods = false;
                }
            }
        }
        // Stops here when a merge error is already recorded: no primary update, no refresh and no
        // new child periods.
        if (mergeError != null) {
            return;
        }
        // Secondary timelines are checked but never reported; only the primary's timeline and
        // manifest are kept.
        if (isPrimary) {
            primaryTimeline = newTimeline;
            primaryManifest = manifest;
        }
        maybeNotifyListener(null);
        // Runs after the refresh, so existing periods gain a child for this source only once, on
        // its first matching timeline.
        if (notCreatePeriods) {
            for (MediaPeriodImpl mediaPeriod : mediaPeriods) {
                mediaPeriod.onMediaSourcePrepared(holder);
            }
        }
    }

    private void requestReselectTrack() {
        // ignored
    }

    /**
     * Refreshes with the primary timeline only and skips the refresh while none has arrived yet.
     * The completion is posted to the playback handler rather than run here, so it executes after
     * this refresh has returned.
     */
    private void maybeNotifyListener(@Nullable EventDispatcher actionOnCompletion) {
        if (preventListenerNotification) {
            return;
        }
        if (primaryTimeline != null) {
            refreshSourceInfo(primaryTimeline, primaryManifest);
        }
        if (actionOnCompletion != null) {
            Message message = Message.obtain();
            message.what = MSG_ON_COMPLETION;
            message.obj = actionOnCompletion;
            playbackHandler.sendMessage(message);
        }
    }

    /**
     * The first call records the count and returns null; later calls return a mismatch exception
     * when counts differ. For example, with a recorded count of 1, a timeline with 2 periods
     * yields an exception and one with 1 yields null.
     */
    private MergingMediaSource.IllegalMergeException checkTimelineMerges(Timeline newTimeline) {
        if (periodCount == PERIOD_COUNT_UNSET) {
            periodCount = newTimeline.getPeriodCount();
        } else if (newTimeline.getPeriodCount() != periodCount) {
            return new MergingMediaSource.IllegalMergeException(
                    MergingMediaSource.IllegalMergeException.REASON_PERIOD_COUNT_MISMATCH);
        }
        return null;
    }

    /**
     * Composite period that fans each call out to one child period per prepared source and reports
     * their track groups as one array.
     */
    private final class MediaPeriodImpl implements MediaPeriod, MediaPeriod.Callback {

        private final MediaSource.MediaPeriodId id;

        private final Allocator allocator;

        /**
         * Maps each stream returned by a child to that child's index in mediaPeriodHolders, by
         * reference identity; rebuilt on every selectTracks.
         */
        private final IdentityHashMap<SampleStream, Integer> streamPeriodIndices;

        /**
         * Index 0 is the reference child for positions, seeks and prepare errors. Later children
         * are appended as their sources prepare.
         */
        private ArrayList<MediaPeriodHolder> mediaPeriodHolders;

        /**
         * Null until the first selectTracks, which the buffering and loading methods below rely
         * on.
         */
        private CompositeSequenceableLoader loader;

        /**
         * Last known playback position, used to prepare children attached late; updated by
         * discard, seek and discontinuity.
         */
        private long preparePositionUs;

        private long startPositionUs;

        /**
         * Null until the first child prepares, then the concatenation of children's groups in the
         * order they prepared.
         */
        private TrackGroupArray trackGroups;

        /**
         * Children that received at least one selection; these are the only ones the loader
         * drives.
         */
        private MediaPeriod[] enabledPeriods;

        private Callback callback;

        private boolean primaryPrepared;

        /**
         * Every child is created with the same id, allocator and start position; children count as
         * prepared only after their own onPrepared.
         */
        private MediaPeriodImpl(MediaSource.MediaPeriodId id, Allocator allocator, long startPositionUs) {
            this.id = id;
            this.allocator = allocator;
            mediaPeriodHolders = new ArrayList<>(2);
            for (MediaSourceHolder holder : mediaSourceHolders) {
                if (holder.isPrepared) {
                    MediaPeriodHolder periodHolder = new MediaPeriodHolder(holder.mediaSource,
                            holder.mediaSource.createPeriod(id, allocator, startPositionUs));
                    mediaPeriodHolders.add(periodHolder);
                }
            }
            this.startPositionUs = startPositionUs;
            streamPeriodIndices = new IdentityHashMap<>();
        }

        @Override
        public void prepare(Callback callback, long positionUs) {
            this.callback = callback;
            this.preparePositionUs = positionUs;
            for (MediaPeriodHolder holder : mediaPeriodHolders) {
                holder.mediaPeriod.prepare(this, positionUs);
            }
        }

        @Override
        public void maybeThrowPrepareError() throws IOException {
            mediaPeriodHolders.get(0).mediaPeriod.maybeThrowPrepareError();
        }

        @Override
        public TrackGroupArray getTrackGroups() {
            return trackGroups;
        }

        @Override
        public long selectTracks(
                TrackSelection[] selections,
                boolean[] mayRetainStreamFlags,
                SampleStream[] streams,
                boolean[] streamResetFlags,
                long positionUs) {
            // Map each selection and stream onto a child period index.
            int[] streamChildIndices = new int[selections.length];
            int[] selectionChildIndices = new int[selections.length];
            for (int i = 0; i < selections.length; i++) {
                streamChildIndices[i] = streams[i] == null ? C.INDEX_UNSET : streamPeriodIndices.get(streams[i]);
                selectionChildIndices[i] = C.INDEX_UNSET;
                if (selections[i] != null) {
                    TrackGroup trackGroup = selections[i].getTrackGroup();
                    int periodIndex = 0;
                    while (true) {
                        if (periodIndex >= mediaPeriodHolders.size()) {
                            break;
                        }
                        MediaPeriodHolder periodHolder = mediaPeriodHolders.get(periodIndex);
                        if (periodHolder.isPrepared
                                && periodHolder.mediaPeriod.getTrackGroups().indexOf(trackGroup) != C.INDEX_UNSET) {
                            selectionChildIndices[i] = periodIndex;
                            break;
                        }
                        periodIndex++;
                    }
                }
            }
            // Cleared only after the old streams have been mapped above, since that mapping
            // decides which child must release each stream.
            streamPeriodIndices.clear();
            SampleStream[] newStreams = new SampleStream[selections.length];
            SampleStream[] childStreams = new SampleStream[selections.length];
            TrackSelection[] childSelections = new TrackSelection[selections.length];
            ArrayList<MediaPeriod> enabledPeriodsList = new ArrayList<>(mediaPeriodHolders.size());
            for (int i = 0; i < mediaPeriodHolders.size(); i++) {
                MediaPeriodHolder holder = mediaPeriodHolders.get(i);
                if (!holder.isPrepared) {
                    continue;
                }
                // Select tracks for each child, copying the resulting streams back into a new array.
                for (int j = 0; j < selections.length; j++) {
                    childStreams[j] = streamChildIndices[j] == i ? streams[j] : null;
                    childSelections[j] = selectionChildIndices[j] == i ? selections[j] : null;
                }
                long selectedPositionUs = holder.mediaPeriod.selectTracks(
                        childSelections, mayRetainStreamFlags, childStreams, streamResetFlags, positionUs);
                // The first prepared child fixes the position, and every other child must return
                // the same value or the selection fails.
                if (i == 0) {
                    positionUs = selectedPositionUs;
                } else if (selectedPositionUs != positionUs) {
                    throw new IllegalStateException("Children enabled at different positions");
                }
                boolean periodEnabled = false;
                for (int j = 0; j < selections.length; j++) {
                    if (selectionChildIndices[j] == i) {
                        // Assert that the child provided a stream for the selection.
                        Assertions.checkState(childStreams[j] != null);
                        newStreams[j] = childStreams[j];
                        periodEnabled = true;
                        streamPeriodIndices.put(childStreams[j], i);
                    } else if (streamChildIndices[j] == i) {
                        // Assert that the child cleared any previous stream.
                        Assertions.checkState(childStreams[j] == null);
                    }
                }
                if (periodEnabled) {
                    enabledPeriodsList.add(holder.mediaPeriod);
                }
            }
            // Writes the merged streams back into the caller's array, as the MediaPeriod contract
            // expects.
            System.arraycopy(newStreams, 0, streams, 0, newStreams.length);
            enabledPeriods = new MediaPeriod[enabledPeriodsList.size()];
            enabledPeriodsList.toArray(enabledPeriods);
            // Rebuilt on every selection so only enabled children load.
            loader = new CompositeSequenceableLoader(enabledPeriods);
            return positionUs;
        }

        @Override
        public void discardBuffer(long positionUs, boolean toKeyframe) {
            // Unprepared children are skipped, and the position is kept for children attached
            // later.
            for (MediaPeriodHolder holder : mediaPeriodHolders) {
                if (holder.isPrepared) {
                    holder.mediaPeriod.discardBuffer(positionUs, toKeyframe);
                }
            }
            preparePositionUs = positionUs;
        }

        @Override
        public long readDiscontinuity() {
            // Only the first child may report a discontinuity; any other child reporting one is an
            // error. The other prepared children are then seeked to the reported position and must
            // land exactly there.
            long discontinuityUs = mediaPeriodHolders.get(0).mediaPeriod.readDiscontinuity();
            for (int i = 1; i < mediaPeriodHolders.size(); i++) {
                if (mediaPeriodHolders.get(i).mediaPeriod.readDiscontinuity() != C.TIME_UNSET) {
                    throw new IllegalStateException("Child reported discontinuity");
                }
            }
            if (discontinuityUs != C.TIME_UNSET) {
                for (int i = 1; i < mediaPeriodHolders.size(); i++) {
                    MediaPeriodHolder mediaPeriod = mediaPeriodHolders.get(i);
                    if (mediaPeriod.isPrepared && mediaPeriod.mediaPeriod.seekToUs(discontinuityUs) != discontinuityUs) {
                        throw new IllegalStateException("Children seeked to different positions");
                    }
                }
                preparePositionUs = discontinuityUs;
            }
            return discontinuityUs;
        }

        @Override
        public long seekToUs(long positionUs) {
            // The first child may adjust the position, for example snapping a request of
            // 10,000,000 us to a keyframe at 9,500,000 us. Every prepared child, the first
            // included, is then seeked to 9,500,000 and must return it.
            long seekToUs = mediaPeriodHolders.get(0).mediaPeriod.seekToUs(positionUs);
            for (MediaPeriodHolder mediaPeriod : mediaPeriodHolders) {
                if (mediaPeriod.isPrepared && mediaPeriod.mediaPeriod.seekToUs(seekToUs) != seekToUs) {
                    throw new IllegalStateException("Children seeked to different positions");
                }
            }
            preparePositionUs = seekToUs;
            return seekToUs;
        }

        @Override
        public long getAdjustedSeekPositionUs(long positionUs, SeekParameters parameters) {
            // Seek adjustments come only from the first child.
            return mediaPeriodHolders.get(0).mediaPeriod.getAdjustedSeekPositionUs(positionUs, parameters);
        }

        @Override
        public long getBufferedPositionUs() {
            // Buffered position, next load position and loading all come from the composite loader
            // over the enabled children.
            return loader.getBufferedPositionUs();
        }

        @Override
        public long getNextLoadPositionUs() {
            return loader.getNextLoadPositionUs();
        }

        @Override
        public boolean continueLoading(long positionUs) {
            return loader.continueLoading(positionUs);
        }

        @Override
        public void reevaluateBuffer(long positionUs) {
            loader.reevaluateBuffer(positionUs);
        }

        @Override
        public void onPrepared(MediaPeriod mediaPeriod) {
            for (MediaPeriodHolder holder : mediaPeriodHolders) {
                if (holder.mediaPeriod == mediaPeriod) {
                    holder.isPrepared = true;
                    appendTrackGroup(mediaPeriod);
                }
            }
            boolean originalPrimaryPrepared = primaryPrepared;
            if (mediaPeriodHolders.get(0).mediaPeriod == mediaPeriod) {
                primaryPrepared = true;
                // Down-stream prepared
                callback.onPrepared(this);
            }
            if (originalPrimaryPrepared) {
                requestReselectTrack();
            }
        }

        /**
         * Existing groups are kept first and the child's groups follow; for example, 2 existing
         * groups plus 1 new give a 3-element array with the new group at index 2.
         */
        private void appendTrackGroup(MediaPeriod mediaPeriod) {
            int originLength = (trackGroups == null ? 0 : trackGroups.length);
            int appendLength = mediaPeriod.getTrackGroups().length;
            TrackGroup[] trackGroupArray = new TrackGroup[originLength + appendLength];
            int index = 0;
            for (int i = 0; i < originLength; i++) {
                trackGroupArray[index] = trackGroups.get(i);
                index++;
            }
            for (int i = 0; i < appendLength; i++) {
                trackGroupArray[index] = mediaPeriod.getTrackGroups().get(i);
                index++;
            }
            trackGroups = new TrackGroupArray(trackGroupArray);
        }

        @Override
        public void onContinueLoadingRequested(MediaPeriod source) {
            // Requests are swallowed until some child has prepared, since nothing downstream has
            // the period before then.
            if (trackGroups == null) {
                return;
            }
            callback.onContinueLoadingRequested(this);
        }

        /**
         * The child is created at the period's original start position but prepared at the latest
         * known position, so it joins near the current playback point.
         */
        private void onMediaSourcePrepared(MediaSourceHolder holder) {
            MediaPeriodHolder mediaPeriodHolder = new MediaPeriodHolder(holder.mediaSource,
                    holder.mediaSource.createPeriod(id, allocator, startPositionUs));
            mediaPeriodHolders.add(mediaPeriodHolder);
            mediaPeriodHolder.mediaPeriod.prepare(this, preparePositionUs);
        }

        /**
         * Each child is released through the source that created it.
         */
        private void release() {
            for (MediaPeriodHolder holder : mediaPeriodHolders) {
                holder.mediaSource.releasePeriod(holder.mediaPeriod);
            }
        }
    }

    /**
     * Pairs a child period with the source that created it so release goes to the right source;
     * isPrepared is set only in onPrepared.
     */
    private static final class MediaPeriodHolder {

        final MediaSource mediaSource;

        final MediaPeriod mediaPeriod;

        boolean isPrepared;

        private MediaPeriodHolder(MediaSource mediaSource, MediaPeriod mediaPeriod) {
            this.mediaSource = mediaSource;
            this.mediaPeriod = mediaPeriod;
        }
    }

    private static final class MediaSourceHolder {

        public final MediaSource mediaSource;

        /**
         * Kept so releaseSource receives the same listener that prepareSource was given.
         */
        public MediaSource.SourceInfoRefreshListener listener;

        /**
         * Set on the first timeline callback; cleared again when its period count does not match.
         */
        public boolean isPrepared;

        public MediaSourceHolder(MediaSource mediaSource) {
            this.mediaSource = mediaSource;
        }
    }

    /**
     * Carries an added batch and its optional callback through a handler message; a null Runnable
     * leaves actionOnCompletion null, and no completion is posted.
     */
    private static final class MessageData<CustomType> {

        @Nullable
        public final EventDispatcher actionOnCompletion;

        public final CustomType customData;

        public MessageData(CustomType customData, @Nullable Runnable actionOnCompletion) {
            this.actionOnCompletion = actionOnCompletion != null ? new EventDispatcher(actionOnCompletion) : null;
            this.customData = customData;
        }
    }

    /**
     * Holds a Runnable with a Handler bound to the constructing thread's looper, falling back to
     * the main looper when that thread has none.
     */
    private static final class EventDispatcher {

        public final Runnable runnable;

        public final Handler eventHandler;

        public EventDispatcher(Runnable runnable) {
            this.runnable = runnable;
            this.eventHandler = new Handler(Looper.myLooper() != null
                    ? Looper.myLooper() : Looper.getMainLooper());
        }

        /**
         * Posts rather than runs, so the runnable executes later on the bound looper.
         */
        public void dispatchEvent() {
            eventHandler.post(runnable);
        }
    }

}
