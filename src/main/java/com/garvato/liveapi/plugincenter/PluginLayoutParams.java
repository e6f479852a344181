/*
 * Holds two layout specifications for a plugin view, one for portrait and one for landscape, each
 * with a size, four margins and four display flags. Callers fill a spec field by field after the
 * empty constructor, or all at once with the ten-argument constructor. Values are stored exactly
 * as given, with no conversion or validation here.
 */
package com.garvato.liveapi.plugincenter;

public class PluginLayoutParams {
    /**
     * Both specs start as null; nothing in this class creates them, so readers must handle a
     * missing orientation.
     */
    public LayoutSpec portraitParams;
    public LayoutSpec landscapeParams;

    /**
     * 模块布局配置
     */
    public static class LayoutSpec {
        /**
         * 宽度
         */
        public int width;
        /**
         * 高度
         */
        public int height;

        /**
         * 左边距
         */
        public int leftMargin;

        /**
         * 上边距
         */
        public int topMargin;

        /**
         * 右边距
         */
        public int rightMargin;

        /**
         * 下边距
         */
        public int bottomMargin;

        /**
         * 在当前视图上方
         */
        public boolean overlay;

        /**
         * 全屏显示
         */
        public boolean fullScreen;

        /**
         * 可点击
         */
        public boolean clickable;

        /**
         * 背景设置为透明
         */
        public boolean transparent;

        /**
         * Leaves the sizes and margins at 0 and every flag false.
         */
        public LayoutSpec() {
        }

        /**
         * Assigns the arguments in declaration order: size, then left, top, right and bottom
         * margins, then the four flags.
         */
        public LayoutSpec(int width, int height, int leftMargin, int topMargin, int rightMargin, int bottomMargin, boolean overlay, boolean fullScreen, boolean clickable, boolean transparent) {
            this.width = width;
            this.height = height;
            this.leftMargin = leftMargin;
            this.topMargin = topMargin;
            this.rightMargin = rightMargin;
            this.bottomMargin = bottomMargin;
            this.overlay = overlay;
            this.fullScreen = fullScreen;
            this.clickable = clickable;
            this.transparent = transparent;
        }
    }
}
