/*
 * Builds, prints and parcels a record of how one playback ended. createReport classifies the media
 * source, walks the failure's cause chain down to a numeric error code, packs the video and audio
 * renderer support values into one two-digit int, and picks the success/cancel constructor or the
 * failed one depending on whether a nonzero code resulted. toString turns every field into
 * labelled lines, decoding the packed support digits, the source type and the result byte, then
 * appends a dump of each captured HTTP session. writeToParcel and the Parcel constructor must keep
 * exactly the same field order, with presence markers for the optional exception, session list and
 * the nested request, response and throwable. The nested session types carry request and response
 * details and their headers for that dump and for parceling.
 */
package com.heytap.heytapplayer;

import android.opengl.GLException;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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
import com.heytap.heytapplayer.core.ErrorCode;
import com.heytap.heytapplayer.core.ErrorReasonSource;
import com.heytap.heytapplayer.core.ExceptionUtils;
import com.heytap.heytapplayer.core.video.VideoDecoderException;
import com.heytap.heytapplayer.ext.ffmpeg.FfmpegAudioDecoderException;
import com.heytap.heytapplayer.ext.ffmpeg.FfmpegAudioRenderer;
import com.heytap.heytapplayer.ext.ffmpeg.FfmpegVideoDecoderException;
import com.heytap.heytapplayer.ext.ffmpeg.FfmpegVideoRenderer;
import com.heytap.heytapplayer.extension.ExtensionDownloadException;
import com.heytap.heytapplayer.renderer.RendererTag;
import com.heytap.heytapplayer.source.MultiUriMergingMediaSource;
import com.heytap.heytapplayer.source.SingleUriMediaSource;
import com.heytap.heytapplayer.utils.ByteUtils;
import com.heytap.heytapplayer.utils.ThrowableUtils;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Every instance field is final and is set once, by one of three constructors: the success/cancel
 * one, the failed one, or the Parcel one that restores whichever was written. The result byte
 * tells which form a report came from.
 */
public class Report implements Parcelable, ErrorCode {
    /**
     * Public and non-final; it gets its value of 20 in the static block below rather than here.
     */
    public static int RENDERER_EXT_BASE;

    public final String videoFormat;
    public final String audioFormat;
    /**
     * One shared lookup serves every report: createReport passes it to the player so a failing
     * renderer index is turned into one of the RENDERER_* tag strings.
     */
    private static final DefaultTagParser sTagParser = new DefaultTagParser();
    public static final Creator<Report> CREATOR;
    /**
     * Presence markers for optional parcel data. Readers compare only against FIELD_EXIST, so any
     * other byte is read as absent.
     */
    private static final byte FIELD_EXIST = 1;
    private static final byte FIELD_NOT_EXIST = 0;

    /**
     * Values of result. resultToString switches on these same numbers after the byte widens to
     * int.
     */
    public static final byte FAILED = -1;
    public static final byte SUCCESS = 0;
    public static final byte CANCEL = -2;
    public final byte result;
    public final String url;
    /**
     * One of the MEDIA_SOURCE_* values chosen in createReport. It also decides the code given to
     * an unrecognised input format error.
     */
    public final int mediaSource;
    public static final int MEDIA_SOURCE_UNKNOWN = 0;
    public static final int MEDIA_SOURCE_DASH = 1;
    public static final int MEDIA_SOURCE_SS = 2;
    public static final int MEDIA_SOURCE_HLS = 3;
    public static final int MEDIA_SOURCE_EXTRACTOR = 4;
    public static final int MEDIA_SOURCE_OTHER = 5;

    public static final long TIME_NOT_SET = -1L;
    public final long firstRenderTime;
    public final long lifeDuration;
    /**
     * Video support sits in the tens digit and audio support in the ones digit, e.g. video 3 and
     * audio 5 are stored as 35.
     */
    public final int rendererSupport;
    /**
     * Stored as fractions; toString multiplies by 100 to print a percentage.
     */
    public final float videoFLR;
    public final float audioFLR;
    public final String installedExtensions;
    /**
     * May be null. toString and the parcel code treat null as no sessions at all, which differs
     * from an empty list: an empty list parcels as present and prints both banners.
     */
    public final List<ReportSession> reportSessions;
    public final boolean hitLocalFileCache;
    public final long totalNetworkBytesRead;
    /**
     * US locale keeps the decimal separator a dot on any device locale, and with grouping off
     * 1234.5 prints as "1234.50" rather than "1,234.50".
     */
    private static final NumberFormat NUMBER_FORMAT = NumberFormat.getInstance(Locale.US);
    static {
        NUMBER_FORMAT.setMinimumFractionDigits(2);
        NUMBER_FORMAT.setMaximumFractionDigits(2);
        NUMBER_FORMAT.setGroupingUsed(false);
        RENDERER_EXT_BASE = 20;
    }

