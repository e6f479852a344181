/*
 * Places and moves the floating overlay: a full-screen translucent backdrop, the FabMenu and a
 * draggable logo button, all three added to the WindowManager with the same view tag. The add
 * methods build each view once, or again on retry, and route every WindowManager call through
 * runRunnable, which on failure may open the overlay permission screen and mark the add as failed.
 * The logo's position is clamped to bounds derived from the screen size and the status and
 * navigation bars. Dragging moves it, and on release it springs to the nearer edge with a decaying
 * oscillation, after which the menu is re-aligned and the position saved.
 */
package com.duowan.qa.ybug.service;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.duowan.qa.ybug.Agent;
import com.duowan.qa.ybug.R;
import com.duowan.qa.ybug.util.DisplayInfo;
import com.duowan.qa.ybug.util.PermissionUtil;
import com.duowan.qa.ybug.util.SdkVersionChecker;
import com.duowan.qa.ybug.util.UserInfoPrefs;

public class FloatWindowManager {

  private FabMenuController controller;
  private String TAG = getClass().getSimpleName();
  private RelativeLayout floatLogoLayout;
  private View translucentView;
  private ImageView floatButton;
  private ProgressBar progressBar;
  /**
   * Screen width and height from DisplayInfo, refreshed by setPointXY; used for the bounds and for
   * choosing the dock side by half the width.
   */
  private Point point = new Point();
  private FabMenu fabMenu;
  private Service service;
  private WindowManager windowManager;
  private WindowManager.LayoutParams layoutParams;
  private WindowManager.LayoutParams translucentLayoutParams;
  private WindowManager.LayoutParams fabMenuLayoutParams;
  /**
   * Set when an add fails while overlay drawing is not allowed; read through isAddFloatException
   * and cleared by addLayoutAfterException.
   */
  private boolean addFloatFailed = false;
  //固定大小
  private static int fabSize;
  /**
   * Static, so every instance shares these pixel sizes and each constructor overwrites them;
   * fabLeftOffset is the negated offset that lets the button overhang the left edge.
   */
  private static int fabOffset;
  private static int fabLeftOffset;
  //位置取值范围
  private int xLeft;
  private int xRight;
  private int yTop;
  private int yBottom;
  //控制点符号位置
  private int dockSide;
  /**
   * True while a snap animation runs; taps are ignored until onFinish clears it.
   */
  private boolean movingInProgress;
  private int statusBarHeight;
  private int bottomMostOffset;
  //鼠标按下时x，y的位置
  private int x;
  private int y;
  /**
   * Touch-down time, used on ACTION_UP with the raw touch-down coordinates below to tell a tap
   * from a drag; ACTION_MOVE measures the drag offset from those coordinates.
   */
  private long currentTimeMillis;
  private int touchDownRawX;
  private int touchDownRawY;


  FloatWindowManager(Service service, FabMenuController fabMenuController) {
    this.service = service;
    this.controller = fabMenuController;
    windowManager = (WindowManager) this.service.getSystemService(Context.WINDOW_SERVICE);

    fabSize = this.service.getResources().getDimensionPixelSize(R.dimen.btg_fab_action_size);
    fabOffset = this.service.getResources().getDimensionPixelOffset(R.dimen.btg_fab_action_offset);
    fabLeftOffset = -fabOffset;
  }

  void setService(Service service) {
    this.service = service;
    windowManager = (WindowManager) this.service.getSystemService(Context.WINDOW_SERVICE);
  }

  private void addTranslucentWhiteView(boolean isRetry) {
    // Built only once, but a retry inflates a fresh view so that a failed add can be repeated.
    if (isRetry || translucentView == null) {
      LayoutInflater layoutInflater = (LayoutInflater) service.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      translucentView = layoutInflater.inflate(R.layout.btg_view_fab_bg, null);
      translucentView.setTag("X-COM-YBUG-FAB-VIEW-TAG");

      // The backdrop's close trigger uses the same tap handler as the logo, so it toggles the menu
      // and is ignored during a snap animation.
      translucentView.findViewById(R.id.closeTrigger).setOnClickListener(new TapListener());

      translucentLayoutParams = new WindowManager.LayoutParams(
              WindowManager.LayoutParams.MATCH_PARENT,
              WindowManager.LayoutParams.MATCH_PARENT,
              getLayoutType(),
              WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                      | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                      | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
              PixelFormat.TRANSLUCENT
      );

      // Every view starts GONE; the controller decides when to show it.
      translucentView.setVisibility(View.GONE);

      runRunnable(new AddTranslucentTask());
    }
  }


