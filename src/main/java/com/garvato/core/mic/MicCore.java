package com.garvato.core.mic;

import com.garvato.core.CoreMarker;

public interface MicCore extends CoreMarker {
    /**
     * Resets per-channel mic state; MicCoreImpl calls it when leaving a channel.
     */
    void clear() ;
}
