/*
 * Turns one URI into a concrete ExoPlayer MediaSource at preparation time, trying extension
 * plugins first and falling back to MediaSourceFactory, then prepares that source and republishes
 * its timelines as its own. prepareSourceInternal chooses the route: wait for extensions, use an
 * override extension, read the MIME type of a data URI, probe an HTTP URI through HttpSourceLoader
 * with this object as callback, or fall back to a default source. Each factory route ends in
 * prepareCurrentSource, using the player and flag saved at the start of preparation. Every chosen
 * source is wrapped for looping when requested. setPlayerConfig should run before preparation so
 * logId and transferListener reach the event logger and factories.
 */
package com.oppo.oppoplayer.source;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.MediaPeriod;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.upstream.Allocator;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.oppo.oppoplayer.DataSourceFactoryProvider;
import com.oppo.oppoplayer.PlayerConfig;
import com.oppo.oppoplayer.PlayerSettings;
import com.oppo.oppoplayer.PluginResolver;
import com.oppo.oppoplayer.core.Logger;
import com.oppo.oppoplayer.extension.ExtensionInfo;

import java.io.IOException;

public class SingleUriMediaSource extends BaseMediaSource implements Parcelable, PluginResolver, HttpSourceLoader.SourceResolverCallback {

    /**
     * Marker type returned by getMediaSourceClass while no concrete source has been chosen yet.
     */
    public interface ExtensionSource extends MediaSource {
    }

    private int logId = -1; // ID用于关联播放器及内容同数据源的日志

    /**
     * Republishes the inner source's timeline and manifest as this source's own, so callers never
     * see the inner source directly.
     */
    private SourceInfoRefreshListener sourceInfoListener = (source, timeline, manifest) -> refreshSourceInfo(timeline, manifest);

    // Parcelable 序列化字段
    final Uri uri;
    private final String userAgent;
    final String[] customHeaders;
    private final String overrideExtension;
    final boolean looping;

    MediaSourceEventListener eventListener;
    TransferListener<? super DataSource> transferListener;

    /**
     * Set by whichever route succeeds; it stays null while a plugin has accepted the URI but has
     * not yet delivered a source, or while the HTTP probe is pending.
     */
    private volatile MediaSource mediaSource;

    // 自定义插件数据源
    private Object pluginSource;

    //SourceResolver 字段
    private HttpSourceLoader httpLoader;
    private ExoPlayer player;
    private boolean isTopLevelSource;
    private IOException sourceInfoError;

    public SingleUriMediaSource(Uri uri, String userAgent, String[] customHeaders, String overrideExtension, boolean loop) {
        super();

        this.uri = uri;
        this.userAgent = userAgent;
        this.customHeaders = customHeaders;
        this.overrideExtension = overrideExtension;
        this.looping = loop;
    }

    @Override
    public void setPlayerConfig(PlayerConfig playerConfig, TransferListener<? super DataSource> transferListener) {
        this.logId = playerConfig.getLogId();
        this.transferListener = transferListener;
    }

    public SingleUriMediaSource(Uri uri, String userAgent, String[] customHeaders, String overrideExtension) {
        this(uri, userAgent, customHeaders, overrideExtension, false);
    }

    @Override
    public void prepareWithHints(String overrideMimeType, String overrideExtension) {
        boolean success = false;
        // A MIME type hint takes precedence over an extension hint; with neither, the default
        // plugin and then the default factory source are tried.
        if (overrideMimeType != null)
        {
            success = tryPluginByMimeType(overrideMimeType);
            if (!success)
            {
                mediaSource = wrapWithLoopingMediaSource(createSourceByMimeType(overrideMimeType));
                prepareCurrentSource();
            }
        }
        else if (overrideExtension != null)
        {
            success = tryPluginByFileExtension(overrideExtension);
            if (!success)
            {
                mediaSource = wrapWithLoopingMediaSource(createSourceByExtension(overrideExtension));
                prepareCurrentSource();
            }
        }
        else
        {
            success = tryPluginDefault();
            if (!success) {
                mediaSource = wrapWithLoopingMediaSource(createDefaultSource());
                prepareCurrentSource();
            }
        }
    }

    @Override
    public void onSourceError(IOException e) {
        // Any probe error drops all hints and falls back to the default plugin, then to the
        // default factory source.
        boolean success = tryPluginDefault();
        if (!success) {
            mediaSource = wrapWithLoopingMediaSource(createDefaultSource());
            prepareCurrentSource();
        }
    }

