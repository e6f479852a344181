/*
 * Consumer of one static file's key, sign and text; returning false rejects the data.
 */
package com.heytap.mid_kit.common.utils.file;

public interface StaticFileCallback {
    String PREFIX = "StaticFile.";

    boolean onDataFetch(String key, String sign, String data);
}
