/*
 * Connects one FeedsVideoInterestInfo to the ad item's views. The constructor locates the views,
 * then setInfo or invalidateAll set bits in mDirtyFlags under the object lock and request a
 * rebind. executeBindings later takes a snapshot of those bits, clears them, reads the item's
 * title, source name, labels and isApp flag, and pushes texts and visibilities to the views. Bit
 * 0x1 marks a new item and bit 0x2 marks a full refresh; only the full refresh also applies span
 * styling to the title.
 */
package com.heytap.yoli.plugin.maintab.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.heytap.yoli.plugin.maintab.BR;
import com.heytap.yoli.plugin.maintab.R;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;

public class MainTabSmallVideoListAdItemBindingImpl extends MainTabSmallVideoListAdItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Puts the four views that have no bound expression into fixed slots 5 to 8 of the bindings
     * array; slots 0 to 4 hold the views whose tags the constructor clears.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.video_image_bg, 5);
        sViewsWithIds.put(R.id.big_image_bg, 6);
        sViewsWithIds.put(R.id.video_image, 7);
        sViewsWithIds.put(R.id.mass_layout, 8);
    }

    public MainTabSmallVideoListAdItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for 9 slots, one per view: 0 is the root FrameLayout, 1 title, 2
        // sourceName, 3 viewLabel and 4 downloadButton.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private MainTabSmallVideoListAdItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (com.heytap.mid_kit.common.ad.market.BrowserInstallLoadProgress) bindings[4]
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[7]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        // Removes the tags by which mapBindings found the bound views, so those tags do not stay
        // on the views.
        this.sourceName.setTag(null);
        this.downloadButton.setTag(null);
        this.frameContainer.setTag(null);
        this.title.setTag(null);
        this.viewLabel.setTag(null);
        // Stores this binding on the root view so later lookups on that view return this same
        // instance.
        setRootTag(root);
        // Schedules the first full bind, which also runs the one-time title span styling.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags, so a full refresh always leaves exactly bit
                // 0x2 pending, and 0x2 also satisfies the 0x3 mask in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.info is accepted. Any other id returns false and changes nothing. A value of
        // another type fails the cast with ClassCastException.
        if (BR.info == variableId) {
            setInfo((com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInfo(@Nullable FeedsVideoInterestInfo Info) {
        // The field is written before the flag is set, so the pass started by requestRebind
        // already sees the new item. requestRebind schedules executeBindings and does not run it
        // at once.
        this.interestInfo = Info;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.info);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the pending bits and clears them under one lock, so a setInfo racing with this
        // pass re-marks the flags and triggers a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String infoSourceName = null;
        java.lang.String infoViewLabel = null;
        int infoIsAppViewLabelAndroidVisible = 0;
        boolean infoIsApp = false;
        int infoIsAppDownloadButtonAndroidVisible = 0;
        com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo info = this.interestInfo;
        java.lang.String infoDownloadLabel = null;
        java.lang.String infoTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item every string stays null and infoIsApp stays false. The texts
                // are then cleared, viewLabel is shown and downloadButton is hidden.
                if (info != null) {
                    // read info.title
                    infoTitle = info.getTitle();
                    // read info.isApp()
                    infoIsApp = info.isApp();
                    // read info.sourceName
                    infoSourceName = info.getSourceName();
                    // read info.viewLabel
                    infoViewLabel = info.getViewLabel();
                    // read info.downloadLabel
                    infoDownloadLabel = info.getDownloadLabel();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(infoIsApp) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }


                // read info.isApp() ? View.GONE : View.VISIBLE
                infoIsAppViewLabelAndroidVisible = infoIsApp ? android.view.View.GONE : android.view.View.VISIBLE;
                // read info.isApp() ? View.VISIBLE : View.GONE
                infoIsAppDownloadButtonAndroidVisible = infoIsApp ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // Example: setInfo with an app item sets only 0x1. This block shows downloadButton with
        // the item's download label and hides viewLabel, but the 0x2 block below is skipped.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sourceName, infoSourceName);
            this.downloadButton.setText(infoDownloadLabel);
            this.downloadButton.setVisibility(infoIsAppDownloadButtonAndroidVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, infoTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.viewLabel, infoViewLabel);
            this.viewLabel.setVisibility(infoIsAppViewLabelAndroidVisible);
        }
        // Runs only after invalidateAll, never on a plain setInfo, so the title span styling is
        // applied with the argument 14 once per full refresh.
        if ((dirtyFlags & 0x2L) != 0) {

            com.heytap.mid_kit.common.binding.BindingAdapters.setSpanText(this.title, (int)(14));
        }
    }
    /**
     * Starts with every bit set, so hasPendingBindings reports true as soon as fields are
     * initialised; the constructor's invalidateAll then narrows the value to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
