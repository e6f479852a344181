/*
 * Immutable carrier of an int item index. ViewPagerCurItemReducer copies it into the host state
 * when it differs from the stored value.
 */
package com.yy.mobile.model.store.action;

import com.yy.mobile.model.Action2;

public class ViewPagerCurItemAction implements Action2 {
    private static final String TAG = "HostState_ViewPagerCurItemAction";

    private final int viewPagerCurItem;

    public ViewPagerCurItemAction(int viewPagerCurItem) {
        this.viewPagerCurItem = viewPagerCurItem;
    }

    /**
     * Any int is accepted, since no range check is made.
     */
    public int getViewPagerCurItem() {
        return viewPagerCurItem;
    }

    @Override
    public String getActionTypeName() {
        return "com.yy.mobile.model.store.action.HostState_ViewPagerCurItemAction";
    }
}
