/*
 * Holds typed references to the views of the item_fragment_videolist layout and two nested
 * bindings. It also declares the bindable variables that a concrete subclass turns into view
 * updates. The static inflate and bind factories all end in ViewDataBinding, which builds the
 * binding registered for that layout and returns it as this type; the variants without a component
 * argument pass DataBindingUtil.getDefaultComponent(). Each variable setter is abstract, so
 * storing a value and scheduling a rebind happen in the subclass, while the getters here only read
 * the stored field back.
 */
package com.heytap.yoli.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.heytap.browser.video.common.databinding.RelativeVideoPlaybackEndBinding;
import com.heytap.mid_kit.common.adapter.ShareClickHandler;
import com.heytap.mid_kit.common.adapter.FeedClickHandler;
import com.heytap.mid_kit.common.view.PraiseView;
import com.heytap.nearx.uikit.widget.progress.NearCircleProgressBar;
import com.heytap.playerwrapper.databinding.PlaybackAlbumItemBinding;
import com.heytap.yoli.R;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.PublisherInfo;

/**
 * Each view field is assigned from the constructor parameter of the same name, not by position, so
 * field order and parameter order need not match.
 */
public abstract class ItemFragmentVideolistBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView avatarImage;

  @NonNull
  public final RelativeLayout bottomBar;

  @NonNull
  public final FrameLayout cardContainer;

  @NonNull
  public final View coverView;

  @NonNull
  public final PraiseView praiseView;

  @NonNull
  public final FrameLayout adContainer;

  /**
   * albumItem and playbackEndView are bindings of included layouts rather than plain views, and
   * the constructor registers both as contained bindings.
   */
  @NonNull
  public final PlaybackAlbumItemBinding albumItem;

  @NonNull
  public final RelativeVideoPlaybackEndBinding playbackEndView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView collectIcon;

  @NonNull
  public final RelativeLayout commentBar;

  @NonNull
  public final TextView commentCountText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final SimpleDraweeView coverImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final LinearLayout tagsLayout;

  @NonNull
  public final ImageView thumbnailIcon;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView playCountText;

  @NonNull
  public final NearCircleProgressBar loadingProgress;

  @NonNull
  public final ImageView moreButton;

  @NonNull
  public final RelativeLayout infoBar;

  @NonNull
  public final FrameLayout videoFrame;

  @NonNull
  public final FrameLayout playerContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tipText;

  /**
   * Each m-prefixed variable below is written only through its abstract setter, so its getter
   * returns null (or 0 for mPosition) until the matching setter has run.
   */
  @Bindable
  protected FeedsVideoInterestInfo mInfo;

  @Bindable
  protected FeedClickHandler mCallback;

  @Bindable
  protected ShareClickHandler mSharecallback;

  @Bindable
  protected String mPageId;

  /**
   * Unlike the view fields, this TextView is a bindable variable supplied by the caller, not a
   * view looked up in this layout.
   */
  @Bindable
  protected TextView mViewCntTextView;

  @Bindable
  protected Activity mActivity;

  @Bindable
  protected int mPosition;

  /**
   * Holds a binding of this same type as a variable; whether it is this instance or another one
   * depends on what the caller passes.
   */
  @Bindable
  protected ItemFragmentVideolistBinding mBinding;

  @Bindable
  protected PublisherInfo mPublisherInfo;

  /**
   * A subclass must pass views in exactly this parameter order, which differs from the field order
   * above. Swapping two arguments of the same type, such as two TextViews, still compiles but
   * wires the wrong view to a field. _localFieldCount tells ViewDataBinding how many observable
   * fields it tracks.
   */
  protected ItemFragmentVideolistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View coverView, SimpleDraweeView avatarImage, TextView nameText, RelativeLayout bottomBar,
      ImageView collectIcon, FrameLayout adContainer, ImageView shareIcon, RelativeLayout commentBar,
      TextView commentCountText, FrameLayout cardContainer, ImageView thumbnailIcon,
      PlaybackAlbumItemBinding albumItem, PraiseView praiseView, NearCircleProgressBar loadingProgress,
      RelativeLayout infoBar, TextView durationText, TextView playCountText, TextView title,
      LinearLayout tagsLayout, FrameLayout videoFrame, ImageView moreButton,
      RelativeVideoPlaybackEndBinding playbackEndView, SimpleDraweeView coverImage,
      ConstraintLayout contentLayout, FrameLayout playerContainer, TextView tipText,
      ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.bottomBar = bottomBar;
    this.cardContainer = cardContainer;
    this.coverView = coverView;
    this.praiseView = praiseView;
    this.adContainer = adContainer;
    this.albumItem = albumItem;
    // Registering the nested binding as contained lets ViewDataBinding run its pending bindings
    // when this binding executes, so it is done as soon as the field is assigned.
    setContainedBinding(this.albumItem);
    this.playbackEndView = playbackEndView;
    setContainedBinding(this.playbackEndView);
    this.contentLayout = contentLayout;
    this.collectIcon = collectIcon;
    this.commentBar = commentBar;
    this.commentCountText = commentCountText;
    this.durationText = durationText;
    this.shareIcon = shareIcon;
    this.coverImage = coverImage;
    this.nameText = nameText;
    this.tagsLayout = tagsLayout;
    this.thumbnailIcon = thumbnailIcon;
    this.rootLayout = rootLayout;
    this.playCountText = playCountText;
    this.loadingProgress = loadingProgress;
    this.moreButton = moreButton;
    this.infoBar = infoBar;
    this.videoFrame = videoFrame;
    this.playerContainer = playerContainer;
    this.title = title;
    this.tipText = tipText;
  }

  public abstract void setInfo(@Nullable FeedsVideoInterestInfo info);

  @Nullable
  public FeedsVideoInterestInfo getInfo() {
    return mInfo;
  }

  public abstract void setCallback(@Nullable FeedClickHandler callback);

  @Nullable
  public FeedClickHandler getCallback() {
    return mCallback;
  }

  public abstract void setSharecallback(@Nullable ShareClickHandler Sharecallback);

  @Nullable
  public ShareClickHandler getSharecallback() {
    return mSharecallback;
  }

  public abstract void setPageId(@Nullable String pageId);

  @Nullable
  public String getPageId() {
    return mPageId;
  }

  public abstract void setViewCntTextView(@Nullable TextView viewCntTextView);

  @Nullable
  public TextView getViewCntTextView() {
    return mViewCntTextView;
  }

  public abstract void setActivity(@Nullable Activity activity);

  @Nullable
  public Activity getActivity() {
    return mActivity;
  }

  /**
   * Position is a primitive int, so it cannot be null; getPosition returns 0 before the first
   * call.
   */
  public abstract void setPosition(int position);

  public int getPosition() {
    return mPosition;
  }

  public abstract void setBinding(@Nullable ItemFragmentVideolistBinding binding);

  @Nullable
  public ItemFragmentVideolistBinding getBinding() {
    return mBinding;
  }

  public abstract void setPublisherInfo(@Nullable PublisherInfo publisherInfo);

  @Nullable
  public PublisherInfo getPublisherInfo() {
    return mPublisherInfo;
  }

  /**
   * Uses the default DataBindingComponent. The inflated root is added to root only when
   * attachToRoot is true; otherwise root only supplies layout params.
   */
  @NonNull
  public static ItemFragmentVideolistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFragmentVideolistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_fragment_videolist with the given component, which
    // supplies any instance binding adapters the layout needs, and returns the typed binding.
    return ViewDataBinding.<ItemFragmentVideolistBinding>inflateInternal(inflater, R.layout.item_fragment_videolist, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFragmentVideolistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFragmentVideolistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root view is returned detached and without
    // parent layout params.
    return ViewDataBinding.<ItemFragmentVideolistBinding>inflateInternal(inflater, R.layout.item_fragment_videolist, null, false, component);
  }

  /**
   * Wraps a view that is already inflated; the view must be the root of an item_fragment_videolist
   * layout for the returned binding to match it.
   */
  public static ItemFragmentVideolistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFragmentVideolistBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the binding is looked up by R.layout.item_fragment_videolist.
    return (ItemFragmentVideolistBinding)bind(component, view, R.layout.item_fragment_videolist);
  }
}
