/*
 * Keeps the feedback service's base and upload URLs in mutable static fields and picks one on each
 * call. resolveServerUrl and getUploadUrl follow the same order: if DeviceUtils.isChinaRegion()
 * returns true they return the exp value, otherwise envIndex picks the release, test or dev value.
 * The path getters append a relative path to resolveServerUrl(). applyServerConfig rewrites all
 * seven URL fields at once, so getters called after it see the new set.
 */
package com.customer.feedback.sdk.config;

import com.customer.feedback.sdk.util.DeviceUtils;
import com.customer.feedback.sdk.util.Logger2;

import java.util.Map;

/**
 * 服务器相关配置
 */
public class ServerConfig {

    /**
     * Values matched by the switches on envIndex; ENV_EXP (3) has no case of its own, so it
     * reaches the default branch and selects the dev value.
     */
    private static final int ENV_RELEASE = 0;
    private static final int ENV_TEST = 1;
    private static final int ENV_DEV = 2;
    private static final int ENV_EXP = 3;
    public static boolean debugMode = DeviceUtils.isOverseasRom();
    /**
     * Starts at ENV_RELEASE and is not reassigned in this class, so the switches take the release
     * branch unless the region check returns first.
     */
    private static int envIndex = ENV_RELEASE;

    /**
     * Base URLs end in '/' because the relative paths below have no leading slash, so
     * releaseServer + INDEX_LINK_URL gives the base followed directly by index/index.
     */
    public static String devServer = "https://feedback-cn.example/";
    public static String testServer = "https://feedback-cn.example/";
    public static String releaseServer = "https://feedback-cn.example/";
    public static String expServer = "https://feedback-gl.example/";
    private static String testUploadUrl = "https://api-cn.open.example/api/utility/upload";
    private static String releaseUploadUrl = "https://api-cn.open.example/api/utility/upload";
    private static String expUploadUrl = "https://apidev.open.example/api/utility/upload";
    /**
     * Paths relative to a base URL. getFeedbackUrl reads the public FEEDBACK_URL and
     * getFeedbackIndexUrl reads the private copy, so reassigning FEEDBACK_URL from outside changes
     * only getFeedbackUrl.
     */
    private static String INDEX_LINK_URL = "index/index";
    /**
     * 意见和建议接口
     */
    private static String INDEX_FEEDBACK_URL = "index/feedback";
    /**
     * 意见和建议接口
     */
    public static String FEEDBACK_URL = "index/feedback";
    private static String logPathUrl = "index/logpath";
    private static String REQUEST_URL = "index/newreply";


    public static String getBaseUrl() {
        return resolveServerUrl();
    }

    public static String getLinkUrl() {
        return resolveServerUrl() + INDEX_LINK_URL;
    }

    /**
     * 意见和建议接口
     */
    public static String getFeedbackIndexUrl() {
        return resolveServerUrl() + INDEX_FEEDBACK_URL;
    }

    /**
     * 意见和建议接口
     */
    public static String getFeedbackUrl() {
        return resolveServerUrl() + FEEDBACK_URL;
    }

    public static String getUploadUrl() {
        // devServer is what comes back if DeviceUtils throws or fails to load before the switch
        // runs; the region check comes before envIndex, so it overrides any environment.
        String url = devServer;
        try {
            if (DeviceUtils.isChinaRegion()) {
                return expUploadUrl;
            }
            switch (envIndex) {
                case ENV_RELEASE:
                    url = releaseUploadUrl;
                    break;
                case ENV_TEST:
                    url = testUploadUrl;
                    break;
                case ENV_DEV:
                    url = devServer;
                    break;
                default:
                    url = devServer;
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
        }
        return url;
    }

    public static String getLogPathUrl() {
        return resolveServerUrl() + logPathUrl;
    }

    public static String getRequestUrl() {
        return resolveServerUrl() + REQUEST_URL;
    }

    public static String resolveServerUrl() {
        // Same fallback as getUploadUrl: devServer is kept when the region lookup throws an
        // Exception or NoClassDefFoundError.
        String url = devServer;
        try {
            if (DeviceUtils.isChinaRegion()) {
                return expServer;
            }
            switch (envIndex) {
                case ENV_RELEASE:
                    url = releaseServer;
                    break;
                case ENV_TEST:
                    url = testServer;
                    break;
                case ENV_DEV:
                    url = devServer;
                    break;
                default:
                    url = devServer;
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * 根据开关动态设置环境变量
     * @param enableDebug 表示是否处于debug或panic模式
     * @param envVariable environment variable
     */
    public static void applyServerConfig(boolean enableDebug, Map<String, String> envVariable) {

        // A false flag restores the built-in URLs and turns off Logger2.panicMode, undoing any
        // earlier debug override.
        if (!enableDebug) {
            Logger2.panicMode = false;
            devServer = "https://feedback-cn.example/";
            testServer = "https://feedback-cn.example/";
            releaseServer = "https://feedback-cn.example/";
            expServer = "https://feedback-gl.example/";
            testUploadUrl = "https://api-cn.open.example/api/utility/upload";
            releaseUploadUrl = "https://api-cn.open.example/api/utility/upload";
            expUploadUrl = "https://apidev.open.example/api/utility/upload";
        } else if (enableDebug && envVariable != null && envVariable.size() == 7) {
            Logger2.panicMode = true;
            devServer = envVariable.get("DEV_SERVER");
            testServer = envVariable.get("TEST_SERVER");
            releaseServer = envVariable.get("RELEASE_SERVER");
            expServer = envVariable.get("EXP_SERVER");
            testUploadUrl = envVariable.get("TEST_UPLOAD_URL");
            releaseUploadUrl = envVariable.get("RELEASE_UPLOAD_URL");
            expUploadUrl = envVariable.get("EXP_UPLOAD_URL");
        }
    }
}
