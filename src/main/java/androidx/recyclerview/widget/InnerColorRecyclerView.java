/*
 * A RecyclerView whose only addition is a switch between always showing and never showing the
 * overscroll effect; all three constructors pass straight to RecyclerView.
 */
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The NearX kit's list: a RecyclerView whose overscroll effect can be switched off.
 */
public class InnerColorRecyclerView extends RecyclerView {
    public InnerColorRecyclerView(Context context) {
        super(context);
    }

    public InnerColorRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InnerColorRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOverScrollEnable(boolean enable) {
        // True gives OVER_SCROLL_ALWAYS, not OVER_SCROLL_IF_CONTENT_SCROLLS.
        setOverScrollMode(enable ? OVER_SCROLL_ALWAYS : OVER_SCROLL_NEVER);
    }
}