  private void addUpdateFloatLogoLayoutFloatlogoAndFabMenuLayout(boolean isRetry) {
    if (isRetry || floatLogoLayout == null) {
      LayoutInflater layoutInflater = (LayoutInflater) service.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      floatLogoLayout = (RelativeLayout) layoutInflater.inflate(R.layout.btg_view_fab_action, null);
      floatLogoLayout.setTag("X-COM-YBUG-FAB-VIEW-TAG");
      floatButton = (ImageView) floatLogoLayout.findViewById(R.id.fabButton);
      progressBar = (ProgressBar) floatLogoLayout.findViewById(R.id.progressBar);

      layoutParams = new WindowManager.LayoutParams(
              WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
              getLayoutType(),
              WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                      | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                      | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
              PixelFormat.TRANSLUCENT);
      floatLogoLayout.setContentDescription("ybug_fab_des_normal");
      floatLogoLayout.setVisibility(View.GONE);

      FloatTouchListener floatTouchListener = newTouchListener();
      floatLogoLayout.setOnTouchListener(floatTouchListener);

      // Starts at the origin, so floatX is 0 and the dockSide test below gives 0 (left) for any
      // screen width.
      Point point = new Point(0,0);

      int floatX = point.x;
      int floatY = point.y;

      layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
      layoutParams.x = floatX;
      layoutParams.y = floatY;

      // this.point is the screen-size field, not the local origin; 1 means docked right and 0
      // docked left.
      dockSide = floatX > (this.point.x / 2) ? 1 : 0;

      // Adding the logo also clamps it and positions the menu, so fabMenu must already exist at
      // this point.
      runRunnable(new AddLogoTask());
    }
  }

  private void addFabMenu(boolean isRetry) {

    if (isRetry || fabMenu == null) {
      int layoutType = getLayoutType();

      fabMenu = new FabMenu(service);

      fabMenuLayoutParams = new WindowManager.LayoutParams(
              WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
              layoutType,
              WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                      | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
              PixelFormat.TRANSLUCENT);
      fabMenuLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
      fabMenu.setTag("X-COM-YBUG-FAB-VIEW-TAG");
      fabMenu.setVisibility(View.GONE);

      runRunnable(new AddFabMenuTask());

      // Runs even when the add failed, because runRunnable swallows the exception.
      controller.resetMode();
    }
  }

  @TargetApi(Build.VERSION_CODES.O)
  private int getLayoutType() {
    // API 26+ requires TYPE_APPLICATION_OVERLAY for app overlay windows; older releases use
    // TYPE_PHONE.
    if (SdkVersionChecker.sdkversion26(service)) {
      return WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
    }
    return WindowManager.LayoutParams.TYPE_PHONE;
  }

  /**
   * Every addView and updateViewLayout call passes through here, so a failing WindowManager call
   * is logged instead of thrown.
   */
  private void runRunnable(Runnable runnable) {
    try {
      runnable.run();
    } catch (Exception e) {
      Log.d(TAG, "FloatEvaluator:" + e);
      Log.d("", PermissionUtil.getPermission(service, Manifest.permission.SYSTEM_ALERT_WINDOW) + " " + (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? Settings.canDrawOverlays(service) : false));
      // Only when the permission check passes, the device runs API 23+ and overlay drawing is not
      // yet allowed does it open the system overlay-permission screen for this package. NEW_TASK
      // is needed to start an activity from a Service context, and addFloatFailed lets callers
      // rebuild later with addLayoutAfterException.
      if (PermissionUtil.getPermission(service, Manifest.permission.SYSTEM_ALERT_WINDOW) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(service)) {
        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + service.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        service.startActivity(intent);
        addFloatFailed = true;
      }
    }
  }