    /**
     * Used when no error code was found. renderer is fixed to "None", errorCode to 0 and exception
     * to null, so toString prints no error block for these reports.
     */
    Report(String url, int mediaSource, String videoFormat, String audioFormat, float videoFLR, float audioFLR,
           int rendererSupport, long firstRenderTime, long lifeDuration, String installedExtensions,
           boolean isSuccessfull, List<ReportSession> sessions, boolean hitLocalFileCache, long totalNetworkBytesRead) {
        this.rendererSupport = rendererSupport;
        this.firstRenderTime = firstRenderTime;
        this.lifeDuration = lifeDuration;
        // A false flag means CANCEL, never FAILED; only the other constructor sets FAILED.
        result = isSuccessfull ? SUCCESS : CANCEL;
        this.url = url;
        this.mediaSource = mediaSource;
        this.renderer = "None";
        this.errorCode = 0;
        this.videoFormat = videoFormat;
        this.audioFormat = audioFormat;
        this.videoFLR = videoFLR;
        this.audioFLR = audioFLR;
        this.exception = null;
        this.installedExtensions = installedExtensions;
        this.reportSessions = sessions;
        this.hitLocalFileCache = hitLocalFileCache;
        this.totalNetworkBytesRead= totalNetworkBytesRead;
    }

    /**
     * Sets result to FAILED whatever errorCode holds. createReport reaches this form only when the
     * mapped code is nonzero.
     */
    Report(String url, int mediaSource, String videoFormat, String audioFormat, float videoFLR, float audioFLR,
           int rendererSupport, long firstRenderTime, long lifeDuration, String installedExtensions,
           String renderer, int errorCode, ExoPlaybackException exception, List<ReportSession> sessions,
           boolean hitLocalFileCache, long totalNetworkBytesRead) {
        this.rendererSupport = rendererSupport;
        this.firstRenderTime = firstRenderTime;
        this.lifeDuration = lifeDuration;
        result = FAILED;
        this.url = url;
        this.mediaSource = mediaSource;
        this.renderer = renderer;
        this.errorCode = errorCode;
        this.videoFormat = videoFormat;
        this.audioFormat = audioFormat;
        this.videoFLR = videoFLR;
        this.audioFLR = audioFLR;
        this.exception = exception;
        this.installedExtensions = installedExtensions;
        this.reportSessions = sessions;
        this.hitLocalFileCache = hitLocalFileCache;
        this.totalNetworkBytesRead= totalNetworkBytesRead;
    }

    @Override
    public String toString() {
        // One labelled line per field. The error block below appears only when an exception was
        // stored, which only the failed constructor or a parcel carrying one does.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Result: ").append(resultToString(result)).append("\n");
        stringBuilder.append("Url: ").append(url).append("\n");
        stringBuilder.append("first render time:").append(firstRenderTime).append("\n");
        stringBuilder.append("total duration:").append(lifeDuration).append("\n");
        stringBuilder.append("video format:").append(videoFormat).append("\n");
        stringBuilder.append("audio format:").append(audioFormat).append("\n");
        stringBuilder.append("render support:").append(renderSupportToString(rendererSupport)).append("\n");
        stringBuilder.append("media source:").append(mediaSourceTypeToString(this.mediaSource)).append("\n");
        // Worked value: a videoFLR of 0.0125f gives 1.25 after scaling and prints as "1.25%". Any
        // float noise past two decimals is rounded away by NUMBER_FORMAT.
        stringBuilder.append("video flr:").append(NUMBER_FORMAT.format(this.videoFLR * 100)).append("%").append("\n");
        stringBuilder.append("audio flr:").append(NUMBER_FORMAT.format(this.audioFLR * 100)).append("%").append("\n");
        stringBuilder.append("error render:").append(renderer).append("\n");
        stringBuilder.append("extensions:").append(installedExtensions).append("\n");
        if (exception != null) {
            // The heading names what failed: source errors reuse the media source label, renderer
            // errors reuse the stored renderer tag, and any other exception type gets a generic
            // line.
            if (exception.type == ExoPlaybackException.TYPE_SOURCE) {
                stringBuilder.append("Error Type MediaSource: ").append(mediaSourceTypeToString(this.mediaSource)).append("\n");
            } else if (exception.type == ExoPlaybackException.TYPE_RENDERER) {
                stringBuilder.append("Error Type Renderer: ").append(renderer).append("\n");
            } else {
                stringBuilder.append("Error Type: Unknow.").append("\n");
            }
            stringBuilder.append("errorCode:").append(errorCode).append("\n");
        }
        // Sessions print in list order. The dashed separator goes only between entries, so n
        // sessions give n−1 separators. The banners add no newline of their own; each session's
        // text begins with "\n".
        if (reportSessions != null) {
            stringBuilder.append(">>>>>>>>>>>>>>>>>>>>Begin dump http request and response>>>>>>>>>>>>>>>>>>>");
            for (int i = 0; i < reportSessions.size(); i++) {
                stringBuilder.append("\n" + reportSessions.get(i).toString());
                if (i < reportSessions.size() - 1) {
                    stringBuilder.append("----------------------------------------------------------------------------");
                }
            }
            stringBuilder.append("<<<<<<<<<<<<<<<<<<<<Finish dump http request and response<<<<<<<<<<<<<<<<<<");
        }
        stringBuilder.append("hit local file cache:").append(hitLocalFileCache).append("\n");
        stringBuilder.append("total net bytes read:").append(totalNetworkBytesRead).append("\n");
        return stringBuilder.toString();
    }

    /**
     * Takes an int so the byte result can be passed directly. For example, -2 gives "cancel", and
     * any value other than 0, -1 or -2 gives "unknown".
     */
    public String resultToString(int mResult) {
        String statusStr;
        switch (mResult) {
            case 0:
                statusStr = "success";
                break;
            case -1:
                statusStr = "failed";
                break;
            case -2:
                statusStr = "cancel";
                break;
            default:
                statusStr = "unknown";
                break;
        }
        return statusStr;
    }

