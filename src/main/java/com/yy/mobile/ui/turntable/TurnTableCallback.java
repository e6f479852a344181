/*
 * Declares the callbacks a turntable host implements: showing a URL or toast, reporting page and
 * config selection, spin state and lottery end, and other UI updates.
 */
package com.yy.mobile.ui.turntable;

import com.yy.mobile.ui.turntable.info.TurnTableEntryInfo;

import java.util.ArrayList;

public interface TurnTableCallback {
	
	public void showURl(String url);
	public void showCommonToast(String msg);
	public void hideCommonToast();
	public void onPageSelected(int position,int maxCount,ArrayList<TurnTableEntryInfo.PageCfg> repeatCfgs);
	public void onCfgsSelected(int type);
	public boolean checkActivityValid();
	public void onTurnState(boolean isTurning);
	public void onLotteryEnd(int uid);
	public void delDiamodNum(long total);
	public void delLotteryCount(int count);
	public void hideAllTips();

}
