// Stand-in for Anko's AnkoContext (org.jetbrains.anko:anko-commons, not served): the context and
// owner that Anko's DSL blocks run in.
package org.jetbrains.anko

import android.content.Context

interface AnkoContext<out T> {
    val ctx: Context
    val owner: T
}
