/*
 * Abstract binding for the item_assistant_msg layout. It holds six view references: an avatar, a
 * divider, a rounded message container and three text views. It declares no bindable variables.
 * The static inflate overloads build the view tree through ViewDataBinding.inflateInternal, and
 * the bind overloads wrap an existing view. All of them use this layout id and cast the result to
 * this type. Overloads without a component use DataBindingUtil's default.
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

public abstract class ItemAssistantMsgBinding extends ViewDataBinding {

    /**
     * The six view fields are final, set once by the constructor, and never change afterwards.
     */
    @NonNull
    public final ImageView avatarImage;
    /**
     * A plain View with no narrower type; the layout uses it as a visual separator.
     */
    @NonNull
    public final View divider;
    @NonNull
    public final RoundLayout msgContainer;
    @NonNull
    public final TextView msgTv;
    @NonNull
    public final TextView showDetailTv;
    @NonNull
    public final TextView timeTv;

    protected ItemAssistantMsgBinding(Object _bindingComponent, View _root, int _localFieldCount

            , ImageView avatarImage, View divider, RoundLayout msgContainer, TextView msgTv, TextView showDetailTv, TextView timeTv) {
        // _localFieldCount tells the base class how many observable slots to allocate.
        super(_bindingComponent, _root, _localFieldCount);

        this.avatarImage = avatarImage;
        this.divider = divider;
        this.msgContainer = msgContainer;
        this.msgTv = msgTv;
        this.showDetailTv = showDetailTv;
        this.timeTv = timeTv;
    }

    @NonNull
    public static ItemAssistantMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses the default binding component.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemAssistantMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent
            , boolean attachToParent, @Nullable Object _bindingComponent) {


        // Inflates item_assistant_msg into the parent, attaching only when attachToParent is true,
        // and returns its binding.
        return (ItemAssistantMsgBinding) androidx.databinding.ViewDataBinding.inflateInternal(
                inflater, R.layout.item_assistant_msg, parent, attachToParent, _bindingComponent);
    }
    @NonNull
    public static ItemAssistantMsgBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemAssistantMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {


        // With a null parent and false, the root is created detached and without parent layout
        // params.
        return (ItemAssistantMsgBinding) androidx.databinding.ViewDataBinding.inflateInternal(
                inflater, R.layout.item_assistant_msg, null, false, _bindingComponent);
    }

    public static ItemAssistantMsgBinding bind(@NonNull View view) {
        // Uses the default binding component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemAssistantMsgBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {


        // Returns the binding stored on a view inflated from item_assistant_msg, creating one if
        // the view has none.
        return (ItemAssistantMsgBinding)bind(_bindingComponent, view, R.layout.item_assistant_msg);
    }
}
