// Stand-in for ExoPlayer 2.10/2.11 (com.google.android.exoplayer2): a decryption failure.
package com.google.android.exoplayer2.drm;

public class DecryptionException extends Exception {
    public final int errorCode;

    public DecryptionException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }
}
