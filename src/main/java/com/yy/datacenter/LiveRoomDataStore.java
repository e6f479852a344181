package com.yy.datacenter;

import com.yy.mobile.model.ActionProcessor;
import com.yy.mobile.model.store.Store;

import java.util.Collections;
import java.util.List;

/**
 * Store of the live room's shared data. It starts from an all-default state, so it can be read
 * and dispatched to before init.
 */
public class LiveRoomDataStore extends Store<LiveRoomDataState> {

    public static final LiveRoomDataStore sharedStore = new LiveRoomDataStore();

    private LiveRoomDataStore() {
        init(Collections.<ActionProcessor>emptyList());
    }

    @Override
    public void init(List<ActionProcessor> processors) {
        super.init(new LiveRoomDataState.LiveRoomDataStateBuilder().build(), processors, LiveRoomDataState.getReduceList());
    }
}
