/*
 * Defines the side-bar function service: a query sent with channel ids and a module flag, the last
 * received list of entries, and a list of local tags managed through add, contains and remove.
 */
package com.garvato.core.slidefunctions;

import com.garvato.core.CoreService;

import java.util.List;

/**
 * 两端App侧滑栏功能静态接口
 */
public interface SlideBizFunctions extends CoreService {
    /**
     * 查询侧滑栏内容
     */
    void querySildeBizFunctions(long topCid, long subCid, String moduleFlag);

    /**
     * 查询获取侧滑栏内容
     */
    List<SlideBizInfo> getSlideBizInfoList();

    /**
     * 查询获取本地标识
     */
    List<String> getLocalSlideBizTagList();

    void addLocalSlideBizTag(String tag);

    boolean containsLocalSlideBizTag(String tag);

    void removeLocalSlideBizTag(String tag);
}
