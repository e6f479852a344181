/*
 * Forwards home page navigation calls to a HomePageNavigator set through setClientPush, held by
 * one lazily created instance. Until a navigator is set, or after null is set, both calls do
 * nothing.
 */
package com.heytap.mid_kit.common.utils;

public class HomePageManager implements HomePageNavigator {

    /**
     * The holder class is initialized on the first getInstance call, and JVM class initialization
     * creates INSTANCE exactly once.
     */
    private static class InstanceHolder {
        private static final HomePageManager INSTANCE = new HomePageManager();
    }

    public static HomePageManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    HomePageNavigator clientPush;

    @Override
    public void showWithPageKey(String key) {
        if (clientPush != null) {
            clientPush.showWithPageKey(key);
        }
    }

    @Override
    public void quitHomePage() {
        if (clientPush != null) {
            clientPush.quitHomePage();
        }
    }

    public void setClientPush(HomePageNavigator clientPush) {
        this.clientPush = clientPush;
    }


}
