package com.yy.mobile.channelpk.coremodule.event

/**
 * The request to open one of the PK web pages, under the name that the rank-level popup posts and
 * WebPopComponentManager's binder listens for; its fields are those of [PkPageInfo].
 */
class PkDialogEvent(type: Int, url: String, from: Int) : PkPageInfo(type, url, from)
