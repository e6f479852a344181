/*
 * Revenge-mode PK bar that relabels both sides by avgMod: 1 marks our side as revenge and the
 * opponent as guard, and 2 does the reverse.
 */
package com.yy.mobile.channelpk.ui.module.PKBarModule;

public class PKRevengeBarModule extends PKBarModule {

    @Override
    public void onPkStart() {
        super.onPkStart();

       if (channelPkInfo.avgMod == 1) {
            barView.setPkText("我方复仇0", "0对方守卫");

        } else if (channelPkInfo.avgMod == 2) {
            barView.setPkText("我方守卫0", "0对方复仇");
        }


    }

    @Override
    protected void setBarData(int lNum, int rNum) {
        // For any other avgMod value the bar is not updated.
        if (channelPkInfo.avgMod == 1) {
            barView.setPkData(lNum, rNum, "我方复仇" + lNum, rNum + "对方守卫");
        } else if (channelPkInfo.avgMod == 2) {
            barView.setPkData(lNum, rNum, "我方守卫" + lNum, rNum + "对方复仇");
        }
    }
}
