/*
 * Gives typed access to the views of the search_video_activity_search layout and declares seven
 * bindable variables for it. Each variable has a protected backing field, a public getter that
 * returns that field and an abstract setter that a concrete binding implements. The static bind
 * and inflate overloads resolve to the base ViewDataBinding helpers with this layout's id, and the
 * one-argument forms pass the default binding component. No nested bindings are registered, so
 * this class itself only stores the view references handed to its constructor.
 */
package com.heytap.yoli.plugin.searchvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.yoli.plugin.searchvideo.R;

public abstract class SearchVideoActivitySearchBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Each public view field is final and set once in the constructor; the names follow the
     * layout's ids, and their roles are decided there and in the code that uses them.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView backButton;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerOne;
    @NonNull
    public final android.widget.LinearLayout layoutOne;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerTwo;
    @NonNull
    public final android.widget.TextView titleOne;
    @NonNull
    public final android.widget.TextView titleTwo;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerThree;
    @NonNull
    public final com.heytap.nearx.uikit.widget.progress.NearCircleProgressBar progressBar;
    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout smartRefreshLayout;
    @NonNull
    public final android.widget.ImageView clearImage;
    @NonNull
    public final android.widget.TextView searchText;
    @NonNull
    public final android.widget.LinearLayout layoutTwo;
    @NonNull
    public final com.heytap.yoli.plugin.searchvideo.view.SearchAppCompatEditText searchEdit;
    @NonNull
    public final android.widget.LinearLayout layoutThree;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerFour;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerFive;
    @NonNull
    public final android.widget.TextView titleThree;
    @NonNull
    public final android.view.View divider;
    /**
     * Backing fields for the bindable variables; each holds the last value that the subclass
     * setter stored and may be null except the int.
     */
    @Bindable
    protected java.lang.String mDarkWord;
    @Bindable
    protected com.heytap.yoli.plugin.searchvideo.model.SearchWordList mHotWords;
    @Bindable
    protected com.heytap.yoli.plugin.searchvideo.model.SearchWordList mHisWords;
    @Bindable
    protected android.app.Activity mActivity;
    /**
     * Plain int with no null case, unlike the other variables.
     */
    @Bindable
    protected int mSearchStatus;
    /**
     * Held as given; the subclass decides when and how it is invoked.
     */
    @Bindable
    protected com.heytap.yoli.plugin.searchvideo.ViewVisibilityCallback mLoadingViewStatus;
    @Bindable
    protected com.heytap.yoli.pluginmanager.plugin_api.bean.DarkwordEntranceInfo mRealTimeInfo;

    /**
     * _localFieldCount tells the base class how many observable fields to track; the view
     * arguments must already match this layout's ids, as the subclass finds them.
     */
    protected SearchVideoActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView backButton
        , androidx.recyclerview.widget.RecyclerView recyclerOne
        , android.widget.LinearLayout layoutOne
        , androidx.recyclerview.widget.RecyclerView recyclerTwo
        , android.widget.TextView titleOne
        , android.widget.TextView titleTwo
        , androidx.recyclerview.widget.RecyclerView recyclerThree
        , com.heytap.nearx.uikit.widget.progress.NearCircleProgressBar progressBar
        , com.scwang.smartrefresh.layout.SmartRefreshLayout smartRefreshLayout
        , android.widget.ImageView clearImage
        , android.widget.TextView searchText
        , android.widget.LinearLayout layoutTwo
        , com.heytap.yoli.plugin.searchvideo.view.SearchAppCompatEditText searchEdit
        , android.widget.LinearLayout layoutThree
        , androidx.recyclerview.widget.RecyclerView recyclerFour
        , androidx.recyclerview.widget.RecyclerView recyclerFive
        , android.widget.TextView titleThree
        , android.view.View divider
    ) {
        // The base constructor runs first so the root and component are known before the view
        // fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.recyclerOne = recyclerOne;
        this.layoutOne = layoutOne;
        this.recyclerTwo = recyclerTwo;
        this.titleOne = titleOne;
        this.titleTwo = titleTwo;
        this.recyclerThree = recyclerThree;
        this.progressBar = progressBar;
        this.smartRefreshLayout = smartRefreshLayout;
        this.clearImage = clearImage;
        this.searchText = searchText;
        this.layoutTwo = layoutTwo;
        this.searchEdit = searchEdit;
        this.layoutThree = layoutThree;
        this.recyclerFour = recyclerFour;
        this.recyclerFive = recyclerFive;
        this.titleThree = titleThree;
        this.divider = divider;
    }

    /**
     * Setters are abstract so the concrete binding can mark what changed and schedule a rebind;
     * the getters below only read the stored field and never trigger binding.
     */
    public abstract void setDarkWord(@Nullable java.lang.String darkWord);
    @Nullable
    public java.lang.String getDarkWord() {
        return mDarkWord;
    }

    public abstract void setHotWords(@Nullable com.heytap.yoli.plugin.searchvideo.model.SearchWordList hotWords);
    @Nullable
    public com.heytap.yoli.plugin.searchvideo.model.SearchWordList getHotWords() {
        return mHotWords;
    }

    public abstract void setHisWords(@Nullable com.heytap.yoli.plugin.searchvideo.model.SearchWordList hisWords);
    @Nullable
    public com.heytap.yoli.plugin.searchvideo.model.SearchWordList getHisWords() {
        return mHisWords;
    }

    public abstract void setActivity(@Nullable android.app.Activity activity);
    @Nullable
    public android.app.Activity getActivity() {
        return mActivity;
    }

    public abstract void setSearchStatus(int searchStatus);
    public int getSearchStatus() {
        return mSearchStatus;
    }

    public abstract void setLoadingViewStatus(@Nullable com.heytap.yoli.plugin.searchvideo.ViewVisibilityCallback loadingViewStatus);
    @Nullable
    public com.heytap.yoli.plugin.searchvideo.ViewVisibilityCallback getLoadingViewStatus() {
        return mLoadingViewStatus;
    }

    public abstract void setRealTimeInfo(@Nullable com.heytap.yoli.pluginmanager.plugin_api.bean.DarkwordEntranceInfo realTimeInfo);
    @Nullable
    public com.heytap.yoli.pluginmanager.plugin_api.bean.DarkwordEntranceInfo getRealTimeInfo() {
        return mRealTimeInfo;
    }

    /**
     * Wraps an already inflated view; the cast in the two-argument form relies on the root having
     * been inflated from search_video_activity_search.
     */
    public static SearchVideoActivitySearchBinding bind(@NonNull View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SearchVideoActivitySearchBinding bind(@NonNull View root,
        @Nullable Object _bindingComponent) {
        return (SearchVideoActivitySearchBinding) bind(_bindingComponent, root, R.layout.search_video_activity_search);
    }

    @NonNull
    public static SearchVideoActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses the default component; attachToParent decides whether the new root is added to
        // parent.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SearchVideoActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object dataBindingComponent) {
        // Every inflate overload ends here or in the parentless form below, always with this one
        // layout id.
        return (SearchVideoActivitySearchBinding) ViewDataBinding.inflateInternal(inflater,
            R.layout.search_video_activity_search, parent, attachToParent, dataBindingComponent);
    }

    @NonNull
    public static SearchVideoActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form without a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SearchVideoActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object dataBindingComponent) {
        // With no parent the root gets no layout params from a container, so the caller must
        // supply them when adding it.
        return (SearchVideoActivitySearchBinding) ViewDataBinding.inflateInternal(inflater,
            R.layout.search_video_activity_search, null, false, dataBindingComponent);
    }
}
