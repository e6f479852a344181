/*
 * Holds one immutable snapshot of the live room's values: the camera-focus, voice-changer and
 * no-face flags, interactive-expand visibility, the anchor, owner and social-owner uids, and the
 * running plugin and template ids. The constructor is private, so instances come only from
 * LiveRoomDataStateBuilder.build. getReduceList supplies the reducers that LiveRoomDataStore
 * passes to Store.init, together with an all-default build as the starting state.
 */
package com.yy.datacenter;

import androidx.annotation.NonNull;

import com.yy.mobile.model.Action2;
import com.yy.mobile.model.Reducer;
import com.yy.mobile.model.store.State;

import com.yy.datacenter.reducer.CameraFocusEnableReducer;
import com.yy.datacenter.reducer.CurrentAnchorUidReducer;
import com.yy.datacenter.reducer.CurrentOwUidReducer;
import com.yy.datacenter.reducer.CurrentRunningPluginIdReducer;
import com.yy.datacenter.reducer.CurrentSocialOwnerUidReducer;
import com.yy.datacenter.reducer.CurrentTemplateIdReducer;
import com.yy.datacenter.reducer.InteractiveExpandVisibleReducer;
import com.yy.datacenter.reducer.NoFaceEnableReducer;
import com.yy.datacenter.reducer.VoiceChangerEnableReducer;

import java.util.ArrayList;
import java.util.List;

/**
 * Immutable snapshot of the live room's shared data, held by LiveRoomDataStore. To change a
 * value, copy it into a LiveRoomDataStateBuilder, set the field and build a new instance.
 */
public final class LiveRoomDataState extends State {

    /**
     * Each of the nine fields is final and is filled once from the builder. The two String fields
     * are null unless a builder set them, so readers must allow null.
     */
    private final boolean cameraFocusEnable;

    private final long currentAnchorUid;

    private final long currentOwUid;

    private final String currentRunningPluginId;

    private final long currentSocialOwnerUid;

    private final String currentTemplateId;

    private final boolean interactiveExpandVisible;

    private final boolean noFaceEnable;

    private final boolean voiceChangerEnable;

    /**
     * Being private, this constructor leaves build() as the only way in, so every state passes
     * through a builder. Java runs super(builder) before the field copies.
     */
    private LiveRoomDataState(LiveRoomDataStateBuilder builder) {
        super(builder);
        this.cameraFocusEnable = builder.cameraFocusEnable;
        this.currentAnchorUid = builder.currentAnchorUid;
        this.currentOwUid = builder.currentOwUid;
        this.currentRunningPluginId = builder.currentRunningPluginId;
        this.currentSocialOwnerUid = builder.currentSocialOwnerUid;
        this.currentTemplateId = builder.currentTemplateId;
        this.interactiveExpandVisible = builder.interactiveExpandVisible;
        this.noFaceEnable = builder.noFaceEnable;
        this.voiceChangerEnable = builder.voiceChangerEnable;
    }

    public boolean isCameraFocusEnable() {
        return cameraFocusEnable;
    }

    public long getCurrentAnchorUid() {
        return currentAnchorUid;
    }

    public long getCurrentOwUid() {
        return currentOwUid;
    }

    /**
     * Null in the starting state of LiveRoomDataStore, since the builder never fills String fields
     * on its own; the same holds for getCurrentTemplateId.
     */
    public String getCurrentRunningPluginId() {
        return currentRunningPluginId;
    }

    public long getCurrentSocialOwnerUid() {
        return currentSocialOwnerUid;
    }

    public String getCurrentTemplateId() {
        return currentTemplateId;
    }

    public boolean isInteractiveExpandVisible() {
        return interactiveExpandVisible;
    }

    public boolean isNoFaceEnable() {
        return noFaceEnable;
    }

    public boolean isVoiceChangerEnable() {
        return voiceChangerEnable;
    }