    @Override
    public void prepareSourceInternal(ExoPlayer player, boolean isTopLevelSource) {

        PlayerSettings.ensureInitialized();

        // Saved so retryPrepare and the later callback routes can prepare the chosen source with
        // the same arguments.
        this.player = player;
        this.isTopLevelSource = isTopLevelSource;
        // Created here, so every factory call below receives a logger tied to the current logId.
        this.eventListener = new SourceEventLogger(logId, uri);

        boolean success = false;
        if (PlayerSettings.extensionEnabled) {
            // try plugin 1
            success = ExtensionInfo.awaitExtension(this::retryPrepare);
            if (success) return;
        }

        if (overrideExtension != null) {
            // try plugin 2 by override extension
            success = tryPluginByFileExtension(overrideExtension);
            if (success) return;
            // A source left over from an earlier pass is reused rather than rebuilt.
            if (mediaSource == null)
                mediaSource = wrapWithLoopingMediaSource(createSourceByExtension(overrideExtension));
            prepareCurrentSource();
            return;
        }

        String scheme = uri.getScheme();
        // Example: data:video/mp4;base64,xyz has the scheme-specific part video/mp4;base64,xyz,
        // which splits into two comma parts, giving the MIME type video/mp4. A payload containing
        // more commas skips this route and drops to the later checks.
        if (scheme != null && "data".equals(scheme)) {
            // try plugin 3 by data MimeType
            String[] parts = uri.getSchemeSpecificPart().split(",");
            if (parts.length <= 2) {
                String[] typePart = parts[0].split(";");
                // split returns an empty array for a part made only of semicolons, so this guards
                // the index below.
                if (typePart.length > 0) {
                    String mimeType = typePart[0].trim();
                    success = tryPluginByMimeType(mimeType);
                    if (success) {
                        return;
                    }
                    else {
                        mediaSource = wrapWithLoopingMediaSource(createSourceByMimeType(mimeType));
                        prepareCurrentSource();
                        return;
                    }
                }
            }
        }

        // HTTP URIs are handed to a loader that receives this object as its callback, and
        // preparation finishes from that callback; nothing is prepared synchronously here.
        if (scheme != null && ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))) {
            // try plugin 4 by Http MimeType
            httpLoader = new HttpSourceLoader(uri, DataSourceFactoryProvider.createFactory(null, customHeaders, getUserAgent()),
                    3, this, PlayerSettings.loadOptions, new SourceEventLogger(logId, uri));
            httpLoader.start();
            return;
        }

        // A null or unmatched scheme, or a data URI whose layout did not match, ends here with the
        // default plugin and then the default factory source.
        success = tryPluginDefault();
        if (!success) {
            mediaSource = wrapWithLoopingMediaSource(createDefaultSource());
            prepareCurrentSource();
        }
    }

    private void retryPrepare() {
        prepareSourceInternal(player, isTopLevelSource);
    }

    @Override
    public void maybeThrowSourceInfoRefreshError() throws IOException {
        // An error recorded through setSourceInfoError is reported before the inner source's own
        // error.
        if (sourceInfoError != null) {
            throw sourceInfoError;
        }

        if (mediaSource != null) {
            mediaSource.maybeThrowSourceInfoRefreshError();
        }
    }

    @Override
    public MediaPeriod createPeriod(MediaPeriodId id, Allocator allocator) {
        if (mediaSource != null)
            return mediaSource .createPeriod(id, allocator);

        // Also thrown while a plugin or the HTTP probe has not yet produced a source.
        throw new IllegalStateException("MediaSource not inited");
    }

    @Override
    public void releasePeriod(MediaPeriod mediaPeriod) {
        if (mediaSource != null)
            mediaSource.releasePeriod(mediaPeriod);
    }

    @Override
    public void releaseSourceInternal() {
        if (httpLoader != null)
            httpLoader.release();

        if (mediaSource != null)
            mediaSource.releaseSource(sourceInfoListener);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor's read order. Only these five fields
        // travel, so logId, listeners and any chosen source must be set up again after
        // unparceling.
        dest.writeParcelable(uri, flags);
        dest.writeString(userAgent);
        dest.writeStringArray(customHeaders);
        dest.writeString(overrideExtension);
        dest.writeInt(looping ? 1 : 0);
    }

    SingleUriMediaSource(Parcel in) {
        uri = in.readParcelable(getClass().getClassLoader());
        userAgent = in.readString();
        customHeaders = in.createStringArray();
        overrideExtension = in.readString();
        looping = in.readInt() != 0;
    }

    public static final Creator<SingleUriMediaSource> CREATOR = new Creator<SingleUriMediaSource>() {
        @Override
        public SingleUriMediaSource createFromParcel(Parcel in) {
            return new SingleUriMediaSource(in);
        }

        @Override
        public SingleUriMediaSource[] newArray(int size) {
            return new SingleUriMediaSource[size];
        }
    };

    public Class<? extends MediaSource> getMediaSourceClass() {
        // Before a source exists, the marker interface stands in for it; when looping is set, this
        // reports LoopingMediaSource rather than the wrapped type.
        if (mediaSource == null)
            return ExtensionSource.class;
        else
            return mediaSource.getClass();
    }

    public Uri getUri() {
        return uri;
    }

    private boolean tryPluginByMimeType(String mimeType) {
        if (!PlayerSettings.extensionEnabled)
            return false;

        // A non-null result means a plugin accepted the type; mediaSource is left untouched here,
        // so it stays null until onExtensionSourceCreated or a factory route sets it.
        pluginSource = ExtensionSourceLoader.loadByMimeType(this, mimeType);
        Logger.i("Ext.MediaSource", logId, "tryLoadFromPluginByMimeType: %s = %b", mimeType, pluginSource != null);
        return pluginSource != null;
    }

    private boolean tryPluginByFileExtension(String fileExtension) {
        if (!PlayerSettings.extensionEnabled)
            return false;

        pluginSource = ExtensionSourceLoader.loadByFileExtension(this, fileExtension);
        Logger.i("Ext.MediaSource", logId, "tryLoadFromPluginByFileExtension: %s = %b", fileExtension, pluginSource != null);
        return pluginSource != null;
    }

    private boolean tryPluginDefault() {
        if (!PlayerSettings.extensionEnabled)
            return false;

        pluginSource = ExtensionSourceLoader.loadDefault(this);
        return pluginSource != null;
    }

    /*package*/ void onExtensionSourceCreated(MediaSource mediaSource) {
        Logger.i("Ext.MediaSource", logId, "from extension: " + mediaSource.getClass().getSimpleName());

        // A source produced by a plugin gets the same looping wrapper and preparation as a
        // factory-built one.
        this.mediaSource = wrapWithLoopingMediaSource(mediaSource);
        prepareCurrentSource();
    }

    /*package*/ void setSourceInfoError(IOException e) {
        this.sourceInfoError = e;
    }

    private MediaSource createDefaultSource() {
        return MediaSourceFactory.createDefault(uri, transferListener, customHeaders, getUserAgent(),
                3, PlayerSettings.loadOptions, eventListener);
    }

    private MediaSource createSourceByMimeType(String mimeType) {
        return MediaSourceFactory.createByMimeType(mimeType, uri, transferListener, customHeaders, getUserAgent(),
                3, PlayerSettings.loadOptions, eventListener);
    }

    private MediaSource createSourceByExtension(String extension) {
        return MediaSourceFactory.createByExtension(extension, uri, transferListener, customHeaders, getUserAgent(),
                3, PlayerSettings.loadOptions, eventListener);
    }

    private void prepareCurrentSource() {
        // Does nothing while no source has been chosen; it relies on the player and
        // isTopLevelSource saved by prepareSourceInternal.
        if (mediaSource != null) {
            mediaSource.prepareSource(player, isTopLevelSource, sourceInfoListener);
            Logger.i("OPlayer", logId, "MediaSource: %s, %s ", mediaSource.getClass().getSimpleName(), uri);
        }
    }

    public String getUserAgent() {
        // A null or empty userAgent yields PlayerSettings.USER_AGENT; any other value is returned
        // unchanged.
        if (userAgent == null || TextUtils.isEmpty(userAgent))
            return PlayerSettings.USER_AGENT;

        return userAgent;
    }

    @Override
    public String toString() {
        return String.format("SingleUriMediaSource(%s): %s, %s", Integer.toHexString(hashCode()), uri.toString(), overrideExtension);
    }

    private MediaSource wrapWithLoopingMediaSource(MediaSource mediaSource) {
        // A LoopingMediaSource built from a source alone repeats that source indefinitely.
        return looping ? new LoopingMediaSource(mediaSource) : mediaSource;
    }
}
