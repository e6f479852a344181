/*
 * Hosts a CommonFuncNoticeController: init builds it once with the component's link dialog
 * manager, attaches it, and creates it in view 3 with any saved state; onDispose destroys it.
 */
package com.yy.live.module.commonfuncnotice;

import com.yy.live.basic.ELBasicModule;
import com.yy.live.basic.module.management.ELModuleContext;

public class CommonFuncNoticeModule extends ELBasicModule {
    CommonFuncNoticeController commonFuncNoticeController;
    @Override
    public void init(ELModuleContext modudleContext, String channelId) {
        super.init(modudleContext, channelId);
        if (null == commonFuncNoticeController){
            commonFuncNoticeController = new CommonFuncNoticeController(mComponent.getLinkDialogManager());
            commonFuncNoticeController.attach(mContext);
            commonFuncNoticeController.create(modudleContext.getSaveInstance(), this.modudleContext.getView(3));
        }
    }

    @Override
    public void onOrientationChanges(boolean isPortrait) {

    }

    @Override
    public void onDispose() {
        super.onDispose();
        if (null != commonFuncNoticeController){
            commonFuncNoticeController.destroy();
            // Clearing the field lets a later init build a fresh controller instead of reusing a
            // destroyed one.
            commonFuncNoticeController = null;
        }
    }
}
