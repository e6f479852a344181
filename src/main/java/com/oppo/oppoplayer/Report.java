/*
 * Builds an immutable, parcelable record of one playback attempt: URL, source type, formats,
 * videoFlr and audioFlr, renderer support, and on failure an error code with the failing renderer.
 * create() unwraps the provider's MediaSource to find the URL and source type. It then walks the
 * ExoPlaybackException cause chain through resolveErrorCode and mapErrorCode, falling back to
 * fixed codes when nothing matches. The parcel constructor and writeToParcel must read and write
 * fields in the same order. toString uses the describe helpers to produce a readable multi-line
 * summary.
 */
package com.oppo.oppoplayer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.audio.AudioDecoderException;
import com.google.android.exoplayer2.audio.AudioProcessor;
import com.google.android.exoplayer2.audio.AudioSink;
import com.google.android.exoplayer2.audio.MediaCodecAudioRenderer;
import com.google.android.exoplayer2.drm.DecryptionException;
import com.google.android.exoplayer2.drm.KeysExpiredException;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.metadata.MetadataDecoderException;
import com.google.android.exoplayer2.metadata.MetadataRenderer;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.UnrecognizedInputFormatException;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistTracker;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.manifest.SsManifestParser;
import com.google.android.exoplayer2.text.SubtitleDecoderException;
import com.google.android.exoplayer2.text.TextRenderer;
import com.google.android.exoplayer2.upstream.AssetDataSource;
import com.google.android.exoplayer2.upstream.ContentDataSource;
import com.google.android.exoplayer2.upstream.DataSourceException;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.Loader;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.google.android.exoplayer2.upstream.UdpDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.video.MediaCodecVideoRenderer;
import com.oppo.browser.plugin.PluginInstallFailedException;
import com.oppo.oppoplayer.renderer.RendererNames.RendererNameSource;
import com.oppo.oppoplayer.core.ErrorCode;
import com.oppo.oppoplayer.core.ErrorReasonSource;
import com.oppo.oppoplayer.core.ExceptionUtils;
import com.oppo.oppoplayer.core.video.VideoDecoderException;
import com.oppo.oppoplayer.ext.ffmpeg.FfmpegAudioDecoderException;
import com.oppo.oppoplayer.ext.ffmpeg.FfmpegAudioRenderer;
import com.oppo.oppoplayer.ext.ffmpeg.FfmpegVideoDecoderException;
import com.oppo.oppoplayer.ext.ffmpeg.FfmpegVideoRenderer;
import com.oppo.oppoplayer.extension.ExtensionDownloadException;
import com.oppo.oppoplayer.extension.ExtensionInfo;
import com.oppo.oppoplayer.source.MultiUriMergingMediaSource;
import com.oppo.oppoplayer.source.SingleUriMediaSource;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * 对一次播放事件的描述。
 */
public class Report implements Parcelable, ErrorCode {

    /**
     * Shared by all reports and passed to provider.getRendererName in create() to turn a renderer
     * class into a short label.
     */
    private static final RendererNameProvider sRendererNameProvider;

    private static final NumberFormat sNumberFormat;

    static {
        // US locale with exactly two fraction digits and no grouping; for example 0.5f * 100
        // prints as "50.00".
        sNumberFormat = NumberFormat.getInstance(Locale.US);
        sNumberFormat.setMinimumFractionDigits(2);
        sNumberFormat.setMaximumFractionDigits(2);
        sNumberFormat.setGroupingUsed(false);
        sRendererNameProvider = new RendererNameProvider();
    }

    public static int sDefaultLimit;

    static {
        sDefaultLimit = 20;
    }
    /**
     * Set by create(): 0 when there is no media source, 1 DASH, 2 SS, 3 HLS, 4 Extractor, 5 any
     * other class.
     */
    public final int sourceType;
    public final long firstRenderTime;
    /**
     * 错误发生时所处的渲染器
     */
    public final String errorRender;
    /**
     * 播放结果：0 成功，-1 失败，-2 取消
     */
    public final byte resultCode;
    /**
     * 资源地址
     */
    public final String url;
    /**
     * 0 in every report built by the success/cancel constructor; otherwise a code resolved in
     * create().
     */
    public final int errorCode;
    public final ExoPlaybackException playbackException;
    /**
     * 资源总时长
     */
    public final long totalDuration;
    public final String videoFormat;
    public final String audioFormat;
    public final float videoFlr;
    public final float audioFlr;
    /**
     * Tens digit is the video support value and ones digit the audio one, built as vType * 10 +
     * aType; 35 means video 3 and audio 5.
     */
    public final int renderSupport;