  public void addLayoutNormal() {
    // Screen size and bounds come first. The menu is created before the logo because adding the
    // logo ends in updateFabMenuLayout, which reads fabMenu. Existing views are reused.
    setPointXY();
    addTranslucentWhiteView(false);
    addFabMenu(false);
    addUpdateFloatLogoLayoutFloatlogoAndFabMenuLayout(false);
    updateFabMenuLayout();
  }

  public void addLayoutAfterException() {
    // Clears the failure flag and rebuilds all three views from scratch, in the same order as
    // addLayoutNormal.
    addFloatFailed = false;
    addTranslucentWhiteView(true);
    addFabMenu(true);
    addUpdateFloatLogoLayoutFloatlogoAndFabMenuLayout(true);
    updateFabMenuLayout();
  }

  public boolean isAddFloatException() {
    return addFloatFailed;
  }

  public void initFloatLogoLayoutPositionCR() {
    // Re-reads the bar offsets, recomputes the screen size and bounds, clamps the logo, then
    // animates it to its dock side. paramsOld is the same object the clamp writes into, so the x
    // handed to the animation is already clamped.
    WindowManager.LayoutParams paramsOld = (WindowManager.LayoutParams) floatLogoLayout.getLayoutParams();
    int oldX = paramsOld.x;
    int oldY = paramsOld.y;

    UpdateFloatlogoAndFabMenuLayout_1();
    setPointXY();
    updateFloatlogoAndFabMenuLayout(oldX, oldY, paramsOld);

    // Any dockSide other than 0 or 1 leaves the logo where it was clamped.
    switch (dockSide) {
      case 0:
        movingLeft(paramsOld.x);
        break;
      case 1:
        movingRight(paramsOld.x);
    }
  }

  public FabMenu getFabMenu() {
    return fabMenu;
  }

  public ImageView getFloatButton() {
    return floatButton;
  }

  public RelativeLayout getrelativeLayout() {
    return floatLogoLayout;
  }

  public View getTranslucentWhiteView() {
    return translucentView;
  }

  public ProgressBar getProgressBar() {
    return progressBar;
  }

  /**
   * 0 when docked left, 1 when docked right.
   */
  public int getleftOrRight() {
    return dockSide;
  }

  private void setPointXY() {
    // The bounds use the current status and navigation bar offsets, which stay 0 until a system UI
    // visibility pass has run.
    point.set(DisplayInfo.getWidth(), DisplayInfo.getHeight());
    Log.d(TAG, "size: w:" + point.x + " h:" + point.y);
    caluLeftRightTopBottom();

  }

