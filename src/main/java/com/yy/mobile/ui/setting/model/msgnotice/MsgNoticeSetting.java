/*
 * Keeps the chat-message notification switch in step with the YYStore setting keyed
 * CHAT_MSG_NOTICE_SETTING_SWITCH and with server replies on the default EventBus. fillItem loads
 * the stored value and dispatches a SettingArgs tagged with a fresh task id on every switch
 * change. onCreate subscribes to the query and update replies. A reply is applied only for the
 * logged-in uid, and update replies must also carry the pending task id. onDestroy disposes the
 * subscriptions collected in onCreate.
 */
package com.yy.mobile.ui.setting.model.msgnotice;

import androidx.annotation.Nullable;

import com.duowan.mobile.main.setting.PluginSetting;
import com.yy.mobile.EventBus;
import com.yy.mobile.baseapi.model.store.YYStore;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.ui.setting.item.BooleanSettingItem;
import com.yy.mobile.ui.setting.item.ObservableField2;
import com.yy.mobile.ui.setting.model.BooleanSettingModel;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.event.args.SettingArgs;
import com.garvato.core.event.args.SettingQueryArgs;
import com.garvato.core.event.args.SettingStateArgs;
import com.garvato.core.im.event.MsgSettingsArgs;
import com.garvato.core.im.event.UserMsgSettingUpdateEvent;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * 聊天通知设置
 */
public class MsgNoticeSetting extends BooleanSettingModel<PluginSetting> {

    private static final String TAG = "MsgNoticeSetting";
    /**
     * Task id of the latest switch change; it is 0 until the first change and is compared after
     * narrowing to int.
     */
    private Long pendingTaskId = 0L;

    @Override
    public void onCreate() {
        // Query replies carry the whole settings map for a uid and are handled by
        // onRequestUserMsgSettingState.
        Disposable disposable = EventBus.getDefault().register(MsgSettingsArgs.class).subscribe(new Consumer<MsgSettingsArgs>() {
            @Override
            public void accept(@NonNull MsgSettingsArgs msgSettingsArgs) throws Exception {
                if (null != msgSettingsArgs) {
                    onRequestUserMsgSettingState(msgSettingsArgs.getTaskId(), msgSettingsArgs.getUid(),
                            msgSettingsArgs.getResCode(), msgSettingsArgs.getMsgSettings());
                }

            }
        }, RxUtils.errorConsumer(TAG));
        disposableList.add(disposable);

        Disposable disposable1 = EventBus.getDefault().register(UserMsgSettingUpdateEvent.class).subscribe(new Consumer<UserMsgSettingUpdateEvent>() {
            @Override
            public void accept(@NonNull UserMsgSettingUpdateEvent userMsgSettingUpdateEvent) throws Exception {
                if (null != userMsgSettingUpdateEvent) {
                    onUpdateUserMsgSettingState(userMsgSettingUpdateEvent.getTaskId(), userMsgSettingUpdateEvent.getUid(),
                            userMsgSettingUpdateEvent.getResCode());
                }
            }
        }, RxUtils.errorConsumer(TAG));
        disposableList.add(disposable1);
    }

    @Override
    public void onDestroy() {
        // Each subscription not already disposed is disposed, while the list itself keeps its
        // entries.
        for (Disposable d : disposableList) {
            if (d != null && !d.isDisposed()) {
                d.dispose();
            }
        }
    }

    @Override
    protected void fillItem(@NotNull BooleanSettingItem item) {
        item.title().set("聊天消息通知");
        item.isCheck().get(new ObservableField2.ValueObserver<Boolean>() {
            @Override
            public void get(@Nullable Boolean t) {
                if (t == null) {
                    return;
                }
                // A fresh id per change lets onUpdateUserMsgSettingState ignore replies to older
                // requests. intValue keeps only the low 32 bits, and the reply check narrows the
                // same way, so both sides compare equal.
                pendingTaskId = System.currentTimeMillis()+1;
                YYStore.INSTANCE.dispatch(new SettingArgs(pendingTaskId.intValue(), "CHAT_MSG_NOTICE_SETTING_SWITCH", t));
            }
        });

        // The switch starts from the value YYStore holds for the key; if the query fails, accept
        // never runs and the switch is left as it was.
        YYStore.INSTANCE.dispatch(new SettingQueryArgs("CHAT_MSG_NOTICE_SETTING_SWITCH"))
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(@NonNull Boolean status) throws Exception {
                        item.isCheck().set(status);
                    }
                }, RxUtils.errorConsumer(TAG));
    }

    private void onUpdateUserMsgSettingState(int taskId, long uid, int resCode) {
        MLog.info(TAG, "[onUpdateUserMsgSettingState] taskId=" + taskId + ", uid="
                + uid + ", resCode=" + resCode);

        // Replies for another uid or for an older task id are ignored, so a stale reply cannot
        // overwrite a newer change.
        if (uid == LoginUtil.getUid() && taskId == pendingTaskId.intValue()) {
            if (resCode == 0) {
                Boolean status = data.isCheck().getCache();
                // On success the switch's cached value is written to the store under the same key.
                YYStore.INSTANCE.dispatch(new SettingStateArgs("CHAT_MSG_NOTICE_SETTING_SWITCH",status));
            } else {
                // On failure the switch is reset to whatever the store still holds for the key.
                YYStore.INSTANCE.dispatch(new SettingQueryArgs("CHAT_MSG_NOTICE_SETTING_SWITCH"))
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(@NonNull Boolean status) throws Exception {
                                data.isCheck().set(status);
                            }
                        }, RxUtils.errorConsumer(TAG));

            }
        }
    }

    private List<Disposable> disposableList = new ArrayList<>();

    private void onRequestUserMsgSettingState(int taskId, long uid, int resCode, Map<String, Byte> msgSettings) {
        MLog.info(TAG, "[onRequestUserMsgSettingState] taskId=" + taskId + ", uid=" + uid + ", resCode="
                + resCode + ", msgSettings=" + msgSettings);
        // Failed replies and replies for another user leave the switch unchanged.
        if (resCode != 0 || uid != LoginUtil.getUid()) {
            return;
        }
        // A reply without the key leaves the switch unchanged. Any nonzero byte counts as on.
        Byte chatValue = msgSettings.get("CHAT_MSG_NOTICE_SETTING_SWITCH");
        if (chatValue == null) {
            return;
        }
        data.isCheck().set(chatValue != 0);
    }

}
