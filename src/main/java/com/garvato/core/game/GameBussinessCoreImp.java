/*
 * Tracks whether the game business H5 panel is shown and hides it automatically five seconds after
 * it appears, posting a HideState on the plugin bus whenever the state is decided. A single shared
 * Runnable is scheduled and cancelled on the main thread. When the timer fires, it calls
 * setBussinessViewState(true), which always hides the panel; a manual call instead toggles from
 * the current flag.
 */
package com.garvato.core.game;

import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.game.state.HideState;

@DartsRegister(dependent = GameBussinessCore.class)
public class GameBussinessCoreImp extends AbstractBaseCore implements GameBussinessCore {

    private static String TAG = "GameBussinessCoreImp";

    /**
     * 游戏业务h5页面框是否处理可见状态
     */
    boolean bussinessViewShow = true;

    /**
     * 自动收起业务框任务
     */
    private Runnable autoHideTask = new Runnable() {
        @Override
        public void run() {
            setBussinessViewState(true);
        }
    };

    @Override
    public void startBussinessTimmer(boolean bussinessViewShow) {
        this.bussinessViewShow = bussinessViewShow;
        startBussinessTimmer();
    }
    /**
     * 5s自动收起界面
     */
    @Override
    public void startBussinessTimmer(){
        // Cancelling first keeps at most one hide pending, so a repeated call moves the deadline
        // back instead of stacking two hides.
        removerBussinessTimmer();
        YYTaskExecutor.postToMainThread(autoHideTask, 1000 * 5);
    }

    /**
     * 移除定时任务
     */
    public void removerBussinessTimmer(){
        YYTaskExecutor.removeRunnableFromMainThread(autoHideTask);
    }

    /**
     * 获取页面展示状态
     */
    public boolean isBussinessViewShow() {
        return bussinessViewShow;
    }

    /**
     * 设置H5页面展示状态
     */
    public void setBussinessViewShow(boolean bussinessViewShow) {
        this.bussinessViewShow = bussinessViewShow;
    }

    /**
     *  设置业务框展示状态
     */
    public void setBussinessViewState(boolean isAuto){
        boolean setHide = false;
        if(isAuto){
            removerBussinessTimmer(); // 关闭所有定时任务
            setHide = true;
        }else{  // 手动切换状态指令
            // In manual mode a shown panel is hidden and a hidden one is shown with the timer
            // rearmed. For example, a false flag gives setHide false and starts a new five-second
            // countdown.
            setHide = bussinessViewShow;
            if(setHide){ // 点击隐藏
                removerBussinessTimmer();
            }else{// 点击出现
                startBussinessTimmer();  // 五秒后收起
            }
        }
        MLog.info(TAG, "setBussinessViewState  setHide: "+setHide +" isAuto "+isAuto);

        PluginBus.INSTANCE.get().post(new HideState(setHide));

        // The flag is written after the post, so it always ends as the opposite of the hide
        // decision.
        bussinessViewShow = !setHide;
    }
}
