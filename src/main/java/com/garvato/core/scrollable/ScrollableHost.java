package com.garvato.core.scrollable;

import android.view.View;

/**
 * A page whose scrolling view a surrounding sticky header layout follows.
 */
public interface ScrollableHost {
    View getScrollableView();
}
