package com.heytap.yoli.detail.ui;

/**
 * A page that names the key under which its player is kept, so a player already playing can be
 * reused when the page opens.
 */
public interface PlayerKeyProvider {
    String getPlayerKey();
}