    /**
     * Unpacks the two digits made in createReport. For 35: 35/10%10 = 3 (video) and 35%10 = 5
     * (audio), giving "video HW supported | audio SW supported". Each part must stay within 0–9,
     * or it carries into the other digit.
     */
    public String renderSupportToString(int renderSupport) {
        int videoSupport = renderSupport / 10 % 10;
        int audioSupport = renderSupport % 10;
        return getSingleRenderSupport(videoSupport, "video") + " | " + getSingleRenderSupport(audioSupport, "audio");
    }

    /**
     * Digits 0 to 5 line up with RENDERER_NOT_START through RENDERER_SOFTWARE_SUPPORT. Any other
     * digit returns the bare "Unknown" with no label.
     */
    private String getSingleRenderSupport(int singleVideoSupport, String label) {
        String result = "Unknown";
        switch (singleVideoSupport) {
            case 0:
                result = label + " not started";
                break;
            case 1:
                result = "Not " + label;
                break;
            case 2:
                result = label + " not supported";
                break;
            case 3:
                result = label + " HW supported";
                break;
            case 4:
                result = label + " HW->SW supported";
                break;
            case 5:
                result = label + " SW supported";
                break;
        }

        return result;
    }

    /**
     * Looks only at the direct cause, not deeper in the chain. It returns the request URI of an
     * HttpDataSourceException there, and null for a null exception or any other cause.
     */
    private static String getUrlFromExoPlaybackException(ExoPlaybackException ee) {
        if (ee != null) {
            if (ee.getCause() instanceof HttpDataSource.HttpDataSourceException) {
                return ((HttpDataSource.HttpDataSourceException) ee.getCause()).dataSpec.uri.toString();
            }
        }
        return null;
    }

    /**
     * Works in three steps: classify the source and take its URL, map the exception to a renderer
     * tag and error code, then pack renderer support and query installed extensions. The code
     * decides the form: 0 builds a success/cancel report, and anything else builds a failed one
     * carrying the exception.
     */
    public static final Report createReport(HeytapPlayerImpl player, MediaSource mediaSource,
                                            int videoRendererSupport, int audioRendererSupport,
                                            String videoFormat, String audioFormat,
                                            float videoFLR, float audioFLR,
                                            long firstRenderTime, long lifeDuration, boolean isSuccessful,
                                            ExoPlaybackException exception,
                                            List<ReportSession> reportSessions,
                                            boolean hitLocalFileCache, long totalNetworkBytesRead) {
        // These defaults hold when there is no source or no exception: unknown type, renderer
        // "None" and code 0.
        String url = null;
        int mediaSourceType = MEDIA_SOURCE_UNKNOWN;
        String rendererTag = RENDERER_NONE;
        int errorCode = 0;

        // check the media source type, now we only support single uri type.
        if (mediaSource != null) {
            mediaSourceType = MEDIA_SOURCE_UNKNOWN;
            // clazz starts as the source's own class and is replaced only for a
            // SingleUriMediaSource by its implementation class. Any other source keeps a null url
            // and is classified by its own class, which gives OTHER unless that class is one of
            // the four listed.
            Class clazz = mediaSource.getClass();
            // A merging source is unwrapped first, so the report's URL and type describe its main
            // source.
            if (mediaSource instanceof MultiUriMergingMediaSource) {
                mediaSource = ((MultiUriMergingMediaSource) mediaSource).getMainMediaSource();
            }
            if (mediaSource instanceof SingleUriMediaSource) {
                url = ((SingleUriMediaSource) mediaSource).getUri().toString();
                clazz = ((SingleUriMediaSource) mediaSource).getImplClass();
            }
            if (clazz == DashMediaSource.class) {
                mediaSourceType = Report.MEDIA_SOURCE_DASH;
            } else if (clazz == HlsMediaSource.class) {
                mediaSourceType = Report.MEDIA_SOURCE_HLS;
            } else if (clazz == SsMediaSource.class) {
                mediaSourceType = Report.MEDIA_SOURCE_SS;
            } else if (clazz == ExtractorMediaSource.class) {
                mediaSourceType = MEDIA_SOURCE_EXTRACTOR;
            } else {
                mediaSourceType = MEDIA_SOURCE_OTHER;
            }
        } else {
            // A null source gets this placeholder URL while its type stays UNKNOWN. A non-null
            // source that is not a single-URI source instead keeps url null.
            url = "Unknow url";
        }

        // check the exception, analyse the error code and renderer tag.
        if (exception != null) {
            switch (exception.type) {
                case ExoPlaybackException.TYPE_RENDERER:
                    // The player resolves the index carried by the exception, using sTagParser for
                    // the tag. The renderer type feeds both the cause mapping, where types 1 and 2
                    // pick between the 2xxxxx and 3xxxxx decoder codes, and the fallback below.
                    rendererTag = player.getRendererName(exception.rendererIndex, sTagParser);
                    int rendererType = player.getRendererType(exception.rendererIndex);
                    errorCode = getErrorCode(mediaSourceType, rendererType, exception.getCause());
                    // No cause in the chain was recognised, so the code falls back to the renderer
                    // type alone. For example, type 1 gives 200000, and a type not listed in
                    // toErrorReason gives 700000.
                    if (errorCode == 999999) {
                        errorCode = toErrorReason(rendererType);
                    }
                    break;
                case ExoPlaybackException.TYPE_SOURCE:
                    // Source failures pass 6 as the renderer type, so the decoder branches that
                    // need type 1 or 2 never match here. An unrecognised chain becomes 800000 with
                    // renderer "None".
                    errorCode = getErrorCode(mediaSourceType, 6, exception.getCause());
                    if (errorCode == 999999) {
                        rendererTag = RENDERER_NONE;
                        errorCode = 800000;
                    }
                    break;
                default:
                    // Other exception types get 999999 without their cause being examined, so they
                    // always yield a failed report with that code.
                    errorCode = 999999;
                    break;
            }
        } else {
            rendererTag = RENDERER_NONE;
        }

        // Example: video 3 and audio 5 give 3 * 10 + 5 = 35, which renderSupportToString splits
        // back apart.
        int rendererSupport = videoRendererSupport * 10 + audioRendererSupport;

        String installedExtensions = "";
        // Stays the empty string unless the extension flag is on. When it is on, a static
        // no-argument method is invoked by class and method name (null target, empty parameter
        // types), and its result is cast to String.
        if (Globals.ENABLE_EXTENSION) {
            installedExtensions = (String) ReflectUtils.invokeNoException(ExtensionClassNames.extensionManagerClassName,
                    null, ExtensionClassNames.installMediaPluginMethodName, (new Class<?>[] {}));
        }

        // A zero code, which is always the case without an exception and also when an
        // ErrorReasonSource cause reports 0, drops rendererTag and the exception and builds the
        // success/cancel form.
        return errorCode == 0 ?
                new Report(url, mediaSourceType, videoFormat, audioFormat, videoFLR, audioFLR, rendererSupport, firstRenderTime,
                        lifeDuration, installedExtensions, isSuccessful, reportSessions, hitLocalFileCache, totalNetworkBytesRead) :
                new Report(url, mediaSourceType, videoFormat, audioFormat, videoFLR, audioFLR, rendererSupport, firstRenderTime,
                        lifeDuration, installedExtensions, rendererTag, errorCode, exception, reportSessions, hitLocalFileCache, totalNetworkBytesRead);
    }

