/*
 * Holds direct references to the views of the mine_header layout and offers the standard inflate
 * and bind entry points for it. It declares no bindable variables and passes no data into its
 * views. Callers use the view fields directly to set text, listeners and visibility once they have
 * an instance. Each public field is assigned exactly once, in the constructor, from views handed
 * in by the caller.
 */
package com.heytap.browser.video.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.browser.video.common.R;

public abstract class MineHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelHistory;

  @NonNull
  public final TextView editHistory;

  @NonNull
  public final LinearLayout headerReturn;

  @NonNull
  public final TextView selectallHistory;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final ImageView settingReturn;

  @NonNull
  public final TextView settingSelectTitle;

  /**
   * A checked text view rather than a plain TextView, so it holds a checked state as well as its
   * text.
   */
  @NonNull
  public final AppCompatCheckedTextView subscribe;

  @NonNull
  public final TextView title;

  /** The right-hand action of the header (pages that have none hide it). */
  @NonNull
  public final ImageView actionButton;

  /**
   * Each argument is stored in the field of the same name, so a subclass must pass the views in
   * exactly this order. _localFieldCount is the number of observable objects the subclass tracks.
   */
  protected MineHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancelHistory, TextView editHistory, LinearLayout headerReturn, TextView selectallHistory,
      RelativeLayout headerLayout, ImageView settingReturn, TextView settingSelectTitle,
      AppCompatCheckedTextView subscribe, TextView title, ImageView actionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelHistory = cancelHistory;
    this.editHistory = editHistory;
    this.headerReturn = headerReturn;
    this.selectallHistory = selectallHistory;
    this.headerLayout = headerLayout;
    this.settingReturn = settingReturn;
    this.settingSelectTitle = settingSelectTitle;
    this.subscribe = subscribe;
    this.title = title;
    this.actionButton = actionButton;
  }

  @NonNull
  public static MineHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and defers to the four-argument overload with the mine_header
    // layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MineHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MineHeaderBinding>inflateInternal(inflater, R.layout.mine_header, root, attachToRoot, component);
  }

  @NonNull
  public static MineHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must attach the returned root
    // view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MineHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MineHeaderBinding>inflateInternal(inflater, R.layout.mine_header, null, false, component);
  }

  /**
   * For a view already inflated from mine_header: the library builds the matching binding, and the
   * result is cast to this type.
   */
  public static MineHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MineHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (MineHeaderBinding)bind(component, view, R.layout.mine_header);
  }
}
