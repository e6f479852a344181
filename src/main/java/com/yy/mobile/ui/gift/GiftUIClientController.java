/*
 * Shared controller that turns gift-send results and spend-confirmation requests from the plugin
 * bus into UI (toasts, a recharge pay dialog, an OK dialog, a confirm dialog) and into callbacks
 * to registered listeners. instance(activity) builds it once and registers it with
 * CoreManagerBase. onEventBind then attaches the generated binder, so onSendPaidGiftExtend and
 * onMoneyMinConfirm(GiftCoreEvent) receive bus events. The gift type and count of the latest
 * result are kept in fields and reused by the recharge path. destory unregisters it, drops the
 * Activity and clears the singleton, so the next instance() call builds a fresh controller.
 */
package com.yy.mobile.ui.gift;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.duowan.mobile.entlive.events.GiftCoreEvent;
import com.duowan.mobile.entlive.events.ResultEvent;
import com.example.configcenter.Publess;
import com.teldafen.mobile.flavor.ServiceLocator;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.config.CloseLoopTypeData;
import com.yy.mobile.EventBus;
import com.yy.mobile.pay.PayComponentDelegation;
import com.yy.mobile.plugin.main.events.HideGiftGuidEvent;
import com.yy.mobile.plugin.main.events.FreeGiftSendFailedEvent;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.ui.utils.dialog.OkDialog;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.CommonPref;
import com.garvato.core.Proxy.LiveModuleManager;
import com.garvato.core.gift.GiftConfigParser;
import com.garvato.core.gift.GiftCoreImpl.ConfirmItemBase;
import com.garvato.core.gift.GiftCoreImpl.JsonConfirmItem;
import com.garvato.core.gift.GiftCoreImpl.ProtoConfirmItem;
import com.garvato.core.gift.GiftCore;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.scenepacket.ScenePacketConstants;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;

public class GiftUIClientController implements EventCompat {

    private static final String TAG = "GiftUIClientController";
    /**
     * Type and count of the most recent ResultEvent; noticeNeedToRecharge reads them for the price
     * lookup and the pay dialog.
     */
    private int giftType = 0;
    private int giftNumber = 0;
    /**
     * Value that the closed-loop entry of a result's extend map must equal for the recharge to be
     * flagged as needing the gift bag.
     */
    private String closedLoopValue = "1";
    private GiftConfirmDialog confirmDialog;
    /**
     * Set only by instance() and cleared by destory(); getInstance() returns null before the first
     * instance() call and after destory().
     */
    static GiftUIClientController sInstance;
    DialogLinkManager mDialogLinkManager;
    GiftCore mGiftCore;

    Activity context;
    ArrayList<GiftClientListener> listeners;

    /**
     * Callbacks fired by onSendGiftResult, noticeNeedToRecharge and onMoneyMinConfirm, in the
     * order the listeners were added.
     */
    public static interface GiftClientListener {
        void onSendPaidGiftSuccess(int type, int number);
        void onSendGiftResult(int resultCode);
        void onNeedToRecharge();
        void onMoneyMinConfirm(ConfirmItemBase pbConfirmInfo);
    }

    /**
     * No-op implementation, so a caller can override only the callbacks it needs.
     */
    public static class GiftClientListenerAdapter implements GiftClientListener {
        @Override
        public void onSendPaidGiftSuccess(int type, int number) {

        }

        @Override
        public void onSendGiftResult(int resultCode) {

        }

        @Override
        public void onNeedToRecharge() {

        }

        @Override
        public void onMoneyMinConfirm(ConfirmItemBase pbConfirmInfo) {

        }
    }

