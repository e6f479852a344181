/*
 * Hosts the controller for down-level web dialogs on the view at index 3 with its own container
 * id, so it and the top-level module each react only to their own level's events. It passes on
 * orientation changes and tears the controller down on disposal.
 */
package com.yy.live.module.webdialog;

import com.yy.live.basic.ELBasicModule;
import com.yy.live.basic.module.management.ELModuleContext;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.garvato.core.webdialog.WebDialogDataInfo;

public class WebDialogModule extends ELBasicModule {

    CommonWebDialogController webDialogController;
    @Override
    public void init(ELModuleContext modudleContext, String type) {
        super.init(modudleContext, type);

        if (webDialogController == null) {
            // Null initial data leaves the controller empty until a matching show event arrives.
            webDialogController = new CommonWebDialogController(mComponent.getChildFragmentManager(), R.id.down_answcard_web_dialog_containter, WebDialogDataInfo.UI_LEVEL_DOWN, null);
            webDialogController.attach(mContext);
            webDialogController.create(modudleContext.getSaveInstance(), modudleContext.getView(3));
        }
    }

    @Override
    public void onOrientationChanges(boolean isLandscap) {
        if (webDialogController != null) {
            webDialogController.onOrientationChanges(isLandscap);
        }
    }

    @Override
    public void onDispose() {
        super.onDispose();
        if (webDialogController != null) {
            // After removal and destruction the field is cleared, so a later init can rebuild the
            // controller.
            webDialogController.destroyAll();
            webDialogController = null;
        }
    }
}
