/*
 * Plays one URI by picking a concrete ExoPlayer MediaSource while it prepares and then delegating
 * all period work to it. The choice is made in order: an optional wait on the extension manager,
 * then a forced file extension, then the MIME type of a data: URI, then for http or https an
 * asynchronous ContentTypeDetector whose callbacks finish the choice, and otherwise the URI alone.
 * At each step, when Globals.ENABLE_EXTENSION is set, a plugin helper is tried reflectively first.
 * If it declines, HeytapMediaSourceFactory builds a default source. Whichever source is chosen,
 * whether from the factory or handed to onExtensionLoadSuccess, it is optionally wrapped in
 * LoopingMediaSource, given this source's event listeners and prepared with a listener that
 * republishes its timeline as this one's. Only the constructor options are parceled.
 */
package com.heytap.heytapplayer.source;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Size;

import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.MediaPeriod;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.upstream.Allocator;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.heytap.heytapplayer.ExtensionClassNames;
import com.heytap.heytapplayer.Globals;
import com.heytap.heytapplayer.HeytapPlayerUtils;
import com.heytap.heytapplayer.ReflectUtils;
import com.heytap.heytapplayer.core.Logger;
import com.heytap.heytapplayer.exception.SchemaNotSupported;
import com.heytap.heytapplayer.utils.MediaSourceUtils;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

