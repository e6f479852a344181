/*
 * Opens the player's current playerItem on a new thread by calling player.open.
 */
package com.sohu.player;

class OpenMediaThread2 extends Thread {
    final SohuMediaPlayer player;

    OpenMediaThread2(SohuMediaPlayer player) {
        super();
        this.player = player;
    }
    @Override
    public void run() {
        player.open(player.playerItem);
    }
}
