// Stand-in for the HeaderViewListAdapter of handmark Android-PullToRefresh's extras (not served): a
// list adapter with header and footer rows around the wrapped adapter's rows, as the platform's.
package com.handmark.pulltorefresh.library.extras_view;

import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.ArrayList;

public class HeaderViewListAdapter extends android.widget.HeaderViewListAdapter {
    public HeaderViewListAdapter(ArrayList<ListView.FixedViewInfo> headerViewInfos,
                                 ArrayList<ListView.FixedViewInfo> footerViewInfos, ListAdapter adapter) {
        super(headerViewInfos, footerViewInfos, adapter);
    }
}
