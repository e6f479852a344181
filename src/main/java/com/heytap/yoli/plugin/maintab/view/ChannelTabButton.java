/*
 * Renders a channel tab radio button whose text colors and background come from the Channel stored
 * as its tag. Text colors are always rebuilt as a three-row checked/selected/default
 * ColorStateList, optionally with per-state alpha from mStateColorAlphaSet, and setTextColor
 * routes stateful lists through that rebuild. For doodle channels, applyRichChannelTab loads a
 * checked and a regular image whose observers fill mBitmapSet, and refreshState turns them into a
 * StateListDrawable background once both have reported. It also picks alphas that hide the text
 * over an image and decides whether later setChecked calls must clear or restore the label.
 */
package com.heytap.yoli.plugin.maintab.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.util.StateSet;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.graphics.ColorUtils;
import androidx.lifecycle.LifecycleOwner;

import com.heytap.mid_kit.common.image.ImageLoader2;
import com.heytap.yoli.plugin.maintab.R;
import com.heytap.yoli.pluginmanager.plugin_api.bean.Channel;

import java.lang.reflect.Array;

public class ChannelTabButton extends AppCompatRadioButton {
    public static final String TAG = "ChannelTabButton";
    /**
     * Key 0 stands for "every other state" in both mBitmapSet and the alpha map, kept apart from
     * the android.R.attr.state_checked key.
     */
    static final int KEY_STATE_WILD_CARD = 0;

    static final int[] SELECTED = {android.R.attr.state_selected};
    static final int[] CHECKED = {android.R.attr.state_checked};

    /**
     * Alpha (0–255) per state key; null means text colors are applied without alpha changes.
     */
    private SparseIntArray mStateColorAlphaSet;

    /**
     * Filled by the image observers; refreshState clears and nulls it, so callbacks that arrive
     * later are ignored.
     */
    private SparseArray<Bitmap> mBitmapSet;
    /**
     * True only when a checked image exists but no regular one, so the label must be toggled on
     * each check change.
     */
    private boolean mShouldClearText;

    public ChannelTabButton(Context context) {
        super(context);
    }

    public ChannelTabButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChannelTabButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        // Keeps checked and selected exclusive, so a checked tab never also reports the selected
        // state.
        if (checked && isSelected()) {
            setSelected(false);
        }

        if (mShouldClearText) {
            shouldClearText();
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
    }

    /**
     * When the current background drawable is narrower than the measured width, the label is
     * cleared; with no background or current drawable, an empty label is restored from the channel
     * name.
     */
    private void shouldClearText() {
        if (!(getTag() instanceof Channel)) {
            return;
        }

        if (!((Channel) getTag()).isChannelDoodleEnable()) {
            return;
        }

        if (getBackground() != null && getBackground().getCurrent() != null) {
            if (getBackground().getCurrent().getIntrinsicWidth() < getMeasuredWidth()) {
                setText("");
            }
        } else {
            if (TextUtils.isEmpty(getText())) {
                setText(((Channel) getTag()).getName());
            }
        }
    }

    /**
     * Rebuilding from the current text colors lets the new alphas apply immediately; a null set
     * only stores null and leaves the colors as they are.
     */
    public void setTextColorAlphaSet(SparseIntArray alphaSet) {
        if (mStateColorAlphaSet != alphaSet) {
            mStateColorAlphaSet = alphaSet;
            if (mStateColorAlphaSet != null) {
                resolveTextColor(getTextColors());
            }
        }
    }

    /**
     * 根据资源的默认颜色和选中颜色应用颜色主题
     *
     * @param selectedColor selected 状态颜色
     */
    public void applyTextColorTheme(@ColorInt int selectedColor) {
        ColorStateList colorStateList = getTextColors();
        // Transparent is returned when no row matches SELECTED, so a list lacking that row is
        // treated as different from any opaque selectedColor.
        int color = colorStateList.getColorForState(SELECTED, Color.TRANSPARENT);

        if (color != selectedColor) {
            // 只在颜色与选中色不同时处理
            int regularColor = colorStateList.getDefaultColor();
            int checkedColor = colorStateList.getColorForState(CHECKED, regularColor);
            applyTextColorTheme(regularColor, checkedColor, selectedColor);
        }
    }

