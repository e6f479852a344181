/*
 * Supplies the replay container's template settings: the lifecycle hooks do nothing, the root
 * orientation value is 0, and two static helpers build argument bundles for a stream-light
 * component and a public-chat component.
 */
package com.yy.mobile.ui.mobilelive.replay.uicore;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.generate.TrunkContainerConfig;
import com.yy.mobile.ui.publicchat.model.PublicChatBaseModel;

public class ReplayContainerConfig extends TrunkContainerConfig {
    @Override
    public void onContainerInit(Bundle container) {
    }

    @Override
    public void onInitDone() {
    }

    @Override
    public void onContainerUninit() {
    }

    @Override
    public int getOrientationWhenAsRoot() {
        return 0;
    }

    /**
     * Builds a fresh Bundle on each call with env_key set to 1 and hasActivity_key set to false,
     * so callers never share or change each other's arguments.
     */
    public static Bundle setupStreamLight() {
        Bundle args = new Bundle();
        args.putInt("env_key", 1);
        args.putBoolean("hasActivity_key", false);
        return args;
    }

    /**
     * Tags the chat arguments with the REPLAY model type's numeric value, read under the key
     * "model_type".
     */
    public static Bundle setupChat() {
        Bundle args = new Bundle();
        args.putInt("model_type", PublicChatBaseModel.ModelType.REPLAY.type);
        return args;
    }
}
