// Stand-in for the extended video view of the native video player SDK (com.yy.videoplayer), which
// no registry serves: the engine only takes it as a handle.
package com.yy.videoplayer.videoview;

public interface YVideoViewExt {
}
