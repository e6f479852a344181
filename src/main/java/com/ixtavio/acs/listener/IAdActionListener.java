/*
 * Declares the callbacks for an ad's load failure, show, click and dismiss. Each callback is keyed
 * by a pid string, and all but load failure take optional extra arguments. It also supplies a
 * shared default listener that only writes each event to the debug log.
 */
package com.ixtavio.acs.listener;

import com.ixtavio.acs.util.AcsLog;

/**
 * @Description : 广告事件监听接口
 */
public interface IAdActionListener {
    /**
     * 加载失败回调
     */
    void onLoadFailed(String pid);
    /**
     * 曝光广告
     */
    void onShow(String pid,Object... objects);

    /**
     * 点击
     */
    void onClick(String pid,Object... objects);
    /**
     * 关闭广告
     */
    void onDismiss(String pid,Object... objects);


    static final String TAG="IAdActionListener";
    /**
     * Shared fallback for callers that have no real listener. Each callback only writes one debug
     * line tagged with TAG and has no other effect.
     */
    static final IAdActionListener DEFAULT_LISTENER=new IAdActionListener() {
        @Override
        public void onLoadFailed(String pid) {
            AcsLog.debug(TAG,"onLoadFailed:pid="+pid);
        }

        @Override
        public void onShow(String pid,Object... objects) {
            AcsLog.debug(TAG,"onShow:pid="+pid+"objects="+objects);
        }

        @Override
        public void onClick(String pid, Object... objects) {
            AcsLog.debug(TAG,"onClick:pid="+pid+"objects="+objects);
        }

        @Override
        public void onDismiss(String pid, Object... objects) {
            AcsLog.debug(TAG,"onDismiss:pid="+pid+"objects="+objects);
        }
    };
}