    // 渲染器类型对应的错误基准码
    private static final int rendererBaseCode(int rendererType) {
        // Types 0 to 5 map to (type + 1) * 100000, for example 2 gives 300000. Any other type
        // keeps 700000.
        int errorCode = 700000;
        switch (rendererType) {
            case 0: {
                errorCode = 100000;
                break;
            }
            case 1: {
                errorCode = 200000;
                break;
            }
            case 2: {
                errorCode = 300000;
                break;
            }
            case 3: {
                errorCode = 400000;
                break;
            }
            case 4: {
                errorCode = 500000;
                break;
            }
            case 5: {
                errorCode = 600000;
                break;
            }
            default:
                break;
        }
        return errorCode;
    }

    /**
     * Delegates to the two helper methods; createFromParcel ends in the protected Parcel
     * constructor.
     */
    public final static Creator<Report> CREATOR = new Parcelable.Creator<Report>() {
        public Report[] newReportArray(int i) {
            return new Report[i];
        }

        public Report createReport(Parcel parcel) {
            return new Report(parcel);
        }

        @Override
        public Report createFromParcel(Parcel source) {
            return createReport(source);
        }

        @Override
        public Report[] newArray(int size) {
            return newReportArray(size);
        }
    };
    /**
     * Taken from ExtensionInfo.getExtensionsInfo() at the moment create() builds the report.
     */
    public final String extensions;

    /**
     * Used when no error code was resolved: resultCode is 0 on success and -2 otherwise. The error
     * fields are fixed to "None", 0 and null.
     */
    Report(String url, int sourceType, String videoFormat, String audioFormat,
            float videoFlr, float audioFlr, int renderSupport, long firstRenderTime,
            long totalDuration, final String extensions, boolean success) {
        super();
        this.renderSupport = renderSupport;
        this.firstRenderTime = firstRenderTime;
        this.totalDuration = totalDuration;
        this.resultCode = success ? (byte) 0 : (byte) -2;
        this.url = url;
        this.sourceType = sourceType;
        this.errorRender = "None";
        this.errorCode = 0;
        this.videoFormat = videoFormat;
        this.audioFormat = audioFormat;
        this.videoFlr = videoFlr;
        this.audioFlr = audioFlr;
        this.playbackException = null;
        this.extensions = extensions;
    }

    /**
     * Failure constructor: resultCode is always -1 and the given error renderer, code and
     * exception are kept.
     */
    Report(String url, int sourceType, String videoFormat, String audioFormat,
            float videoFlr, float audioFlr, int renderSupport, long firstRenderTime,
            long totalDuration, final String extensions, String errorRender, int errorCode,
            ExoPlaybackException playbackException) {
        super();
        this.renderSupport = renderSupport;
        this.firstRenderTime = firstRenderTime;
        this.totalDuration = totalDuration;
        this.resultCode = -1;
        this.url = url;
        this.sourceType = sourceType;
        this.errorRender = errorRender;
        this.errorCode = errorCode;
        this.videoFormat = videoFormat;
        this.audioFormat = audioFormat;
        this.videoFlr = videoFlr;
        this.audioFlr = audioFlr;
        this.playbackException = playbackException;
        this.extensions = extensions;
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append("Result: ").append(describeResult(resultCode)).append("\n");
        builder.append("Url: ").append(url).append("\n");
        builder.append("first render time:").append(firstRenderTime).append("\n");
        builder.append("total duration:").append(totalDuration).append("\n");
        builder.append("video format:").append(videoFormat).append("\n");
        builder.append("audio format:").append(audioFormat).append("\n");
        builder.append("render support:").append(describeRenderSupport(renderSupport)).append(
                "\n");
        builder.append("media source:").append(describeSourceType(sourceType)).append("\n");
        // The stored values are multiplied by 100 before formatting, so 0.125f is shown as
        // "12.50%".
        builder.append("video flr:").append(sNumberFormat.format(videoFlr * 100)).append("%\n");
        builder.append("audio flr:").append(sNumberFormat.format(audioFlr * 100)).append("%\n");
        builder.append("error render:").append(errorRender).append("\n");
        builder.append("extensions:").append(extensions).append("\n");
        // The error section appears only when an exception was kept, which happens only through
        // the failure constructor.
        if (playbackException != null) {
            if (playbackException.type == ExoPlaybackException.TYPE_SOURCE) {
                builder.append("Error Type MediaSource: ").append(describeSourceType(sourceType))
                        .append("\n");
            } else if (playbackException.type == ExoPlaybackException.TYPE_RENDERER) {
                builder.append("Error Type Renderer: ").append(errorRender).append("\n");
            } else {
                builder.append("Error Type: Unknow.").append("\n");
            }
            builder.append("errorCode:").append(errorCode).append("\n");
        }
        return builder.toString();
    }

