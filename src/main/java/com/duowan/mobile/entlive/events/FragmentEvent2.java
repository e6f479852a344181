/*
 * Holds a raw Class and an Android Bundle, both final and returned unchanged by getters.
 */
package com.duowan.mobile.entlive.events;

import android.os.Bundle;

/**
 * @Descirption 秀场组件请求显示Fragment
 */
public final class FragmentEvent2 {
    private final Class clz;
    private final Bundle mBundle;

    /**
     * Neither argument is checked, so either can be null.
     */
    public FragmentEvent2(Class clz, Bundle bundle) {
        this.clz = clz;
        mBundle = bundle;
    }

    public Class getClz() {
        return clz;
    }

    public Bundle getBundle() {
        return mBundle;
    }
}
