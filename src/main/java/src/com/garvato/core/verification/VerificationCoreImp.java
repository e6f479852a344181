/*
 * Runs an image-code verification exchange with the server. onReceive picks out verify responses
 * by their type pair, keeps the current challenge (id, task id and decoded image) in verityData
 * and posts results to the plugin bus. executeVerify, cancelVerify and reqChangeImageCode build
 * their requests from that stored challenge. verityData is the only shared state: the three
 * request methods do nothing while it is null, a response with status 1, 2 or 3 fills it, and
 * status 0 or cancelVerify clears it. Responses arrive only after onEventBind has bound the event
 * binder.
 */
package com.garvato.core.verification;

import android.graphics.Bitmap;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.imageloader.BitmapUtils;
import com.yy.mobile.image.ImageConfigs;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;
import com.yy.mobile.plugin.main.events.AckMessage;
import com.yy.mobile.plugin.main.events.QrCodeResult;
import com.yy.mobile.plugin.pluginunionmain.PluginBus;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.ent.protos.TypeRangeProvider;
import com.garvato.core.CoreManager;

@DartsRegister(dependent = VerificationController.class)
public class VerificationCoreImp extends AbstractBaseCore implements EventCompat, VerificationController {
    private static final String TAG = "VerificationCoreImp";
    /**
     * Created on the first onEventBind and reused on later binds.
     */
    private EventBinder eventBinder;
    /**
     * The challenge now waiting for an answer; null means there is none.
     */
    private VerityData verityData;

    public VerificationCoreImp() {
        CoreManager.addClient(this);
        VerificationProtocol.registerProtocols();
    }

    @BusEvent
    public void onReceive(ProtocolWrapper key) {
        TypeRangeProvider response = key.getProtocol();
        // A wrapper with no decoded protocol is ignored.
        if (response == null) {
            return;
        }
        // The cast below depends on this check: VerifyResponse reports exactly this max/min type
        // pair, and every other message type is skipped.
        if (response.getMaxType().equals(VerificationProtocol.ProtocolConstants.PROTOCOL_TYPE) &&
                response.getMinType().equals(VerificationProtocol.VerifyResponse.MIN_TYPE)) {

            final VerificationProtocol.VerifyResponse resp = (VerificationProtocol.VerifyResponse) response;
            // Status is read only when result is 0. Results 120, 121 and 123 are only logged, and
            // any other result is ignored.
            int result = resp.result.intValue();

            switch (result) {
                case 0: {
                    int status = resp.status.intValue();
                    switch (status) {
                        // Dropping the challenge makes the request methods no-ops. AckMessage is
                        // posted even if no challenge was stored.
                        case 0: { // 隐藏图形验证码
                            MLog.info(TAG, "[verification].[result:dismissDialog]");
                            if (verityData != null) {
                                verityData = null;
                            }
                            
                            PluginBus.INSTANCE.get().post(new AckMessage());
                            break;
                        }
                        case 1: {// 请求用户输入图形验证码
                            MLog.info(TAG, "[verification].[result:need code].id=" + resp.id);
                            // A second status 1 while a challenge is stored is ignored. The old
                            // id, task id and image are kept, and no further QrCodeResult is
                            // posted.
                            if (verityData == null) {
                                verityData = new VerityData();
                                verityData.setVerityData(resp);
                                MLog.info(TAG, "[verification].[result:alertdialog].id=" + resp.id);

                                PluginBus.INSTANCE.get().post(new QrCodeResult(0, verityData.image));
                            }
                            break;
                        }
                        case 2: {// 图形验证码错误
                            MLog.info(TAG, "[verification].[result:code error].id=" + resp.id);
                            // Status 2 replaces any stored challenge with this response, creating
                            // it if absent, so the next submit uses the new id and taskId.
                            if (verityData == null) {
                                verityData = new VerityData();
                            }
                            verityData.setVerityData(resp);

                            PluginBus.INSTANCE.get().post(new QrCodeResult(2, verityData.image));
                            break;
                        }
                        case 3: {
                            MLog.info(TAG, "[verification].[result:req new code].id=" + resp.id);
                            // Same handling as status 2, except that the posted QrCodeResult
                            // carries 4.
                            if (verityData == null) {
                                verityData = new VerityData();
                            }
                            verityData.setVerityData(resp);

                            PluginBus.INSTANCE.get().post(new QrCodeResult(4, verityData.image));
                            break;
                        }
                        default: {
                            break;
                        }
                    }
                    break;
                }
                case 120: {
                    MLog.info(TAG, "[verification].error=120");
                    break;
                }
                case 121: {
                    MLog.info(TAG, "[verification].error=121");
                    break;
                }
                case 123: {
                    MLog.info(TAG, "[verification].error=123");
                    break;
                }
                default: {
                    break;
                }
            }
        }
    }

