/*
 * Contract for a loading switch style: set up an animator on a view, react to loading start and
 * stop, and draw the indicator from the shared property bean.
 */
package com.heytap.nearx.uikit.internal.widget

import android.graphics.Canvas
import android.graphics.RectF
import android.view.View

interface NearLoadingSwitchDelegate {
    fun <T: View> initAnimator(target: T)
    fun onStartLoading(bean: NearLoadingSwitchPropertyBean)
    fun onStopLoading(bean: NearLoadingSwitchPropertyBean)
    fun onDraw(canvas: Canvas, bean: NearLoadingSwitchPropertyBean, circleRectF: RectF)
    fun getDefaultStyle(): Int
}
