/*
 * Registers default values for plugin property keys with PluginPropertyCore through
 * addCustomerConfig. The defaults are registered only when initDefault is called on the single
 * instance, and nothing here reads them back. The values are of mixed types (an int, booleans, a
 * float and nulls), and each is keyed by the getKey() string of a PluginPropertyKey or
 * PluginLivePropKey constant.
 */
package com.yy.mobile.ui.plugincenter;

import com.garvato.core.CoreManager;
import com.garvato.core.pluginsconfig.PluginPropertyCore;
import com.garvato.core.pluginsconfig.PluginPropertyKey;
import com.garvato.liveapi.plugincenter.PluginLivePropKey;

public class PluginConfigDefaults {
    /**
     * Created when the class is initialised, so getInstance needs no null check or locking.
     */
    private static PluginConfigDefaults instance = new PluginConfigDefaults();

    public static PluginConfigDefaults getInstance() {
        return instance;
    }

    /**
     * Private, so getInstance is the only way to reach the object.
     */
    private PluginConfigDefaults() {

    }

    /**
     * Each line fetches the core again from CoreManager and hands it one key with its default.
     * Calling this twice repeats every addCustomerConfig call, with whatever effect the core gives
     * a key added again.
     */
    public void initDefault() {
        CoreManager.getCore(PluginPropertyCore.class).addCustomerConfig(PluginPropertyKey.StreamLight.getKey(), 0);
        CoreManager.getCore(PluginPropertyCore.class).addCustomerConfig(PluginPropertyKey.CodeRateLayout.getKey(), true);
        CoreManager.getCore(PluginPropertyCore.class).addCustomerConfig(PluginPropertyKey.OpenNobleIcon.getKey(), true);
        CoreManager.getCore(PluginPropertyCore.class).addCustomerConfig(PluginPropertyKey.OpenAnchorCardSignLayout.getKey(), true);
        CoreManager.getCore(PluginPropertyCore.class).addCustomerConfig(PluginPropertyKey.NoblePrivilegeLayout.getKey(), true);
        CoreManager.getCore(PluginPropertyCore.class).addCustomerConfig(PluginPropertyKey.ImpressionLayout.getKey(), true);
        CoreManager.getCore(PluginPropertyCore.class).addCustomerConfig(PluginPropertyKey.NetWorkLossTips.getKey(), true);
        // Written as a float literal, so this key gets a float default rather than an int or
        // double.
        CoreManager.getCore(PluginPropertyCore.class).addCustomerConfig(PluginPropertyKey.RevenueMarqueSpeed.getKey(), 3.5f);
        CoreManager.getCore(PluginPropertyCore.class).addCustomerConfig(PluginPropertyKey.ShareTips.getKey(), true);
        CoreManager.getCore(PluginPropertyCore.class).addCustomerConfig(PluginPropertyKey.UserInfoCardUseReserve.getKey(), true);



        CoreManager.getCore(PluginPropertyCore.class).addCustomerConfig(PluginPropertyKey.ComboAllChannelNotifyToSubSid.getKey(), false);

        // From here on, the keys come from PluginLivePropKey but go into the same core. Two of
        // these later keys are given null as their default.
        CoreManager.getCore(PluginPropertyCore.class).addCustomerConfig(PluginLivePropKey.ProgramInfoHideChannelId.getKey(), false);
        CoreManager.getCore(PluginPropertyCore.class).addCustomerConfig(PluginLivePropKey.MediaVideoViewPostionSet.getKey(), false);
        //侧滑栏
        CoreManager.getCore(PluginPropertyCore.class).addCustomerConfig(PluginLivePropKey.SlideFunctionItemVisibleSet.getKey(), null);
        CoreManager.getCore(PluginPropertyCore.class).addCustomerConfig(PluginLivePropKey.SlideFunctionLightControl.getKey(), true);
        //互动板
        CoreManager.getCore(PluginPropertyCore.class).addCustomerConfig(PluginLivePropKey.InteractiveExpandSwitchSet.getKey(), null);
        //聊天室
        CoreManager.getCore(PluginPropertyCore.class).addCustomerConfig(PluginLivePropKey.SmallChatListLayoutHeightMatch.getKey(), true);
    }
}
