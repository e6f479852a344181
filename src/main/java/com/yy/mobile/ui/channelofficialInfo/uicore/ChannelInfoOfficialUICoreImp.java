/*
 * Keeps in memory the show/hide flag for the replay and next-program preview, plus an official
 * program logo. The DartsRegister annotation ties it to ChannelInfoOfficialUICore as that
 * interface's implementation.
 */
package com.yy.mobile.ui.channelofficialInfo.uicore;

import android.graphics.drawable.Drawable;

import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.garvato.core.AbstractBaseCore;

/**
 * 播放回顾和下期预告的显示隐藏状态管理
 */
@DartsRegister(dependent = ChannelInfoOfficialUICore.class)
public class ChannelInfoOfficialUICoreImp extends AbstractBaseCore implements ChannelInfoOfficialUICore {
    private boolean channelInfoState;

    private Drawable mLogo = null;

    @Override
    public boolean getChannelInfoState() {
        return channelInfoState;
    }

    @Override
    public void setChannelInfoState(boolean state) {
        channelInfoState = state;
    }

    @Override
    public void clear() {
        // Only the flag goes back to false here; a logo stored through setOfficialProgramLogo
        // stays until it is replaced.
        channelInfoState = false;
    }

    @Override
    public Drawable getOfficialProgramLogo() {
        return mLogo;
    }

    @Override
    public void setOfficialProgramLogo(Drawable logo) {
        mLogo = logo;
    }

}
