/*
 * Declares a single callback, overPull, which takes no arguments and returns nothing.
 */
package com.handmark.pulltorefresh.library;

public interface OnOverPullListener {

    void overPull();
}
