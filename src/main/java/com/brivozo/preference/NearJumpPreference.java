/*
 * Preference row with a jump mark drawable and a status text, both read from attributes at
 * construction and changeable later. Binding goes through JumpPreferencePresenter, which hides the
 * mark or the status when it is absent. The click style may then override whether the title view
 * is clickable.
 */
package com.brivozo.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.heytap.nearx.theme1.com.color.support.util.NearDrawableCompatUtil;
import com.brivozo.R;

public class NearJumpPreference extends NearPreference {

    private JumpPreferencePresenter mPresenter;

    /**
     * Click style values, also read from the clickStyle attribute; any other number behaves like
     * NORMAL.
     */
    private static final int NORMAL = 0;
    private static final int FORCE_CLICK = 1;
    private static final int FORCE_UNCLICK = 2;
    private Drawable mJumpRes;
    private CharSequence mStatusText;
    private Context mContext;
    private int mClickStyle = NORMAL;
    private float paddingStart;
    private float iconPadding;

    public NearJumpPreference(Context context) {
        this(context, null);
    }

    public NearJumpPreference(Context context, AttributeSet attrs) {
        // The default style attribute comes from the presenter, so the BP vendor type gets the
        // theme-two style.
        this(context, attrs, JumpPreferencePresenter.getConstructResId(0));
    }

    public NearJumpPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mPresenter = new JumpPreferencePresenter();
        mContext = context;
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.NearJumpPreference, defStyle, 0);
        mJumpRes = NearDrawableCompatUtil.getDrawableCompat(context, a, R.styleable.NearJumpPreference_jumpMark);
        mStatusText = a.getText(R.styleable.NearJumpPreference_jumpStatus);
        mClickStyle = a.getInt(R.styleable.NearJumpPreference_clickStyle, NORMAL);

        // Defaults are 24dp here and 16dp for iconPadding, converted to pixels with the display
        // metrics; both are only passed on to the presenter.
        paddingStart = a.getDimension(R.styleable.NearJumpPreference_paddingStart, TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 24, context.getResources()
                        .getDisplayMetrics()));
        iconPadding = a.getDimension(R.styleable.NearJumpPreference_iconPadding, TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources()
                        .getDisplayMetrics()));

        a.recycle();
    }

    public CharSequence getStatusText() {
        return mStatusText;
    }

    public void setStatusText(CharSequence statusText) {
        // notifyChanged fires only when the text really changes, compared with equals; null to
        // null or equal text does nothing.
        if ((statusText == null && mStatusText != null)
                || (statusText != null && !statusText.equals(mStatusText))) {
            mStatusText = statusText;
            notifyChanged();
        }
    }

    public void setClickStyle(int mClickStyle) {
        // There is no notifyChanged here, so a new click style shows only on the next bind.
        this.mClickStyle = mClickStyle;
    }

    public int getClickStyle() {
        return mClickStyle;
    }

    public void setJump(Drawable res) {
        // Compares by reference, so a different Drawable instance of the same image still triggers
        // a rebind.
        if (mJumpRes != res) {
            mJumpRes = res;
            notifyChanged();
        }
    }

    public void setJump(int res) {
        setJump(NearDrawableCompatUtil.getDrawableCompat(mContext, res));
    }

    public Drawable getJump() {
        return mJumpRes;
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        // The flag passed on is true when the summary is non-empty.
        mPresenter.onBindView(view, mJumpRes, mStatusText, !TextUtils.isEmpty(getSummary()), paddingStart, iconPadding);
        View title = view.findViewById(R.id.theme1_preference);
        if (title != null) {
            // NORMAL and unknown values leave the title view's clickable state as the layout has
            // it; the other two set it again on every bind.
            switch (mClickStyle) {
                case NORMAL:
                    break;
                case FORCE_CLICK:
                    title.setClickable(false);
                    break;
                case FORCE_UNCLICK:
                    title.setClickable(true);
                    break;
                default:
                    break;
            }
        }
    }
}
