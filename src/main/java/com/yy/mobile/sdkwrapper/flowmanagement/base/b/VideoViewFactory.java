/*
 * Static factory that gives callers an AudienceVideoSource, built as an AudienceVideoViewSource
 * placed on the given parent ViewGroup.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.base.b;

import android.view.ViewGroup;

import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.AudienceVideoSource;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.AudienceVideoViewSource;

/**
 * 视频view生产工厂
 *
 */

public class VideoViewFactory {


    public static AudienceVideoSource createAudienceVideoView(ViewGroup parentView) {
        return new AudienceVideoViewSource(parentView);
    }

}
