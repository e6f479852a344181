// Stand-in for ExoPlayer 2.10/2.11 (com.google.android.exoplayer2): what part of which resource to read.
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import com.google.android.exoplayer2.C;

public final class DataSpec {
    public static final int FLAG_ALLOW_GZIP = 1;
    public static final int HTTP_METHOD_GET = 1;
    public static final int HTTP_METHOD_POST = 2;

    public final Uri uri;
    public final int httpMethod;
    public final byte[] httpBody;
    public final byte[] postBody;
    public final long absoluteStreamPosition;
    public final long position;
    public final long length;
    public final String key;
    public final int flags;

    public DataSpec(Uri uri) {
        this(uri, 0, C.LENGTH_UNSET, null);
    }

    public DataSpec(Uri uri, long absoluteStreamPosition, long length, String key) {
        this(uri, null, absoluteStreamPosition, absoluteStreamPosition, length, key, 0);
    }

    public DataSpec(Uri uri, byte[] postBody, long absoluteStreamPosition, long position, long length, String key,
            int flags) {
        this(uri, postBody != null ? HTTP_METHOD_POST : HTTP_METHOD_GET, postBody, absoluteStreamPosition, position,
                length, key, flags);
    }

    public DataSpec(Uri uri, int httpMethod, byte[] httpBody, long absoluteStreamPosition, long position, long length,
            String key, int flags) {
        // This stub stores any values; ExoPlayer's constructor rejects negative positions, and a
        // length that is neither positive nor C.LENGTH_UNSET, with IllegalArgumentException.
        this.uri = uri;
        this.httpMethod = httpMethod;
        this.httpBody = httpBody;
        this.postBody = httpBody;
        this.absoluteStreamPosition = absoluteStreamPosition;
        this.position = position;
        this.length = length;
        this.key = key;
        this.flags = flags;
    }

    public boolean isFlagSet(int flag) {
        return (flags & flag) == flag;
    }

    public DataSpec subrange(long offset) {
        long newLength = length == C.LENGTH_UNSET ? C.LENGTH_UNSET : length - offset;
        return new DataSpec(uri, postBody, absoluteStreamPosition + offset, position + offset, newLength, key, flags);
    }

    @Override
    public String toString() {
        return "DataSpec[" + uri + ", " + absoluteStreamPosition + ", " + position + ", " + length + ", " + key + ", "
                + flags + "]";
    }
}
