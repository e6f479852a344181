/*
 * Binds ViewPager page-change events to up to three commands through one listener per pager. The
 * listener is kept in a static weak map so that a rebinding replaces the earlier listener instead
 * of adding another one.
 */
package com.heytap.longvideo.common.binding.viewadapter.viewpager;

import androidx.databinding.BindingAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.Map;
import java.util.WeakHashMap;

import com.heytap.longvideo.common.binding.command.BindingCommand;

public class PageScrollBindingAdapter {

    /**
     * Weak keys let a discarded pager drop out of the map without a removal call.
     */
    private static final Map<ViewPager, ViewPager.OnPageChangeListener> LISTENERS = new WeakHashMap<>();

    private PageScrollBindingAdapter() {
    }

    /** Hands the pager's scroll offset, selected page and scroll state to the commands given. */
    @BindingAdapter(value = {"onPageScrolledCommand", "onPageSelectedCommand", "onPageScrollStateChangedCommand"}, requireAll = false)
    public static void setCommonXOnPageScrolledCommand(ViewPager viewPager, final BindingCommand<Float> onPageScrolled,
                                                       final BindingCommand<Integer> onPageSelected,
                                                       final BindingCommand<Integer> onPageScrollStateChanged) {
        // addOnPageChangeListener adds rather than replaces, so without removing the old listener
        // every rebinding would fire the commands once more.
        ViewPager.OnPageChangeListener oldListener = LISTENERS.remove(viewPager);
        if (oldListener != null) {
            viewPager.removeOnPageChangeListener(oldListener);
        }
        ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (onPageScrolled != null) {
                    // Position and offset merge into one float: page 2 scrolled a quarter of the
                    // way toward page 3 gives 2.25.
                    onPageScrolled.execute(position + positionOffset);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (onPageSelected != null) {
                    onPageSelected.execute(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (onPageScrollStateChanged != null) {
                    onPageScrollStateChanged.execute(state);
                }
            }
        };
        // Stored before adding, so the next binding of this pager can find and remove it.
        LISTENERS.put(viewPager, listener);
        viewPager.addOnPageChangeListener(listener);
    }
}
