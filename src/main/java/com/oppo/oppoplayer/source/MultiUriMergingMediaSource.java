/*
 * Presents one or more SingleUriMediaSource instances to ExoPlayer as a single media source by
 * delegating every lifecycle call to a MergingSource built on first preparation. The first
 * constructor argument becomes the primary source, and the rest go into additionalSources and are
 * added to the merged source when it is prepared. setPlayerConfig has to come before preparation,
 * because its values reach the merged source only when that source is first created. Timeline
 * updates from the merged source are republished through refreshSourceInfo. Parceling keeps only
 * the primary and additional sources, so config and transfer listener must be set again after
 * unparceling.
 */
package com.oppo.oppoplayer.source;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.source.MediaPeriod;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.Allocator;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.oppo.oppoplayer.PlayerConfig;
import com.oppo.oppoplayer.PluginResolver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MultiUriMergingMediaSource extends BaseMediaSource implements Parcelable, PluginResolver {
    private List<SingleUriMediaSource> additionalSources;

    private PlayerConfig playerConfig;
    private TransferListener<? super DataSource> transferListener;
    private final SingleUriMediaSource primarySource;

    /**
     * Null until prepareSourceInternal runs; every delegating method checks it, except addSource.
     */
    private volatile MergingSource mergedSource;
    /**
     * Republishes the merged source's timeline and manifest as this source's own, so the player
     * only ever sees this object.
     */
    private SourceInfoRefreshListener sourceInfoListener = (source, timeline, manifest) -> refreshSourceInfo(timeline, manifest);

    /**
     * Reads in the same order writeToParcel writes; playerConfig and transferListener stay null on
     * this path.
     */
    protected MultiUriMergingMediaSource(Parcel in) {
        primarySource = in.readParcelable(SingleUriMediaSource.class.getClassLoader());
        additionalSources = in.createTypedArrayList(SingleUriMediaSource.CREATOR);
    }

    public MultiUriMergingMediaSource(SingleUriMediaSource... mediaSources) {
        super();

        // A primary source is mandatory, so null or empty input is rejected.
        if (mediaSources == null || mediaSources.length == 0)
            throw new IllegalArgumentException("must at lest one mediaSource");

        this.primarySource = mediaSources[0];
        additionalSources = new ArrayList<>();
        for (int i = 1; i < mediaSources.length; i++)
            additionalSources.add(mediaSources[i]);
    }

    @Override
    public void setPlayerConfig(PlayerConfig playerConfig, TransferListener<? super DataSource> transferListener) {
        this.playerConfig = playerConfig;
        this.transferListener = transferListener;
    }

    @Override
    public void prepareSourceInternal(ExoPlayer player, boolean isTopLevelSource) {
        // Built only on the first preparation; later calls reuse it with the config captured at
        // that moment.
        if (mergedSource == null) {
            mergedSource = new MergingSource(primarySource);
            mergedSource.setPlayerConfig(playerConfig, transferListener);
        }

        // createTypedArrayList returns null when a null list was written, hence the check.
        if (additionalSources != null)
            for (SingleUriMediaSource source : additionalSources) {
                mergedSource.addMediaSource(source);
            }

        mergedSource.prepareSource(player, isTopLevelSource, sourceInfoListener);
    }

    @Override
    public void maybeThrowSourceInfoRefreshError() throws IOException {
        if (mergedSource != null)
            mergedSource.maybeThrowSourceInfoRefreshError();
    }

    @Override
    public MediaPeriod createPeriod(MediaPeriodId id, Allocator allocator) {
        if (mergedSource != null)
            return mergedSource.createPeriod(id, allocator);

        // Periods can be created only after preparation has built the merged source.
        throw new IllegalStateException("MediaSource not inited");
    }

    @Override
    public void releasePeriod(MediaPeriod mediaPeriod) {
        if (mergedSource != null)
            mergedSource.releasePeriod(mediaPeriod);
    }

    @Override
    public void releaseSourceInternal() {
        if (mergedSource != null)
            mergedSource.releaseSource(sourceInfoListener);
    }

    /**
     * Requires prepareSourceInternal to have run first, since mergedSource is dereferenced without
     * a null check.
     */
    @Deprecated
    public void addSource(SingleUriMediaSource mediaSource) {
        additionalSources.add(mediaSource);
        mergedSource.addMediaSource(mediaSource);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(primarySource, flags);
        dest.writeTypedList(additionalSources);
    }

    /**
     * Parcelable factory that routes unparceling through the Parcel constructor above.
     */
    public static final Creator<MultiUriMergingMediaSource> CREATOR = new Creator<MultiUriMergingMediaSource>() {
        @Override
        public MultiUriMergingMediaSource createFromParcel(Parcel in) {
            return new MultiUriMergingMediaSource(in);
        }

        @Override
        public MultiUriMergingMediaSource[] newArray(int size) {
            return new MultiUriMergingMediaSource[size];
        }
    };

    public SingleUriMediaSource getPrimarySource() {
        return primarySource;
    }
}
