/*
 * Declares sticker handling: download a sticker file with response, error and progress callbacks,
 * decompress it, fetch and list sticker data, pick one by index, remove one, and toggle or query
 * the sticker switch.
 */
package com.garvato.core.mobilelive;

import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.ProgressListener;
import com.yy.mobile.http.ResponseListener;

import java.util.List;

public interface MobileLiveStickerCore {

    void downloadStickerFile(StickerInfo info, ResponseListener listener, ErrorListener
            errorListener, ProgressListener progeressListener);

    void clearTempStickerFile();

    void decompressStickerFile(StickerInfo info);

    void requestStickerContent();

    List<StickerInfo> getStickerData();

    StickerInfo getCurrentSticker(int index);

    void setMobileLiveSwithch(boolean isOpen);

    boolean getIsUsingFaceSticker();

    boolean isStickerSwitchOpen();

    boolean removeSticker(StickerInfo face);
}
