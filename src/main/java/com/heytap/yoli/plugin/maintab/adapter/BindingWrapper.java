/*
 * Holds one object reference, given at construction and replaceable later through the setter.
 */
package com.heytap.yoli.plugin.maintab.adapter;

public class BindingWrapper {
    /**
     * Any value, including null, is stored as given, since nothing here checks it.
     */
    private Object target;

    public BindingWrapper(Object target){
        this.target = target;
    }

    public Object getTarget() {
        return target;
    }

    public void setTarget(Object target) {
        this.target = target;
    }
}
