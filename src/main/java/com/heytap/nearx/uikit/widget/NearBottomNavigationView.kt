/*
 * Hosts a bottom bar inside a FrameLayout that works either as a tab bar or as a tool bar. The
 * constructor reads styled attributes, creates a BottomNavigationMenu, and picks one of three menu
 * views from the navigation type. It links the menu and the view through a NavigationPresenter
 * whose id keys its saved state. Taps reach the menu callback, which sends them to the reselect or
 * the select listener and moves the view's selection. Most public setters pass straight to the
 * menu view, two ObjectAnimators fade the whole bar in or out, and SavedState carries presenter
 * states in a Bundle across recreation.
 */
package com.heytap.nearx.uikit.widget

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.Gravity
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.MenuRes
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuView
import androidx.customview.view.AbsSavedState
import com.heytap.nearx.uikit.R
import com.heytap.nearx.uikit.internal.widget.Delegates
import com.heytap.nearx.uikit.internal.widget.navigation.BottomNavigationMenu
import com.heytap.nearx.uikit.internal.widget.navigation.BottomNavigationMenuView
import com.heytap.nearx.uikit.internal.widget.navigation.EnlargeNavigationMenuView
import com.heytap.nearx.uikit.internal.widget.navigation.NavigationPresenter
import com.heytap.nearx.uikit.internal.widget.navigation.TabNavigationMenuView
import com.heytap.nearx.uikit.internal.widget.navigation.ToolNavigationMenuView
import com.heytap.nearx.uikit.internal.widget.progress.NearBottomNavigationViewDelegate

/**
 * @Description: 作为标签导航栏，也可以作为工具导航栏
 */
