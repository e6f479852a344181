/*
 * Abstract binding for the item_playback_end_land layout, keeping the title, source and cover
 * views and one bindable ArticleInfo, mMode. ItemPlaybackEndLandBindingImpl implements setMode and
 * writes the mode's title, source name, image URL and formatted video time into the views. The
 * static factories inflate or attach that binding through ViewDataBinding.
 */
package com.heytap.yoli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.heytap.mid_kit.common.exposure.realtime.ArticleInfo;
import com.heytap.yoli.R;

public abstract class ItemPlaybackEndLandBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView sourceText;

  @NonNull
  public final SimpleDraweeView coverImage;

  @Bindable
  protected ArticleInfo mMode;

  /**
   * sourceText comes before titleText here, although the fields are declared the other way round.
   * ItemPlaybackEndLandBindingImpl passes bindings[2] as sourceText and bindings[1] as titleText,
   * so reordering these parameters would swap the two texts.
   */
  protected ItemPlaybackEndLandBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView sourceText, TextView titleText, SimpleDraweeView coverImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.sourceText = sourceText;
    this.coverImage = coverImage;
  }

  /**
   * getMode returns null until setMode has stored an ArticleInfo.
   */
  public abstract void setMode(@Nullable ArticleInfo mode);

  @Nullable
  public ArticleInfo getMode() {
    return mMode;
  }

  @NonNull
  public static ItemPlaybackEndLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPlaybackEndLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPlaybackEndLandBinding>inflateInternal(inflater, R.layout.item_playback_end_land, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPlaybackEndLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPlaybackEndLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the inflated root is returned detached.
    return ViewDataBinding.<ItemPlaybackEndLandBinding>inflateInternal(inflater, R.layout.item_playback_end_land, null, false, component);
  }

  public static ItemPlaybackEndLandBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPlaybackEndLandBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPlaybackEndLandBinding)bind(component, view, R.layout.item_playback_end_land);
  }
}
