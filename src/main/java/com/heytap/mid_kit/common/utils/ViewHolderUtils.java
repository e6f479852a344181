/*
 * Finds the view holder for an adapter position in a RecyclerView by asking the layout manager for
 * that item's view and reading the holder stored in its R.id.tag_holder tag. Both lookups return
 * null when there is no layout manager or the position is not laid out; the typed one also returns
 * null when the tag is missing or not of the requested class. The untyped one casts without a
 * check, so a tag of the wrong type fails only where the caller uses the result.
 */
package com.heytap.mid_kit.common.utils;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.heytap.browser.video.common.R;

public class ViewHolderUtils {
    private ViewHolderUtils(){}

    public static <T extends RecyclerView.ViewHolder> T findItemViewHolder(RecyclerView recyclerView, int pos) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager != null) {
            View view = layoutManager.findViewByPosition(pos);
            if (view != null) {
                return (T) view.getTag(R.id.tag_holder);
            }
        }
        return null;
    }

    public static <T extends RecyclerView.ViewHolder> T findItemViewHolder(RecyclerView recyclerView, int pos, Class<T> holderClass) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager != null) {
            View view = layoutManager.findViewByPosition(pos);
            if (view != null) {
                return safeGetTag(view, R.id.tag_holder, holderClass);
            }
        }
        return null;
    }

    public static <T> T safeGetTag(View view, int key, Class<T> cls) {
        Object tag = view.getTag(key);
        // isAssignableFrom also accepts subclasses of the requested class.
        return tag != null && cls.isAssignableFrom(tag.getClass()) ? (T) tag : null;
    }
}
