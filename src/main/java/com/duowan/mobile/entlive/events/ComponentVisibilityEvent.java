/*
 * Carries an int context, a component name and an int visibility, all final and read through
 * getters.
 */
package com.duowan.mobile.entlive.events;

/**
 * @Descirption 秀场组件状态修改
 */
public final class ComponentVisibilityEvent {
    /**
     * 全局上下文，正常情况下不用
     */
    private final int context;

    //组件名字
    private final String componentName;

    //组件可见状态
    private final int visibility;

    public ComponentVisibilityEvent(int context, String componentName, int visibility) {
        this.context = context;
        this.componentName = componentName;
        this.visibility = visibility;
    }

    public int getContext() {
        return context;
    }

    public String getComponentName() {
        return componentName;
    }

    /**
     * Returns the int exactly as passed; the constructor does no range check, so any int can
     * arrive here.
     */
    public int getComponentVisibility() {
        return visibility;
    }
}
