/*
 * Callback that LiveConfigDispatcher runs on the main thread with the changed LiveConfig.
 */
package com.garvato.core.flowmanagement.multilive.liveconfig;

import com.garvato.core.media.LiveConfig;

/**
 * 用来接收liveconfig更新
 */
public interface LiveConfigListener {

    void onLiveConfigUpdate(LiveConfig liveConfig);

}
