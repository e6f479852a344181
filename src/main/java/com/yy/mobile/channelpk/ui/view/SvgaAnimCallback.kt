package com.yy.mobile.channelpk.ui.view

import com.opensource.svgaplayer.SVGACallback

/**
 * SVGACallback with empty steps, so a PK animation overrides only the ones it needs.
 */
abstract class SvgaAnimCallback : SVGACallback {
    override fun onPause() {}

    override fun onFinished() {}

    override fun onRepeat() {}

    override fun onStep(frame: Int, percentage: Double) {}
}
