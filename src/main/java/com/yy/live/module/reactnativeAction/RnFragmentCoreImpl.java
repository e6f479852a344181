/*
 * Keeps a string-keyed registry of React Native root fragments and is registered as the
 * RnFragmentManager implementation. A put with an empty key or a null fragment is logged and
 * dropped. A put under an existing key replaces the earlier fragment. Removing an empty or unknown
 * key does nothing.
 */
package com.yy.live.module.reactnativeAction;

import androidx.fragment.app.Fragment;

import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.reactnative.RnFragmentManager;

import java.util.HashMap;
import java.util.Map;

/**
 * <p> rn fragment 管理</p>
 */
@DartsRegister(dependent = RnFragmentManager.class)
public class RnFragmentCoreImpl extends AbstractBaseCore implements RnFragmentManager {
    /**
     * A plain HashMap with no synchronization; looking up an absent key returns null.
     */
    Map<String, Fragment> rnRootFragments = new HashMap<>();

    @Override
    public Fragment getRnRootFragment(String key) {
        return rnRootFragments.get(key);
    }

    @Override
    public void putRnRootFragment(String key, Fragment fragment) {
        if(StringUtils.isEmpty(key) || fragment == null){
            MLog.info("RnFragmentCoreImpl","you put a null fragment or null key");
            return;
        }
        rnRootFragments.put(key,fragment);
    }

    @Override
    public void removeRnRootFragment(String key) {
        // The log line is written only when a key is actually present and removed.
        if(!StringUtils.isEmpty(key) && rnRootFragments.keySet().contains(key)){
            MLog.info("RnFragmentCoreImpl","removeRnRootFragment：" + key);
            rnRootFragments.remove(key);
        }
    }

    @Override
    public void clearRnFragment(){
        rnRootFragments.clear();
    }
}
