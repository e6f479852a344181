/*
 * Declares the binding for the item_reply layout. It keeps ten view references, three bindable
 * variables (a reply comment, a ReplyCallback and an int set through setPisition) and static
 * factories that inflate or bind item_reply. The setters are abstract, so the subclass decides how
 * a change is recorded and redrawn, while the getters only return the protected fields. Each
 * factory that takes no component passes DataBindingUtil.getDefaultComponent() to its deprecated
 * overload, which does the actual inflate or bind.
 */
package com.heytap.yoli.mine.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.heytap.mid_kit.common.network.pb.PbReplyNotices;
import com.heytap.yoli.mine.information.ReplyCallback;
import com.heytap.yoli.mine.ui.R;

/**
 * Subclasses must supply every view through the constructor, because all view fields are final and
 * marked non-null.
 */
public abstract class ItemReplyBinding extends ViewDataBinding {
  @NonNull
  public final TextView originContent;

  @NonNull
  public final LinearLayout originContainer;

  @NonNull
  public final LinearLayout midContainer;

  @NonNull
  public final TextView newsTitle;

  @NonNull
  public final TextView originNickname;

  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView time;

  @NonNull
  public final RelativeLayout topContainer;

  /**
   * The three variables are protected so the subclass can read them when it redraws and when it
   * handles clicks; they stay null, null and 0 until set.
   */
  @Bindable
  protected PbReplyNotices.Comment replyComment;

  @Bindable
  protected ReplyCallback callback;

  /**
   * Backs setPisition and getPisition; the getter returns whatever the last setPisition stored.
   */
  @Bindable
  protected int position;

  /**
   * Views must be passed in this exact order, since each argument lands in the final field of the
   * same position; _localFieldCount is the number of observed fields handed to the base class.
   */
  protected ItemReplyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView originContent, LinearLayout originContainer, LinearLayout midContainer,
      TextView newsTitle, TextView originNickname, SimpleDraweeView avatar, TextView content,
      TextView nickname, TextView time, RelativeLayout topContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.originContent = originContent;
    this.originContainer = originContainer;
    this.midContainer = midContainer;
    this.newsTitle = newsTitle;
    this.originNickname = originNickname;
    this.avatar = avatar;
    this.content = content;
    this.nickname = nickname;
    this.time = time;
    this.topContainer = topContainer;
  }

  public abstract void setReplyComment(@Nullable PbReplyNotices.Comment replyComment);

  @Nullable
  public PbReplyNotices.Comment getReplyComment() {
    return replyComment;
  }

  public abstract void setCallback(@Nullable ReplyCallback callback);

  @Nullable
  public ReplyCallback getCallback() {
    return callback;
  }

  /**
   * Abstract, so the subclass both stores the value and decides whether any view must be redrawn.
   */
  public abstract void setPisition(int position);

  public int getPisition() {
    return position;
  }

  @NonNull
  public static ItemReplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component is looked up on every call, so each factory without a component
    // behaves like its overload given that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This routine is scheduled to be removed
   * Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} without passing a
   * {@link DataBindingComponent}
   *
   */
  @Deprecated
  @NonNull
  public static ItemReplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // R.layout.item_reply is fixed here, so the result always matches this class; root and
    // attachToRoot behave as in LayoutInflater.inflate.
    return ViewDataBinding.<ItemReplyBinding>inflateInternal(inflater, R.layout.item_reply, root, attachToRoot, component);
  }

  @NonNull
  public static ItemReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This routine is scheduled to be removed
   * Use {@link #inflate(LayoutInflater)} without passing a
   * {@link DataBindingComponent}
   *
   */
  @Deprecated
  @NonNull
  public static ItemReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the new view is not attached and the caller must add it to
    // a parent.
    return ViewDataBinding.<ItemReplyBinding>inflateInternal(inflater, R.layout.item_reply, null, false, component);
  }

  public static ItemReplyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This routine is scheduled to be removed
   * Use {@link #bind(View)} without passing a
   * {@link DataBindingComponent}
   *
   */
  @Deprecated
  public static ItemReplyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from item_reply; the layout id is passed so the base class
    // can check the view against that layout.
    return (ItemReplyBinding)bind(component, view, R.layout.item_reply);
  }
}
