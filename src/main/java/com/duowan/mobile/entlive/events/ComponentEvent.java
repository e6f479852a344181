/*
 * Pairs an int context with a component name, both private and final, exposed only through the two
 * getters.
 */
package com.duowan.mobile.entlive.events;

/**
 * @Descirption 秀场组件请求
 */
public final class ComponentEvent {
    /**
     * 全局上下文
     */
    private final int context;

    //组件名字
    private final String componentName;

    public ComponentEvent(int context, String componentName) {
        this.context = context;
        this.componentName = componentName;
    }

    public int getContext() {
        return context;
    }

    /**
     * May return null, since the constructor accepts any string unchecked.
     */
    public String getComponentName() {
        return componentName;
    }
}
