/*
 * Adds a full-size RelativeLayout container to the module's first view and hands it to the shared
 * red packet controller. The container is built only when mComponent exists at init. If it does
 * not, controller and mRootView stay null, and dispose and visibility changes skip their work.
 * Dispose destroys the controller before the base cleanup runs.
 */
package com.yy.live.module.redpacket;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.yy.live.basic.ELAbsBehaviorComponent;
import com.yy.live.basic.module.management.ELModuleContext;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.redpacket.RedPacketController;

public class RedPacketModule extends ELAbsBehaviorComponent {

    ViewGroup parent;
    public RedPacketController controller;
    ViewGroup mRootView;

    @Override
    public void init(ELModuleContext modudleContext, String componentId) {
        super.init(modudleContext, componentId);
        // The view at index 0 of the module context is the host that receives the container.
        parent = modudleContext.getView(0);
        if (mComponent != null) {
            mRootView = new RelativeLayout(mComponent.getContext());
            mRootView.setId(R.id.redpacket_container_layout_entlive_module);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,  RelativeLayout.LayoutParams.MATCH_PARENT);
            mRootView.setLayoutParams(layoutParams);
            parent.addView(mRootView);
            controller = RedPacketController.getInstatnce();
            // The controller is a shared instance obtained through getInstatnce and is initialised
            // with this module's context and the new container.
            controller.init(mContext, mRootView);
        }

    }




    @Override
    public void onOrientationChanges(boolean isLandscape) {

    }

    @Override
    public void onDispose() {
        if (controller != null) {
            controller.destroy();
        }
        super.onDispose();
    }


    @Override
    public void setComponentVisibility(int compoentId, int statusFlag) {
        if(mRootView!=null){
            // toVisibilityFlag converts statusFlag into a View visibility value for the whole
            // container.
            mRootView.setVisibility(toVisibilityFlag(statusFlag));
        }

    }

}
