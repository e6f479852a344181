/*
 * Creates the bar's four parts in init, before any setter can run, and keeps them in fields. The
 * setters then change only their own part. The right side is a FrameLayout whose content each
 * setter replaces, either with one view or with an inflated layout.
 */
package com.yy.mobile.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A page title bar: a back button on the left, the title in the middle, an optional button or view
 * on the right and a thin line along the bottom. Its parts are built in code.
 */
public class SimpleTitleBar extends RelativeLayout {

    private ImageView mLeftBtn;
    private TextView mTitle;
    private FrameLayout mRightLayout;
    private View mBottomLine;

    public SimpleTitleBar(Context context) {
        this(context, null);
    }

    public SimpleTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    private void init(Context context) {
        // A minimum, not a fixed height, so taller right-side content can grow the bar.
        setMinimumHeight(dp(44));

        mLeftBtn = new ImageView(context);
        mLeftBtn.setScaleType(ImageView.ScaleType.CENTER);
        // Hidden until setLeftBtn gives it an image and a click handler.
        mLeftBtn.setVisibility(GONE);
        LayoutParams leftParams = new LayoutParams(dp(44), LayoutParams.MATCH_PARENT);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        leftParams.addRule(CENTER_VERTICAL);
        addView(mLeftBtn, leftParams);

        mRightLayout = new FrameLayout(context);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        rightParams.addRule(CENTER_VERTICAL);
        // The right container is added before the title, and the title is placed by its own
        // centering rule rather than relative to the buttons.
        addView(mRightLayout, rightParams);

        mTitle = new TextView(context);
        mTitle.setTextColor(Color.BLACK);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTitle.setSingleLine(true);
        mTitle.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        // The 56dp side margins keep the centered title clear of the 44dp buttons at both edges; a
        // long title is cut to one line inside them.
        titleParams.leftMargin = dp(56);
        titleParams.rightMargin = dp(56);
        addView(mTitle, titleParams);

        mBottomLine = new View(context);
        mBottomLine.setBackgroundColor(0xFFE5E5E5);
        // The line is 1 raw pixel tall, not 1dp.
        LayoutParams lineParams = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        lineParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(mBottomLine, lineParams);
    }

    public TextView getCenterTitleTextView() {
        return mTitle;
    }

    public void setTitlte(CharSequence title) {
        mTitle.setText(title);
    }

    public void setLeftBtn(int drawableRes, OnClickListener listener) {
        mLeftBtn.setImageResource(drawableRes);
        mLeftBtn.setOnClickListener(listener);
        mLeftBtn.setVisibility(VISIBLE);
    }

    /** Replaces whatever the right side shows with an image button. */
    public void setRightBtn(int drawableRes, OnClickListener listener) {
        ImageView rightBtn = new ImageView(getContext());
        rightBtn.setScaleType(ImageView.ScaleType.CENTER);
        rightBtn.setImageResource(drawableRes);
        rightBtn.setOnClickListener(listener);
        // 44dp wide, the same width as the left button.
        setRightView(rightBtn, new FrameLayout.LayoutParams(dp(44), FrameLayout.LayoutParams.MATCH_PARENT));
    }

    /** Replaces whatever the right side shows with the given view. */
    public void setRightView(View view) {
        setRightView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER_VERTICAL));
    }

    private void setRightView(View view, FrameLayout.LayoutParams params) {
        mRightLayout.removeAllViews();
        // A null view just empties the right side.
        if (view != null) {
            mRightLayout.addView(view, params);
        }
    }

    /** Inflates the layout into the right side; its views can then be found on this bar. */
    public View setRightLayout(int layoutRes) {
        mRightLayout.removeAllViews();
        // Inflating with attachToRoot true returns the container, not the root of the inflated
        // layout.
        return LayoutInflater.from(getContext()).inflate(layoutRes, mRightLayout, true);
    }

    public void setBg(int color) {
        // Takes a colour value, not a resource id.
        setBackgroundColor(color);
    }

    public void setBottomLineVisibility(boolean visible) {
        // GONE rather than INVISIBLE, though the line is aligned to the bottom and does not move
        // other parts.
        mBottomLine.setVisibility(visible ? VISIBLE : GONE);
    }
}
