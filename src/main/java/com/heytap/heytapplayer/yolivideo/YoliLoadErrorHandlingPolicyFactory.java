/*
 * Returns a new YoliLoadErrorHandlingPolicy on every call and ignores the URL, so all media share
 * the same retry rules.
 */
package com.heytap.heytapplayer.yolivideo;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;
import com.heytap.heytapplayer.source.HeytapLoadErrorHandlingPolicyFactory;

public class YoliLoadErrorHandlingPolicyFactory implements HeytapLoadErrorHandlingPolicyFactory {

    @Override
    public LoadErrorHandlingPolicy create(Uri url) {
        return new YoliLoadErrorHandlingPolicy();
    }

}
