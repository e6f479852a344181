/*
 * Each constructor wraps exactly one SingleUriMediaSource in a MultiUriMergingMediaSource, passing
 * on the URI, an optional extension, a header array, a license URL and an audio flag. Headers are
 * annotated to have an even length.
 */
package com.heytap.heytapplayer;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Size;

import com.heytap.heytapplayer.source.MultiUriMergingMediaSource;
import com.heytap.heytapplayer.source.SingleUriMediaSource;

@Deprecated
public class UriMediaSource extends MultiUriMergingMediaSource {
    public UriMediaSource(@NonNull String uri) {
        // The string is parsed with Uri.parse and then handled like the Uri overload.
        this(Uri.parse(uri));
    }
    public UriMediaSource(@NonNull Uri uri) {
        // Uses the three-argument SingleUriMediaSource constructor with no extension and no
        // headers.
        super(new SingleUriMediaSource(uri, null, null));
    }

    public UriMediaSource(@NonNull Uri uri, @Size(multiple = 2) String[] headers) {
        super(new SingleUriMediaSource(uri, null, headers));
    }

    public UriMediaSource(@NonNull Uri uri, String extension, @Size(multiple = 2) String[] headers) {
        super(new SingleUriMediaSource(uri, extension, headers, null));
    }

    public UriMediaSource(@NonNull Uri uri, @Nullable String licenseUrl) {
        // An empty extension and null headers are passed on, so only the URI and license URL vary.
        this(uri, "", null, licenseUrl);
    }

    public UriMediaSource(@NonNull Uri uri, String extension, @Size(multiple = 2) String[] headers, @Nullable String licenseUrl) {
        super(new SingleUriMediaSource(uri, extension, headers, licenseUrl));
    }
    public UriMediaSource(@NonNull Uri uri, String extension, @Size(multiple = 2) String[] headers,
                          @Nullable String licenseUrl, boolean forAudio) {
        super(new SingleUriMediaSource(uri, extension, headers, licenseUrl, forAudio));
    }
}