    /**
     * 应用颜色主题，默认颜色取当前文字颜色的默认色
     *
     * @param checkedColor  选中颜色
     * @param selectedColor selected 状态颜色
     */
    public void applyTextColorTheme(@ColorInt int checkedColor, @ColorInt int selectedColor) {
        ColorStateList colorStateList = getTextColors();
        int regularColor = colorStateList.getDefaultColor();
        applyTextColorTheme(regularColor, checkedColor, selectedColor);
    }

    /**
     * 应用颜色主题
     *
     * @param regularColor  默认颜色
     * @param checkedColor  选中颜色
     * @param selectedColor selected 状态颜色
     */
    public void applyTextColorTheme(@ColorInt int regularColor, @ColorInt int checkedColor,
                                    @ColorInt int selectedColor) {
        // Builds an int[3][1], but each row is then replaced by a shared state array.
        int[][] states = (int[][]) Array.newInstance(int.class, new int[]{3, 1});
        states[0] = CHECKED;
        states[1] = SELECTED;
        states[2] = StateSet.WILD_CARD;

        int anchorRegularColor = regularColor;// 默认颜色
        int anchorSelectedColor = selectedColor;// selected 状态颜色
        int anchorCheckedColor = checkedColor;// 选中颜色

        // With the map from refreshState, e.g. {state_checked→0, 0→255}, the checked color becomes
        // fully transparent while the default and selected colors stay opaque; a one-entry map is
        // ignored entirely.
        if (mStateColorAlphaSet != null && mStateColorAlphaSet.size() >= 2) {
            for (int i = 0; i < mStateColorAlphaSet.size(); i++) {
                int state = mStateColorAlphaSet.keyAt(i);
                int alpha = mStateColorAlphaSet.valueAt(i);

                if (state == android.R.attr.state_checked) {
                    // 调整选中态的颜色
                    anchorCheckedColor = ColorUtils.setAlphaComponent(anchorCheckedColor, alpha);
                } else {
                    // 调整默认态、selected 态颜色
                    anchorRegularColor = ColorUtils.setAlphaComponent(anchorRegularColor, alpha);
                    anchorSelectedColor = ColorUtils.setAlphaComponent(anchorSelectedColor, alpha);
                }
            }
        }

        // Order must match states: the checked row comes first, so checked wins over selected, and
        // the wildcard row is last as a catch-all.
        int[] colors = {anchorCheckedColor, anchorSelectedColor, anchorRegularColor};
        ColorStateList newColorStateList = new ColorStateList(states, colors);
        super.setTextColor(newColorStateList);
    }

    /**
     * Returns true only when it has rebuilt the colors itself, telling callers to skip the plain
     * super call.
     */
    boolean resolveTextColor(ColorStateList colorStateList) {
        if (colorStateList == null) {
            return false;
        }

        if (mStateColorAlphaSet != null && colorStateList.isStateful()) {
            int regularColor = colorStateList.getDefaultColor();
            int checkedColor = colorStateList.getColorForState(CHECKED, regularColor);
            int selectedColor = colorStateList.getColorForState(SELECTED, regularColor);
            applyTextColorTheme(regularColor, checkedColor, selectedColor);
            return true;
        }

        return false;
    }

    @Override
    public void setTextColor(int color) {
        // A single color wraps into a non-stateful list, so it never gets the alpha treatment and
        // goes straight to super.
        if (!resolveTextColor(ColorStateList.valueOf(color))) {
            super.setTextColor(color);
        }
    }

    @Override
    public void setTextColor(ColorStateList colorStateList) {
        if (!resolveTextColor(colorStateList)) {
            super.setTextColor(colorStateList);
        }
    }

