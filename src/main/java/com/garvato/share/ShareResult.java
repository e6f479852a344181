/*
 * Result of a share attempt, kept in public fields. The three-argument constructor passes an empty
 * tag, so tag is null only if a caller passes null explicitly.
 */
package com.garvato.share;

public class ShareResult {

    public boolean isSuccess;
    public String shareType;
    public String shareUrl;
    public String tag  = "";

    public ShareResult(boolean isSuccess, String shareType, String shareUrl, String tag) {
        this.isSuccess = isSuccess;
        this.shareType = shareType;
        this.shareUrl = shareUrl;
        this.tag = tag;
    }

    public ShareResult(boolean isSuccess, String shareType, String shareUrl) {
        this(isSuccess, shareType, shareUrl, "");
    }
}
