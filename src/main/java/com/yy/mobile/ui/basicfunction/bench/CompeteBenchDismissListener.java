/*
 * Single callback that CompeteBenchPopupComponent fires from onDismiss whenever its dialog closes.
 */
package com.yy.mobile.ui.basicfunction.bench;

/**
 * 工位弹窗关闭时回调
 */
public interface CompeteBenchDismissListener {
    void onCompeteBenchDisMiss();
}
