/*
 * Shows replay video. Arguments or saved state are handed to the presenter in initVariable, and
 * views are bound in initViewAndData. onActivityCreated then creates the player, links it both
 * ways with the presenter and starts the presenter's current replay URL. The overridden interface
 * methods resize the video layouts, toggle view visibility or pass straight through to the player.
 * Lifecycle callbacks are forwarded to the presenter, and onDestroy also clears the shared
 * MobileLiveReplayCore.
 */
package com.yy.mobile.ui.mobilelive;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.yy.mobile.base.ui.BasePresenterComponent;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.sdkwrapper.player.vod.BaseSmallVideoPlayer;
import com.yy.mobile.sdkwrapper.yylive.utils.ConstantsWrapper;
import com.yy.mobile.ui.meidabasicvideoview.MediaVideoViewSize;
import com.yy.mobile.ui.mobilelive.replay.VideoPlayComponentProxy;
import com.yy.mobile.ui.mobilelive.replay.model.ReplayUrlInfo;
import com.yy.mobile.ui.mobilelive.replay.model.event.ReplayStateEvent;
import com.yy.mobile.ui.mobilelive.replay.business.ReplayVideoComponentPresenter;
import com.yy.mobile.ui.mobilelive.replay.business.ReplayVideoContract;
import com.yy.mobile.ui.utils.DisplayUtils2;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.CommonPref;
import com.garvato.core.CoreFactory;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.mobilelive.MobileLiveCore;
import com.garvato.core.mobilelive.MobileLiveReplayCore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Replay screen fragment. It owns the BaseSmallVideoPlayer and hands playback state and callbacks to
 * ReplayVideoComponentPresenter. It must be hosted by MobileLiveReplayActivity, because
 * initVariable casts the host to that type.
 */
public class ReplayVideoFragment extends BasePresenterComponent<ReplayVideoComponentPresenter> implements VideoPlayComponentProxy, ReplayVideoContract.View2 {

    public final static String TAG = "ReplayVideoFragmentNew";

    public static final String PARAM_VIDEO_URL = "param_video_url";
    public static final String PARAM_IMG_URL = "param_img_url";
    public static final String PARAM_PROGAME_ID = "param_progame_id";
    private MobileLiveReplayActivity mContext;
    private ReplayTouchPlayerRelativeLayout mReplayVideo;
    private RelativeLayout mVideoRoot, mLoadingView;
    public BaseSmallVideoPlayer mSmallVideoPlayer;
    private LinearLayout mVideoLinearLayout;
    public static final String STORE_REASON_PAY_ONE = "256";

