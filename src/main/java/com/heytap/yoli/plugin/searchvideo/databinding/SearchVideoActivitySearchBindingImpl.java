/*
 * Binds the search page's layout to six variables that drive views: the hint text darkWord, the
 * realTimeInfo entry, the hotWords and hisWords lists, a loadingViewStatus callback and an integer
 * searchStatus. A seventh, the activity, only wires click listeners. Each setter except
 * setActivity stores its value, sets one bit in mDirtyFlags and asks for a rebind. executeBindings
 * later takes and clears those bits under the lock, and updates each group of views only when a
 * bit that group reads is set. Which panels and the progress bar are visible is taken from
 * PageStateHelper checks on searchStatus, plus the loading callback for the progress bar.
 */
package com.heytap.yoli.plugin.searchvideo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.heytap.yoli.plugin.searchvideo.DataBindingIds;
import com.heytap.yoli.plugin.searchvideo.R;

/**
 * Keeps six views of its own: the root, the tip row with its icon and text, and the hot-word and
 * history-word containers. All other views are handed to the superclass constructor.
 */
public class SearchVideoActivitySearchBindingImpl extends SearchVideoActivitySearchBinding  {

    /**
     * With no included layouts, mapBindings has no nested bindings to build.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // These views are found by id and stored at slots 13 to 23 of the bindings array. Slots 0
        // to 12 are filled from the layout's binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.search_video_return_icon, 13);
        sViewsWithIds.put(R.id.search_video_search_layout, 14);
        sViewsWithIds.put(R.id.del, 15);
        sViewsWithIds.put(R.id.search_video_vertical_line, 16);
        sViewsWithIds.put(R.id.search_video_dark_word_recyclerView, 17);
        sViewsWithIds.put(R.id.search_video_title, 18);
        sViewsWithIds.put(R.id.search_video_hot_word_recyclerView, 19);
        sViewsWithIds.put(R.id.search_video_history_del, 20);
        sViewsWithIds.put(R.id.search_video_history_del_btn, 21);
        sViewsWithIds.put(R.id.search_video_his_word_recyclerView, 22);
        sViewsWithIds.put(R.id.search_video_search_result, 23);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout historyTipLayout;
    @NonNull
    private final com.facebook.drawee.view.SimpleDraweeView historyIcon;
    @NonNull
    private final android.widget.TextView copywriterText;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout hotWordsLayout;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout hisWordsLayout;

    public SearchVideoActivitySearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns 24 slots. That size must cover the
        // highest index, 23, used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private SearchVideoActivitySearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 0 means no observable objects are tracked, which fits
        // onFieldChange returning false. Each cast must match the view type at that index in the
        // layout, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (com.heytap.nearx.uikit.widget.progress.NearCircleProgressBar) bindings[11]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[10]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (com.heytap.yoli.plugin.searchvideo.view.SearchAppCompatEditText) bindings[1]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[18]
            , (android.view.View) bindings[16]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Each setTag(null) clears the binding marker that mapBindings used to find the view,
        // which frees the tag for other uses.
        this.rootLayout.setTag(null);
        this.historyTipLayout = (android.widget.LinearLayout) bindings[4];
        this.historyTipLayout.setTag(null);
        this.historyIcon = (com.facebook.drawee.view.SimpleDraweeView) bindings[5];
        this.historyIcon.setTag(null);
        this.copywriterText = (android.widget.TextView) bindings[6];
        this.copywriterText.setTag(null);
        this.hotWordsLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[7];
        this.hotWordsLayout.setTag(null);
        this.hisWordsLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[8];
        this.hisWordsLayout.setTag(null);
        this.layoutOne.setTag(null);
        this.progressBar.setTag(null);
        this.smartRefreshLayout.setTag(null);
        this.searchText.setTag(null);
        this.layoutTwo.setTag(null);
        this.searchEdit.setTag(null);
        this.recyclerFive.setTag(null);
        // setRootTag records this binding on the root view. invalidateAll then schedules the first
        // full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x80 is set, yet every mask tested in executeBindings (0x81, 0x82,
                // 0x84, 0x88, 0xc0, 0xd0) contains it, so the next pass refreshes every bound
                // view. This also replaces the all-ones starting value of mDirtyFlags.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including 0x80 from construction, means a bind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An unknown id returns false, so the caller can tell the variable is not in this layout.
        // A value of the wrong type throws ClassCastException at its cast, and a null for
        // searchStatus fails when the Integer is unboxed.
        boolean variableSet = true;
        if (DataBindingIds.darkWord == variableId) {
            setDarkWord((String) variable);
        }
        else if (DataBindingIds.realTimeInfo == variableId) {
            setRealTimeInfo((com.heytap.yoli.pluginmanager.plugin_api.bean.DarkwordEntranceInfo) variable);
        }
        else if (DataBindingIds.hotWords == variableId) {
            setHotWords((com.heytap.yoli.plugin.searchvideo.model.SearchWordList) variable);
        }
        else if (DataBindingIds.hisWords == variableId) {
            setHisWords((com.heytap.yoli.plugin.searchvideo.model.SearchWordList) variable);
        }
        else if (DataBindingIds.loadingViewStatus == variableId) {
            setLoadingViewStatus((com.heytap.yoli.plugin.searchvideo.ViewVisibilityCallback) variable);
        }
        else if (DataBindingIds.activity == variableId) {
            setActivity((android.app.Activity) variable);
        }
        else if (DataBindingIds.searchStatus == variableId) {
            setSearchStatus((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDarkWord(@Nullable String darkWord) {
        // The setters share one order: store the value, set the bit under the lock so
        // executeBindings sees it, notify property observers, then request a rebind. darkWord's
        // bit 0x1 is read only by the hint update (mask 0x81).
        this.mDarkWord = darkWord;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.heytap.yoli.plugin.searchvideo.DataBindingIds.darkWord);
        super.requestRebind();
    }
    @Override
    public void setRealTimeInfo(@Nullable com.heytap.yoli.pluginmanager.plugin_api.bean.DarkwordEntranceInfo realTimeInfo) {
        // Bit 0x2 drives the real-time entry block (mask 0x82), which updates the tip row, its
        // icon and its text together.
        this.mRealTimeInfo = realTimeInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.heytap.yoli.plugin.searchvideo.DataBindingIds.realTimeInfo);
        super.requestRebind();
    }
    @Override
    public void setHotWords(@Nullable com.heytap.yoli.plugin.searchvideo.model.SearchWordList hotWords) {
        // Bit 0x4 rechecks only the hot-word container (mask 0x84).
        this.mHotWords = hotWords;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.heytap.yoli.plugin.searchvideo.DataBindingIds.hotWords);
        super.requestRebind();
    }
    @Override
    public void setHisWords(@Nullable com.heytap.yoli.plugin.searchvideo.model.SearchWordList hisWords) {
        // Bit 0x8 rechecks only the history-word container (mask 0x88).
        this.mHisWords = hisWords;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(com.heytap.yoli.plugin.searchvideo.DataBindingIds.hisWords);
        super.requestRebind();
    }
    @Override
    public void setLoadingViewStatus(@Nullable com.heytap.yoli.plugin.searchvideo.ViewVisibilityCallback loadingViewStatus) {
        // Bit 0x10 is read only with searchStatus, to decide the progress bar (mask 0xd0).
        this.mLoadingViewStatus = loadingViewStatus;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(com.heytap.yoli.plugin.searchvideo.DataBindingIds.loadingViewStatus);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable android.app.Activity activity) {
        // This setter sets no dirty bit and requests no rebind; the listeners are attached at
        // once. A null activity removes all four listeners, and an activity that is not a
        // SearchActivity throws ClassCastException at the cast. Setting a listener also makes a
        // view clickable. searchText's clickability is set again from searchStatus only on a later
        // pass that has bit 0x40 or 0x80.
        this.mActivity = activity;
        // The search text, the two clear-history views and the hot spot entry call the search
        // page's handlers.
        com.heytap.yoli.plugin.searchvideo.SearchActivity page = (com.heytap.yoli.plugin.searchvideo.SearchActivity) activity;
        this.searchText.setOnClickListener(page == null ? null : page::onClickSearch);
        this.historyTipLayout.setOnClickListener(page == null ? null : page::go2HotSpot);
        this.titleOne.setOnClickListener(page == null ? null : page::onClickClearHistory);
        this.titleTwo.setOnClickListener(page == null ? null : page::onClickClearHistory);
    }
    @Override
    public void setSearchStatus(int searchStatus) {
        // Bit 0x40 feeds both the page-state checks (mask 0xc0) and the progress bar (mask 0xd0).
        this.mSearchStatus = searchStatus;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(com.heytap.yoli.plugin.searchvideo.DataBindingIds.searchStatus);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so there is no field change to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags in one locked step means a setter that runs during the
        // pass sets its bit again and causes another pass, rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable is copied to a local so the whole pass uses one consistent value.
        java.lang.String darkWord = this.mDarkWord;
        com.heytap.yoli.pluginmanager.plugin_api.bean.DarkwordEntranceInfo realTimeInfo = this.mRealTimeInfo;
        com.heytap.yoli.plugin.searchvideo.model.SearchWordList hotWords = this.mHotWords;
        com.heytap.yoli.plugin.searchvideo.model.SearchWordList hisWords = this.mHisWords;
        com.heytap.yoli.plugin.searchvideo.ViewVisibilityCallback loadingViewStatus = this.mLoadingViewStatus;
        int searchStatus = this.mSearchStatus;


        // dirtyFlagsAndandoneAndandthree is reused for each mask in turn. After its last reuse it
        // holds dirtyFlags & 0xc0, and that value gates the page-state view block further down.
        long dirtyFlagsAndandoneAndandthree = 0;
        long dirtyFlagsAndResAndandsix = 0;
        java.lang.String realTimeInfoCopywriter = null;
        java.lang.String realTimeInfoIcon = null;
        boolean realTimeInfoCopywriterIsEmpty = false;
        boolean hotWordsLoadingViewGetLoadingViewStarus = false;
        boolean hisWordsLoadingViewGetLoadingViewStarus = false;
        boolean layoutOnelayoutTwoSearchStatusLoadingViewGetLoadingViewStarus = false;
        boolean layoutOnelayoutTwoSearchStatus220SearchStatus204207 = false;
        boolean layoutOneNormalLayoutTwoSearchStatus220SearchStatus204 = false;
        boolean layoutOneNormalSearchStatus220SearchStatus204 = false;
        boolean layoutOneLayoutTwoSearchStatus220SearchStatus204207SearchStatus207 = false;
        boolean layoutOnelayoutTwoSearchStatus220 = false;

        // Example: after setRealTimeInfo alone, dirtyFlags is 0x2, and 0x2 & 0x82 is nonzero, so
        // this block runs; after setHotWords alone (0x4) it is skipped.
        // realTimeInfoCopywriterIsEmpty holds the negation, true only when copywriter has text. A
        // null realTimeInfo leaves copywriter and icon null, and TextUtils.isEmpty(null) is true,
        // so the flag is false.
        dirtyFlagsAndResAndandsix = dirtyFlags & 0x82L;
        if (dirtyFlagsAndResAndandsix != 0) {
            if(realTimeInfo!=null) {
                // read realTimeInfo.copywriter
                realTimeInfoCopywriter = realTimeInfo.getCopywriter();
                // read realTimeInfo.icon
                realTimeInfoIcon = realTimeInfo.getIcon();
            }
            // read !TextUtils.isEmpty(realTimeInfo.copywriter)
            realTimeInfoCopywriterIsEmpty = !android.text.TextUtils.isEmpty(realTimeInfoCopywriter);
        }
        dirtyFlagsAndandoneAndandthree = dirtyFlags & 0x84L;
        // Hot and history lists each have their own bit, so changing one never rechecks the other.
        if (dirtyFlagsAndandoneAndandthree != 0) {
            // read PageStateHelper.isLayoutShow(hotWords)
            hotWordsLoadingViewGetLoadingViewStarus = com.heytap.yoli.plugin.searchvideo.model.PageStateHelper.isLayoutShow(hotWords);
        }
        dirtyFlagsAndandoneAndandthree = dirtyFlags & 0x88L;
        if (dirtyFlagsAndandoneAndandthree != 0) {
            // read PageStateHelper.isLayoutShow(hisWords)
            hisWordsLoadingViewGetLoadingViewStarus = com.heytap.yoli.plugin.searchvideo.model.PageStateHelper.isLayoutShow(hisWords);
        }
        dirtyFlagsAndandoneAndandthree = dirtyFlags & 0xd0L;
        // Mask 0xd0 is 0x80, 0x40 and 0x10, so the progress bar check reruns when either
        // searchStatus or loadingViewStatus changes.
        if (dirtyFlagsAndandoneAndandthree != 0) {
            // read PageStateHelper.isLoadingPageShow(searchStatus, loadingViewStatus)
            layoutOnelayoutTwoSearchStatusLoadingViewGetLoadingViewStarus = com.heytap.yoli.plugin.searchvideo.model.PageStateHelper.isLoadingPageShow(searchStatus, loadingViewStatus);
        }
        dirtyFlagsAndandoneAndandthree = dirtyFlags & 0xc0L;
        // All five checks read only searchStatus, so they share mask 0xc0 and are computed
        // together.
        if (dirtyFlagsAndandoneAndandthree != 0) {
            // read PageStateHelper.isSuggestPageShow(searchStatus)
            layoutOnelayoutTwoSearchStatus220SearchStatus204207 = com.heytap.yoli.plugin.searchvideo.model.PageStateHelper.isSuggestPageShow(searchStatus);
            // read PageStateHelper.isSearchResPageShow(searchStatus)
            layoutOneNormalSearchStatus220SearchStatus204 = com.heytap.yoli.plugin.searchvideo.model.PageStateHelper.isSearchResPageShow(searchStatus);
            // read PageStateHelper.isNormalPageShow(searchStatus)
            layoutOneNormalLayoutTwoSearchStatus220SearchStatus204 = com.heytap.yoli.plugin.searchvideo.model.PageStateHelper.isNormalPageShow(searchStatus);
            // read PageStateHelper.isSearchBtnClickable(searchStatus)
            layoutOnelayoutTwoSearchStatus220 = com.heytap.yoli.plugin.searchvideo.model.PageStateHelper.isSearchBtnClickable(searchStatus);
            // read PageStateHelper.isSearchResEmptyPageShow(searchStatus)
            layoutOneLayoutTwoSearchStatus220SearchStatus204207SearchStatus207 = com.heytap.yoli.plugin.searchvideo.model.PageStateHelper.isSearchResEmptyPageShow(searchStatus);
        }

        // dirtyFlagsAndResAndandsix still holds the 0x82 result, so the tip row's visibility, icon
        // and text update in the same pass.
        if (dirtyFlagsAndResAndandsix != 0) {
            com.heytap.mid_kit.common.binding.BindingAdapters.showHide(this.historyTipLayout, realTimeInfoCopywriterIsEmpty);
            com.heytap.mid_kit.common.binding.BindingAdapters.loadImage(this.historyIcon, realTimeInfoIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.copywriterText, realTimeInfoCopywriter);
        }
        // These blocks test the masks again instead of using the scratch variable, which has since
        // been overwritten.
        if ((dirtyFlags & 0x84L) != 0) {
            com.heytap.mid_kit.common.binding.BindingAdapters.showHide(this.hotWordsLayout, hotWordsLoadingViewGetLoadingViewStarus);
        }
        if ((dirtyFlags & 0x88L) != 0) {
            com.heytap.mid_kit.common.binding.BindingAdapters.showHide(this.hisWordsLayout, hisWordsLoadingViewGetLoadingViewStarus);
        }
        // At this point the scratch variable holds dirtyFlags & 0xc0. These five views therefore
        // update only when searchStatus changed or everything was invalidated; a change to
        // loadingViewStatus alone does not reach them.
        if (dirtyFlagsAndandoneAndandthree != 0) {
            com.heytap.mid_kit.common.binding.BindingAdapters.showHide(this.layoutOne, layoutOneLayoutTwoSearchStatus220SearchStatus204207SearchStatus207);
            com.heytap.mid_kit.common.binding.BindingAdapters.showHide(this.smartRefreshLayout, layoutOneNormalSearchStatus220SearchStatus204);
            // searchText is made clickable or not from isSearchBtnClickable, instead of being
            // shown or hidden.
            this.searchText.setClickable(layoutOnelayoutTwoSearchStatus220);
            com.heytap.mid_kit.common.binding.BindingAdapters.showHide(this.layoutTwo, layoutOneNormalLayoutTwoSearchStatus220SearchStatus204);
            com.heytap.mid_kit.common.binding.BindingAdapters.showHide(this.recyclerFive, layoutOnelayoutTwoSearchStatus220SearchStatus204207);
        }
        // Unlike the block above, this one also runs for bit 0x10 alone.
        if ((dirtyFlags & 0xd0L) != 0) {
            com.heytap.mid_kit.common.binding.BindingAdapters.showHide(this.progressBar, layoutOnelayoutTwoSearchStatusLoadingViewGetLoadingViewStarus);
        }
        if ((dirtyFlags & 0x81L) != 0) {
            // A null darkWord is passed straight to setHint.
            this.searchEdit.setHint(darkWord);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): darkWord
        flag 1 (0x2L): realTimeInfo
        flag 2 (0x4L): hotWords
        flag 3 (0x8L): hisWords
        flag 4 (0x10L): loadingViewStatus
        flag 6 (0x40L): searchStatus
        flag 7 (0x80L): null
    flag mapping end*/

}
