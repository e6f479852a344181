/*
 * Extends the platform SwitchPreference with position-based row backgrounds, a configurable
 * divider and optional clickable links in the summary. Every constructor chains into the
 * four-argument one, which reads these options from the ColorPreference styleable. onCreateView
 * inflates the row layout and puts the widget layout into widget_frame. onBindView then syncs the
 * switch, picks the background and divider from the position and group mode, and installs the
 * summary touch handling. Checked changes from the switch go through Listener, which asks the
 * preference's change listener before keeping or reverting the toggle.
 */
package com.heytap.nearx.theme1.android.preference;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.preference.SwitchPreference;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.heytap.nearx.theme1.com.color.support.util.NearDrawableCompatUtil;
import com.heytap.nearx.theme1.com.color.support.widget.Theme1Switch;
import com.brivozo.R;

public class Theme1SwitchPreference extends SwitchPreference {
    /**
     * These values index DRAWABLEIDS, so HEAD through FULL must stay 0 to 3 in the same order as
     * the array entries.
     */
    public static final int HEAD = 0;
    public static final int MIDDLE = 1;
    public static final int TAIL = 2;
    public static final int FULL = 3;
    /**
     * Read in onBindView only when group mode is off and the position lies between HEAD and FULL.
     */
    private static final int[] DRAWABLEIDS = new int[]{
        R.drawable.color_listitem_backgroud_head,
        R.drawable.color_listitem_backgroud_middle,
        R.drawable.color_listitem_backgroud_tail,
        R.drawable.color_listitem_backgroud_full
    };
    /**
     * The translate of status: checked
     */
    private CharSequence mSwitchOn;
    /**
     * The translate of status: unchecked
     */
    private CharSequence mSwitchOff;
    /**
     * Listen on the checked change of the switch
     */
    private final Listener mListener = new Listener();
    /**
     * The position or style of widget in group
     */
    private int mPostionInGroup = -1;
    /**
     * The switch of displaying divider.
     */
    private boolean mShowDivider = true;
    /**
     * When non-null, this takes priority over the group and default divider resources chosen in
     * onBindView.
     */
    private Drawable mDividerDrawable;
    /**
     * The switch of group mode
     */
    private boolean mIsGroupStyle = false;

    /**
     * When true, onBindView makes summary links tappable and adds a pressed look while a link is
     * touched.
     */
    private boolean mIsEnableClickSpan;

