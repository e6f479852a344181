/*
 * Holds fully qualified class names and method names as plain strings, so nothing here links
 * against those types at compile time. The fields are public, static and not final, so any code
 * may reassign them at runtime, and every later reader sees the new value.
 */
package com.heytap.heytapplayer;

public class ExtensionClassNames {
    /**
     * Class names are kept as strings rather than class literals, so a type absent from the build
     * shows up only when a name is resolved, not when this class loads.
     */
    public static String extensionExtractorClassName = "com.heytap.heytapplayer.extension.ExtensionExtractor";
    // package :com.heytap.heytapplayer.source.MediaSourceExtensionHelper;
    public static String mediaSourceExtensionHelperClassName = "com.heytap.heytapplayer.source.MediaSourceExtensionHelper";
    public static String extensionManagerClassName = "com.heytap.heytapplayer.extension.ExtensionManager";
    // package :com.heytap.heytapplayer.upstream.ExtensionDataSource;
    public static String extensionDataSourceClassName = "com.heytap.heytapplayer.upstream.ExtensionDataSource";
    // package :com.heytap.heytapplayer.HeytapRenderersFactoryWithExtension;
    public static String renderersFactoryWithExtensionClassName = "com.heytap.heytapplayer.HeytapRenderersFactoryWithExtension";

    public static String extensionRendererClassName = "com.heytap.heytapplayer.extension.ExtensionRenderer";
    public static String pluginInstallFailedExceptionClassName = "com.heytap.browser.plugin.PluginInstallFailedException";

    /**
     * From here on the values are bare method names that carry no owning class or parameter types,
     * so the class has to be resolved separately.
     */
    public static String installMediaPluginMethodName = "getInstallMediaPluginStr";
    public static String waitForReadyMethodName = "waitForReady";
    public static String loadFromPluginByMimeTypeMethodName = "tryLoadFromPluginByMimeType";
    public static String loadFromPluginByFileExtensionMethodName = "tryLoadFromPluginByFileExtension";
    public static String loadFromPluginByUriMethodName = "tryLoadFromPluginByUri";
    public static String setCallbackMethodName = "setCallback";
    public static String setHandleMethodName = "setHandle";
    public static String flacExtractorClassName = "com.google.android.exoplayer2.ext.flac.FlacExtractor";
    public static String ffmpegExtractorClassName = "com.heytap.heytapplayer.ext.ffmpeg.FfmpegExtractor";
}
