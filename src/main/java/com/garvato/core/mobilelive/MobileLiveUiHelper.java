/*
 * Interface through which mobile live code reaches app-level services it does not own: web view
 * screen metrics, per-key click flags, the app id and recharge urls, noble and user queries,
 * hardware decode checks, task and recharge components, and gift sending. Callers depend only on
 * these declarations, so an implementation supplies each behavior.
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
import com.yy.mobile.ui.startask.ControllerLifecycle;
import com.yy.mobile.ui.startask.TaskLifecycle;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.gift.GiftConfigItemBase;
import com.garvato.core.live.livedata.HomeItemInfo;
import com.garvato.core.noble.NobleInfo;

import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * 直播间UiHelper 内部调用参数或者业务实现
 */
public interface MobileLiveUiHelper {
    float getWebViewControllerScreenScale();

    int getWebViewControllerScreenWidth();

    int getWebViewControllerScreenHeight();

    int getmemberTypeIconResources(int vipLevel, boolean is_new_vipName);

    boolean checkHasClick(String key);

    void saveClickState(String key, boolean isClick);

    String getAppId();

    void setFromFeedBack(boolean fromFeedBack);

    String getRechargeUrl(String url, String params, String extra);

    boolean instanceofTemplateActivity(Context context);

    /**
     * Returns an AbsStatusFragment built from a uid and a show-mine flag.
     */
    AbsStatusFragment getNoMobileLivePersonalReplayDateFragmentInstance(long uid, boolean SelectShowMine);

    void addToStage();

    void removeFormStage();

    boolean isFromFeedBack();

    Drawable getRoleIconByUid(long uid);

    void queryNobelGrowupCard(long uid);

    /**
     * The two noble queries differ in shape: this one takes a Vector of Uint32 uids with both
     * channel ids, while queryNobleInfoByUids takes a List and a source type with only sid.
     */
    void queryNobleInfo(Vector<Uint32> uids, long sid, long subSid);

    NobleInfo getCachedUserNobleLevel(long uid);

    void queryNobleInfoByUids(long sid, List<Uint32> vctUid, int sourceType);

    void queryUserInfo(long uid);

    void reqSignHistory(long uid);

    boolean capableHardwareDecode();

    boolean shouldUseHardwareDecode();

    void checkHardwareDecodeIllegalState(boolean isShow);

    FirstRechargeView getFirstRechargeBanner();

    ControllerLifecycle getRechargeTaskProgressController(Activity activity, RelativeLayout parent, int status);

    void showTaskCenterComponent(FragmentActivity activity, String channelState, boolean isShowHint);

    void queryFreeGift();

    TaskLifecycle getTaskManager();

    GiftConfigItemBase getGiftConfigItemByType(int sourceType);

    BasePopupComponent getNewPrivateChatComponentInstance();

    com.yy.mobile.ui.truelove.TreasureMainEntranceApi getTreasureNewMainEntranceInstance();

    /**
     * All three send methods take from, currentSid and currentGiftCount; the overloads add either
     * a source type, or a lucky-gift int, a String map and a fast-send flag.
     */
    void sendFreeGift(int from, long currentSid, int currentGiftCount);

    void sendGift(int from, long currentSid, int currentGiftCount, int sourceType);

    void sendGift(int from, long currentSid, int currentGiftCount, int isLuckyGift, Map<String, String> parameter, boolean isFastSend);

    void sendStatistic(HomeItemInfo template);
}