    /**
     * One reducer per field; a new list on every call.
     */
    static List<Reducer<LiveRoomDataState, ? extends Action2>> getReduceList() {
        // The list follows the field order above. A field added to the state without a reducer
        // here is left out of the list the store receives.
        List<Reducer<LiveRoomDataState, ? extends Action2>> reducers = new ArrayList<>();
        reducers.add(new CameraFocusEnableReducer());
        reducers.add(new CurrentAnchorUidReducer());
        reducers.add(new CurrentOwUidReducer());
        reducers.add(new CurrentRunningPluginIdReducer());
        reducers.add(new CurrentSocialOwnerUidReducer());
        reducers.add(new CurrentTemplateIdReducer());
        reducers.add(new InteractiveExpandVisibleReducer());
        reducers.add(new NoFaceEnableReducer());
        reducers.add(new VoiceChangerEnableReducer());
        return reducers;
    }

    /**
     * A mutable, unsynchronized counterpart of the state whose setters return this so calls chain.
     * For example, new LiveRoomDataStateBuilder(old).setCurrentAnchorUid(42L).build() gives a
     * state equal to old except that the anchor uid is 42, and old is unchanged.
     */
    public static final class LiveRoomDataStateBuilder extends State.Builder<LiveRoomDataState> {

        private boolean cameraFocusEnable;

        private long currentAnchorUid;

        private long currentOwUid;

        private String currentRunningPluginId;

        private long currentSocialOwnerUid;

        private String currentTemplateId;

        private boolean interactiveExpandVisible;

        private boolean noFaceEnable;

        private boolean voiceChangerEnable;

        /**
         * Passes null to the copy constructor, which returns at once and leaves false, 0L and
         * null: the same values LiveRoomDataStore starts from.
         */
        public LiveRoomDataStateBuilder() {
            this(null);
        }

        /**
         * Copies every field of original; a null original leaves the defaults (false, 0, null).
         */
        public LiveRoomDataStateBuilder(LiveRoomDataState original) {
            if (original == null) {
                return;
            }
            this.cameraFocusEnable = original.cameraFocusEnable;
            this.currentAnchorUid = original.currentAnchorUid;
            this.currentOwUid = original.currentOwUid;
            this.currentRunningPluginId = original.currentRunningPluginId;
            this.currentSocialOwnerUid = original.currentSocialOwnerUid;
            this.currentTemplateId = original.currentTemplateId;
            this.interactiveExpandVisible = original.interactiveExpandVisible;
            this.noFaceEnable = original.noFaceEnable;
            this.voiceChangerEnable = original.voiceChangerEnable;
        }

        public LiveRoomDataStateBuilder setCameraFocusEnable(boolean cameraFocusEnable) {
            this.cameraFocusEnable = cameraFocusEnable;
            return this;
        }

        public LiveRoomDataStateBuilder setCurrentAnchorUid(long currentAnchorUid) {
            this.currentAnchorUid = currentAnchorUid;
            return this;
        }

        public LiveRoomDataStateBuilder setCurrentOwUid(long currentOwUid) {
            this.currentOwUid = currentOwUid;
            return this;
        }

        public LiveRoomDataStateBuilder setCurrentRunningPluginId(String currentRunningPluginId) {
            this.currentRunningPluginId = currentRunningPluginId;
            return this;
        }

        public LiveRoomDataStateBuilder setCurrentSocialOwnerUid(long currentSocialOwnerUid) {
            this.currentSocialOwnerUid = currentSocialOwnerUid;
            return this;
        }

        public LiveRoomDataStateBuilder setCurrentTemplateId(String currentTemplateId) {
            this.currentTemplateId = currentTemplateId;
            return this;
        }

        public LiveRoomDataStateBuilder setInteractiveExpandVisible(boolean interactiveExpandVisible) {
            this.interactiveExpandVisible = interactiveExpandVisible;
            return this;
        }

        public LiveRoomDataStateBuilder setNoFaceEnable(boolean noFaceEnable) {
            this.noFaceEnable = noFaceEnable;
            return this;
        }

        public LiveRoomDataStateBuilder setVoiceChangerEnable(boolean voiceChangerEnable) {
            this.voiceChangerEnable = voiceChangerEnable;
            return this;
        }

        @NonNull
        @Override
        public LiveRoomDataState build() {
            // Each call makes a new state from the builder's values at that moment. The builder
            // stays usable, and setter calls made later do not touch states already built.
            return new LiveRoomDataState(this);
        }
    }
}
