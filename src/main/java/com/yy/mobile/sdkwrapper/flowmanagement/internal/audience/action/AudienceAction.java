/*
 * Base type for audio actions: onAction applies the change and returns a count.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.action;

public abstract class AudienceAction {

    /**
     * 执行特定业务时的操作
     */
    public abstract int onAction();

    /**
     * 特定业务的日志标签
     */
    public abstract String getLogTag();
}
