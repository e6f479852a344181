/*
 * Abstract contract, built on BaseApi, for a social-share service. Callers check, start and undo
 * authorization per platform. They can open a share panel from a ShareRequest or send
 * BasePlatform.ShareParams straight to one platform, and can look up platform names. No behavior
 * is defined here, and the Context-taking overloads are marked deprecated.
 */
package com.yy.mobile.share;

import android.content.Context;

import com.yy.mobile.ylink.bridge.coreapi.BaseApi;
import com.garvato.core.EnvUriSetting;

public abstract class ShareApi extends BaseApi {
    /**
     * Each check comes in two forms: one takes a SharePlatform value and one a platform name
     * string.
     */
    public abstract boolean isAuthorize(SharePlatform plat);

    public abstract boolean isAuthorize(String plat);

    @Deprecated
    public abstract boolean isAuthorize(Context context, SharePlatform plat);

    @Deprecated
    public abstract boolean isAuthorize(Context context, String plat);

    /**
     * The method returns nothing, so authorize can only report its outcome through listener.
     */
    public abstract void authorize(Context context, SharePlatform plat, BasePlatformActionListener listener);

    public abstract void unAuthorize(SharePlatform plat);

    @Deprecated
    public abstract void unAuthorize(Context context, SharePlatform plat);

    public abstract void init(Context context);

    @Deprecated
    public abstract void uninit(Context context);

    public abstract void shareUriProviderInit(EnvUriSetting envUriSetting);

    public abstract BasePlatform getPlatform(SharePlatform plat);

    @Deprecated
    public abstract BasePlatform getPlatform(Context context, SharePlatform plat);

    /**
     * Each showShare overload is its own abstract method, so every implementation decides what the
     * missing callback and listener mean.
     */
    public abstract void showShare(Context context, ShareRequest shareRequest);

    public abstract void showShare(Context context, ShareRequest shareRequest, BaseShareContentCustomizeCallback baseShareContentCustomizeCallback);

    public abstract void showShare(Context context, ShareRequest shareRequest, BaseShareContentCustomizeCallback baseShareContentCustomizeCallback, BasePlatformActionListener basePlatformActionListener);

    public abstract void showUser(Context context, SharePlatform targetPlatform, BasePlatformActionListener listener);

    /**
     * shareDirect takes ready ShareParams and one target platform, where showShare takes a whole
     * ShareRequest.
     */
    public abstract void shareDirect(Context context, SharePlatform targetPlatform, BasePlatform.ShareParams shareParams,
                                     BasePlatformActionListener basePlatformActionListener);

    public abstract void shareDirect(Context context, SharePlatform targetPlatform, BasePlatform.ShareParams shareParams,
                                     BaseShareContentCustomizeCallback shareContentCustomizeCallback, BasePlatformActionListener basePlatformActionListener);

    public abstract void closePlatformPage();

    /**
     * Each name getter returns whatever platform name the implementation uses; nothing here fixes
     * the strings.
     */
    public abstract String getSinaWeiboName();

    public abstract String getQZoneName();

    public abstract String getWechatMomentsName();

    public abstract String getQQName();

    public abstract String getWechatName();

    /**
     * 清除listener的回调
     *
     * @param context Activity
     * @param plat    SharePlatform
     */
    public abstract void clearPlatformActionListener(Context context, SharePlatform plat);

    @Deprecated
    public abstract void setWeChatPlatformMinProgramPath(String miniProgramPath, String miniProgramDetail);

}
