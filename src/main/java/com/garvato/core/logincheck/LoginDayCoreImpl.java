/*
 * Sends the login-day request and turns its reply into a CountUidEvent on the plugin bus. The
 * constructor adds the core to CoreManager and registers the protocol classes. onEventBind then
 * subscribes through the generated binder, which hands every ProtocolWrapper to onReceive. Only a
 * reply with the pair max 3113 and min 2 passes the check there.
 */
package com.garvato.core.logincheck;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;
import com.yy.mobile.plugin.main.events.CountUidEvent;
import com.yy.mobile.plugin.pluginunionmain.PluginBus;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreManager;
import com.garvato.core.ent.protos.TypeRangeProvider;

@DartsRegister(dependent = LoginDayCore.class)
public class LoginDayCoreImpl extends AbstractBaseCore implements EventCompat,LoginDayCore {
    private static final String TAG = "LoginDayCoreImpl";

    public LoginDayCoreImpl() {
        CoreManager.addClient(this);
        LoginDayProtocol.registerProtocols();
    }

    private EventBinder eventBinder;

    @Override
    public void requestLoginDay(){
        // The request carries only an empty extendInfo map.
        LoginDayProtocol.LoginDayReq req = new LoginDayProtocol.LoginDayReq();
        sendEntRequest(req);
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "requestLoginDay");
        }
    }

    @BusEvent
    public void onReceive(ProtocolWrapper wrap) {
        final TypeRangeProvider protocol = wrap.getProtocol();
        // Both types must match because the request has the same max 3113; min 2 selects the
        // response.
        if (protocol.getMaxType().equals(LoginDayProtocol.LoginDayMaxType.MAX_TYPE) &&
                protocol.getMinType().equals(LoginDayProtocol.LoginDayRes.MIN_TYPE)) {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "LoginDay LOGIN_DAY_MIN");
            }
            LoginDayProtocol.LoginDayRes loginDayRes = (LoginDayProtocol.LoginDayRes) protocol;
            // The bus event receives the result and day count as int and the uid as long, all
            // taken from the Uint32 fields.
            PluginBus.INSTANCE.get().post(new CountUidEvent(loginDayRes.result.intValue(),loginDayRes.dayCount.intValue(),loginDayRes.uid.longValue()));

        }

    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is created once and reused across later bind calls.
        if (eventBinder == null) {
            eventBinder = new LoginDayCoreImpl$$EventBinder();
        }

        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        // Unbinding is skipped if bind never ran.
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }
}
