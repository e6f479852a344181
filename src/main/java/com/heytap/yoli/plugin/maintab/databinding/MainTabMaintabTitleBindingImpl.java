/*
 * Pushes the icon URLs and the theme flag into the title layout's views. Each setter stores its
 * value, sets its own bit in mDirtyFlags under the object's lock, notifies listeners and asks for
 * a rebind. executeBindings later takes and clears all flags in one locked step, then updates only
 * the views whose inputs changed. invalidateAll sets the full-rebind bit. The constructor calls
 * it, so the first pass applies every value, including the defaults.
 */
package com.heytap.yoli.plugin.maintab.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.heytap.yoli.plugin.maintab.BR;
import com.heytap.yoli.plugin.maintab.R;

public class MainTabMaintabTitleBindingImpl extends MainTabMaintabTitleBinding {

    /**
     * There are no included layouts, so mapBindings only walks the views of this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array. Slots 7 to 10 are views found by their id.
     * Slots 0 to 6 are the views the layout marks for binding, with slot 0 being the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.local_video_icon, 7);
        sViewsWithIds.put(R.id.maintab_search_bg_view, 8);
        sViewsWithIds.put(R.id.search_panel_hot, 9);
        sViewsWithIds.put(R.id.search_panel_hot_keywords, 10);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The text views in slots 4 to 6 get their text color from the theme flag. The base class has
     * no field for them, so they are kept here.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView4;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView5;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView6;
    // dirty bits: 0x1 iconLeftUrl, 0x2 iconUrl, 0x4 colorfulTheme, 0x10 full rebind
    private long mDirtyFlags = -1L;

    /**
     * Walks the root once to fill an 11-slot array. Slots 0 to 10 match both the indexes in
     * sViewsWithIds and the casts in the private constructor.
     */
    public MainTabMaintabTitleBindingImpl(@Nullable androidx.databinding.DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 11, sIncludes, sViewsWithIds));
    }

    private MainTabMaintabTitleBindingImpl(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0
                , (com.heytap.mid_kit.common.view.GifDraweeSelfAdapterView) bindings[2]
                , (com.heytap.mid_kit.common.view.GifDraweeSelfAdapterView) bindings[7]
                , (android.view.View) bindings[8]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
                , (android.widget.ViewAnimator) bindings[9]
                , (com.heytap.mid_kit.common.view.TextFlipperView) bindings[10]
                , (com.heytap.mid_kit.common.view.GifDraweeSelfAdapterView) bindings[1]
        );
        // Clears the lookup tags of the bound views once they have been found. The id-only views
        // in slots 7 to 10 keep their tags.
        this.iconView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (androidx.appcompat.widget.AppCompatTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.searchIcon.setTag(null);
        this.iconLeftView.setTag(null);
        // Stores this binding on the root view, so a later bind on the same view can find it.
        setRootTag(root);
        // Queues the first full pass, so the views show the default values (null URLs, theme off)
        // before any setter is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags instead of OR-ing into them. Bit 0x10 alone is enough, because
            // every check in executeBindings includes it in its mask: 0x11, 0x12 and 0x14.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first pass clears the flags. It becomes true again
            // after any setter that sets a bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Dispatches on the BR id. An unknown id returns false, so the caller can try another
        // binding. A null passed for colorfulTheme or channelDoodle throws NullPointerException
        // when it is unboxed.
        boolean variableSet = true;
        if (BR.iconLeftUrl == variableId) {
            setIconLeftUrl((String) variable);
        } else if (BR.iconUrl == variableId) {
            setIconUrl((String) variable);
        } else if (BR.colorfulTheme == variableId) {
            setColorfulTheme((boolean) variable);
        } else if (BR.channelDoodle == variableId) {
            setChannelDoodle((int) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setIconLeftUrl(@Nullable String IconLeftUrl) {
        this.mIconLeftUrl = IconLeftUrl;
        synchronized (this) {
            // Bit 0x1 is later matched by the mask 0x11, which reloads the left icon and shows or
            // hides it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.iconLeftUrl);
        super.requestRebind();
    }

    @Override
    public void setIconUrl(@Nullable String IconUrl) {
        this.mIconUrl = IconUrl;
        synchronized (this) {
            // Bit 0x2 is later matched by the mask 0x12, which reloads the main icon and shows or
            // hides it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.iconUrl);
        super.requestRebind();
    }

    @Override
    public void setColorfulTheme(boolean ColorfulTheme) {
        this.mColorfulTheme = ColorfulTheme;
        synchronized (this) {
            // Bit 0x4 is later matched by the mask 0x14, which recolors the three text views and
            // swaps the search icon.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.colorfulTheme);
        super.requestRebind();
    }

    @Override
    public void setChannelDoodle(int ChannelDoodle) {
        this.mChannelDoodle = ChannelDoodle;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies the flags and then zeroes them in one locked step. A setter that runs during this
        // pass sets a fresh bit and schedules another pass, so its change is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String iconLeftUrl = mIconLeftUrl;
        java.lang.String iconUrl = mIconUrl;
        boolean colorfulTheme = mColorfulTheme;
        boolean showHideIconViewIconUrlViewGoneViewVisible = false;
        int colorfulThemeMainTabHomeSearchTextColorfulthemeMainTabHomeSearchText = 0;
        boolean showHideIconLeftViewIconLeftUrlViewGoneViewVisible = false;
        int colorfulThemeMainTabHomeSearchTextColorfulthemeMainTabHomeSearchTextMainTabHomeSearchText = 0;
        int mboundView4TextColor = 0;
        android.graphics.drawable.Drawable darwablemainTabIconSearchColorfulthemeJavaLangObjectNull = null;

        // The mask 0x11 matches either a changed left URL or a full rebind. Example: after
        // setIconLeftUrl(""), only bit 0x1 is set, 0x1 & 0x11 is nonzero, isEmpty returns true,
        // and the left icon is hidden.
        if ((dirtyFlags & 0x11L) != 0) {
            showHideIconLeftViewIconLeftUrlViewGoneViewVisible = !android.text.TextUtils.isEmpty(iconLeftUrl);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            showHideIconViewIconUrlViewGoneViewVisible = !android.text.TextUtils.isEmpty(iconUrl);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            if ((dirtyFlags & 0x14L) != 0) {
                if (colorfulTheme) {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x800L;
                }
            }
            // Each themed value picks either the colorful or the plain resource. The three text
            // views use the same pair of color ids, but each color is resolved through its own
            // view.
            colorfulThemeMainTabHomeSearchTextColorfulthemeMainTabHomeSearchText = colorfulTheme ? getColorFromResource(this.mboundView6, R.color.main_tab_home_search_text_colorfultheme) : getColorFromResource(this.mboundView6, R.color.main_tab_home_search_text);
            colorfulThemeMainTabHomeSearchTextColorfulthemeMainTabHomeSearchTextMainTabHomeSearchText = colorfulTheme ? getColorFromResource(this.mboundView5, R.color.main_tab_home_search_text_colorfultheme) : getColorFromResource(this.mboundView5, R.color.main_tab_home_search_text);
            darwablemainTabIconSearchColorfulthemeJavaLangObjectNull = colorfulTheme ? getDrawableFromResource(this.searchIcon, R.drawable.main_tab_icon_search_colorfultheme) : getDrawableFromResource(this.searchIcon, R.drawable.main_tab_icon_search);
            mboundView4TextColor = colorfulTheme ? getColorFromResource(this.mboundView4, R.color.main_tab_home_search_text_colorfultheme) : getColorFromResource(this.mboundView4, R.color.main_tab_home_search_text);
        }
        // Image loading and visibility both follow the same URL. A null or empty URL is still
        // passed to loadImage, and the view is hidden.
        if ((dirtyFlags & 0x12L) != 0) {
            com.heytap.mid_kit.common.binding.BindingAdapters.loadImage(this.iconView, iconUrl);
            com.heytap.mid_kit.common.binding.BindingAdapters.showHide(this.iconView, showHideIconViewIconUrlViewGoneViewVisible);
        }
        // The values resolved above are applied only when the theme bit or the full-rebind bit is
        // present.
        if ((dirtyFlags & 0x14L) != 0) {
            this.mboundView4.setTextColor(mboundView4TextColor);
            this.mboundView5.setTextColor(colorfulThemeMainTabHomeSearchTextColorfulthemeMainTabHomeSearchTextMainTabHomeSearchText);
            this.mboundView6.setTextColor(colorfulThemeMainTabHomeSearchTextColorfulthemeMainTabHomeSearchText);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.searchIcon, darwablemainTabIconSearchColorfulthemeJavaLangObjectNull);
        }
        // The left icon is updated separately from the main icon, so changing one URL never
        // reloads the other image.
        if ((dirtyFlags & 0x11L) != 0) {
            com.heytap.mid_kit.common.binding.BindingAdapters.loadImage(this.iconLeftView, iconLeftUrl);
            com.heytap.mid_kit.common.binding.BindingAdapters.showHide(this.iconLeftView, showHideIconLeftViewIconLeftUrlViewGoneViewVisible);
        }
    }

    /**
     * The local field count is zero, so no observable object is ever watched and there is never a
     * field change to handle.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
