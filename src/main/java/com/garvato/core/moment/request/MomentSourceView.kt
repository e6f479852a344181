package com.garvato.core.moment.request

import androidx.recyclerview.widget.RecyclerView

interface MomentSourceView : MomentListView {

    /**
     * Nullable; fromSource stays Other unless an implementation overrides it.
     */
    val recyclerView: RecyclerView?

    val fromSource: MomentFrom get() = MomentFrom.Other
}
