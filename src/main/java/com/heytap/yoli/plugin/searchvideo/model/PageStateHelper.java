/*
 * Static helpers that map an int page state (NORMAL to SEARCH_RESULT_EMPTY, 0 to 4) to the part of
 * the search page that shows, plus null-safe reads from a SearchWordList. Each page check is a
 * plain equality test, except the loading one, which also tells a ViewVisibilityCallback to show
 * or hide. A value outside 0 to 4 matches no page.
 */
package com.heytap.yoli.plugin.searchvideo.model;

import com.heytap.yoli.plugin.searchvideo.ViewVisibilityCallback;

import java.util.List;

public class PageStateHelper {
    public static final int NORMAL = 0;
    public static final int SUGGEST = 1;
    public static final int SEARCH_RESULT = 2;
    public static final int LOADING = 3;
    public static final int SEARCH_RESULT_EMPTY = 4;

    public static boolean isSuggestPageShow(int state) {
        return state == SUGGEST;
    }

    public static boolean isSearchResPageShow(int state) {
        return state == SEARCH_RESULT;
    }

    public static boolean isLoadingPageShow(int state, ViewVisibilityCallback viewVisibilityCallback) {
        // The callback is notified on every call, not only when the state changes, and always
        // receives a null view. Example: state 3 calls onViewVisible(null) and returns true; state
        // 2 calls onViewGone(null) and returns false.
        final boolean isShow = (state == LOADING);
        if (isShow) {
            if (viewVisibilityCallback != null) {
                viewVisibilityCallback.onViewVisible(null);
            }
        } else {
            if (viewVisibilityCallback != null) {
                viewVisibilityCallback.onViewGone(null);
            }
        }
        return isShow;
    }

    public static boolean isSearchResEmptyPageShow(int state) {
        return state == SEARCH_RESULT_EMPTY;
    }

    public static boolean isNormalPageShow(int state) {
        return state == NORMAL;
    }

    public static boolean isLayoutShow(SearchWordList searchWordList) {
        // True only when the list exists and has at least one entry.
        if (searchWordList == null) {
            return false;
        }
        List<String> list = searchWordList.getList();
        if (list == null || list.isEmpty()) {
            return false;
        }
        return true;
    }

    public static boolean isItemShow(SearchWordList searchWordList, int pos) {
        if (searchWordList == null) {
            return false;
        }
        List<String> list = searchWordList.getList();
        if (list == null) {
            return false;
        }
        // An empty list fails this range check for every pos.
        if (pos < 0 || pos >= list.size()) {
            return false;
        }
        return true;
    }

    public static String getItemStr(SearchWordList searchWordList, int pos) {
        if (searchWordList == null) {
            return null;
        }
        List<String> list = searchWordList.getList();
        if (list == null) {
            return null;
        }
        if (list.isEmpty()) {
            return null;
        }

        // Null means no list, an empty list or an out-of-range pos, but a stored null element also
        // comes back as null. Example: list [a, b] with pos 2 gives null.
        if (pos < 0 || pos >= list.size()) {
            return null;
        }
        return list.get(pos);
    }

    public static boolean isSearchBtnClickable(int currState) {
        // Clickable in every state except LOADING, including values outside 0 to 4.
        return currState != LOADING;
    }
}
