/*
 * Applies HTTP client switches from the OK-HTTP section of the app's basic config, once.
 * reqOKHttpConfig subscribes to AppBasicsData updates, and handleConfig parses the JSON on
 * YYTaskExecutor. The parsed values are pushed into HttpManager and ClientSwitches, and the
 * quality-statistics switch is recorded for getHttpQualityStatisSwitch. The static init flag is
 * then set so that later emissions are ignored.
 */
package com.garvato.core.foundation;

import com.example.configcenter.Publess;
import com.example.configcenter.BaseConfig;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.http.ClientSwitches;
import com.yy.mobile.http.HttpManager;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.config.model.AppBasicsData;

import io.reactivex.functions.Consumer;

import org.json.JSONObject;

@DartsRegister(dependent = OKHttpConfig.class)
public class OKHttpConfigImp extends AbstractBaseCore implements OKHttpConfig {
    private static final String TAG = "OKHttpConfigImp";
    public static boolean init = false;

    /**
     * Stays false until a parsed config sets it; callers read it through
     * getHttpQualityStatisSwitch.
     */
    private static boolean httpQualityStatisSwitch = false;

    /**
     * This is the default before any config arrives: true in non-debuggable builds and false in
     * debuggable ones.
     */
    private static boolean httpCallOnUi = !BasicConfig.getInstance().isDebuggable();

    @Override
    public boolean getHttpQualityStatisSwitch() {
        return httpQualityStatisSwitch;
    }

    @Override
    public void reqOKHttpConfig() {
        final BaseConfig<AppBasicsData> publess = Publess.of(AppBasicsData.class);
        publess.concern()
                .subscribe(new Consumer<AppBasicsData>() {
                    @Override
                    public void accept(AppBasicsData config) throws Exception {
                        handleConfig(config);
                    }
                });
    }

    private void handleConfig(AppBasicsData config) {
        // Ignores null configs, configs that arrive after setup, and configs whose OK-HTTP string
        // is empty.
        if (config != null && !init) {
            if (!StringUtils2.empty(config.mOKHttp)) {
                final String okConfig = config.mOKHttp;
                YYTaskExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject obj = new JSONObject(okConfig);
                            // Each flag is true only for the integer 1, and a missing key gives 0
                            // and so false; for example, {"HttpCallOnUI":1} turns on only
                            // run-on-UI.
                            boolean okClientClientSwitch = obj.optInt("OKUnsafeClientSwitch", 0) == 1;
                            httpQualityStatisSwitch = obj.optInt("HttpQualityStatisSwitch", 0) == 1;
                            httpCallOnUi = obj.optInt("HttpCallOnUI", 0) == 1;
                            HttpManager.instance().setRunOnUI(httpCallOnUi);
                            ClientSwitches.setUnsafeClientSwitch(okClientClientSwitch);
                            // Reached only when every step above succeeded; after an exception
                            // init stays false, so a later emission tries again.
                            init = true;
                        } catch (Throwable ex) {
                            MLog.error(TAG, ex);
                        }
                    }
                });
            }
        }
    }
}
