/*
 * Builds ExoPlayer media sources from MediaUrl arrays. A PlayableRes with at most one resource
 * gets one source per URL, and several sources are concatenated to play in order. A PlayableRes
 * with more resources gets a BackupMediaSource over MediaRes entries. Every URL passes through
 * createUri, which encodes local paths first.
 */
package com.heytap.browser.player.core.media;

import android.net.Uri;

import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.heytap.browser.player.common.media.MediaUrl;
import com.heytap.browser.player.common.media.PlayableRes;
import com.heytap.heytapplayer.source.SingleUriMediaSource;
import com.heytap.heytapplayer.yolivideo.BackupMediaSource;
import com.heytap.heytapplayer.yolivideo.MediaRes;

public class MediaSourceFactory {

    private MediaSourceFactory() {
    }

    public static MediaSource createMediaSource(MediaUrl[] mediaUrls) {

        // A null or empty array yields null rather than a source, so callers must handle null.
        if (mediaUrls == null || mediaUrls.length <= 0) {
            return null;
        }

        MediaSource[] sources = new MediaSource[mediaUrls.length];
        for (int i = 0; i < mediaUrls.length; i++) {
            //创建数据源
            sources[i] = new SingleUriMediaSource(
                    createUri(mediaUrls[i].getUrl()), "", mediaUrls[i].getHeader(),
                    mediaUrls[i].getType());
        }

        // A single URL is used directly, with no wrapper. Three URLs become one
        // ConcatenatingMediaSource that plays them one after another.
        MediaSource mediaSource = sources.length == 1 ? sources[0]
                : new ConcatenatingMediaSource(sources);
        return mediaSource;
    }

    public static MediaSource createMediaSource(PlayableRes playableRes){
        // A length of 1 or less takes the plain path, and anything larger gets backup handling.
        if (playableRes.getLength() <= 1){
            return createMediaSource(playableRes.sources);
        }
        return createBackupMediaSource(playableRes.sources);
    }

    public static Uri createUri(String uri) {
        Uri res = Uri.parse(uri);
        String scheme = res.getScheme();
        // local file must encode
        if (scheme == null || "file".equalsIgnoreCase(scheme)) {
            res = Uri.parse(Uri.encode(uri));
        }
        return res;
    }

    public static MediaSource createBackupMediaSource(MediaUrl[] mediaUrls) {
        return new BackupMediaSource(createMediaRes(mediaUrls));
    }

    public static MediaRes[] createMediaRes(MediaUrl[] mediaUrls) {
        // Unlike createMediaSource, there is no null check here, so mediaUrls must be non-null.
        MediaRes[] mediaRes = new MediaRes[mediaUrls.length];
        for (int i = 0, count = mediaRes.length; i < count; i++) {
            MediaUrl mU = mediaUrls[i];
            mediaRes[i] = new MediaRes(createUri(mU.getUrl()),  mU.getType(), mU.getHeader());
        }
        return mediaRes;
    }
}
