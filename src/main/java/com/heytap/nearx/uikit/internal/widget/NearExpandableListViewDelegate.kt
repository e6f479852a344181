/*
 * Lets a NearExpandableListView wrap a caller's ExpandableListAdapter in an adapter that can also
 * animate groups opening and closing. The delegate builds the wrapper from the adapter and the
 * list view. Each animation method works on one group position, and the start methods return a
 * Boolean result.
 */
package com.heytap.nearx.uikit.internal.widget

import android.widget.BaseExpandableListAdapter
import android.widget.ExpandableListAdapter

import com.heytap.nearx.uikit.widget.NearExpandableListView

interface NearExpandableListViewDelegate {

    fun newAdapter(
        adapter: ExpandableListAdapter,
        listView: NearExpandableListView
    ): InnerExpandableListAdapter

    abstract class InnerExpandableListAdapter : BaseExpandableListAdapter() {

        abstract fun startExpandAnimation(groupPosition: Int): Boolean

        abstract fun startCollapseAnimation(groupPosition: Int): Boolean

        abstract fun stopAnimation(groupPosition: Int)
    }
}
