/*
 * Extends SuggestApi with a call that submits feedback together with uploaded logs and an image
 * path.
 */
package com.garvato.core.setting;

import android.content.Context;

public interface FeedbackSubmitApi extends SuggestApi {

    void sendLogUploadFeedback(Context context, String category, String feedback, String contact, String appId, String serverFileUploadUrl, String imagePath);
}
