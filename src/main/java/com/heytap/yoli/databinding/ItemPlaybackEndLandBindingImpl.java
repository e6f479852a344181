/*
 * Fills the item_playback_end_land views from an ArticleInfo. The constructor collects the
 * layout's five tagged views, hands three to the parent, keeps the root and the time text itself,
 * and then calls invalidateAll. setMode and invalidateAll each set a bit in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits, and if bit 1 or bit 2 is
 * set it copies the mode's source name, title, image URL and formatted video time into the views.
 */
package com.heytap.yoli.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.heytap.mid_kit.common.exposure.realtime.ArticleInfo;
import com.heytap.mid_kit.common.utils.VideoFormatUtils;

public class ItemPlaybackEndLandBindingImpl extends ItemPlaybackEndLandBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final RelativeLayout mboundView0;

  @NonNull
  private final TextView mboundView4;

  // 记录已经有变化值的标志位
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  public ItemPlaybackEndLandBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks the root and returns an array of 5 views, indexed by their binding tag
    // numbers.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ItemPlaybackEndLandBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 0 means no observable fields are tracked, which matches onFieldChange
    // always returning false.
    super(bindingComponent, root, 0
        // 设置相应的组件变量
        , (TextView) bindings[2]
        // 设置相应的组件变量
        , (TextView) bindings[1]
        // 设置相应的组件变量
        , (SimpleDraweeView) bindings[3]
        );
    // Clears the binding tags once the views are mapped, so the tags no longer stay on the views.
    this.titleText.setTag(null);
    this.sourceText.setTag(null);
    this.coverImage.setTag(null);
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView4 = (TextView) bindings[4];
    this.mboundView4.setTag(null);
    // 设置所有关联绑定的根
    setRootTag(root);
    // 标记所有绑定为待刷新
    invalidateAll();
  }

  /**
   * 将所有绑定标记为待刷新并请求重新绑定。
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 2L is the invalidate-all bit, and executeBindings tests the mask 3L. After invalidateAll
      // the flags are 2, and 2 & 3 = 2 gives a full write; after setMode the flags are 1, and 1 &
      // 3 = 1 also gives a full write.
      mDirtyFlags = 2L;
    }
    requestRebind();
  }

  /**
   * 是否有待渲染的dirty数据。
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only id 17, the mode variable, is handled here; any other id returns false, so the caller
    // can tell the variable was not set.
    if (17 == variableId) {
      setMode((ArticleInfo) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setMode(@Nullable ArticleInfo Mode) {
    // The value is stored before its bit is set, so a bind pass that sees the bit reads the new
    // mode.
    this.mMode = Mode;
    synchronized(this) {
      mDirtyFlags |= 1L;
    }
    // Notifies any observers of property 17 before the rebind is requested.
    notifyPropertyChanged(17);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and cleared under the lock, so a setMode arriving during this pass sets
    // a fresh bit and schedules another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String androidxDatabindingViewDataBindingSafeUnboxMModeSourceName = null;
    java.lang.String javaLangStringTimeFormateMModeVideoTime = null;
    com.heytap.mid_kit.common.exposure.realtime.ArticleInfo mode = mMode;
    java.lang.String androidxDatabindingViewDataBindingSafeUnboxMModeTitle0 = null;
    // If mode is null, the texts and URL stay null and the time is formatted from 0.
    int modeVideoTime = 0;
    java.lang.String androidxDatabindingViewDataBindingSafeUnboxMModeImageUrl0 = null;

    if ((dirtyFlags & 3L) != 0) {
        // 模型更新

        if (mode != null) {
            // 读取模型字段
        androidxDatabindingViewDataBindingSafeUnboxMModeSourceName = mode.getSourceName();
        androidxDatabindingViewDataBindingSafeUnboxMModeTitle0 = mode.getTitle();
        androidxDatabindingViewDataBindingSafeUnboxMModeImageUrl0 = mode.getImageUrl();
        modeVideoTime = mode.getVideoTime();
        }

                // 格式化视频时长
        javaLangStringTimeFormateMModeVideoTime = VideoFormatUtils.timeFormate(modeVideoTime);
    }
        if ((dirtyFlags & 3L) != 0) {
            this.sourceText.setText(androidxDatabindingViewDataBindingSafeUnboxMModeSourceName);
            this.titleText.setText(androidxDatabindingViewDataBindingSafeUnboxMModeTitle0);
            com.heytap.mid_kit.common.binding.BindingAdapters.loadImage(this.coverImage, androidxDatabindingViewDataBindingSafeUnboxMModeImageUrl0);
            // TextViewBindingAdapter.setText leaves the view unchanged when the new text equals
            // the current one.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, javaLangStringTimeFormateMModeVideoTime);
        }
    }
}
