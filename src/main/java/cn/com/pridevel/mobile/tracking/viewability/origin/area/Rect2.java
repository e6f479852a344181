/*
 * Mutable holder for a rectangle's left, top, right and bottom, printed in that order.
 */
package cn.com.pridevel.mobile.tracking.viewability.origin.area;

public class Rect2 {
    public double left, top, right, bottom;

    @Override
    public String toString() {
        return "(" + left + "," + top + "," + right + "," + bottom + ")";
    }
}
