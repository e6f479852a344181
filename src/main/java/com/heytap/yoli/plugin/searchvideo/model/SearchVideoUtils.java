package com.heytap.yoli.plugin.searchvideo.model;

import com.heytap.yoli.plugin.searchvideo.SearchViewListener;

import java.util.List;

/**
 * 搜索相关工具类
 */
public class SearchVideoUtils {

    /**
     * views status, would use to check data subscriber
     */
    public static final int NORMAL = 0;
    /**
     * Status codes checked by the is* helpers below. Only LOADING is special in applyState; every
     * other value, including unknown ones, counts as not loading.
     */
    public static final int EMPTY = 1;
    public static final int ERROR = 2;
    public static final int LOADING = 3;
    public static final int FAILED = 4;

    /**
     * check whether there are suggest items
     *
     * @param data search data
     * @return whether have items in search data
     */
    public static boolean hasItems(SearchWordList data) {
        // A null data object or a null or empty list both count as having no items.
        if (data == null) {
            return false;
        } else {
            List<String> suggests = data.getList();
            return (suggests != null) && (!suggests.isEmpty());
        }
    }

    /**
     * check whether index valid or not for suggest list
     *
     * @param data  suggest data
     * @param index item index in the data
     * @return whether index valid or not for suggest list
     */
    public static boolean isValidIndex(SearchWordList data, int index) {
        // True only for 0 <= index < size. A null data object or a null list is never valid.
        if (data == null) {
            return false;
        } else {
            List<String> suggests = data.getList();
            if (suggests == null) {
                return false;
            } else {
                return (index >= 0) && (index < suggests.size());
            }
        }
    }

    /**
     * get suggest item at the position
     *
     * @param data  suggestion data
     * @param index the index of the suggest item (for the suggest data)
     * @return the suggest item at the position
     */
    public static String getItemAt(SearchWordList data, int index) {
        // Returns null for a null data object, a null or empty list, or an index out of range; it
        // never throws for a bad index.
        if (data == null) {
            return null;
        } else {
            List<String> suggests = data.getList();
            if ((suggests == null) || suggests.isEmpty()) {
                return null;
            } else {
                if ((index >= 0) && (index < suggests.size())) {
                    return suggests.get(index);
                } else {
                    return null;
                }
            }
        }
    }

    /**
     * change status of the observers
     *
     * @param status   status for data
     * @param observer which observers use to observe the status
     * @return whether is loading now or not
     */
    public static boolean applyState(int status, SearchViewListener observer) {
        // LOADING shows the observer's view and any other status hides it. Both calls pass null,
        // and a null observer is skipped. The return value is true only for LOADING.
        boolean result = status == LOADING;
        if (result) {
            // in loading status
            if (null != observer) {
                observer.onViewShown(null);
            }
        } else {
            if (null != observer) {
                observer.onViewHidden(null);
            }
        }
        return result;
    }

    /**
     * 判断当前状态是不是 Normal 状态
     * @param status 当前状态
     * @return boolean
     */
    public static boolean isNormal(int status) {
        boolean result = status == NORMAL;
        return result;
    }

    /**
     * 判断当前状态是不是 Empty 状态
     * @param status 当前状态
     * @return boolean
     */
    public static boolean isEmpty(int status) {
        boolean result = status == EMPTY;
        return result;
    }

    /**
     * 判断当前状态是不是 Error 状态
     * @param status 当前状态
     * @return boolean
     */
    public static boolean isError(int status) {
        boolean result = status == ERROR;
        return result;
    }

    /**
     * 判断当前状态是不是非 Loading 状态
     * @param status 当前状态
     * @return boolean
     */
    public static boolean isNotLoading(int status) {
        // True for every status except LOADING, including unknown values.
        boolean result = status != LOADING;
        return result;
    }

    /**
     * 判断当前状态是不是 Failed 状态
     * @param status 当前状态
     * @return boolean
     */
    public static boolean isFailed(int status) {
        boolean isFailed = status == SearchVideoUtils.FAILED;
        return isFailed;
    }
}
