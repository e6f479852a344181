/*
 * Settings row that shows the user's moral score. onCreate registers the row as a core client and
 * asks the chat emotion core for the score. The reply comes back as a PointEvent through the bus
 * binder set up in onEventBind, and the handler writes the formatted score into the item's
 * description text. The row is visible only when a stored preference switches it on and the user
 * is logged in.
 */
package com.yy.mobile.ui.setting.model.safecenter;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.main.events.PointEvent;
import com.yy.mobile.ui.chatemotion.uicore.BaseChatEmotionCore;
import com.yy.mobile.ui.setting.item.NaviSettingItem;
import com.yy.mobile.ui.setting.model.NaviSettingModel;
import com.yy.mobile.util.pref.CommonPref;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManagerBase;

import java.text.DecimalFormat;

public class RPSetting extends NaviSettingModel implements EventCompat {

    public static final String ID = "RPSetting";

    /**
     * Created lazily on the first bind and reused across later bind and unbind cycles.
     */
    private EventBinder eventBinder;

    public RPSetting() {
    }

    @Override
    public void onCreate() {
        CoreManagerBase.addClient(this);
        CoreManager.getCore(BaseChatEmotionCore.class).requestQueryUserMoral();
    }

    @Override
    public void onDestroy() {
        CoreManagerBase.removeClient(this);
    }

    @Override
    public boolean enable() {
        // A missing preference falls back to "0", so the row stays hidden until the value is
        // exactly "1".
        String isShowRenPinZhi = CommonPref.getInstance().getString("me_geidview_renpingzhi_item", "0");
        return isShowRenPinZhi != null && isShowRenPinZhi.equals("1") && LoginUtil.isLogined();
    }

    @Override
    protected void fillItem(NaviSettingItem item) {
        item.setId(ID);
        item.title().set("人品值");
        item.subTitle().set("人品值扣分情况，在这里查看");
    }


    @BusEvent(sync = true)
    public void onQueryUserMoralRsp(PointEvent event) {
        // The score arrives scaled by 100 and is printed with one decimal place. For example, 1234
        // becomes 12.34 and is shown as "12.3" followed by the unit suffix.
        float point = (float) (event.getPoint() / 100.0);
        DecimalFormat df = new DecimalFormat("#0.0");
        naviItem.naviDescText().set(df.format(point) + "分");
    }

    @Override
    public void onEventBind() {
        if(eventBinder == null){
            eventBinder = new RPSetting$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        if(eventBinder!=null){
            eventBinder.unBindEvent();
        }
    }
}
