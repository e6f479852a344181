/*
 * Process-wide holder for live-room module state, reached through a lazily created singleton. It
 * tracks which plugin ids skip a given module, a map of extend info strings, and a book mode made
 * of an activity id list, an EventHolder and a hide flag. bookMode fills the mode, isBookMode and
 * the getters read it, and clearBookMode resets all three pieces together. The extend map and the
 * module registrations have their own independent setters and clear calls.
 */
package com.garvato.core.Proxy;

import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.liveapi.events.EventHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveModuleManager {

    public static String TAG = "LiveModuleManagerProxy";
    private static LiveModuleManager instance;
    public static final String HOT_BALL_DIAMOND_BROADCAST_MODULE = "HotBallDiamondBroadCastModule";
    public static final String FLIGHT_DIAMOND_BROADCAST_MODULE = "FlightDiaondBroadCastModule";

    /**
     * Key is a module name; value is the plugin ids for which isSkipModule returns true.
     */
    private HashMap<String, List<String>> registeredModules = new HashMap<>(); //模块及其对应的不注册的插件

    private Map<String, String> closedLoopExtendMap = new HashMap<>(); //业务包进入房间的extendInfo数据

    private List<Integer> bookModeList = new ArrayList<>();
    private EventHolder earnigCommonEvent;  //直播间业务逻辑
    private boolean hideGameWebActivityModule;  //隐藏赚宝页面roi弹窗

    private LiveModuleManager() {
    }

    public static LiveModuleManager getInstance() {
        if (instance == null) {
            instance = new LiveModuleManager();
        }
        return instance;
    }

    public void registerLiveModule(String module, List<String> pluginIdList) {
        if (StringUtils2.empty(pluginIdList) || StringUtils2.empty(module)) {
            return;
        }
        // A second registration for the same module replaces the earlier list rather than merging
        // with it.
        registeredModules.put(module, pluginIdList);
    }

    public void unregisterLiveModule(String module) {
        if (registeredModules.containsKey(module)) {
            registeredModules.remove(module);
        }
    }

    public boolean isSkipModule(String module, String pluginId) {
        // An unknown module yields false because containsKey short-circuits before get.
        return registeredModules.containsKey(module) && registeredModules.get(module).contains(pluginId);
    }

    public Map<String, String> getClosedLoopExtendMap() {
        return closedLoopExtendMap;
    }

    public void setClosedLoopExtendMap(Map<String, String> extendMap) {
        if(extendMap == null){
            return;
        }
        // Keeps the caller's map itself, so clearClosedLoopExtendMap empties that caller's map
        // too, and later outside changes show through the getter.
        this.closedLoopExtendMap = extendMap;
    }

    public void clearClosedLoopExtendMap() {
        closedLoopExtendMap.clear();
    }

    /**
     * 进入闭环直播模式
     *
     * @param eventHolder  直播间事件处理类
     * @param activityList 闭环活动列表
     */
    public void bookMode(EventHolder eventHolder, List<Integer> activityList) {
        earnigCommonEvent = eventHolder;
        // Ids accumulate across calls until clearBookMode; duplicates are kept but do not change
        // isBookMode.
        bookModeList.addAll(activityList);
    }

    /**
     * 是否闭环直播模式，是否补贴直播
     *
     * @param activityType 活动id
     */
    public boolean isBookMode(int activityType) {
        // activityType is boxed to Integer and compared by equals, so id 5 matches a stored 5.
        if (bookModeList.contains(activityType)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 退出闭环直播模式
     */
    public void clearBookMode() {
        earnigCommonEvent = null;
        bookModeList.clear();
        hideGameWebActivityModule = false;
    }

    /**
     * 闭环直播模块
     */
    public EventHolder getEarnigCommonEvent() {
        return earnigCommonEvent;
    }

    /**
     * 是否隐藏ROI弹窗
     */
    public boolean isHideGameWebActivityModule() {
        return hideGameWebActivityModule;
    }

    /**
     * 是否隐藏ROI弹窗
     */
    public void setIsHideGameWebActivityModule(boolean hide) {
        this.hideGameWebActivityModule = hide;
    }


}
