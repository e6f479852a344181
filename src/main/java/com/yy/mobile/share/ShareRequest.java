/*
 * Mutable holder, with public fields only, for one share request as passed to ShareApi.showShare.
 * It carries the content (title, text, image, url, music, file) and the panel settings (copy
 * button, hidden platforms, custom logos, icon map, sort order, click listeners). It also carries
 * ids, a timestamp and location. Strings default to "", and the location and shareType start on
 * out-of-range values.
 */
package com.yy.mobile.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShareRequest {

    /**
     * DEFAULT_ICON is static and not final, and it is 0 until assigned. notificationIcon copies it
     * when each request is built, so a later change only reaches requests created after it.
     */
    public static int DEFAULT_ICON;

    public enum ShareTab {
        NORMAL, REPLAY, SHORTVIDEO,LIVE
    }

    public boolean isShowCopy = true;
    public boolean silent = false;
    public int notificationIcon = DEFAULT_ICON;
    public String notificationTitle = "示例应用";
    public String title = "示例应用";
    public String titleUrl = "";
    @Deprecated
    public Context context;
    public String text = "";
    public String imagePath = "";
    /**
     * 分享网络图片地址
     */
    public String imageUrl = "";
    /**
     * 分享bitmap信息
     */
    @Deprecated
    public Bitmap imageData;
    public String url = "";
    public String filePath = "";
    public boolean showText = true;

    public long aid;
    public long ssid;
    public long sid;
    public long timestamp;
    public String specifyDialogTitle;

    public BaseCopyClickListener copyClickListener;
    public SharePlatform plateform;
    /**
     * process view 想要分享的view
     */
    @Deprecated
    public View viewToShare;
    /**
     * page type
     */
    public ShareTab shareTab = ShareTab.NORMAL;

    /**
     * customerLogos starts as an empty list, but hiddenPlatform, platformsShowIcon and
     * platformShowSort start as null, so code reading them must check for null.
     */
    public ArrayList<BaseCustomerLogo> customerLogos = new ArrayList<BaseCustomerLogo>();

    public boolean userShareFromChannelRoom = false;//个人页面点击分享时为false 频道中点击分享为true
    public boolean isEditPageDialogMode = true;
    public List<String> hiddenPlatform;
    /**
     * 编辑页弹出时回调
     */
    public OnekeyViewListener onekeyViewListener;
    /**
     * 是否禁用SSO授权
     */
    public boolean disableSSO = false;
    /**
     * 自定义点击事件
     */
    public View.OnClickListener customerClickListener;
    /**
     * 朋友圈点击事件
     */
    public View.OnClickListener shareMomentClickListener;
    /**
     * 自定义取消view
     */
    public View customCancelView;

    public String musicUrl = "";

    /**
     * 位置经纬度
     */
    public float latitude = Float.MAX_VALUE;
    /**
     * latitude and longitude start at Float.MAX_VALUE, which no real coordinate uses. shareType
     * starts at Integer.MIN_VALUE, which no SHARE_* code uses. Both can therefore mark "not set".
     */
    public float longitude = Float.MAX_VALUE;
    public int shareType = Integer.MIN_VALUE;
    public boolean withDefaultPlatformActionListener = true;
    public HashMap<SharePlatform,Integer> platformsShowIcon;

    public ArrayList<SharePlatform> platformShowSort;

    @Override
    public String toString() {
        // Only the content fields and copyClickListener are listed. The ids, tab, location,
        // shareType and other listeners are left out; context and imageData print through their
        // own toString.
        return "ShareRequest{" +
                "silent=" + silent +
                ", notificationIcon=" + notificationIcon +
                ", notificationTitle='" + notificationTitle + '\'' +
                ", title='" + title + '\'' +
                ", titleUrl='" + titleUrl + '\'' +
                ", context=" + context +
                ", text='" + text + '\'' +
                ", imagePath='" + imagePath + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", imageData=" + imageData +
                ", url='" + url + '\'' +
                ", filePath='" + filePath + '\'' +
                ", showText=" + showText +
                ", copyClickListener=" + copyClickListener +
                ", plateform='" + plateform + '\'' +
                '}';
    }
}