    void refreshState() {
        // Runs only once both image keys are present, even if a loaded bitmap was null, so the
        // first observer to report does nothing.
        if (mBitmapSet == null || mBitmapSet.size() <= 1) {
            return;
        }

        BitmapDrawable checkedBd = createBitmapDrawable(mBitmapSet.get(android.R.attr.state_checked));
        BitmapDrawable regularBd = createBitmapDrawable(mBitmapSet.get(KEY_STATE_WILD_CARD));
        SparseIntArray alphaSet = new SparseIntArray();
        // If either image exists, checked text gets alpha 0; default text is hidden only when the
        // regular image exists, e.g. a checked-only doodle leaves the unchecked label visible.
        alphaSet.put(android.R.attr.state_checked, checkedBd == null && regularBd == null ? 255 : 0);
        alphaSet.put(KEY_STATE_WILD_CARD, regularBd != null ? 0 : 255);
        setTextColorAlphaSet(alphaSet);

        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_checked}, checkedBd);
        drawable.addState(StateSet.WILD_CARD, regularBd);

        // A regular image covers every state, so the label can go permanently; otherwise
        // setChecked must manage it while a checked image exists.
        if (regularBd != null) {
            // 使用默认态的图片，则将文字清空
            setText("");
            mShouldClearText = false;
        } else {
            mShouldClearText = checkedBd != null;
        }

        // Calls super directly because this class's setBackgroundDrawable override discards every
        // call.
        super.setBackgroundDrawable(drawable);

        mBitmapSet.clear();
        mBitmapSet = null;
    }

    final BitmapDrawable createBitmapDrawable(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }

        // Bounds are pinned to the bitmap size, so the image is drawn at its natural pixel size
        // from the top-left instead of being stretched to the view.
        IntrinsicBoundsBitmapDrawable drawable = new IntrinsicBoundsBitmapDrawable(getResources(), bitmap);
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        return drawable;
    }

    static class IntrinsicBoundsBitmapDrawable extends BitmapDrawable {
        public IntrinsicBoundsBitmapDrawable(Resources res, Bitmap bitmap) {
            super(res, bitmap);
        }

        @Override
        public void setBounds(int left, int top, int right, int bottom) {
            if (getBitmap() != null) {
                super.setBounds(0, 0, getBitmap().getWidth(), getBitmap().getHeight());
            } else {
                super.setBounds(left, top, right, bottom);
            }
        }
    }

    /**
     * Requires a Channel tag with non-null color resources; Color.parseColor throws
     * IllegalArgumentException for a malformed color string.
     */
    public void applyColorfulTheme() {
        if (!(getTag() instanceof Channel)) {
            return;
        }
        Channel channel = (Channel) getTag();
        if (!channel.isColorResNotNull()) {
            return;
        }
        if (channel.isColorfulThemeEnable()) {
            // The primary color becomes the checked color and the secondary the selected color;
            // the default color is kept from the current text colors.
            applyTextColorTheme(Color.parseColor(channel.getPrimaryTextColor()), Color.parseColor(channel.getSecondaryTextColor()));
        }
    }

    public void applyRichChannelTab(LifecycleOwner owner) {
        if (!(getTag() instanceof Channel)) {
            return;
        }
        Channel channel = (Channel) getTag();

        if (!channel.isChannelDoodleEnable()) {
            return;
        }

        // Reusing or recreating the map discards bitmaps from any earlier call, so refreshState
        // only ever sees this request's images.
        if (mBitmapSet != null) {
            mBitmapSet.clear();
        } else {
            mBitmapSet = new SparseArray<>();
        }

        // Images are requested at the tab's height so they fit the bar.
        int height = getResources().getDimensionPixelSize(R.dimen.main_tab_channel_rb_height);
        ImageLoader2.doLoadImage(channel.getDoodleSelectedImg(), 0, height, 0)
                .observe(owner, bitmap -> {
                    if (mBitmapSet == null) {
                        return;
                    }
                    mBitmapSet.put(android.R.attr.state_checked, bitmap);
                    refreshState();
                });

        ImageLoader2.doLoadImage(channel.getDoodleRegularImg(), 0, height, 0)
                .observe(owner, bitmap -> {
                    if (mBitmapSet == null) {
                        return;
                    }
                    mBitmapSet.put(KEY_STATE_WILD_CARD, bitmap);
                    refreshState();
                });
    }

    /**
     * Ignoring outside calls keeps the doodle StateListDrawable from being replaced.
     */
    @Override
    public void setBackgroundDrawable(Drawable background) {
        // 禁止被外部设置
    }
}
