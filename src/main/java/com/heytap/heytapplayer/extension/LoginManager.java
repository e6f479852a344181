package com.heytap.heytapplayer.extension;

import com.heytap.heytapplayer.core.annotation.ForExtension;

/**
 * A renderer that may be taking its track for download rather than for playback. The track
 * selector then enables only one renderer of that track type.
 */
@ForExtension
public interface LoginManager {

    boolean isForDownload();
}
