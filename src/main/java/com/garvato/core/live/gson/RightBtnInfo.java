package com.garvato.core.live.gson;

/**
 * One button on the right of the title bar, filled by hand or parsed by gson from the
 * right-button items a web page sends.
 */
public class RightBtnInfo {
    /** Style of the task counter button. */
    public static final String STYLE_TASK = "task";
    /** Task button style whose title is set without the count animation. */
    public static final String STYLE_TASK_DEFAULT = "task_default";

    public boolean hidden;
    public String title;
    public boolean enable = true;
    public String img;
    public String style;
    /** Codes 1000-1006 pick a built-in icon; any other value gives a text button. */
    public int icon;
    /** Width in pixels; 0 means the default width. */
    public int width;
    public boolean changeColor;
    public int identifier;
    public String badge;
    public boolean selectable;
    public boolean selected;
    /** 1 shows img alone as an image button. */
    public int rightBarItemImgStyle;

    @Override
    public String toString() {
        return "RightBtnInfo{identifier=" + identifier + ", title=" + title + ", style=" + style
                + ", icon=" + icon + ", hidden=" + hidden + ", enable=" + enable
                + ", selected=" + selected + "}";
    }
}
