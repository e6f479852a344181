/*
 * Keeps a registry of revenue activity names, each with a flag saying whether it is a PK activity.
 * Removing a name can have side effects. The assist-newer activity tells the answer-card service
 * it closed. A PK-flagged name asks the plugin center to close a fixed plugin id before its entry
 * is dropped. isExistPkAct reports whether any registered activity carries the PK flag.
 */
package com.yy.mobile.yyapi;

import androidx.collection.ArrayMap;

import com.yy.android.sniper.api.darts.DartsApi;
import com.yy.android.sniper.api.utils.CompatOptional;
import com.yy.mobile.liveapi.config.PkActManager;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.garvato.core.pullperson.AnswerCardService;
import com.garvato.liveapi.plugincenter.PluginApi;

import java.util.ArrayList;
import java.util.List;

public class RevenueActApiImpl extends PkActManager {
    private static final String TAG = "RevenueActApiImpl";
    private static final String ACT_ASSIST_NEWER = "act_assistnewer";
    // activity name-> isPk
    private ArrayMap<String, Boolean> actNameToPkFlag = new ArrayMap<String, Boolean>();

    @Override
    public void putActName(String s, boolean isPk) {
        // Putting a name already present overwrites its flag.
        actNameToPkFlag.put(s, isPk);
    }

    @Override
    public boolean removeActName(String s) {
        if (ACT_ASSIST_NEWER.equals(s)) {
            // Runs only when the service is available, and it runs even if this name was never
            // registered.
            DartsApi.getDarts(AnswerCardService.class).notNull(new CompatOptional.Function<AnswerCardService>() {
                @Override
                public void apply(AnswerCardService answerCardService) {
                    answerCardService.onAnswerCardClosed();
                }
            });
        }
        if (actNameToPkFlag.containsKey(s)) {
            // The plugin is closed only when the stored flag is true and the plugin API is
            // present.
            if (actNameToPkFlag.get(s) && CoreApiManager.getInstance().getApi(PluginApi.class) != null) {
                CoreApiManager.getInstance().getApi(PluginApi.class).closePlugin(101L);
            }
            Boolean flag = actNameToPkFlag.remove(s);
            // Returns the removed flag, so the result is true only for a registered PK activity,
            // and false for a non-PK one or an unknown name.
            return flag;
        }
        return false;
    }

    @Override
    public List<String> getActNames() {
        // Returns a fresh list, so callers can change it without touching the registry.
        List<String> list = new ArrayList<String>();
        for (String str : actNameToPkFlag.keySet()) {
            list.add(str);
        }
        return list;
    }

    @Override
    public boolean isExistPkAct() {
        for (Boolean flag : actNameToPkFlag.values()) {
            if (flag)
                return true;
        }
        return false;
    }

    @Override
    public void clear() {
        actNameToPkFlag.clear();
    }
}
