/*
 * Core service bound to AnchorCenterApi through the dependency framework. Building it adds it as a
 * core client and registers its request/response protocol pair.
 */
package com.garvato.core.anchorcenter;

import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventCompat;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreManagerBase;

@DartsRegister(dependent = AnchorCenterApi.class)
public class AnchorCenterImpl extends AbstractBaseCore implements EventCompat, AnchorCenterApi{

    private static final String TAG = "AnchorCenterImpl";


    public AnchorCenterImpl() {
        CoreManagerBase.addClient(this);
        // Runs in the constructor, so the protocol pair is registered as soon as the service
        // exists.
        AnchorCenterProtocols.registerProtocols();
    }


    @Override
    public void queryRedDotShown(int requestType) {
    }

    @Override
    public void onEventBind() {

    }

    @Override
    public void onEventUnBind() {

    }
}
