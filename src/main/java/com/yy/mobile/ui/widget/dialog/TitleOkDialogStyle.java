/*
 * Builds a one-button dialog layout: the constructor stores the title, content, button text,
 * alignment and link flags, cancel rules and an ok callback, and init applies them to a given
 * Dialog. init sets the cancel rules, shows the dialog, puts this class's layout into its window,
 * and then fills the title, content and button views from that layout. A button click only calls
 * the listener; nothing in this class dismisses the dialog.
 */
package com.yy.mobile.ui.widget.dialog;

import android.app.Dialog;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.yy.mobile.ui.utils.dialog.DialogLayout;
import com.yy.mobile.ui.utils.dialog.OkListener;
import com.garvato.baseapi.R;

/**
 * 标题强调内容
 * 
 */
public class TitleOkDialogStyle implements DialogLayout {

    /**
     * @param title          标题
     * @param titleCentered  标题是否居中
     * @param contentCentered 内容是否居中
     * @param contentText    内容
     * @param contentLinkable 是否支持链接
     * @param okText         确定按钮文字
     * @param canceledOnTouchOutside
     *            点击dialog外部是否dismiss dialog
     * @param cancelable
     *            dialog是否可取消
     * @param okListener
     *            确定按钮点击响应
     */
    public TitleOkDialogStyle(CharSequence title, boolean titleCentered, boolean contentCentered,
                              CharSequence contentText, boolean contentLinkable,
                              CharSequence okText, boolean canceledOnTouchOutside,
            boolean cancelable, 
            OkListener okListener) {
        this.title = title;
        this.titleCentered = titleCentered;
        this.contentCentered = contentCentered;
        this.contentText = contentText;
        this.contentLinkable = contentLinkable;
        this.okText = okText;
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        this.cancelable = cancelable;
        this.okListener = okListener;
    }

    /**
     * The flags are set only in the constructor, just like the final fields.
     */
    private final CharSequence title;
    private boolean titleCentered;
    private boolean contentCentered;
    private final CharSequence contentText;
    private final CharSequence okText;
    private boolean canceledOnTouchOutside;
    private boolean cancelable;
    private boolean contentLinkable;
    private final OkListener okListener;

    @Override
    public void init(final Dialog dialog) {
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);

        // The layout goes into the window after show(), so the views found below belong to the
        // shown window.
        dialog.show();
        final Window window = dialog.getWindow();
        window.setContentView(getLayoutResId());

        TextView titleView = (TextView) window.findViewById(R.id.message);
        if (titleCentered) {
            titleView.setGravity(Gravity.CENTER);
        } else {
            titleView.setGravity(Gravity.LEFT | Gravity.CENTER);
        }
        // A null or empty title keeps whatever text the layout defines.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        TextView messageContentView = (TextView) window.findViewById(R.id.message_content);
        if (contentCentered) {
            messageContentView.setGravity(Gravity.CENTER);
        } else {
            messageContentView.setGravity(Gravity.LEFT);
        }
        // A null or empty content likewise keeps the layout's text.
        if (!TextUtils.isEmpty(contentText)) {
            messageContentView.setText(contentText);
        }
        
        // This lets link spans in the content take taps; without it, links are drawn but do
        // nothing.
        if (contentLinkable) {
            messageContentView.setMovementMethod(LinkMovementMethod.getInstance());
        }

        TextView ok = (TextView) window.findViewById(R.id.btn_ok);
        // okText must not be null, because length() is called on it next.
        ok.setText(okText);
        // Labels longer than 4 characters get a smaller size. For example, a 7-character label is
        // 14sp on a screen 480 px wide or less and 16sp on a 720 px screen.
        if (okText.length() > 4) {
            if(dialog.getContext().getResources().getDisplayMetrics().widthPixels<=480) {
                ok.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            } else {
                ok.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            }
        }
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, a click does nothing.
                if (okListener != null) {
                    okListener.onOk();
                }
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_title_ok_dialog;
    }
}
