/*
 * Drives the main tab refresh screen from four inputs. Ui status toggles the loading view, the
 * list and the nested no-network binding; the loading view type picks what the loading view shows;
 * announcement info goes to the header stub's binding; the callback is only stored. The setters
 * set one dirty bit each (0x2 loading type, 0x8 announcement, 0x10 status), 0x20 marks a full
 * invalidation and 0x1 a change reported by the nested binding. executeBindings consumes the bits,
 * updates its own views, then runs the pending bindings of the nested no-network binding and, once
 * inflated, of the header.
 */
package com.heytap.yoli.plugin.maintab.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.browser.video.common.R;
import com.heytap.browser.video.common.databinding.NoNetworkLayoutBinding;
import com.heytap.mid_kit.common.adapter.FeedClickHandler;
import com.heytap.mid_kit.common.utils.VideoDisplayUtils;
import com.heytap.yoli.plugin.maintab.BindingKeys;
import com.heytap.yoli.plugin.maintab.utils.BindingAdapters;
import com.heytap.yoli.pluginmanager.plugin_api.bean.AnnounceInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MainTabRefreshLayoutBindingImpl extends MainTabRefreshLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray sparseIntArray;
    private long dirtyFlags;

    static {
        // Eight binding slots; the include under root slot 0 supplies its own binding at slot 4,
        // built from no_network_layout.
        includedLayouts = new ViewDataBinding.IncludedLayouts(8);
        includedLayouts.setIncludes(0,
                new String[]{"no_network_layout"},
                new int[]{4},
                new int[]{R.layout.no_network_layout});
        // Views that have ids but no binding tag are mapped to fixed slots: header stub 1, divider
        // 5, message text 6 and refresh layout 7; slots 2 and 3 are tagged.
        sparseIntArray = new android.util.SparseIntArray();
        sparseIntArray.put(com.heytap.yoli.plugin.maintab.R.id.header_announce_info, 1);
        sparseIntArray.put(com.heytap.yoli.plugin.maintab.R.id.icon_divider, 5);
        sparseIntArray.put(com.heytap.yoli.plugin.maintab.R.id.refresh_msg, 6);
        sparseIntArray.put(com.heytap.yoli.plugin.maintab.R.id.refreshLayout, 7);
    }

    /**
     * One local field is watched, the nested no-network binding, and it reaches onFieldChange as
     * field 0.
     */
    public MainTabRefreshLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, 1, mapBindings(bindingComponent, root, 8,
                includedLayouts, sparseIntArray));
    }

    private MainTabRefreshLayoutBindingImpl(DataBindingComponent bindingComponent, View root, int localFieldCount, Object[] bindings) {
        super(bindingComponent, root, localFieldCount, (ConstraintLayout) bindings[0],
                new ViewStubProxy((ViewStub) bindings[1]), (android.view.View) bindings[5],
                (android.view.View) bindings[3], (NoNetworkLayoutBinding) bindings[4],
                (RecyclerView) bindings[2], (SmartRefreshLayout) bindings[7],
                (TextView) bindings[6]);
        this.dirtyFlags = -1L;
        this.rootLayout.setTag(null);
        // Lets the stub's binding, once inflated, find this binding as its container.
        this.vsHeaderAnnounceInfo.setContainingBinding(this);
        this.vLoading.setTag(null);
        this.recyclerView.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Also cascades to the nested binding so both repaint; 0x20 lies inside every mask
            // used in executeBindings.
            this.dirtyFlags = 0x20L;
        }
        vNoNetwork.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding has bits set or if the nested binding still has work of
     * its own.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (vNoNetwork.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Ints are unboxed from the Object, so a null for loadingViewType or uiStatus throws a
     * NullPointerException; unknown ids return false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BindingKeys.loadingViewType == variableId) {
            setLoadingViewType((int) variable);
        } else if (BindingKeys.callback == variableId) {
            setCallback((com.heytap.mid_kit.common.adapter.FeedClickHandler) variable);
        } else if (BindingKeys.annountInfo == variableId) {
            setAnnountInfo((com.heytap.yoli.pluginmanager.plugin_api.bean.AnnounceInfo) variable);
        } else if (BindingKeys.uiStatus == variableId) {
            setUiStatus((int) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLoadingViewType(int loadingViewType) {
        this.loadingViewType = loadingViewType;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingKeys.loadingViewType);
        super.requestRebind();
    }

    /**
     * Only stores the handler; no bit is set, no rebind is requested, and executeBindings never
     * reads it.
     */
    @Override
    public void setCallback(@Nullable FeedClickHandler callback) {
        this.mCallback = callback;
    }

    @Override
    public void setAnnountInfo(@Nullable AnnounceInfo annountInfo) {
        this.mAnnountInfo = annountInfo;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingKeys.annountInfo);
        super.requestRebind();
    }

    @Override
    public void setUiStatus(int uiStatus) {
        this.mUiStatus = uiStatus;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingKeys.uiStatus);
        super.requestRebind();
    }

    /**
     * Passes the owner to the nested binding as well, so it observes with the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        vNoNetwork.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeVNoNetwork((com.heytap.browser.video.common.databinding.NoNetworkLayoutBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Only a whole-object change (_all) sets bit 0x1 and reports the change as handled; specific
     * field ids are ignored.
     */
    private boolean onChangeVNoNetwork(NoNetworkLayoutBinding VNoNetwork, int fieldId) {
        if (fieldId == BindingKeys._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the lock keeps bits set by concurrent setters for the next
        // pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int loadingViewType = this.loadingViewType;
        AnnounceInfo annountInfo = this.mAnnountInfo;
        int uiStatus = this.mUiStatus;
        // Example: setUiStatus alone leaves 0x10; 0x10 & 0x30 is nonzero, so visibility updates,
        // while 0x10 & 0x22 and 0x10 & 0x28 are zero, so the loading type and the announcement are
        // left alone.
        long loadingViewDirty = dirtyFlags & 0x22;
        long hasAnnountInfoDirty = dirtyFlags & 0x28;
        boolean ViEWAnimationShow = false;
        boolean ViewRecycleShow = false;

        long uiStatusDirty = dirtyFlags & 0x30;
        if (uiStatusDirty != 0) {
            // Both flags derive from the same status value, so the loading view and the list
            // change visibility together in one pass.
            ViEWAnimationShow = VideoDisplayUtils.isLoadingViewVisible(uiStatus);
            ViewRecycleShow = VideoDisplayUtils.isRecycleViewVisible(uiStatus);
        }

        if (hasAnnountInfoDirty != 0) {
            // While the stub is not inflated this pass does not push the value; in this class it
            // is pushed only by a later pass that has bit 0x8 or 0x20 set after inflation.
            if (vsHeaderAnnounceInfo.isInflated())
                vsHeaderAnnounceInfo.getBinding().setVariable(BindingKeys.annountInfo, annountInfo);
        }

        if (loadingViewDirty != 0) {
            BindingAdapters.setLoadingView(this.vLoading, loadingViewType);
        }
        // Runs after setLoadingView, so the loading view's content is already set when it is shown
        // or hidden.
        if (uiStatusDirty != 0) {
            com.heytap.mid_kit.common.binding.BindingAdapters.showHide(this.vLoading, ViEWAnimationShow);
            //没网页面
            vNoNetwork.setUiStatus(uiStatus);
            //recyclerview
            com.heytap.mid_kit.common.binding.BindingAdapters.showHide(this.recyclerView, ViewRecycleShow);
        }
        // Runs after setUiStatus above, so the status handed to the nested binding is applied in
        // this same pass.
        executeBindingsOn(vNoNetwork);
        // getBinding stays null until the stub inflates.
        if (vsHeaderAnnounceInfo.getBinding() != null) {
            executeBindingsOn(vsHeaderAnnounceInfo.getBinding());
        }
    }
}
