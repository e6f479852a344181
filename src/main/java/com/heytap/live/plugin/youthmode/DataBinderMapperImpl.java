/*
 * Resolves layout resources and view tags to binding objects for four layouts, and converts
 * binding ids back to names. getDataBinder first turns the resource id into a small local number
 * through INTERNAL_LAYOUT_ID_LOOKUP. It then requires the root view's tag to equal that layout's
 * "layout/<name>_0" string before constructing the matching Impl. getLayoutId runs the other way,
 * from that tag string to the resource id through InnerLayoutIdLookup.
 */
package com.heytap.live.plugin.youthmode;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.live.plugin.youthmode.databinding.LiveActivitySetPwdBindingImpl;
import com.heytap.live.plugin.youthmode.databinding.LiveMineHeaderBindingImpl;
import com.heytap.live.plugin.youthmode.databinding.LivePrivacyContentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 can mean
   * "not one of these layouts".
   */
  private static final int LAYOUT_LIVEACTIVITYFORGETPWD = 1;

  private static final int LAYOUT_LIVEACTIVITYSETPWD = 2;

  private static final int LAYOUT_LIVEMINEHEADER = 3;

  private static final int LAYOUT_LIVEPRIVACYCONTENT = 4;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_activity_forget_pwd, LAYOUT_LIVEACTIVITYFORGETPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_activity_set_pwd, LAYOUT_LIVEACTIVITYSETPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_mine_header, LAYOUT_LIVEMINEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_privacy_content, LAYOUT_LIVEPRIVACYCONTENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A resource id outside the four registered ones gives 0, so the guard fails and the method
    // returns null instead of throwing.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout whose root has no tag cannot be checked, so this is a hard error rather
      // than a null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_LIVEACTIVITYFORGETPWD: {
          // The tag must match exactly, including its _0 suffix; any other tag on a known layout
          // throws and reports the received value.
          if("layout/live_activity_forget_pwd_0".equals(tag)) {
            return new LiveActivityForgetPwdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_activity_forget_pwd is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVEACTIVITYSETPWD: {
          if("layout/live_activity_set_pwd_0".equals(tag)) {
            return new LiveActivitySetPwdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_activity_set_pwd is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVEMINEHEADER: {
          if("layout/live_mine_header_0".equals(tag)) {
            return new LiveMineHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_mine_header is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVEPRIVACYCONTENT: {
          if("layout/live_privacy_content_0".equals(tag)) {
            return new LivePrivacyContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_privacy_content is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup. Every path ends in null, except that a
    // known layout whose first view has no tag throws.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unregistered tags both yield 0, the same no-layout value the local lookup uses.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, so any other id returns null from SparseArray.get.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Including the base adapters mapper lets a caller that walks dependencies resolve its layouts
    // as well.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/live_activity_forget_pwd_0", R.layout.live_activity_forget_pwd);
      sKeys.put("layout/live_activity_set_pwd_0", R.layout.live_activity_set_pwd);
      sKeys.put("layout/live_mine_header_0", R.layout.live_mine_header);
      sKeys.put("layout/live_privacy_content_0", R.layout.live_privacy_content);
    }
  }
}
