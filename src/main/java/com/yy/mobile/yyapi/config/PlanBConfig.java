package com.yy.mobile.yyapi.config;

/**
 * Posted on the EventBus when the plan-B play (plugin "34") opens or closes; isToPlanB picks the
 * room's template scene.
 */
public class PlanBConfig {
    public final boolean isToPlanB;

    public PlanBConfig(boolean isToPlanB) {
        this.isToPlanB = isToPlanB;
    }
}
