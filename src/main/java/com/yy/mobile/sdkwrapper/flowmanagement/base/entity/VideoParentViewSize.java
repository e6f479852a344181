/*
 * Mutable width and height of a video's parent view. isSizeValid accepts the size only when both
 * are positive, so 0 or a negative value in either fails.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.base.entity;

public class VideoParentViewSize {
    public int mWidth;
    public int mHeight;

    public boolean isSizeValid() {
        return mWidth > 0 && mHeight > 0;
    }

    @Override
    public String toString() {
        return "VideoParentViewSize{" +
                "mWidth=" + mWidth +
                ", mHeight=" + mHeight +
                '}';
    }
}
