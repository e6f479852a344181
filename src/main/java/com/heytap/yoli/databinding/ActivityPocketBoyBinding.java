/*
 * Gives typed references to the views of the activity_pocket_boy layout, so screen code reaches
 * each view through a field instead of looking it up by id. The static inflate and bind factories
 * pass the layout resource to the Data Binding runtime. The runtime builds the concrete subclass,
 * which finds the views and passes them into the protected constructor in parameter order. Two of
 * the fields, commentSendView and pocketCommentView, are bindings of included layouts rather than
 * plain views. The constructor registers both as contained bindings of this one, so rebind
 * requests from them go through this parent.
 */
package com.heytap.yoli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.heytap.mid_kit.common.view.MaterialHeader;
import com.heytap.nearx.uikit.widget.NearButton;
import com.heytap.nearx.uikit.widget.progress.NearCircleProgressBar;
import com.heytap.yoli.R;
import com.heytap.yoli.pocket.view.MyTouchView;
import com.heytap.yoli.pocket.view.MyTouchViewRight;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Declares no binding variables, so the only state is the final view fields and the two included
 * bindings. All fields are assigned once in the constructor and are never reassigned.
 */
public abstract class ActivityPocketBoyBinding extends ViewDataBinding {

  @NonNull public final ImageView backImage;
  @NonNull public final RelativeLayout commentContainer;
  @NonNull public final FrameLayout defaultCover;
  @NonNull public final ConstraintLayout rootLayout;
  @NonNull public final FrameLayout contentFrame;
  @NonNull public final MaterialHeader header;
  @NonNull public final NearCircleProgressBar infoLoading;
  @NonNull public final NearCircleProgressBar loading;
  @NonNull public final MyTouchView touchView;
  @NonNull public final LinearLayout networkContent;
  @NonNull public final TextView networkTip;
  @NonNull public final TextView networkTipRetry;
  @NonNull public final LinearLayout noNetworkWebview;
  @NonNull public final NearButton noNetworkWebviewRetry;
  @NonNull public final MyTouchViewRight rightTouchView;
  /**
   * Binding of an included layout rather than a view, so its own views are reached through this
   * object's fields.
   */
  @NonNull public final CommentSendViewBinding commentSendView;
  @NonNull public final PocketCommentViewBinding pocketCommentView;
  @NonNull public final View preView;
  @NonNull public final ProgressBar progressBar;
  @NonNull public final SmartRefreshLayout refreshLayout;
  @NonNull public final ViewPager2 viewPager;
  @NonNull public final WebView webView;
  @NonNull public final FrameLayout webviewContainer;

  /**
   * _localFieldCount is how many observable slots the runtime tracks for this binding; the
   * concrete subclass passes 2, one for each included binding. Arguments are stored in the same
   * order as the fields, so a subclass must pass its views in exactly this parameter order, or a
   * view lands in the wrong field or fails its cast.
   */
  protected ActivityPocketBoyBinding(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ImageView backImage,
      RelativeLayout commentContainer,
      FrameLayout defaultCover,
      ConstraintLayout rootLayout,
      FrameLayout contentFrame,
      MaterialHeader header,
      NearCircleProgressBar infoLoading,
      NearCircleProgressBar loading,
      MyTouchView touchView,
      LinearLayout networkContent,
      TextView networkTip,
      TextView networkTipRetry,
      LinearLayout noNetworkWebview,
      NearButton noNetworkWebviewRetry,
      MyTouchViewRight rightTouchView,
      CommentSendViewBinding commentSendView,
      PocketCommentViewBinding pocketCommentView,
      View preView,
      ProgressBar progressBar,
      SmartRefreshLayout refreshLayout,
      ViewPager2 viewPager,
      WebView webView,
      FrameLayout webviewContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImage = backImage;
    this.commentContainer = commentContainer;
    this.defaultCover = defaultCover;
    this.rootLayout = rootLayout;
    this.contentFrame = contentFrame;
    this.header = header;
    this.infoLoading = infoLoading;
    this.loading = loading;
    this.touchView = touchView;
    this.networkContent = networkContent;
    this.networkTip = networkTip;
    this.networkTipRetry = networkTipRetry;
    this.noNetworkWebview = noNetworkWebview;
    this.noNetworkWebviewRetry = noNetworkWebviewRetry;
    this.rightTouchView = rightTouchView;
    this.commentSendView = commentSendView;
    // Must come after the field is assigned, because it reads the field. It ties the included
    // binding to this parent so that its rebind requests are routed here.
    setContainedBinding(this.commentSendView);
    this.pocketCommentView = pocketCommentView;
    setContainedBinding(this.pocketCommentView);
    this.preView = preView;
    this.progressBar = progressBar;
    this.refreshLayout = refreshLayout;
    this.viewPager = viewPager;
    this.webView = webView;
    this.webviewContainer = webviewContainer;
  }

  @NonNull
  public static ActivityPocketBoyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the application-wide default DataBindingComponent, so callers that have no custom
    // component need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPocketBoyBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup root,
      boolean attachToRoot,
      @Nullable Object component) {
    // The runtime inflates the layout and returns the binding that is attached to the root view;
    // with attachToRoot false, the layout is only measured against root and is not added to it.
    return ViewDataBinding.<ActivityPocketBoyBinding>inflateInternal(
        inflater, R.layout.activity_pocket_boy, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPocketBoyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPocketBoyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflating with a null root and no attachment means the top view's layout params from the XML
    // are not applied until a parent adds it.
    return ViewDataBinding.<ActivityPocketBoyBinding>inflateInternal(
        inflater, R.layout.activity_pocket_boy, null, false, component);
  }

  /**
   * For a view already inflated from this layout; the returned binding wraps the existing views
   * instead of inflating new ones.
   */
  public static ActivityPocketBoyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPocketBoyBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPocketBoyBinding) bind(component, view, R.layout.activity_pocket_boy);
  }
}
