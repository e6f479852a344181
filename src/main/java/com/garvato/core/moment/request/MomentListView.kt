/*
 * A moment view that may return a null RecyclerView and reports where it is shown, Other unless
 * overridden.
 */
package com.garvato.core.moment.request

import androidx.recyclerview.widget.RecyclerView

interface MomentListView : MomentView{
    fun whereAmI() : MomentFrom = MomentFrom.Other
    fun getRecyclerView() : RecyclerView?
}
