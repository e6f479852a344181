/*
 * Reads the DNS section of the app's basic config and uses it to initialize HttpDnsManager once.
 * reqHttpDnsConfig subscribes to the AppBasicsData config stream, and each emitted value goes
 * through handleConfig. handleConfig passes the JSON parsing to YYTaskExecutor, which runs it as a
 * task. The static init flag is set only after HttpDnsManager.init returns, and it makes later
 * emissions no-ops. getHangdleIPArray exposes the list that this setup fills.
 */
package com.garvato.core.foundation;

import com.example.configcenter.Publess;
import com.example.configcenter.BaseConfig;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.mobile.http.dns.HttpDnsManager;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.config.model.AppBasicsData;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

@DartsRegister(dependent = HttpDnsConfig.class)
public class HttpDnsConfigImp extends AbstractBaseCore implements HttpDnsConfig {
    private static final String TAG = "HttpDnsConfigImp";
    /**
     * Static, so it is shared by all instances; it stays false when parsing throws, so a later
     * config emission tries again.
     */
    public static boolean init = false;

    private ArrayList<String> list = new ArrayList<>();

    @Override
    public ArrayList<String> getHangdleIPArray() {
        // Locks on this instance and returns the list reference itself, not a copy.
        synchronized (this) {
            return list;
        }
    }

    @Override
    public void reqHttpDnsConfig() {
        final BaseConfig<AppBasicsData> publess = Publess.of(AppBasicsData.class);
        // The subscription is not stored, so this class never disposes it.
        publess.concern()
                .subscribe(new Consumer<AppBasicsData>() {
                    @Override
                    public void accept(AppBasicsData config) throws Exception {
                        handleConfig(config);
                    }
                });
    }

    private void handleConfig(AppBasicsData config) {
        // Skips null configs, configs that arrive after a successful setup, and configs whose DNS
        // string is empty.
        if (config != null && !init) {
            if (!StringUtils2.empty(config.mDNSv2)) {
                final String dnsConfig = config.mDNSv2;
                YYTaskExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject obj = new JSONObject(dnsConfig);
                            // The switch is on only for the exact value 1; a missing key or any
                            // other number leaves it off.
                            boolean httpDnsSwitch = obj.optInt("dnsSwitch", 0) == 1;

                            JSONArray whiteListArray = obj.optJSONArray("whiteList");
                            JSONArray blackListArray = obj.optJSONArray("blackList");
                            ArrayList<String> whiteList = new ArrayList<String>();
                            // A missing array gives an empty list rather than an error; for
                            // example, {"whiteList":["a.com"]} yields whiteList [a.com] and an
                            // empty blackList.
                            for (int i =0; whiteListArray != null && i < whiteListArray.length(); i ++) {
                                whiteList.add(whiteListArray.getString(i));
                            }
                            ArrayList<String> blackList = new ArrayList<String>();
                            for (int i =0; blackListArray != null && i < blackListArray.length(); i ++) {
                                blackList.add(blackListArray.getString(i));
                            }
                            list.add("");
                            HttpDnsManager.init(httpDnsSwitch, whiteList, blackList);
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
