/*
 * Hooks for an SVGA animation: supply a number, fill the result and upgrade entities, and report
 * start and finish.
 */
package com.yy.mobile.channelpk.ui.view;

import com.opensource.svgaplayer.SVGADynamicEntity;

public interface PkSvgaCallback {

    long onShowNum();

    void onCreatedResultEntity(SVGADynamicEntity entity);

    void onCreateUpgradeEntity(SVGADynamicEntity entity);

    void onStart();

    void onFinished();
}
