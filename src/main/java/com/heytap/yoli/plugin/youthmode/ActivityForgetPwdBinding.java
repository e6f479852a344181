/*
 * Declares the typed handle to the forget-password layout's views and the static entry points that
 * create it. Every inflate and bind overload without a component argument fetches
 * DataBindingUtil's default component and delegates to the overload that takes one. That overload
 * hands the layout resource to ViewDataBinding, and the concrete subclass is chosen and built by
 * the module's binder mapper.
 */
package com.heytap.yoli.plugin.youthmode;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.browser.video.common.databinding.MineHeaderBinding;

/**
 * Binding for R.layout.activity_forget_pwd. Each field holds one view of that layout, and
 * header holds the binding of the included header.
 */
public abstract class ActivityForgetPwdBinding extends ViewDataBinding {

    @NonNull
    public final Button btnEnter;
    @NonNull
    public final EditText edVarietyCodeNum;
    @NonNull
    public final MineHeaderBinding header;
    @NonNull
    public final ImageView ivClearEd;
    @NonNull
    public final TextView explainText;
    @NonNull
    public final TextView tvGetVarietyCodeBtn;
    @NonNull
    public final TextView phoneNameText;
    @NonNull
    public final TextView tvPhoneNum;
    @NonNull
    public final TextView varietyCodeText;

    /**
     * The int is passed unchanged to ViewDataBinding; the subclass passes 1, the number of
     * observed local fields, which here is only the header.
     */
    protected ActivityForgetPwdBinding(Object obj, View view, int i, Button button, EditText editText, MineHeaderBinding mineHeaderBinding, ImageView imageView, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5) {
        super(obj, view, i);
        this.btnEnter = button;
        this.edVarietyCodeNum = editText;
        this.header = mineHeaderBinding;
        // Marks this binding as the header's container, so the header's pending work is run as
        // part of this binding rather than on its own.
        setContainedBinding(this.header);
        this.ivClearEd = imageView;
        this.explainText = textView;
        this.tvGetVarietyCodeBtn = textView2;
        this.phoneNameText = textView3;
        this.tvPhoneNum = textView4;
        this.varietyCodeText = textView5;
    }

    /**
     * attachToParent is passed through to the inflater.
     */
    @NonNull
    public static ActivityForgetPwdBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityForgetPwdBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object obj) {
        // Passes the resource id, optional parent and attach flag to ViewDataBinding, which
        // inflates the layout and returns its binding; the cast holds only while the layout's root
        // tag maps to a subclass of this class.
        return (ActivityForgetPwdBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_forget_pwd, viewGroup, attachToParent, obj);
    }

    @NonNull
    public static ActivityForgetPwdBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityForgetPwdBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // Inflates without a parent and without attaching, so the caller must add the returned
        // root view to a hierarchy itself.
        return (ActivityForgetPwdBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_forget_pwd, null, false, obj);
    }

    public static ActivityForgetPwdBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityForgetPwdBinding bind(@NonNull View view, @Nullable Object obj) {
        // Binds an already inflated view rather than inflating; the view must carry this layout's
        // root tag, or the mapper throws.
        return (ActivityForgetPwdBinding) bind(obj, view, R.layout.activity_forget_pwd);
    }
}
