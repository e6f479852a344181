/*
 * An immutable state snapshot for the store: every field is final and can only be set through
 * Builder. Builder(YYState) copies all fields of an existing state, so a caller can change some of
 * them and build a new instance while the old one stays unchanged. getReduceList supplies the
 * reducers, one named after each field.
 */
package com.yy.mobile.baseapi.model.store;

import android.util.Log;

import androidx.annotation.NonNull;

import com.yy.mobile.baseapi.model.store.reduce.YYState_ChannelStateReduce;
import com.yy.mobile.baseapi.model.store.reduce.YYState_CurrentUidReduce;
import com.yy.mobile.baseapi.model.store.reduce.YYState_FloatingLiveWindowShowingReduce;
import com.yy.mobile.baseapi.model.store.reduce.YYState_ShouldChannelLivingShowReduce;
import com.yy.mobile.baseapi.model.store.reduce.YYState_StartSubTypeReduce;
import com.yy.mobile.baseapi.model.store.reduce.YYState_StartTypeReduce;
import com.yy.mobile.baseapi.model.store.reduce.YYState_TestHostVersionReduce;
import com.yy.mobile.baseapi.model.store.reduce.YYState_UseSmallTestServerReduce;
import com.yy.mobile.model.Action2;
import com.yy.mobile.model.Reducer;
import com.yy.mobile.model.store.State;
import com.garvato.core.channel.ChannelState;

import java.util.ArrayList;
import java.util.List;

public final class YYState extends State {

    private static final String TAG = "YYState";

    //入口类型，如push、桌面入口、webview等
    private final int mStartType;
    //该用户的uid
    private final long mCurrentUid;
    //是否使用小测试服
    private final boolean mUseSmallTestServer;

    private final int mStartSubType;

    /**
     * May be null; getTestHostVersion logs at debug level when it is.
     */
    private final String mTestHostVersion;

    private final ChannelState mChannelState;

    /**
     * 是否在前台的小窗模式
     */
    private final boolean mFloatingLiveWindowShowing;

    /**
     * 是否在频道里直播中
     */
    private final boolean mShouldChannelLivingShow;

    /**
     * Copies every builder field. A new field must be added here, in the Builder copy constructor
     * and as a setter, or it is lost whenever a state is rebuilt.
     */
    private YYState(Builder builder) {
        super(builder);
        mStartType = builder.mStartType;
        mCurrentUid = builder.mCurrentUid;
        mUseSmallTestServer = builder.mUseSmallTestServer;
        mStartSubType = builder.mStartSubType;
        mTestHostVersion = builder.mTestHostVersion;
        mChannelState = builder.mChannelState;
        mFloatingLiveWindowShowing = builder.mFloatingLiveWindowShowing;
        mShouldChannelLivingShow = builder.mShouldChannelLivingShow;
    }

    public int getStartType() {
        return mStartType;
    }

    public long getCurrentUid() {
        return mCurrentUid;
    }

    public boolean isUseSmallTestServer() {
        return mUseSmallTestServer;
    }

    public int getStartSubType() {
        return mStartSubType;
    }

    public String getTestHostVersion() {
        // Null is only logged, not replaced, so callers still receive null.
        if(mTestHostVersion == null){
            Log.d(TAG, "getTestHostVersion will return null.");
        }
        return mTestHostVersion;
    }

    public ChannelState getChannelState() {
        // Same as getTestHostVersion: a null ChannelState is logged and then returned.
        if(null == mChannelState) {
            Log.d(TAG, "getChannelState will return null.");
        }
        return mChannelState;
    }

    public boolean isFloatingLiveWindowShowing() {
        return mFloatingLiveWindowShowing;
    }

    public boolean isShouldChannelLivingShow() {
        return mShouldChannelLivingShow;
    }

    /**
     * 获取reduce列表
     */
    static List<Reducer<YYState, ? extends Action2>> getReduceList() {
        // A new list is built on each call, so callers can change it freely; it holds eight
        // reducers, matching the eight fields by name.
        List<Reducer<YYState, ? extends Action2>> mReducerList = new ArrayList<>();
        mReducerList.add(new YYState_StartTypeReduce());
        mReducerList.add(new YYState_CurrentUidReduce());
        mReducerList.add(new YYState_UseSmallTestServerReduce());
        mReducerList.add(new YYState_StartSubTypeReduce());
        mReducerList.add(new YYState_TestHostVersionReduce());
        mReducerList.add(new YYState_ChannelStateReduce());
        mReducerList.add(new YYState_FloatingLiveWindowShowingReduce());
        mReducerList.add(new YYState_ShouldChannelLivingShowReduce());
        return mReducerList;
    }

    /**
     * Fields start at Java defaults unless copied from an existing state: 0 for the ints and uid,
     * false for the flags, null for the string and ChannelState.
     */
    public static final class Builder extends State.Builder<YYState> {

        private int mStartType;
        private long mCurrentUid;
        private boolean mUseSmallTestServer;
        private int mStartSubType;
        private String mTestHostVersion;
        private ChannelState mChannelState;
        private boolean mFloatingLiveWindowShowing;
        private boolean mShouldChannelLivingShow;

        public Builder() {
            // Passing null takes the early return in the copy constructor, so every field keeps
            // its default.
            this(null);
        }

        public Builder(YYState yyState) {
            if (null == yyState) {
                return;
            }
            mStartType = yyState.mStartType;
            mCurrentUid = yyState.mCurrentUid;
            mUseSmallTestServer = yyState.mUseSmallTestServer;
            mStartSubType = yyState.mStartSubType;
            mTestHostVersion = yyState.mTestHostVersion;
            // Only the reference is copied, so the old and new state share the same ChannelState
            // object.
            mChannelState = yyState.mChannelState;
            mFloatingLiveWindowShowing = yyState.mFloatingLiveWindowShowing;
            mShouldChannelLivingShow = yyState.mShouldChannelLivingShow;
        }

        /**
         * Each setter returns this, so calls can be chained before build.
         */
        public Builder setStartType(int startType) {
            this.mStartType = startType;
            return this;
        }

        public Builder setCurrentUid(long currentUid) {
            this.mCurrentUid = currentUid;
            return this;
        }

        public Builder setUseSmallTestServer(boolean useSmallTestServer) {
            this.mUseSmallTestServer = useSmallTestServer;
            return this;
        }

        public Builder setStartSubType(int startSubType) {
            this.mStartSubType = startSubType;
            return this;
        }

        public Builder setTestHostVersion(String testHostVersion) {
            this.mTestHostVersion = testHostVersion;
            return this;
        }

        public Builder setChannelState(ChannelState channelState) {
            this.mChannelState = channelState;
            return this;
        }

        public Builder setFloatingLiveWindowShowing(boolean floatingLiveWindowShowing) {
            this.mFloatingLiveWindowShowing = floatingLiveWindowShowing;
            return this;
        }

        public Builder setShouldChannelLivingShow(boolean shouldChannelLivingShow) {
            this.mShouldChannelLivingShow = shouldChannelLivingShow;
            return this;
        }

        @NonNull
        @Override
        public YYState build() {
            // Each call makes a new instance, so one builder can produce several states.
            return new YYState(this);
        }
    }
}
