/*
 * Concrete binding for the forget-password layout that holds no variables of its own; its only
 * rebinding work is to run the included header's pending bindings. The constructor maps the
 * inflated views into ten slots, and invalidateAll then marks this binding and the header dirty
 * and schedules a rebind. executeBindings later clears the flags and executes the header, while
 * changes reported by the header set a dirty bit that hasPendingBindings reports.
 */
package com.heytap.yoli.plugin.youthmode;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.heytap.browser.video.common.databinding.MineHeaderBinding;

public class ActivityForgetPwdBindingImpl extends ActivityForgetPwdBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(10);
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        // The include sits under slot 0 and its binding is stored in slot 1, matching the cast in
        // the private constructor.
        includes.setIncludes(0, new String[]{"mine_header"}, new int[]{1}, new int[]{com.heytap.browser.video.common.R.layout.mine_header});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.tv_explain, 2);
        viewIdMap.put(R.id.tv_phone_name, 3);
        viewIdMap.put(R.id.tv_phone_num, 4);
        viewIdMap.put(R.id.tv_v_c, 5);
        viewIdMap.put(R.id.ed_variety_code_num, 6);
        viewIdMap.put(R.id.iv_clear_ed, 7);
        viewIdMap.put(R.id.tv_get_variety_code_btn, 8);
        viewIdMap.put(R.id.btn_enter, 9);
    }

    /**
     * Starts with every bit set; invalidateAll in the constructor replaces it with 2.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;

    public ActivityForgetPwdBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, mapBindings(component, view, 10, includes, viewIdMap));
    }

    private ActivityForgetPwdBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 1, (Button) bindings[9], (EditText) bindings[6], (MineHeaderBinding) bindings[1], (ImageView) bindings[7], (TextView) bindings[2], (TextView) bindings[8], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout tag that mapping has already read, then setRootTag stores this binding
        // on the root view.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header counts as pending here, since executeBindings is what runs
        // it.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeHeader((MineHeaderBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Only a BR._all notification, meaning every property of the header changed, sets the dirty
     * bit; any other field id is ignored and returns false.
     */
    private boolean onChangeHeader(MineHeaderBinding headerBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            // The flags are reset under the lock before the header runs, so a change arriving
            // during execution sets a fresh bit and leads to another pass.
            this.dirtyFlags = 0;
        }
        executeBindingsOn(header);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
