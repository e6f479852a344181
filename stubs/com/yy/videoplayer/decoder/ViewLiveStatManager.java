// Stand-in for the view statistics manager of the native video player SDK (com.yy.videoplayer),
// which no registry serves: it keeps the host's thread hand-off and runs its jobs there.
package com.yy.videoplayer.decoder;

public class ViewLiveStatManager {

    private static final ViewLiveStatManager INSTANCE = new ViewLiveStatManager();

    private ISetThreadToPool threadToPool;

    public static ViewLiveStatManager getInstace() {
        return INSTANCE;
    }

    public void setISetThreadToPool(ISetThreadToPool threadToPool) {
        this.threadToPool = threadToPool;
    }
}
