/*
 * Contract for a component that receives a tab index and a back-press listener.
 */
package com.yy.mobile.ui.home;

public interface BackPressRegistrar {

    /**
     * 设定的Tab序号
     */
    void setTab(int tabIndex);

    void setBackPressedListener(BackPressedListener backPressedListener);

}