  private void UpdateFloatlogoAndFabMenuLayout_1() {
    // KitKat and later read the current flags from the logo view; older releases assume both bars
    // are always shown.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      int visibility = floatLogoLayout.getSystemUiVisibility();
      onSystemUiVisibility(visibility);
    } else {
      onSystemUiVisibilityAPILess19();
    }
  }


  private void onSystemUiVisibility(int visibility) {
    Log.d(TAG, "visibility:" + visibility);

    // With the fullscreen flag the status bar takes no height; likewise a hidden navigation bar,
    // or a device with a permanent menu key, leaves no bottom offset.
    statusBarHeight = ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == View.SYSTEM_UI_FLAG_FULLSCREEN) ? 0 : DisplayInfo.getStatusBarHeight();
    bottomMostOffset = ((visibility & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) ? 0 : DisplayInfo.getNavigationBarHeight();

    if (DisplayInfo.hasPermanentMenuKey()) {
      bottomMostOffset = 0;
    }
    caluPositionAndUpdateFloatlogoAndFabMenuLayout();
  }

  private void onSystemUiVisibilityAPILess19() {
    statusBarHeight = DisplayInfo.getStatusBarHeight();
    bottomMostOffset = DisplayInfo.getNavigationBarHeight();
    if (DisplayInfo.hasPermanentMenuKey()) {
      bottomMostOffset = 0;
    }
    caluPositionAndUpdateFloatlogoAndFabMenuLayout();
  }

  private void caluPositionAndUpdateFloatlogoAndFabMenuLayout() {
    WindowManager.LayoutParams paramsOld = (WindowManager.LayoutParams) floatLogoLayout.getLayoutParams();
    int oldX = paramsOld.x;
    int oldY = paramsOld.y;
    caluLeftRightTopBottom();

    updateFloatlogoAndFabMenuLayout(oldX, oldY, paramsOld);
  }

  private void caluLeftRightTopBottom() {
    // Example: width 1080, height 1920, fabSize 150, fabOffset 30, status bar 60 and navigation
    // bar 120 give x in [-30, 960] and y in [0, 1590], so the button can overhang either side edge
    // by fabOffset.
    if (DisplayInfo.hasPermanentMenuKey()) {
      xLeft = fabLeftOffset;
      xRight = point.x - fabSize + fabOffset;
      yTop = 0;
      yBottom = point.y - fabSize - bottomMostOffset - statusBarHeight;
    } else {
      xLeft = fabLeftOffset;
      yTop = 0;
      // A navigation bar that is not at the bottom sits at the side, so its size shrinks xRight
      // instead of yBottom.
      if (DisplayInfo.getNavigationBarAtBottom()) {
        xRight = point.x - fabSize + fabOffset;
        yBottom = point.y - fabSize - bottomMostOffset - statusBarHeight;
      } else {
        xRight = point.x - fabSize + fabOffset - bottomMostOffset;
        yBottom = point.y - fabSize - statusBarHeight;
      }
    }
    Log.d(TAG, "FAB_SIZE:" + fabSize + "windowSize.y:" + point.y + " bottomMostOffset:" + bottomMostOffset
            + " topMostOffset:" + statusBarHeight);

    Log.d(TAG, "xLeft:" + xLeft + " xRight:" + xRight + " yTop:" + yTop + " yBottom:" + yBottom);
  }

  private void updateCachePos() {

    WindowManager.LayoutParams paramsOld = (WindowManager.LayoutParams) floatLogoLayout.getLayoutParams();
    int oldX = paramsOld.x;
    int oldY = paramsOld.y;

    // Stores the docked x and y under two keys, each with a synchronous commit.
    UserInfoPrefs.getEdit(service).putInt("x-io.ybug.library-button_pos_x", oldX).commit();
    UserInfoPrefs.getEdit(service).putInt("x-io.ybug.library-button_pos_y", oldY).commit();
    Log.d(TAG, "update cache pos" + oldX + ":" + oldY);
  }

  private void updateFabMenuLayout() {
    WindowManager.LayoutParams fparams = (WindowManager.LayoutParams) floatLogoLayout.getLayoutParams();
    WindowManager.LayoutParams fmparams = (WindowManager.LayoutParams) fabMenu.getLayoutParams();
    int ix = fparams.x;
    int iy = fparams.y;
    int ss = fabSize;
    // Before the menu has been measured its measured size is 0, so the expected size is used
    // instead.
    int fw = fabMenu.getMeasuredWidth() == 0 ? fabMenu.getExpectedWidth() : fabMenu.getMeasuredWidth();
    int FloatProperty = fabMenu.getMeasuredHeight() == 0 ? fabMenu.getExpectedHeight() : fabMenu.getMeasuredHeight();

    // A left dock puts the menu at the left overhang; a right dock right-aligns it. For example,
    // width 1080, menu width 400 and offset 30 give x 710.
    int x = (dockSide == 0 ? fabLeftOffset : point.x - fw + fabOffset);
    // Centres the menu on the button vertically: iy 800, fabSize 150 and menu height 400 give y
    // 675.
    int y = iy + ss / 2 - FloatProperty / 2;
    Log.d(TAG, "ix : " + ix + " iy:" + iy);
    Log.d(TAG, "x : " + x + " y:" + y);
    Log.d(TAG, "fw : " + fw + " FloatProperty:" + FloatProperty);

    fmparams.x = x;
    fmparams.y = y;
    fabMenu.setLeftRight(dockSide);
    final WindowManager.LayoutParams finalfp = fmparams;
    runRunnable(new Runnable() {
      @Override
      public void run() {
        windowManager.updateViewLayout(fabMenu, finalfp);
      }
    });

  }


  private FloatTouchListener newTouchListener() {
    return new FloatTouchListener();
  }

  /**
   * Clamps the requested position, writes it into flp (the logo's own params) and re-aligns the
   * menu, so the menu follows every drag step.
   */
  private void updateFloatlogoAndFabMenuLayout(int x, int y, final WindowManager.LayoutParams flp) {
    Point result = caluPoint(x, y);

    flp.x = result.x;
    flp.y = result.y;
    runRunnable(new Runnable() {
      @Override
      public void run() {
        windowManager.updateViewLayout(floatLogoLayout, flp);
      }
    });
    updateFabMenuLayout();

  }

  private Point caluPoint(int x, int y) {
    Log.d(TAG, "prev: x:" + x + " y:" + y);
    // Clamps each axis into its range; for example, x -100 with xLeft -30 becomes -30.
    int retx = x < xLeft ? xLeft : x > xRight ? xRight : x;
    int rety = y < yTop ? yTop : y > yBottom ? yBottom : y;
    Log.d(TAG, "after: x:" + retx + " y:" + rety);
    return new Point(retx, rety);
  }

  private void moving(int xOld, int yOld, final WindowManager.LayoutParams flp) {
    // Picks the nearer edge by the button's left coordinate; with width 1080, an x of 600 snaps
    // right.
    if (xOld < point.x / 2) {
      movingLeft(xOld);
    } else {
      movingRight(xOld);
    }
  }

  private void movingLeft(int x) {
    movingInProgress = true;
    final int startPercent = 500;
    // Distance still to travel. The timer runs 500 ms with 5 ms ticks.
    final int spanX = x - xLeft;
    CountDownTimer countDownTimer = new CountDownTimer(startPercent, 5) {
      // flp is the logo's live params object, so each tick moves the logo in place.
      WindowManager.LayoutParams flp = (WindowManager.LayoutParams) floatLogoLayout.getLayoutParams();

      public void onTick(long millisUntilFinished) {
        // The step index comes from elapsed time rather than a tick counter, so late or dropped
        // ticks don't stretch the animation; it reaches about 100 at the end.
        long run = (startPercent - millisUntilFinished) / 5;
        double x = caluX(run, spanX);
        flp.x = (int) x + xLeft;
        updateRelativeLayoutLayout(flp);
      }

      public void onFinish() {
        // The last tick rarely lands on a zero offset, so the finish snaps exactly to the edge,
        // records the side, re-aligns the menu and saves the position.
        flp.x = xLeft;
        updateRelativeLayoutLayout(flp);
        dockSide = 0;
        movingInProgress = false;
        updateFabMenuLayout();
        updateCachePos();
      }
    };
    countDownTimer.start();
  }

  private void movingRight(int x) {
    movingInProgress = true;
    final int startPercent = 500;
    // Mirror of movingLeft, measured back from the right bound.
    final int spanX = xRight - x;
    CountDownTimer countDownTimer = new CountDownTimer(startPercent, 5) {
      WindowManager.LayoutParams flp = (WindowManager.LayoutParams) floatLogoLayout.getLayoutParams();

      public void onTick(long millisUntilFinished) {
        long run = (startPercent - millisUntilFinished) / 5;
        double x = caluX(run, spanX);
        // The offset is subtracted here, so the button starts at x and passes beyond xRight while
        // the cosine is negative.
        flp.x = xRight - (int) x;
        updateRelativeLayoutLayout(flp);
      }

      public void onFinish() {
        flp.x = xRight;
        updateRelativeLayoutLayout(flp);
        dockSide = 1;
        movingInProgress = false;
        updateFabMenuLayout();
        updateCachePos();

      }
    };
    countDownTimer.start();
  }

  private void updateRelativeLayoutLayout(final WindowManager.LayoutParams flp) {
    runRunnable(new Runnable() {
      @Override
      public void run() {
        windowManager.updateViewLayout(floatLogoLayout, flp);
      }
    });
  }

  // damped oscillation used for the snap-to-edge animation
  private double caluX(long i, long spanX) {
    // At step i the offset is spanX·e^(-0.055i)·cos(0.08i). Step 0 gives spanX, which is the start
    // point, and step 10 with spanX 300 gives about 121. Past step 20 the cosine turns negative,
    // carrying the button slightly beyond the edge before it settles near 0 by step 100.
    double k = -0.055;
    double A = spanX * Math.exp(i * k);
    double x = A * Math.cos(i * 0.08);
    return x;
  }

  class AddTranslucentTask implements Runnable {
    public void run() {
      // The backdrop covers the whole screen, so its system UI changes re-clamp the logo through
      // onSystemUiVisibility.
      windowManager.addView(translucentView, translucentLayoutParams);
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        translucentView.setOnSystemUiVisibilityChangeListener(new SystemUiListener());
      }
    }

    class SystemUiListener implements View.OnSystemUiVisibilityChangeListener {

      @Override
      public void onSystemUiVisibilityChange(int visibility) {
        Log.d(TAG, "from changed:" + visibility);
        onSystemUiVisibility(visibility);
      }
    }

  }

  class AddLogoTask implements Runnable {
    @Override
    public void run() {
      // Clamps the new logo to the bar-aware bounds right after adding it.
      windowManager.addView(floatLogoLayout, layoutParams);
      UpdateFloatlogoAndFabMenuLayout_1();
    }
  }

  class AddFabMenuTask implements Runnable {
    public void run() {
      windowManager.addView(fabMenu, fabMenuLayoutParams);
    }
  }

  class TapListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
      onTapLogoLayout();
    }
  }


  private void onTapLogoLayout() {
    // Taps during a snap animation are ignored. Each accepted tap toggles the menu and passes the
    // logo view to Agent.addViewToSteps.
    if (!movingInProgress) {
      controller.toggle();
      Agent.getAgent().addViewToSteps(floatLogoLayout);
    }
  }


  class FloatTouchListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View v, MotionEvent event) {
      final WindowManager.LayoutParams flp = (WindowManager.LayoutParams) floatLogoLayout.getLayoutParams();
      int xNew = (int) event.getRawX();
      int yNew = (int) event.getRawY();
      int offsetX;
      int offsetY;
      switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
          // Later events move the logo by the raw pointer offset from this touch-down point and
          // window position.
          currentTimeMillis = System.currentTimeMillis();
          touchDownRawX = xNew;
          touchDownRawY = yNew;
          x = flp.x;
          y = flp.y;
          break;
        case MotionEvent.ACTION_MOVE:
          offsetX = xNew - touchDownRawX;
          offsetY = yNew - touchDownRawY;
          if (!controller.isMenuOpen()) {
            //当menu打开的时候不能拖动
            int xOld = offsetX + x;
            int yOld = offsetY + y;
            updateFloatlogoAndFabMenuLayout(xOld, yOld, flp);
          }
          break;

        case MotionEvent.ACTION_UP:
          offsetX = xNew - touchDownRawX;
          offsetY = yNew - touchDownRawY;
          // A tap moves less than 5 px on both axes and lasts under 300 ms.
          if (Math.abs(offsetX) < 5 && Math.abs(offsetY) < 5 && (System.currentTimeMillis() - currentTimeMillis) < 300) {
            onTapLogoLayout();
          }
          // With the menu closed, the button snaps to the nearer edge after the gesture.
          if (!controller.isMenuOpen()) {
            moving(offsetX + x, offsetY + y, flp);
          }
          break;
      }

      // Returns true for every action, so the logo consumes the whole gesture.
      return true;
    }
  }
}
