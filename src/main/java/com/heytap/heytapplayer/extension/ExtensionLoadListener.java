package com.heytap.heytapplayer.extension;

import com.heytap.heytapplayer.core.annotation.ForExtension;

/**
 * Told by an extension renderer when it starts, finishes or fails loading its plugin.
 */
@ForExtension
public interface ExtensionLoadListener {

    void onExtensionLoadStart(int rendererIndex);

    void onExtensionLoadFinish(int rendererIndex);

    void onExtensionLoadFailed(int rendererIndex);
}
