/*
 * Supplies RelativeLayout positions for a confession-wall icon and its detail view, both aligned
 * to the parent's right edge with a 10dp right margin. setShown stores a flag that isAnchor
 * returns unchanged. Each LayoutParams object is built on first request and then cached.
 */
package com.yy.mobile.ui.comfessionwall;

import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.DisplayUtils2;

public class ConfessionWallDriveLayout extends BaseDrive {
    /**
     * Starts false; only setShown changes it.
     */
    private boolean selected;

    private LayoutParams headerLayoutParams;
    private LayoutParams detailLayoutParams;

    /**
     * The User default is always replaced by the constructor argument.
     */
    MobileType mobileType = MobileType.User;

    public ConfessionWallDriveLayout(MobileType mobileType){
        this.mobileType = mobileType;
    }

    @Override
    public void setShown(boolean shown) {
        selected = shown;
    }

    @Override
    public boolean isAnchor() {
        return selected;
    }

    @Override
    public MobileType getMobileType() {
        return mobileType;
    }

    @Override
    public LayoutParams getUserLayoutParams() {
        // Built once, then the same instance is returned, so ICON_SIZE is read only on this first
        // call and later edits to the returned object persist.
        if (headerLayoutParams == null) {
            headerLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Height is fixed to ICON_SIZE while width stays WRAP_CONTENT.
            headerLayoutParams.height = ConfessionWallViewManager.ICON_SIZE;
            headerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            // The dp value is converted with the app context and the cast drops any fraction, e.g.
            // 46dp at density 1.5 is 69px.
            headerLayoutParams.topMargin = (int) DisplayUtils2.convertDpToPixel(46, BasicConfig.getInstance().getAppContext());
            headerLayoutParams.rightMargin = (int) DisplayUtils2.convertDpToPixel(10, BasicConfig.getInstance().getAppContext());
        }
        return headerLayoutParams;
    }
    @Override
    public LayoutParams getAnchorLayoutParams() {
        if (detailLayoutParams == null) {
            detailLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Width comes from the static viewWidth as it stands on the first call only.
            detailLayoutParams.width = ConfessionWallDetailView.viewWidth;
            detailLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            // A 57dp top margin against the icon's 46dp puts the detail view 11dp lower.
            detailLayoutParams.topMargin = (int) DisplayUtils2.convertDpToPixel(57, BasicConfig.getInstance().getAppContext());
            detailLayoutParams.rightMargin = (int) DisplayUtils2.convertDpToPixel(10, BasicConfig.getInstance().getAppContext());
        }
        return detailLayoutParams;
    }
    @Override
    public boolean isDefaultHidden() {
        return true;
    }

}
