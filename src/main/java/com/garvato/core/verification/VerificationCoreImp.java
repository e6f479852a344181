/*
 * Drives an image-code verification dialog over the ent protocol. Bus events are bound and
 * protocol classes registered at construction, so incoming packets reach onReceive. There a
 * VerifyResponse creates, updates or clears dialogState and posts a BitmapResult or
 * VerificationDismissEvent on PluginBus. The UI's executeVerify, changeImageCode and cancelVerify
 * each send a VerifyRequest built from the id and taskId in dialogState, and do nothing while it
 * is null.
 */
package com.garvato.core.verification;

import android.graphics.Bitmap;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.image.ImageConfigs;
import com.yy.mobile.imageloader.BitmapUtils;
import com.yy.mobile.plugin.main.model.BitmapResult;
import com.yy.mobile.plugin.main.model.VerificationDismissEvent;
import com.yy.mobile.plugin.main.model.ProtocolHolder;
import com.yy.mobile.plugin.pluginunionmain.PluginBus;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreManager;
import com.garvato.core.ent.protos.TypeRangeProvider;

@DartsRegister(dependent = VerificationCore.class)
public class VerificationCoreImp extends AbstractBaseCore implements EventCompat, VerificationCore {

    private static final String TAG = "VerificationCoreImp";

    /**
     * Created on the first onEventBind and reused on later binds.
     */
    private EventBinder eventBinder;

    /**
     * Null means no verification is pending, which turns the three request methods into no-ops.
     */
    private VerificationDialogState dialogState;

    public VerificationCoreImp() {
        CoreManager.bindEvents(this);
        VerificationProtocol.registerProtocols();
    }

