/*
 * Service contract for invincible danmu: sending a barrage request, polling queued items for
 * display, the on/off switch, landscape state, and the sendable count from the server.
 */
package com.garvato.core.invincibledanmu;

import com.garvato.core.CoreService;

public interface InvincibleDanmuCore extends CoreService {

    void sendInvincibleDanmu(long userId, long topChannelId, long subChannelId, long teamId, int teamLevel, String message);

    InvincibleDanmuItem pollInvincibleDanmu();

    void invincibleDanmuSwitch(boolean isOpen);

    boolean isOpenLandscapeInvincibleDanmu();

    boolean isOpenInvincibleDanmu();

    void updateLandscapeState(boolean landscape);

    void setCanSendDanmu(int count);

    int getCanSendDanmu();

    void clearDanmuItem();
}
