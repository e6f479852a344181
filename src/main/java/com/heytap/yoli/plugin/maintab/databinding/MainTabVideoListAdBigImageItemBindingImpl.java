/*
 * Binds an ad list item that shows a cover image, a title and an included advert status bar,
 * filled from the info, position and publisherInfo variables. Each of those three setters stores
 * its value, sets its own dirty bit and requests a rebind. executeBindings later takes and clears
 * the bits under the lock, writes only the views whose bits are set, and then runs the included
 * binding's pending work. invalidateAll sets bit 0x20, which every mask in executeBindings
 * contains, so the first pass after construction writes everything. The activity variable is only
 * stored.
 */
package com.heytap.yoli.plugin.maintab.databinding;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.heytap.mid_kit.common.binding.BindingAdapters;
import com.heytap.yoli.plugin.maintab.BR;

public class MainTabVideoListAdBigImageItemBindingImpl extends MainTabVideoListAdBigImageItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four binding slots: the root layout at 0, the cover image at 1, the title at 2 and the
        // included status bar binding at 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        // The status bar layout is included inside slot 0, the root, and its binding lands in slot
        // 3.
        sIncludes.setIncludes(0, 
            new String[] {"main_tab_list_advert_status_bar"},
            new int[] {3},
            new int[] {com.heytap.yoli.plugin.maintab.R.layout.main_tab_list_advert_status_bar});
        // No extra views are looked up by id for this layout, so only the four slots above are
        // filled.
        sViewsWithIds = null;
    }
    // one bit per variable or contained binding waiting to be rebound
    private long mDirtyFlags = 0xffffffffffffffffL;

    public MainTabVideoListAdBigImageItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns a four-element array indexed as in
        // sIncludes, which the private constructor casts into the typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MainTabVideoListAdBigImageItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; field 0 is the included status bar, which
        // onFieldChange routes to onChangeStatusBar.
        super(bindingComponent, root, 1
            , (ConstraintLayout) bindings[0]
            , (SimpleDraweeView) bindings[1]
            , (com.heytap.yoli.plugin.maintab.databinding.MainTabListAdvertStatusBarBinding) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clearing the tags removes the markers mapBindings used to find these views.
        this.contentLayout.setTag(null);
        this.coverImage.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Marks every binding dirty so the first executeBindings writes all views, not just those
        // whose setters were called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: any pending bits are replaced by 0x20, which each
                // branch of executeBindings tests, so the next pass rewrites every view. The
                // included binding is invalidated as well because its views are bound separately.
                mDirtyFlags = 0x20L;
        }
        advertStatusBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own dirty bits are checked first; pending work in the included status bar also
            // counts, so the item is not reported as settled while its child still has changes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (advertStatusBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches on generated BR ids; an id that matches no variable here leaves variableSet
        // false so the caller can see it was not applied.
        if (BR.info == variableId) {
            setInfo((com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo) variable);
        }
        else if (BR.position == variableId) {
            // The cast unboxes to int, so passing null for position throws NullPointerException.
            setPosition((Integer) variable);
        }
        else if (BR.publisherInfo == variableId) {
            setPublisherInfo((com.heytap.yoli.pluginmanager.plugin_api.bean.PublisherInfo) variable);
        }
        else if (BR.activity == variableId) {
            setActivity((Activity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInfo(@Nullable com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo Info) {
        // Bit 0x2 marks info; executeBindings tests it through mask 0x22.
        this.info = Info;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.info);
        super.requestRebind();
    }
    @Override
    public void setPosition( int Position) {
        // Bit 0x4 marks position, tested through mask 0x24.
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }
    @Override
    public void setPublisherInfo(@Nullable com.heytap.yoli.pluginmanager.plugin_api.bean.PublisherInfo PublisherInfo) {
        // Bit 0x8 marks publisherInfo, tested through mask 0x28.
        this.publisherInfo = PublisherInfo;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.publisherInfo);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable Activity Activity) {
        // Only stored: no dirty bit and no rebind request, so setting activity alone refreshes no
        // view.
        this.mActivity = Activity;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same lifecycle owner, so both bindings follow one
        // lifecycle.
        advertStatusBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included status bar, is observed; any other id is reported as no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeStatusBar((com.heytap.yoli.plugin.maintab.databinding.MainTabListAdvertStatusBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStatusBar(com.heytap.yoli.plugin.maintab.databinding.MainTabListAdvertStatusBarBinding StatusBar, int fieldId) {
        // Only a change to all of the child's properties sets bit 0x1 and reports a change;
        // changes to a single field of the child return false here.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits are copied and cleared under the lock so a setter running during this pass sets
            // fresh bits for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Variables are read once into locals so every branch of this pass uses the same values
        // even if a setter runs meanwhile.
        com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo info = this.info;
        int position = this.mPosition;
        com.heytap.yoli.pluginmanager.plugin_api.bean.PublisherInfo publisherInfo = this.publisherInfo;
        java.lang.String infoGetTitle = null;
        java.lang.String infoGetImageUrl = null;

        // Mask 0x22 is the info bit 0x2 or the full-rebind bit 0x20. With null info the title and
        // image URL stay null and are still written. Example: after setInfo alone dirtyFlags is
        // 0x2, so 0x2 & 0x22 is nonzero and the cover, status info and title are written, while
        // 0x2 & 0x24 and 0x2 & 0x28 are 0, so position and publisherInfo are not pushed.
        if ((dirtyFlags & 0x22L) != 0) {
                if (info != null) {
                    // read info.title
                    infoGetTitle = info.getTitle();
                    // read info.imageUrl
                    infoGetImageUrl = info.getImageUrl();
                }
        }
        if ((dirtyFlags & 0x22L) != 0) {
            com.heytap.mid_kit.common.binding.BindingAdapters.loadImage(this.coverImage, infoGetImageUrl);
            this.advertStatusBar.setInfo(info);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, infoGetTitle);
        }
        // Position is only forwarded to the included status bar; no view of this layout uses it
        // directly.
        if ((dirtyFlags & 0x24L) != 0) {
            this.advertStatusBar.setPosition(position);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            this.advertStatusBar.setPublisherInfo(publisherInfo);
        }
        // Runs only when bit 0x20 is set, that is after invalidateAll, and after setText in the
        // same pass; ordinary setter changes do not reapply it.
        if ((dirtyFlags & 0x20L) != 0) {
            BindingAdapters.setSpanText(this.title, 0x10);
        }
        // Flushes the included binding's pending bindings now, so values pushed into it above show
        // in this same pass rather than waiting for its own scheduled rebind.
        executeBindingsOn(advertStatusBar);
    }
}
