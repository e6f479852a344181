/*
 * Abstract binding for the item_assistant_pic layout. It exposes seven view references: an avatar,
 * a cover image drawn by Fresco's SimpleDraweeView, a play icon, a rounded container, and title,
 * content and time text views. It has no bindable variables. The static inflate overloads create
 * the tree through ViewDataBinding.inflateInternal, and the bind overloads wrap an existing view.
 * Each one uses this layout id and casts the result to this type. Overloads without a component
 * fall back to DataBindingUtil's default.
 */
package com.heytap.yoli.mine.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.mid_kit.common.view.RoundLayout;
import com.heytap.yoli.mine.ui.R;

public abstract class ItemAssistantPicBinding extends ViewDataBinding {

    /**
     * The seven view fields are final and set only in the constructor, so they stay fixed for the
     * life of the binding.
     */
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final TextView contentTv;
    /**
     * Fresco's SimpleDraweeView, so images are loaded into it through that library's controllers
     * or image URIs.
     */
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView coverImage;
    @NonNull
    public final RoundLayout msgContainer;
    @NonNull
    public final ImageView playImg;
    @NonNull
    public final TextView timeTv;
    @NonNull
    public final TextView titleTv;

    protected ItemAssistantPicBinding(Object _bindingComponent, View _root, int _localFieldCount

            , ImageView avatarImage, TextView contentTv, com.facebook.drawee.view.SimpleDraweeView coverImage, RoundLayout msgContainer, ImageView playImg, TextView timeTv, TextView titleTv) {
        // _localFieldCount sizes the base class's table of observed fields.
        super(_bindingComponent, _root, _localFieldCount);

        this.avatarImage = avatarImage;
        this.contentTv = contentTv;
        this.coverImage = coverImage;
        this.msgContainer = msgContainer;
        this.playImg = playImg;
        this.timeTv = timeTv;
        this.titleTv = titleTv;
    }

    @NonNull
    public static ItemAssistantPicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Delegates with the default binding component.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemAssistantPicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent
            , boolean attachToParent, @Nullable Object _bindingComponent) {


        // Inflates item_assistant_pic under the parent, attaching it only when attachToParent is
        // true, and returns the binding for its root.
        return (ItemAssistantPicBinding) androidx.databinding.ViewDataBinding.inflateInternal(
                inflater, R.layout.item_assistant_pic, parent, attachToParent, _bindingComponent);
    }
    @NonNull
    public static ItemAssistantPicBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemAssistantPicBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {


        // The root is inflated without a parent, so it has no parent layout params and is not
        // attached.
        return (ItemAssistantPicBinding) androidx.databinding.ViewDataBinding.inflateInternal(
                inflater, R.layout.item_assistant_pic, null, false, _bindingComponent);
    }

    public static ItemAssistantPicBinding bind(@NonNull View view) {
        // Delegates with the default binding component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemAssistantPicBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {


        // Returns the binding for a view inflated from item_assistant_pic, creating one if the
        // view has none yet.
        return (ItemAssistantPicBinding)bind(_bindingComponent, view, R.layout.item_assistant_pic);
    }
}
