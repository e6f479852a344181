/*
 * Supplies the position and state of the confession wall for one MobileType: whether it is
 * showing, and cached RelativeLayout params for the entry container and for the detail card. Both
 * are pinned to the parent's right edge 10dp in, with the detail card 57dp down, 11dp below the
 * container's 46dp, so the card opens just under the row.
 */
package com.yy.mobile.ui.comfessionwall;

import android.widget.RelativeLayout;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.DisplayUtils2;

public class ConfessionWallDrive extends BaseDrive {

    /**
     * The User default is always replaced by the constructor's argument.
     */
    MobileType mobileType =  MobileType.User;

    private boolean isShowing ;
    private RelativeLayout.LayoutParams containerParams;
    private RelativeLayout.LayoutParams detailParams;

    public ConfessionWallDrive(MobileType type){
        this.mobileType = type;
    }

    /**
     * Only records the flag; it does not show or hide any view.
     */
    @Override
    public void showState(boolean show) {
        this.isShowing = show;
    }

    @Override
    public boolean getShowState() {
        return isShowing;
    }

    @Override
    public MobileType getMobileType() {
        return mobileType;
    }

    /**
     * Built on the first call and cached, so every caller gets the same params object and a change
     * made by one caller is seen by all.
     */
    @Override
    public RelativeLayout.LayoutParams getContainerLayoutParams() {
        if (containerParams == null) {
            containerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Height follows ConfessionWallViewManager.ITEM_SIZE, while the width wraps
            // content.
            containerParams.height = ConfessionWallViewManager.ITEM_SIZE;
            containerParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            containerParams.topMargin =(int) DisplayUtils2.convertDpToPixel(46 , BasicConfig.getInstance().getAppContext());
            containerParams.rightMargin =(int) DisplayUtils2.convertDpToPixel(10 , BasicConfig.getInstance().getAppContext());
        }
        return containerParams;
    }

    @Override
    public RelativeLayout.LayoutParams getDetailLayoutParams() {
        if (detailParams == null) {
            detailParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The width is fixed to the detail card's shared width while the height stays
            // WRAP_CONTENT, so the card's own content sets it.
            detailParams.width = ConfessionWallDetailView.viewWidth;
            detailParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            detailParams.topMargin =(int) DisplayUtils2.convertDpToPixel(57 , BasicConfig.getInstance().getAppContext());
            detailParams.rightMargin =(int) DisplayUtils2.convertDpToPixel(10 , BasicConfig.getInstance().getAppContext());
        }
        return detailParams;
    }
    
    @Override
    public boolean isLoadDrive() {
        return true;
    }

}
