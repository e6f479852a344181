/*
 * Binds the favorites screen. It fills eleven binding slots: one included header binding, views
 * with ids, and tagged views whose visibility and text come from a LoadingState. The included
 * header is a child binding. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each pass on to it, and its changes reach this binding through onFieldChange as
 * local field 0. setState stores the state, sets a dirty bit and requests a rebind.
 * executeBindings then turns the state into the visibility of the progress, empty layout and retry
 * button, and the hint text.
 */
package com.heytap.yoli.plugin.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.heytap.browser.video.common.databinding.MineHeaderBinding;
import com.heytap.mid_kit.common.publish.pojo.LoadingState;
import com.heytap.mid_kit.common.view.RecyclerViewWithTopLineKt;
import com.heytap.nearx.uikit.widget.NearButton;
import com.heytap.nearx.uikit.widget.progress.NearCircleProgressBar;
import com.heytap.yoli.plugin.mine.BR;
import com.heytap.yoli.plugin.mine.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the favorites screen: the mine_header title bar, the list, the delete bar and the
 * loading, empty and no-network states of the state variable.
 */
public class MineTabActivityCollectBindingImpl extends MineTabActivityCollectBinding {

    /**
     * Sized 11 to match the bindings array. Only slot 0, the root, holds an include.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEW_IDS;

    static {
        // 0 is the root, 1 the header, 2 to 8 the tagged views, 9 and 10 the views with ids.
        INCLUDES = new ViewDataBinding.IncludedLayouts(11);
        // Puts the mine_header include inside the root and stores its binding at bindings index 1,
        // which the constructor casts to MineHeaderBinding.
        INCLUDES.setIncludes(0,
                new String[]{"mine_header"},
                new int[]{1},
                new int[]{R.layout.mine_header});
        VIEW_IDS = new SparseIntArray();
        // These two views are found by id, not by binding tag, so the constructor does not clear
        // their tags.
        VIEW_IDS.put(R.id.refreshLayout, 9);
        VIEW_IDS.put(R.id.collect_del, 10);
    }

    /** Bit 0x1: header changed, 0x2: state set, 0x4: full invalidate. */
    private long mDirtyFlags = -1L;

    public MineTabActivityCollectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 must equal the IncludedLayouts size and cover the highest index cast in the private
        // constructor, which is 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, INCLUDES, VIEW_IDS));
    }

    private MineTabActivityCollectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 is the header binding, watched as localFieldId 0 in
        // onFieldChange.
        super(bindingComponent, root, 1
                , (TextView) bindings[10]
                , (MineHeaderBinding) bindings[1]
                , (RecyclerViewWithTopLineKt) bindings[7]
                , (LinearLayout) bindings[8]
                , (NearCircleProgressBar) bindings[6]
                , (NearButton) bindings[5]
                , (ImageView) bindings[3]
                , (SmartRefreshLayout) bindings[9]
                , (LinearLayout) bindings[2]
                , (TextView) bindings[4]
        );
        ((View) bindings[0]).setTag(null);
        // mapBindings found these views by their binding tags, and the tags are cleared once each
        // view is held in a field.
        recyclerView.setTag(null);
        initialLoading.setTag(null);
        emptyLayout.setTag(null);
        emptyImage.setTag(null);
        refreshText.setTag(null);
        retryButton.setTag(null);
        loadingProgress.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        // The header is invalidated too, so a full rebind also redraws the included title bar.
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header alone is enough to make this binding report pending.
        return header.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.state == variableId) {
            setState((LoadingState) variable);
            return true;
        }
        // Only state is a variable here, so every other id is refused.
        return false;
    }

    @Override
    public void setState(@Nullable LoadingState state) {
        this.state = state;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.state);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner on lets the header's bindings observe with the same lifecycle as the
        // screen.
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-object change (BR._all) of the header is counted. It sets 0x1, which marks
        // this binding dirty without rerunning the state block.
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x1 alone skips this block, because a header change does not alter the state views. The
        // header's own bindings still run through executeBindingsOn below.
        if ((dirtyFlags & 0x6L) != 0) {
            LoadingState state = this.state;
            boolean loading = state != null && state.isLoading();
            boolean error = state != null && state.getHasError();
            // A null state counts as no network. It then yields progress GONE, emptyLayout
            // VISIBLE, retry VISIBLE and the nonetwork text.
            boolean noNetwork = state == null || !state.getHasNetwork();
            boolean empty = state != null && state.isEmpty();
            // Loading shows the progress alone; otherwise no network, an error or an empty list
            // shows the hint, and the retry button comes with no network or an error.
            loadingProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
            emptyLayout.setVisibility(!loading && (noNetwork || error || empty) ? View.VISIBLE : View.GONE);
            retryButton.setVisibility(noNetwork || error ? View.VISIBLE : View.GONE);
            // No network wins over an error, and an error wins over empty. For example, a state
            // with no network and hasError true shows nonetwork.
            refreshText.setText(noNetwork ? R.string.nonetwork
                    : error ? R.string.load_error_ret : R.string.mine_tab_no_data);
        }
        executeBindingsOn(header);
    }
}
