/*
 * Concrete binding for the header: it resolves seventeen views, fourteen through the id table and
 * three by their binding tags (the root and the two sign buttons). It then keeps the two sign
 * buttons in step with signText and isSign. Each setter raises its own bit in mDirtyFlags under
 * the object's lock, notifies listeners and requests a rebind. executeBindings later takes and
 * clears the flags and updates only what the set bits cover: a text change rewrites both buttons'
 * text, a flag change recomputes which button is visible, and bit 2 from invalidateAll does both.
 */
package com.heytap.yoli.plugin.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.heytap.mid_kit.common.binding.BindingAdapters;
import com.heytap.mid_kit.common.view.ScaleSimpleDraweeView;
import com.heytap.nearx.uikit.widget.NearButton;
import com.heytap.yoli.plugin.mine.BR;
import com.heytap.yoli.plugin.mine.R;

public class MineTabLayoutMineHeaderBindingImpl extends MineTabLayoutMineHeaderBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot numbers start at 3 because slots 0 to 2 go to the root and the two sign buttons, which
    // are found by tag.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.mine_info_container, 3);
    sViewsWithIds.put(R.id.back, 4);
    sViewsWithIds.put(R.id.guideline_top, 5);
    sViewsWithIds.put(R.id.guideline_bottom, 6);
    sViewsWithIds.put(R.id.mine_avatar_icon, 7);
    sViewsWithIds.put(R.id.rl_dec, 8);
    sViewsWithIds.put(R.id.mine_username, 9);
    sViewsWithIds.put(R.id.mine_login_button, 10);
    sViewsWithIds.put(R.id.mine_account_desc, 11);
    sViewsWithIds.put(R.id.sign, 12);
    sViewsWithIds.put(R.id.integration_divider, 13);
    sViewsWithIds.put(R.id.integration_detail, 14);
    sViewsWithIds.put(R.id.integration_amount, 15);
    sViewsWithIds.put(R.id.integration_market, 16);
  }

  public MineTabLayoutMineHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 17 is the array size, covering slots 0 through 16.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }
  private MineTabLayoutMineHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments follow the super constructor's order, not slot order. For example, slot 1 is
    // the unsigned button and slot 2 the signed button, and they are passed in reverse.
    super(bindingComponent, root, 0
        , (ImageView) bindings[4]
        , (Guideline) bindings[6]
        , (Guideline) bindings[5]
        , (TextView) bindings[15]
        , (LinearLayout) bindings[14]
        , (View) bindings[13]
        , (LinearLayout) bindings[16]
        , (NearButton) bindings[2]
        , (NearButton) bindings[1]
        , (TextView) bindings[11]
        , (ScaleSimpleDraweeView) bindings[7]
        , (ConstraintLayout) bindings[3]
        , (TextView) bindings[10]
        , (LinearLayout) bindings[0]
        , (TextView) bindings[9]
        , (ConstraintLayout) bindings[8]
        , (ConstraintLayout) bindings[12]
        );
    // Clearing the tags on the three tagged views removes the markers mapBindings used; setRootTag
    // then attaches this binding to root.
    this.signedButton.setTag(null);
    this.unsignedButton.setTag(null);
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Bit 2 makes the first pass set text and visibility even if neither setter runs. With both
    // variables null, the signed button is hidden and the unsigned one is shown with null text.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assignment drops pending bits, which loses nothing because both masks in executeBindings
        // include bit 2.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.signText == variableId) {
      setSignText((String) variable);
    }
    else if (BR.isSign == variableId) {
      setIsSign((Boolean) variable);
    }
    else {
      variableSet = false;
    }
            // Returns false for ids other than signText and isSign; a value of the wrong type for
            // a known id fails the cast.
            return variableSet;
  }

  @Override
  public void setSignText(@Nullable String SignText) {
    this.mSignText = SignText;
    synchronized(this) {
      // Bit 0 only: with flags 0x1, the 0x5 mask matches and the 0x6 mask does not, so the text
      // changes while visibility stays.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.signText);
    super.requestRebind();
  }

  @Override
  public void setIsSign(@Nullable Boolean IsSign) {
    this.mIsSign = IsSign;
    synchronized(this) {
      // Bit 1 only: with flags 0x2, only the visibility work runs and the button texts are left
      // alone.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.isSign);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // False, since zero local fields means no observable is registered.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Reading and zeroing under one lock means a setter that runs during this pass leaves its
      // bit for the next pass.
      mDirtyFlags = 0;
    }
    String signText = mSignText;
    Boolean isSign = mIsSign;
    boolean signed = false;
    boolean isSignInverseSafeUnbox = false;

    if ((dirtyFlags & 0x6L) != 0) {
        // safeUnbox maps null to false. Trace: isSign null gives signed false and inverse true;
        // isSign TRUE gives signed true and inverse false.
        signed = ViewDataBinding.safeUnbox(isSign);
        // Boolean.valueOf never yields null here, so the second unbox always equals !signed.
        isSignInverseSafeUnbox = ViewDataBinding.safeUnbox(Boolean.valueOf(!signed));
    }
    // 0x5 is bit 0 (signText) or bit 2 (full rebind), and both buttons get identical text.
    if ((dirtyFlags & 0x5L) != 0) {
        TextViewBindingAdapter.setText(this.signedButton, signText);
        TextViewBindingAdapter.setText(this.unsignedButton, signText);
    }
    // Skipped when only the text bit is set, leaving visibility as the last pass left it.
    if ((dirtyFlags & 0x6L) != 0) {
        // only one of the two buttons is visible at a time
        BindingAdapters.showHide(this.signedButton, signed);
        BindingAdapters.showHide(this.unsignedButton, isSignInverseSafeUnbox);
    }
  }
  // dirty flag: bit 0 signText, bit 1 isSign, bit 2 full rebind
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
