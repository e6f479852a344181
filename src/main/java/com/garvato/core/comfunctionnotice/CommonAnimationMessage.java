/*
 * Builds an animation message from a JSON object, filling url, prepare and location, plus a
 * TopBannerInfo parsed from the nested extends object. When the banner names a background image
 * URL that is not yet cached, the bitmap is loaded asynchronously and added to the image cache so
 * a later display can find it there. The path, type, dir and fileName fields are not set by
 * fromJsonObject.
 */
package com.garvato.core.comfunctionnotice;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableStringBuilder;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.util.DontProguardClass;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.bratevik.utils.CollectionUtils;

import java.io.File;

import org.json.JSONObject;

/**
 * 目前有 topbanner,动效两类
 */
@DontProguardClass
public class CommonAnimationMessage {
    /**
     * 动效链接
     */
    public String url;
    /**
     * 动效存储路径
     */
    public File path;

    public int type;

    public File dir;

    public int prepare;
    /**
     * 动效资源文件名称
     */
    public String fileName;

    public int location;
    /**
     * topbanner 数据
     */
    public TopBannerInfo topBannerInfo;

    public CommonAnimationMessage() {
    }


    /**
     * A null JSON object yields a message with default fields and a null topBannerInfo; otherwise
     * missing keys take optString's and optInt's defaults and topBannerInfo is never null.
     */
    public static CommonAnimationMessage fromJsonObject(JSONObject jsonObject) {
        CommonAnimationMessage animationMessage = new CommonAnimationMessage();
        if (jsonObject != null) {
            animationMessage.url = jsonObject.optString("url");
            animationMessage.prepare = jsonObject.optInt("prepare");
            animationMessage.location = jsonObject.optInt("location");
            JSONObject extends1 = jsonObject.optJSONObject("extends");
            animationMessage.topBannerInfo = animationMessage.parseBannerInfo(extends1);
        }

        return animationMessage;
    }


    public TopBannerInfo parseBannerInfo(JSONObject extends1) {
        TopBannerInfo bannerInfo;
        // A missing extends object still gives an empty TopBannerInfo rather than null.
        if (extends1 == null) {
            bannerInfo = new TopBannerInfo();
            return bannerInfo;
        }

        bannerInfo = new TopBannerInfo();
        bannerInfo.spanText = CommonRevenueMessage.buildSpan(extends1);
        bannerInfo.channelId = extends1.optInt("channID");
        bannerInfo.textBgUrl = extends1.optString("textBGUrl");
        // The image is requested only when a URL is present; the load does not block, so the
        // banner is returned before its image is cached.
        if (!StringUtils.isEmpty(bannerInfo.textBgUrl)) {
            preperBkgImage(bannerInfo.textBgUrl);
        }

        return bannerInfo;
    }

    private void preperBkgImage(final String url) {
        if (CollectionUtils.empty(url))
            return;
        // A cache hit skips the load entirely.
        if (null != ImageLoader2.getBitmapFromCache(url))
            return;
        ImageLoader2.loadBitmap(BasicConfig.getInstance().getAppContext(), url, new ImageLoader2.BitmapLoadListener() {
            @Override
            public void onLoadFailed(Exception e) {
                // A failed load is only logged; the banner keeps its URL and nothing retries.
                MLog.error(TAG, "->buildSpan onLoadFailed " + url);
            }

            @Override
            public void onResourceReady(Bitmap resource) {
                // The bitmap is wrapped in a drawable and stored under its URL, the same key the
                // cache check above looks up.
                BitmapDrawable bitmapDrawable = new BitmapDrawable(resource);
                ImageLoader2.addBitmapToCache(url, bitmapDrawable);
            }
        });
    }


    /**
     * topbanner 数据 构造
     */
    public class TopBannerInfo {

        public SpannableStringBuilder spanText;
        public int channelId;
        public String textBgUrl;
    }

    public static final String TAG = "CommonFuncNoticeController";
}
