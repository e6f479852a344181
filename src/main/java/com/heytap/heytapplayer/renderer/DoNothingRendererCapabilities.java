package com.heytap.heytapplayer.renderer;

import com.google.android.exoplayer2.RendererCapabilities;

/**
 * Marks the capabilities of a renderer that plays nothing; HeytapDefaultTrackSelector hands such
 * a renderer the selection of a track that an extension download takes over.
 */
public interface DoNothingRendererCapabilities extends RendererCapabilities {
}
