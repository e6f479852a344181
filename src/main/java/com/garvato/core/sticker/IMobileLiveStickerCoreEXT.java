package com.garvato.core.sticker;

import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.ProgressListener;
import com.yy.mobile.http.ResponseListener;
import com.garvato.core.mobilelive.StickerInfo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * In the implementation, tab ids are keys into the current-sticker map. Each tab holds at most one
 * sticker, and 3 is not used as a tab id.
 */
public interface IMobileLiveStickerCoreEXT {

    /**
     * Tab for stickers of any other type.
     */
    int TAB_DEFAULT = 0;

    /**
     * Tab for stickers of type 3.
     */
    int TAB_TYPE3 = 1;

    /**
     * Tab for stickers of type 1 and 2.
     */
    int TAB_TYPE1_2 = 2;

    /**
     * Tab for emotion stickers (type 4).
     */
    int TAB_EMOTION = 4;

    @Retention(RetentionPolicy.SOURCE)
    @interface StickerTab {}

    /**
     * Get sticker data by its type.
     */
    List<StickerInfo> getStickerData(int firstType, int secondType);

    /**
     * Notify the sticker broadcast to display this sticker. So you must
     * make sure this effect can be shown.
     * @param stickerInfo The sticker need to be showed.
     */
    void useFaceStickerFile(StickerInfo stickerInfo);

    /**
     * Check if the face sticker is in using now.
     * @return True if the face sticker is in using. Else false.
     */
    boolean getIsUsingFaceSticker();

    /**
     * Remove all current stickers.
     */
    void reset();

    /**
     * Puts the sticker into its tab first. Then, depending on its downloadState, it starts a
     * download, shows the sticker or does nothing. Each listener may be null.
     */
    void applySticker(final StickerInfo sticker, ResponseListener responseListener,
                         ErrorListener errorResponse, ProgressListener progressListener);

    /**
     * Put a sticker into the current using array.
     * @param stickerInfo The sticker to be saved.
     */
    void putCurrentSticker(StickerInfo stickerInfo);

    /**
     * Remove the given sticker if it is using.
     * @param stickerInfo The sticker to be removed.
     * @return Whether the given sticker is being removed successfully.
     */
    boolean removeSticker(StickerInfo stickerInfo);

    /**
     * Get a sticker from a tab (like tab type3, tab type1_2 and face sticker)
     * @return The using sticker in the tab.
     */
    StickerInfo getCurrentSticker(@StickerTab int tab);

    /**
     * Remove the sticker from a tab (like tab type3, tab type1_2 and face sticker)
     * @return If the sticker has been removed in this tab, return true.
     */
    boolean removeCurrentSticker(@StickerTab int tab);

    /**
     * Clear all current using stickers.
     */
    void clearAllSticker();

    /**
     * Check if the sticker is using.
     * @param info The sticker to be checked.
     * @return Whether the given sticker is the current one of its tab.
     */
    boolean isCurrentUsingSticker(StickerInfo info);

    /**
     * The implementation returns its own list, so callers see any later changes to it.
     */
    List<EmotionStickerGroup> getEmotionStickerGroups();

    /**
     * Get the adjust value for the displayable sticker.
     * @return Adjust value in SDK.
     */
    float getSdkStickerAdjustVal();

    /**
     * Returns the locally stored progress for stickerId. Returns -1 when nothing is stored or the
     * stored list cannot be parsed.
     */
    int getStickersProgress(int stickerId);

}
