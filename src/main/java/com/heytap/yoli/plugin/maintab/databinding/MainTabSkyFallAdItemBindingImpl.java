/*
 * Fills the sky fall ad item from a SkyFallInterestInfo: the title goes to the title text and the
 * ad entity's description to the description text. setInfo sets bit 0x1 and schedules a rebind,
 * while invalidateAll sets 0x2. executeBindings reads and clears the bits under the lock,
 * refreshes both texts when either bit is set, and applies span text to the title only on a full
 * invalidation.
 */
package com.heytap.yoli.plugin.maintab.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.heytap.player.widget.SkyFallPlayerView;
import com.heytap.yoli.plugin.maintab.BindingKeys;
import com.heytap.yoli.plugin.maintab.R;
import com.heytap.yoli.pluginmanager.plugin_api.bean.SkyFallInterestInfo;
import com.ixtavio.acs.base.ad.api.entity.AdEntity;

public class MainTabSkyFallAdItemBindingImpl extends MainTabSkyFallAdItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray sparseIntArray;
    private long dirtyFlags;
    /**
     * The root is kept here because the base binding has no field for it.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        includedLayouts = null;
        // Views that have ids but no binding tag go to fixed slots 3 to 6; slots 0 to 2 are the
        // tagged root, title and description.
        sparseIntArray  = new SparseIntArray();
        sparseIntArray.put(R.id.player_view, 3);
        sparseIntArray.put(R.id.bottom_covert_img, 4);
        sparseIntArray.put(R.id.ad_tip_tv, 5);
        sparseIntArray.put(R.id.view_detail_tv, 6);
    }

    /**
     * Seven binding slots and no watched local fields.
     */
    public MainTabSkyFallAdItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, 0, mapBindings(bindingComponent, root, 7, includedLayouts, sparseIntArray));
    }

    private MainTabSkyFallAdItemBindingImpl(DataBindingComponent bindingComponent, View root, int localFieldCount, Object[] bindings) {
        super(bindingComponent, root, localFieldCount, (TextView) bindings[5], (ImageView) bindings[4],
                (SkyFallPlayerView) bindings[3], (TextView) bindings[2],
                (TextView) bindings[1], (TextView) bindings[6]);
        // Starts with all bits set; the invalidateAll call below replaces that with 0x2.
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.adDescTv.setTag(null);
        this.titleTv.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            else
                return false;
        }
    }

    /**
     * Returns false for any id but info; a value of another type fails the cast with a
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BindingKeys.info == variableId) {
            setInfo((SkyFallInterestInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setInfo(@Nullable SkyFallInterestInfo info) {
        this.info = info;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingKeys.info);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SkyFallInterestInfo info = this.info;
        java.lang.String infoAdEntityDesc = null;
        java.lang.String infoTitle = null;
        AdEntity infoAdEntity = null;

        // Example: setInfo gives 0x1 and a full invalidation gives 0x2; both pass the 0x3 mask, so
        // the texts refresh in either case.
        long infoDirty = dirtyFlags & 0x3;
        if (infoDirty != 0) {
            if (info != null) {
                infoTitle = info.getTitle();
                infoAdEntity = info.getAdEntity();
            }
            // A null info, or one without an ad entity, leaves the description null, which clears
            // that text.
            if (infoAdEntity != null) {
                infoAdEntityDesc = infoAdEntity.desc;
            }
        }

        if (infoDirty != 0) {
            TextViewBindingAdapter.setText(this.adDescTv, infoAdEntityDesc);
            TextViewBindingAdapter.setText(this.titleTv, infoTitle);
        }
        // Only the full invalidation bit triggers this, so it runs on the first pass and after
        // invalidateAll, after the title text has been set in that pass, and never for a plain
        // setInfo call.
        if ((dirtyFlags & 0x2) != 0) {
            com.heytap.mid_kit.common.binding.BindingAdapters.setSpanText(this.titleTv, 0x10);
        }
    }

    /**
     * No local fields are observed, so there is never a field change to handle.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
