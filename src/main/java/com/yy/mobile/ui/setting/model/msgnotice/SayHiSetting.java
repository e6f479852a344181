/*
 * Binds the say-hello message notification switch to the user's message settings. fillItem titles
 * the row and observes the checkbox, dispatching each non-null value as a SettingArgs with taskId.
 * It then fills the checkbox from the store. After onCreate, a settings reply sets the checkbox
 * from its map. A matching update reply either commits the cached value to the store (resCode 0)
 * or restores the stored value. Events for other uids are ignored, and onDestroy disposes both
 * subscriptions.
 */
package com.yy.mobile.ui.setting.model.msgnotice;

import androidx.annotation.Nullable;

import com.duowan.mobile.main.setting.PluginSetting;
import com.yy.mobile.EventBus;
import com.yy.mobile.baseapi.model.store.YYStore;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.model.constant.AppChecker;
import com.yy.mobile.ui.setting.item.BooleanSettingItem;
import com.yy.mobile.ui.setting.item.ObservableField2;
import com.yy.mobile.ui.setting.model.BooleanSettingModel;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.im.event.MsgSettingsArgs;
import com.garvato.core.im.event.UserMsgSettingUpdateEvent;
import com.garvato.core.event.args.SettingArgs;
import com.garvato.core.event.args.SettingStateArgs;
import com.garvato.core.event.args.SettingQueryArgs;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Boolean setting row for say-hello message notifications. Its checked state is kept in YYStore
 * under "SAY_HELLO_MSG_NOTICE_SETTING_SWITCH" and is updated from two EventBus events.
 */
public class SayHiSetting extends BooleanSettingModel<PluginSetting> {

    private static final String TAG = "SayHiSetting";

    /**
     * Sent with every SettingArgs as an int and compared with each update event's taskId; updates
     * with a different id are ignored.
     */
    private long taskId = 0;

    /**
     * Holds the two onCreate subscriptions for disposal in onDestroy.
     */
    private List<Disposable> disposableList = new ArrayList<>();

    /**
     * Reports false whenever AppChecker.isMelonApp() returns true, and true otherwise.
     */
    @Override
    public boolean enable() {
        return !AppChecker.isMelonApp();
    }

    @Override
    public void onCreate() {
        // Replies posted before onCreate runs are missed; errors in either stream are passed to
        // RxUtils.errorConsumer with TAG.
        Disposable msgSettingSub = EventBus.getDefault().register(MsgSettingsArgs.class)
                .subscribe(new Consumer<MsgSettingsArgs>() {
                    @Override
                    public void accept(@NonNull MsgSettingsArgs event) throws Exception {
                        if (event != null) {
                            onRequestUserMsgSettingState(event.getTaskId(), event.getUid(),
                                    event.getResCode(), event.getMsgSettings());
                        }
                    }
                }, RxUtils.errorConsumer(TAG));
        disposableList.add(msgSettingSub);

        Disposable updateMsgSub = EventBus.getDefault().register(UserMsgSettingUpdateEvent.class)
                .subscribe(new Consumer<UserMsgSettingUpdateEvent>() {
                    @Override
                    public void accept(@NonNull UserMsgSettingUpdateEvent event) throws Exception {
                        if (event != null) {
                            onUpdateUserMsgSettingState(event.getTaskId(), event.getUid(), event.getResCode());
                        }
                    }
                }, RxUtils.errorConsumer(TAG));
        disposableList.add(updateMsgSub);
    }

    @Override
    public void onDestroy() {
        for (Disposable disposable : disposableList) {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }

    @Override
    protected void fillItem(@NotNull final BooleanSettingItem item) {
        item.title().set("打招呼消息通知");

        // Null values are dropped; for example, unchecking with taskId 0 dispatches SettingArgs(0,
        // key, false).
        item.isCheck().get(new ObservableField2.ValueObserver<Boolean>() {
            @Override
            public void get(@Nullable Boolean isChecked) {
                if (isChecked == null) {
                    return;
                }
                MLog.info("NoticeShowSetting", "[onCheckedChanged] mSayHiMsgNoticeBtn isChecked=" + isChecked +
                        ", taskId=" + taskId);
                YYStore.INSTANCE.dispatch(new SettingArgs((int) taskId, "SAY_HELLO_MSG_NOTICE_SETTING_SWITCH",
                        isChecked));
            }
        });

        // Initial checkbox value comes from the store's current entry for this key, delivered in
        // the subscribe callback.
        YYStore.INSTANCE.dispatch(new SettingQueryArgs("SAY_HELLO_MSG_NOTICE_SETTING_SWITCH"))
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(@NonNull Boolean aBoolean) throws Exception {
                        item.isCheck().set(aBoolean);
                    }
                }, RxUtils.errorConsumer(TAG));
    }

    /**
     * 收到更新用户msg的状态
     *
     * @param taskId  任务id
     * @param uid     用户id
     * @param resCode 响应码，0成功
     */
    private void onUpdateUserMsgSettingState(int taskId, long uid, int resCode) {
        MLog.info(TAG, "[onUpdateUserMsgSettingState] taskId=" + taskId + ", uid=" + uid + ", resCode=" + resCode);
        // An event for any uid other than LoginUtil.getUid() is discarded.
        if (uid != LoginUtil.getUid()) {
            return;
        }

        // Replies to other tasks fall through without effect.
        if (taskId == this.taskId) {
            if (resCode == 0) {
                // resCode 0: the item's cached checkbox value is recorded in the store as this
                // setting's state.
                Boolean isChecked = ((BooleanSettingItem) data).isCheck().getCache();
                YYStore.INSTANCE.dispatch(new SettingStateArgs("SAY_HELLO_MSG_NOTICE_SETTING_SWITCH", isChecked));
            } else {
                // Any other resCode: the checkbox is reset to the store's value, replacing the
                // local choice that was not applied.
                YYStore.INSTANCE.dispatch(new SettingQueryArgs("SAY_HELLO_MSG_NOTICE_SETTING_SWITCH"))
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(@NonNull Boolean aBoolean) throws Exception {
                                ((BooleanSettingItem) data).isCheck().set(aBoolean);
                            }
                        }, RxUtils.errorConsumer(TAG));
            }
        }
    }

    /**
     * 收到请求用户msg的状态
     *
     * @param taskId      任务id
     * @param uid         用户id
     * @param resCode     响应码，0成功
     * @param msgSettings 各开关的值：0关闭 非0开启
     */
    private void onRequestUserMsgSettingState(int taskId, long uid, int resCode, Map<String, Byte> msgSettings) {
        MLog.info(TAG, "[onRequestUserMsgSettingState] taskId=" + taskId + ", uid=" + uid + ", resCode=" + resCode +
                ", msgSettings=" + msgSettings);
        // Non-zero resCode or a foreign uid stops here; taskId is not compared in this path.
        if (resCode != 0 || uid != LoginUtil.getUid()) {
            return;
        }

        Byte sayHelloValue = msgSettings.get("SAY_HELLO_MSG_NOTICE_SETTING_SWITCH");
        // A missing entry leaves the checkbox as it is.
        if (sayHelloValue == null) {
            return;
        }
        // 0 maps to false; any other byte, such as 1, maps to true.
        Boolean isChecked = sayHelloValue != 0;
        ((BooleanSettingItem) data).isCheck().set(isChecked);
    }
}