    /**
     * Duplicates are detected by identity, so adding the same object twice keeps a single entry;
     * the list is created lazily if destory-like code left it null.
     */
    public void addOnGiftClientListener(GiftClientListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        } else {
            for(GiftClientListener l: listeners) {
                if (l == listener) {
                    return;
                }
            }
        }
        listeners.add(listener);
    }

    /**
     * Removes only the first identity match; a null listener or a missing list is ignored.
     */
    public void removeGiftClientListener(GiftClientListener listener) {
        if (listener == null || listeners == null) {
            return;
        }

        for(int i = 0; i < listeners.size(); ++i) {
            if (listeners.get(i) == listener) {
                listeners.remove(i);
                break;
            }
        }
    }

    /**
     * Private, so construction goes through instance(); the Activity passed here is the one used
     * for every toast and dialog until destory().
     */
    private GiftUIClientController(Activity context) {
        CoreManagerBase.addClient(this);
        this.context = context;
        mGiftCore = CoreManagerBase.getCore(GiftCore.class);
        listeners = new ArrayList<>();
        mDialogLinkManager = new DialogLinkManager(context);
    }

    public static boolean hasInstance() {
        return sInstance != null;
    }

    public static GiftUIClientController getInstance() {
        return sInstance;
    }

    /**
     * The context argument matters only on the first call; later calls return the existing
     * instance still bound to the earlier Activity.
     */
    public static GiftUIClientController instance(Activity context) {
        if (sInstance == null) {
            sInstance = new GiftUIClientController(context);
        }

        return sInstance;
    }

    /**
     * Builds a translucent, untitled dialog that dims what is behind it by 0.6, spans the full
     * width with content height, and is offset by x and y.
     */
    public static Dialog createBaseDialog(Context mContext, View contentView, int x, int y) {
        Dialog mDialog;
        mDialog = new Dialog(mContext, android.R.style.Theme_Translucent_NoTitleBar);
        Window window = mDialog.getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.dimAmount = 0.6f;
        lp.x = x;
        lp.y = y;
        window.setAttributes(lp);
        mDialog.setContentView(contentView);
        return mDialog;
    }

    /**
     * Stores type and number before dispatching, so a recharge triggered by this same result
     * prices the gift just sent.
     */
    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onSendPaidGiftExtend(ResultEvent event) {
        int resultCode = event.mResultCode;
        long fromUid = event.fromUid;
        int type = event.mType;
        int number = event.mNumber;
        Map<String, String> extend = event.mExtend;

        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "qingfeng, onSendPaidGift()");
        }
        giftType = type;
        giftNumber = number;
        onSendGiftResult(resultCode, type, number, extend);
    }

    /**
     * Maps a send result code to UI. Success notifies onSendPaidGiftSuccess and returns. Code1
     * opens the recharge flow, posts FreeGiftSendFailedEvent only and returns. Every other code
     * shows a toast or dialog, then posts FreeGiftSendFailedEvent and HideGiftGuidEvent and
     * notifies onSendGiftResult.
     */
    public void onSendGiftResult(int resultCode, int type, int number, Map<String, String> extend) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "qingfeng, onSendGiftResult: " + resultCode);
        }

        // A missing or finishing Activity drops the result entirely, including listener callbacks
        // and bus posts.
        if(context == null || context.isFinishing()) {
            return;
        }
        if (resultCode == GiftProtocolConstants.uint16Code0.intValue()) {
            MLog.info(TAG, "qingfeng, send gift successful");
            if(listeners != null) {
                for(GiftClientListener l: listeners) {
                    l.onSendPaidGiftSuccess(type, number);
                }
            }
            return;
        } else if (resultCode == GiftProtocolConstants.uint16Code1.intValue()) {
            // The closed-loop branch runs only when the remote config switch is on and extend
            // carries the closed-loop key; otherwise recharge opens with the flag false.
            boolean closeLoopIsOpen = ((CloseLoopTypeData) Publess.of(CloseLoopTypeData.class).getData()).getCloseLoopState();
            MLog.debug(TAG,"[xyl]closeLoopIsOpen="+closeLoopIsOpen);
            if (extend.containsKey(ScenePacketConstants.closedLoopKey) && closeLoopIsOpen) {
                boolean isNeedUseGiftBag = closedLoopValue.equals(extend.get(ScenePacketConstants.closedLoopKey));
                if(isNeedUseGiftBag){
                    // Reads the stored field rather than the type parameter; the two match when
                    // the call comes through onSendPaidGiftExtend.
                    int giftTypeInt = giftType;
                    // The extend map is changed in place and then handed to LiveModuleManager, so
                    // the caller's map also gains the last-gift-type entry.
                    extend.put(ScenePacketConstants.recordLastGiftTypeKey, "" + giftTypeInt);
                    LiveModuleManager.getInstance().setClosedLoopExtendMap(extend);
                }
                noticeNeedToRecharge(isNeedUseGiftBag);
            } else {
                noticeNeedToRecharge(false);
            }
            EventBus.getDefault().post(new FreeGiftSendFailedEvent());
            return;
        } else if (resultCode == GiftProtocolConstants.uint16Code2.intValue()) {
            noticeToast("不能把礼物送给自己哦");
        } else if (resultCode == GiftProtocolConstants.uint16Code3.intValue()) {
            noticeToast("你赠送的对象不在首麦");
        } else if (resultCode == GiftProtocolConstants.uint16Code4.intValue()) {
            noticeToast("对不起，月票只能送给签约歌手哦~选择其他礼物赠送吧！");
        } else if (resultCode == GiftProtocolConstants.uint16Code6.intValue()) {
            noticeToast("礼物已经下架");

        } else if (resultCode == GiftProtocolConstants.uint16Code9.intValue()) {
            noticeToast("每轮最多投10张，你可以下一轮再支持他");

        } else if (resultCode == GiftProtocolConstants.uint16Code10.intValue()) {
            noticeToast("操作过于频繁");
        } else if (resultCode == GiftProtocolConstants.uint16Code11.intValue()) {
            noticeToast("对象不在比赛中");
        } else if (resultCode == GiftProtocolConstants.uint16Code12.intValue()) {
            noticeToast("系统错误");
        } else if (resultCode == GiftProtocolConstants.uint16Code13.intValue()) {
            noticeToast("投票已经结束");
        } else if (resultCode == GiftProtocolConstants.uint16Code14.intValue()) {
            noticeToast("投票暂停中");

        } else if (resultCode == GiftProtocolConstants.uint16Code103118.intValue()) {
            noticeToast("对不起，您的" + ServiceLocator.string(R.string.red_packet_price_unit_user) + "支付功能已经被冻结，请解冻后再赠送礼物");

        } else if (resultCode == GiftProtocolConstants.uint32Code1.intValue()) {
            noticeToast("数量不足");

        } else if (resultCode == GiftProtocolConstants.uint16Code103173.intValue()) {
            noticeToast("您的账号涉嫌违规已被暂停使用，请与YY客服联系确认停用原因。");

        } else if (resultCode == GiftProtocolConstants.uint16Code103023.intValue()) {
            noticeToast("您已经设置消费锁，请使用密保手机发送JDYB+空格+YY号(如:JDYB 1234)到106900000000000解除锁定。");

        } else {
            // Unknown codes: if extend has an entry under "2", an OK dialog is shown, with a
            // distinct text when that entry equals the string form of uint16Code103590. Without
            // it, a toast shows the raw code; for example, 500 gives "赠送失败(500)".
            if (extend != null && extend.get("2") != null) {
                String dialogText = null;
                if (extend.get("2").equals(GiftProtocolConstants.uint16Code103590.toString())) {
                    MLog.info(TAG, "PAID_GIFT_PROPS_COMMON_ERROR 103590");
                    dialogText = "网络异常[103590]";
                } else {
                    dialogText = "网络出了点问题，稍后再试试吧～";
                }
                mDialogLinkManager.showDialog(new OkDialog(dialogText,
                        true, null));
            } else {
                noticeToast(String.format("赠送失败(%d)", resultCode));
            }
        }
        EventBus.getDefault().post(new FreeGiftSendFailedEvent());
        EventBus.getDefault().post(new HideGiftGuidEvent());
        if(listeners != null) {
            for(GiftClientListener l: listeners) {
                l.onSendGiftResult(resultCode);
            }
        }
    }

    /**
     * Looks up the unit price of the stored giftType and opens the pay dialog with that price and
     * the stored giftNumber, then fires onNeedToRecharge; it does nothing while the Activity is
     * missing or finishing.
     */
    private void noticeNeedToRecharge(boolean isNeedUseGiftBag) {
        if(context != null && !context.isFinishing()) {

            WeakReference<Activity> activityWeakReference = new WeakReference<>(context);

            int giftPrice = GiftConfigParser.getInstance().getGiftPrice(giftType);
            PayComponentDelegation.getInstances().showPayDialogByGiftRecharge(activityWeakReference.get(),giftPrice,giftNumber,true);
            if (listeners != null) {
                for(GiftClientListener l: listeners) {
                    l.onNeedToRecharge();
                }
            }
        }
    }


    /**
     * Bus entry point that unwraps the confirm item carried by the GiftCoreEvent.
     */
    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onMoneyMinConfirm(GiftCoreEvent event) {
        onMoneyMinConfirm(event.giftCore);
    }

    /**
     * Shows the confirm UI first, then gives every listener the same confirm item.
     */
    public void onMoneyMinConfirm(ConfirmItemBase pbConfirmInfo) {
        MLog.info(TAG, "[wq-ent] onMoneyMinConfirm() info=" + pbConfirmInfo);

        onMakeMoneyConfirmShow(pbConfirmInfo);
        if(listeners != null) {
            for(GiftClientListener listener: listeners) {
                listener.onMoneyMinConfirm(pbConfirmInfo);
            }
        }
    }

    /**
     * A JsonConfirmItem gets the dialog only when success is true and code is 1; otherwise its
     * message is toasted. A ProtoConfirmItem always gets the dialog, and other ConfirmItemBase
     * subtypes produce no UI.
     */
    public void onMakeMoneyConfirmShow(ConfirmItemBase pbConfirmInfo) {
        if (pbConfirmInfo instanceof JsonConfirmItem) {
            JsonConfirmItem jsonItem = (JsonConfirmItem) pbConfirmInfo;
            if (jsonItem.success && jsonItem.code == 1) {
                showConfirmDialog(jsonItem);
            } else {
                noticeToast(jsonItem.message);
            }
        } else if (pbConfirmInfo instanceof ProtoConfirmItem) {
            showConfirmDialog(pbConfirmInfo);
        }
    }

    private void showConfirmDialog(ConfirmItemBase pbConfirmInfo) {
        if(context != null && !context.isFinishing()) {

            // Confirm silently when the user opted out of the dialog; proto confirmations always ask
            if (CommonPref.getInstance().getBoolean("gift_dialog_show", false)
                    && !(pbConfirmInfo instanceof ProtoConfirmItem)) {
                // Answers "send" on the user's behalf with showAgain false, so no dialog appears.
                pbConfirmInfo.makeChoose(true, false);
                return;
            }
            // One dialog wrapper is created lazily and reused; each call replaces the confirm item
            // that its buttons will answer.
            if (confirmDialog == null)
                confirmDialog = new GiftConfirmDialog(context);
            confirmDialog.setConfirmInfo(pbConfirmInfo);
            confirmDialog.show();
        }
    }

    /**
     * Returns false and toasts when the channel reports 0 as the top-mic uid; any other uid counts
     * as someone on the mic.
     */
    private boolean checkCurrentOnMicUser() {
        long topMicUid = CoreManagerBase.getChannelLinkCore().getCurrentTopMicId();
        if (topMicUid == 0) {
            noticeToast("当前麦上无人");
            return false;
        }
        return true;
    }

    /**
     * Both overloads use the stored Activity, so they need a non-null context.
     */
    private void noticeToast(int id) {
        noticeToast(context.getString(id));
    }

    private void noticeToast(String msg) {

        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Dismisses the confirm dialog and any dialog from the link manager, but keeps the singleton
     * and its listeners.
     */
    public void hide() {
        if(confirmDialog != null) {
            confirmDialog.dismiss();
        }
        mDialogLinkManager.dismissDialog();
    }

    /**
     * Wraps one lazily built Dialog. Cancel answers the current confirm item with
     * makeChoose(false, false), send answers with makeChoose(true, showAgain), and both then
     * dismiss.
     */
    private static class GiftConfirmDialog {

        /**
         * Mirrors the checked state of the checkbox; createDialog sets it to true with the box
         * checked.
         */
        private boolean showAgain = true;
        private ConfirmItemBase confirmInfo;
        private Dialog mDialog;
        private Context mContext;

        private View.OnClickListener cancelListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmInfo.makeChoose(false, false);
                mDialog.dismiss();
            }

        };

        private View.OnClickListener sendListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                confirmInfo.makeChoose(true, showAgain);
                mDialog.dismiss();

            }
        };

        GiftConfirmDialog(Context context) {
            mContext = context;
        }

        public void setConfirmInfo(ConfirmItemBase pbConfirmInfo) {
            if (mDialog == null)
                mDialog = createDialog();

            // The click listeners read confirmInfo, so it must be set before the dialog is shown.
            confirmInfo = pbConfirmInfo;
            // Assumes the inflated layout contains dialog_msg_text; the message text is refreshed
            // on every call, even though the Dialog is reused.
            TextView messageTextView = ((TextView) mDialog.findViewById(R.id.dialog_msg_text));

            messageTextView.setText(pbConfirmInfo.message);
        }

        private Dialog createDialog() {


            LayoutInflater inflater = LayoutInflater.from(mContext);
            View contentView = inflater.inflate(R.layout.gift_link_pay_confirm_dialog, null);

            final CheckedTextView neverShowCheckBox = (CheckedTextView) contentView
                    .findViewById(R.id.ctv_never_show);

            neverShowCheckBox.setChecked(true);
            showAgain = neverShowCheckBox.isChecked();
            neverShowCheckBox.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Flips the state. From checked with showAgain true, a click makes showAgain
                    // false and unchecks the box. The new value is saved as "gift_dialog_show",
                    // which showConfirmDialog reads for non-proto items; proto items never write
                    // it.
                    showAgain = !neverShowCheckBox.isChecked();
                    neverShowCheckBox.setChecked(showAgain);
                    if (!(confirmInfo instanceof ProtoConfirmItem))
                        CommonPref.getInstance().putBoolean("gift_dialog_show", showAgain);
                }
            });

            View cancelConfirm = contentView.findViewById(R.id.cancel_confirm);
            cancelConfirm.setOnClickListener(cancelListener);

            View sendConfirm = contentView.findViewById(R.id.send_confirm);
            sendConfirm.setOnClickListener(sendListener);

            // createBaseDialog sets full width; the lines below re-centre the dialog and then
            // switch the width to content size.
            Dialog d = createBaseDialog(mContext, contentView, 0, 0);
            d.getWindow().setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            Window window = d.getWindow();
            window.getAttributes().width = ViewGroup.LayoutParams.WRAP_CONTENT;
             // A tap outside closes the dialog without calling either button listener, so no
             // makeChoose answer is given for that item.
             d.setCanceledOnTouchOutside(true);
            return d;
        }

        public void show() {
            if (mDialog == null) {
                mDialog = createDialog();
            }
            mDialog.show();
            MLog.info(TAG, "[wq-ent] SendGiftConfirmDialog show");
        }

        public void dismiss() {
            if (mDialog != null) {
                mDialog.dismiss();
            }
        }
    }


    /**
     * Unregisters from CoreManagerBase, empties listeners, closes linked dialogs and releases the
     * Activity and the singleton; the confirm dialog is closed only by hide().
     */
    public void destory() {
        CoreManagerBase.removeClient(this);
        if(listeners != null) {
            listeners.clear();
        }
        mDialogLinkManager.dismissDialog();
        context = null;
        sInstance = null;
    }

    /**
     * The binder is created once and reused; its compareAndSet turns repeated binds into no-ops.
     */
    @Override
    public void onEventBind() {
        if(eventBinder == null) {
            eventBinder = new GiftUIClientController$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    /**
     * Does nothing if onEventBind was never called.
     */
    @Override
    public void onEventUnBind() {
        if(eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }

    private EventBinder eventBinder;
}
