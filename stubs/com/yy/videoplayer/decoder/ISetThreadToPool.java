// Stand-in for the thread hand-off callback of the native video player SDK (com.yy.videoplayer),
// which no registry serves: the host runs the player's jobs on its own thread.
package com.yy.videoplayer.decoder;

public interface ISetThreadToPool {
    void runOnGarvaToThread(Runnable runnable);
}
