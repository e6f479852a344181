package com.yy.live.module.privilege;

import com.yy.live.basic.ELBasicModule;

/**
 * The live room's privilege module, created by LiveComponent's module factory and driven through
 * ELBasicModule's lifecycle. The privilege effects themselves are UserPrivilegeComponent's, which
 * the component registry places, so this module adds no view of its own.
 */
public class PrivilegeModule extends ELBasicModule {

    @Override
    public void onOrientationChanges(boolean isLandscape) {
    }
}
