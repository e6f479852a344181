/*
 * Holds a tag name, a numeric type and a JSON payload in final fields that the constructor sets
 * once; the constants give type values 1, 2, 4, 5 and 6.
 */
package com.garvato.core.comfunctionnotice;

import org.json.JSONObject;

public class NoticeTag {
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_4 = 4;
    public static final int TYPE_5 = 5;
    public static final int TYPE_6 = 6;
    public final String tagName;
    public final int type;
    public final JSONObject payload;
    public NoticeTag(String tagName, int type, JSONObject payload) {
        this.tagName = tagName;
        this.type = type;
        this.payload = payload;
    }
}
