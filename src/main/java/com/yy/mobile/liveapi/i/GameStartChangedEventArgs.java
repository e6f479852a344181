/*
 * Mutable event payload with a public started flag; toString prints it under a multi-fight PK
 * label.
 */
package com.yy.mobile.liveapi.i;

public class GameStartChangedEventArgs {
    public boolean gameStarted;

    public GameStartChangedEventArgs(boolean isGameStarted) {
        this.gameStarted = isGameStarted;
    }

    public String toString() {
        return "MultiFightPK_OnGameStartChanged_EventArgs{mIsGameStarted=" + this.gameStarted + '}';
    }
}
