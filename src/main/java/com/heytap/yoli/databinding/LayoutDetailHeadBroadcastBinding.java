/*
 * Holds the detail player header's views, found by id under a FrameLayout root. The static bind
 * method is the only way to build it, and getRoot returns that root.
 */
package com.heytap.yoli.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.heytap.yoli.R;

/**
 * Binding for layout_detail_head_broadcast, the header over the detail player (back, title,
 * share). The layout has no data variables, so its views are looked up by id.
 */
public final class LayoutDetailHeadBroadcastBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout layoutHeader;

  @NonNull
  public final ImageView backbtn;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView share;

  private LayoutDetailHeadBroadcastBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout layoutHeader, @NonNull ImageView backbtn, @NonNull TextView tvTitle,
      @NonNull ImageView share) {
    this.rootView = rootView;
    this.layoutHeader = layoutHeader;
    this.backbtn = backbtn;
    this.tvTitle = tvTitle;
    this.share = share;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailHeadBroadcastBinding bind(@NonNull View rootView) {
    // bind expects the layout's root FrameLayout, and a view of any other type fails the cast with
    // ClassCastException. The four children are looked up once here and kept in final fields.
    return new LayoutDetailHeadBroadcastBinding((FrameLayout) rootView,
        rootView.findViewById(R.id.layout_header), rootView.findViewById(R.id.backbtn),
        rootView.findViewById(R.id.tv_title), rootView.findViewById(R.id.share));
  }
}
