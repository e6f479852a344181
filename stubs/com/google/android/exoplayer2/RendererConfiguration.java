// Stand-in for ExoPlayer 2.10/2.11 (com.google.android.exoplayer2): a renderer's configuration.
package com.google.android.exoplayer2;

/**
 * Equality is identity here; ExoPlayer compares the session id.
 */
public final class RendererConfiguration {
    public static final RendererConfiguration DEFAULT = new RendererConfiguration(0);

    public final int tunnelingAudioSessionId;

    public RendererConfiguration(int tunnelingAudioSessionId) {
        this.tunnelingAudioSessionId = tunnelingAudioSessionId;
    }
}
