/*
 * Core service contract for a boolean flag that shows or hides the replay and next-program
 * preview, a way to reset it, and an official program logo Drawable.
 */
package com.yy.mobile.ui.channelofficialInfo.uicore;

import android.graphics.drawable.Drawable;

import com.garvato.core.CoreService;

/**
 * 频道节目信息相关接口
 */
public interface ChannelInfoOfficialUICore extends CoreService {

    /**播放回顾和下期预告显示状态*/
    boolean getChannelInfoState();

    void setChannelInfoState(boolean state);

    /**重置显示状态*/
    void clear();

    Drawable getOfficialProgramLogo();

    void setOfficialProgramLogo(Drawable logo);
}
