/*
 * Plain mutable holder of two Margins sets, startParams and endParams. Each set gives a width, a
 * height, four margins and four side-visibility flags, and PluginCenterApi.attachPlugin accepts
 * the whole layout. It holds no logic.
 */
package com.garvato.liveapi.plugincenter;

public class PluginLayout {
    public Margins startParams;
    public Margins endParams;

    public static class Margins {
        public int width;
        public int height;
        public int leftMargin;
        public int topMargin;
        public int rightMargin;
        public int bottomMargin;
        public boolean showTop;
        public boolean showBottom;
        public boolean showLeft;
        public boolean showRight;


        /**
         * Leaves every size and margin at 0 and every flag false.
         */
        public Margins() {}

        /**
         * The margins come in left, top, right, bottom order, but the flags come top, bottom,
         * left, right, so positional arguments are easy to swap.
         */
        public Margins(int width, int height, int left, int top, int right, int bottom, boolean showTop, boolean showBottom, boolean showLeft, boolean showRight) {
            this.width = width;
            this.height = height;
            this.leftMargin = left;
            this.topMargin = top;
            this.rightMargin = right;
            this.bottomMargin = bottom;
            this.showTop = showTop;
            this.showBottom = showBottom;
            this.showLeft = showLeft;
            this.showRight = showRight;
        }
    }
}
