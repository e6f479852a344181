package com.heytap.heytapplayer.renderer;

import com.google.android.exoplayer2.Renderer;
import com.heytap.heytapplayer.core.annotation.ForExtension;

/**
 * Interface for renderer tag provider.
 */
@ForExtension
public interface RendererTag {

    /**
     * Return the renderer tag.
     *
     * @return the renderer tag.
     */
    public String getRendererTag();

    /**
     * Maps a renderer class to its tag without needing a renderer instance.
     */
    public static interface RendererTagLookup {
        public String getTag(Class<? extends Renderer> rendererType);
    }
}
