/*
 * Declares the typed handle for the advert status bar layout. A subclass constructor fills five
 * final view fields, and the subclass implements setters for three bindable values: the interest
 * info, an int position and the publisher info. The protected fields hold whatever those setters
 * last stored; the subclass reads them during binding, and the getters return them. The static
 * inflate and bind overloads all resolve to main_tab_list_advert_status_bar, either inflating it
 * fresh or wrapping a view already inflated from it. They use DataBindingUtil's default component
 * unless one is passed.
 */
package com.heytap.yoli.plugin.maintab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.mid_kit.common.ad.market.BrowserInstallProgressCustom;
import com.heytap.mid_kit.common.view.widget.KeepRatioImageView;
import com.heytap.yoli.plugin.maintab.R;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.PublisherInfo;

public abstract class MainTabListAdvertStatusBarBinding extends ViewDataBinding {

  @NonNull
  public final TextView sourceNameView;
  @NonNull
  public final BrowserInstallProgressCustom downloadProgress;
  @NonNull
  public final KeepRatioImageView avatarImage;
  @NonNull
  public final TextView viewLabelView;
  @NonNull
  public final ConstraintLayout statusBarLayout;
  /**
   * Supplies the source name, view label and download label, plus the isApp flag the subclass uses
   * to choose between showing the view label and showing the download progress.
   */
  @Bindable
  protected FeedsVideoInterestInfo info;
  /**
   * Only stored. The subclass setter schedules no rebind, and no view reads this value during
   * binding.
   */
  @Bindable
  protected int mPosition;
  /**
   * Supplies the avatar URL; when this is null the subclass hides the avatar and passes a null URL
   * to the image loader.
   */
  @Bindable
  protected PublisherInfo publisherInfo;

  /**
   * The view arguments arrive in the same order as the fields; the subclass casts each one from
   * its mapBindings slot.
   */
  protected MainTabListAdvertStatusBarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView sourceNameView, BrowserInstallProgressCustom downloadProgress,
      KeepRatioImageView avatarImage, TextView viewLabelView, ConstraintLayout statusBarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sourceNameView = sourceNameView;
    this.downloadProgress = downloadProgress;
    this.avatarImage = avatarImage;
    this.viewLabelView = viewLabelView;
    this.statusBarLayout = statusBarLayout;
  }

  public abstract void setInfo(@Nullable FeedsVideoInterestInfo info);

  @Nullable
  public FeedsVideoInterestInfo getInfo() {
    return info;
  }

  public abstract void setPosition(int position);

  public int getPosition() {
    return mPosition;
  }

  public abstract void setPublisherInfo(@Nullable PublisherInfo publisherInfo);

  @Nullable
  public PublisherInfo getPublisherInfo() {
    return publisherInfo;
  }

  @NonNull
  public static MainTabListAdvertStatusBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainTabListAdvertStatusBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, the root only supplies layout parameters for the inflated view.
    return ViewDataBinding.<MainTabListAdvertStatusBarBinding>inflateInternal(inflater, R.layout.main_tab_list_advert_status_bar, root, attachToRoot, component);
  }

  @NonNull
  public static MainTabListAdvertStatusBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainTabListAdvertStatusBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the view is inflated detached and without container layout
    // parameters.
    return ViewDataBinding.<MainTabListAdvertStatusBarBinding>inflateInternal(inflater, R.layout.main_tab_list_advert_status_bar, null, false, component);
  }

  public static MainTabListAdvertStatusBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainTabListAdvertStatusBarBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from main_tab_list_advert_status_bar.
    return (MainTabListAdvertStatusBarBinding)bind(component, view, R.layout.main_tab_list_advert_status_bar);
  }
}
