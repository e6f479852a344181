/*
 * Contract for turning a numeric type, plus an identity and tag or a reason, into an upload
 * address; UrlProvider2 reads a null return as "no answer" and falls back to the built-in
 * implementation.
 */
package com.heytap.statistics.info.url;

import android.content.Context;

public interface UrlAdsDao {

    /**
     * 根据type获取上传地址
     *
     */
    String getUrl(Context context, String identify, int type, String tag);

    /**
     * 根据type获取上传地址
     *
     */
    String getOidUrl(Context context, int type, int reason);
}