    @BusEvent
    public void onReceive(ProtocolHolder packet) {
        TypeRangeProvider protocol = packet.getProtocol();

        if (protocol == null)
            return;

        // Only packets whose max and min types match VerifyResponse (1102 and 0x33) are handled;
        // the cast below relies on this check.
        if (protocol.getMaxType().equals(VerificationProtocol.VerificationMessageType.MESSAGE_TYPE)
                && protocol.getMinType().equals(VerificationProtocol.VerifyResponse.MIN_TYPE)) {
            VerificationProtocol.VerifyResponse response = (VerificationProtocol.VerifyResponse) protocol;
            // With errorCode 0, resultType picks the dialog step; codes 120, 121 and 123 are only
            // logged, and every other code is ignored, leaving dialogState unchanged.
            switch (response.errorCode.intValue()) {
                case 0:
                    switch (response.resultType.intValue()) {
                        // resultType 0 clears the state and tells the UI to dismiss the dialog.
                        case 0:
                            MLog.info(TAG, "[verification].[result:dismissDialog]");
                            if (dialogState != null) {
                                dialogState = null;
                            }
                            PluginBus.INSTANCE.get().post(new VerificationDismissEvent());
                            break;
                        case 1:
                            MLog.info(TAG, "[verification].[result:need code].id=" + response.id);
                            // A new dialog starts only if none is open; a repeated resultType 1
                            // while one is open is ignored, so the first image stays.
                            if (dialogState == null) {
                                dialogState = new VerificationDialogState();
                                dialogState.update(response);
                                MLog.info(TAG, "[verification].[result:alertdialog].id=" + response.id);
                                // The image may be null when decoding failed.
                                PluginBus.INSTANCE.get().post(new BitmapResult(0, dialogState.image));
                            }
                            break;
                        // Types 2 and 3 create state if needed and replace id, taskId and image;
                        // they differ only in the BitmapResult code posted, 2 versus 4.
                        case 2:
                            MLog.info(TAG, "[verification].[result:code error].id=" + response.id);
                            if (dialogState == null) {
                                dialogState = new VerificationDialogState();
                            }
                            dialogState.update(response);

                            PluginBus.INSTANCE.get().post(new BitmapResult(2, dialogState.image));
                            break;
                        case 3:
                            MLog.info(TAG, "[verification].[result:req new code].id=" + response.id);
                            if (dialogState == null) {
                                dialogState = new VerificationDialogState();
                            }
                            dialogState.update(response);

                            PluginBus.INSTANCE.get().post(new BitmapResult(4, dialogState.image));
                        default:
                            break;
                    }
                    break;
                case 120:
                    MLog.info(TAG, "[verification].error=120");
                    break;
                case 121:
                    MLog.info(TAG, "[verification].error=121");
                    break;
                case 123:
                    MLog.info(TAG, "[verification].error=123");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Returns null when decoding throws anything, out-of-memory errors included, because Throwable
     * is caught.
     */
    private Bitmap decodeImage(byte[] imgBuff) {
        MLog.info(TAG, "[verification].imageSize=" + (imgBuff == null ? 0 : imgBuff.length));
        Bitmap b = null;
        try {
            b = BitmapUtils.decodeSampledBitmapFromByteArray(imgBuff, ImageConfigs.defaultImageConfig());
        } catch (Throwable e) {
            MLog.error(TAG, "[verification].error=" + e.getMessage());
            System.gc();
        }

        return b;
    }

    @Override
    public void executeVerify(String securityCode) {
        if (dialogState != null) {
            VerificationProtocol.VerifyRequest request = new VerificationProtocol.VerifyRequest();
            request.id = dialogState.id;
            request.taskId = new Uint32(dialogState.taskId);
            request.code = securityCode;
            // Action 0 submits securityCode; ticket stays null and extend empty, as in the other
            // two requests.
            request.verifyAction = new Uint32(0);
            MLog.info(TAG, "[verification].[executeVerify] id=" + request.id + ",taskId=" + request.taskId + ",code=" + securityCode + ",uid=" + LoginUtil.getUid());

            sendEntRequest(request);
        }
    }

    @Override
    public void cancelVerify() {
        if (dialogState != null) {
            VerificationProtocol.VerifyRequest request = new VerificationProtocol.VerifyRequest();
            request.id = dialogState.id;
            request.taskId = new Uint32(dialogState.taskId);
            // Action 1 cancels; code is not set, so it stays null in the packet.
            request.verifyAction = new Uint32(1);
            MLog.info(TAG, "[verification].[cancelVerify] id=" + request.id + ",taskId=" + request.taskId + ",uid=" + LoginUtil.getUid());

            sendEntRequest(request);

            // The state is cleared right after sending, without waiting for a reply, so later
            // calls do nothing until a response with resultType 1, 2 or 3 arrives.
            if (dialogState != null) {
                dialogState = null;
            }
        }
    }

    @Override
    public void changeImageCode() {
        if (dialogState != null) {
            VerificationProtocol.VerifyRequest request = new VerificationProtocol.VerifyRequest();
            request.id = dialogState.id;
            request.taskId = new Uint32(dialogState.taskId);
            // Action 2 asks for a new image; the state is kept so a later response can update it.
            request.verifyAction = new Uint32(2);
            MLog.info(TAG, "[verification].[reqChangeImageCode] id=" + request.id + ",taskId=" + request.taskId + ",uid=" + LoginUtil.getUid());

            sendEntRequest(request);
        }
    }


    @Override
    public void onEventBind() {
        super.onEventBind();
        // Reusing one binder, whose bindEvent ignores a second call while bound, keeps repeated
        // binds from adding subscriptions.
        if (eventBinder == null) {
            eventBinder = new VerificationCoreImp$$EventBinder();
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

    /**
     * Non-static so that update can call the outer decodeImage.
     */
    private class VerificationDialogState {

        public String id;

        public int taskId;

        public Bitmap image = null;

        public void update(VerificationProtocol.VerifyResponse response) {
            this.id = response.id;
            // Kept as an int and wrapped in a new Uint32 for each request.
            this.taskId = response.taskId.intValue();
            this.image = decodeImage(response.imageBytes);
        }
    }
}