    /**
     * The argument Bundle holds the URL list, the background image URL and the program id under
     * the PARAM_ keys. initVariable passes it to the presenter on the first creation.
     */
    public static ReplayVideoFragment newInstance(List<Map<String, String>> videoUrls, String bgImgUrl, String progameId) {
        ReplayVideoFragment fragment = new ReplayVideoFragment();
        Bundle bundle = new Bundle();
        // The cast requires the caller's list to really be an ArrayList, otherwise it throws
        // ClassCastException.
        ArrayList arrayList = (ArrayList) videoUrls;
        bundle.putParcelableArrayList(PARAM_VIDEO_URL, arrayList);
        bundle.putString(PARAM_IMG_URL, bgImgUrl);
        bundle.putString(PARAM_PROGAME_ID, progameId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_replay_video;
    }

    @Override
    public void initVariable(Bundle savedInstance) {
        // If the fragment is hosted by any other activity, this cast throws and the fragment
        // cannot start.
        mContext = (MobileLiveReplayActivity) getActivity();
        mPresenter = new ReplayVideoComponentPresenter(mContext);
        mPresenter.attachView(this);
        // On recreation the saved Bundle is parsed instead of the original arguments, so the
        // presenter restores the state it wrote in onSaveInstanceState.
        mPresenter.parseBundleInfo(savedInstance == null ? getArguments() : savedInstance);
        // A missing MobileLiveCore is only logged, so the fragment keeps starting without calling
        // initLastTime.
        if (CoreFactory.getCore(MobileLiveCore.class) != null) {
            CoreFactory.getCore(MobileLiveCore.class).initLastTime();
        } else {
            MLog.error(TAG, "CoreFactory.getCore(IMobileLiveCore.class) = null");
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initViewAndData() {
        mVideoLinearLayout = f(R.id.video_textureView);
        mVideoRoot = f(R.id.video_root);
        mReplayVideo = f(R.id.replay_video_root);
        mLoadingView = f(R.id.loading_container);
        // The loading container starts hidden whatever the layout file declares.
        mLoadingView.setVisibility(View.GONE);

        // The replay root is forced to fill its parent with zero margins, replacing any layout
        // params from the XML.
        final RelativeLayout.LayoutParams replayVideoLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        replayVideoLP.setMargins(0, 0, 0, 0);
        mReplayVideo.setLayoutParams(replayVideoLP);
    }

    @Override
    public void updateVideoAreaClickListener() {
        // Before initViewAndData has bound the view this does nothing, so no listener is set.
        if(mReplayVideo != null) {
            mReplayVideo.setClickListener(new ReplayTouchPlayerRelativeLayout.ClickListener() {
                @Override
                public void onClick() {
                    // A tap is not handled here. It is posted as a ReplayStateEvent on the plugin
                    // bus for subscribers to react to.
                    PluginBus.INSTANCE.get().post(new ReplayStateEvent());
                }
            });
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The presenter adds its own state to outState, which initVariable later passes to
        // parseBundleInfo.
        if (mPresenter != null) {
            mPresenter.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The player is built here, not in initViewAndData. By this point mPresenter, mContext and
        // mVideoLinearLayout must already be set, otherwise the calls below throw
        // NullPointerException.
        mSmallVideoPlayer = new BaseSmallVideoPlayer(mContext);
        // When no platform string is stored, the default PHONE leaves the player's decode type
        // unchanged. It is set to 0 only when the stored value is exactly PC.
        if (CommonPref.getInstance().getString("AnchorPlatformStr", "PHONE").equals("PC")) {
            mSmallVideoPlayer.setDecodeType(0);
        }

        // The presenter gets the player before it becomes the player's callback and before play
        // starts, so callbacks fired during play can reach the player.
        mPresenter.setPlayer(mSmallVideoPlayer);
        mSmallVideoPlayer.setPlayerCallback(mPresenter);
        mVideoLinearLayout.addView(mSmallVideoPlayer);
        mSmallVideoPlayer.setScaleMode(ConstantsWrapper.ScaleMode.AspectFit);
        final ReplayUrlInfo currentReplayUrl = mPresenter.getCurrentReplayUrlInfo();
        // Playback starts at once with whichever URL the presenter selected while parsing the
        // Bundle.
        mSmallVideoPlayer.play(currentReplayUrl);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        MLog.info(TAG, "onConfigurationChanged:" + newConfig.orientation);
        // Rotation is forwarded to the presenter only while the activity is valid, so a change
        // during teardown is dropped.
        if (checkActivityValid()) {
            mPresenter.setOrientationMode(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
        }
    }

    @Override
    public boolean isLandScape() {
        // Reports portrait (false) when the activity is not valid, so callers never read resources
        // from a detached fragment.
        if (!checkActivityValid()) {
            return false;
        } else {
            return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        }
    }

    @Override
    public void fixedVideoLayout(MediaVideoViewSize mediaVideoViewSize, boolean isLandscape) {
        if (checkActivityValid()) {
            if (mVideoRoot != null) {
                // The view is sized from the passed size, using the screen width and the video
                // height, not the view's measured size.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mVideoRoot.getLayoutParams();
                params.width = mediaVideoViewSize.screenWidth;
                params.height = mediaVideoViewSize.videoHeight;
                MLog.info(TAG, "[fixedVideoLayout] mediaVideoViewSize=" + mediaVideoViewSize.screenWidth + " x " + mediaVideoViewSize.videoHeight);
                if (isLandscape) {
                    // RelativeLayout.LayoutParams.removeRule exists only from API 17, so on older
                    // devices the centering rule stays and only the 80 dp top margin is applied.
                    if (Build.VERSION.SDK_INT >= 17) {
                        params.removeRule(RelativeLayout.CENTER_IN_PARENT);
                    }
                    params.setMargins(0, DisplayUtils2.dip2px(getActivity(), 80), 0, 0);
                } else {
                    // Portrait clears the landscape top margin and centers the video again, so
                    // switching back and forth always leaves one of the two layouts.
                    params.setMargins(0, 0, 0, 0);
                    params.addRule(RelativeLayout.CENTER_IN_PARENT);
                }
                mVideoRoot.setLayoutParams(params);
                mVideoRoot.requestLayout();
            }
            MLog.info(TAG, "fixedVideoLayout isLandScape = " + isLandScape() + " screenWidth = " + mediaVideoViewSize.screenWidth + " videoHeight = " + mediaVideoViewSize.videoHeight);
        } else {
            MLog.info(TAG, "fixedVideoLayout is not checkActivityValid");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MLog.info(TAG, "onPause");
        if (mPresenter != null) {
            mPresenter.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MLog.info(TAG, "onResume");
        if (mPresenter != null) {
            mPresenter.onResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        MLog.info(TAG, "onStop");
        if (mPresenter != null) {
            mPresenter.onStop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MLog.info(TAG, "onDestroy");
        if (CoreManagerBase.getCore(MobileLiveReplayCore.class) != null) {
            CoreManagerBase.getCore(MobileLiveReplayCore.class).clear();
        }
        if (mPresenter != null) {
            mPresenter.onDestory();
        }
    }

    @Override
    public void finish() {
        // Closing is delayed by 800 ms and the activity is checked again when the Runnable runs,
        // because the fragment may have been detached during the delay.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (checkActivityValid() && getActivity() != null) {
                    getActivity().finish();
                }
            }
        }, 800);
    }

    @Override
    public boolean checkActivityValid() {
        return super.checkActivityValid();
    }

    @Override
    public void setVisibility(int visibility, int... ids) {
        for (int id : ids) {
            // A view is changed only when it exists and its visibility differs, so missing ids are
            // skipped and unchanged views are not touched.
            if (f(id) != null && f(id).getVisibility() != visibility) {
                f(id).setVisibility(visibility);
            }
        }
    }

    @Override
    public void setRootViewBackgroundResource() {
        if (!checkActivityValid()) {
            return;
        }
        // Any Throwable raised while setting the background is logged and swallowed, so a failed
        // drawable load does not crash the replay screen.
        try {
            if (isLandScape()) {
                mReplayVideo.setBackgroundResource(R.drawable.mediavideo_basic_bg_horizontal);
            } else {
                mReplayVideo.setBackgroundResource(R.drawable.mediavideo_basic_bg_vertical);
            }
        } catch (Throwable throwable) {
            MLog.error(TAG, throwable);
        }
    }

    @Override
    public ReplayUrlInfo getReplayUrlInfo() {
        return mPresenter.getCurrentReplayUrlInfo();
    }

    @Override
    public int getPlayStatus() {
        // The player-control methods below use mSmallVideoPlayer directly, so calling them before
        // onActivityCreated throws NullPointerException.
        return mSmallVideoPlayer.mPlayStatus;
    }

    @Override
    public void resumePlayer(boolean selectPlay) {
        mSmallVideoPlayer.resumePlayer(selectPlay);
    }

    @Override
    public void pausePlayer(boolean selectPause) {
        mSmallVideoPlayer.pausePlayer(selectPause);
    }

    @Override
    public void seekTo(int time) {
        mSmallVideoPlayer.seekTo(time);
    }

    @Override
    public boolean takeSnapshot(final String path) {
        return mSmallVideoPlayer.takeSnapshot(path);
    }

    @Override
    public void resumeOrPause(boolean resumeOrPause) {
        mSmallVideoPlayer.resumeOrPause(resumeOrPause);
    }

    @Override
    public void changeVideoSize(LinearLayout textureView, int videoHeight, int videoWidth, int left, int top, int right, int bottom, int gravity) {
        // A null view or a view without LinearLayout params is left untouched. Width, height and
        // all four margins are replaced together.
        if (textureView != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textureView.getLayoutParams();
            if (params != null) {
                params.width = videoWidth;
                params.height = videoHeight;
                params.setMargins(left, top, right, bottom);
                // A gravity of -1 keeps the view's current gravity. For example,
                // changeVideoSize(v, 720, 1280, 0, 0, 0, 0, -1) resizes v to 1280 wide by 720 high
                // without changing its gravity.
                if (gravity != -1) {
                    params.gravity = gravity;
                }
                textureView.setLayoutParams(params);
                textureView.requestLayout();
            }
        }
    }

}
