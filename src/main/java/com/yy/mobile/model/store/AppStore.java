/*
 * Holds the single app-wide HostState store; init seeds it with an all-default HostState,
 * HostState's reducer list and the given processors.
 */
package com.yy.mobile.model.store;

import com.yy.mobile.model.ActionProcessor;

import java.util.List;

public class AppStore extends Store<HostState> {

    public static final AppStore INSTANCE = new AppStore();

    /**
     * Private, so INSTANCE is the only instance.
     */
    private AppStore() {
    }

    @Override
    public void init(List<ActionProcessor> processors) {
        super.init(new HostState.HostStateBuilder().build(), processors, HostState.getReduceList());
    }

}
