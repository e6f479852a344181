package com.garvato.core.moment.request

interface MomentSourceView : MomentListView {

    /**
     * fromSource stays Other unless an implementation overrides it.
     */
    val fromSource: MomentFrom get() = MomentFrom.Other
}
