// Stand-in for the long-video player SDK API (com.sh.playersdk): a player callback.
package com.sh.playersdk.play;

public interface OnAdEmptyListener {
    void onAdEmpty(ISHPlayer player);
}
