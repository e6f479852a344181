/*
 * Connects the developer settings screen's inflated views to typed objects. A static table maps
 * each view id to a slot, mapBindings fills a 54-slot array from the view tree, and the private
 * constructor hands those slots to the superclass in its parameter order. Slot 0 is the root
 * LinearLayout and slot 1 is the included mine_header binding. The only mutable state is
 * mDirtyFlags, guarded by this object's lock: invalidateAll and the header callback set bits,
 * hasPendingBindings reads them, and executeBindings clears them and then flushes the header.
 */
package com.heytap.yoli.mine.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.heytap.browser.video.common.R;
import com.heytap.yoli.mine.ui.BindingVariableIds;

/**
 * Binds no variables or expressions of its own, so each rebind only refreshes the included header;
 * the views it finds are passed to the ActivityDeveloperBinding constructor.
 */
public class ActivityDeveloperBindingImpl extends ActivityDeveloperBinding  {

    /**
     * Describes the single include in this layout and is read by mapBindings while it builds the
     * slot array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view id to slot index for every view the constructor hands up, apart from the root and
     * the header.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size must equal the count given to mapBindings (54): slot 0, slot 1, and the 52 ids
        // mapped below to slots 2 through 53.
        sIncludes = new ViewDataBinding.IncludedLayouts(54);
        // The include sits inside the view in slot 0, and its binding lands in slot 1; the layout
        // resource comes from the common module's R imported above, while the ids below use this
        // module's R.
        sIncludes.setIncludes(0, 
            new String[] {"mine_header"},
            new int[] {1},
            new int[] {R.layout.mine_header});
        // Indexes run from 2 to 53 with no gaps. Adding a view means a new entry here, a larger
        // count in both places, and a new cast at the matching position in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.heytap.yoli.mine.ui.R.id.developer_env_chang, 2);
        sViewsWithIds.put(com.heytap.yoli.mine.ui.R.id.developer_text_env_chang, 3);
        sViewsWithIds.put(com.heytap.yoli.mine.ui.R.id.developer_kkua_chang, 4);
        sViewsWithIds.put(com.heytap.yoli.mine.ui.R.id.developer_text_kkua_chang, 5);
        sViewsWithIds.put(com.heytap.yoli.mine.ui.R.id.config_center, 6);
        sViewsWithIds.put(com.heytap.yoli.mine.ui.R.id.h265_downgrade, 7);
        sViewsWithIds.put(com.heytap.yoli.mine.ui.R.id.btn_h265_downgrade, 8);
        sViewsWithIds.put(com.heytap.yoli.mine.ui.R.id.developer_go_to_trace_log_act, 9);
        sViewsWithIds.put(com.heytap.yoli.mine.ui.R.id.developer_go_to_trace_log_act_text, 10);
        sViewsWithIds.put(com.heytap.yoli.mine.ui.R.id.developer_go_to_h5_full_jsi, 11);
        sViewsWithIds.put(com.heytap.yoli.mine.ui.R.id.developer_pushId, 12);
        sViewsWithIds.put(com.heytap.yoli.mine.ui.R.id.developer_text_pushId, 13);
        sViewsWithIds.put(com.heytap.yoli.mine.ui.R.id.kkua, 14);
        sViewsWithIds.put(com.heytap.yoli.mine.ui.R.id.duid, 15);
        sViewsWithIds.put(com.heytap.yoli.mine.ui.R.id.ouid, 16);
        sViewsWithIds.put(com.heytap.yoli.mine.ui.R.id.imei, 17);
        sViewsWithIds.put(com.heytap.yoli.mine.ui.R.id.buuid, 18);
        sViewsWithIds.put(com.heytap.yoli.mine.ui.R.id.https, 19);
        sViewsWithIds.put(com.heytap.yoli.mine.ui.R.id.httpsButton, 20);
        sViewsWithIds.put(com.heytap.yoli.mine.ui.R.id.pluginPriorButtonLayout, 21);
        sViewsWithIds.put(com.heytap.yoli.mine.ui.R.id.pluginPriorButton, 22);
        sViewsWithIds.put(com.heytap.yoli.mine.ui.R.id.activityPluginPriorButtonLayout, 23);
        sViewsWithIds.put(com.heytap.yoli.mine.ui.R.id.activityPluginPriorButton, 24);
        sViewsWithIds.put(com.heytap.yoli.mine.ui.R.id.Ignore, 25);
        sViewsWithIds.put(com.heytap.yoli.mine.ui.R.id.IgnoreButton, 26);
        sViewsWithIds.put(com.heytap.yoli.mine.ui.R.id.push, 27);
        sViewsWithIds.put(com.heytap.yoli.mine.ui.R.id.acs_unlimited_show_wrap, 28);
        sViewsWithIds.put(com.heytap.yoli.mine.ui.R.id.acs_unlimited_show, 29);
        sViewsWithIds.put(com.heytap.yoli.mine.ui.R.id.chrome_remote_debug, 30);
        sViewsWithIds.put(com.heytap.yoli.mine.ui.R.id.chrome_remote_debug_switch, 31);
        sViewsWithIds.put(com.heytap.yoli.mine.ui.R.id.use_push_test_env, 32);
        sViewsWithIds.put(com.heytap.yoli.mine.ui.R.id.use_push_test_env_switch, 33);
        sViewsWithIds.put(com.heytap.yoli.mine.ui.R.id.topic_button, 34);
        sViewsWithIds.put(com.heytap.yoli.mine.ui.R.id.small_switch, 35);
        sViewsWithIds.put(com.heytap.yoli.mine.ui.R.id.leak_canary_button, 36);
        sViewsWithIds.put(com.heytap.yoli.mine.ui.R.id.leak_canary_switch, 37);
        sViewsWithIds.put(com.heytap.yoli.mine.ui.R.id.crashhander_button, 38);
        sViewsWithIds.put(com.heytap.yoli.mine.ui.R.id.crashhander_switch, 39);
        sViewsWithIds.put(com.heytap.yoli.mine.ui.R.id.switch_source_container, 40);
        sViewsWithIds.put(com.heytap.yoli.mine.ui.R.id.current_source, 41);
        sViewsWithIds.put(com.heytap.yoli.mine.ui.R.id.gslb_button, 42);
        sViewsWithIds.put(com.heytap.yoli.mine.ui.R.id.gslb_switch, 43);
        sViewsWithIds.put(com.heytap.yoli.mine.ui.R.id.open_soft_button, 44);
        sViewsWithIds.put(com.heytap.yoli.mine.ui.R.id.open_soft_switch, 45);
        sViewsWithIds.put(com.heytap.yoli.mine.ui.R.id.use_credit_test_env, 46);
        sViewsWithIds.put(com.heytap.yoli.mine.ui.R.id.use_credit_test_env_switch, 47);
        sViewsWithIds.put(com.heytap.yoli.mine.ui.R.id.use_update_test_env, 48);
        sViewsWithIds.put(com.heytap.yoli.mine.ui.R.id.use_update_test_env_switch, 49);
        sViewsWithIds.put(com.heytap.yoli.mine.ui.R.id.arouter, 50);
        sViewsWithIds.put(com.heytap.yoli.mine.ui.R.id.login_toast, 51);
        sViewsWithIds.put(com.heytap.yoli.mine.ui.R.id.login_toast_button, 52);
        sViewsWithIds.put(com.heytap.yoli.mine.ui.R.id.flutter, 53);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Bit 0x1 marks a header change and bit 0x2 a full invalidation. The field starts at -1 (all
     * bits set), so the binding counts as pending even before the constructor's invalidateAll
     * replaces the value with 0x2.
     */
    private long mDirtyFlags = -1L;

