// Stand-in for the StaggeredGridView of handmark Android-PullToRefresh's extras (not served). A
// plain stand-in: the items show in one column of a ListView, with its header and footer rows and
// item clicks, not in staggered columns.
package com.handmark.pulltorefresh.library.extras_view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class StaggeredGridView extends ListView {

    public StaggeredGridView(Context context) {
        super(context);
    }

    public StaggeredGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
