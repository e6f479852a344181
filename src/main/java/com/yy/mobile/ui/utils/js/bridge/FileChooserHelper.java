package com.yy.mobile.ui.utils.js.bridge;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.ValueCallback;

import com.yy.mobile.util.log.MLog;

/**
 * Carries a page's file chooser request: it holds the WebView's callback, builds the picker intent
 * that the host starts for result, and hands the picked files back to the page.
 */
public class FileChooserHelper {
    private static final String TAG = "FileChooserHelper";

    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> uploadMessageAboveL;

    public void setUploadMessage(ValueCallback<Uri> uploadMessage) {
        this.uploadMessage = uploadMessage;
    }

    public void setUploadMessageAboveL(ValueCallback<Uri[]> uploadMessageAboveL) {
        this.uploadMessageAboveL = uploadMessageAboveL;
    }

    /**
     * Builds the picker intent for the first accepted type that the page names; any image when
     * it names none.
     */
    public Intent openImageChooserActivity(String[] acceptTypes) {
        String type = null;
        if (acceptTypes != null) {
            for (String t : acceptTypes) {
                if (!TextUtils.isEmpty(t)) {
                    type = t;
                    break;
                }
            }
        }
        return openImageChooserActivity(type);
    }

    public Intent openImageChooserActivity(String acceptType) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(TextUtils.isEmpty(acceptType) ? "image/*" : acceptType);
        return Intent.createChooser(intent, "Image Chooser");
    }

    /**
     * Answers the pending callback with the picked files, or with null when the user cancelled,
     * so that the page can open the chooser again.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (uploadMessageAboveL != null) {
            Uri[] results = null;
            if (resultCode == Activity.RESULT_OK && data != null) {
                ClipData clipData = data.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        results[i] = clipData.getItemAt(i).getUri();
                    }
                } else if (data.getData() != null) {
                    results = new Uri[]{data.getData()};
                }
            }
            MLog.info(TAG, "onActivityResult requestCode=" + requestCode + ", files=" + (results == null ? 0 : results.length));
            uploadMessageAboveL.onReceiveValue(results);
            uploadMessageAboveL = null;
        } else if (uploadMessage != null) {
            Uri result = (resultCode == Activity.RESULT_OK && data != null) ? data.getData() : null;
            uploadMessage.onReceiveValue(result);
            uploadMessage = null;
        }
    }
}
