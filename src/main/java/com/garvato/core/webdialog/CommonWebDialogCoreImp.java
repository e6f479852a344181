/*
 * Tracks the web dialogs opened by server messages and decides which one the UI may show.
 * onReceive takes OpenWebDialogRsp messages and, by their state, opens, updates or closes a
 * dialog. dialogsByTag and queuesByLevel share the same WebDialogDataInfo objects: one per tag,
 * queued in arrival order per uiLevel. Only the head of each level's queue gets ShowWebDialogEvent
 * or UpdateWebDialogEvent on PluginBus, and closing the head posts RemoveWebDialogEvent and then
 * shows the next one. leaveCurrentChannel and removeCommonWebDialog change the same state from
 * channel switches and UI callers.
 */
package com.garvato.core.webdialog;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.ent.protos.TypeRangeProvider;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

@DartsRegister(dependent = ICommonWebDialogCore.class)
public class CommonWebDialogCoreImp extends AbstractBaseCore implements EventCompat, ICommonWebDialogCore {
    public static String TAG = "CommonWebDialogCoreImp";

    //同一uiLevel的弹窗队列
    private Map<String, Queue<WebDialogDataInfo>> queuesByLevel = new HashMap<>();
    //需要展示的页面
    private Map<String, WebDialogDataInfo> dialogsByTag = new HashMap<>();

    public CommonWebDialogCoreImp() {
        // Binding happens here in the constructor. A later onEventBind call does not subscribe
        // twice, because the binder's invoke flag flips only once.
        onEventBind();

        WebDialogProtocols.registerProtocols();
    }

    @BusEvent
    public void onReceive(ProtocolWrapper protocolWrapper) {
        TypeRangeProvider rangeProvider = protocolWrapper.getProtocol();
        // Only the open-response type pair is handled; every other protocol on the bus passes
        // through untouched.
        if (rangeProvider.getMaxType().equals(WebDialogProtocols.ProtocolMaxTypes.webDialogMaxType)
                && rangeProvider.getMinType().equals(WebDialogProtocols.ProtocolMinTypes.openRspMinType)) {
            WebDialogProtocols.OpenWebDialogRsp info = (WebDialogProtocols.OpenWebDialogRsp) rangeProvider;
            MLog.info(TAG, "info = " + info);

            // State 0 opens, 1 closes and 2 updates; 1 and 2 equal WebDialogDataInfo.STATE_CLOSE
            // and STATE_UPDATE, and any other value is ignored.
            if (info.state == 0) {
                if (dialogsByTag.containsKey(info.tagName)) {
                    //已经存在直接更新，不放进队列里面
                    WebDialogDataInfo dataInfo = dialogsByTag.get(info.tagName);
                    dataInfo.data = info.data;
                    dataInfo.state = info.state;
                    dataInfo.url = info.url;
                    //如果当前弹窗没有显示就不做任何事情
                    createCommonWebDialog(dataInfo);
                } else {
                    //针对指定tagName也只能打开一次,所以只能存在一份
                    WebDialogDataInfo dataInfo = new WebDialogDataInfo(info.tagName
                            , info.url
                            , info.priority
                            , info.uiLevel
                            , info.state
                            , info.data);

                    dialogsByTag.put(info.tagName, dataInfo);

                    // The queue is chosen by uiLevel alone, and priority is stored but not used
                    // for ordering. Example: A then B opened at uiLevel 1 gives queue "1" = [A,
                    // B]; only A is posted for showing, and B waits until A closes.
                    String uilevel = String.valueOf(info.uiLevel);

                    if (queuesByLevel.containsKey(uilevel) == false) {
                        LinkedList<WebDialogDataInfo> dataInfos = new LinkedList<>();
                        dataInfos.add(dataInfo);
                        queuesByLevel.put(uilevel, dataInfos);
                    } else {
                        queuesByLevel.get(uilevel).add(dataInfo);
                    }

                    createCommonWebDialog(dataInfo);
                }
            } else if (info.state == 1) {
                if (dialogsByTag.containsKey(info.tagName)) {
                    closeCommonWebDialog(info.tagName, info.state);
                } else {
                    MLog.info(TAG, "close not find " + info.tagName);
                }
            } else if (info.state == 2) {
                if (dialogsByTag.containsKey(info.tagName)) {
                    //已经存在直接更新，不放进队列里面
                    WebDialogDataInfo dataInfo = dialogsByTag.get(info.tagName);
                    dataInfo.data = info.data;
                    dataInfo.state = info.state;
                    dataInfo.url = info.url;
                    //如果当前弹窗没有显示就不做任何事情
                    updateCommonWebDialog(dataInfo);
                } else {
                    MLog.info(TAG, "update not find " + info.tagName);
                }
            }
        }
    }

    private void createCommonWebDialog(WebDialogDataInfo dataInfo) {
        //获取同一uiLevel的队列，只有队首的弹窗才展示
        String uiLevel = String.valueOf(dataInfo.uiLevel);
        Queue eleQueue = queuesByLevel.get(uiLevel);
        // This is an identity check against the head. It works because the map and the queue hold
        // the same instances.
        if (eleQueue.peek() == dataInfo) {
            PluginBus.INSTANCE.get().post(new ShowWebDialogEvent(dataInfo));
        }
    }

    private void updateCommonWebDialog(WebDialogDataInfo dataInfo) {
        String uiLevel = String.valueOf(dataInfo.uiLevel);
        Queue eleQueue = queuesByLevel.get(uiLevel);
        if (eleQueue.peek() == dataInfo) {
            PluginBus.INSTANCE.get().post(new UpdateWebDialogEvent(dataInfo));
        }
    }

    private void closeCommonWebDialog(String tagName, int state) {
        //删除map里面的信息
        WebDialogDataInfo dataInfo = dialogsByTag.remove(tagName);
        dataInfo.state = state;
        String uiLevel = String.valueOf(dataInfo.uiLevel);
        Queue eleQueue = queuesByLevel.get(uiLevel);
        // Example with queue [A, B, C]: closing B takes the else branch and removes it silently,
        // giving [A, C]. Closing A then posts RemoveWebDialogEvent for A and ShowWebDialogEvent
        // for C.
        if (eleQueue.peek() == dataInfo) {
            eleQueue.remove();
            PluginBus.INSTANCE.get().post(new RemoveWebDialogEvent(dataInfo));

            //将下一个抛出去展示
            if (eleQueue.size() > 0) {
                PluginBus.INSTANCE.get().post(new ShowWebDialogEvent((WebDialogDataInfo) eleQueue.peek()));
            }
        } else {
            eleQueue.remove(dataInfo);
        }

    }

    @BusEvent(sync = true)
    public void leaveCurrentChannel(ChannelInfoEvent event) {
        //每次切频道都要清除以前残留的数据
        queuesByLevel.clear();
        dialogsByTag.clear();
    }

    @Override
    public void removeCommonWebDialog(WebDialogDataInfo dataInfo) {
        if (dataInfo != null) {
            MLog.info(TAG, "remove not find " + dataInfo.tagName + ",url=" + dataInfo.url);
            //已被关闭或切频道清除的弹窗不再处理
            if (dialogsByTag.containsKey(dataInfo.tagName)) {
                // The lookup uses tagName only, and the closing state is fixed at 1, the same as a
                // server close.
                closeCommonWebDialog(dataInfo.tagName, 1);
            }
        }
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        if (eventBinder == null) {
            eventBinder = new CommonWebDialogCoreImp$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }

    private EventBinder eventBinder;
}
