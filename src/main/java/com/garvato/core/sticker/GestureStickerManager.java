/*
 * Contract for managing gesture stickers: checking, adding and cancelling one, finding one from
 * the same group, and teardown.
 */
package com.garvato.core.sticker;

public interface GestureStickerManager {
    boolean isContainsGS(GestureStickerInfo sticker);

    boolean canUseGS();

    void addGS(GestureStickerInfo sticker);

    void cancelGS(GestureStickerInfo sticker);

    GestureStickerInfo getSameGroupGS(GestureStickerInfo sticker);

    GestureStickerInfo getSameGroupGS(int groupId);

    void onDestroy();

    void destroyGS();
}
