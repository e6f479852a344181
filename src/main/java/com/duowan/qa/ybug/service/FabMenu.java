/*
 * A horizontal floating menu: every item view is laid out at one anchor on the left or right edge,
 * and openMenu fans the items out sideways with an overshoot slide and a spin. closeMenu slides
 * them back to the anchor. Items must be added through fabmenuAddView, because measuring, layout
 * and the animations all walk viewArrayList rather than the ViewGroup's children. The sizes come
 * from dimension resources into static fields, so every instance shares the values loaded by the
 * last one built.
 */
package com.duowan.qa.ybug.service;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;

import com.duowan.qa.ybug.R;

import java.util.ArrayList;

public class FabMenu extends ViewGroup {
    private static String TAG = FabMenu.class.getSimpleName();
    /**
     * Static and written in init, so each new FabMenu overwrites them for all instances; in the
     * layout editor they stay 0.
     */
    public static int fab_menu_base_size = 0;
    public static int fab_menu_item_spacing = 0;
    public static int fab_menu_item_overshoot = 0;
    /**
     * Guards openMenu and closeMenu so a repeated call does not restart the animations.
     */
    protected boolean menuOpen; //菜单是否打开的标志
    /**
     * Only 1 and 0 take part in openMenu; any other value still marks the menu open without moving
     * anything, and onLayout treats it like left.
     */
    protected int leftRight = 1; //布置在左边还是右边，0表示左边，1表示右边
    protected int ExpectedWidth,ExpectedHeight;
    protected ArrayList<View> viewArrayList = new ArrayList<View>();

    public FabMenu(Context context) {
        this(context, null);
    }

    public FabMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        if (!isInEditMode()) {
            fab_menu_base_size = getResources().getDimensionPixelOffset(R.dimen.btg_fab_menu_base_size);
            fab_menu_item_spacing = getResources().getDimensionPixelOffset(R.dimen.btg_fab_menu_item_spacing);
            fab_menu_item_overshoot = getResources().getDimensionPixelOffset(R.dimen.btg_fab_menu_item_overshoot);
        }
    }

    public void setLeftRight(int value){
        leftRight = value;
        requestLayout();
    }

    /**
     * Keeps viewArrayList and the real children in step; a view added with plain addView is
     * measured but never positioned or animated.
     */
    public void fabmenuAddView(View child,LayoutParams params){
        viewArrayList.add(child);
        addView(child, params);
        caluExpectWidthHeight();
    }

    public View getView(int index) {
        if(index >= 0 && index < viewArrayList.size()) {
            return viewArrayList.get(index);
        }
        return null;
    }
    /**
     * Clears the list and the children together so the two cannot get out of step.
     */
    public void removeViews(){
        viewArrayList.clear();
        removeAllViews();
    }

    public void openMenu() {
        if(!menuOpen){
            if (leftRight == 1) {
                int i = 0;
                for (View item : viewArrayList) {
                    // The offset grows before it is used, so even the first item clears the
                    // anchor: with spacing 10 and items 50 wide they move to -60 and then -120.
                    i = i - fab_menu_item_spacing - item.getMeasuredWidth();
                    ObjectAnimator animator_tx = ObjectAnimator.ofFloat(item, "translationX", new float[]{0,i });
                    animator_tx.setDuration(200).setInterpolator(new OvershootInterpolator());
                    animator_tx.start();
                    ObjectAnimator animator_r = ObjectAnimator.ofFloat(item, "rotation", new float[]{0,-360});
                    animator_r.setDuration(100);
                    animator_r.start();

                }
            } else if (leftRight == 0) {
                // Left side starts one base size plus one spacing out: with base 40, spacing 10
                // and items 50 wide they move to 50 and then 110.
                int i = fab_menu_base_size + fab_menu_item_spacing ;
                for (View item : viewArrayList) {
                    ObjectAnimator animator_tx = ObjectAnimator.ofFloat(item, "translationX", new float[]{0,i });
                    animator_tx.setDuration(200).setInterpolator(new OvershootInterpolator());
                    animator_tx.start();
                    ObjectAnimator animator_r = ObjectAnimator.ofFloat(item, "rotation", new float[]{0, 360});
                    animator_r.setDuration(100);
                    animator_r.start();
                    i = i + item.getMeasuredWidth() + fab_menu_item_spacing;
                }
            }
            menuOpen = true;
        }

    }

    public void closeMenu() {
        if(menuOpen) {
            for (View item : viewArrayList) {
                // With one value the animator runs from the current rotation to 0; the slide back
                // waits 100 ms, so each item stops spinning before it returns.
                ObjectAnimator animator_r = ObjectAnimator.ofFloat(item, "rotation", new float[]{0});
                animator_r.setDuration(100);
                animator_r.start();

                ObjectAnimator animator_tx = ObjectAnimator.ofFloat(item, "translationX", new float[]{0});
                animator_tx.setDuration(100).setStartDelay(100);
                animator_tx.start();

            }
            menuOpen = false;
        }
    }

    /**
     * Measures each tracked item unconstrained; the width adds one spacing per item onto base plus
     * overshoot, and ExpectedHeight keeps its largest value across calls because it is never
     * reset.
     */
    public void caluExpectWidthHeight(){
        ExpectedWidth = fab_menu_base_size + fab_menu_item_overshoot; //左边一个padding和一个fab_menu_item_overshoot的宽度
        int childWidthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (View view : viewArrayList) {
            measureChild(view,childWidthSpec,childHeightSpec);
            Log.d(TAG, "w:" + view.getMeasuredWidth());
            ExpectedWidth = ExpectedWidth + fab_menu_item_spacing;
            ExpectedHeight = Math.max(ExpectedHeight, view.getMeasuredHeight());
        }
    }

    public int getExpectedHeight(){
        return ExpectedHeight;
    }
    public int getExpectedWidth(){
        return ExpectedWidth;
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's constraints are only passed to the children; the menu's own size is always
        // computed from its items.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int maxHeight = 0;
        int maxWidth = fab_menu_base_size + fab_menu_item_overshoot; //左边一个padding和一个fab_menu_item_overshoot的宽度
        for (View view : viewArrayList) {
            // For example base 40, overshoot 8, spacing 10 and two items 50 wide give 48 + 60 + 60
            // = 168.
            maxWidth = maxWidth + view.getMeasuredWidth() + fab_menu_item_spacing;
            maxHeight = Math.max(maxHeight, view.getMeasuredHeight());
        }
        Log.d(TAG, maxWidth + ":" + maxHeight);
        setMeasuredDimension(maxWidth, maxHeight);

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int parentHeight = getMeasuredHeight();
        int parentWidth = getMeasuredWidth();
        if (leftRight == 1) {
            // On the right every item shares one left edge, one base size in from the right: 168 -
            // 40 = 128 in the example above; openMenu's translations then spread them apart.
            int childleft = parentWidth - fab_menu_base_size;
            for (View view : viewArrayList) {
                final int childWidth = view.getMeasuredWidth();
                final int childHeight = view.getMeasuredHeight();
                // Each item is centred vertically within the tallest item's height.
                int childTop = (parentHeight - childHeight) / 2;
                view.layout(childleft, childTop, childleft + childWidth, childTop + childHeight);
            }
        } else{
            for (View view : viewArrayList) {
                final int childWidth = view.getMeasuredWidth();
                final int childHeight = view.getMeasuredHeight();
                int childTop = (parentHeight - childHeight) / 2;
                // On the left all items start stacked at x = 0 and are spread out only by
                // translation.
                view.layout(0, childTop,  childWidth, childTop + childHeight);
            }
        }
    }
}
