/*
 * Holds typed references to the views of the live_item_person_header_info layout, plus one
 * nullable ReplayListData variable that feeds the header's name and fans count. Instances come
 * from the static inflate or bindView methods, which pass the layout id to ViewDataBinding's
 * inflateInternal or bind. The concrete LiveItemPersonHeaderInfoBindingImpl fills the view fields
 * from its bound view array and implements setReplayListData. Once built, the view fields never
 * change, while mReplayBean is replaced each time a new data object is set.
 */
package com.heytap.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.heytap.live.R;
import com.heytap.live.business_module.personal_page.bean.ReplayListData;
import com.heytap.live.business_module.personal_page.view.PileAvertView;
import com.heytap.nearx.uikit.widget.NearButton;

public abstract class LiveItemPersonHeaderInfoBinding extends ViewDataBinding {

    @NonNull
    public final ImageView anchorAvatar;

    @NonNull
    public final TextView anchorContent;

    @NonNull
    public final NearButton anchorFollow;

    @NonNull
    public final TextView anchorName;

    @NonNull
    public final ImageView anchorSex;

    @NonNull
    public final NearButton anchorUnFollow;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final TextView fansLabel;

    @NonNull
    public final TextView fansCount;

    @NonNull
    public final TextView fansGroupCount;

    @NonNull
    public final LinearLayout fansGroupHeader;

    @NonNull
    public final TextView fansGroupList;

    @NonNull
    public final PileAvertView fansGroupListHeader;

    @NonNull
    public final ImageView fansGroupNext;

    @NonNull
    public final LinearLayout fansHeader;

    @NonNull
    public final TextView fansList;

    @NonNull
    public final PileAvertView fansListHeader;

    @NonNull
    public final RelativeLayout avatarLayout;

    @NonNull
    public final View itemView;

    @NonNull
    public final TextView listTitle;

    @NonNull
    public final LottieAnimationView lottieView;

    @NonNull
    public final ImageView nextButton;

    @NonNull
    public final RelativeLayout avatarContainer;

    @NonNull
    public final RelativeLayout fansContentLayout;

    @NonNull
    public final RelativeLayout fansGroupLayout;

    @NonNull
    public final RelativeLayout fansListLayout;

    /**
     * Current data object for the header, written by the subclass's setReplayListData and read in
     * its executeBindings. While it is null the bound name is set to null and the fans count is
     * formatted from zero.
     */
    @Bindable
    protected ReplayListData mReplayBean;

    /**
     * Parameters are positional: the subclass passes slots of its bound view array in exactly this
     * order, for example anchorName from slot 1 and fansCount from slot 2. Adding, removing or
     * reordering a parameter needs the matching change there, or a view lands in the wrong field
     * or fails its cast.
     */
    protected LiveItemPersonHeaderInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView anchorAvatar, TextView anchorContent, NearButton anchorFollow, TextView anchorName,
        ImageView anchorSex, NearButton anchorUnFollow, ImageView avatar, TextView fansLabel, TextView fansCount,
        TextView fansGroupCount, LinearLayout fansGroupHeader, TextView fansGroupList,
        PileAvertView fansGroupListHeader, ImageView fansGroupNext, LinearLayout fansHeader, TextView fansList,
        PileAvertView fansListHeader, RelativeLayout avatarLayout, View itemView, TextView listTitle,
        LottieAnimationView lottieView, ImageView nextButton, RelativeLayout avatarContainer,
        RelativeLayout fansContentLayout, RelativeLayout fansGroupLayout, RelativeLayout fansListLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.anchorAvatar = anchorAvatar;
        this.anchorContent = anchorContent;
        this.anchorFollow = anchorFollow;
        this.anchorName = anchorName;
        this.anchorSex = anchorSex;
        this.anchorUnFollow = anchorUnFollow;
        this.avatar = avatar;
        this.fansLabel = fansLabel;
        this.fansCount = fansCount;
        this.fansGroupCount = fansGroupCount;
        this.fansGroupHeader = fansGroupHeader;
        this.fansGroupList = fansGroupList;
        this.fansGroupListHeader = fansGroupListHeader;
        this.fansGroupNext = fansGroupNext;
        this.fansHeader = fansHeader;
        this.fansList = fansList;
        this.fansListHeader = fansListHeader;
        this.avatarLayout = avatarLayout;
        this.itemView = itemView;
        this.listTitle = listTitle;
        this.lottieView = lottieView;
        this.nextButton = nextButton;
        this.avatarContainer = avatarContainer;
        this.fansContentLayout = fansContentLayout;
        this.fansGroupLayout = fansGroupLayout;
        this.fansListLayout = fansListLayout;
    }

    /**
     * Implemented by the subclass, which stores the value, marks it dirty and schedules a rebind;
     * null is accepted.
     */
    public abstract void setReplayListData(@Nullable ReplayListData ReplayListData);

    @Nullable
    public ReplayListData getReplayListData() {
        return mReplayBean;
    }

    @NonNull
    public static LiveItemPersonHeaderInfoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LiveItemPersonHeaderInfoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LiveItemPersonHeaderInfoBinding>inflateInternal(inflater, R.layout.live_item_person_header_info, root, attachToRoot, component);
    }

    @NonNull
    public static LiveItemPersonHeaderInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LiveItemPersonHeaderInfoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<LiveItemPersonHeaderInfoBinding>inflateInternal(inflater, R.layout.live_item_person_header_info, null, false, component);
    }

    /**
     * Wraps a view that is already inflated from this layout rather than inflating a new one,
     * using the default component.
     */
    public static LiveItemPersonHeaderInfoBinding bindView(@NonNull View view) {
        return bindView(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LiveItemPersonHeaderInfoBinding bindView(@NonNull View view, @Nullable Object component) {
        return (LiveItemPersonHeaderInfoBinding)bind(component, view, R.layout.live_item_person_header_info);
    }
}
