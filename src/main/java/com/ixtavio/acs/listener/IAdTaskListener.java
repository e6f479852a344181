package com.ixtavio.acs.listener;

/**
 * @Description : 广告预加载任务执行监听
 */
public interface IAdTaskListener {
    /**
     *
     * @param taskType 任务类型（TASK_TYPE_LIST：请求广告列表; TASK_TYPE_MATERIAL 广告物料下载; TASK_TYPE_TEMPLATE广告模板下载）
     * @param objects   执行结果
     */
    void onFinish(int taskType, Object... objects);
}
