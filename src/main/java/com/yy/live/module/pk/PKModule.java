/*
 * Creates one PKController on init, with the PK type from PKModuleParams, attaches it to the
 * module context and builds it into view slot 1. It copies the component's landscape state into
 * PkLiveController on init and on each orientation change. It also forwards orientation changes to
 * the controller and destroys it on dispose.
 */
package com.yy.live.module.pk;

import android.view.ViewGroup;

import com.yy.live.basic.ELBasicModule;
import com.yy.live.basic.module.management.ELModuleContext;
import com.yy.mobile.liveapi.pk.PkLiveController;
import com.garvato.core.CoreFactory;

public class PKModule extends ELBasicModule<PKController> {

    private PKController mPKController;

    @Override
    public void init(ELModuleContext context, String tag) {
        super.init(context, tag);

        ViewGroup pkView = context.getView(1);

        CoreFactory.getCore(PkLiveController.class).setLandScapeMode(mComponent.isLandScapeMode());

        // The null check keeps a repeated init from creating a second controller.
        if (mPKController == null) {
            mPKController = createPresenter();
            mPKController.attach(mContext);
            mPKController.create(context.getSaveInstance(), pkView);
        }
    }

    @Override
    public void onOrientationChanges(boolean isPortrait) {
        CoreFactory.getCore(PkLiveController.class).setLandScapeMode(mComponent.isLandScapeMode());

        if(mPKController!=null){
            mPKController.orientationChanged(isPortrait);
        }
    }

    @Override
    public void onDispose() {
        super.onDispose();

        if(mPKController!=null){
            mPKController.destroy();
        }
    }

    @Override
    protected PKController createPresenter() {
        super.createPresenter();

        PKModuleParams params = (PKModuleParams) getInitialParameter();
        // Missing parameters fall back to PK type 0.
        int pkType = params != null ?  params.pkType : 0;
        return new PKController(pkType);
    }

    public static class PKModuleParams extends ELBasicModule.InitialParameter{
        private int pkType;

        public PKModuleParams(int pkType) {
            this.pkType = pkType;
        }
    }
}
