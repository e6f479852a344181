/*
 * Declares how a host registers back-press listeners and removes one by position.
 */
package com.yy.mobile.ui.home;

public interface BackPressedHost {
    void pushBackPressedListener(BackPressedListener listener);

    void popBackPressedListener(int position);
}
