/*
 * Process-wide singleton that maps business ids to one of two business lines. It also holds two
 * flags that coordinate a deferred activity launch; these are plain fields with setters that other
 * code reads and writes across calls. The template handler is picked from the id currently held by
 * the business id holder, not from an argument.
 */
package com.yy.mobile.ui.ylink;

import com.duowan.mobile.basemedia.watchlive.template.SceneRegistry;
import com.duowan.mobile.basemedia.watchlive.template.handler.TemplateHandler;
import com.yy.mobile.ui.basicchanneltemplate.BusinessIdHolder;
import com.yy.mobile.util.log.MLog;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * 选择模板。
 */
public class TemplateSelector {

    public static final String TAG = "TemplateSelector";

    private static TemplateSelector instance;
    private boolean needDelayInActivity = false;//用于控制跳转activity 是否需要延后进入activity。
    private boolean startActivityPending = false;//是否已经尝试跳转activity

    /**
     * Fixed set of the two values that getRealBusinessId can return; it cannot be modified.
     */
    public Set<String> businessIds = Collections.unmodifiableSet(new HashSet<>(Arrays.asList("entertainment", "social")));

    private TemplateSelector() {
    }

    public static TemplateSelector getInstance() {
        if (instance == null) {
            synchronized (TemplateSelector.class) {
                if (instance == null) {
                    instance = new TemplateSelector();
                }
            }
        }
        return instance;
    }

    /**
     * @return 业务线id
     */
    public String getRealBusinessId(String businessId, long sid, long ssid) {
        // Only these two ids map to social. Any other value, null included, maps to entertainment,
        // and sid and ssid do not affect the result.
        if (!("268435460".equals(businessId) || "33554516".equals(businessId))) {
            return "entertainment";
        } else {
            return "social";
        }
    }

    public boolean isNeedDelayInActivity() {
        return needDelayInActivity;
    }

    public void setNeedDelayInActivity(boolean needDelayInActivity) {
        this.needDelayInActivity = needDelayInActivity;
    }

    //get the TemplateHandler for current business id
    public TemplateHandler getTemplateHandler(){
        String businessId = BusinessIdHolder.getCurrentBussinessId();
        // Only an exact entertainment id gets that handler; social, null or any other id gets the
        // general one. For example, social maps to general.
        return SceneRegistry.getTemplateHandler(!"entertainment".equals(businessId) ? "general" : "entertainment");
    }

    public boolean isStartActivityPending() {
        return startActivityPending;
    }

    public void setIsStartActivityPending(boolean startActivityPending) {
        // Logs every change so that pending launches can be traced.
        MLog.info(TAG, "setIsStartActivityPending called with: startActivityPending = [" + startActivityPending + "]");
        this.startActivityPending = startActivityPending;
    }
}
