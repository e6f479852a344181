package com.yy.mobile.baseapi.model.store;

import com.yy.mobile.model.ActionProcessor;
import com.yy.mobile.model.store.Store;

import java.util.Collections;
import java.util.List;

/**
 * Process-wide store of YYState. It starts from an all-default YYState, so it can be read and
 * dispatched to before init.
 */
public class YYStore extends Store<YYState> {

    public static final YYStore INSTANCE = new YYStore();

    private YYStore() {
        init(Collections.<ActionProcessor>emptyList());
    }

    @Override
    public void init(List<ActionProcessor> processors) {
        super.init(new YYState.Builder().build(), processors, YYState.getReduceList());
    }
}
