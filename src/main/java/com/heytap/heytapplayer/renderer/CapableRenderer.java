package com.heytap.heytapplayer.renderer;

import com.google.android.exoplayer2.RendererCapabilities;

/**
 * Marker interface extending {@link RendererCapabilities}.
 */
public interface CapableRenderer extends RendererCapabilities {
}