open class NearBottomNavigationView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = R.attr.NearBottomNavigationViewStyle

) : FrameLayout(
  context,
  attrs,
  defStyleAttr
) {

  companion object {

    /**
     * Passed to setAnimationType to start the fade-in. It equals 1, and its setter is private, so
     * callers can only read it.
     */
    var ENTER_ANIMATION_TYPE = 1
      private set

    /**
     * Equals 2 (1 shifted left by one). setAnimationType starts the fade-out for this value.
     */
    var EXIT_ANIMATION_TYPE = 1 shl 1
      private set

    /**
     * Assigned to mPresenter.id in init. MenuBuilder saves and restores presenter state under this
     * id, so the id must stay the same between save and restore.
     */
    private var MENU_PRESENTER_ID = 3

    private val CHECKED_STATE_SET = intArrayOf(android.R.attr.state_checked)

    private val DISABLED_STATE_SET = intArrayOf(-android.R.attr.state_enabled)

    /**
     * Used when the layout gives no navigation type, so the bar falls back to type 1, the tab
     * view.
     */
    private var MENU_VIEW_NAVIGATION_TYPE_DEFAULT = 1
  }

  private var mScale = 0// 放大系数
  private var START_ALPHA = 0f

  private val END_ALPHA = 1f

  private var mEnterAnimation: Animator? = null  //导航栏进入动画

  private var mExitAnimation: Animator? = null  //导航栏退出动画

  /**
   * Receives onAnimationEnterEnd and onAnimationExitEnd from the animator listeners built in
   * initAnimation. It may stay null, in which case animation ends are not reported.
   */
  private var mEndListener: OnNavigationEnterHideListener? = null

  private var mBitmap: Bitmap? = null

  /**
   * The single presenter between mMenu and mMenuView: the menu tells it about item changes, and it
   * rebuilds the item views.
   */
  private val mPresenter = NavigationPresenter()

  /**
   * A var because initMenu can swap in an outside MenuBuilder after construction.
   */
  private var mMenu: MenuBuilder

  /**
   * Fixed at construction to the Tool, Tab or Enlarge subtype. Type-specific calls such as
   * setEnlargeIndex check the subtype and do nothing for the others.
   */
  private val mMenuView: BottomNavigationMenuView

  private var mMenuInflater: MenuInflater? = null

  private var mSelectedListener: OnNavigationItemSelectedListener? = null

  private var mReselectedListener: OnNavigationItemReselectedListener? = null

  private val nearNavigationViewProxy: NearBottomNavigationViewDelegate =
    Delegates.createNearBottomNavigationViewDelegateDelegate()

  /**
   * Created on first use, which is the first inflateMenu call, whether that comes from the nxMenu
   * attribute or from a caller.
   */
  private val menuInflater: MenuInflater by lazy { MenuInflater(context) }

  fun getMenu(): Menu {
    return mMenu
  }

  /**
   * The order here matters. The presenter must be attached to both the menu and the view before
   * inflateMenu fills in items, and tips can only be set once items exist.
   */
  init {
    setWillNotDraw(false)
    val a = context.obtainStyledAttributes(
      attrs, R.styleable.NearBottomNavigationView, defStyleAttr, 0
    )
    //工具导航栏布局类型
    val navigationType = a.getInt(
      R.styleable.NearBottomNavigationView_nxNavigationType,
      MENU_VIEW_NAVIGATION_TYPE_DEFAULT
    )
    // 图标跟文字的间隔
    val iconTextSpace = a.getDimension(
      R.styleable.NearBottomNavigationView_nxNavigationIconTextSpace, 0f
    )
      .toInt()

    mMenu = BottomNavigationMenu(context)
    // 创建导航栏视图
    mMenuView = when (navigationType) {
      // Type 0 builds the tool bar and type 1 the tab bar. Any other value falls through to the
      // enlarge view.
      0 -> ToolNavigationMenuView(context)
      1 -> TabNavigationMenuView(context)
      else -> EnlargeNavigationMenuView(context)
    }
    //图标跟文字的间隔
    if (mMenuView is TabNavigationMenuView) {
      // Only the tab view takes the icon-text gap. For the tool and enlarge types, the
      // nxNavigationIconTextSpace value is read but not applied.
      mMenuView.setNavigationIconTextSpace(iconTextSpace)
    }

    // Wrap-content and centred, so the items sit in the middle of the bar instead of stretching
    // across it. The same params are used again in addView at the end.
    val params = LayoutParams(
      ViewGroup.LayoutParams.WRAP_CONTENT,
      ViewGroup.LayoutParams.WRAP_CONTENT
    )
    params.gravity = Gravity.CENTER

    mMenuView.layoutParams = params
    mPresenter.setBottomNavigationMenuView(mMenuView)
    mPresenter.id = MENU_PRESENTER_ID
    mMenuView.setPresenter(mPresenter)

    // Registering with the menu lets item changes reach the presenter, and initForMenu then binds
    // the presenter to this menu.
    mMenu.addMenuPresenter(mPresenter)
    mPresenter.initForMenu(getContext(), mMenu)

    // 设置可超出视图控件边界
    isClipChildren = false
    isClipToPadding = false

    // When the style gives no colours, icons and text fall back to the same selector, so both
    // follow the checked and enabled states together.
    if (a.hasValue(R.styleable.NearBottomNavigationView_nxIconColor)) {
      mMenuView.setIconTintList(a.getColorStateList(R.styleable.NearBottomNavigationView_nxIconColor))
    }
    else {
      mMenuView.setIconTintList(
        resources.getColorStateList(R.color.nx_color_bottom_tool_navigation_item_selector)
      )
    }
    if (a.hasValue(R.styleable.NearBottomNavigationView_nxTextColor)) {
      mMenuView.setItemTextColor(a.getColorStateList(R.styleable.NearBottomNavigationView_nxTextColor))
    }
    else {
      mMenuView.setItemTextColor(
        resources.getColorStateList(R.color.nx_color_bottom_tool_navigation_item_selector)
      )
    }

    // Tool bars (type 0) use their own item height, while tab and enlarge types share the standard
    // height.
    val itemHeight = if (navigationType == 0) {
      resources.getDimensionPixelSize(R.dimen.NXcolor_tool_navigation_item_height)
    }
    else
      resources.getDimensionPixelSize(R.dimen.NXcolor_navigation_item_height)
    val textSize = resources.getDimensionPixelSize(R.dimen.NXcolor_navigation_tip_text_size)

    // nxTextSize overrides the tip text size dimension, which serves here as the default item
    // label size.
    val itemTextSize = a.getDimensionPixelSize(
      R.styleable.NearBottomNavigationView_nxTextSize, textSize
    )

    // 获取字体缩放比例
    val scale = resources.configuration.fontScale

    // Tool bars default to their own item background drawable, and the other types default to a
    // transparent colour.
    val itemBackground = a.getResourceId(
      R.styleable.NearBottomNavigationView_nxBackground,
      if (navigationType == 0) R.drawable.nx_color_bottom_tool_navigation_item_bg else android.R.color.transparent
    )

    //标签内容类型
    val tipsType = a.getInteger(R.styleable.NearBottomNavigationView_nxTipsType, -1)//标签风格
    //标签内容
    val tipsNumber = a.getInteger(R.styleable.NearBottomNavigationView_nxTipsNumber, 0)

    mMenuView.setItemTextSize(itemTextSize)
    mMenuView.setItemHeight(itemHeight)
    mMenuView.setItemBackgroundRes(itemBackground)

    // Tips are applied only when the layout supplies a menu, and only after inflation, because
    // they are set on items. When unset, tipsType defaults to -1 and tipsNumber to 0.
    if (a.hasValue(R.styleable.NearBottomNavigationView_nxMenu)) {
      inflateMenu(a.getResourceId(R.styleable.NearBottomNavigationView_nxMenu, 0))
      mMenuView.setTipsView(tipsNumber, tipsType)
    }
    // Recycled only after every attribute has been read, including the menu resource id.
    a.recycle()

    // A background already set by the style or XML is kept. Only a missing one is replaced with
    // the default for the type.
    val popDrawable = background

    if (navigationType == 0) {
      if (popDrawable == null) {
        setBackgroundResource(R.drawable.nx_color_tool_navigation_view_bg)
      }
      else {
        background = popDrawable
      }
    }
    else {
      // Tab and enlarge bars get a divider across the top and a white default background. Tool
      // bars get neither.
      addCompatibilityTopDivider(context)
      if (popDrawable == null) {
        setBackgroundResource(
          android.R.color.white
        )
      }
      else {
        background = popDrawable
      }
    }

    mMenu.setCallback(object : MenuBuilder.Callback {
      override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
        // A tap on the item that is already selected goes only to the reselect listener and
        // returns true, which skips both updateSelectPosition and the select listener. Without a
        // reselect listener, the tap is handled as a new selection.
        if (null != mReselectedListener && item.itemId == this@NearBottomNavigationView.selectedItemId) {
          mReselectedListener!!.onNavigationItemReselected(item)
          return true
        }
        mMenuView.updateSelectPosition(item)
        // Returns true only when a select listener exists and rejects the item by returning false.
        // The selectedItemId setter treats true as handled and leaves the item unchecked, while
        // false (including when there is no listener) lets it be checked. The view's position has
        // already been updated by the line above.
        return mSelectedListener != null && !mSelectedListener!!.onNavigationItemSelected(item)
      }

      override fun onMenuModeChange(menu: MenuBuilder) {}
    })

    // The animators are built here, so mEnterAnimation and mExitAnimation are non-null after
    // construction, which setAnimationType relies on.
    initAnimation()

    // Added last, after any divider, so it is the top child and draws over the divider.
    addView(mMenuView, params)
  }


  fun setItemIconTintList(tint: ColorStateList?) {
    mMenuView.setIconTintList(tint)
  }

  fun getItemIconTintList(): ColorStateList? {
    return mMenuView.getIconTintList()
  }


  /**
   * Menu文字颜色
   *
   * @param textColor
   */
  fun setItemTextColor(textColor: ColorStateList?) {
    mMenuView.setItemTextColor(textColor)
  }

  /**
   * 菜单文字颜色
   *
   * @return
   */
  fun getItemTextColor(): ColorStateList? {
    return mMenuView.getItemTextColor()
  }

  /**
   * 设置条目选中背景
   *
   * @param resId
   */
  fun setItemBackgroundResource(@DrawableRes resId: Int) {
    mMenuView.setItemBackgroundRes(resId)
  }

  /**
   * 获取条目选中背景
   *
   * @return
   */
  @DrawableRes
  fun getItemBackgroundResource(): Int {
    return mMenuView.getItemBackgroundRes()
  }

  /**
   * 获取最大条目数
   *
   * @return
   */
  val maxItemCount: Int
    get() = BottomNavigationMenu.MAX_ITEM_COUNT

  /**
   * 设置条目选中背景
   *
   * @param resId
   * @param position
   */
  fun setItemBackgroundResource(@DrawableRes resId: Int, position: Int) {
    mMenuView.setItemBackgroundRes(resId, position)
  }

  fun setOnNavigationItemSelectedListener(listener: OnNavigationItemSelectedListener?) {
    mSelectedListener = listener
  }

  fun setOnNavigationItemReselectedListener(listener: OnNavigationItemReselectedListener?) {
    mReselectedListener = listener
  }

  /**
   * 获取选中ID
   *
   * @return
   */
  /**
   * 选中某一条目
   *
   * @param itemId
   */
  var selectedItemId: Int
    /**
     * Reads the selection from the menu view, not from the menu's checked item.
     */
    @IdRes
    get() = this.mMenuView.getSelectedItemId()
    set(@IdRes itemId) {
      // An id that is not in the menu is ignored. Otherwise performItemAction runs the menu
      // callback: when that returns true (the reselect was handled or the listener rejected the
      // item), the item is left as it is. Otherwise it is marked checked.
      val item = mMenu.findItem(itemId)
      if (item == null || this.mMenu.performItemAction(item, mPresenter, 0)) {
        return
      }
      item.isChecked = true
    }

  fun inflateMenu(@MenuRes menuRes: Int) {
    // Suspending updates stops the presenter from rebuilding the view for every item cleared or
    // added. The single updateMenuView(true) at the end rebuilds it once.
    mPresenter.setUpdateSuspended(true)
    // 首先清除原菜单，然后填充新菜单；然后触发动画；如果首次加载，不用触发动画
    if (mMenu.size() > 0) {
      mMenu.clear()
      mMenuView.startEnterAnimation()
    }
    menuInflater.inflate(menuRes, mMenu)
    mPresenter.setUpdateSuspended(false)
    mPresenter.updateMenuView(true)
  }

  /**
   * @param context
   * @param menuBuilder
   */
  fun initMenu(context: Context, menuBuilder: MenuBuilder) {
    // Replaces the current menu with the given builder, binds the presenter and view to it, and
    // then forces a full view rebuild.
    this.mMenu = menuBuilder
    mPresenter.initForMenu(context, menuBuilder)
    mMenuView.setPresenter(mPresenter)
    mMenu.addMenuPresenter(mPresenter)
    mPresenter.updateMenuView(
      true
    )
  }

  /**
   * 设置动画
   *
   * @param type
   */
  fun setAnimationType(type: Int) {
    // Values other than ENTER_ANIMATION_TYPE and EXIT_ANIMATION_TYPE are ignored.
    when (type) {
      ENTER_ANIMATION_TYPE -> {
        mEnterAnimation!!.start()
      }
      EXIT_ANIMATION_TYPE -> {
        mExitAnimation!!.start()
      }
    }
  }

  fun setTipsView(position: Int, tips: Int, tipsType: Int) {
    mMenuView.setTipsView(position, tips, tipsType)
  }

  fun setTipsView(
    position: Int, tips: Int, tipsType: Int, marginStart: Int,
    marginTop: Int, textSize: Int, radius: Int
  ) {
    mMenuView.setTipsView(
      position, tips, tipsType, marginStart, marginTop, textSize,
      radius
    )
  }

  fun setTipsView(
    position: Int, tips: Int, tipsType: Int, width: Int,
    height: Int, marginStart: Int, marginTop: Int, textSize: Int, radius: Int
  ) {
    mMenuView.setTipsView(
      position, tips, tipsType, width, height, marginStart,
      marginTop, textSize, radius
    )
  }

  /**
   * 获取menuView
   */
  fun getMenuView(item: MenuItem): MenuView.ItemView? {
    return mMenuView.getMenuItemView(item)
  }

  /**
   * 设置切换是否有动画
   */
  fun setNeedTextAnim(needTextAnim: Boolean) {
    mMenuView.setNeedTextAnim(needTextAnim)
  }

  fun setOnAnimatorListener(listener: OnNavigationEnterHideListener) {
    mEndListener = listener
  }

  //兼容纯白色背景
  private fun addCompatibilityTopDivider(context: Context) {
    //添加兼容分割线
    val divider = ImageView(context)
    // The divider is an ImageView filled with the divider colour, full width and as tall as the
    // shadow height. With no gravity set, FrameLayout places it at the top.
    divider.setImageResource(R.color.NXcolor_navigation_divider)
    val dividerLayoutParams = LayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT,
      resources.getDimensionPixelSize(R.dimen.NXcolor_navigation_shadow_height)
    )
    divider.layoutParams = dividerLayoutParams
    addView(divider)
  }

  private fun initAnimation() {
    // Fades the whole bar, not just the items, linearly from alpha 0 to 1 over the menu view's
    // active animation duration.
    mEnterAnimation = ObjectAnimator.ofFloat(this, View.ALPHA, START_ALPHA, END_ALPHA)
    mEnterAnimation!!.interpolator = LinearInterpolator()
    mEnterAnimation!!.duration = BottomNavigationMenuView.ACTIVE_ANIMATION_DURATION_MS
    mEnterAnimation!!.addListener(object : Animator.AnimatorListener {
      override fun onAnimationStart(animator: Animator) {

      }

      override fun onAnimationEnd(animator: Animator) {
        // Android also calls onAnimationEnd after a cancel, so the listener hears that the enter
        // ended even when it was cut short.
        mEndListener?.onAnimationEnterEnd()
      }

      override fun onAnimationCancel(animator: Animator) {

      }

      override fun onAnimationRepeat(animator: Animator) {

      }
    })

    // Mirrors the enter animator by fading alpha from 1 to 0. At alpha 0 the view stays laid out
    // and still receives touches.
    mExitAnimation = ObjectAnimator.ofFloat(this, View.ALPHA, END_ALPHA, START_ALPHA)
    mExitAnimation!!.interpolator = LinearInterpolator()
    mExitAnimation!!.duration = BottomNavigationMenuView.ACTIVE_ANIMATION_DURATION_MS
    mExitAnimation!!.addListener(object : Animator.AnimatorListener {
      override fun onAnimationStart(animator: Animator) {

      }

      override fun onAnimationEnd(animator: Animator) {
        mEndListener?.onAnimationExitEnd()
      }

      override fun onAnimationCancel(animator: Animator) {

      }

      override fun onAnimationRepeat(animator: Animator) {

      }
    })
  }

  /**
   * Returning false rejects the selection, and the menu callback in init then reports the item as
   * handled.
   */
  interface OnNavigationItemSelectedListener {
    fun onNavigationItemSelected(item: MenuItem): Boolean
  }

  /**
   * Called instead of the select listener when the tapped item is already selected.
   */
  interface OnNavigationItemReselectedListener {
    fun onNavigationItemReselected(item: MenuItem)
  }

  interface OnNavigationEnterHideListener {

    fun onAnimationEnterEnd()

    fun onAnimationExitEnd()
  }

  /**
   * Returns null when the superclass saves nothing, so presenter state is not saved either.
   * Otherwise the menu writes its presenters' states into a fresh Bundle.
   */
  override fun onSaveInstanceState(): Parcelable? {
    val superState = super.onSaveInstanceState()
    if (superState != null) {
      val state = SavedState(superState)
      state.menuPresenterState = Bundle()
      mMenu.savePresenterStates(state.menuPresenterState!!)
      return state
    }
    return null
  }

  override fun onRestoreInstanceState(state: Parcelable) {
    // A state not made by this class goes straight to FrameLayout. A SavedState is unwrapped, and
    // the menu restores presenter states from its Bundle.
    if (state !is SavedState) {
      super.onRestoreInstanceState(state)
      return
    }
    val savedState = state as SavedState?
    super.onRestoreInstanceState(savedState!!.superState)
    mMenu.restorePresenterStates(savedState.menuPresenterState!!)
  }

  /**
   * Only the enlarge variant (a navigation type other than 0 or 1) accepts this. For tool and tab
   * bars the call is ignored.
   */
  fun setEnlargeIndex(enlargeIndex: Int) {
    if (mMenuView is EnlargeNavigationMenuView) {
      mMenuView.setEnlargeIndex(enlargeIndex)
    }
  }

  /**
   * The Parcel layout is the superclass state followed by one Bundle, and writeToParcel and
   * readFromParcel keep that order.
   */
  class SavedState : AbsSavedState {

    companion object {
      /**
       * ClassLoaderCreator lets the framework pass in a loader, which selects the two-argument
       * constructor.
       */
      @JvmField val CREATOR: Parcelable.Creator<SavedState> = object :
        Parcelable.ClassLoaderCreator<SavedState> {
        override fun createFromParcel(
          source: Parcel,
          loader: ClassLoader
        ): SavedState {
          return SavedState(source, loader)
        }

        override fun createFromParcel(source: Parcel): SavedState {
          return SavedState(source)
        }

        override fun newArray(size: Int): Array<SavedState?> {
          return arrayOfNulls(size)
        }
      }
    }

    var menuPresenterState: Bundle? = null

    constructor(superState: Parcelable) : super(superState)


    constructor(superState: Parcel) : super(superState) {
      readFromParcel(superState, SavedState::class.java.classLoader)
    }


    constructor(source: Parcel, loader: ClassLoader) : super(source, loader) {
      readFromParcel(source, loader)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
      super.writeToParcel(out, flags)
      out.writeBundle(menuPresenterState)
    }

    private fun readFromParcel(`in`: Parcel, loader: ClassLoader) {
      // Reads the Bundle with this class's own loader, whatever loader was passed in.
      menuPresenterState = `in`.readBundle(javaClass.classLoader)
    }

  }
}
