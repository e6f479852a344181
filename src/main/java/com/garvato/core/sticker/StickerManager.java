/*
 * Declares the operations on GestureStickerInfo stickers: looking one up by integer ID, tracking
 * selection, editing and deleting, reporting download state, clearing the cache, and releasing
 * resources through onDestroy.
 */
package com.garvato.core.sticker;

public interface StickerManager {
    /**
     * 贴纸是否在下载
     * @return 是否在下载
     */
    boolean isDownloading();

    /**
     * 根据ID获取贴纸
     */
    GestureStickerInfo getStickerById(int stickerId);

    /**
     * 清除贴纸的缓存
     */
    void clearCache();

    /**
     * 是否选中某个贴纸
     */
    boolean isSelected(GestureStickerInfo sticker);

    /**
     * 释放资源
     */
    void onDestroy();

    /**
     * 选中贴纸
     */
    GestureStickerInfo selectSticker(GestureStickerInfo sticker);

    /**
     * 更新贴纸
     */
    void updateSticker(GestureStickerInfo sticker);

    /**
     * 删除贴纸
     */
    void deleteSticker(GestureStickerInfo sticker);

}