    /**
     * Walks the cause chain from the outermost throwable inward, and the first throwable that maps
     * to something other than 999999 decides the code. For example, an exception wrapping an
     * HttpDataSourceException gets the HTTP code. A null cause, or reaching the end of the chain,
     * returns the 999999 sentinel.
     */
    private static int getErrorCode(int source, int rendererType, Throwable cause) {
        if (cause == null) {
            return 999999;
        }
        int errorCode = parseErrorCodeInternal(source, rendererType, cause);
        if (errorCode == 999999 && cause.getCause() != null) {
            errorCode = getErrorCode(source, rendererType, cause.getCause());
        }

        return errorCode;
    }

    /**
     * Maps a single throwable to an error code. Returns 999999 when the throwable is not recognised.
     * @param source the media source type, one of the MEDIA_SOURCE_* values
     */
    private static int parseErrorCodeInternal(int source, int rendererType, Throwable cause) {
        // The first matching branch wins, so order matters. Any throwable implementing
        // ErrorReasonSource supplies its own code before the type tests run. The specific data
        // source exceptions come before the generic DataSourceException (17000), so they keep
        // their own codes when a throwable matches more than one test.
        if (cause instanceof ErrorReasonSource) {
            return ((ErrorReasonSource) cause).getErrorReason();
        } else if (cause instanceof Cache.CacheException) {
            return 3000;
        } else if (cause instanceof AssetDataSource.AssetDataSourceException) {
            return 4000;
        } else if (cause instanceof FileDataSource.FileDataSourceException) {
            return 6000;
        } else if (cause instanceof HttpDataSource.HttpDataSourceException) {
            // HTTP mapping: a bad content type gives 8997. A response code from 0 to 900 is added
            // to 8000 (404 gives 8404), and a code outside that range gives 8996.
            if (cause instanceof HttpDataSource.InvalidContentTypeException) {
                return 8997;
            } else if (cause instanceof HttpDataSource.InvalidResponseCodeException) {
                int responseCode = ((HttpDataSource.InvalidResponseCodeException) cause).responseCode;
                if (responseCode >= 0 && responseCode <= 900) {
                    return 8000 + responseCode;
                } else {
                    return 8996;
                }
            } else {
                // Other HTTP failures start from a base picked by type: open 19000, read 9000,
                // close 10000. An unlisted type keeps 19000.
                int errCode = 19000;
                int type = ((HttpDataSource.HttpDataSourceException) cause).type;
                switch (type) {
                    case HttpDataSource.HttpDataSourceException.TYPE_OPEN:
                        errCode = 19000;
                        break;
                    case HttpDataSource.HttpDataSourceException.TYPE_READ:
                        errCode = 9000;
                        break;
                    case HttpDataSource.HttpDataSourceException.TYPE_CLOSE:
                        errCode = 10000;
                        break;
                }
                // the underlying network failure refines the code
                if (cause.getCause() instanceof UnknownHostException) {
                    errCode += 999;
                } else if (cause.getCause() instanceof SocketTimeoutException) {
                    errCode += 998;
                }
                return errCode;
            }
        } else if (cause instanceof UdpDataSource.UdpDataSourceException) {
            return 11000;
        } else if (cause instanceof RawResourceDataSource.RawResourceDataSourceException) {
            return 15000;
        } else if (cause instanceof ContentDataSource.ContentDataSourceException) {
            return 16000;
        } else if (cause instanceof DataSourceException) {
            return 17000;
        } else if (cause instanceof BehindLiveWindowException) {
            return 18000;
        } else if (cause instanceof ParserException) {
            // A missing manifest field gives 23000. An unrecognised input format gives 21000 for
            // an extractor source and 22000 for HLS, and for any other source falls through to the
            // general parser code 20000.
            if (cause instanceof SsManifestParser.MissingFieldException) {
                return 23000;
            } else if (cause instanceof UnrecognizedInputFormatException) {
                if (source == Report.MEDIA_SOURCE_EXTRACTOR) {
                    return 21000;
                } else if (source == Report.MEDIA_SOURCE_HLS) {
                    return 22000;
                }
            }
            return 20000;
        } else if (cause instanceof HlsPlaylistTracker.PlaylistResetException) {
            return 24000;
        } else if (cause instanceof HlsPlaylistTracker.PlaylistStuckException) {
            return 25000;
        } else if (cause instanceof Loader.UnexpectedLoaderException) {
            return 26000;
        } else if (cause instanceof AudioSink.WriteException) {
            // Audio sink and processor failures have fixed codes that do not depend on the
            // renderer type.
            return 211000;
        } else if (cause instanceof AudioSink.ConfigurationException) {
            return 214000;
        } else if (cause instanceof AudioSink.InitializationException) {
            return 215000;
        } else if (cause instanceof AudioProcessor.UnhandledFormatException) {
            return 216000;
        } else if (cause instanceof FfmpegAudioDecoderException) {
            // The FFmpeg audio case is tested before the general audio decoder case, so it keeps
            // its 213000 base when both could match. The value that
            // ExceptionUtils.findErrorDetails derives from the message is added to the base.
            return 213000 + ExceptionUtils.findErrorDetails(cause.getMessage());
        } else if (cause instanceof AudioDecoderException) {
            return 212000 + ExceptionUtils.findErrorDetails(cause.getMessage());
        } else if (cause instanceof MediaCodecRenderer.DecoderInitializationException) {
            // Decoder setup and query failures are split by renderer type: 1 gives 2xxxxx and 2
            // gives 3xxxxx. Any other type, including the 6 used for source errors, leaves the
            // if-chain without returning.
            if (rendererType == 1) {
                return 201000;
            } else if (rendererType == 2) {
                return 301000;
            }
        } else if (cause instanceof MediaCodecUtil.DecoderQueryException) {
            if (rendererType == 1) {
                return 202000;
            } else if (rendererType == 2) {
                return 302000;
            }
        }  else if (cause instanceof FfmpegVideoDecoderException) {
            // Same pattern as audio: the FFmpeg video case comes before the general video decoder
            // case, and the value derived from the message is added to the base.
            return 313000 + ExceptionUtils.findErrorDetails(cause.getMessage());
        } else if (cause instanceof VideoDecoderException) {
            return 312000 + ExceptionUtils.findErrorDetails(cause.getMessage());
        } else if (cause instanceof GLException) {
            return 314000;
        } else if (cause instanceof SubtitleDecoderException) {
            return 401000;
        } else if (cause instanceof DecryptionException) {
            return 801000;
        } else if (cause instanceof KeysExpiredException) {
            return 802000;
        } else if (cause instanceof ExtensionDownloadException) {
            // The exception's own errorCode is added to the base, e.g. an errorCode of 3 gives
            // 1010003.
            return 1010000 + ((ExtensionDownloadException) cause).errorCode;
        } else if (ReflectUtils.checkIsType(ExtensionClassNames.pluginInstallFailedExceptionClassName, cause)) {
            return 1020000;
        } else {
            return 999999;
        }
        // Reached only from the two MediaCodec branches when the renderer type is neither 1 nor 2.
        // The sentinel then lets getErrorCode keep walking the cause chain.
        return 999999;
    }

