package com.yy.mobile.ui.common.listtype;

/**
 * @ClassName ListItemHolder
 * @Description ListItem 的ViewHolder，
 */
public interface ListItemHolder {
}
