/*
 * Fills the header views from a PublisherInfo and passes a LoadingState to the included retry
 * binding. The dirty bits are 0x1 for a change in the nested binding, 0x2 for state, 0x4 for info
 * and 0x8 for invalidateAll, while 0x10 to 0x80 only record a visibility branch during a pass.
 * When 0x4 or 0x8 is set, executeBindings reads the info fields, formats both counts with
 * VideoFormatUtils, and hides descText and verifyText when StringUtils reports their string empty.
 * When 0x2 or 0x8 is set it hands the state to the child, and at the end of every pass it runs the
 * child's own bindings. invalidateAll, hasPendingBindings and setLifecycleOwner also act on the
 * child.
 */
package com.heytap.yoli.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.facebook.drawee.view.SimpleDraweeView;
import com.heytap.mid_kit.common.binding.BindingAdapters;
import com.heytap.mid_kit.common.publish.pojo.LoadingState;
import com.heytap.mid_kit.common.utils.StringUtils;
import com.heytap.mid_kit.common.utils.VideoFormatUtils;
import com.heytap.yoli.R;
import com.heytap.yoli.pluginmanager.plugin_api.bean.PublisherInfo;

public class PublisherHomeHeaderBindingImpl extends PublisherHomeHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Twelve slots in all; setIncludes says the view in slot 0 includes publisher_home_retry,
        // whose binding goes in slot 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, new String[]{"publisher_home_retry"}, new int[]{7}, new int[]{R.layout.publisher_home_retry});
        sViewsWithIds = new SparseIntArray();
        // Slots 8 to 11 hold views with no bound expressions; slots 1 to 6 hold the bound views
        // and are not listed here.
        sViewsWithIds.put(R.id.header_wrapper, 8);
        sViewsWithIds.put(R.id.publisher_info_container, 9);
        sViewsWithIds.put(R.id.fans_str, 10);
        sViewsWithIds.put(R.id.play_str, 11);
    }

    public PublisherHomeHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills all 12 slots, building the included retry binding for slot 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private PublisherHomeHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 local field, the nested binding watched as field 0. Slot to view: avatar 1,
        // title 2, verifyText 3, descText 4, fansCountText 5, playCountText 6, root container 0.
        super(bindingComponent, root, 1
                , (SimpleDraweeView) bindings[1]
                , (TextView) bindings[10]
                , (FrameLayout) bindings[0]
                , (PublisherHomeRetryBinding) bindings[7]
                , (RelativeLayout) bindings[8]
                , (TextView) bindings[6]
                , (TextView) bindings[11]
                , (LinearLayout) bindings[9]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
        );
        // Clears the tags mapBindings used to locate each bound view.
        this.avatar.setTag(null);
        this.container.setTag(null);
        this.playCountText.setTag(null);
        this.fansCountText.setTag(null);
        this.descText.setTag(null);
        this.title.setTag(null);
        this.verifyText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 falls inside both the 0xc and the 0xa masks, so a full invalidate refills the
            // header and resends the state.
            mDirtyFlags = 0x8L;
        }
        // The child is invalidated too, so a full refresh also redoes the retry layout.
        headerErrorContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The header counts as pending if either it or the included binding has work.
        if (headerErrorContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 13 and 40 are the ids that setState and setPublisherInfo pass to
        // notifyPropertyChanged; any other id returns false.
        if (13 == variableId) {
            setState((LoadingState) variable);
        } else if (40 == variableId) {
            setPublisherInfo((PublisherInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setState(@Nullable LoadingState State) {
        // The value is stored before bit 0x2 is set, so a pass that sees the bit reads the new
        // state.
        this.mState = State;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setPublisherInfo(@Nullable PublisherInfo PublisherInfo) {
        // Same order as setState, using bit 0x4 and id 40.
        this.mPublisherInfo = PublisherInfo;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the included layout the same lifecycle owner as the header.
        headerErrorContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the nested retry binding registered in the constructor.
        switch (localFieldId) {
            case 0:
                return onChangeHeaderErrorContainer((PublisherHomeRetryBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeHeaderErrorContainer(PublisherHomeRetryBinding HeaderErrorContainer, int fieldId) {
        switch (fieldId) {
            // fieldId 0 marks bit 0x1, and returning true requests a rebind. Neither mask in
            // executeBindings includes 0x1, so that pass only runs executeBindingsOn for the
            // child.
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when publisherInfo is null: strings stay null and both counts stay
        // 0.
        boolean publisherInfoVerifyEmpty = false;
        boolean publisherInfoDescEmpty = false;
        java.lang.String stringValueOfPublisherInfoSubscribeCount = null;
        com.heytap.mid_kit.common.publish.pojo.LoadingState state = mState;
        java.lang.String publisherInfoAvatarUrl = null;
        java.lang.String stringValueOfPublisherInfoPlayCount = null;
        java.lang.String publisherInfoVerify = null;
        com.heytap.yoli.pluginmanager.plugin_api.bean.PublisherInfo publisherInfo = mPublisherInfo;
        java.lang.String publisherInfoDesc = null;
        int publisherInfoDescEmptyViewGONEViewVISIBLE = 0;
        int publisherInfoVerifyEmptyViewGONEViewVISIBLE = 0;
        long publisherInfoPlayCount = 0;
        int publisherInfoSubscribeCount = 0;
        java.lang.String publisherInfoName = null;

        // 0xc covers the info bit and the invalidateAll bit.
        if ((dirtyFlags & 0xcL) != 0) {
            // With null info nothing is read, but the null and zero defaults still go through the
            // empty checks and formatCount below.
            if (publisherInfo != null) {
                // read PublisherInfo.avatarUrl
                publisherInfoAvatarUrl = publisherInfo.getAvatarUrl();
                // read PublisherInfo.verify
                publisherInfoVerify = publisherInfo.getVerify();
                // read PublisherInfo.playCount
                publisherInfoPlayCount = publisherInfo.getPlayCount();
                // read PublisherInfo.desc
                publisherInfoDesc = publisherInfo.getDesc();
                // read PublisherInfo.subscribeCount
                publisherInfoSubscribeCount = publisherInfo.getSubscribeCount();
                // read PublisherInfo.name
                publisherInfoName = publisherInfo.getName();
            }

            // read StringUtils.isEmpty(PublisherInfo.verify)
            publisherInfoVerifyEmpty = StringUtils.isEmpty(publisherInfoVerify);
            // read VideoFormatUtils.formatCount(PublisherInfo.playCount)
            stringValueOfPublisherInfoPlayCount = VideoFormatUtils.formatCount(publisherInfoPlayCount);
            // read StringUtils.isEmpty(PublisherInfo.desc)
            publisherInfoDescEmpty = StringUtils.isEmpty(publisherInfoDesc);
            // read VideoFormatUtils.formatCount(PublisherInfo.subscribeCount)
            stringValueOfPublisherInfoSubscribeCount = VideoFormatUtils.formatCount(publisherInfoSubscribeCount);

            // 0x80 and 0x40 record whether verify was judged empty; 0x20 and 0x10 do the same for
            // desc.
            if ((dirtyFlags & 0xcL) != 0) {
                if (publisherInfoVerifyEmpty) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0xcL) != 0) {
                if (publisherInfoDescEmpty) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }

            // read StringUtils.isEmpty(PublisherInfo.verify) ? View.GONE : View.VISIBLE
            publisherInfoVerifyEmptyViewGONEViewVISIBLE = ((publisherInfoVerifyEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read StringUtils.isEmpty(PublisherInfo.desc) ? View.GONE : View.VISIBLE
            publisherInfoDescEmptyViewGONEViewVISIBLE = ((publisherInfoDescEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        // Example: when StringUtils.isEmpty reports desc empty, descText becomes GONE but still
        // gets its text; a non-empty verify makes verifyText VISIBLE before its text is set.
        if ((dirtyFlags & 0xcL) != 0) {
            BindingAdapters.loadImage(this.avatar, publisherInfoAvatarUrl);
            TextViewBindingAdapter.setText(this.playCountText, stringValueOfPublisherInfoPlayCount);
            TextViewBindingAdapter.setText(this.fansCountText, stringValueOfPublisherInfoSubscribeCount);
            this.descText.setVisibility(publisherInfoDescEmptyViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.descText, publisherInfoDesc);
            TextViewBindingAdapter.setText(this.title, publisherInfoName);
            this.verifyText.setVisibility(publisherInfoVerifyEmptyViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.verifyText, publisherInfoVerify);
        }
        // 0xa covers the state bit and the invalidateAll bit.
        if ((dirtyFlags & 0xaL) != 0) {
            this.headerErrorContainer.setState(state);
        }
        // This runs every pass, so the child's pending updates, including a state set just above,
        // are applied in the same pass.
        executeBindingsOn(headerErrorContainer);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