    /**
     * Fallback code by renderer type: 0 to 4 map to 100000 through 500000 and 6 maps to 600000.
     * Type 5 and any unlisted type keep 700000.
     */
    private static final int toErrorReason(int renderer) {
        int ret = 700000;
        switch (renderer) {
            case 0:
                ret = 100000;
                break;
            case 1:
                ret = 200000;
                break;
            case 2:
                ret = 300000;
                break;
            case 3:
                ret = 400000;
                break;
            case 4:
                ret = 500000;
                break;
            case 6:
                ret = 600000;
                break;
            default:
                break;
        }

        return ret;
    }

    /**
     * These are the single-digit support values packed into rendererSupport and decoded by
     * getSingleRenderSupport.
     */
    public static final int RENDERER_NOT_START = 0;
    public static final int RENDERER_NO_TRACK = 1;
    public static final int RENDERER_NOT_SUPPORT = 2;
    public static final int RENDERER_HARDWARE_SUPPORT = 3;
    public static final int RENDERER_HARDWARE_TO_SOFTWARE_SUPPORT = 4;
    public static final int RENDERER_SOFTWARE_SUPPORT = 5;
    /**
     * "None" for success/cancel reports. For renderer failures it holds the tag returned by the
     * player, and for source failures with an unrecognised cause it is reset to "None".
     */
    public final String renderer;
    public static final String RENDERER_TEXT = "TEXT";
    public static final String RENDERER_MC_AUDIO = "MC_AUDIO";
    public static final String RENDERER_MC_VIDEO = "MC_VIDEO";
    public static final String RENDERER_FF_AUDIO = "FF_AUDIO";
    public static final String RENDERER_FF_VIDEO = "FF_VIDEO";
    public static final String RENDERER_METADATA = "METADATA";
    public static final String RENDERER_NOTLOAD = "NOT_LOAD";
    public static final String RENDERER_NONE = "None";
    public static final String RENDERER_UNKNOWN = "Unknown";
    /**
     * 0 for success/cancel reports. For failed reports it holds the mapped code, or the 999999 and
     * 800000 fallbacks set in createReport.
     */
    public final int errorCode;
    public final ExoPlaybackException exception;

