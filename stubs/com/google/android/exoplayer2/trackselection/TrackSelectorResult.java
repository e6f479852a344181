// Stand-in for ExoPlayer 2.10/2.11 (com.google.android.exoplayer2): the selections for all renderers, with their configurations.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.RendererConfiguration;

public final class TrackSelectorResult {
    public final int length;
    public final RendererConfiguration[] rendererConfigurations;
    public final TrackSelectionArray selections;
    public final Object info;

    public TrackSelectorResult(RendererConfiguration[] rendererConfigurations, TrackSelection[] selections, Object info) {
        this.rendererConfigurations = rendererConfigurations;
        this.selections = new TrackSelectionArray(selections);
        this.info = info;
        this.length = rendererConfigurations.length;
    }

    public boolean isRendererEnabled(int index) {
        return rendererConfigurations[index] != null;
    }
}
