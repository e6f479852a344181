/*
 * Starts DLNA off the caller's thread: sets the player's isStartDlNA to 1, then calls the static
 * dlnaStart with the player's handle, DLNA path, URL, vid and getInstance().
 */
package com.sohu.player;

class DlnaStartThread extends Thread {
    final SohuMediaPlayer player;

    DlnaStartThread(SohuMediaPlayer player) {
        super();
        this.player = player;
    }
    @Override
    public void run() {
        player.isStartDlNA = 1;
        SohuMediaPlayer.dlnaStart(player.playerHandle, player.dlna_path, player.dlna_videoUrl, player.dlna_vid, SohuMediaPlayer.getInstance());
    }
}
