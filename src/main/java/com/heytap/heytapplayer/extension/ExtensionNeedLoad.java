package com.heytap.heytapplayer.extension;

import com.heytap.heytapplayer.core.annotation.ForExtension;

/**
 * A renderer whose decoder lives in a plugin that may not be loaded yet.
 */
@ForExtension
public interface ExtensionNeedLoad {

    /**
     * Tries to load the plugin that the renderer needs.
     *
     * @return true if the plugin is loaded and the renderer can now be used.
     */
    boolean tryLoadFromPlugin();
}
