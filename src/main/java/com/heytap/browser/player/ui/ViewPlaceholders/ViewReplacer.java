package com.heytap.browser.player.ui.ViewPlaceholders;

import android.view.View;
import android.view.ViewGroup;

import com.heytap.browser.player.kit.util.PlayerLog;
import com.heytap.browser.player.ui.constants.PlayerUiConstants;

public class ViewReplacer {

    private static final String TAG = "b";

    /**
     * Puts view in place of the view placeholderId inside the ViewGroup parentId, at the same index and
     * with the placeholder's layout params. Logs and returns if either view is missing.
     */
    public static void replaceChildView(ViewGroup container, int parentId, View view, int placeholderId) {
        // This cast throws if parentId names a view that isn't a ViewGroup.
        ViewGroup viewGroup = (ViewGroup) container.findViewById(parentId);
        if (viewGroup == null) {
            PlayerLog.error(PlayerUiConstants.LOG_TAG, TAG, "replace parent view is null");
            return;
        }
        View viewFindViewById = container.findViewById(placeholderId);
        if (viewFindViewById == null) {
            PlayerLog.error(PlayerUiConstants.LOG_TAG, TAG, "replace placeholder view is null");
            return;
        }
        // The index is read before removal, so the new view lands in the placeholder's slot.
        int iIndexOfChild = viewGroup.indexOfChild(viewFindViewById);
        viewGroup.removeView(viewFindViewById);
        viewGroup.addView(view, iIndexOfChild, viewFindViewById.getLayoutParams());
    }

    /**
     * Like replaceChildView, but it uses the placeholder's own parent. It does nothing if i isn't
     * found.
     */
    public static void replaceViewById(ViewGroup viewGroup, View view, int i) {
        View viewFindViewById = viewGroup.findViewById(i);
        if (viewFindViewById == null) {
            return;
        }
        ViewGroup viewGroup2 = (ViewGroup) viewFindViewById.getParent();
        int iIndexOfChild = viewGroup2.indexOfChild(viewFindViewById);
        viewGroup2.removeView(viewFindViewById);
        viewGroup2.addView(view, iIndexOfChild, viewFindViewById.getLayoutParams());
    }

    public static ViewGroup.LayoutParams createMatchParentLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public static ViewGroup.LayoutParams createWrapContentLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
