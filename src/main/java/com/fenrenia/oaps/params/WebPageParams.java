package com.fenrenia.oaps.params;

import android.net.Uri;

import com.fenrenia.oaps.ParamException;

import java.util.Map;

/**
 * Desc: 跳转网页（WEB_PAGE）的参数包装类
 */
public class WebPageParams extends BaseParams {
    /**
     * Int类型的key值，表示网页标题图标颜色
     */
    private static final String WEB_TITLE_ICON_COLOR_KEY = "wtic";

    /**
     * 构造函数
     * 
     * @param src
     *            参数变量
     */
    protected WebPageParams(Map<String, Object> src) {
        super(src);
    }

    /**
     * 包装参数
     * 
     * @param src
     *            需要被包装的参数
     * @return WebPage业务参数
     */
    public static WebPageParams wrapper(Map<String, Object> src) {
        return new WebPageParams(src);
    }

    /**
     * 设置跳转Url，保存前会使用Uri.encode转码
     * 
     * @param url
     *            跳转的链接
     * @return 当前对象
     */
    public WebPageParams setUrl(String url) {
        // Encoding here pairs with the decode in getUrl, so the caller reads back the same text it
        // passed in.
        return (WebPageParams) set("u", Uri.encode(url));
    }

    /**
     * 获取经Uri.decode解码后的Url
     * 
     * @return 当前跳转Url
     */
    public String getUrl() {
        try {
            return Uri.decode((String) get("u"));
        } catch (ParamException e) {
            // Only a ParamException falls back to an empty string. A stored value that is not a
            // String still fails on the cast.
            return "";
        }
    }

    /**
     * 设置标题
     * 
     * @param title
     *            标题名称
     * @return 当前对象
     */
    public WebPageParams setTitle(String title) {
        return (WebPageParams) set("t", title);
    }

    /**
     * 获取标题
     * 
     * @return 当前标题
     */
    public String getTitle() {
        try {
            return (String) get("t");
        } catch (ParamException e) {
            return "";
        }
    }

    /**
     * 设置标题栏图标颜色
     * 
     * @param iconColor
     *            标题栏背景图标颜色值 参考 Color.RED
     * @return 当前对象
     */
    public WebPageParams setWebTitleIconColor(int iconColor) {
        // The color is stored as an int and read back with getInt under the same key.
        return (WebPageParams) set(WEB_TITLE_ICON_COLOR_KEY, iconColor);
    }

    /**
     * 获取标题栏图标颜色
     * 
     * @return 当前标题栏图标颜色，参考 Color.RED
     */
    public int getWebTitleIconColor() {
        try {
            return getInt(WEB_TITLE_ICON_COLOR_KEY);
        } catch (ParamException e) {
            // A missing color reads as 0, which cannot be told apart from a stored 0.
            return 0;
        }
    }

    /**
     * 设置混合参数，保存前会使用Uri.encode转码
     * 
     * @param hybrid
     *            扩展参数
     * @return 当前对象
     */
    public WebPageParams setHybrid(String hybrid) {
        // For example, "a b&c" is stored as "a%20b%26c", and getHybrid returns "a b&c" again.
        return (WebPageParams) set("hb", Uri.encode(hybrid));
    }

    /**
     * 获取混合参数
     * 
     * @return 经Uri.decode解码后的扩展参数
     */
    public String getHybrid() {
        try {
            return Uri.decode((String) get("hb"));
        } catch (ParamException e) {
            return "";
        }
    }
}
