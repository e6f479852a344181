package com.heytap.upgrade.util;

/**
 * Shares the downloaded apk with the system installer through content URIs, under the
 * authority &lt;package name&gt;.fileprovider. A class of its own, so the app's manifest can name it
 * beside other FileProviders.
 */
public class FileProvider extends androidx.core.content.FileProvider {
}
