/*
 * Contract for UI-side services used by the live code. It returns Android and app objects such as
 * drawables, fragments, popup, task and recharge helpers, and reports player width, height and
 * ratio. It forwards per-user counts, states and events keyed by a long uid, and toggles
 * landscape, mute, pause and resume. No behaviour is defined here, so every result depends on the
 * implementing class.
 */
package com.garvato.core.mobilelive;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.yy.mobile.ui.basicchanneltemplate.component.BasePopupComponent;
import com.yy.mobile.ui.common.AbsStatusFragment;
import com.yy.mobile.ui.firstrecharge.core.FirstRechargeView;
import com.yy.mobile.ui.startask.StartTaskListener;
import com.yy.mobile.ui.startask.StartTaskView;
import com.garvato.core.truelove.TrueLoveInfo.TrueLoveHelper;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.gift.GiftConfigItemBase;
import com.garvato.core.live.livedata.HomeItemInfo;
import com.garvato.core.noble.NobleInfo;

import java.util.List;
import java.util.Map;
import java.util.Vector;

public interface MobileLiveView {

    boolean isContextValid(Context context);

    void setPlayerVisible(String key, boolean visible);

    Drawable getAvatarDrawable(long uid);

    AbsStatusFragment getStatusFragment(long uid, boolean show);

    String getUrlWithParams(String url, String key, String value);

    void removeFormStage();

    int getSeatIndex(int index, boolean flag);

    void removeUser(long uid);

    void clearUserState(long uid);

    void setLandscape(boolean landscape);

    void setMuted(boolean muted);

    void updateLiveCount(int type, long uid, int count);

    void updateLiveState(int type, long uid, int state, int value);

    void reportLiveEvent(int type, long uid, int event, int value, Map<String, String> extend, boolean flag);

    /**
     * User lists arrive here as List<Uint32> and in onGuestListUpdate as Vector<Uint32>. Callers
     * therefore pass unsigned protocol ids rather than the long uids used by the other methods.
     */
    void onUserListUpdate(long uid, List<Uint32> users, int type);

    void showChannelDialog(FragmentActivity activity, String message, boolean flag);

    void pauseLive();

    void resumeLive();

    String getAppId();

    void onHomeItemClick(HomeItemInfo info);

    void onGuestListUpdate(Vector<Uint32> guests, long topSid, long subSid);

    StartTaskListener createStartTask(Activity activity, RelativeLayout container, int type);

    GiftConfigItemBase getGiftConfig(int type);

    int getPlayerWidth();

    int getPlayerHeight();

    float getPlayerRatio();

    StartTaskView getStartTaskHelper();

    BasePopupComponent getPopupComponent();

    boolean isStatusBarShown();

    FirstRechargeView getFirstRechargeHelper();

    boolean isPopupShowing();

    TrueLoveHelper getTrueLoveHelper();

    boolean isRecording();

    void refreshUser(long uid);

    NobleInfo getNobleInfo(long uid);

    boolean isInBlacklist(String key);
}
