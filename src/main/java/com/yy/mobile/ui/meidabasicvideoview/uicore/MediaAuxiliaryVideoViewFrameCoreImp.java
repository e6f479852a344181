/*
 * Core registered for AuxiliaryVideoViewHolder that keeps no state of its own; reading and writing
 * the auxiliary video view frame both go straight to the MediaVideoViewSiteCompat singleton, so
 * the value is shared with anything else that uses that singleton.
 */
package com.yy.mobile.ui.meidabasicvideoview.uicore;

import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.mobile.ui.meidabasicvideoview.AuxiliaryVideoViewHolder;
import com.yy.mobile.ui.meidabasicvideoview.VideoViewSite;
import com.garvato.core.AbstractBaseCore;

@DartsRegister(dependent = AuxiliaryVideoViewHolder.class)
public class MediaAuxiliaryVideoViewFrameCoreImp extends AbstractBaseCore implements AuxiliaryVideoViewHolder {


    @Override
    public VideoViewSite getAuxiliaryVideoViewFrame() {
        return  MediaVideoViewSiteCompat.getInstance().getAuxiliaryVideoViewFrame();
    }

    @Override
    public void setAuxiliaryVideoViewFrame(VideoViewSite frame) {
        MediaVideoViewSiteCompat.getInstance().setAuxiliaryVideoViewFrame(frame);
    }
}