    private Bitmap toBitMap(byte[] array) {
        // A null array is logged as size 0.
        MLog.info(TAG, "[verification].imageSize=" + (array == null ? 0 : array.length));
        // Any Throwable from decoding, including an Error, is caught and gives null, so a posted
        // QrCodeResult can carry a null image.
        try {
            Bitmap map = BitmapUtils.decodeSampledBitmapFromByteArray(array, ImageConfigs.defaultImageConfig());
            return map;
        } catch (Throwable e) {
            MLog.error(TAG, "[verification].error=" + e.getMessage());
            System.gc();
            return null;
        }
    }

    @Override
    public void executeVerify(String key) {

        // Sends action 0 with the user's code. verityData is kept, so a later code-error response
        // can update it in place.
        if (verityData != null) {
            VerificationProtocol.VerifyRequest req = new VerificationProtocol.VerifyRequest();
            req.id = verityData.id;
            req.taskId = new Uint32(verityData.taskId);
            req.code = key;
            req.action = new Uint32(0);
            MLog.info(TAG, "[verification].[executeVerify] id=" + req.id + ",taskId=" + req.taskId + ",code=" + key + ",uid=" + LoginUtil.getUid());
            sendEntRequest(req);
        }
    }

    @Override
    public void cancelVerify() {

        // Sends action 1 without a code, then drops the challenge. A later executeVerify does
        // nothing until a new status 1, 2 or 3 response arrives.
        if (verityData != null) {
            VerificationProtocol.VerifyRequest req = new VerificationProtocol.VerifyRequest();
            req.id = verityData.id;
            req.taskId = new Uint32(verityData.taskId);
            req.action = new Uint32(1);
            MLog.info(TAG, "[verification].[cancelVerify] id=" + req.id + ",taskId=" + req.taskId + ",uid=" + LoginUtil.getUid());
            sendEntRequest(req);
            if (verityData != null) {
                verityData = null;
            }
        }
    }

    @Override
    public void reqChangeImageCode() {
        // Sends action 2 and keeps the stored challenge. A following status 2 or 3 response
        // replaces it, including the image.
        if (verityData != null) {
            VerificationProtocol.VerifyRequest req = new VerificationProtocol.VerifyRequest();
            req.id = verityData.id;
            req.taskId = new Uint32(verityData.taskId);
            req.action = new Uint32(2);
            MLog.info(TAG, "[verification].[reqChangeImageCode] id=" + req.id + ",taskId=" + req.taskId + ",uid=" + LoginUtil.getUid());
            sendEntRequest(req);
        }
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        // Lazy creation means repeated bind/unbind cycles reuse one binder.
        if (eventBinder == null) {
            eventBinder = new VerificationCoreImp$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        // The guard covers an unbind with no earlier bind.
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }

    /**
     * Non-static so that setVerityData can call the outer toBitMap.
     */
    private class VerityData {
        public String id;
        public int taskId;
        public Bitmap image = null;

        /**
         * Overwrites all three fields from the response and decodes the image bytes each time;
         * image becomes null if decoding fails.
         */
        public void setVerityData(VerificationProtocol.VerifyResponse res) {
            this.id = res.id;
            this.taskId = res.taskId.intValue();
            this.image = toBitMap(res.imageData);
        }
    }
}
