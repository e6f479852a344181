/*
 * Defines a request that can be run or cancelled and carries a priority and a sequence number.
 * Because it is Comparable, requests can be ordered. The Priority constants run from LOW to HIGH,
 * so a larger ordinal means more importance.
 */
package com.garvato.core.logupload;

public interface IUploadBS2Request extends Comparable<IUploadBS2Request> {

    /**
     * 调整优先级
     */
    public void setPriority(Priority priority);

    /**
     * 获取请求的优先级
     */
    public Priority getPriority();

    /**
     * 执行请求
     */
    public void execute();

    /**
     * 取消请求
     */
    public void cancel();

    /**
     * 获取上传监听器
     */
    public UploadBS2Request.UploadListener createTask();
    /**
     * 顺序
     */
    public int getSequence();
    /**
     * 执行顺序
     */
    void setSequence(int sequence);

    /**
     * 优先级：越大越看重
     */
    public enum Priority {
        /**
         * 低
         */
        LOW,
        /**
         * 普通
         */
        NORMAL,
        /**
         * 高
         */
        HIGH,
    }
}
