/*
 * Intent extra keys; KEY_CONTENT carries the tapped ConfigModel.
 */
package com.heytap.yoli.mine.setting.developer.extras;

public class ExtraKeys {
    public static final String KEY_TITLE = "key_title";
    public static final String KEY_CONTENT = "key_content";
}
