/*
 * Draws a vertical strip of index keys: an optional collect icon, a run of text keys and an
 * optional touch-well icon. It maps touches on the strip to keys, shows the chosen key in a popup
 * window and reports it to a listener. The constructor reads styled attributes and resources,
 * inflates the popup and builds the KeyItem lists. onLayout computes the background rectangle, and
 * update() places each key row by dividing the padded height by the key count. onTouchEvent sends
 * down and move events to handleTouchAt, which binary-searches the rows by y, sets per-item
 * drawable state bits, updates the popup and restores the previously selected item.
 * setSmartShowMode swaps in a reduced key set and rebuilds items, and closing() restores item
 * state and dismisses the popup.
 */
package com.oppo.support.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.FontMetricsInt;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import color.support.v7.appcompat.R;
import color.support.v7.internal.widget.ViewUtils;

import com.calvofen.support.util.ColorChangeTextUtil;
import com.calvofen.support.util.ColorTintUtil;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Implements OnClickListener because setName registers this view on every name row it adds to the
 * popup, so a row click arrives in onClick.
 */
public class OppoTouchSearchView extends View implements OnClickListener {
  // pairs of (state attribute, state bit)
  private static final int[] sViewStateIds = new int[] {
          android.R.attr.state_window_focused,          1,
          android.R.attr.state_selected,                2,
          android.R.attr.state_focused,                 4,
          android.R.attr.state_enabled,                 8,
          android.R.attr.state_pressed,                 16,
          android.R.attr.state_activated,               32,
          android.R.attr.state_accelerated,             64,
          android.R.attr.state_hovered,                 128,
          android.R.attr.state_drag_can_accept,         256,
          android.R.attr.state_drag_hovered,            512
  };
  /**
   * The static block requires this count to equal the number of pairs in sViewStateIds; class
   * initialization fails otherwise.
   */
  private static int sViewStateCount = R.styleable.ViewDrawableStates.length;
  /**
   * Indexed as [key position][state bits]; buildItems fills one row per key with references to the
   * shared sStateIdsCache arrays.
   */
  private static int[][][] sStateCache;
  /**
   * Holds, for each combination of state bits, the state attributes whose bits are set, in the
   * order of the ViewDrawableStates styleable.
   */
  private static int[][] sStateIdsCache;
  static {
    final int[] sMapStates = sViewStateIds;
    final int N = sMapStates.length / 2;
    if (N != sViewStateCount) {
      throw new IllegalStateException("VIEW_STATE_IDS array length does not match ViewDrawableStates style array");
    }
    // Rewrites the pairs into the styleable's order, so slot 2i holds the i-th styleable attribute
    // and slot 2i+1 holds its bit; a styleable attribute missing from sViewStateIds leaves both
    // slots zero.
    final int[] mapState = new int[sMapStates.length];
    for (int i=0; i<sViewStateCount; i++) {
      final int viewState = R.styleable.ViewDrawableStates[i];
      for (int j=0; j<sMapStates.length; j += 2) {
        if (sMapStates[j] == viewState) {
          mapState[i*2] = viewState;
          mapState[i*2+1] = sMapStates[j+1];
        }
      }
    }
    // one state attribute set for every combination of state bits
    int numberOfStates = 1 << N;
    sStateCache = new int[numberOfStates][][];
    sStateIdsCache = new int[numberOfStates][];
    // Each array is exactly as long as the number of set bits, e.g. iState 25 (16|8|1) yields
    // three attributes: pressed, enabled and window focused, listed in styleable order.
    for (int iState = 0; iState < sStateIdsCache.length; iState++) {
      sStateIdsCache[iState] = new int[Integer.bitCount(iState)];
      int key = 0;
      for (int i=0; i<mapState.length; i+=2) {
        if ((mapState[i+1] & iState) != 0) {
          sStateIdsCache[iState][key] = mapState[i];
          key++;
        }
      }
    }
  }
  /**
   * One flag word per key position: 0x400 means the cached state array is stale, 0x4000 means
   * selected (reported as pressed), and a set 0x20 bit suppresses the enabled state.
   */
  protected List<Integer> mItemStates = new ArrayList<Integer>();
  /**
   * Cached state arrays per key position, rebuilt lazily by getItemStates only when the stale bit
   * is set.
   */
  private List<int[]> mItemStateArrays = new ArrayList<int[]>();
  /**
   * onSelectionChanged fires during a drag each time a touch resolves to key text;
   * onSelectionCommitted fires when a name row in the popup is clicked.
   */
  public interface OnTouchSearchListener {
    public void onSelectionCommitted(CharSequence selection);
    public void onSelectionChanged(CharSequence cs);
  }
  /**
   * 0 centers the background column, 2 aligns it to the right edge minus mMarginRight, and any
   * other value aligns it to mMarginLeft.
   */
  private int mBackgroundAlignMode;
  private int mWidth;
  private int mItemHeight;
  /**
   * Stays null until the first layout, so before then update() keeps mItemOffsetX at its previous
   * value, initially 0.
   */
  private Rect mBackgroundRect;
  private int mItemOffsetX;
  private int mItemOffsetY;
  private int mPopupWidth;
  private int mPopupHeight;
  /**
   * Height of the popup with only its header; setName adds row heights onto this value to get
   * mPopupHeight.
   */
  private int mPopupDefaultHeight;
  /**
   * Lower bound for the popup y that showPopupText computes.
   */
  private int mPopupMinTop;
  private int mPopupTextSize;
  private int mPopupTextColor;
  private int mMarginLeft;
  private int mMarginRight;
  private Drawable mPopupTopBg;
  private Drawable mPopupSingleBg;
  /**
   * -1 while no gesture is active; set on down, cleared on up or cancel, and reassigned by
   * onSecondaryPointerUp.
   */
  private int mActivePointerId = -1;
  /**
   * Orders sequences with the default-locale Collator; sCollator is only read when compare runs,
   * so its later declaration does not matter once the class has been initialized.
   */
  public static final Comparator<CharSequence> sCharSequenceComparator = new Comparator<CharSequence>() {
      @Override
      public int compare(CharSequence a, CharSequence b) {
        return compareCharSequences(a, b);
      }
    private int compareCharSequences(CharSequence a, CharSequence b) {
      return sCollator.compare(a, b);
      }
  };
  private OnTouchSearchListener mActionListener;
  private int mCharOffset = 0;
  private boolean mSmartMode = false;
  private boolean mFirstLayout = true;
  private boolean mPressed = false;
  private boolean mSizeChanged = false;
  private boolean mSplitMode = false;
  private boolean mUnionEnable = false;
  private static final Collator sCollator = Collator.getInstance();
  /**
   * Text of the key last shown in the popup; reset to "" when the gesture ends.
   */
  private CharSequence mLastText = "";
  /**
   * -1 means unset; the constructor replaces it with the resource default width.
   */
  private int mBackgroundWidth = -1;
  private Drawable mKeyCollectIcon = null;
  private Drawable mTouchWellIcon = null;
  /**
   * The active key set used for layout, hit testing and drawing; setSmartShowMode can replace it
   * with mSmartKeys.
   */
  private String[] mKeys;
  private String[] mSmartKeys;
  private String[] mUnionKeys;
  /**
   * A user color or size set through the setters overrides these defaults, but only for KeyItems
   * built after the setter is called.
   */
  private ColorStateList mDefaultTextColor = null;
  private ColorStateList mUserTextColor = null;
  private int mDefaultTextSize = 0;
  private int mUserTextSize = 0;
  private Context mContext;
  private PopupWindow mPopupWindow;
  private TextView mPopupTextView;
  private ScrollView mScrollView;
  private LinearLayout mContentLayout;
  private int mPopupSubHeight;
  private int mPopupTopMargin;
  private int mPopupX;
  private int mPopupY;
  /**
   * Index of the key under the touch or named by setPopupTextView/setPopText; -1 means none.
   */
  private int mCurrentIndex = -1;
  /**
   * Lets setPopText skip the relayout when the same key is named twice in a row.
   */
  private int mLastSelectIndex = -1;
  private int mPopupRightMargin;
  private Drawable mPointIcon;
  /**
   * Separator text placed between keys in smart mode; a touch that resolves to it shows no popup
   * and fires no callback.
   */
  private CharSequence mDotText;
  /**
   * Serves two lists: entries in mKeyItems carry only row positions, while entries in mItems carry
   * the icon or text and a paint for drawing.
   */
  private class KeyItem {
    public CharSequence mUpperText = null;
    public CharSequence mLowerText = null;
    public CharSequence mUnionText;
    public Drawable mIcon = null;
    public String mText = null;
    public int mLeft;
    public int mTop;
    private TextPaint mTextPaint = null;
    public KeyItem() {
    }
    /**
     * Builds a text paint with anti-aliasing and fake bold; size is the user size unless it is 0,
     * and it also writes the outer mTextColor (user color, else default) that buildItems later
     * uses to tint each paint.
     */
    public KeyItem(Drawable icon, String text) {
      mIcon = icon;
      mText = text;
      mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.FAKE_BOLD_TEXT_FLAG);
      int textSize = mUserTextSize;
      mTextPaint.setTextSize((0 == textSize ? mDefaultTextSize : textSize));
      mTextColor = mUserTextColor;
      if (null == mTextColor) {
        mTextColor = mDefaultTextColor;
      }
      if (null != mTypeface) {
        mTextPaint.setTypeface(mTypeface);
      }
    }
    public Drawable getIcon() {
      if (null != mIcon) {
        return mIcon;
      }
      return null;
    }
    public String getText() {
      if (null != mText) {
        return mText;
      }
      return null;
    }
    public void setLeft(int left) {
      mLeft = left;
    }
    public int getLeft() {
      return mLeft;
    }
    public void setTop(int top) {
      mTop = top;
    }
    public int getTop() {
      return mTop;
    }
    /**
     * Returns the union key unless it equals the dot; for a dot row it picks by y, e.g. mTop 100
     * and height 40 give the upper text for y 100..120, the lower for y 121 and up, and the upper
     * above the row; without lower text the upper is always returned. mUnionText must be non-null.
     */
    public CharSequence resolveText(int x, int y, int height, CharSequence dot) {
      if (!mUnionText.equals(dot)) {
        return mUnionText;
      }
      if (null == mLowerText) {
        return mUpperText;
      }
      if (y >= mTop
          && y <= mTop + (height >> 1)) {
        return mUpperText;
      }
      else if (y > mTop + (height >> 1)) {
        return mLowerText;
      } else {
        return mUpperText;
      }
    }
  }
  /**
   * mKeyItems holds one positional entry per key in mKeys; mItems holds the drawable items,
   * including the icon entries.
   */
  private ArrayList<KeyItem> mKeyItems = new ArrayList<KeyItem>();
  private ArrayList<KeyItem> mItems = new ArrayList<KeyItem>();
  private int mIconWidth;
  private int mIconHeight;
  private int mPreviousIndex = -1;
  /**
   * When true, position 0 is a text key and no collect icon is added, so character keys start at
   * index 0 instead of 1.
   */
  private boolean mFirstIsCharacter = false;
  /**
   * Set when a drag selects an item; closing() uses it to restore a selected "*" key after the
   * popup is hidden.
   */
  private boolean mHasAutoSelected = false;
  /**
   * True only while showPopupText calls closing(), which stops closing() from restoring the
   * current "*" key in that call.
   */
  private boolean mClosingInternal = false;
  private Typeface mTypeface = null;
  private ColorStateList mTextColor = null;
  public OppoTouchSearchView(final Context context) {
    this(context, null);
  }
  public OppoTouchSearchView(final Context context, final AttributeSet attrs) {
    this(context, attrs, R.attr.oppoTouchSearchViewStyle);
  }
  /**
   * Dimension attributes use -1 as "not given" and fall back to resource defaults; every attribute
   * read must happen before attributeArray.recycle().
   */
  public OppoTouchSearchView(final Context context, final AttributeSet attrs, final int defStyle) {
    super(context, attrs, defStyle);
    mContext = context;
    final Resources res = getResources();
    final TypedArray attributeArray = context.obtainStyledAttributes(
        attrs, R.styleable.OppoTouchSearchView, defStyle, 0);
    mUnionEnable = attributeArray.getBoolean(R.styleable.OppoTouchSearchView_oppoUnionEnable, true);
    mBackgroundAlignMode = attributeArray.getInt(R.styleable.OppoTouchSearchView_oppoBackgroundAlignMode, 0);
    mMarginLeft = attributeArray.getDimensionPixelOffset(R.styleable.OppoTouchSearchView_oppoMarginLeft, 0);
    mMarginRight = attributeArray.getDimensionPixelOffset(R.styleable.OppoTouchSearchView_oppoMarginRigh, 0);
    mPopupWidth = attributeArray.getDimensionPixelOffset(R.styleable.OppoTouchSearchView_oppoPopupWinWidth, -1);
    if (-1 == mPopupWidth) {
      mPopupWidth = res.getDimensionPixelOffset(R.dimen.oppo_touchsearch_popupwin_default_width);
    }
    mPopupHeight = attributeArray.getDimensionPixelOffset(R.styleable.OppoTouchSearchView_oppoPopupWinHeight, -1);
    if (-1 == mPopupHeight) {
      mPopupHeight = res.getDimensionPixelOffset(R.dimen.oppo_touchsearch_popupwin_default_height);
    }
    mPopupDefaultHeight = mPopupHeight;
    // Read as a plain integer rather than a dimension, so it is not scaled by density.
    mPopupMinTop = attributeArray.getInteger(R.styleable.OppoTouchSearchView_oppoPopupWinMinTop, -1);
    if (-1 == mPopupMinTop) {
      mPopupMinTop = res.getInteger(R.integer.oppo_touchsearch_popupwin_default_top_mincoordinate);
    }
    mPopupTextSize = attributeArray.getDimensionPixelSize(R.styleable.OppoTouchSearchView_oppoPopupWinTextSize, -1);
    // The resource color is only the default; the styled attribute overrides it when present.
    mPopupTextColor = res.getColor(R.color_2.oppo_touchsearch_popupwin_main_textcolor);
    mPopupTextColor = attributeArray.getColor(R.styleable.OppoTouchSearchView_oppoPopupWinTextColor,
        mPopupTextColor);
    // The resource margin is added on top of any margin from the attribute.
    mMarginRight += res.getDimensionPixelOffset(R.dimen.oppo_touchsearch_right_margin);
    mPopupTopMargin = res.getDimensionPixelSize(R.dimen.oppo_touchsearch_popupwin_top_margin);
    mPopupRightMargin = res.getDimensionPixelSize(R.dimen.oppo_touchsearch_popupwin_right_margin);
    mCharOffset = res.getDimensionPixelSize(R.dimen.oppo_touchsearch_char_offset);
    mPopupSubHeight = res.getDimensionPixelSize(R.dimen.oppo_touchsearch_popupwin_sub_height);
    mPopupY = mPopupTopMargin;
    mDotText = res.getString(R.string.oppo_touchsearch_dot);
    mPointIcon = res.getDrawable(R.drawable.oppo_touchsearch_point);
    mKeyCollectIcon = attributeArray.getDrawable(R.styleable.OppoTouchSearchView_oppoKeyCollect);
    // Both icons are tinted with the same color state list; either may be null if the attribute is
    // absent.
    mKeyCollectIcon = ColorTintUtil.tintDrawable(mKeyCollectIcon,
      getResources().getColorStateList(R.color_2.color_tint_list));
    mTouchWellIcon = attributeArray.getDrawable(R.styleable.OppoTouchSearchView_oppoTouchWell);
    mTouchWellIcon = ColorTintUtil.tintDrawable(mTouchWellIcon,
      getResources().getColorStateList(R.color_2.color_tint_list));
    mDefaultTextColor = attributeArray.getColorStateList(
        R.styleable.OppoTouchSearchView_oppoKeyTextColor);
    mFirstIsCharacter = attributeArray.getBoolean(R.styleable.OppoTouchSearchView_oppoFirstIsCharacter, false);
    mPopupTopBg = res.getDrawable(R.drawable.oppo_touchsearch_popup_top_bg);
    mPopupTopBg = ColorTintUtil.tintDrawable(mPopupTopBg, res.getColor(R.color_2.colorTintControlNormal));
    mPopupSingleBg = res.getDrawable(R.drawable.oppo_touchsearch_popup_top_bg_single);
    mPopupSingleBg = ColorTintUtil.tintDrawable(mPopupSingleBg, res.getColor(R.color_2.colorTintControlNormal));
    // Row icon size comes from the collect icon; without that icon both stay 0 and text is
    // centered on a zero-width box.
    if (null != mKeyCollectIcon) {
      mIconWidth = mKeyCollectIcon.getIntrinsicWidth();
      mIconHeight = mKeyCollectIcon.getIntrinsicHeight();
    }
    mDefaultTextSize = attributeArray.getDimensionPixelSize(R.styleable.OppoTouchSearchView_oppoKeyTextSize, -1);
    if (-1 == mDefaultTextSize) {
      mDefaultTextSize = res.getDimensionPixelSize(R.dimen.oppo_touchsearch_key_textsize);
    }
    if (-1 == mBackgroundWidth) {
      mBackgroundWidth = res.getDimensionPixelOffset(R.dimen.oppo_touchsearch_background_width);
    }
    // The collect icon occupies position 0 only in the normal key set, so the array chosen must
    // match mFirstIsCharacter.
    if (!mFirstIsCharacter) {
      mKeys = res.getStringArray(R.array.normal_touchsearch_keys);
    }else {
      mKeys = res.getStringArray(R.array.special_touchsearch_keys);
    }
    mUnionKeys = res.getStringArray(R.array.union_touchsearch_keys);
    final LayoutInflater inflate = (LayoutInflater)mContext.
        getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    final ViewGroup popup = (ViewGroup)inflate
        .inflate(R.layout.oppo_touchsearch_poppup_preview, null);
    mPopupWindow = new PopupWindow(mContext);
    mPopupWindow.setWidth(mPopupWidth);
    mPopupWindow.setHeight(mPopupHeight);
    mPopupWindow.setContentView(popup);
    mPopupWindow.setAnimationStyle(R.style.Animation_ColorSupport_OppoTouchSearchView_PopupWindow);
    mPopupWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    mPopupTextView = (TextView)popup.findViewById(R.id.touchsearch_popup_content_textview);

    // Popup text size is derived by a helper from the base dimension, the configured font scale
    // and the value 4, and is applied in pixels.
    mPopupTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX ,(int)ColorChangeTextUtil.
        getSuitableFontSize(mContext.getResources().getDimensionPixelSize(R.dimen.TD13),
            mContext.getResources().getConfiguration().fontScale, 4));
    mPopupTextView.setBackgroundDrawable(mPopupSingleBg);
    mScrollView = (ScrollView)popup.findViewById(R.id.touchsearch_popup_content_scrollview);
    mContentLayout = (LinearLayout)popup.findViewById(R.id.touchsearch_popup_content_name);
    // Recycled only after the last attribute read above; reading it afterwards is not allowed.
    attributeArray.recycle();
    // mSplitMode is still false here, so construction builds the normal items.
    if(!mSplitMode){
      buildItems();
    } else {
      buildUnionItems();
    }
  }
  /**
   * Builds split-mode items: the collect icon, union keys at every second position from the start
   * index as text, point icons for the positions between them, then the touch-well icon. With 27
   * union keys and start 1, text items come from i = 1, 3, ..., 25.
   */
  private void buildUnionItems() {
    final int unionLength = mUnionKeys.length;
    if (unionLength < 1) {
      return;
    }
    if (!mFirstIsCharacter && null != mKeyCollectIcon) {
      final KeyItem item = new KeyItem(mKeyCollectIcon, null);
      mItems.add(item);
    }
    // Stops before the last union slot, which is left for the trailing icon.
    for (int i=getCharacterStartIndex(); i<unionLength-1; i+=2) {
      final KeyItem item = new KeyItem(null, mUnionKeys[i]);
      mItems.add(item);
    }
    if (mPointIcon != null) {
      for (int i = getCharacterStartIndex() + 1; i < unionLength - 2; i += 2) {
        final KeyItem item = new KeyItem(mPointIcon, null);
        mItems.add(item);
        final KeyItem kb2 = new KeyItem();
        switch(i){
          case 2:
            kb2.mUpperText = "B";
            kb2.mLowerText = "C";
            break;
          case 4:
            kb2.mUpperText = "E";
            kb2.mLowerText = "F";
            break;
          case 6:
            kb2.mUpperText = "H";
            break;
          case 8:
            kb2.mUpperText = "J";
            kb2.mLowerText = "K";
            break;
          case 10:
            kb2.mUpperText = "M";
            kb2.mLowerText = "N";
            break;
          case 12:
            kb2.mUpperText = "P";
            kb2.mLowerText = "Q";
            break;
          case 14:
            kb2.mUpperText = "S";
            break;
          case 16:
            kb2.mUpperText = "U";
            kb2.mLowerText = "V";
            break;
          case 18:
            kb2.mUpperText = "X";
            kb2.mLowerText = "Y";
            break;
        }
      }
    }
    if (null != mTouchWellIcon) {
      final KeyItem item = new KeyItem(mTouchWellIcon, null);
      mItems.add(item);
    }
  }
  /**
   * Appends one positional KeyItem per key, then rebuilds mItems as collect icon, text keys and
   * touch-well icon, and seeds each position's state and text color.
   */
  private void buildItems() {
    final int keyLength = mKeys.length;
    if (keyLength < 1) {
      return;
    }
    for (int i=0; i<keyLength; i++) {
      final KeyItem initItem = new KeyItem();
      mKeyItems.add(initItem);
    }
    // Set before the text items are constructed so that their paints pick up this typeface.
    mTypeface = Typeface.DEFAULT;
    // Cleared so that a rebuild from setSmartShowMode replaces the drawable items rather than
    // adding to them.
    mItems.clear();
    if (!mFirstIsCharacter && null != mKeyCollectIcon) {
      final KeyItem item = new KeyItem(mKeyCollectIcon, null);
      mItems.add(item);
    }
    for (int i=getCharacterStartIndex(); i<keyLength; i++) {
      final KeyItem item = new KeyItem(null, mKeys[i]);
      mItems.add(item);
    }
    if (null != mTouchWellIcon) {
      final KeyItem item = new KeyItem(mTouchWellIcon, null);
      mItems.add(item);
    }
    // Gives each key position its own row of state arrays; the key count must stay within the 1 <<
    // N rows of sStateCache.
    for (int i=0; i<keyLength; i++) {
      sStateCache[i] = new int[sStateIdsCache.length][];
      System.arraycopy(sStateIdsCache, 0, sStateCache[i], 0, sStateIdsCache.length);
    }
    mItemStateArrays.clear();
    mItemStates.clear();
    // Every position starts with flags 0, is marked stale and applied to its icon, then its text
    // paint takes the color for the rebuilt state.
    for (int i=0; i<keyLength; i++) {
      mItemStateArrays.add(new int[sViewStateCount]);
      mItemStates.add(new Integer(0));
      refreshItemState(i, mItems.get(i).getIcon());
      if (null != mTextColor) {
        final int[] integer = getItemStates(i);
        final int textColor = mTextColor.getColorForState(integer, mTextColor.getDefaultColor());
        mItems.get(i).mTextPaint.setColor(textColor);
      }
    }
  }
  /**
   * Marks the cached array stale so the next getItemStates rebuilds it, then pushes the rebuilt
   * state to the drawable.
   */
  protected void refreshItemState(int position, Drawable v) {
    int state = mItemStates.get(position).intValue();
    // mark the cached state array as stale
    state |= 0x400;
    mItemStates.set(position, state);
    applyItemState(position, v);
  }
  /**
   * Only a stateful drawable receives the state; text items pass a null icon and are skipped.
   */
  protected void applyItemState(int position, Drawable mBackground) {
    final int[] states = getItemStates(position);
    if (mBackground != null && mBackground.isStateful()) {
      mBackground.setState(states);
    }
  }
  /**
   * Rebuilds the array only when the stale bit is set and clears that bit, so repeated calls reuse
   * the same array.
   */
  protected int[] getItemStates(int position) {
    int state = mItemStates.get(position).intValue();
    if ((state & 0x400) != 0) {
      mItemStateArrays.set(position, buildStateArray(position, 0));
      state &= ~0x400;
      mItemStates.set(position, state);
    }
    return mItemStateArrays.get(position);
  }
  /**
   * Combines bit 16 when the item is selected, bit 8 unless bit 0x20 is set, and bit 1 when the
   * window has focus, then looks up the cached array; e.g. selected, enabled and focused gives
   * index 25. With extra 0 the shared cached array is returned, so callers must not modify it.
   */
  protected int[] buildStateArray(int position, int extra) {
    int state = mItemStates.get(position).intValue();
    int stateIndex = 0;
    if ((mItemStates.get(position).intValue() & 0x4000) != 0) {
      // pressed
      stateIndex |= 16;
    }
    if ((state & 0x20) == 0) {
      // enabled
      stateIndex |= 8;
    }
    if (hasWindowFocus()) {
      // window focused
      stateIndex |= 1;
    }
    int[] drawableState = sStateCache[position][stateIndex];
    if (extra == 0) {
      return drawableState;
    } else if (drawableState != null) {
      int[] updatedState = new int[drawableState.length + extra];
      System.arraycopy(drawableState, 0, updatedState, 0, drawableState.length);
      return updatedState;
    }
    return new int[extra];
  }
  /**
   * Only toggles the selected bit and does not mark the state stale; callers must follow it with
   * refreshItemState.
   */
  private void setItemSelected(int position, boolean selected) {
    int state = mItemStates.get(position).intValue();
    state = selected ? state|0x4000: state&~0x4000;
    mItemStates.set(position, state);
  }
  /**
   * Clears the selection, reapplies the icon state, re-places rows, then recolors the text paint
   * from the fresh state if the item has text.
   */
  private void setItemRestore(int position) {
    setItemSelected(position, false);
    final Drawable mBackground = mItems.get(position).getIcon();
    final String text = mItems.get(position).getText();
    refreshItemState(position, mBackground);
    update();
    requestLayout();
    if (null != text && null != mTextColor) {
      final int[] integer = getItemStates(position);
      final int textColor = mTextColor.getColorForState(integer, mTextColor.getDefaultColor());
      mItems.get(position).mTextPaint.setColor(textColor);
      update();
      requestLayout();
    }
  }
  /**
   * Returning 1 reserves position 0 for the collect icon.
   */
  private int getCharacterStartIndex() {
    if (!mFirstIsCharacter) {
      return 1;
    }
    return 0;
  }
  @Override
  public void onClick(View v) {
    if (v instanceof TextView) {
      mSelectedText = ((TextView)v).getText();
      if (null != mActionListener) {
        mActionListener.onSelectionCommitted(mSelectedText);
      }
    }
  }
  private CharSequence mSelectedText;
  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    mSizeChanged  = true;
    super.onSizeChanged(w, h, oldw, oldh);
  }
  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
  }
  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    closing();
  }
  /**
   * Derives the row height and shrinks the icon to a square of that height when rows are shorter
   * than the icon, e.g. 520 px over 26 keys gives 20 px rows, so a 24 px icon becomes 20×20. Every
   * path leaves mSplitMode false.
   */
  private void measureLayout() {
    if (!mUnionEnable) {
      mSplitMode = false;
      return;
    }
    final int height = getHeight() - getPaddingTop() - getPaddingBottom();
    mWidth = getWidth();
    final int keyLength = mKeys.length;
    mItemHeight = height / keyLength;
    if (mItemHeight < mIconHeight && mItemHeight > 0) {
      mIconHeight = mItemHeight;
      mIconWidth = mItemHeight;
      mSplitMode = false;
    }else {
      mSplitMode = false;
    }
  }
  /**
   * True when no smart keys are set; with smart keys it requires a first key other than " " and at
   * least five entries. The single-" " array from setSmartShowMode therefore stops layout, touch
   * handling and normal drawing.
   */
  private boolean isKeysValid() {
    if (null == mSmartKeys) {
      return true;
    } else if (null != mSmartKeys && !mSmartKeys[0].equals(" ") && mSmartKeys.length >= 5) {
      return true;
    } else {
      return false;
    }
  }
  /**
   * Places rows top to bottom and centers the leftover pixels, e.g. a 530 px height over 26 keys
   * gives 20 px rows, and the 10 px remainder puts the first row 5 px below the top padding.
   */
  private void update() {
    measureLayout();
    if (!isKeysValid()) {
      return;
    }
    final int keyLength = mKeys.length;
    final int top = getPaddingTop();
    final int height = getHeight() - getPaddingTop() - getPaddingBottom();
    mWidth = getWidth();
    mItemHeight = height / keyLength;
    int offsetAdjusted = top + ((height % keyLength) >> 1);
    mItemOffsetY = (mItemHeight - mIconHeight) / 2;
    // The x offset centers the icon width inside the background column.
    if (null != mBackgroundRect) {
      mItemOffsetX = mBackgroundRect.left
          + (mBackgroundRect.right - mBackgroundRect.left - mIconWidth) / 2;
    }
    for (int i=0; i<keyLength; i++) {
      mKeyItems.get(i).setLeft(0 + mItemOffsetX);
      mKeyItems.get(i).setTop(offsetAdjusted + mItemOffsetY);
      offsetAdjusted += mItemHeight;
    }
  }
  /**
   * Shows the popup if hidden, then derives the key index as the first character's code minus 63,
   * e.g. code 67 gives 4, with "#" mapped to 1; an index outside the key range skips the relayout.
   */
  public void setPopupTextView(String string) {
    if (!mPopupWindow.isShowing()) {
      mPopupWindow.showAtLocation((View) OppoTouchSearchView.this, Gravity.NO_GRAVITY, mPopupX, mPopupY);
    }
    mPopupTextView.setText(string);
    mCurrentIndex = string.charAt(0) - 65 + 2;
    if (string.equals("#")) {
      mCurrentIndex = 1;
    }
    final int keyLength = mKeys.length;
    if (mCurrentIndex < 0 || mCurrentIndex > keyLength - 1) {
      return;
    }
    if (!mSplitMode) {
      update();
      requestLayout();
    }
  }
  /**
   * Like setPopupTextView, but the key and the popup text are separate, a visible popup is reset
   * to the default height, and the relayout runs only when the index differs from the last call.
   */
  public void setPopText(String string, String popText) {
    if (mPopupWindow.isShowing()) {
      mPopupWindow.update(mPopupWidth, mPopupDefaultHeight);
    }else {
      mPopupWindow.showAtLocation((View) OppoTouchSearchView.this, Gravity.NO_GRAVITY, mPopupX, mPopupY);
    }
    mPopupTextView.setText(popText);
    mCurrentIndex = string.charAt(0) - 65 + 2;
    if (string.equals("#")) {
      mCurrentIndex = 1;
    }
    final int keyLength = mKeys.length;
    if (mCurrentIndex < 0 || mCurrentIndex > keyLength - 1) {
      return;
    }
    if (mLastSelectIndex != mCurrentIndex) {
      if (!mSplitMode) {
        update();
        requestLayout();
      }
    }
    mLastSelectIndex = mCurrentIndex;
  }
  public PopupWindow getPopupWindow() {
    return mPopupWindow;
  }
  public void setTouchSearchActionListener(OnTouchSearchListener listener) {
    mActionListener = listener;
  }
  public OnTouchSearchListener getTouchSearchActionListener() {
    return mActionListener;
  }
  /**
   * Row positions are recomputed only on the first layout or after a size change; the popup x is
   * recomputed on every layout.
   */
  @Override
  protected void onLayout(boolean changed,
      int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    if (mFirstLayout || mSizeChanged) {
      computeBackgroundRect();
      update();
      if (mFirstLayout) {
        mFirstLayout = false;
      }
      if (mSizeChanged) {
        mSizeChanged = false;
      }
    }
    // For right-to-left layouts the popup x is the right margin minus the popup width; otherwise
    // it is the display width minus that margin.
    if (ViewUtils.isLayoutRtl(this)) {
      mPopupX = mPopupRightMargin - (int)(mPopupWidth);
    } else{
    final Display display = ((WindowManager) getContext()
        .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    mPopupX = (int) display.getWidth() - (int)(mPopupRightMargin);
    }
  }
  /**
   * E.g. a width of 100 and a background of 40 gives left 30 and right 70 in mode 0; the rectangle
   * always spans the view's full height.
   */
  private void computeBackgroundRect() {
    int left;
    int right;
    if (mBackgroundAlignMode == 0) {
      left = (getWidth() - mBackgroundWidth)/2;
      right = left + mBackgroundWidth;
    } else if (mBackgroundAlignMode == 2) {
      right = getWidth() - mMarginRight;
      left = right - mBackgroundWidth;
    } else {
      left = mMarginLeft;
      right = left + mBackgroundWidth;
    }
    mBackgroundRect = new Rect(left, 0, right, getBottom() - getTop());
  }
  /**
   * Relies on rows having ascending tops, as update() assigns them; each row covers [top, top +
   * mItemHeight) once mItemOffsetY is removed. Returns -1 when y falls in no row.
   */
  private int binarySearchItem(int x, int y, int begin, int end,
      ArrayList<KeyItem> keys) {
    if (begin > end) return -1;
    final int mid = (begin + end) / 2;
    final int top = keys.get(mid).getTop() - mItemOffsetY;
    final int bottom = top + mItemHeight;
    if (y >= top && y < bottom) {
      return mid;
    }
    if (y < top) {
      return binarySearchItem(x, y, begin, mid-1, keys);
    }
    // y >= bottom
    return binarySearchItem(x, y, mid+1, end, keys);
  }
  /**
   * Turns a miss into an index: above the first row gives 0, below the last row's top gives the
   * last index, and anything else between them gives the middle key.
   */
  private int findItemIndex(int x, int y, ArrayList<KeyItem> keys) {
    int ret;
    final int keyLength = mKeys.length;
    final int end = keyLength - 1;
    ret = binarySearchItem(x, y, 0, end, keys);
    if (-1 == ret) {
      if (y < (keys.get(0).getTop() - mItemOffsetY)) {
        return 0;
      }else if (y > (keys.get(end).getTop() - mItemOffsetY)) {
        return end;
      }else if (y > (keys.get(0).getTop() - mItemOffsetY)
            && y < (keys.get(end).getTop() - mItemOffsetY)) {
        return keyLength / 2;
      }
    }
    return ret;
  }
  @Override
  public boolean onTouchEvent(MotionEvent me) {
    // Events whose action pointer id is above 0 are refused.
    final int pointerId = me.getPointerId(me.getActionIndex());
    if (pointerId > 0) {
      return false;
    }
    final int action = me.getAction();
    final int maskedAction = action & MotionEvent.ACTION_MASK;
    switch (maskedAction) {
      // Down falls through to move so that the first touch selects a key at once.
      case MotionEvent.ACTION_DOWN:
        mPressed = true;
        mActivePointerId = me.getPointerId(0);
        invalidate();
      case MotionEvent.ACTION_MOVE:
        // Uses the tracked pointer, which onSecondaryPointerUp can switch to another finger.
        final int pointerIndex = me.findPointerIndex(mActivePointerId);
        final int x = (int) me.getX(pointerIndex);
        final int y = (int) me.getY(pointerIndex);
        handleTouchAt(x, y);
        break;
      // Ending the gesture clears press state and the last text, but leaves the popup and item
      // state for closing() to handle.
      case MotionEvent.ACTION_CANCEL:
      case MotionEvent.ACTION_UP:
        mActivePointerId = -1;
        mPressed = false;
        mLastText = "";
        invalidate();
        return true;
      case MotionEvent.ACTION_POINTER_UP:
        onSecondaryPointerUp(me);
        break;
    }
    return true;
  }
  /**
   * Resolves the touched row to key text; dot text is ignored. Otherwise it updates the popup,
   * notifies the listener and, in normal mode, selects the new item and then restores the previous
   * one.
   */
  private void handleTouchAt(int x, int y) {
    if (!isKeysValid()) {
      return;
    }
    CharSequence text = null;
    final int index = findItemIndex(x, y, mKeyItems);
    if(!mSplitMode) {
      mCurrentIndex = index;
      text = mKeys[mCurrentIndex];
    }else {
      final KeyItem keyItem = new KeyItem();
      mCurrentIndex = index;
      keyItem.mUnionText = mUnionKeys[mCurrentIndex];
      text = keyItem.resolveText(x, y, mItemHeight, mDotText);
    }
    if (null != text && !text.equals(mDotText)) {
      showPopupText(text.toString(),
          mKeyItems.get(mCurrentIndex).getLeft() - mItemOffsetX,
          mKeyItems.get(mCurrentIndex).getTop() - mItemOffsetY);
      mLastText = text.toString();
      if (null != mActionListener) {
        mActionListener.onSelectionChanged(mLastText);
      }
      if (!mSplitMode) {
        final int keyLength = mKeys.length;
        // State work runs only when the touch enters a different row, so moving within one row
        // does not redo it.
        if (mCurrentIndex != mPreviousIndex && -1 != mCurrentIndex) {
          mHasAutoSelected = true;
          setItemSelected(mCurrentIndex, true);
          final Drawable icon = mItems.get(mCurrentIndex).getIcon();
          final String text1 = mItems.get(mCurrentIndex).getText();
          refreshItemState(mCurrentIndex, icon);
          update();
          requestLayout();
          if (null != text1 && null != mTextColor) {
            final int[] integer = getItemStates(mCurrentIndex);
            final int textColor = mTextColor.getColorForState(integer, mTextColor.getDefaultColor());
            mItems.get(mCurrentIndex).mTextPaint.setColor(textColor);
            invalidate();
            update();
            requestLayout();
          }
        }
        // The previous item is restored only after the new one is selected, and only when its
        // index is still within the current key set.
        if (-1 != mPreviousIndex
            && mCurrentIndex != mPreviousIndex
            && mPreviousIndex < mKeys.length) {
          setItemRestore(mPreviousIndex);
        }
        mPreviousIndex = mCurrentIndex;
      }
    }
  }
  /**
   * When the tracked finger lifts, tracking moves to the other of the first two pointers.
   */
  private void onSecondaryPointerUp(MotionEvent evt) {
    final int pointerIndex = (evt.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK)
                 >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
    final int pointerId = evt.getPointerId(pointerIndex);
    if (pointerId == mActivePointerId) {
      final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
      mActivePointerId = evt.getPointerId(newPointerIndex);
    }
  }
  /**
   * Sets the popup text and computes a position from the view's window location, clamped to
   * mPopupMinTop; the window itself is shown or moved at mPopupX and mPopupY.
   */
  private void showPopupText(CharSequence popupText, int textX, int textY) {
    if (null == mPopupWindow) return;
    mPopupTextView.setText(popupText);
    final int[] location = new int[2];
    getLocationInWindow(location);
    final int offsetX = location[0];
    final int width = mPopupWidth;
    textX += offsetX - (width >> 1);
    textY += location[1] - (mPopupHeight >> 1);
    final int minY = mPopupMinTop;
    if (textY < minY) textY = minY;
    // A "*" key closes the popup instead of showing it; mPreviousIndex is saved and put back
    // because closing() resets it to -1 when the popup is showing.
    if (popupText.equals("*")) {
      final int previousIndex = mPreviousIndex;
      mClosingInternal = true;
      closing();
      mClosingInternal = false;
      mPreviousIndex = previousIndex;
    } else if (mPopupWindow.isShowing()) {
      mPopupWindow.update(mPopupX, mPopupY, mPopupWidth, mPopupHeight);
    } else {
      mPopupWindow.showAtLocation((View) OppoTouchSearchView.this, Gravity.NO_GRAVITY, mPopupX, mPopupY);
    }
  }
  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (!mSplitMode) {
      drawNormalItems(canvas);
    }else {
      drawUnionItems(canvas);
    }
  }
  /**
   * Draws the collect icon, text at every second union position, point icons between them and the
   * touch-well icon, using the rows that update() placed.
   */
  private void drawUnionItems(Canvas canvas) {
    final int unionLength = mUnionKeys.length;
    if (!mFirstIsCharacter) {
      if (null != mItems.get(0).getIcon()) {
        final int left = mKeyItems.get(0).getLeft();
        final int top = mKeyItems.get(0).getTop();
        mKeyCollectIcon.setBounds(left, top, left + mIconWidth, top + mIconHeight);
        mKeyCollectIcon.draw(canvas);
      }
    }
    for (int i=getCharacterStartIndex(); i<unionLength-1; i+=2) {
      final FontMetricsInt fontMetricsInt = mItems
          .get(i).mTextPaint.getFontMetricsInt();
      final TextPaint textPaint = mItems.get(i).mTextPaint;
      final String text = mKeys[i];
      if (null != text) {
        final int textWidth = (int)textPaint.measureText(text);
        // Centers text in the icon box; with an icon of 20, font top -15 and bottom 4, the offset
        // is (20 - 19) / 2 = 0, so the baseline sits at row top + 15.
        canvas.drawText(text,
            mKeyItems.get(i).getLeft()
            + (mIconWidth - textWidth)/2,
            mKeyItems.get(i).getTop()
            + (mIconHeight -(fontMetricsInt.bottom - fontMetricsInt.top))/2
            - fontMetricsInt.top, textPaint);
      }
    }
    for (int i = getCharacterStartIndex() + 1; i < unionLength-2; i += 2) {
      if (null != mItems.get(i).getIcon()) {
        final int left = mKeyItems.get(i).getLeft();
        final int top = mKeyItems.get(i).getTop();
        mPointIcon.setBounds(left, top, left + mIconWidth, top + mIconHeight);
        mPointIcon.draw(canvas);
      }
    }
    if (null != mItems.get(unionLength-1).getIcon()) {
      final int left = mKeyItems.get(unionLength-1).getLeft();
      final int top = mKeyItems.get(unionLength-1).getTop();
      mTouchWellIcon.setBounds(left, top, left + mIconWidth, top + mIconHeight);
      mTouchWellIcon.draw(canvas);
    }
  }
  /**
   * Draws nothing while the smart key set is invalid, and the size checks skip drawing before any
   * rows exist.
   */
  private void drawNormalItems(Canvas canvas) {
    if (!isKeysValid()) {
      return;
    }
    if (!mFirstIsCharacter && mKeyItems.size() > 0) {
      if (null != mItems.get(0).getIcon()) {
        final int left = mKeyItems.get(0).getLeft();
        final int top = mKeyItems.get(0).getTop();
        mKeyCollectIcon.setBounds(left, top, left + mIconWidth, top + mIconHeight);
        mKeyCollectIcon.draw(canvas);
      }
    }
    final int keyLength = mKeys.length;
    for (int i=getCharacterStartIndex(); i<keyLength; i++) {
      final FontMetricsInt fontMetricsInt = mItems.get(i).mTextPaint.getFontMetricsInt();
      final TextPaint textPaint = mItems.get(i).mTextPaint;
      final String text = mKeys[i];
      if (null != text && mKeyItems.size() > 0) {
        final int textWidth = (int)textPaint.measureText(text);
        canvas.drawText(mKeys[i],
            mKeyItems.get(i).getLeft()
            + (mIconWidth - textWidth)/2,
            mKeyItems.get(i).getTop()
            + (mIconHeight -(fontMetricsInt.bottom - fontMetricsInt.top))/2
            - fontMetricsInt.top, textPaint);
      }
    }
    // The last row draws the touch-well icon when the item at that index carries an icon.
    if (mKeyItems.size() > 0 && null != mItems.get(keyLength-1).getIcon()) {
      final int left = mKeyItems.get(keyLength-1).getLeft();
      final int top = mKeyItems.get(keyLength-1).getTop();
      mTouchWellIcon.setBounds(left, top, left + mIconWidth, top + mIconHeight);
      mTouchWellIcon.draw(canvas);
    }
  }
  /**
   * Runs in three steps: restore the previous item if it differs from the current one; while the
   * popup is hidden, restore a drag-selected "*" key unless called from showPopupText; and when
   * the popup is showing, restore the current item, reset the previous index and dismiss.
   */
  public void closing() {
    if (-1 != mPreviousIndex
        && mCurrentIndex != mPreviousIndex
        && mPreviousIndex < mKeys.length) {
      setItemRestore(mPreviousIndex);
    }
    if (!mPopupWindow.isShowing() && !mSplitMode) {
      final int keyLength = mKeys.length;
      if (mCurrentIndex > -1 && mCurrentIndex < keyLength
          && null != mKeys[mCurrentIndex]
          && "*".equals(mKeys[mCurrentIndex])
          && mHasAutoSelected
          && !mClosingInternal) {
        setItemRestore(mCurrentIndex);
        mHasAutoSelected = false;
        mPreviousIndex = -1;
      }
    }
    if (mPopupWindow.isShowing()) {
      if (!mSplitMode) {
        final int keyLength = mKeys.length;
        if (mCurrentIndex > -1 && mCurrentIndex < keyLength) {
          setItemRestore(mCurrentIndex);
          update();
          requestLayout();
        }
        mPreviousIndex = -1;
      }
      mPopupWindow.dismiss();
    }
  }
  /**
   * Fills the popup list with one clickable row per name and switches the header background
   * between the single and top styles. The height grows by one row each, capped at seven and a
   * half rows, e.g. default 100 and rows of 40 give 220 for 3 names and 400 for 10.
   */
  public void setName(String[] names) {
    final int length = names.length;
    final Resources res = getResources();
    if(length > 0){
      mPopupTextView.setBackgroundDrawable(mPopupTopBg);
      mScrollView.setVisibility(View.VISIBLE);
      mContentLayout.setVisibility(View.VISIBLE);
    }else{
      mPopupTextView.setBackgroundDrawable(mPopupSingleBg);
      mScrollView.setVisibility(View.GONE);
      mContentLayout.setVisibility(View.GONE);
    }
    mContentLayout.removeAllViews();
    final LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(mPopupWidth, mPopupSubHeight);
    for(int i = 0; i < length; i++){
      final TextView textView = (TextView) inflater.inflate(R.layout.oppo_touchsearch_popup_content_item, null);
      textView.setTextSize(TypedValue.COMPLEX_UNIT_PX ,(int)ColorChangeTextUtil.
          getSuitableFontSize(mContext.getResources().getDimensionPixelSize(R.dimen.TD13), mContext.
              getResources().getConfiguration().fontScale, 4));
      textView.setText(names[i]);
      mContentLayout.addView(textView, params);
      textView.setOnClickListener(this);
      textView.setBackgroundResource(R.drawable.oppo_touchsearch_popup_bottom);
    }
    if (length > 7) {
      mPopupHeight = mPopupDefaultHeight + (mPopupSubHeight * 7) + (mPopupSubHeight / 2);
    } else {
      mPopupHeight = mPopupDefaultHeight + (mPopupSubHeight * length);
    }
    if (mPopupWindow.isShowing()) {
      mPopupWindow.update(mPopupWidth, mPopupHeight);
    }
  }
  @Override
  public void setBackgroundDrawable(Drawable d) {
    // Any background set on this view is discarded; the view always has none.
    super.setBackgroundDrawable(null);
  }
  /**
   * Re-places rows and redraws only when the flag actually changes.
   */
  public void setUnionEnable(boolean enable) {
    if (mUnionEnable != enable) {
      mUnionEnable = enable;
      update();
      invalidate();
    }
  }
  /**
   * The new height can be replaced later by setName, which recomputes mPopupHeight from
   * mPopupDefaultHeight.
   */
  public void setPopupWindowSize(int width, int height) {
    if (mPopupWidth != width || mPopupHeight != height) {
      mPopupWidth = width;
      mPopupHeight = height;
      mPopupWindow.setWidth(mPopupWidth);
      mPopupWindow.setHeight(mPopupHeight);
      invalidate();
    }
  }
  public void setPopupWindowTopMinCoordinate(int coordinate) {
    if (mPopupMinTop != coordinate) {
      mPopupMinTop = coordinate;
    }
  }
  public void setPopupWindowTextSize(int textSize) {
    if (mPopupTextSize != textSize) {
      mPopupTextSize = textSize;
      // TextView.setTextSize(float) reads the value in scaled pixels, unlike the pixel unit used
      // in the constructor.
      mPopupTextView.setTextSize(mPopupTextSize);
      invalidate();
    }
  }
  public void setPopupWindowTextColor(int color) {
    if (mPopupTextColor != color) {
      mPopupTextColor = color;
      mPopupTextView.setTextColor(mPopupTextColor);
      invalidate();
    }
  }
  /**
   * A null color is ignored, and the new color only reaches KeyItems built afterwards.
   */
  public void setCharTextColor(ColorStateList color) {
    if (null != color) {
      mUserTextColor = color;
    }
  }
  public void setCharTextSize(int size) {
    if (0 != size) {
      mUserTextSize = size;
    }
  }
  /**
   * Null input, or a first key of " ", installs a single-" " key set that isKeysValid rejects, so
   * the strip stops laying out and drawing.
   */
  public void setSmartShowMode(Object[] keys, int[] bufCount) {
    if (null == keys || null == bufCount) {
      mSmartKeys = new String[] { " " };
      invalidate();
      return;
    }
    if(null != keys && ((String)keys[0]).equals(" ")){
      mSmartKeys = new String[] { " " };
      invalidate();
      return;
    }
    // More than 27 keys switches to a 45-slot set: the first key and a dot, then chosen keys each
    // followed by a dot from slot 2, and the last key in slot 44. Up to 27 keys are copied
    // unchanged.
    int List_len = keys.length;
    int countsLen = bufCount.length;
    int smartLength = 27;
    if (List_len > smartLength) {
      mSmartMode = true;
      int resLen = 22;
      mSmartKeys = new String[45];
      mSmartKeys[0] = (String) keys[0];
      mSmartKeys[1] = mDotText.toString();
      mSmartKeys[44] = (String) keys[List_len - 1];
      int mresult = countsLen - 1;
      int b_tmp;
      int c_tmp;
      int count = resLen - 1;
      // Works on a copy, so the caller's counts stay untouched.
      int[] countbuf = bufCount.clone();
      // clear the highest counts; the cleared keys are the ones shown
      for (; count > 0; count--) {
        b_tmp = 0;
        c_tmp = 0;
        for (int i = 1; i < mresult; i++) {
          if (countbuf[i] > b_tmp) {
            b_tmp = countbuf[i];
            c_tmp = i;
          }
        }
        countbuf[c_tmp] = 0;
      }
      int j = 2;
      // Every index whose count is zero after the rounds is placed as a key followed by a dot, in
      // index order.
      for (int i = 1; i < mresult; i++) {
        if (countbuf[i] == 0) {
          mSmartKeys[j] = (String) keys[i];
          mSmartKeys[j+1] = mDotText.toString();
          j++;
          j++;
        }
      }
    } else {
      mSmartMode = false;
      mSmartKeys = new String[List_len + 0];
      int i = 0;
      for (int j = 0; j < List_len; j++) {
        mSmartKeys[i] = (String) keys[j];
        i++;
      }
    }
    // The new set becomes active, and items are rebuilt, placed and redrawn in that order.
    mKeys = mSmartKeys;
    buildItems();
    update();
    invalidate();
  }
}
