package com.heytap.browser.player.ui.widget;

/**
 * A seek bar of the player: shows the position, the buffered position and the duration, and
 * tells its listeners when the user drags it.
 */
public interface TimeBar {

    void addListener(ScrubListener listener);

    void setEnabled(boolean enabled);

    /** The position in milliseconds. */
    void setPosition(long position);

    /** The buffered position in milliseconds. */
    void setBufferedPosition(long bufferedPosition);

    /** The duration in milliseconds. */
    void setDuration(long duration);

    /** Told when the user starts, moves and ends a drag; the positions are in milliseconds. */
    interface ScrubListener {

        void onScrubStart(TimeBar timeBar, long position);

        void onScrubMove(TimeBar timeBar, long position);

        void onScrubStop(TimeBar timeBar, long position, boolean canceled);
    }
}
