/*
 * Plain mutable holder with public fields and no behaviour of its own.
 */
package com.yy.mobile.ui.swivelChair;

//列表条目及其选中状态
public class SelectableItem {
    public int position;
    public boolean isSelected;
}
