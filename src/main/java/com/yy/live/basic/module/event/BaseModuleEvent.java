/*
 * Base for module events that name their targets as component and module pairs. ELModulesManager
 * reads getTargets to decide which of its modules an event hits.
 */
package com.yy.live.basic.module.event;

import androidx.annotation.NonNull;

import java.util.LinkedList;
import java.util.List;

/**
 * 基础模块事件，可指定要命中的组件与模块
 *
 */
public abstract class BaseModuleEvent {

    /**
     * Kept in the order added, and duplicates are allowed.
     */
    private final List<TargetModuleIdentification> targets = new LinkedList<>();

    /**
     * Returns this so that calls can be chained.
     */
    public BaseModuleEvent addTargetModule(TargetModuleIdentification targetIdentifier) {
        targets.add(targetIdentifier);
        return this;
    }

    public BaseModuleEvent addTargetModule(@NonNull String component, @NonNull String module) {
        addTargetModule(new TargetModuleIdentification(component, module));
        return this;
    }

    @NonNull
    public List<TargetModuleIdentification> getTargets() {
        // Returns the live list, not a copy.
        return targets;
    }

    /**
     * A module value of "*" matches every module of the component in
     * ELModulesManager.whichModuleHit.
     */
    public static class TargetModuleIdentification {
        @NonNull
        private final String component;
        @NonNull
        private final String module;

        public TargetModuleIdentification(@NonNull String component, @NonNull String module) {
            this.component = component;
            this.module = module;
        }

        @NonNull
        public String getComponent() {
            return component;
        }

        @NonNull
        public String getModule() {
            return module;
        }
    }

    public interface EventMatcher {
        boolean isEventHit(@NonNull BaseModuleEvent event);
    }
}
