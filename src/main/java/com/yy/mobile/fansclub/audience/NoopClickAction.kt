/*
 * Does nothing on click; used as the renewal dialog's cancel action.
 */
package com.yy.mobile.fansclub.audience

import android.view.View

internal object NoopClickAction : (View) -> Unit {

    override fun invoke(v: View) = Unit

}
