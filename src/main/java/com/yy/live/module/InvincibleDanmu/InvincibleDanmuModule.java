/*
 * Wraps one InvincibleDanmuController in a live-room module. On the first init it creates the
 * controller, attaches it to mContext and creates it with the saved state and the module context's
 * view 0 as parent. It forwards orientation changes, resume and pause, and on dispose destroys the
 * controller and drops it, so a later init builds a fresh one.
 */
package com.yy.live.module.InvincibleDanmu;

import com.yy.live.basic.ELBasicModule;
import com.yy.live.basic.module.management.ELModuleContext;

public class InvincibleDanmuModule extends ELBasicModule{
    InvincibleDanmuController controller;

    @Override
    public void init(ELModuleContext context, String properties) {
        super.init(context, properties);
        if (controller == null){
            controller = new InvincibleDanmuController();
            controller.attach(mContext);
            controller.create(context.getSaveInstance(),modudleContext.getView(0));
        }
    }

    @Override
    public void onOrientationChanges(boolean landscape) {
        if (controller!=null){
            controller.onOrientationChanges(landscape);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (controller != null) {
            controller.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (controller != null) {
            controller.onPause();
        }
    }

    @Override
    public void onDispose() {
        super.onDispose();
        if (controller != null) {
            controller.destroy();
            controller = null;
        }
    }
}
