/*
 * Holds the data and look of one tag drawn by LabelView: text, colors, sizes, corner radius and
 * whether it shows a delete mark. The single constructor fills every styled field from
 * LabelConstants and sets id and classId to 0. The fields are public and callers change them
 * directly.
 */
package com.yy.mobile.ui.widget.labelView;

/**
 * 标签数据
 */
public class Label {

    public int id;
    public int classId;

    /**
     * LabelView measures this text to decide row wrapping; null or empty text counts as zero
     * width.
     */
    public String text;
    public int textColor;
    public float textSize;

    public int backgroundColor;

    /**
     * Stays 0 unless set; LabelView applies it only when it is greater than 0.
     */
    public int backgroundRes;
    public int strokeColor;

    /**
     * When true, LabelView shows deleteText as a tappable mark and widens the tag by its width.
     */
    public boolean deletable;
    public int deleteTextColor;
    public float deleteTextSize;

    public float radius;
    public String deleteText;

    public String url;

    public int type = 0;

    public Label(String text) {
        init(0, 0, text, LabelConstants.DEFAULT_TEXT_COLOR, LabelConstants.DEFAULT_TEXT_SIZE_SP, LabelConstants
                        .DEFAULT_BACKGROUND_COLOR, LabelConstants.DEFAULT_STROKE_COLOR, LabelConstants
                        .DEFAULT_DELETABLE, LabelConstants.DEFAULT_DELETE_TEXT_COLOR, LabelConstants
                        .DEFAULT_DELETE_TEXT_SIZE_SP, LabelConstants.DEFAULT_RADIUS_DP,
                LabelConstants.DELETE_SYMBOL);
    }

    private void init(int id, int classId, String text, int textColor, float textSize, int backgroundColor, int
            strokeColor, boolean deletable, int deleteTextColor, float deleteTextSize, float radius,
            String deleteText) {
        this.id = id;
        this.classId = classId;
        this.text = text;
        this.textColor = textColor;
        this.textSize = textSize;
        this.backgroundColor = backgroundColor;
        this.strokeColor = strokeColor;
        this.deletable = deletable;
        this.deleteTextColor = deleteTextColor;
        this.deleteTextSize = deleteTextSize;
        this.radius = radius;
        this.deleteText = deleteText;
    }

}
