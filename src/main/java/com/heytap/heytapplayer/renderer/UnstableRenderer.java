package com.heytap.heytapplayer.renderer;

import com.google.android.exoplayer2.Renderer;
import com.heytap.heytapplayer.core.annotation.ForExtension;

/**
 * The unstable renderer interface, the renderer who may change to unavailable.
 */

@ForExtension
public interface UnstableRenderer extends Renderer {

    /**
     * true if renderer is valid, or not.
     *
     * @return true, valid. false, invalid.
     */
    public boolean isValid();

    /**
     * Set the unavailable event listener.
     */
    public void setOnUnavailableListener(OnUnavailableListener listener);

    /**
     * The unavailable listener.
     */
    @ForExtension
    public interface OnUnavailableListener {
        /**
         * The renderer is unavailable.
         *
         * @param rendererIndex   the renderer index.
         * @param unstableRenderer the renderer.
         * @param throwable     the throwable of the invocation.
         */
        void onRendererUnavailable(int rendererIndex, UnstableRenderer unstableRenderer, Throwable throwable);
    }
}
