/*
 * Holds the clear-screen flag for the ClearScreenService registered through DartsRegister. The
 * field is volatile, so a value set on one thread is seen by reads on another.
 */
package com.yy.mobile.ui.touch.uicore;

import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreManager;
import com.garvato.core.screen.ClearScreenService;

@DartsRegister(dependent = ClearScreenService.class)
public class TouchCoreImpl extends AbstractBaseCore implements ClearScreenService {

    volatile boolean clearScreenState = false;

    public TouchCoreImpl() {
        CoreManager.addClient(this);
    }

    @Override
    public boolean getClearScreenSate() {
        return clearScreenState;
    }

    @Override
    public void setClearScreenSate(boolean clearScreenState) {
        if (this.clearScreenState != clearScreenState) {
            this.clearScreenState = clearScreenState;
        }
    }
}
