package com.yy.mobile.ui.common.list;

/**
 * One entry of a paged list (DataPageInfo, DataPageResult); each kind of entry implements it.
 */
public interface ListItem {
}
