/*
 * Plain int constants rather than an enum, so any int is accepted where these are expected. Values
 * run from -1 to 13 and no constant has the value 10. TYPE_DEFAULT (0) is distinct from
 * TYPE_UNKNOWN (-1).
 */
package com.yy.mobile.ui.basicchanneltemplate;

/**
 * 直播间分类模板的业务类型定义。
 */
public class TemplateTypes {
    public static final int TYPE_UNKNOWN      = -1;
    public static final int TYPE_DEFAULT      = 0;
    public static final int TYPE_ENTERTAINMENT= 1;
    public static final int TYPE_GAME         = 2;
    public static final int TYPE_MOBILE       = 3;
    public static final int TYPE_AUDIO        = 4;
    public static final int TYPE_VIDEO        = 5;
    public static final int TYPE_SPORTS       = 6;
    public static final int TYPE_SHOPPING     = 7;
    public static final int TYPE_EDUCATION    = 8;
    public static final int TYPE_TALK         = 9;

    public static final int TYPE_PK          = 11;
    public static final int TYPE_MUSIC          = 12;

    public static final int TYPE_RADIO = 13;
}
