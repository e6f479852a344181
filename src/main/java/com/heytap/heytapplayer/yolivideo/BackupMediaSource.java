/*
 * Plays one of an ordered list of alternative resources, one at a time. Each MediaSource call goes
 * to a SingleUriMediaSource built for the current entry, and nextMediaSource moves to the next
 * entry and swaps in a fresh source for it. During preparation it registers itself as the inner
 * source's listener, so timeline refreshes reach the outer listener with this object named as the
 * source. Only the resource list travels through a Parcel.
 */
package com.heytap.heytapplayer.yolivideo;

import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;
import androidx.annotation.Size;

import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaPeriod;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.upstream.Allocator;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.heytap.heytapplayer.core.Logger;
import com.heytap.heytapplayer.source.NextMediaSource;
import com.heytap.heytapplayer.source.SingleUriMediaSource;

import java.io.IOException;

public class BackupMediaSource implements Parcelable, MediaSource, MediaSource.SourceInfoRefreshListener, NextMediaSource {
    private static String TAG = BackupMediaSource.class.getSimpleName();
    public static final Creator<BackupMediaSource> CREATOR = new Creator<BackupMediaSource>() {
        @Override
        public BackupMediaSource createFromParcel(Parcel in) {
            return new BackupMediaSource(in);
        }

        @Override
        public BackupMediaSource[] newArray(int size) {
            return new BackupMediaSource[size];
        }
    };

    /**
     * Ordered alternatives. Both constructors read index 0 at once, so an empty array throws
     * ArrayIndexOutOfBoundsException.
     */
    private final MediaRes[] mediaReses;
    /**
     * Index of the entry that currentMediaSource was built from. It only grows and stays below
     * mediaReses.length.
     */
    private int currentResIndex = 0;
    /**
     * Replaced in nextMediaSource. The delegating methods act on whichever instance is current
     * when they are called.
     */
    private MediaSource currentMediaSource;
    /**
     * Set in prepareSource before the inner source is prepared, so it is in place when the inner
     * source reports back.
     */
    private SourceInfoRefreshListener sourceInfoRefreshListener;

    /**
     * Rebuilds only the resource array. The index starts again at 0, so a restored object always
     * begins with the first entry.
     */
    protected BackupMediaSource(Parcel in) {
        mediaReses = in.createTypedArray(MediaRes.CREATOR);
        currentMediaSource = new SingleUriMediaSource(mediaReses[currentResIndex].getUri(),
                null,
                mediaReses[currentResIndex].getHeaders(),
                mediaReses[currentResIndex].getExt());
    }

    public BackupMediaSource(@Size(min = 1) MediaRes[] mediaReses) {
        this.mediaReses = mediaReses;
        currentMediaSource = new SingleUriMediaSource(mediaReses[currentResIndex].getUri(),
                null,
                mediaReses[currentResIndex].getHeaders(),
                mediaReses[currentResIndex].getExt());
    }

    public MediaRes[] getMediaReses() {
        return mediaReses;
    }

    @Override
    public boolean hasNextMediaSource() {
        // With 3 entries, index 1 gives 2 < 3, which is true; index 2 gives 3 < 3, which is false.
        return currentResIndex + 1 < mediaReses.length;
    }

    @Override
    public void nextMediaSource() {
        // On the last entry nothing happens, and the current source stays as it was.
        if (hasNextMediaSource()) {
            ++currentResIndex;
            // The new instance is built unprepared and holds none of the event listeners added to
            // the previous one.
            currentMediaSource = new SingleUriMediaSource(mediaReses[currentResIndex].getUri(),
                    null,
                    mediaReses[currentResIndex].getHeaders(),
                    mediaReses[currentResIndex].getExt());
            Logger.i(TAG, "to next media source: %s", mediaReses[currentResIndex].getUri().toString());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only the array; the current index and the live source are not written.
        dest.writeTypedArray(mediaReses, flags);
    }

    @Override
    public void addEventListener(Handler handler, MediaSourceEventListener eventListener) {
        currentMediaSource.addEventListener(handler, eventListener);
    }

    @Override
    public void removeEventListener(MediaSourceEventListener eventListener) {
        currentMediaSource.removeEventListener(eventListener);
    }

    @Nullable
    @Override
    public Object getTag() {
        return currentMediaSource.getTag();
    }

    @Override
    public void prepareSource(SourceInfoRefreshListener listener, @Nullable TransferListener mediaTransferListener) {
        this.sourceInfoRefreshListener = listener;
        // Passes this rather than listener, so refreshes come back through onSourceInfoRefreshed
        // and can be rewritten with this as the source.
        currentMediaSource.prepareSource(this, mediaTransferListener);
    }

    @Override
    public void maybeThrowSourceInfoRefreshError() throws IOException {
        currentMediaSource.maybeThrowSourceInfoRefreshError();
    }

    @Override
    public MediaPeriod createPeriod(MediaPeriodId id, Allocator allocator, long startPositionUs) {
        return currentMediaSource.createPeriod(id, allocator, startPositionUs);
    }

    @Override
    public void releasePeriod(MediaPeriod mediaPeriod) {
        currentMediaSource.releasePeriod(mediaPeriod);
    }

    @Override
    public void releaseSource(SourceInfoRefreshListener listener) {
        // The argument is ignored, and this is released instead, since this is what prepareSource
        // registered with the inner source.
        currentMediaSource.releaseSource(this);
    }

    @Override
    public void onSourceInfoRefreshed(MediaSource source, Timeline timeline, @Nullable Object manifest) {
        // Replaces the inner source with this, so the outer listener sees the wrapper it prepared.
        sourceInfoRefreshListener.onSourceInfoRefreshed(this, timeline, manifest);
    }

}
