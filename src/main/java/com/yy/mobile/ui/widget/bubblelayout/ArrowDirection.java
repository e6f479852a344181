package com.yy.mobile.ui.widget.bubblelayout;

/**
 * The side of a BubbleLayout that its arrow points out of, with the int value the layout takes.
 */
public enum ArrowDirection {
    LEFT(0), TOP(1), RIGHT(2), BOTTOM(3);

    private final int value;

    ArrowDirection(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
