/*
 * A full-area dialog view with a title and up to two text buttons. It reports clicks to one
 * replaceable listener. Each button is shown only when it has text. show and hide toggle
 * visibility, and isShown reflects only this view's own visibility.
 */
package com.heytap.browser.player.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.heytap.browser.player.ui.R;

public class DialogView extends ConstraintLayout implements View.OnClickListener {

    public interface DialogClickListener {
        void onNegativeClick();
        void onPositiveClick();
    }


    private TextView mTitle;
    private TextView mNegativeButton;
    private TextView mPositiveButton;

    private DialogClickListener mListener;


    public DialogView(Context context) {
        this(context, null);
    }

    public DialogView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // Inflates the layout into this view, so the views looked up below come from that layout.
        LayoutInflater.from(context).inflate(R.layout.player_ui_layout_error, this);
        mTitle = findViewById(R.id.player_ui_tips_title);
        mNegativeButton = findViewById(R.id.player_ui_tips_negative);
        mPositiveButton = findViewById(R.id.player_ui_tips_positive);

        //默认监听器
        mNegativeButton.setOnClickListener(this);
        // Both buttons report to this view, and onClick tells them apart by identity before
        // forwarding.
        mPositiveButton.setOnClickListener(this);
    }

    public void setTitle(String title) {
        this.mTitle.setText(title);
    }

    public void setNegativeText(String negative) {
        this.mNegativeButton.setText(negative);
        // Null or empty text hides the button with GONE, so it takes no space.
        if (!TextUtils.isEmpty(negative)) {
            this.mNegativeButton.setVisibility(VISIBLE);
        } else {
            this.mNegativeButton.setVisibility(GONE);
        }
    }

    public void setPositiveText(String positive) {
        this.mPositiveButton.setText(positive);
        if (!TextUtils.isEmpty(positive)) {
            this.mPositiveButton.setVisibility(VISIBLE);
        } else {
            this.mPositiveButton.setVisibility(GONE);
        }
    }

    public void setClickListener(DialogClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // With no listener, clicks do nothing and the dialog stays visible.
        if (mListener == null) {
            return;
        }
        if (v == mNegativeButton) {
            mListener.onNegativeClick();
        } else if (v == mPositiveButton) {
            mListener.onPositiveClick();
        }
    }

    public void show() {
        // Does nothing until the view has been attached to a parent.
        if (this.getParent() == null) {
            return;
        }
        this.setVisibility(VISIBLE);
    }

    public void hide() {
        this.setVisibility(GONE);
    }

    @Override
    public boolean isShown() {
        // Unlike View.isShown, ancestor visibility is not checked.
        return this.getVisibility() == VISIBLE;
    }

}
