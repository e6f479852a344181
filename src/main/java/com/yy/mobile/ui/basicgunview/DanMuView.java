/*
 * Contract that danmaku components use to drive a danmaku view. A component queries the open
 * status with a GunPowerListener, then sends gun views to numbered lines. The rest covers
 * visibility, lifecycle, click handling, and tuning of speed, lines, spacing and alpha.
 */
package com.yy.mobile.ui.basicgunview;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.yy.mobile.ui.basicgunview.callback.BaseGunView;
import com.yy.mobile.ui.basicgunview.callback.GunClickListener;
import com.yy.mobile.ui.basicgunview.callback.GunPowerListener;

import java.util.HashMap;

public interface DanMuView {
    boolean onDanmuSwitch();//弹幕是否开启

    void sendGunPower(BaseGunView gunPower, int line);

    void queryDanmuOpenStatus(GunPowerListener gunPowerListener);//查询是否开启弹幕

    void setVisibility(int visibility);

    void showView(ViewGroup parent, RelativeLayout.LayoutParams layoutParams);

    void hideView(ViewGroup parent);

    void setOnClickListener(GunClickListener listener);

    void setCloseView();

    void setOpenView();

    void onPause();

    void onResume();

    void setSpeed(float f);

    void setLines(int lines);

    void setDrawTime(int i);

    void setLineSpace(int pix);

    void setScreenWidth(float screenWidth);

    void setDanMuAlpha(int alpha);

    /**
     * Map from line index to a level count; the channel component stops sending when a line's
     * count exceeds 1.
     */
    HashMap<Integer, Integer> getLevelMap();

    void setLevelMap(int count, int line);

    int getLines();

    void onDestory();
}