    public String describeRenderSupport(int renderSupport) {
        // Only the last two digits count: 35 or 135 both give video 3 and audio 5, which reads as
        // "video HW supported | audio SW supported".
        final int vSupport = renderSupport / 10 % 10;
        final int aSupport = renderSupport % 10;
        return describeRenderer(vSupport, "video") + " | " + describeRenderer(aSupport, "audio");
    }

    /**
     * Support values 0 to 5 have a text; anything else, including a negative digit from a negative
     * input, gives "Unknown".
     */
    private String describeRenderer(int support, String render) {
        switch (support) {
            case 3:
                return render + " HW supported";
            case 4:
                return render + " HW->SW supported";
            case 5:
                return render + " SW supported";
            case 0:
                return render + " not started";
            case 1:
                return "Not " + render;
            case 2:
                return render + " not supported";
            default:
                return "Unknown";
        }
    }

    public static final Report create(RendererProvider provider, int vType, int aType,
            String videoFormat, String audioFormat,
            float videoFlr, float audioFlr, long renderTime, long totalDuration, boolean success,
            ExoPlaybackException playbackException) {
        int sourceType;
        String url;
        // With no media source the URL is the fixed text "Unknow url" and sourceType is 0, which
        // describeSourceType shows as "Unknown".
        MediaSource mediaSource = provider.getMediaSource();
        if (mediaSource == null) {
            url = "Unknow url";
            sourceType = 0;
        } else {
            // The class is taken before unwrapping. A merging source whose primary is not a
            // SingleUriMediaSource therefore keeps the merging class and ends up as type 5.
            Class<?> cls = mediaSource.getClass();
            if (mediaSource instanceof MultiUriMergingMediaSource) {
                // Only the primary source of a merged set is described; the other sources are
                // ignored.
                mediaSource = ((MultiUriMergingMediaSource) mediaSource).getPrimarySource();
            }
            // A SingleUriMediaSource supplies both the URL and the class of the source it
            // represents. Any other source gets a null URL.
            if (mediaSource instanceof SingleUriMediaSource) {
                final SingleUriMediaSource uriMediaSource = (SingleUriMediaSource) mediaSource;
                url = uriMediaSource.getUri().toString();
                cls = uriMediaSource.getMediaSourceClass();
            } else {
                url = null;
            }
            // Exact class comparison: a subclass of one of these sources is reported as type 5.
            if (cls == DashMediaSource.class) {
                sourceType = 1;
            } else if (cls == HlsMediaSource.class) {
                sourceType = 3;
            } else if (cls == SsMediaSource.class) {
                sourceType = 2;
            } else if (cls == ExtractorMediaSource.class) {
                sourceType = 4;
            } else {
                sourceType = 5;
            }
        }
        String errorRender = "None";
        int errorCode = 0;
        if (playbackException != null) {
            switch (playbackException.type) {
                case ExoPlaybackException.TYPE_SOURCE: {
                    // Source errors pass renderer type 5, so the type-dependent MediaCodec cases
                    // in mapErrorCode yield no code and the search moves on to the next cause. If
                    // nothing matches, the code becomes 800000.
                    errorCode = resolveErrorCode(sourceType, 5,
                            playbackException.getCause());
                    if (errorCode == 999999) {
                        errorCode = 800000;
                        errorRender = "None";
                    }
                    break;
                }
                case ExoPlaybackException.TYPE_RENDERER: {
                    // The renderer index on the exception selects both the name and the type. When
                    // no cause maps, the type's base code is used, for example type 1 gives
                    // 200000.
                    errorRender = provider.getRendererName(playbackException.rendererIndex,
                            sRendererNameProvider);
                    final int rendererType = provider.getRendererType(playbackException.rendererIndex);
                    errorCode = resolveErrorCode(sourceType, rendererType,
                            playbackException.getCause());
                    if (errorCode == 999999) {
                        errorCode = rendererBaseCode(rendererType);
                    }
                    break;
                }
                default:
                    // Any other exception type gets the generic 999999 with no renderer named.
                    errorCode = 999999;
                    errorRender = "None";
                    break;
            }
        }
        // For example, vType 3 and aType 5 give 35.
        final int renderSupport = vType * 10 + aType;
        // A code of 0 selects the success/cancel constructor and drops the exception. This holds
        // both when there was no exception and when a cause resolved to 0. resultCode then follows
        // the success flag.
        if (errorCode == 0) {
            return new Report(url, sourceType, videoFormat, audioFormat, videoFlr, audioFlr,
                    renderSupport, renderTime, totalDuration,ExtensionInfo.getExtensionsInfo(), success);
        }
        return new Report(url, sourceType, videoFormat, audioFormat, videoFlr, audioFlr,
                renderSupport, renderTime, totalDuration,ExtensionInfo.getExtensionsInfo(), errorRender, errorCode,
                playbackException);
    }

