package com.heytap.longvideo.core.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StyleRes;

/**
 * A panel that rises from the bottom of the screen, full width, over the detail page: the
 * summary and the episode lists. Its content is the given layout.
 */
public class BottomDialog extends Dialog {
    private final View contentView;

    public BottomDialog(Context context, @LayoutRes int layoutId) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        contentView = LayoutInflater.from(context).inflate(layoutId, null);
        setContentView(contentView);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public View findView(@IdRes int id) {
        return contentView.findViewById(id);
    }

    /** The view with this id closes the panel when tapped. */
    public void setDefDismissBtn(@IdRes int id) {
        setViewClickListener(id, v -> dismiss());
    }

    public void setViewClickListener(@IdRes int id, View.OnClickListener listener) {
        View view = findView(id);
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    public void setWindowAnimations(@StyleRes int resId) {
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(resId);
        }
    }
}
