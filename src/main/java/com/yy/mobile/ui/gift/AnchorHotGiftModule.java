/*
 * Wraps an AnchorHotGiftController in a live module. init keeps the context's view 1 as the parent
 * and builds the controller once. Later orientation changes and disposal reach the controller only
 * if it exists.
 */
package com.yy.mobile.ui.gift;

import android.view.ViewGroup;

import com.yy.live.basic.ELBasicModule;
import com.yy.live.basic.module.management.ELModuleContext;
import com.yy.mobile.ui.gift.guid.AnchorHotGiftController;

public class AnchorHotGiftModule extends ELBasicModule {

	private AnchorHotGiftController controller;
	ViewGroup parent;

	@Override
	protected Object createPresenter() {
		return createController();
	}

	@Override
	public void init(ELModuleContext elModuleContext, String nick) {
		super.init(elModuleContext, nick);
		parent = elModuleContext.getView(1);
		if (controller == null) {
			controller = createController();
		}
	}

	@Override
	public void onOrientationChanges(boolean isLandscape) {
		if (controller != null)
			controller.orientationChanged(isLandscape);
	}


	@Override
	public void onDispose() {
		super.onDispose();
		if (controller != null)
			controller.destroy();
	}

	/**
	 * Runs the base createPresenter before building. parent must already be set by init, otherwise
	 * the controller is built with null.
	 */
	protected AnchorHotGiftController createController() {
		super.createPresenter();
		return new AnchorHotGiftController(mContext, parent);
	}
}
