/*
 * Static helpers for bounds-checked list access, clamping, half-open range tests, linear
 * interpolation, placing and keeping rectangles inside an area, and choosing the next update time,
 * where zero means "no update".
 */
package com.heytap.yoli.small.detail.ui.praiseEffect;

import android.graphics.Point;
import android.graphics.Rect;

import androidx.annotation.Nullable;

import java.util.List;

public class MathUtils {

    /**
     * The class holds only static methods, so no instance can be made.
     */
    private MathUtils() {
    }

    /**
     * Returns null when the list is null or the index falls outside [0, size), so callers need no
     * bounds check; a null element also comes back as null.
     */
    public static <T> T getListItem(List<T> list, int index) {
        if (list != null && index >= 0 && index < list.size()) {
            return list.get(index);
        }
        return null;
    }

    /**
     * x lands at the rect's horizontal centre plus half the width, and y centres the height
     * vertically; e.g. rect (0,0,100,50), width 20, height 10 gives (60,20).
     */
    public static void computeRightTopPoint(Rect rect, int width, int height, Point out) {
        out.x = rect.left + (rect.width() + width) / 2;
        out.y = rect.top + (rect.height() - height) / 2;
    }

    /**
     * Zero stands for "no update pending", so the earliest non-zero time wins: (0,500) gives 500,
     * (300,500) gives 300, and (0,0) gives 0.
     */
    public static long nextUpdateMillis(long nextA, long nextB) {
        if (nextA == 0) {
            return nextB;
        }
        if (nextB == 0) {
            return nextA;
        }
        return Math.min(nextA, nextB);
    }

    /**
     * Moves the rect without resizing it; because right is checked after left and top after
     * bottom, an oversized rect ends up flush with maxWidth and with the top edge; e.g. left -10,
     * width 120, maxWidth 100 ends at -20..100.
     */
    public static void adjustBounds(Rect rect, int maxWidth, int maxHeight) {
        if (rect.left < 0) {
            rect.offset(-rect.left, 0);
        }

        if (rect.right > maxWidth) {
            rect.offset(maxWidth - rect.right, 0);
        }

        if (rect.bottom > maxHeight) {
            rect.offset(0, maxHeight - rect.bottom);
        }

        if (rect.top < 0) {
            rect.offset(0, -rect.top);
        }
    }

    /**
     * Integer division truncates; e.g. (100, 20, 0, 0) gives 40.
     */
    public static int start(int parent, int size, int children, int offset) {
        return (parent + children - size + offset) / 2;
    }

    public static <T> T getItem(@Nullable List<T> list, int index) {
        if (list != null && index >= 0 && index < list.size()) {
            return list.get(index);
        }
        return null;
    }

    /**
     * Clamps the index into [0, count-1] and returns -1 when count is zero or negative; e.g. (5,3)
     * gives 2 and (-2,3) gives 0.
     */
    public static int adjustIndex(int index, int count) {
        if (count < 0) {
            count = 0;
        }
        if (count == 0) {
            return -1;
        }
        if (index < 0) {
            return 0;
        }
        return index >= count ? count - 1 : index;
    }

    /**
     * The range is half-open: min is included and max is excluded.
     */
    public static boolean inRange(int value, int min, int max) {
        return min <= value && value < max;
    }

    public static boolean inRange(long value, long min, long max) {
        return min <= value && value < max;
    }

    /**
     * The fraction is not clamped, so values outside 0..1 extrapolate; e.g. (10, 20, 0.25) gives
     * 12.5.
     */
    public static float linear(float start, float end, float fraction) {
        return start + (end - start) * fraction;
    }

    /**
     * The cast truncates toward zero, so (0, 5, 0.5) gives 2.
     */
    public static int linear(int start, int end, float fraction) {
        return (int) (start + (end - start) * fraction);
    }

    /**
     * The product is computed in float before the cast to long.
     */
    public static long linear(long start, long end, float fraction) {
        return (long) (start + (end - start) * fraction);
    }

    /**
     * Returns the next boundary still ahead of now, either start or invalid, and 0 once both have
     * passed; this fits the zero convention of the two-argument overload. For example, now 50 and
     * start 100 give 100.
     */
    public static long nextUpdateMillis(long nowMillis, long startAtMillis, long invalidAtMills) {
        if (nowMillis < startAtMillis) {
            return startAtMillis;
        }
        if (nowMillis < invalidAtMills) {
            return invalidAtMills;
        }
        return 0;
    }

    /**
     * Min is tested first, so if min exceeds max, a value below min yields min.
     */
    public static float range(float v, float min, float max) {
        if (v < min) {
            return min;
        }
        if (v > max) {
            return max;
        }
        return v;
    }

    public static int range(int v, int min, int max) {
        if (v < min) {
            return min;
        }
        if (v > max) {
            return max;
        }
        return v;
    }

    public static long range(long v, long min, long max) {
        if (v < min) {
            return min;
        }
        if (v > max) {
            return max;
        }
        return v;
    }
}
