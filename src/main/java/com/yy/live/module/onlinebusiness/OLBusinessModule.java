/*
 * Hosts an OnLineBusinessAccess inside the module's first view. init creates it once from
 * context.getView(0), cast to RelativeLayout. Dispose, pause, resume and orientation changes are
 * then forwarded to it, each guarded against it not existing yet.
 */
package com.yy.live.module.onlinebusiness;

import android.widget.RelativeLayout;

import com.yy.live.basic.ELBasicModule;
import com.yy.live.basic.module.management.ELModuleContext;
import com.yy.mobile.ui.onlinebusiness.OnLineBusinessAccess;

public class OLBusinessModule extends ELBasicModule{

	private OnLineBusinessAccess onLineBusinessAccess;
	
	@Override
    public void init(final ELModuleContext context, String currentName) {
	    super.init(context, currentName);
        // A repeated init keeps the first instance, bound to the view it was given first.
        if (onLineBusinessAccess == null) {
            RelativeLayout salePlatform = (RelativeLayout) context.getView(0);
            onLineBusinessAccess = new OnLineBusinessAccess(mContext,salePlatform,true,true);
        }
	}
    @Override
    public void onDispose() {
        super.onDispose();
        if (onLineBusinessAccess!=null) {
            onLineBusinessAccess.onDestroy();
        }
    }

    @Override
    public void onOrientationChanges(boolean isLand) {
        if (onLineBusinessAccess!=null) {
            onLineBusinessAccess.onOrientationChanges(isLand);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (onLineBusinessAccess!=null) {
            onLineBusinessAccess.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (onLineBusinessAccess!=null) {
            onLineBusinessAccess.onResume();
        }
    }
}
