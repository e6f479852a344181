// Stand-in for the software-decode renderer of the native video player SDK (com.yy.videoplayer),
// which no registry serves: no native renderer is created, so its context is 0.
package com.yy.videoplayer.render;

public class YYSoftDecRender {

    /** The native renderer's handle; 0 when none exists. */
    public long getContext() {
        return 0L;
    }
}
