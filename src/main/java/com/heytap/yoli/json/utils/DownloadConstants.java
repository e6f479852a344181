package com.heytap.yoli.json.utils;

/**
 * The directory name is shared by the external and internal download cache paths in PathUtils.
 */
public class DownloadConstants {

    /**
     * the directory of download files
     */
    public static final String DEFAULT_DOWNLOAD_CONTENT_DIRECTORY = "download_cache";
}
