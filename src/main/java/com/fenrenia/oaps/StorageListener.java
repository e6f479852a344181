package com.fenrenia.oaps;

import com.fenrenia.oaps.api.download.DownloadListener2;

import java.util.Map;

/**
 * 存储数据发生变化的时候的通知。
 */
public interface StorageListener {
    /**
     * 新添加了一条数据。
     * 
     * @param pkgName 存储数据对应的应用包名
     * @param listener 存储数据
     */
    void onInserted(String pkgName, DownloadListener2 listener);
    
    /**
     * 批量添加了一些数据。
     * 
     * @param map 传入新增数据的map
     */
    void onInsertedAll(Map<String,DownloadListener2> map);

    /**
     * 存储数据发生了改变。
     * 
     * @param pkgName 存储数据对应的应用包名
     * @param listener 存储数据
     */
    void onUpdated(String pkgName, DownloadListener2 listener);

    /**
     * 批量修改了一些数据。
     * 
     * @param map 传入修改数据的map
     */
    void onUpdatedAll(Map<String,DownloadListener2> map);
    
    /**
     * 移除了一条数据。
     * 
     * @param pkgName 存储数据对应的应用包名
     * @param listener 存储数据
     */
    void onDeleted(String pkgName, DownloadListener2 listener);
    
    /**
     * 批量移除了一些数据。
     * 
     * @param map 传入被删除数据的map
     */
    void onDeletedAll(Map<String,DownloadListener2> map);

}
