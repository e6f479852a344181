/*
 * Binds the collect screen layout to typed view fields: the header, a refreshable list, initial
 * loading, empty and retry views, plus a bindable LoadingState variable. The static inflate and
 * bind methods create or attach the binding through the data binding runtime. A concrete subclass
 * implements setState to push the state into the layout. Callers keep the returned instance and
 * reach each view through its final field instead of looking views up by id.
 */
package com.heytap.yoli.plugin.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.browser.video.common.databinding.MineHeaderBinding;
import com.heytap.mid_kit.common.publish.pojo.LoadingState;
import com.heytap.mid_kit.common.view.RecyclerViewWithTopLineKt;
import com.heytap.nearx.uikit.widget.NearButton;
import com.heytap.nearx.uikit.widget.progress.NearCircleProgressBar;
import com.heytap.yoli.plugin.mine.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class MineTabActivityCollectBinding extends ViewDataBinding {

    @NonNull

    public final TextView emptyText;

    @NonNull

    public final MineHeaderBinding header;

    @NonNull
    public final RecyclerViewWithTopLineKt recyclerView;

    @NonNull

    public final LinearLayout initialLoading;

    @NonNull
    public final NearCircleProgressBar loadingProgress;

    @NonNull

    public final NearButton retryButton;

    @NonNull
    public final ImageView emptyImage;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull

    public final LinearLayout emptyLayout;

    @NonNull

    public final TextView refreshText;

    /**
     * Written by the setState implementation and read back by getState; it is null until a state
     * is set.
     */
    @Bindable
    protected LoadingState state;

    protected MineTabActivityCollectBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView emptyText, MineHeaderBinding header
            , RecyclerViewWithTopLineKt recyclerView, LinearLayout initialLoading
            , NearCircleProgressBar loadingProgress, NearButton retryButton
            , ImageView emptyImage, SmartRefreshLayout refreshLayout
            , LinearLayout likeContainer, TextView refreshText
    ) {
        // The super constructor receives the count of observed local fields, which the concrete
        // subclass chooses.
        super(_bindingComponent, _root, _localFieldCount);

        this.emptyText = emptyText;
        this.header = header;
        // Marks the header's binding as contained in this one, so the data binding runtime treats
        // it as a child.
        setContainedBinding(header);
        this.recyclerView = recyclerView;
        this.initialLoading = initialLoading;
        this.loadingProgress = loadingProgress;
        this.retryButton = retryButton;
        this.emptyImage = emptyImage;
        this.refreshLayout = refreshLayout;
        // The likeContainer argument is stored as emptyLayout.
        this.emptyLayout = likeContainer;
        this.refreshText = refreshText;
    }

    @Nullable
    public LoadingState getState() {
        return state;
    }

    public abstract void setState(@Nullable LoadingState state);

    @NonNull
    public static MineTabActivityCollectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent) {
        // Uses the default binding component; the four-argument form below does the inflation.
        return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MineTabActivityCollectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent, @Nullable Object _bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.mine_tab_activity_collect, container, attachToParent, _bindingComponent);
    }

    @NonNull
    public static MineTabActivityCollectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MineTabActivityCollectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
        // Inflates without a parent, so the caller must attach the returned root view itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.mine_tab_activity_collect, null, false, _bindingComponent);
    }

    public static MineTabActivityCollectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MineTabActivityCollectBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
        // Attaches to a view already inflated from this layout; the cast relies on the runtime
        // creating the binding for mine_tab_activity_collect.
        return (MineTabActivityCollectBinding) bind(_bindingComponent, view, R.layout.mine_tab_activity_collect);
    }
}
