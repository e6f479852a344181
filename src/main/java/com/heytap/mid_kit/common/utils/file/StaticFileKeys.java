/*
 * Keys naming static files; each key selects a consumer and a saved file.
 */
package com.heytap.mid_kit.common.utils.file;

public class StaticFileKeys {
    static final String LIST = "list";

    public static final String DYNAMIC_ENTRANCE_KEY = "my_tab_dynamic_entrance";
}
