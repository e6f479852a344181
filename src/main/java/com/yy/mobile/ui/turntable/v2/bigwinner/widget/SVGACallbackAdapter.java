package com.yy.mobile.ui.turntable.v2.bigwinner.widget;

import com.opensource.svgaplayer.SVGACallback;

/**
 * An SVGACallback that does nothing, so a listener overrides only the steps it needs.
 */
public class SVGACallbackAdapter implements SVGACallback {
    @Override
    public void onPause() {
    }

    @Override
    public void onFinished() {
    }

    @Override
    public void onRepeat() {
    }

    @Override
    public void onStep(int frame, double percentage) {
    }
}
