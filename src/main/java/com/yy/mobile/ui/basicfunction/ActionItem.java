/*
 * Holds one action entry: tag, display name, click callback, type, and numeric state, position,
 * index, weight and id. Identity rests on the tag alone, so two items with the same non-empty tag
 * compare equal whatever their other fields hold.
 */
package com.yy.mobile.ui.basicfunction;

import android.text.TextUtils;

import com.yy.mobile.ui.basicfunction.action.ActionType;

public class ActionItem {
    public static final int STATE_DISABLED = 0;
    public static final int STATE_ENABLED = 1;
    /**
     * Same value as STATE_ENABLED, so a state of 1 matches both constants.
     */
    public static final int STATE_SHOWN = 1;
    public static final int STATE_LOADING = 2;

    public String actionTag;
    public String actionName;
    public ActionClickListener clickListener;
    public ActionType actionType;
    public boolean enable;
    public int state = STATE_SHOWN;
    public int position = 1;
    public int index;
    public int weight = 0;
    public int actionId;

    @Override
    public boolean equals(Object o) {
        // Null or empty tags never match, so an untagged item is not even equal to itself.
        if (o != null && o instanceof ActionItem
                && ((ActionItem) o).actionTag != null && !TextUtils.isEmpty(((ActionItem) o).actionTag)
                && ((ActionItem) o).actionTag.equals(actionTag)) {
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        return "[actionTag=" + actionTag + " actionName=" + actionName + " position=" + position + " index=" + index + "]";
    }

    public interface ActionClickListener {
        void onClick();
    }

}
