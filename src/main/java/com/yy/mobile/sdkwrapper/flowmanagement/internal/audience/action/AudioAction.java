/*
 * Base type for audio actions: execute applies the action and returns a count, and getActionName
 * gives a label for it.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.action;

/**
 * 放音接口
 */
public abstract class AudioAction {

    /**
     * 执行动作
     * @return 返回处理个数
     */
    public abstract int execute();

    public abstract String getActionName();
}
