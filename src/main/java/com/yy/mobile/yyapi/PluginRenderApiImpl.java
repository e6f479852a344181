/*
 * Tracks the state of live-room plugin games and the view controllers that host them, split into
 * host and guest maps keyed by plugin id and held through weak references. setPluginState records
 * a state and posts events derived from it, so danmu, camera, orientation and sticker UI can
 * react. requestParentViewGroup picks the host or guest map by whether the logged-in user is
 * broadcasting mobile live, then asks that controller to hand its view group to the plugin. reset
 * empties all maps, but only for the session id given to init.
 */
package com.yy.mobile.yyapi;

import android.graphics.Rect;

import androidx.collection.ArrayMap;

import com.duowan.mobile.entlive.events.BoundsEvent;
import com.duowan.mobile.entlive.events.CameraFrontEvent;
import com.duowan.mobile.entlive.events.ChannelStateEvent;
import com.duowan.mobile.entlive.events.ConnectionStateEvent;
import com.duowan.mobile.entlive.events.DanmuStateEvent;
import com.duowan.mobile.entlive.events.PluginRenderStateEvent;
import com.yy.mobile.EventBus;
import com.yy.mobile.liveapi.pk.PkLiveController;
import com.yy.mobile.liveapi.plugins.IPluginRenderApi;
import com.yy.mobile.plugin.Plugins;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.ui.plugins.BasePluginViewController;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreFactory;
import com.garvato.core.CoreManager;
import com.garvato.core.mobilelive.MobileLiveCore;
import com.yy.mobile.yyapi.config.PlanBConfig;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class PluginRenderApiImpl extends IPluginRenderApi {
    private static final String TAG = "PluginRenderApiImpl";
    /**
     * Set by init; reset acts only when passed this same value, so a reset for another session
     * leaves current state alone.
     */
    private int sessionId;
    private int greedyFaceRenderLevel;
    /**
     * Held weakly: an entry can stay in the map after its controller is collected, and get() then
     * yields null.
     */
    private Map<String, WeakReference<BasePluginViewController>> hostControllers = new ArrayMap<>();
    private Map<String, WeakReference<BasePluginViewController>> guestControllers = new ArrayMap<>();
    /**
     * A plugin missing from this map reads as UN_READY_STATE through getPluginState; entries leave
     * through clearPluginController or reset.
     */
    private HashMap<String, State> pluginStates = new HashMap<>();

    /**
     * Codes carried by the posted events: RESULT_NONE means nothing to change.
     * requestParentViewGroup also returns RESULT_NONE on success and -1 when no controller is
     * found.
     */
    public static final int RESULT_NONE = 0;
    public static final int RESULT_ONE = 1;
    public static final int RESULT_TWO = 2;

    public void init(int sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public State getPluginState(String pluginId) {
        if (!StringUtils2.empty(pluginStates) && pluginStates.containsKey(pluginId)) {
            return pluginStates.get(pluginId);
        }
        return State.UN_READY_STATE;
    }

    /**
     * Returns the controller of the first entry in the chosen map that also has a recorded state.
     * ArrayMap does not iterate in insertion order, so with several such plugins the pick follows
     * the map's internal order. Gives null when nothing matches or the controller was collected.
     */
    public BasePluginViewController getCurrentUsingController(boolean isHost) {
        Set<Map.Entry<String, WeakReference<BasePluginViewController>>> sets;
        if (isHost) {
            sets = hostControllers.entrySet();
        } else {
            sets = guestControllers.entrySet();
        }
        for (Map.Entry<String, WeakReference<BasePluginViewController>> entry : sets) {
            if (pluginStates.containsKey(entry.getKey())) {
                return entry.getValue().get();
            }
        }
        return null;
    }

    @Override
    public boolean existPluginStateOf(State state) {
        // Only plugins from getLiveroomGames are checked, so asking for UN_READY_STATE is true
        // whenever any listed game has no recorded state.
        for (Plugins plugins : Plugins.getLiveroomGames()) {
            if (getPluginState(plugins.pluginId()) == state) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setPluginState(String pluginId, State state) {
        // Moving to UN_READY_STATE runs the close hook before the new state is stored.
        if(state == State.UN_READY_STATE) {
            onPluginOpenOrClose(pluginId, false);
        }
        MLog.info(TAG, "setPluginState,pluginId:%s,state:%s", pluginId, state);
        if (pluginStates != null) {
            pluginStates.put(pluginId, state);
            // Arena only gets the orientation event: Arena in PK_PLAYING_STATE posts RESULT_ONE.
            if(Plugins.Arena.pluginId().equals(pluginId)) {
                EventBus.getDefault().post(new ChannelStateEvent(needChangeOrientation(pluginId, state)));
            } else {
                // Every other plugin gets five events in this order, each coded from the same id
                // and state. For example, a listed live-room game set to SELF_PLAYING_STATE posts
                // 1 for danmu, camera and orientation, and 1 for the sticker only if it is
                // GreedyFace.
                EventBus.getDefault().post(new PluginRenderStateEvent(pluginId, state));
                EventBus.getDefault().post(new DanmuStateEvent(needChangeDanmu(pluginId, state)));
                EventBus.getDefault().post(new CameraFrontEvent(needChangeCameraFront(pluginId, state)));
                EventBus.getDefault().post(new ChannelStateEvent(needChangeOrientation(pluginId, state)));
                EventBus.getDefault().post(new ConnectionStateEvent(needChangeStickerIcon(pluginId, state)));
            }
        }
    }

    /**
     * Keyed by the controller's own plugin id, so a second controller with the same id replaces
     * the first; a null controller or map is logged and ignored.
     */
    public void addPluginController(Map<String, WeakReference<BasePluginViewController>> controllers, BasePluginViewController controller) {
        MLog.info(TAG, "addPluginController");
        if (controller == null) {
            MLog.info(TAG, "addPluginController, controller is null");
            return;
        }
        if (controllers == null) {
            MLog.info(TAG, "addPluginController, controllers is null");
            return;
        }
        MLog.info(TAG, "addPluginController %s, success. ", controller.getPluginId());
        controllers.put(controller.getPluginId(), new WeakReference<>(controller));
    }

    public void addPluginController(boolean isHost, BasePluginViewController controller) {
        MLog.info(TAG, "addPluginController isHost = %b", isHost);
        addPluginController(isHost ? hostControllers : guestControllers, controller);
    }

    /**
     * Removes the controller and also forgets the plugin's state, so getPluginState then reports
     * UN_READY_STATE, yet none of the state events are posted.
     */
    public void clearPluginController(String pluginId, boolean isHostPlay) {
        if (StringUtils2.empty(pluginId)) {
            MLog.info(TAG, "clearPluginController pluginId is null");
            return;
        }
        MLog.info(TAG, "clearPluginController isHost = %b,pluginId=%s", isHostPlay, pluginId);
        clearController(pluginId, isHostPlay ? hostControllers : guestControllers);
        if (!StringUtils2.empty(pluginStates) && pluginStates.containsKey(pluginId)) {
            pluginStates.remove(pluginId);
        }
    }

    public void clearController(String pluginId, Map<String, WeakReference<BasePluginViewController>> controllers) {
        MLog.info(TAG, "clearController");
        if (StringUtils2.empty(controllers)) {
            return;
        }
        if (controllers.containsKey(pluginId)) {
            controllers.get(pluginId).clear();
            controllers.remove(pluginId);
        }
    }

    public void reset(int session) {
        if (sessionId == session) {
            hostControllers.clear();
            guestControllers.clear();
            pluginStates.clear();
        }
    }

    @Override
    public int requestParentViewGroup(String pluginId, int id) {
        // Counts as the plugin opening, so the open hook fires before the lookup even when no
        // controller is found.
        onPluginOpenOrClose(pluginId, true);
        MLog.info(TAG, "requestParentViewGroup,pluginId:%s", pluginId);
        BasePluginViewController controller;
        // The host map is used while the logged-in user broadcasts mobile live, the guest map
        // otherwise.
        if (CoreFactory.getCore(MobileLiveCore.class).isLoginUserMobileLive()) {
            controller = getController(pluginId, hostControllers);
        } else {
            controller = getController(pluginId, guestControllers);
        }
        if (controller != null) {
            controller.deliverViewGroupToPlugin();
            return RESULT_NONE;
        }
        // No controller was added for this id in the chosen map, or it has been collected.
        return -1;
    }

    private BasePluginViewController getController(String pluginId, Map<String, WeakReference<BasePluginViewController>> controllers) {
        if (StringUtils2.empty(controllers) || !controllers.containsKey(pluginId)) {
            return null;
        }
        return controllers.get(pluginId).get();
    }

    /**
     * 是否需要修改弹幕
     */
    public int needChangeDanmu(String pluginId, State state) {
        // Both playing states give RESULT_ONE and UN_READY_STATE gives RESULT_TWO, but only for
        // ids in the live-room game list; anything else gives RESULT_NONE.
        if (state == State.SELF_PLAYING_STATE || state == State.PK_PLAYING_STATE) {
            for (Plugins plugins : Plugins.getLiveroomGames()) {
                String id = plugins.pluginId();
                if (id.equals(pluginId)) {
                    return RESULT_ONE;
                }
            }
        } else if (state == State.UN_READY_STATE) {
            for (Plugins plugins : Plugins.getLiveroomGames()) {
                String id = plugins.pluginId();
                if (id.equals(pluginId)) {
                    return RESULT_TWO;
                }
            }
        }
        return RESULT_NONE;
    }

    /**
     * 判断是否需要切换摄像头
     */
    public int needChangeCameraFront(String pluginId, State state) {
        // Self play turns the camera for any listed live-room game; PK play does so only for
        // FaceLiminate, whether it is listed or not.
        if (state == State.SELF_PLAYING_STATE) {
            for (Plugins plugins : Plugins.getLiveroomGames()) {
                String id = plugins.pluginId();
                if (id.equals(pluginId)) {
                    return RESULT_ONE;
                }
            }
        } else if (state == State.PK_PLAYING_STATE) {
            if(Plugins.FaceLiminate.pluginId().equals(pluginId)) {
                return RESULT_ONE;
            }
        }
        return RESULT_NONE;
    }

    /**
     * 判断是否需要自动横屏
     */
    public int needChangeOrientation(String pluginId, State state) {
        // Same rule as the camera check, except that Arena also turns in PK_PLAYING_STATE.
        if (state == State.SELF_PLAYING_STATE) {
            for (Plugins plugins : Plugins.getLiveroomGames()) {
                String id = plugins.pluginId();
                if (id.equals(pluginId)) {
                    return RESULT_ONE;
                }
            }
        } else if (state == State.PK_PLAYING_STATE) {
            if (Plugins.FaceLiminate.pluginId().equals(pluginId)) {
                return RESULT_ONE;
            } else if(Plugins.Arena.pluginId().equals(pluginId)) {
                return RESULT_ONE;
            }
        }
        return RESULT_NONE;
    }

    /**
     * 判断是否需要修改贴纸返回按钮
     */
    public int needChangeStickerIcon(String pluginId, State state) {
        // Only GreedyFace in either playing state changes the sticker back button.
        if (Plugins.GreedyFace.pluginId().equals(pluginId)
                && (state == State.SELF_PLAYING_STATE || state == State.PK_PLAYING_STATE)) {
            return RESULT_ONE;
        } else {
            return RESULT_NONE;
        }
    }

    @Override
    public boolean canBeInvited() {
        return false;
    }

    @Override
    public String getCantBeInvitedReason() {
        String pkInvite = "";
        // While PK is active, the quoted activity name is filled into the notice; otherwise the
        // placeholder takes an empty string.
        boolean pking = CoreManager.getCore(PkLiveController.class).isInPKing();
        if (pking) {
            pkInvite = "“欢乐斗”";
        }
        MLog.info(TAG, "getCantBeInvitedReason: " + pkInvite);
        String notice = String.format("对方正在%s中，稍后再试", pkInvite);
        return notice;
    }

    private void onPluginOpenOrClose(String pluginId, boolean isOpen) {
        MLog.info(TAG, "玩法： %s, isStart: %b", pluginId, isOpen);
        // Only this one plugin id reacts, and the event carries the inverse of isOpen: opening
        // posts false and closing posts true.
        if("34".equals(pluginId)) {
            EventBus.getDefault().post(new PlanBConfig(!isOpen));
        }
    }

    @Override
    public void setGuestDanMuLines(int lines, Rect bounds) {
        MLog.info(TAG, "setGuestDanMuLines: " + lines + ", " + bounds);
        // Sent on PluginBus rather than the global EventBus that the rest of this class uses.
        PluginBus.INSTANCE.get().post(new BoundsEvent(lines, bounds, true));
    }

    @Override
    public boolean isPluginLianMai() {
        return false;
    }

    /**
     * 获取第三方贴纸渲染间隔帧数
     */
    @Override
    public int getGreedyFaceRenderLevel() {
        return greedyFaceRenderLevel;
    }

    /**
     * 设置第三方贴纸渲染间隔帧数
     */
    @Override
    public void setGreedyFaceRenderLevel(int level) {
        MLog.info(TAG, "setGreedyFaceRenderLevel : " + level);
        // Stored as given with no range check; getGreedyFaceRenderLevel reads 0 until this is
        // first called.
        this.greedyFaceRenderLevel = level;
    }
}
