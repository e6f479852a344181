/*
 * Binds a layout's filterClick attribute to a command by handing the view and command on to
 * ClickBindingAdapter.onClickCommand, with false as its last argument.
 */
package com.heytap.longvideo.common.binding.viewadapter.filter;

import android.view.View;

import androidx.databinding.BindingAdapter;

import com.heytap.longvideo.common.binding.command.BindingCommand;
import com.heytap.longvideo.common.binding.viewadapter.view.ClickBindingAdapter;

public class TitleBarBindingAdapter {

    private TitleBarBindingAdapter() {
    }

    /** A tap on the title bar's filter button runs the command. */
    @BindingAdapter("filterClick")
    public static void filterClick(View view, BindingCommand command) {
        ClickBindingAdapter.onClickCommand(view, command, false);
    }
}