    /**
     * MEDIA_SOURCE_UNKNOWN and any unlisted value both print as "Unknown".
     */
    public String mediaSourceTypeToString(int mediaType) {
        switch (mediaType) {
            case Report.MEDIA_SOURCE_HLS: {
                return "HLS";
            }
            case Report.MEDIA_SOURCE_SS: {
                return "SS";
            }
            case Report.MEDIA_SOURCE_DASH: {
                return "DASH";
            }
            case Report.MEDIA_SOURCE_EXTRACTOR: {
                return "Extractor";
            }
            case Report.MEDIA_SOURCE_OTHER: {
                return "Other";
            }
        }

        return "Unknown";
    }

    /**
     * Compares classes by identity, so a subclass of a listed renderer maps to "Unknown". A null
     * class maps to "None".
     */
    static class DefaultTagParser implements RendererTag.RendererTagLookup {
        @Override
        public String getTag(@Nullable Class<? extends Renderer> rendererClass) {
            String type = "Unknown";
            if (rendererClass == null) {
                type = Report.RENDERER_NONE;
            } else if (rendererClass == MediaCodecAudioRenderer.class) {
                type = Report.RENDERER_MC_AUDIO;
            } else if (rendererClass == MediaCodecVideoRenderer.class) {
                type = Report.RENDERER_MC_VIDEO;
            } else if (rendererClass == FfmpegVideoRenderer.class) {
                type = Report.RENDERER_FF_VIDEO;
            } else if (rendererClass == FfmpegAudioRenderer.class) {
                type = Report.RENDERER_FF_AUDIO;
            } else if (rendererClass == TextRenderer.class) {
                type = Report.RENDERER_TEXT;
            } else if (rendererClass == MetadataRenderer.class) {
                type = Report.RENDERER_METADATA;
            }
            return type;
        }
    }

