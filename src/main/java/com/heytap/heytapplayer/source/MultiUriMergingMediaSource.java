/*
 * Plays a main SingleUriMediaSource merged with any number of sub sources by handing the work to a
 * DynamicMergingMediaSource that is built around the main source on first prepare. The first
 * constructor argument becomes the main source and the rest become the sub list, and both survive
 * parceling. On prepare, the delegate receives this source's event listeners, is prepared with a
 * listener that republishes its timelines as this source's, and then gets the sub sources. Period
 * creation, period release and error checks are forwarded to the delegate. Calling createPeriod
 * before any prepare throws IllegalStateException.
 */
package com.heytap.heytapplayer.source;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Size;

import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.source.MediaPeriod;
import com.google.android.exoplayer2.upstream.Allocator;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.heytap.heytapplayer.utils.MediaSourceUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MultiUriMergingMediaSource extends BaseMediaSource implements Parcelable {

    public static final Creator<MultiUriMergingMediaSource> CREATOR = new Creator<MultiUriMergingMediaSource>() {

        @Override
        public MultiUriMergingMediaSource createFromParcel(Parcel source) {
            return new MultiUriMergingMediaSource(source);
        }

        @Override
        public MultiUriMergingMediaSource[] newArray(int size) {
            return new MultiUriMergingMediaSource[size];
        }
    };
    /**
     * Ignores which source reported and republishes the timeline and manifest as this source's.
     * The same instance is given to prepareSource and to releaseSource, so the delegate can match
     * the release to the earlier prepare.
     */
    private SourceInfoRefreshListener listenerWrapper = (source, timeline, manifest) -> refreshSourceInfo(timeline, manifest);
    private final SingleUriMediaSource mainMediaSource;

    private List<SingleUriMediaSource> subMediaSources;
    /**
     * Stays null until the first prepare, and release does not clear it, so a later prepare reuses
     * the same delegate.
     */
    private volatile DynamicMergingMediaSource mediaSourceImpl;
    private TransferListener transferListener;

    /**
     * Reads the fields in the order writeToParcel writes them: main source first, then the typed
     * sub list.
     */
    protected MultiUriMergingMediaSource(Parcel source) {
        mainMediaSource = source.readParcelable(SingleUriMediaSource.class.getClassLoader());
        subMediaSources = source.createTypedArrayList(SingleUriMediaSource.CREATOR);
    }

    /**
     * For arguments (a, b, c), a becomes the main source and the sub list is [b, c]. A null or
     * empty argument list throws IllegalArgumentException.
     */
    public MultiUriMergingMediaSource(@Size(min = 1) SingleUriMediaSource... mediaSources) {
        if (null == mediaSources || 0 == mediaSources.length) {
            throw new IllegalArgumentException("must at lest one mediaSource");
        }

        this.mainMediaSource = mediaSources[0];
        subMediaSources = new ArrayList<>();
        for (int i = 1; i < mediaSources.length; i++) {
            subMediaSources.add(mediaSources[i]);
        }
    }

    @Override
    public void prepareSourceInternal(TransferListener mediaTransferListener) {
        // Event listeners are copied only when the delegate is created, not on each prepare.
        if (null == mediaSourceImpl) {
            mediaSourceImpl = new DynamicMergingMediaSource(mainMediaSource);
            MediaSourceUtils.copyEventListeners(this, mediaSourceImpl);
        }

        transferListener = mediaTransferListener;
        // Prepared before the sub sources are added: the merged impl drops sources added while it
        // is unprepared, and clears them on release, so each prepare adds them once.
        mediaSourceImpl.prepareSource(listenerWrapper, mediaTransferListener);

        // createTypedArrayList returns null if a null list was parceled, so the sub list may be
        // missing after unparceling.
        if (null != subMediaSources) {
            for (SingleUriMediaSource ms : subMediaSources) {
                mediaSourceImpl.addMediaSource(ms);
            }
        }
    }

    @Override
    public void maybeThrowSourceInfoRefreshError() throws IOException {
        // Before the first prepare there is no delegate, so this returns without error.
        if (null != mediaSourceImpl) {
            mediaSourceImpl.maybeThrowSourceInfoRefreshError();
        }
    }

    @Override
    public MediaPeriod createPeriod(MediaPeriodId id, Allocator allocator, long startPositionUs) {
        if (null == mediaSourceImpl) {
            throw new IllegalStateException("MediaSource not inited");
        }
        return mediaSourceImpl.createPeriod(id, allocator, startPositionUs);
    }

    @Override
    public void releasePeriod(MediaPeriod mediaPeriod) {
        if (null != mediaSourceImpl) {
            mediaSourceImpl.releasePeriod(mediaPeriod);
        }
    }

    @Override
    public void releaseSourceInternal() {
        if (null != mediaSourceImpl) {
            // Passes the same listenerWrapper instance that prepareSourceInternal registered.
            mediaSourceImpl.releaseSource(listenerWrapper);
        }
    }

	/**
	 * Needs an earlier prepare, because mediaSourceImpl is only created there. The source is also
	 * kept in the sub list, so any later prepare adds it to the delegate again.
	 */
	@Deprecated
    public void addSubMediaSource(SingleUriMediaSource mediaSource) {
        subMediaSources.add(mediaSource);
        mediaSourceImpl.addMediaSource(mediaSource);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in step with the Parcel constructor: main source first, then the sub list.
        dest.writeParcelable(this.mainMediaSource, flags);
        dest.writeTypedList(this.subMediaSources);
    }

    public SingleUriMediaSource getMainMediaSource() {
        return mainMediaSource;
    }
}
