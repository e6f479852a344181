/*
 * Abstract base for modules that pass each visibility callback from ELBasicModule on to
 * setComponentVisibility. Each call sends the activity context taken from the module context's
 * component and an integer code: 0 for visible, 1 for invisible, 2 for gone. The superclass
 * callback always runs first. toVisibilityFlag turns those codes into Android View constants for
 * subclasses to apply.
 */
package com.yy.live.basic;

import android.view.View;

/**
 * 子模块的公共实现
 */
public abstract class ELAbsBehaviorComponent<P> extends ELBasicModule<P> {
    /**
     * 辅助函数
     *
     * @param visibility 可见性常量，取值必须为 0（可见）、1（不可见）、2（隐藏）之一
     * @return 可见性常量对应的 View 可见性常量，取值为 View.GONE、View.INVISIBLE、View.VISIBLE 之一
     */
    protected static int toVisibilityFlag(int visibility) {
        int visibilityFlag;
        if (visibility == 1) {
            visibilityFlag = View.INVISIBLE;
        } else if (visibility == 0) {
            visibilityFlag = View.VISIBLE;
        } else if (visibility == 2) {
            visibilityFlag = View.GONE;
        } else {
            // Only 0, 1 and 2 are accepted; any other code, such as 3, throws instead of falling
            // back to a default visibility.
            throw new IllegalArgumentException("Illegal argument value: " + visibility);
        }
        return visibilityFlag;
    }

    @Override
    public void onModuleGone() {
        super.onModuleGone();
        setComponentVisibility(modudleContext.getComponent().getActivityContext(), 2);
    }

    @Override
    public void onModuleInvisible() {
        super.onModuleInvisible();
        setComponentVisibility(modudleContext.getComponent().getActivityContext(), 1);
    }

    @Override
    public void onModuleVisible() {
        super.onModuleVisible();
        setComponentVisibility(modudleContext.getComponent().getActivityContext(), 0);
    }

    /**
     * 设置组件的可见性
     *
     * @param visibility 可见性常量，取值必须为 0（可见）、1（不可见）、2（隐藏）之一
     */
    @Deprecated
    public abstract void setComponentVisibility(int activityContext, int visibility);
}
