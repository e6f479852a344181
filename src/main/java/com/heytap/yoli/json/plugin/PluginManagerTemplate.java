package com.heytap.yoli.json.plugin;

import android.content.Context;
import android.util.Log;

import com.heytap.yoli.json.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 加载和保存JSON列表文件
 *
 */

public class PluginManagerTemplate {

    private static final String TAG = "PluginManagerTemplate";

    /**
     * 加载 List 并返回
     * @param context 上下文
     * @param dir 文件存储文件夹
     * @param fileName 文件名称
     * @param clazz 类型
     * @param <T> 类型
     * @return 列表数据
     */
    public synchronized static <T> List<T> loadList(
            Context context,
            String dir,
            String fileName,
            Class<T> clazz) {

        // All methods here are synchronized on the class, so load, save and addItem run one at a
        // time within the process.
        return PluginJsonTemplate.loadList(context, dir, fileName, clazz);
    }

    public synchronized static <T> boolean saveList(
            Context context,
            String dir,
            String fileName,
            List<T> bundleInfos) {
        Log.d(TAG, "writeJson info");

        // An empty list returns false here and never reaches PluginJsonTemplate.saveList, which
        // would return true for it.
        if (bundleInfos == null || bundleInfos.size() == 0) {
            Log.e(TAG, "no json object need to write.");
            return false;
        }

        /**
         * 如果列表为空则直接返回
         * */
        if (ListUtils.isListEmpty(bundleInfos)) {
            return false;
        }

        return PluginJsonTemplate.saveList(context, bundleInfos, dir, fileName);
    }

    /**
     * 添加到列表并返回是否成功
     * @param context 上下文
     * @param dir 文件目录
     * @param fileName 文件名称
     * @param clazz 类型
     * @param obj 范型对象
     * @param <T> 对象类型
     * @return 是否成功
     */
    public synchronized static <T> boolean addItem(
            Context context,
            String dir,
            String fileName,
            Class<T> clazz,
            T obj) {
        if (obj == null) {
            Log.e(TAG, "no json object need to write.");
            return false;
        }

        // This is read, modify, write of the whole file. A missing or unreadable file gives a new
        // list, so the file is rewritten holding only obj.
        List<T> bundleList = loadList(context, dir, fileName, clazz);

        if (bundleList == null) {
            bundleList = new ArrayList<>();
        }

        bundleList.add(obj);

        /**
         * 如果列表为空则直接返回
         * */
        if (ListUtils.isListEmpty(bundleList)) {
            return false;
        }

        return PluginJsonTemplate.saveList(context, bundleList, dir, fileName);
    }

}