public class SingleUriMediaSource extends BaseMediaSource implements Parcelable,
        ContentTypeDetector.ContentTypeListener {

    private static final String TAG = "Ext.MediaSource";
    /**
     * Rebuilds instances through the package-private Parcel constructor.
     */
    public static final Creator<SingleUriMediaSource> CREATOR = new Creator<SingleUriMediaSource>() {
        @Override
        public SingleUriMediaSource createFromParcel(Parcel source) {
            return new SingleUriMediaSource(source);
        }

        @Override
        public SingleUriMediaSource[] newArray(int size) {
            return new SingleUriMediaSource[size];
        }
    };
    /**
     * Not prepared MediaSourceImpl
     */
    public interface NotPrepared extends MediaSource {

    }

    public static final String DEFAULT_USER_AGENT = "";

    @Nullable
    final String[] headers;
    final boolean looping;
    @Nullable
    private final String overrideExt;
    @NonNull
    final Uri uri;
    private final String userAgent;
    /**
     * Null until a concrete source is chosen. While it is null, createPeriod throws and
     * getImplClass reports NotPrepared.
     */
    private volatile MediaSource mMediaSourceImpl = null;
    /**
     * Never reassigned in this class, so log lines and loggers created here carry -1.
     */
    private int mPlayerId = -1;
    TransferListener transferListener;
    private ContentTypeDetector mContentTypeDetector;
    /**
     * Set only by onExtensionLoadFailed and never cleared here, so once set it is rethrown by
     * every later maybeThrowSourceInfoRefreshError.
     */
    private IOException mException;
    /**
     * Holds the result of the most recent reflective plugin call. A non-null value means the
     * plugin took the request.
     */
    private Object extLoader;
    public MediaSourceEventListener mediaSourceEventListener;
    /**
     * Republishes the chosen source's timeline as coming from this source. The same instance is
     * passed to prepareSource and releaseSource.
     */
    private MediaSource.SourceInfoRefreshListener mListenerWrapper = (source, timeline, manifest) -> refreshSourceInfo(timeline, manifest);

    public SingleUriMediaSource(@NonNull String uriStr) {
        this(Uri.parse(uriStr));
    }

    public SingleUriMediaSource(@NonNull Uri uri) {
        this(uri, null, null);
    }

    public SingleUriMediaSource(@NonNull Uri uri, @Nullable @Size(multiple = 2) String[] headers) {
        this(uri, null, headers);
    }

    public SingleUriMediaSource(@NonNull Uri uri, String userAgent,
            @Nullable @Size(multiple = 2) String[] headers) {
        this(uri, userAgent, headers, null, false);
    }

    /**
     * @param overrideExt file extension used instead of the one from the uri
     */
    public SingleUriMediaSource(@NonNull Uri uri, @Nullable String overrideExt) {
        this(uri, DEFAULT_USER_AGENT, null, overrideExt);
    }

    /**
     * @param overrideExt file extension used instead of the one from the uri
     */
    public SingleUriMediaSource(@NonNull Uri uri, String userAgent,
            @Nullable @Size(multiple = 2) String[] headers, @Nullable String overrideExt) {
        this(uri, userAgent, headers, overrideExt, false);
    }

    /**
     * The other constructors all end here. Among those shown, only one passes DEFAULT_USER_AGENT
     * while the rest pass null, and looping is false unless given here.
     */
    public SingleUriMediaSource(@NonNull Uri uri,
            String userAgent,
            @Nullable @Size(multiple = 2) String[] headers,
            @Nullable String overrideExt,
            boolean looping) {
        this.uri = uri;
        this.userAgent = userAgent;
        this.headers = headers;
        this.overrideExt = overrideExt;
        this.looping = looping;
    }

    @Override
    public void onContentTypeDetected(String contentType, String fileExtension) {
        if (contentType != null) {
            if (!fromExtensionByMimeType(contentType)) {
                try {
                    mMediaSourceImpl = wrapForLooping(createDefaultByContentType(contentType));
                } catch (Throwable e) {
                    throw new RuntimeException(e);
                }
                prepareImpl();
            }
            return;
        }

        if (fileExtension != null) {
            if (!fromExtensionByFileExtension(fileExtension)) {
                try {
                    mMediaSourceImpl = wrapForLooping(createDefaultByFileExt(fileExtension));
                } catch (Throwable e) {
                    throw new RuntimeException(e);
                }
                prepareImpl();
            }
            return;
        }

        if (fromExtensionByURI()) {
            return;
        }

        try {
            mMediaSourceImpl = wrapForLooping(createDefaultByUri());
        } catch (Throwable e) {
            throw new RuntimeException(e);
        }
        prepareImpl();
    }

    @Override
    public void onContentTypeDetectedFailed(IOException e) {
        if (fromExtensionByURI()) {
            return;
        }
        try {
            mMediaSourceImpl = wrapForLooping(createDefaultByUri());
        } catch (Throwable t) {
            throw new RuntimeException(t);
        }

        prepareImpl();
    }

    @Override
    public void prepareSourceInternal(TransferListener mediaTransferListener) {
        Globals.throwIfNotInited();
        // The transfer listener is stored before any early return, so retryPrepare and the factory
        // methods can use it later.
        transferListener = mediaTransferListener;
        // A new logger is created on each prepare and passed to the default factory methods.
        mediaSourceEventListener = new HeytapPlayerSourceLogger(mPlayerId, uri);
        if (Globals.ENABLE_EXTENSION) {
            Class<?>[] parameterTypes = new Class<?>[]{Runnable.class};
            Object[] params = new Object[]{new Runnable() {
                @Override
                public void run() {
                    retryPrepare();
                }
            }};
            // When the reflective wait call returns true, preparation stops here. The Runnable
            // given to it reruns this whole method through retryPrepare.
            if ((boolean) ReflectUtils.
                    invokeNoException(ExtensionClassNames.extensionManagerClassName, null, ExtensionClassNames.waitForReadyMethodName, parameterTypes, params)) {
                return;
            }
        }

        // A forced extension skips all scheme checks. An existing implementation is reused rather
        // than rebuilt, but it is still prepared again.
        if (overrideExt != null) {
            if (!fromExtensionByFileExtension(overrideExt)) {
                if (mMediaSourceImpl == null) {
                    try {
                        mMediaSourceImpl = wrapForLooping(createDefaultByFileExt(overrideExt));
                    } catch (Throwable t) {
                        throw new RuntimeException(t);
                    }
                }
                prepareImpl();
            }
            return;
        }

        final String scheme = uri.getScheme();
        // For "data:video/mp4;base64,AAAA", the specific part splits on commas into
        // ["video/mp4;base64", "AAAA"], and the text before the first semicolon gives the MIME
        // type "video/mp4". With more than two comma-separated parts, the choice falls through to
        // the URI-based path.
        if (scheme != null && "data".equals(scheme)) {
            String specPart = uri.getSchemeSpecificPart();
            String[] parts = specPart.split(",");
            if (parts.length <= 2) {
                String[] mimeParts = parts[0].split(";");
                if (mimeParts.length > 0) {
                    String mimeType = mimeParts[0].trim();
                    if (!fromExtensionByMimeType(mimeType)) {
                        try {
                            mMediaSourceImpl = wrapForLooping(createDefaultByContentType(mimeType));
                        } catch (Throwable e) {
                            throw new RuntimeException(e);
                        }
                        prepareImpl();
                    }
                    return;
                }
            }
        }

        // When the global policy factory is null, a DefaultLoadErrorHandlingPolicyFactory is used
        // for the detector's requests. The detector reports back through onContentTypeDetected or
        // onContentTypeDetectedFailed.
        if (scheme != null
                && ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))) {
            HeytapLoadErrorHandlingPolicyFactory factory = Globals.loadErrorHandlingPolicyFactory;
            if (null == factory) {
                factory = new DefaultLoadErrorHandlingPolicyFactory();
            }

            // 网络请求再获取
            mContentTypeDetector = new ContentTypeDetector(
                    uri, HeytapPlayerUtils.buildHttpDataSourceFactory(null, headers, getUserAgent()),
                    factory.create(uri), this, Globals.MEDIA_SOURCE_EVENT_HANDLER,
                    new HeytapPlayerSourceLogger(mPlayerId, uri)
            );
            // Returns with no implementation chosen, so createPeriod throws until a detector
            // callback picks one.
            mContentTypeDetector.start();
            return;
        }

        // Covers non-network schemes and data: URIs that the check above did not parse.
        if (fromExtensionByURI()) {
            return;
        }

        try {
            mMediaSourceImpl = wrapForLooping(createDefaultByUri());
        } catch (Throwable e) {
            throw new RuntimeException(e);
        }
        prepareImpl();
    }

    private void retryPrepare() {
        // Reuses the listener stored by the earlier prepare, so the retry runs the full selection
        // again with the same listener.
        prepareSourceInternal(transferListener);
    }

    @Override
    public void maybeThrowSourceInfoRefreshError() throws IOException {
        // A stored plugin failure is reported before any error from the chosen implementation.
        if (mException != null) {
            throw mException;
        }
        if (mMediaSourceImpl != null) {
            mMediaSourceImpl.maybeThrowSourceInfoRefreshError();
        }
    }

    @Override
    public MediaPeriod createPeriod(MediaPeriodId id, Allocator allocator, long startPositionUs) {
        if (null == mMediaSourceImpl) {
            throw new IllegalStateException("MediaSource not inited");
        }
        return mMediaSourceImpl.createPeriod(id, allocator, startPositionUs);
    }

    @Override
    public void releasePeriod(MediaPeriod mediaPeriod) {
        if (null != mMediaSourceImpl) {
            mMediaSourceImpl.releasePeriod(mediaPeriod);
        }
    }

    @Override
    public void releaseSourceInternal() {
        // Stops any detection still running, so it cannot pick an implementation after release.
        if (mContentTypeDetector != null) {
            mContentTypeDetector.release();
        }
        if (null != mMediaSourceImpl) {
            // The implementation is released but not cleared, so getImplClass still reports its
            // class afterwards.
            mMediaSourceImpl.releaseSource(mListenerWrapper);
        }
    }

    public Class<? extends MediaSource> getImplClass() {
        if (null == mMediaSourceImpl) {
            // NotPrepared acts as a marker class meaning no implementation has been chosen yet.
            return NotPrepared.class;
        } else {
            return mMediaSourceImpl.getClass();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @NonNull
    public Uri getUri() {
        return uri;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the Parcel constructor. The chosen implementation, the
        // listeners and any stored error are not written.
        dest.writeParcelable(this.uri, flags);
        dest.writeString(this.userAgent);
        dest.writeStringArray(this.headers);
        dest.writeString(this.overrideExt);
        dest.writeInt(this.looping ? 1 : 0);
    }

    SingleUriMediaSource(Parcel in) {
        this.uri = in.readParcelable(getClass().getClassLoader());
        this.userAgent = in.readString();
        this.headers = in.createStringArray();
        this.overrideExt = in.readString();
        this.looping = in.readInt() != 0;
    }

    private boolean fromExtensionByMimeType(String mimeType) {
        if (!Globals.ENABLE_EXTENSION) {
            return false;
        }
        Class<?>[] parameterTypes = new Class<?>[]{SingleUriMediaSource.class, String.class};
        // Calls a static plugin helper by reflection, passing this source and the MIME type. A
        // non-null result counts as the plugin taking the source.
        extLoader = ReflectUtils.invokeNoException(ExtensionClassNames.mediaSourceExtensionHelperClassName, null,
                ExtensionClassNames.loadFromPluginByMimeTypeMethodName, parameterTypes,
                this, mimeType);
        Logger.i(TAG, mPlayerId, "tryLoadFromPluginByMimeType: %s = %b", mimeType, extLoader != null);
        return extLoader != null;
    }

    private boolean fromExtensionByFileExtension(String fileExt) {
        if (!Globals.ENABLE_EXTENSION) {
            return false;
        }
        Class<?>[] parameterTypes = new Class<?>[]{SingleUriMediaSource.class, String.class};
        // Works the same way as the MIME type lookup, but sends the file extension to the plugin's
        // extension lookup.
        extLoader = ReflectUtils.invokeNoException(ExtensionClassNames.mediaSourceExtensionHelperClassName, null,
                ExtensionClassNames.loadFromPluginByFileExtensionMethodName, parameterTypes,
                this, fileExt);
        Logger.i(TAG, mPlayerId, "tryLoadFromPluginByFileExtension: %s = %b", fileExt, extLoader != null);
        return extLoader != null;
    }

    /**
     * Passes only this source, leaving the plugin to read the URI itself. Unlike the other two
     * lookups, the result is not logged.
     */
    private boolean fromExtensionByURI() {
        if (!Globals.ENABLE_EXTENSION) {
            return false;
        }
        Class<?>[] parameterTypes = new Class<?>[]{SingleUriMediaSource.class};
        extLoader = ReflectUtils.invokeNoException(ExtensionClassNames.mediaSourceExtensionHelperClassName, null,
                ExtensionClassNames.loadFromPluginByUriMethodName, parameterTypes,
                this);
        return extLoader != null;
    }

    void onExtensionLoadSuccess(MediaSource extLoadMediaSource) {
        Logger.i(TAG, mPlayerId, "from extension: " + extLoadMediaSource.getClass().getSimpleName());
        // A plugin source is wrapped and prepared exactly like a default one.
        mMediaSourceImpl = wrapForLooping(extLoadMediaSource);
        prepareImpl();
    }

    void onExtensionLoadFailed(IOException e) {
        mException = e;
    }

    private MediaSource createDefaultByUri() throws NoSuchMethodException, IllegalAccessException, InstantiationException, SchemaNotSupported, InvocationTargetException, ClassNotFoundException {
        // The global policy factory is passed as is. The DefaultLoadErrorHandlingPolicyFactory
        // fallback applies only on the http detector path.
        return HeytapMediaSourceFactory.createDefault(uri, transferListener, headers, getUserAgent(), Globals.loadErrorHandlingPolicyFactory, Globals.MEDIA_SOURCE_EVENT_HANDLER, mediaSourceEventListener);
    }

    private MediaSource createDefaultByContentType(String contentType) throws NoSuchMethodException, IllegalAccessException, InstantiationException, SchemaNotSupported, InvocationTargetException, ClassNotFoundException {
        return HeytapMediaSourceFactory.createByContentType(contentType, uri, transferListener, headers, getUserAgent(), Globals.loadErrorHandlingPolicyFactory, Globals.MEDIA_SOURCE_EVENT_HANDLER, mediaSourceEventListener);
    }

    private MediaSource createDefaultByFileExt(String fileExt) throws NoSuchMethodException, IllegalAccessException, InstantiationException, SchemaNotSupported, InvocationTargetException, ClassNotFoundException {
        return HeytapMediaSourceFactory.createByExtension(fileExt, uri, transferListener, headers, getUserAgent(), Globals.loadErrorHandlingPolicyFactory, Globals.MEDIA_SOURCE_EVENT_HANDLER, mediaSourceEventListener);
    }

    private void prepareImpl() {
        // The event listeners are copied before prepareSource, so the first events raised by the
        // chosen source reach listeners registered on this one.
        if (mMediaSourceImpl != null) {
            MediaSourceUtils.copyEventListeners(this, mMediaSourceImpl);
            mMediaSourceImpl.prepareSource(mListenerWrapper, transferListener);
            Logger.i("OPlayer", mPlayerId, "MediaSource: %s, %s ", mMediaSourceImpl.getClass().getSimpleName(), uri);
        }
    }

    public String getUserAgent() {
        // A null or empty user agent falls back to Globals.USER_AGENT.
        if (userAgent == null || TextUtils.isEmpty(userAgent)) {
            return Globals.USER_AGENT;
        }
        return userAgent;
    }

    @Override
    public String toString() {
        // Includes the identity hash in hex so separate instances for the same URI can be told
        // apart in logs.
        return String.format("SingleUriMediaSource(%s): %s, %s", Integer.toHexString(hashCode()), uri.toString(), overrideExt);
    }

    private MediaSource wrapForLooping(MediaSource mediaSource) {
        // The looping flag decides whether every chosen source is wrapped, plugin sources
        // included.
        if (looping) {
            return new LoopingMediaSource(mediaSource);
        }
        return mediaSource;
    }

    private class ListenerWrapper implements MediaSource.SourceInfoRefreshListener {

        private final MediaSource.SourceInfoRefreshListener listener;

        private ListenerWrapper(MediaSource.SourceInfoRefreshListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSourceInfoRefreshed(MediaSource source,
                                          Timeline timeline,
                                          @Nullable Object manifest) {
            // Forwards the event with the enclosing SingleUriMediaSource in place of the reporting
            // source.
            listener.onSourceInfoRefreshed(SingleUriMediaSource.this, timeline, manifest);
        }

    }
}
