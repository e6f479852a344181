/*
 * Mutable holder for a switch's colors and geometry, passed to NearSwitchDelegate methods for
 * measuring, state changes and drawing. Colors, sizes and innerCircleAlpha start at 0 until set,
 * while circleScaleX and circleScale start at 1.
 */
package com.heytap.nearx.uikit.internal.widget

class NearSwitchPropertyBean {
    var barColor: Int = 0
    var barCheckedColor: Int = 0
    var barUnCheckedColor: Int = 0
    var barCheckedDisabledColor: Int = 0
    var barUncheckedDisabledColor: Int = 0
    var circleColor: Int = 0
    var outerCircleColor: Int = 0
    var outerCircleUncheckedColor: Int = 0
    var outerCircleCheckedDisabledColor: Int = 0
    var outerCircleUncheckedDisabledColor: Int = 0
    var innerCircleColor: Int = 0
    var innerCircleCheckedDisabledColor: Int = 0
    var innerCircleUncheckedDisabledColor: Int = 0
    var innerCircleAlpha: Float = 0.toFloat()
    var padding: Int = 0 //switch整体资源的内边距（真正绘制区域）
    var barWidth: Int = 0 // 能移动的bar宽度
    var barHeight: Int = 0 // 能移动的bar高度
    /**
     * Translations are plain pixel offsets with no range check here, so callers must keep them
     * within the bar width.
     */
    var defaultTranslation: Int = 0
    var circleTranslation: Int = 0
    var circleScaleX: Float = 1f
    var circleScale: Float = 1f
    var circlePadding: Int = 0
    var outerCircleWidth: Int = 0
    var innerCircleWidth: Int = 0
    var outerCircleStrokeWidth: Int = 0
}
