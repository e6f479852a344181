/*
 * Resolves layout resource ids and root-view tags to binding classes for this module.
 * getDataBinder looks the layout id up in a table of internal codes, requires the root view's tag
 * to match that layout's expected string, and constructs the matching Impl. Unknown layouts yield
 * null, so the library can try the mappers returned by collectDependencies. getLayoutId and
 * convertBrIdToString serve the reverse lookups from static tables.
 */
package com.heytap.yoli.plugin.youthmode;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.yoli.plugin.youthmode.databinding.ActivitySetPwdBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    private static final int LAYOUT_ACTIVITYFORGETPWD = 1;
    private static final int LAYOUT_ACTIVITYSETPWD = 2;
    /**
     * SparseIntArray returns 0 for a missing key, so internal codes start at 1 and 0 means the
     * layout is not handled here.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forget_pwd, LAYOUT_ACTIVITYFORGETPWD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_set_pwd, LAYOUT_ACTIVITYSETPWD);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int id) {
        int age = INTERNAL_LAYOUT_ID_LOOKUP.get(id);
        if (age > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (age) {
                case LAYOUT_ACTIVITYFORGETPWD: {
                    // The tag must match exactly. A root inflated from activity_forget_pwd carries
                    // layout/activity_forget_pwd_0, and any other tag throws rather than returning
                    // null.
                    if ("layout/activity_forget_pwd_0".equals(tag)) {
                        return new ActivityForgetPwdBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_forget_pwd is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYSETPWD: {
                    if ("layout/activity_set_pwd_0".equals(tag)) {
                        return new ActivitySetPwdBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_set_pwd is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int id) {
        // A null or empty array returns null before views[0] is read.
        if (views == null || views.length == 0) {
            return null;
        }
        int age = INTERNAL_LAYOUT_ID_LOOKUP.get(id);
        if (age > 0) {
            Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // No case exists, so this overload returns null for every id after the tag check, and
            // that check still throws for a known layout whose first view has no tag.
            switch (age) {
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // Reverse of getDataBinder's tag check: layout/activity_set_pwd_0 gives
        // R.layout.activity_set_pwd, and any unknown tag gives 0.
        final Integer tmpVal = LayoutKeys.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int id) {
        // Returns null for ids with no entry in BrKeys.
        return BrKeys.sKeys.get(id);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Lists the mappers of libraries that this module's bindings depend on, including the
        // common module that supplies the header binding.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.heytap.browser.video.common.DataBinderMapperImpl());
        return result;
    }

    private static class LayoutKeys {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

        static {
            sKeys.put("layout/activity_forget_pwd_0", R.layout.activity_forget_pwd);
            sKeys.put("layout/activity_set_pwd_0", R.layout.activity_set_pwd);
        }
    }

    private static class BrKeys {
        static final SparseArray<String> sKeys = new SparseArray<String>(19);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "errorCodeNum");
            sKeys.put(2, "activity");
            sKeys.put(3, "visibility");
            sKeys.put(4, "isLast");
            sKeys.put(5, "clientPushModel");
            sKeys.put(6, "errorCode");
            sKeys.put(7, "isVisible");
            sKeys.put(8, "uiStatus");
            sKeys.put(9, "pageId");
            sKeys.put(10, "url");
            sKeys.put(11, "mode");
            sKeys.put(12, "isFirst");
            sKeys.put(13, "metaData");
            sKeys.put(14, "size");
            sKeys.put(15, "callback");
            sKeys.put(16, "sizeByte");
            sKeys.put(17, "info");
        }
    }
}