    /**
     * Builds the 54-slot array from the inflated root, then delegates; every index the private
     * constructor reads must stay below 54.
     */
    public ActivityDeveloperBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 54, sIncludes, sViewsWithIds));
    }
    /**
     * Takes the slot array built by mapBindings; each cast must match the view type actually found
     * in that slot, or construction throws ClassCastException.
     */
    private ActivityDeveloperBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, the header at id 0. The casts follow the
        // superclass parameter order, not slot order: slot 25 goes first, and the header binding
        // from slot 1 is the twentieth argument.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[25]
            , (com.heytap.yoli.mine.setting.SwitchButton) bindings[26]
            , (com.heytap.yoli.mine.setting.SwitchButton) bindings[29]
            , (android.widget.RelativeLayout) bindings[28]
            , (com.heytap.yoli.mine.setting.SwitchButton) bindings[24]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[50]
            , (com.heytap.yoli.mine.setting.SwitchButton) bindings[8]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[30]
            , (com.heytap.yoli.mine.setting.SwitchButton) bindings[31]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[38]
            , (com.heytap.yoli.mine.setting.SwitchButton) bindings[39]
            , (android.widget.TextView) bindings[41]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (com.heytap.browser.video.common.databinding.MineHeaderBinding) bindings[1]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[13]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[53]
            , (android.widget.RelativeLayout) bindings[42]
            , (com.heytap.yoli.mine.setting.SwitchButton) bindings[43]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[19]
            , (com.heytap.yoli.mine.setting.SwitchButton) bindings[20]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[36]
            , (com.heytap.yoli.mine.setting.SwitchButton) bindings[37]
            , (android.widget.RelativeLayout) bindings[51]
            , (com.heytap.yoli.mine.setting.SwitchButton) bindings[52]
            , (android.widget.RelativeLayout) bindings[44]
            , (com.heytap.yoli.mine.setting.SwitchButton) bindings[45]
            , (android.widget.RelativeLayout) bindings[16]
            , (com.heytap.yoli.mine.setting.SwitchButton) bindings[22]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[27]
            , (com.heytap.yoli.mine.setting.SwitchButton) bindings[35]
            , (android.widget.RelativeLayout) bindings[40]
            , (android.widget.RelativeLayout) bindings[34]
            , (android.widget.RelativeLayout) bindings[46]
            , (com.heytap.yoli.mine.setting.SwitchButton) bindings[47]
            , (android.widget.RelativeLayout) bindings[32]
            , (com.heytap.yoli.mine.setting.SwitchButton) bindings[33]
            , (android.widget.RelativeLayout) bindings[48]
            , (com.heytap.yoli.mine.setting.SwitchButton) bindings[49]
            );
        // The root has no public field, so it is kept privately here.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings read from the root.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Overwrites the flags rather than OR-ing into them, because the full refresh covers any
     * pending header bit. It then invalidates the header so that the header's own bindings run
     * again.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        developerHeader.invalidateAll();
        // Schedules executeBindings instead of running it immediately.
        requestRebind();
    }

    /**
     * True if this object has any dirty bit or the header has work pending; only the object's own
     * check runs under the lock.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (developerHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Stores nothing and returns true for any id and any value.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Forwards the owner to the header so both bindings use the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        developerHeader.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only local field 0, the header binding, is handled; any other id returns false, so no rebind
     * follows.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDeveloperHeader((com.heytap.browser.video.common.databinding.MineHeaderBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only the _all field id counts as a change: it sets bit 0x1 and returns true so a rebind
     * follows. For example, flags of 0x2 left by invalidateAll become 0x3, and flags of 0x0 become
     * 0x1.
     */
    private boolean onChangeDeveloperHeader(com.heytap.browser.video.common.databinding.MineHeaderBinding DeveloperHeader, int fieldId) {
        if (fieldId == BindingVariableIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Takes and zeroes the flags under the lock, so a change arriving during the bind sets fresh
     * bits; then it runs the header's pending bindings, which is the only work done here.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(developerHeader);
    }
}
