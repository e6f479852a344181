/*
 * Backs the sid API with the DataCenter store: reads come from the store's state, and writes are
 * dispatched as actions.
 */
package com.garvato.core.state;

import com.yy.datacenter.DataCenter;
import com.yy.datacenter.action.SetCurrentSidAction;

public class StateApiImpl extends AbstractStateApi {
    @Override
    public long getCurrentSid() {
        return DataCenter.store.getState().getCurrentSid();
    }

    @Override
    public void setCurrentSid(long sid) {
        // The sid is changed by dispatching an action to the store rather than by writing the
        // state directly.
        DataCenter.store.dispatch(new SetCurrentSidAction(sid));
    }
}
