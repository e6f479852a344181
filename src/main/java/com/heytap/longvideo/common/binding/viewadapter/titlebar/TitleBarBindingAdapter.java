package com.heytap.longvideo.common.binding.viewadapter.titlebar;

import androidx.databinding.BindingAdapter;

import com.heytap.longvideo.common.binding.command.BindingCommand;
import com.heytap.longvideo.common.widget.CommonXTitleBar;

public class TitleBarBindingAdapter {

    private TitleBarBindingAdapter() {
    }

    /** Sets the title (a null title keeps the current one) and what the right button runs. */
    @BindingAdapter(value = {"commonXBarTitle", "commonXBarRightClick"}, requireAll = false)
    public static void setCommonXBarTitle(CommonXTitleBar titleBar, String title, final BindingCommand rightClick) {
        if (title != null) {
            titleBar.setTitle(title);
        }
        titleBar.setRightBtnListener(rightClick == null ? null : v -> rightClick.execute());
    }
}