    /**
     * Reads in exactly the order writeToParcel writes. Adding, removing or reordering a field on
     * one side without the other shifts every later read.
     */
    protected Report(Parcel in) {
        result = in.readByte();
        url = in.readString();
        mediaSource = in.readInt();
        firstRenderTime = in.readLong();
        lifeDuration = in.readLong();
        rendererSupport = in.readInt();
        renderer = in.readString();
        errorCode = in.readInt();
        videoFormat = in.readString();
        audioFormat = in.readString();
        videoFLR = in.readFloat();
        audioFLR = in.readFloat();
        installedExtensions = in.readString();
        boolean exceptionExsit = false;
        // Presence of the exception is stored as an int 1/0, unlike the byte markers used for the
        // list and the cache flag. Any nonzero int counts as present.
        exceptionExsit = in.readInt() == 0 ? false : true;
        if (exceptionExsit) {
            exception = ParcelSerializer.readPlaybackException(in);
        } else {
            exception = null;
        }
        boolean listExist = false;
        // An absent list is restored as null, not as an empty list, which keeps the toString
        // distinction between the two.
        listExist = in.readByte() == FIELD_EXIST ? true : false;
        if (listExist) {
            reportSessions = new ArrayList<ReportSession>();
            in.readList(reportSessions, ReportSession.class.getClassLoader());
        } else {
            reportSessions = null;
        }
        // The boolean travels as a marker byte: FIELD_EXIST means true and anything else means
        // false.
        hitLocalFileCache = in.readByte() == FIELD_EXIST ? true : false;
        totalNetworkBytesRead = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the contract the Parcel constructor reads back. Keep the two in
        // step.
        dest.writeByte(result);
        dest.writeString(url);
        dest.writeInt(mediaSource);
        dest.writeLong(firstRenderTime);
        dest.writeLong(lifeDuration);
        dest.writeInt(rendererSupport);
        dest.writeString(renderer);
        dest.writeInt(errorCode);
        dest.writeString(videoFormat);
        dest.writeString(audioFormat);
        dest.writeFloat(videoFLR);
        dest.writeFloat(audioFLR);
        dest.writeString(installedExtensions);
        // The int flag comes first so the reader knows whether ParcelSerializer data follows.
        dest.writeInt(exception != null ? 1 : 0);
        if(exception != null) {
            ParcelSerializer.writePlaybackException(dest, exception);
        }
        if (reportSessions != null) {
            dest.writeByte(FIELD_EXIST);
            // Each element is written by writeList, and the reader rebuilds the elements with
            // ReportSession's class loader.
            dest.writeList(reportSessions);
        } else {
            dest.writeByte(FIELD_NOT_EXIST);
        }
        dest.writeByte(this.hitLocalFileCache ? FIELD_EXIST : FIELD_NOT_EXIST);
        dest.writeLong(this.totalNetworkBytesRead);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    static {
        // Assigned in a static block after the field declarations. Parcel readers use it to
        // rebuild reports.
        CREATOR = new Creator<Report>() {
            @Override
            public Report createFromParcel(Parcel in) {
                return new Report(in);
            }

            @Override
            public Report[] newArray(int size) {
                return new Report[size];
            }
        };
    }

    /**
     * Internal class to represent the HTTP request and Response information in session
     */
    public static class ReportSession implements Parcelable{

        /**
         * request and response may each be null. Both the parcel code and toString check for that.
         */
        private SessionRequest request;
        private SessionResponse response;
        /**
         * transient only affects Java serialization. writeToParcel still writes the throwable
         * through ThrowableUtils.
         */
        private transient Throwable exception;
        private long exceptionTimestamp;

        public ReportSession(SessionRequest request, SessionResponse response, Throwable exception, long exceptionTimestamp) {
            this.request = request;
            this.response = response;
            this.exception = exception;
            this.exceptionTimestamp = exceptionTimestamp;
        }

        /**
         * Each optional part is preceded by a marker byte, and a part that is absent stays null.
         * The timestamp always comes last.
         */
        protected ReportSession(Parcel in) {
            if (in.readByte() == Report.FIELD_EXIST) {
                this.request = in.readParcelable(SessionRequest.class.getClassLoader());
            }
            if (in.readByte() == Report.FIELD_EXIST) {
                this.response = in.readParcelable(SessionResponse.class.getClassLoader());
            }
            if (in.readByte() == Report.FIELD_EXIST) {
                Throwable cause = null;
                // If rebuilding the throwable fails, the session stores a RuntimeException with
                // the failure's message, cause and stack trace in its place, and construction goes
                // on to read the timestamp.
                try {
                    cause = ThrowableUtils.readFromParcel(in);
                    this.exception = cause;
                } catch (Throwable tr) {
                    cause = new RuntimeException(tr.getMessage(), tr.getCause());
                    cause.setStackTrace(tr.getStackTrace());
                    this.exception = cause;
                }
            }
            this.exceptionTimestamp = in.readLong();
        }

        public SessionRequest getRequest() {
            return request;
        }

        public SessionResponse getResponse() {
            return response;
        }

        public Throwable getException() {
            return exception;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Each marker tells the reader whether a nested object follows, matching the checks in
            // the Parcel constructor.
            if (this.request != null) {
                dest.writeByte(Report.FIELD_EXIST);
                dest.writeParcelable(this.request, flags);
            } else {
                dest.writeByte(Report.FIELD_NOT_EXIST);
            }
            if (this.response != null) {
                dest.writeByte(Report.FIELD_EXIST);
                dest.writeParcelable(this.response, flags);
            } else {
                dest.writeByte(Report.FIELD_NOT_EXIST);
            }
            if (this.exception != null) {
                dest.writeByte(Report.FIELD_EXIST);
                ThrowableUtils.writeToParcel(this.exception, dest);
            } else {
                dest.writeByte(Report.FIELD_NOT_EXIST);
            }
            // Written unconditionally, as the final value of every session.
            dest.writeLong(this.exceptionTimestamp);
        }

        public static final Creator<ReportSession> CREATOR = new Creator<ReportSession>() {
            @Override
            public ReportSession createFromParcel(Parcel source) {
                return new ReportSession(source);
            }

            @Override
            public ReportSession[] newArray(int size) {
                return new ReportSession[size];
            }
        };

        @NonNull
        @Override
        public String toString() {
            // A new formatter is built on each call, with the zone taken from the default
            // Calendar. The long timestamps are formatted as epoch milliseconds, and Z prints a
            // numeric offset.
            StringBuilder sb = new StringBuilder();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSZ");
            Calendar cal = Calendar.getInstance();
            sdf.setTimeZone(cal.getTimeZone());
            if (request != null) {
                sb.append(String.format("Request URL: %s\n", request.url));
                sb.append(String.format("Request Time: %s\n", sdf.format(request.timestamp)));
                sb.append("Request Headers:\n");
                // The method line repeats the URL, and the DNS line shows host name and address
                // separated by a slash.
                sb.append(String.format("%s %s\n", request.method, request.url));
                sb.append(String.format("DNS: %s/%s\n", request.hostName, request.hostAddress));
                if (request.requestHeader != null) {
                    for (int i = 0; i < request.requestHeader.length; i++) {
                        sb.append(String.format("    %s: %s\n", request.requestHeader[i].name, request.requestHeader[i].value));
                    }
                }
            }
            if (response != null) {
                sb.append("Response Time: " + sdf.format(response.timestamp) + "\n");
                sb.append("Response Headers:\n");
                // The status line is printed as protocol, code and message.
                sb.append(String.format("    %s %d %s\n", response.protocol, response.code, response.message));
                if (response.reponseHeader != null) {
                    for (int i = 0; i < response.reponseHeader.length; i++) {
                        sb.append(String.format("    %s: %s\n", response.reponseHeader[i].name, response.reponseHeader[i].value));
                    }
                }
                // An empty body parceled earlier comes back as null and is skipped here, the same
                // as a missing body.
                if (response.body != null) {
                    sb.append("Response Body:\n");
                    sb.append(ByteUtils.bytesToHumanReadableString(response.body, 0, response.body.length));
                }
            }
            return sb.toString();
        }

        /**
         * Internal class to represent HTTP response
         */
        public static class SessionResponse implements Parcelable {
            private long timestamp;
            /**
             * Header array, possibly null. A null array round-trips as null through
             * writeTypedArray and createTypedArray.
             */
            private Field[] reponseHeader;
            private String protocol;
            private int code;
            private String message;
            private byte[] body;


            public SessionResponse() {
            }

            /**
             * Reads in the same order writeToParcel writes: timestamp, headers, protocol, code,
             * message, body.
             */
            protected SessionResponse(Parcel in) {
                this.timestamp = in.readLong();
                this.reponseHeader = in.createTypedArray(Field.CREATOR);
                this.protocol = in.readString();
                this.code = in.readInt();
                this.message = in.readString();
                // A count of 0 leaves body null, so an empty array becomes null after a round
                // trip. writeByteArray also records its own length, and readByteArray checks it
                // against the array allocated here.
                int bodyLen = in.readInt();
                if (bodyLen > 0) {
                    this.body = new byte[bodyLen];
                    in.readByteArray(this.body);
                }
            }

            public Field[] getReponseHeader() {
                return reponseHeader;
            }

            public void setReponseHeader(Field[] reponseHeader) {
                this.reponseHeader = reponseHeader;
            }

            public String getProtocol() {
                return protocol;
            }

            public void setProtocol(String protocol) {
                this.protocol = protocol;
            }

            public int getCode() {
                return code;
            }

            public void setCode(int code) {
                this.code = code;
            }

            public String getMessage() {
                return message;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            public byte[] getBody() {
                return body;
            }

            public void setBody(byte[] body) {
                this.body = body;
            }

            public long getTimestamp() {
                return timestamp;
            }

            public void setTimestamp(long timestamp) {
                this.timestamp = timestamp;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeLong(this.timestamp);
                dest.writeTypedArray(this.reponseHeader, 0);
                dest.writeString(this.protocol);
                dest.writeInt(this.code);
                dest.writeString(this.message);
                // A null body and an empty one both write just the 0 count, with no array after
                // it.
                if (this.body != null && this.body.length > 0) {
                    dest.writeInt(this.body.length);
                    dest.writeByteArray(this.body);
                } else {
                    dest.writeInt(0);
                }
            }

            public static final Creator<SessionResponse> CREATOR = new Creator<SessionResponse>() {
                @Override
                public SessionResponse createFromParcel(Parcel source) {
                    return new SessionResponse(source);
                }

                @Override
                public SessionResponse[] newArray(int size) {
                    return new SessionResponse[size];
                }
            };
        }

        /**
         * Internal class to represent HTTP request
         */
        public static class SessionRequest implements Parcelable {

            /**
             * All fields may be null except timestamp. toString prints null fields as "null" and
             * skips only a null header array.
             */
            private String url;
            private String hostAddress;
            private String hostName;
            private String method;
            private Field[] requestHeader;
            private long timestamp;

            public SessionRequest() {
            }

            /**
             * Fields are read in the order writeToParcel writes them: timestamp, url, hostAddress,
             * hostName, method, headers.
             */
            protected SessionRequest(Parcel in) {
                this.timestamp = in.readLong();
                this.url = in.readString();
                this.hostAddress = in.readString();
                this.hostName = in.readString();
                this.method = in.readString();
                this.requestHeader = in.createTypedArray(Field.CREATOR);

            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getHostAddress() {
                return hostAddress;
            }

            public void setHostAddress(String hostAddress) {
                this.hostAddress = hostAddress;
            }

            public void setHostName(String hostName) {
                this.hostName = hostName;
            }

            public String getHostName() {
                return this.hostName;
            }

            public String getMethod() {
                return method;
            }

            public void setMethod(String method) {
                this.method = method;
            }

            public Field[] getRequestHeader() {
                return requestHeader;
            }

            public void setRequestHeader(Field[] requestHeader) {
                this.requestHeader = requestHeader;
            }

            public long getTimestamp() {
                return timestamp;
            }

            public void setTimestamp(long timestamp) {
                this.timestamp = timestamp;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Order must match the Parcel constructor: timestamp, url, hostAddress, hostName,
                // method, headers.
                dest.writeLong(this.timestamp);
                dest.writeString(this.url);
                dest.writeString(this.hostAddress);
                dest.writeString(this.hostName);
                dest.writeString(this.method);
                // A null header array is written so that createTypedArray returns null on the
                // reading side.
                dest.writeTypedArray(this.requestHeader, 0);
            }

            public static final Creator<SessionRequest> CREATOR = new Creator<SessionRequest>() {
                @Override
                public SessionRequest createFromParcel(Parcel source) {
                    return new SessionRequest(source);
                }

                @Override
                public SessionRequest[] newArray(int size) {
                    return new SessionRequest[size];
                }
            };
        }

        /**
         * Internal class to represent HTTP Request header or response header. Name is the key of the field, Value is the value.
         */
        public static class Field implements Parcelable {

            /**
             * Either value may be null. Both are written as strings in name-then-value order.
             */
            private String name;
            private String value;

            public Field(String name, String value) {
                this.name = name;
                this.value = value;
            }

            /**
             * Reads name then value, the same order writeToParcel uses.
             */
            protected Field(Parcel in) {
                this.name = in.readString();
                this.value = in.readString();
            }

            public String getName() {
                return name;
            }

            public String getValue() {
                return value;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.name);
                dest.writeString(this.value);
            }

            public static final Creator<Field> CREATOR = new Creator<Field>() {
                @Override
                public Field createFromParcel(Parcel source) {
                    return new Field(source);
                }

                @Override
                public Field[] newArray(int size) {
                    return new Field[size];
                }
            };
        }
    }

}