    /**
     * Searches down the cause chain until mapErrorCode returns something other than 999999. A null
     * cause, or reaching the end of the chain, yields 999999. For example, a wrapper whose cause
     * is an HTTP read failure resolves to 9000.
     */
    private static int resolveErrorCode(int sourceType, int rendererType, Throwable cause) {
        if (cause == null) {
            return 999999;
        }
        int code = mapErrorCode(sourceType, rendererType, cause);
        if (code == 999999) {
            if (cause.getCause() != null) {
                code = resolveErrorCode(sourceType, rendererType, cause.getCause());
            }
        }
        return code;
    }

    /**
     * The else-if order decides precedence: the first matching branch wins. ErrorReasonSource is
     * checked before everything else, the HTTP subclasses before the general HTTP case, and the
     * specific data sources before the DataSourceException catch-all. Any unmatched type returns
     * 999999.
     */
    private static int mapErrorCode(int sourceType, int rendererType, Throwable cause) {
        int code = 999999;
        if (cause instanceof ErrorReasonSource) {
            code = ((ErrorReasonSource) cause).getErrorReason();
        }
        // Cache
        else if (cause instanceof Cache.CacheException) {
            code = 3000;
        }
        // Asset
        else if (cause instanceof AssetDataSource.AssetDataSourceException) {
            code = 4000;
        }
        // File
        else if (cause instanceof FileDataSource.FileDataSourceException) {
            code = 6000;
        }
        // Http
        else if (cause instanceof HttpDataSource.HttpDataSourceException) {
            // The content-type and response-code exceptions are subclasses of
            // HttpDataSourceException, so they are tested before the generic type switch.
            if (cause instanceof HttpDataSource.InvalidContentTypeException) {
                code = 8997;
            } else if (cause instanceof HttpDataSource.InvalidResponseCodeException) {
                int responseCode = ((HttpDataSource.InvalidResponseCodeException) cause).responseCode;
                // A response code from 0 to 900 is added to 8000, so 404 gives 8404. Values
                // outside that range give 8996.
                if (responseCode < 0 || responseCode > 900) {
                    code = 8996;
                } else {
                    code = 8000 + responseCode;
                }
            } else {
                switch (((HttpDataSource.HttpDataSourceException) cause).type) {
                    // The default label shares the open branch, so an unexpected type value also
                    // gives 19000.
                    default:
                    case HttpDataSource.HttpDataSourceException.TYPE_OPEN: {
                        code = 19000;
                        break;
                    }
                    case HttpDataSource.HttpDataSourceException.TYPE_READ: {
                        code = 9000;
                        break;
                    }
                    case HttpDataSource.HttpDataSourceException.TYPE_CLOSE: {
                        code = 10000;
                        break;
                    }
                }
                // The nested cause refines the base code: a read failure caused by
                // UnknownHostException gives 9999, and an open failure caused by a timeout gives
                // 19998.
                if (cause.getCause() instanceof UnknownHostException) {
                    code += 999;
                } else if (cause.getCause() instanceof SocketTimeoutException) {
                    code += 998;
                }
            }
        }
        // Udp
        else if (cause instanceof UdpDataSource.UdpDataSourceException) {
            code = 11000;
        }
        // RAW
        else if (cause instanceof RawResourceDataSource.RawResourceDataSourceException) {
            code = 15000;
        }
        // URI
        else if (cause instanceof ContentDataSource.ContentDataSourceException) {
            code = 16000;
        }
        // Data
        else if (cause instanceof DataSourceException) {
            code = 17000;
        }
        else if (cause instanceof BehindLiveWindowException) {
            code = 18000;
        }
        // Source
        else if (cause instanceof ParserException) {
            if (cause instanceof SsManifestParser.MissingFieldException) {
                code = 23000;
            } else if (cause instanceof UnrecognizedInputFormatException) {
                // Unrecognized formats are split by source type: 21000 for Extractor (4), 22000
                // for HLS (3), 20000 otherwise.
                if (sourceType == 4) {
                    code = 21000;
                } else if (sourceType == 3) {
                    code = 22000;
                } else {
                    code = 20000;
                }
            } else {
                code = 20000;
            }
        }
        // Source
        else if (cause instanceof HlsPlaylistTracker.PlaylistResetException) {
            code = 24000;
        } else if (cause instanceof HlsPlaylistTracker.PlaylistStuckException) {
            code = 25000;
        } else if (cause instanceof Loader.UnexpectedLoaderException) {
            // All source-side codes above stay below 100000, which keeps them apart from the
            // renderer ranges that follow.
            code = 26000;
        }

        // Audio Sink
        else if (cause instanceof AudioSink.WriteException) {
            code = 211000;
        } else if (cause instanceof AudioSink.ConfigurationException) {
            code = 214000;
        } else if (cause instanceof AudioSink.InitializationException) {
            code = 215000;
        } else if (cause instanceof AudioProcessor.UnhandledFormatException) {
            code = 216000;
        }

        // FFMpeg Audio Decoder
        else if (cause instanceof FfmpegAudioDecoderException) {
            // The base code is increased by whatever ExceptionUtils.findErrorDetails returns for
            // the exception message. Being tested first, this branch wins over the general
            // AudioDecoderException one for any exception that matches both.
            code = 213000 + ExceptionUtils.findErrorDetails(cause.getMessage());
        }
        // Audio Decoder
        else if (cause instanceof AudioDecoderException) {
            code = 212000 + ExceptionUtils.findErrorDetails(cause.getMessage());
        }
        // MediaCodec Renderer
        else if (cause instanceof MediaCodecRenderer.DecoderInitializationException) {
            // Only renderer types 1 and 2 get a code here. Other types keep 999999, so
            // resolveErrorCode continues with this exception's cause.
            if (rendererType == 1) {
                code = 201000;
            } else if (rendererType == 2) {
                code = 301000;
            }
        } else if (cause instanceof MediaCodecUtil.DecoderQueryException) {
            if (rendererType == 1) {
                code = 202000;
            } else if (rendererType == 2) {
                code = 302000;
            }
        }

        // FFMPEG Video Decoder
        else if (cause instanceof FfmpegVideoDecoderException) {
            // Same scheme as the audio decoders, with a base of 313000. It takes precedence over
            // VideoDecoderException because it is tested first.
            code = 313000 + ExceptionUtils.findErrorDetails(cause.getMessage());
        }
        // Video Decoder
        else if (cause instanceof VideoDecoderException) {
            code = 312000 + ExceptionUtils.findErrorDetails(cause.getMessage());
        }

        // SubTitle Renderer
        else if (cause instanceof SubtitleDecoderException) {
            code = 401000;
        }

        // Metadata Renderer
        else if (cause instanceof MetadataDecoderException) {
            code = 501000;
        }

        // DRM
        else if (cause instanceof DecryptionException) {
            code = 801000;
        } else if (cause instanceof KeysExpiredException) {
            code = 802000;
        }

        // Extensions
        else if (cause instanceof ExtensionDownloadException) {
            // The extension's own error code is added to 1010000, so an extension code of 3 gives
            // 1010003.
            code = 1010000 + ((ExtensionDownloadException) cause).errorCode;
        } else if (cause instanceof PluginInstallFailedException) {
            code = 1020000;
        }

        return code;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. The int flag tells whether a
     * serialized exception follows.
     */
    protected Report(Parcel parcel) {
        this.resultCode = parcel.readByte();
        this.url = parcel.readString();
        this.sourceType = parcel.readInt();
        this.firstRenderTime = parcel.readLong();
        this.totalDuration = parcel.readLong();
        this.renderSupport = parcel.readInt();
        this.errorRender = parcel.readString();
        this.errorCode = parcel.readInt();
        this.videoFormat = parcel.readString();
        this.audioFormat = parcel.readString();
        this.videoFlr = parcel.readFloat();
        this.audioFlr = parcel.readFloat();
        this.extensions = parcel.readString();
        final boolean nonNull = parcel.readInt() != 0;
        if (nonNull) {
            this.playbackException = PlaybackExceptions.readFromParcel(parcel);
        } else {
            this.playbackException = null;
        }

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Changing the order or count of writes here requires the same change in the Parcel
        // constructor, or every later field is read wrong.
        dest.writeByte((byte) resultCode);
        dest.writeString(url);
        dest.writeInt(sourceType);
        dest.writeLong(firstRenderTime);
        dest.writeLong(totalDuration);
        dest.writeInt(renderSupport);
        dest.writeString(errorRender);
        dest.writeInt(errorCode);
        dest.writeString(videoFormat);
        dest.writeString(audioFormat);
        dest.writeFloat(videoFlr);
        dest.writeFloat(audioFlr);
        dest.writeString(extensions);
        // The flag lets the reader know whether PlaybackExceptions data follows, so a null
        // exception round-trips as null.
        if (playbackException != null) {
            dest.writeInt(1);
            PlaybackExceptions.writeToParcel(dest, playbackException);
        } else {
            dest.writeInt(0);
        }
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no special objects such as file descriptors.
        return 0;
    }

    /**
     * Matches the resultCode values set by the constructors: 0, -1 and -2.
     */
    public String describeResult(int resultCode) {
        switch (resultCode) {
            case 0:
                return "success";
            case -1:
                return "failed";
            case -2:
                return "cancel";
            default:
                return "unknown";
        }
    }

    /**
     * Source type 0, used when no media source exists, falls to "Unknown".
     */
    public String describeSourceType(int sourceType) {
        switch (sourceType) {
            case 1:
                return "DASH";
            case 2:
                return "SS";
            case 3:
                return "HLS";
            case 4:
                return "Extractor";
            case 5:
                return "Other";
            default:
                return "Unknown";
        }
    }

    /**
     * Matches exact renderer classes only. Null gives "None", and any other class, including a
     * subclass of a listed one, gives "Unknown".
     */
    static class RendererNameProvider implements RendererNameSource {

        @Override
        public String nameOf(Class<? extends Renderer> clazz) {
            if (clazz == null) {
                return "None";
            }
            if (clazz == MediaCodecAudioRenderer.class) {
                return "MC_AUDIO";
            }
            if (clazz == MediaCodecVideoRenderer.class) {
                return "MC_VIDEO";
            }
            if (clazz == FfmpegVideoRenderer.class) {
                return "FF_VIDEO";
            }
            if (clazz == FfmpegAudioRenderer.class) {
                return "FF_AUDIO";
            }
            if (clazz == TextRenderer.class) {
                return "TEXT";
            }
            if (clazz == MetadataRenderer.class) {
                return "METADATA";
            }
            return "Unknown";
        }
    }
}
