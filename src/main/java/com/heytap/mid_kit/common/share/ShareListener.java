/*
 * Callbacks that ShareView fires after a share button starts its share, or on replay.
 */
package com.heytap.mid_kit.common.share;

public interface ShareListener {
    void shareToWx();

    void shareToSina();

    void shareToWxFriends();

    void replay();
}
