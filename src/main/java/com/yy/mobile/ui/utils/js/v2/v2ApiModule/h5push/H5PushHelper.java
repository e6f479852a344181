/*
 * Registers H5 push subscriptions described by JavaScript and forwards the pushes they receive to
 * a single H5ReceiveListener. The DataModule.H5PushCallback from getH5RegisterPushCallback parses
 * each request into an H5PushRegisterInfo. It then attaches a shared callback that forwards to the
 * listener, registers the info with H5PushManager, and remembers it. release unregisters every
 * remembered entry.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.h5push;

import com.yy.mobile.ui.utils.js.v2.v2ApiModule.DataModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.h5push.H5PushManager;
import com.garvato.core.h5push.H5PushCallback;
import com.garvato.core.h5push.H5PushRegisterInfo;
import com.garvato.core.h5push.H5PushResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 注册
 */
public class H5PushHelper {

    private static final String TAG = "H5PushHelper";

    /**
     * Every successful registration is appended here, duplicates included, and each one is
     * unregistered on release.
     */
    private List<H5PushRegisterInfo> registeredPushes = new ArrayList<>();

    private H5ReceiveListener receiver;

    public interface H5ReceiveListener {
        void onH5ReceivePush(H5PushResult result);
    }

    public H5PushHelper(H5ReceiveListener receiver) {
        this.receiver = receiver;
    }

    /**
     * A single H5PushCallback is shared by every registration. It forwards each result to the
     * receiver given to the constructor.
     */
    private H5PushCallback pushListener = new H5PushCallback() {
        @Override
        public void onReceiveH5RegisteredPush(H5PushResult result) {
            receiver.onH5ReceivePush(result);
        }
    };

    public DataModule.H5PushCallback getH5RegisterPushCallback() {
        return h5PushCallback;
    }

    private DataModule.H5PushCallback h5PushCallback = new DataModule.H5PushCallback() {
        @Override
        public void onRegisterH5Push(String jsParam) {
            registerPush(jsParam);
        }
    };

    public void release() {

        MLog.info(TAG, "release");
        // Unregisters each registration that was made through this helper.
        for (H5PushRegisterInfo registerInfo : registeredPushes) {
            H5PushManager.getInstance().unRegister(registerInfo);
        }
    }

    private void registerPush(String jsParam) {
        H5PushRegisterInfo registerInfo = JsonParser.parseJsonObject(jsParam, H5PushRegisterInfo.class);
        MLog.info(TAG, "registerPush: js param: %s, H5PushRegisterInfo: %s",
                jsParam, registerInfo);
        // When parsing yields null, the request is dropped without registering anything.
        if (registerInfo == null) {
            return;
        }

        // The callback is attached before register, so the manager has it from the moment the
        // registration exists.
        registerInfo.callback = pushListener;
        H5PushManager.getInstance().register(registerInfo);

        registeredPushes.add(registerInfo);
    }
}
