/*
 * Immutable pair of biz and sub-biz strings, set once in the constructor and only read afterwards.
 */
package com.yy.mobile.event.tab;

public  class TabKey {
    private String   tabBiz;
    private String   tabSubBiz;
    public TabKey(String tabBiz, String tabSubBiz) {
        this.tabBiz = tabBiz;
        this.tabSubBiz = tabSubBiz;
    }

    public String getTabBiz() {
        return tabBiz;
    }

    public String getTabSubBiz() {
        return tabSubBiz;
    }
}
