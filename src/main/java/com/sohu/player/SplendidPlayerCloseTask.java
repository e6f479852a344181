package com.sohu.player;

import java.util.TimerTask;

// Timer task that logs when the player close timer expires.
class SplendidPlayerCloseTask extends TimerTask {

    final SplendidPlayer player;

    SplendidPlayerCloseTask(SplendidPlayer player) {
        this.player = player;
    }

    /**
     * Only logs the timeout; the stored player is not used here.
     */
    @Override
    public void run() {
        DebugLog.i("SplendidPlayer", "mediaPlayerStartCloseTimer time out");
    }
}; // class
