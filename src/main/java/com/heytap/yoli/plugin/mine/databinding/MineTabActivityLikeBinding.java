/*
 * Binds the like screen layout to typed fields for its initial loading view, empty text, included
 * header, list and refresh indicator. The static inflate and bind methods hand creation to the
 * data binding runtime, which builds the concrete binding and fills these fields once. No bindable
 * variables are declared here.
 */
package com.heytap.yoli.plugin.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.browser.video.common.databinding.MineHeaderBinding;
import com.heytap.nearx.uikit.widget.progress.NearCircleProgressBar;
import com.heytap.yoli.plugin.mine.R;

public abstract class MineTabActivityLikeBinding extends ViewDataBinding {

    @NonNull

    public final LinearLayout initialLoading;

    @NonNull
    public final TextView itemEmpty;

    @NonNull

    public final MineHeaderBinding header;

    @NonNull
    public final RecyclerView likeRecycler;

    @NonNull

    public final NearCircleProgressBar refreshLoading;

    @NonNull

    public final TextView refreshText;

    /**
     * All views arrive already resolved from the layout; the header is also registered as a
     * contained binding so it is treated as a child of this one.
     */
    protected MineTabActivityLikeBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout initialLoading, TextView itemEmpty, MineHeaderBinding header, RecyclerView likeRecycler, NearCircleProgressBar refreshLoading, TextView refreshText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.initialLoading = initialLoading;
        this.itemEmpty = itemEmpty;
        this.header = header;
        setContainedBinding(header);
        this.likeRecycler = likeRecycler;
        this.refreshLoading = refreshLoading;
        this.refreshText = refreshText;
    }

    @NonNull
    public static MineTabActivityLikeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent) {
        // Delegates with the default binding component.
        return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MineTabActivityLikeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent, @Nullable Object _bindingComponent) {
        // inflateInternal attaches the root to container only when attachToParent is true.
        return ViewDataBinding.inflateInternal(inflater, R.layout.mine_tab_activity_like, container, attachToParent, _bindingComponent);
    }

    @NonNull
    public static MineTabActivityLikeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MineTabActivityLikeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
        // No parent is given, so the caller must add the returned root to a view tree.
        return ViewDataBinding.inflateInternal(inflater, R.layout.mine_tab_activity_like, null, false, _bindingComponent);
    }

    public static MineTabActivityLikeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MineTabActivityLikeBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
        // The cast relies on the runtime binding mine_tab_activity_like to this class.
        return (MineTabActivityLikeBinding) bind(_bindingComponent, view, R.layout.mine_tab_activity_like);
    }
}
