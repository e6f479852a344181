/*
 * Settings entry for the real-name authentication row. It registers itself as a core client while
 * alive, shows only to a logged-in user, and fills its item with a fixed id and title.
 */
package com.yy.mobile.ui.setting.model.safecenter;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.ui.setting.item.NaviSettingItem;
import com.yy.mobile.ui.setting.model.NaviSettingModel;
import com.garvato.core.CoreManagerBase;

public class AuthSetting extends NaviSettingModel {

    public static final String ID = "AuthSetting";
    public static final String AUTH_APPLY_URL = "http://order.shop.example/order/mobile/getAuthApplyCapable.action";

    @Override
    public void onCreate() {
        CoreManagerBase.addClient(this);
    }

    @Override
    public void onDestroy() {
        CoreManagerBase.removeClient(this);
    }

    @Override
    public boolean enable() {
        // Checked on each call, so the row follows the current login state.
        return LoginUtil.isLogined();
    }

    @Override
    protected void fillItem(NaviSettingItem item) {
        item.setId(ID);
        item.title().set("实名认证");
    }
}