    public Theme1SwitchPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs,
                R.styleable.ColorPreference, defStyleAttr, 0);
        // An absent attribute gives 3 (FULL), so an unset position uses the whole-item background
        // when group mode is off.
        mPostionInGroup = mTypedArray.getInt(R.styleable.ColorPreference_colorPreferencePosition, 3);
        mShowDivider = mTypedArray.getBoolean(R.styleable.ColorPreference_colorShowDivider, mShowDivider);
        // Group mode defaults to true here even though the field starts false, so every
        // constructed instance is in group mode unless the attribute says otherwise.
        mIsGroupStyle = mTypedArray.getBoolean(R.styleable.ColorPreference_colorIsGroupMode, true);
        mDividerDrawable = NearDrawableCompatUtil.getDrawableCompat(context, mTypedArray, R.styleable.ColorPreference_colorDividerDrawable);
        mIsEnableClickSpan = mTypedArray.getBoolean(R.styleable.ColorPreference_colorEnalbeClickSpan, false);
        // All values are copied out before recycling; the array must not be read afterwards.
        mTypedArray.recycle();
    }
    /**
     * Returns true when no change listener is set, so a toggle is accepted by default; otherwise
     * the listener's answer decides.
     */
    private boolean callCustomChangeListener(Object newValue) {
        if (getOnPreferenceChangeListener() == null) {
            return true;
        }
        return getOnPreferenceChangeListener().onPreferenceChange(this, newValue);
    }

    public Theme1SwitchPreference(Context context) {
        this(context, null);
    }

    public Theme1SwitchPreference(Context context, AttributeSet attrs) {
        // Falls back to the platform switchPreferenceStyle as the default style attribute.
        this(context, attrs, android.R.attr.switchPreferenceStyle);
    }

    public Theme1SwitchPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    @Override
    protected View onCreateView(ViewGroup parent) {
        // The view built by the superclass is not returned; the layout below is inflated
        // separately from getLayoutResource().
        super.onCreateView(parent);
        LayoutInflater mLayoutInflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false, so the parent only supplies layout params and the caller adds the
        // view.
        View layout = mLayoutInflater.inflate(getLayoutResource(), parent, false);
        ViewGroup widgetFrame = (ViewGroup) layout
                .findViewById(android.R.id.widget_frame);
        int widgetLayoutResId = getWidgetLayoutResource();
        if (widgetFrame != null) {
            // A widget layout of 0 means there is no widget, so the frame is hidden rather than
            // left empty.
            if (widgetLayoutResId != 0) {
                mLayoutInflater.inflate(widgetLayoutResId, widgetFrame);
            } else {
                widgetFrame.setVisibility(View.GONE);
            }
        }
        return layout;
    }

    @Override
    protected void onBindView(View view) {
        View checkableView = view
                .findViewById(R.id.switchWidget);
        if (checkableView != null && checkableView instanceof Checkable) {
            boolean isSwitchCompat = checkableView instanceof SwitchCompat;
            boolean isTheme1Switch = checkableView instanceof Theme1Switch;
            // Listeners are removed before setChecked so that restoring the stored state does not
            // fire Listener and pass through the change listener again.
            if (isSwitchCompat) {
                ((SwitchCompat) checkableView).setOnCheckedChangeListener(null);
            }
            if (isTheme1Switch) {
                ((Theme1Switch) checkableView).setOnCheckedChangeListener(null);
            }
            ((Checkable) checkableView).setChecked(isChecked());
            if (isSwitchCompat) {
                SwitchCompat compat = (SwitchCompat) checkableView;
                compat.setTextOn(getSwitchTextOn());
                compat.setTextOff(getSwitchTextOff());
                compat.setOnCheckedChangeListener(mListener);
            }
            if (isTheme1Switch) {
                Theme1Switch theme1Switch = (Theme1Switch) checkableView;
                theme1Switch.setLaidOut();
                theme1Switch.setOnCheckedChangeListener(mListener);
            }
        }
        int position = getPositionStyle();
        Resources resources = getContext().getResources();
        resources.getDimensionPixelSize(R.dimen.theme1_preference_group_padding);
        // For example, position 1 with group mode off gets DRAWABLEIDS[1], the middle background.
        // Position -1, or group mode on, falls back to the group list selector.
        if (!mIsGroupStyle && (position >= HEAD) && (position <= FULL))
            view.setBackgroundResource(DRAWABLEIDS[position]);
        else {
            view.setBackgroundResource(R.drawable.color_group_list_selector_item);
        }
        View divider = view.findViewById(R.id.color_preference_divider);
        if (divider != null) {
            // Priority order: an explicit drawable, then the group divider, then the default
            // divider.
            if (mDividerDrawable != null) {
                divider.setBackgroundDrawable(mDividerDrawable);
            } else if (mIsGroupStyle) {
                divider.setBackgroundResource(R.drawable.color_divider_preference_group);
            } else {
                divider.setBackgroundResource(R.drawable.color_divider_preference_default);
            }
            // Only HEAD and MIDDLE rows show the divider, and only when it is enabled. TAIL, FULL
            // and out-of-range positions hide it with INVISIBLE, which still reserves its space.
            divider.setVisibility((mShowDivider && (position == HEAD || position == MIDDLE)) ? View.VISIBLE : View.INVISIBLE);
        }
        if (mIsEnableClickSpan) {
            final TextView summaryView = (TextView) view.findViewById(android.R.id.summary);
            if (summaryView != null) {
                // A transparent highlight hides the selection tint that LinkMovementMethod applies
                // over a tapped link.
                summaryView.setHighlightColor(getContext().getResources().getColor(android.R.color.transparent));
                summaryView.setMovementMethod(LinkMovementMethod.getInstance());
                summaryView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        int action = event.getActionMasked();
                        int selectionStart = summaryView.getSelectionStart();
                        int selectionEnd = summaryView.getSelectionEnd();
                        float x = event.getX();
                        float y = event.getY();
                        int off = summaryView.getOffsetForPosition(x, y);
                        // The span comes from the TextView's current selection, and a touch counts
                        // only when its offset lies strictly between the two ends. For example, a
                        // selection of 4 to 10 matches offset 6 but not 4 or 10.
                        boolean isTouchSpana = (selectionStart != selectionEnd) && (off > selectionStart && off < selectionEnd);
                        switch (action) {
                            case MotionEvent.ACTION_DOWN: {
                                if (isTouchSpana) {
                                    summaryView.setPressed(true);
                                    summaryView.invalidate();
                                } else {
                                    // Every path in this handler returns false, so the TextView
                                    // and its movement method still receive each event; the
                                    // listener only adds the pressed look.
                                    return false;
                                }
                            }
                            break;

                            case MotionEvent.ACTION_UP:
                            case MotionEvent.ACTION_CANCEL:
                                summaryView.setPressed(false);
                                // The pressed state clears at once, but the redraw is posted 70 ms
                                // later.
                                summaryView.postInvalidateDelayed(70L);
                                break;
                        }
                        return false;
                    }
                });
            }
        }
        // Runs last, after the switch, background, divider and summary setup above.
        super.onBindView(view);
    }

    /**
     * Takes effect at the next bind; unlike setShowDivider, it does not call notifyChanged.
     */
    public void setPositionStyle(int position) {
        mPostionInGroup = position;
    }


    public int getPositionStyle() {
        return mPostionInGroup;
    }

    @Override
    protected void onClick() {
        super.onClick();
    }


    public void setShowDivider(boolean isShow) {
        // Only a real change calls notifyChanged, so setting the current value again does not
        // trigger a rebind.
        if (mShowDivider != isShow) {
            mShowDivider = isShow;
            notifyChanged();
        }
    }

    public void setDividerDrawable(Drawable drawable) {
        // A null argument is ignored and leaves the current drawable in place.
        if (drawable != null) {
            mDividerDrawable = drawable;
            notifyChanged();
        }
    }

    public void setIsGroupStyle(boolean isGroupStyle) {
        // Does not call notifyChanged, so the new mode appears only at the next bind.
        mIsGroupStyle = isGroupStyle;
    }

    /**
     * Attached in onBindView only to SwitchCompat and Theme1Switch widgets.
     */
    private class Listener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // A vetoed change flips the button back; an accepted one is stored through the
            // preference's setChecked.
            if (!callCustomChangeListener(isChecked)) {
                buttonView.setChecked(!isChecked);
                return;
            }
            setChecked(isChecked);
        }
    }
}
