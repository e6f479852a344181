/*
 * Describes a slide topic block (colours, header image, more link and text, saved position and
 * offset, and its item list) and compares two blocks by content. Comparison mirrors
 * LongVideoPosterGroup. A block counts as valid only with a non-empty slideTopicItems list.
 * genSlideTopicStyleId joins the block id and each item id with underscores, and contentEquals
 * requires equal item counts and equal keys.
 */
package com.heytap.yoli.pluginmanager.plugin_api.bean;

import java.util.List;

public class SlideTopicStyle {

    public String id;
    public String type;
    public int styleType;
    public int bgColor;
    public int textColor;
    public int lastPosition;
    public int lastOffset;
    public String statisticsid;
    public String statisticsName;
    public ImageObj moreImage;//更多图标
    public String moreUrl;//更多deeplink
    public ImageObj title;
    public LabelObj moreTitle;//更多文字
    public String strategy;
    public List<SlideTopicItem> slideTopicItems;

    /**
     * Only id feeds the block key; hasExpose and the other item fields are carried per item but
     * never compared.
     */
    public static class SlideTopicItem {

        public String id;
        public int type;
        public String deeplink;
        public int length;
        public String issuedReason;
        public ImageObj image;
        public String imageUrl;
        public String title;
        public String source;
        public boolean hasExpose;

    }

    public int getLastOffset() {
        return lastOffset;
    }

    public void setLastOffset(final int lastOffset) {
        this.lastOffset = lastOffset;
    }

    public int getLastPosition() {
        return lastPosition;
    }

    public void setLastPosition(final int lastPosition) {
        this.lastPosition = lastPosition;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(final int bgColor) {
        this.bgColor = bgColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(final int textColor) {
        this.textColor = textColor;
    }

    public List<SlideTopicItem> getSlideTopicItems() {
        return slideTopicItems;
    }

    public void setSlideTopicItems(final List<SlideTopicItem> slideTopicItems) {
        this.slideTopicItems = slideTopicItems;
    }

    /**
     * Returns false if either block is null or has no items, so two empty blocks with the same id
     * still compare unequal; otherwise it defers to the instance method.
     */
    public static boolean contentEquals(SlideTopicStyle a, SlideTopicStyle b) {
        if (a == null || b == null) {
            return false;
        }

        if (!isValidatePosterGroup(a) || !isValidatePosterGroup(b)) {
            return false;
        }

        return a.contentEquals(b);
    }

    /**
     * Shares its name with the poster group check but tests slideTopicItems: a null or empty list
     * makes the block invalid.
     */
    public static boolean isValidatePosterGroup(SlideTopicStyle posterItem) {
        if (posterItem == null
                || posterItem.slideTopicItems == null || posterItem.slideTopicItems.isEmpty()) {
            return false;
        }
        return true;
    }

    public boolean contentEquals(SlideTopicStyle b) {
        if (b == null) {
            return false;
        }
        // Size is checked first, so blocks with 2 and 3 items fail without building strings. Equal
        // sizes then need the same ids in the same order: items a,b and b,a differ.
        if (slideTopicItems.size() != b.slideTopicItems.size()) {
            return false;
        }
        String a = genSlideTopicStyleId(this);
        String c = genSlideTopicStyleId(b);
        if (!a.equals(c)) {
            return false;
        }
        return true;
    }

    /**
     * Example: id "s1" with items "x" and "y" yields "s1_x_y". With no items the bare id comes
     * back, and null input gives null.
     */
    public static String genSlideTopicStyleId(SlideTopicStyle slideTopicStyle) {
        if (slideTopicStyle == null) {
            return null;
        }
        if (!isValidatePosterGroup(slideTopicStyle)) {
            return slideTopicStyle.id;
        }
        StringBuilder groupId = new StringBuilder(slideTopicStyle.id);
        for (SlideTopicItem poster : slideTopicStyle.slideTopicItems) {
            groupId.append("_" + poster.id);
        }
        return groupId.toString();
    }
}
