/*
 * Hosts a gift component controller inside a basic module. init fetches controller 0 from
 * StreamLightControllers, sets its combo flag from the initial parameter if one exists, and
 * attaches it to the root layout. Orientation, pause, resume and dispose are then forwarded to it.
 * Each forwarding call checks for null, so calls made before init are ignored.
 */
package com.yy.mobile.ui.streamlight;

import android.widget.RelativeLayout;

import com.yy.live.basic.ELBasicModule;
import com.yy.live.basic.module.management.ELModuleContext;

public class GiftComponentModule extends ELBasicModule {

    private GiftComponentController componentController;

    @Override
    public void init(ELModuleContext context, String initParams) {
        super.init(context, initParams);
        // The first context view must be a RelativeLayout, or this cast throws.
        RelativeLayout rootViewLayout = (RelativeLayout) context.getView(0);
        componentController = (GiftComponentController) StreamLightControllers.getController(0, mComponent.getChildFragmentManager());

        // Throws if the module was given an initial parameter of another InitialParameter
        // subclass.
        ComboInitParameter initParameter = (ComboInitParameter) getInitialParameter();
        // With no parameter, setNeedCombo is not called and the controller keeps its own default.
        if (initParameter != null) {
            componentController.setNeedCombo(initParameter.isNeedCombo());
        }

        // Runs after setNeedCombo, so the combo flag is already set when the area is initialised.
        componentController.initArea(getContext(), rootViewLayout);
    }

    @Override
    public void onOrientationChanges(boolean isLandOrientation) {
        if (componentController != null) {
            componentController.onOrientationChanges(isLandOrientation);
        }
    }

    @Override
    public void onDispose() {
        super.onDispose();
        if (componentController != null) {
            componentController.deInit();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (componentController != null) {
            componentController.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (componentController != null) {
            componentController.onResume();
        }
    }

    /**
     * Initial parameter that carries only the combo flag, fixed at construction.
     */
    public static class ComboInitParameter extends ELBasicModule.InitialParameter {

        private boolean needCombo;

        public ComboInitParameter(boolean needCombo) {
            this.needCombo = needCombo;
        }

        public boolean isNeedCombo() {
            return needCombo;
        }
    }
}
