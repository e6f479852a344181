/*
 * Holds intent extra key names; ConfigDetailActivity reads its ConfigModel under KEY_CONTENT.
 */
package com.heytap.yoli.mine.setting.developer.constants;

public class DeveloperConfigKeys {
    public static final String KEY_TITLE = "key_title";
    public static final String KEY_CONTENT = "key_content";
}
