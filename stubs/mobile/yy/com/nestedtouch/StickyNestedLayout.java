// Stand-in for the StickyNestedLayout of the nestedtouch library (not served): a vertical layout
// whose first child is a head that scrolls away, up to a sticky offset, before the nested
// scrolling child below it scrolls.
package mobile.yy.com.nestedtouch;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class StickyNestedLayout extends LinearLayout {

    public interface OnScrollListener {
        void onScroll(StickyNestedLayout layout, int l, int t);
    }

    private final List<OnScrollListener> scrollListeners = new ArrayList<>();
    private int stickyOffsetHeight;

    public StickyNestedLayout(Context context) {
        this(context, null);
    }

    public StickyNestedLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setStickyOffsetHeight(int height) {
        stickyOffsetHeight = height;
        requestLayout();
    }

    public int getHeadViewHeight() {
        return getChildCount() > 0 ? getChildAt(0).getMeasuredHeight() : 0;
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    private int maxScrollY() {
        return Math.max(0, getHeadViewHeight() - stickyOffsetHeight);
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        return (axes & SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        boolean hideHead = dy > 0 && getScrollY() < maxScrollY();
        boolean showHead = dy < 0 && getScrollY() > 0 && !target.canScrollVertically(-1);
        if (hideHead || showHead) {
            int y = Math.max(0, Math.min(maxScrollY(), getScrollY() + dy));
            consumed[1] = y - getScrollY();
            scrollTo(0, y);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
            listener.onScroll(this, l, t);
        }
    }
}
