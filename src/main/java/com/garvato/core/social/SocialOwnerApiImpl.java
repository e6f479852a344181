/*
 * Keeps the uid in the shared live room data store. It reads the value from the store's current
 * state and changes it only by dispatching an action, never by setting the state directly.
 */
package com.garvato.core.social;

import com.yy.datacenter.LiveRoomDataStore;
import com.yy.datacenter.action.CurrentSocialOwnerUidAction;

public class SocialOwnerApiImpl extends SocialOwnerApi {
    @Override
    public long getSocialOwUid() {
        return LiveRoomDataStore.sharedStore.getState().getCurrentSocialOwnerUid();
    }

    @Override
    public void setSocialOwUid(long uid) {
        LiveRoomDataStore.sharedStore.dispatch(new CurrentSocialOwnerUidAction(uid));
    }
}
