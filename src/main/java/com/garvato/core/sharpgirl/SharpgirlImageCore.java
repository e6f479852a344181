/*
 * Contract for keeping a list of ImageItem entries, loading and refreshing it, tracking which
 * items are selected, and sending images, audio, JSON or voice content to a session or a share
 * target. A selected flag is kept at the level of the whole core, apart from each ImageItem's own
 * selected field.
 */
package com.garvato.core.sharpgirl;

import android.app.Activity;
import android.graphics.Bitmap;

import java.util.List;

import org.json.JSONObject;

import com.garvato.core.sharpgirl.entity.DownloadFileInfo;

public interface SharpgirlImageCore {

    boolean isSelected();

    void setSelected(boolean selected);

    List<ImageItem> getImageList();

    void setImageList(List<ImageItem> images);

    /**
     * Takes a path string rather than an ImageItem.
     */
    boolean containsImage(String imagePath);

    void loadImages();

    void refreshImages();

    List<ImageItem> getSelectedImages();

    void clearSelectedImages();

    void shareImageList(Activity activity, String url, String title, String topic, List<ImageItem> imageList);

    void sendAudioMessage(String sessionId, String filePath, String fileUrl);

    void sendJsonMessage(Activity activity, JSONObject itemJsonObject, String sessionId, DownloadFileInfo videoInfo);

    /**
     * DownloadFileInfo carries the recorded clip's file details alongside the media paths.
     */
    void sendVoiceMessage(Activity activity, List<String> mediaList, String sessionId, String userName, DownloadFileInfo videoInfo, boolean needCheckMaxedLimit);

    void shareImage(final Activity activity, String title, final String thumb, final String content, final String url, String sessionId, Bitmap bitmap, int imageType,
                    DownloadFileInfo videoInfo);

}
