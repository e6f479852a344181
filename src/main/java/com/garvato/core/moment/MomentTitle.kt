/*
 * Data subtype of MomentInfo wrapping a title, compared by value.
 */
package com.garvato.core.moment

data class MomentTitle(
    val title: CharSequence
) : MomentInfo()
