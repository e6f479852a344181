/*
 * Builds a Toolbar whose look comes from a NearToolbarDelegate. The constructor hands the delegate
 * the NearToolbar styled attributes in init, then acts on the public fields by showing the divider
 * and applying the start title margin. Later setters for the navigation icon, title and subtitle
 * pass the new child views to the delegate. onMeasure hands it each new menu view, and onDraw
 * paints the bottom divider through DividerHelper while the divider is shown.
 */
package com.heytap.nearx.uikit.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

import com.heytap.nearx.uikit.R;
import com.heytap.nearx.uikit.internal.utils.DividerHelper;
import com.heytap.nearx.uikit.internal.widget.NearToolbarDelegate;

/**
 * The kit's toolbar: the theme's {@link NearToolbarDelegate} sets its padding, colours, title
 * sizes, navigation and overflow icons, and whether a bottom divider is drawn.
 */
public class NearToolbar extends Toolbar {
    /**
     * The constructor reads mIsShowDivider and mTitleMarginStart right after delegate.init, so
     * values present at that point take effect.
     */
    public boolean mIsShowDivider;
    public final DividerHelper mDividerHelper = new DividerHelper();
    public int mTitleMarginStart;
    public int mMaxButtonHeight;
    /** Whether the title is centred, and if so whether the menu sits on the title's side. */
    public boolean mIsTitleCenterStyle;
    public boolean mIsSameSide = true;

    private final NearToolbarDelegate delegate;
    /**
     * Whether the divider is drawn now; mIsShowDivider only decides this state at construction.
     */
    private boolean dividerShown;
    private int dividerMargin;
    /**
     * Passed to DividerHelper as the divider's height; it stays 1 until setBottomDividerHeight
     * changes it.
     */
    private int bottomDividerHeight = 1;
    private ActionMenuView styledMenuView;

    public NearToolbar(Context context) {
        this(context, null);
    }

    public NearToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.toolbarStyle);
    }

    public NearToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        delegate = NearToolbarDelegate.create();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NearToolbar, defStyleAttr, 0);
        delegate.init(this, a, attrs);
        a.recycle();
        if (mIsShowDivider) {
            showDivider();
        }
        // A zero or negative margin leaves the Toolbar's own start margin as it is.
        if (mTitleMarginStart > 0) {
            setTitleMarginStart(mTitleMarginStart);
        }
        // Toolbar is a ViewGroup and skips onDraw by default; without this the divider would never
        // be drawn.
        setWillNotDraw(false);
    }

    public boolean getIsTitleCenterStyle() {
        return mIsTitleCenterStyle;
    }

    public boolean getIsSameSide() {
        return mIsSameSide;
    }

    public void showDivider() {
        dividerShown = true;
        invalidate();
    }

    public void hideDivider() {
        dividerShown = false;
        invalidate();
    }

    public void setDividerMargin(int margin) {
        dividerMargin = margin;
        invalidate();
    }

    public void setBottomDividerHeight(int height) {
        bottomDividerHeight = height;
        invalidate();
    }

    @Override
    public void setNavigationIcon(Drawable icon) {
        // The super constructor sets the icon from the attributes before the delegate exists.
        if (delegate == null) {
            super.setNavigationIcon(icon);
            return;
        }
        // The icon is tinted before it goes to the superclass, so the button shows the tinted
        // drawable from the start.
        if (icon != null) {
            delegate.tintIconDrawable(icon, getResources());
        }
        super.setNavigationIcon(icon);
        // The navigation button is found by matching its drawable to this icon by identity, then
        // styled with the display metrics.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ImageButton && ((ImageButton) child).getDrawable() == icon) {
                delegate.setNavButtonView((ImageButton) child, getResources().getDisplayMetrics());
            }
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        // The superclass runs first in every case because this is also reached from the super
        // constructor, before the delegate is set.
        super.setTitle(title);
        if (delegate == null) {
            return;
        }
        TextView view = findTextChild(title);
        if (view != null) {
            delegate.setTitleTextSize(view);
        }
    }

    @Override
    public void setSubtitle(CharSequence subtitle) {
        super.setSubtitle(subtitle);
        if (delegate == null) {
            return;
        }
        TextView view = findTextChild(subtitle);
        if (view != null) {
            delegate.setSubTitleTextSize(view);
        }
    }

    /**
     * Finds the child by its text: the first TextView whose text equals the given one, or null for
     * null text.
     */
    private TextView findTextChild(CharSequence text) {
        if (text == null) {
            return null;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TextView && text.equals(((TextView) child).getText())) {
                return (TextView) child;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The menu view is made when the first menu is set: give it the theme's overflow icon once.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Comparing with styledMenuView sets the icon once per menu view instance; a replaced
            // menu view gets it again.
            if (delegate != null && child instanceof ActionMenuView && child != styledMenuView) {
                styledMenuView = (ActionMenuView) child;
                delegate.setMenuViewOverflowIcon(styledMenuView);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (dividerShown) {
            // Drawn after the superclass so the divider sits over the toolbar's background.
            mDividerHelper.draw(canvas, getWidth(), getHeight(), bottomDividerHeight, dividerMargin);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Children inflated from XML get this class's LayoutParams instead of the plain Toolbar
        // ones.
        return new LayoutParams(getContext(), attrs);
    }

    /**
     * Puts a search view into the toolbar with the given layout (NearSearchView calls this after
     * removing its earlier copy).
     */
    public void setSearchView(View searchView, LayoutParams params) {
        addView(searchView, params);
    }

    public static class LayoutParams extends Toolbar.LayoutParams {
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
