/*
 * Drives the replay screen's video player and its layout from a list of recorded segments.
 * parseBundleInfo turns the launch Bundle into ReplayUrlInfo items and selects the first. The
 * player then reports back through the PlayerCallback methods, which toggle the loading view, tell
 * MobileLiveCore whether replay is playing, and post progress, length and size events. onPlayEnd
 * either moves to the next segment and restarts the player, or, after the last one, may open the
 * leave screen and finish. Until setPlayer is called, every player-dependent step is skipped by
 * its null check.
 */
package com.yy.mobile.ui.mobilelive.replay.business;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.yy.mobile.EventBus;
import com.yy.mobile.base.mvp.presenter.BindPresenter;
import com.yy.mobile.channel.core.ChannelInterceptor;
import com.yy.mobile.plugin.main.events.ReplayPlayEndEvent;
import com.yy.mobile.plugin.main.events.ReplayPlayPauseEvent;
import com.yy.mobile.plugin.main.events.LengthEvent;
import com.yy.mobile.plugin.main.events.PregomParamInfo;
import com.yy.mobile.plugin.main.events.VideoViewSizeEvent;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.sdkwrapper.player.vod.PlayerCallback;
import com.yy.mobile.sdkwrapper.player.vod.BaseSmallVideoPlayer;
import com.yy.mobile.ui.LiveNavigationUtils;
import com.yy.mobile.ui.meidabasicvideoview.MediaVideoViewSize;
import com.yy.mobile.ui.mobilelive.MobileLiveReplayActivity;
import com.yy.mobile.ui.mobilelive.replay.ReplayLeaveInfo;
import com.yy.mobile.ui.mobilelive.replay.model.ReplayUrlInfo;
import com.yy.mobile.ui.mobilelive.replay.model.event.HideLoadingViewEvent;
import com.yy.mobile.ui.mobilelive.replay.model.event.ReplayUrlChangedEvent;
import com.yy.mobile.ui.mobilelive.replay.util.ReplayUtil;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreFactory;
import com.garvato.core.CoreManager;
import com.garvato.core.mobilelive.MobileLiveCore;
import com.garvato.core.mobilelive.MobileLiveReplayCore;
import com.bratevik.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ReplayVideoComponentPresenter extends BindPresenter<ReplayVideoContract.View2> implements PlayerCallback,
        ReplayVideoContract.Presenter {
    private static final String TAG = "ReplayVideoComponentPresenter";
    /**
     * Bundle keys shared by parseBundleInfo and onSaveInstanceState, so a saved state can be
     * parsed again when the screen is recreated.
     */
    public static final String PARAM_VIDEO_URL = "param_video_url";
    public static final String PARAM_PROGAME_ID = "param_progame_id";
    public static final String PARAM_IMG_URL = "param_img_url";

    private MobileLiveReplayActivity mContext;
    private BaseSmallVideoPlayer mSmallVideoPlayer;
    /**
     * Raw segment maps as read from the Bundle, kept so onSaveInstanceState can write them back.
     */
    private List<Map<String, String>> replayUrlMaps = new ArrayList<>();
    private List<ReplayUrlInfo> replayUrlInfos;
    /**
     * Index of the next segment to play in replayUrlInfos. parseBundleInfo takes item 0 and leaves
     * this at 1, and each advance in onPlayEnd adds one.
     */
    private int currentIndex;
    /**
     * Starts as an empty holder so the Bundle's program id and image can be stored before the list
     * is parsed; it is later replaced by the selected list item.
     */
    private ReplayUrlInfo currentReplayUrlInfo = new ReplayUrlInfo();
    /**
     * Position to seek to on the next onVideoPlayStart, where 0 means no seek. onStop and
     * onProgressUpdate set it; it is cleared after seeking and when a segment ends.
     */
    private long savedPosition = 0;
    /**
     * Stays 0 until onPlayVideoSize reports the decoded size, and setOrientationMode divides by
     * it.
     */
    private float videoAspectRatio = 0f; //the width / height
    /**
     * Last value from onCacheUpdate, which is forwarded with each progress event.
     */
    int cacheProgress;

    public ReplayVideoComponentPresenter(MobileLiveReplayActivity context) {
        mContext = context;
    }

    public void setPlayer(BaseSmallVideoPlayer player) {
        mSmallVideoPlayer = player;
    }

    public ReplayUrlInfo getCurrentReplayUrlInfo(){
        return currentReplayUrlInfo;
    }

    /**
     * Any of these closes the view instead of selecting a segment: a null Bundle, an empty map
     * list, or a parse result with no items. Once a segment is chosen, a ReplayUrlChangedEvent is
     * posted.
     */
    public void parseBundleInfo(Bundle replayInfoBundle){
        if (replayInfoBundle != null) {
            replayUrlMaps = (List) replayInfoBundle.getParcelableArrayList(PARAM_VIDEO_URL);
            currentReplayUrlInfo.programId = replayInfoBundle.getString(PARAM_PROGAME_ID);
            currentReplayUrlInfo.bgImgUrl = replayInfoBundle.getString(PARAM_IMG_URL);
            MLog.info(TAG, "onCreate video url mReplayUrlList="+replayUrlMaps+" progameID="+currentReplayUrlInfo.programId+" mLoadingBackgroundImgUrl"+currentReplayUrlInfo.bgImgUrl);
            if (CollectionUtils.empty(replayUrlMaps)) {
                MLog.error(TAG, "[parseBundleInfo] mReplayUrlList == null");
                view.finish();
                return;
            }
            // The Bundle's program id is the fallback for maps that have no live_id of their own.
            // A null result means some map failed to parse.
            replayUrlInfos =  ReplayUtil.parseReplayMapToList(replayUrlMaps,currentReplayUrlInfo.programId);
            if(replayUrlInfos==null || replayUrlInfos.size() <= 0){
                MLog.error(TAG, "[parseBundleInfo] data error");
                view.finish();
                return;
            }

            // The post-increment takes item 0 and moves currentIndex to 1, so onPlayEnd continues
            // with item 1.
            currentReplayUrlInfo = replayUrlInfos.get(currentIndex++);
            // Parsed items carry no image URL, so the Bundle's image URL is copied onto the item
            // that replaced the placeholder.
            currentReplayUrlInfo.bgImgUrl = replayInfoBundle.getString(PARAM_IMG_URL);
            if (currentReplayUrlInfo.squareFlag) {
                view.updateVideoAreaClickListener();
            }
            PluginBus.INSTANCE.get().post(new ReplayUrlChangedEvent());

        } else{
            MLog.error(TAG, "[parseBundleInfo] replayInfoBundle == null");
            view.finish();
        }

    }

    /**
     * Computes the video view size from videoAspectRatio and the screen, and hands it to the view
     * and to EventBus listeners. onPlayVideoSize passes view.isLandScape(), so true means
     * landscape; that branch turns fullscreen on and the other branch clears it.
     */
    public void setOrientationMode(boolean isMirror){
        MediaVideoViewSize mediaVideoViewSize = new MediaVideoViewSize();
        if (isMirror) {
            DisplayMetrics dm = new DisplayMetrics();
            mContext.getWindowManager().getDefaultDisplay().getMetrics(dm);
            int screenWidth = dm.widthPixels;
            int screenHeigth = dm.heightPixels;
            //改宽还是改高
            if (videoAspectRatio < (float) screenWidth / (float) screenHeigth) {//改高，按宽度缩放
                MLog.info(TAG, "height is the screen height");
                mediaVideoViewSize.videoHeight = dm.heightPixels;
                mediaVideoViewSize.screenWidth = (int) (mediaVideoViewSize.videoHeight * videoAspectRatio);
            } else {//改宽
                MLog.info(TAG, "width is the screen height");
                mediaVideoViewSize.screenWidth = dm.widthPixels;
                mediaVideoViewSize.videoHeight = (int) (mediaVideoViewSize.screenWidth / videoAspectRatio);
            }
            view.fixedVideoLayout(mediaVideoViewSize, false);
            mContext.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            /**
             * 竖直模式
             */
            mediaVideoViewSize.screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
            // A 16:9 video on a 1080-wide screen gets height (int)(1080/1.78) = 607. A wide video
            // (ratio of 1 or more) uses this box with true; a tall one falls back to the full
            // screen size with false.
            mediaVideoViewSize.videoHeight = (int) (mediaVideoViewSize.screenWidth / videoAspectRatio);
            if(videoAspectRatio >= 1.0){
                view.fixedVideoLayout(mediaVideoViewSize, true);
            }else {
                mediaVideoViewSize.videoHeight = mContext.getResources().getDisplayMetrics().heightPixels;
                mediaVideoViewSize.screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
                view.fixedVideoLayout(mediaVideoViewSize, false);
            }
            mContext.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        view.setRootViewBackgroundResource();
        // Both orientations end here, so listeners receive the same size the view was given.
        EventBus.getDefault().post(new VideoViewSizeEvent(mediaVideoViewSize));
    }

    public void onPause() {
        if(mSmallVideoPlayer!=null)
            mSmallVideoPlayer.pausePlayer(mSmallVideoPlayer.isUserPause());
    }

    public void onResume() {
        // Re-checks replay data for the current segment every time the screen returns. It uses the
        // same six fields that onPlayEnd passes to initReplayData.
        CoreManager.getCore(MobileLiveReplayCore.class).checkReplayData(currentReplayUrlInfo.programId, currentReplayUrlInfo.cid, currentReplayUrlInfo.sid, currentReplayUrlInfo.tBegin, currentReplayUrlInfo.flowFlag, currentReplayUrlInfo.exViewers);
        // A video the user paused stays paused across the activity's pause and resume.
        if(mSmallVideoPlayer!=null && !mSmallVideoPlayer.isUserPause())
            mSmallVideoPlayer.resumePlayer();

        if(mSmallVideoPlayer!=null)
            mSmallVideoPlayer.vodMuteLiveAudio(true);
    }

    public void onStop() {
        // Only a positive time is kept, so a stop that comes before playback has any position
        // keeps the earlier saved value.
        if (mSmallVideoPlayer != null && mSmallVideoPlayer.getTime() > 0){
            savedPosition = mSmallVideoPlayer.getTime();
        }
    }

    /**
     * A failure while destroying the player is only logged and does not propagate out of the
     * lifecycle call.
     */
    public void onDestory() {
        try {
            if (mSmallVideoPlayer != null){
                mSmallVideoPlayer.onDestroy();
            }
        } catch (Throwable e) {
            MLog.error(TAG, e);
        }

    }

    /**
     * Writes the three keys that parseBundleInfo reads, using the current segment's program id and
     * image. replayUrlMaps must be an ArrayList for the cast to succeed.
     */
    public void onSaveInstanceState(Bundle outState) {
            outState.putParcelableArrayList(PARAM_VIDEO_URL, (ArrayList) replayUrlMaps);
            outState.putString(PARAM_PROGAME_ID, currentReplayUrlInfo.programId);
            outState.putString(PARAM_IMG_URL, currentReplayUrlInfo.bgImgUrl);
    }

    @Override
    public void onVideoLoadStart() {
        // While loading, MobileLiveCore is told replay is not playing. The loading container shown
        // here is hidden again by onVideoLoadFinished or onVideoPlayPause.
        CoreFactory.getCore(MobileLiveCore.class).replayPlayOrPause(false);
        if (view != null) {
            view.setVisibility(R.id.loading_container, View.VISIBLE);
        }
    }

    @Override
    public void onVideoLoadFinished() {
        if (view != null) {
            view.setVisibility(R.id.loading_container, View.GONE);
        }
        MLog.info(TAG, "[onVideoLoadFinished]");
    }

    @Override
    public void onRepeatlyPlayVideo(long time) {

    }

    /**
     * Returns the player length, or 0 with no player; it feeds the total time and LengthEvent.
     */
    public long getLegth(){
        if(mSmallVideoPlayer != null)
            return mSmallVideoPlayer.getLength();
        return 0;
    }

    @Override
    public void onVideoPlayStart() {
        MLog.info(TAG, "[onVideoPlayStart]");
        // Total time is the length divided by 1000; for example, 125000 becomes 125.
        CoreFactory.getCore(MobileLiveCore.class).setReplayTotalTime(getLegth() / 1000);
        // After seeking to the saved position, it is cleared so that a later start without a new
        // save does not seek again.
        if(savedPosition>0){
            if(mSmallVideoPlayer!=null){
                mSmallVideoPlayer.seekTo(savedPosition);
            }
            MLog.info(TAG, "YYPlayer setTime  time=%d ", savedPosition);
            savedPosition = 0;
        }

        CoreFactory.getCore(MobileLiveCore.class).replayPlayOrPause(true);
    }

    @Override
    public void onProgressUpdate(int i, int i1) {
        // The second argument is stored as the resume position on every tick.
        savedPosition = i1;
        if (mSmallVideoPlayer != null){
            // The event carries the player's own current time, not the value stored above, plus
            // the last cache progress.
            EventBus.getDefault().post(new PregomParamInfo(currentReplayUrlInfo.programId, (int) mSmallVideoPlayer.getTime(), cacheProgress));
        }
    }

    @Override
    public void onBuffering() {
        MLog.info(TAG, "[onBuffering]");
    }

    @Override
    public void onCacheUpdate(int cacheProgress) {
        this.cacheProgress = cacheProgress;
    }

    @Override
    public void onVideoPlaying() {
        // Playing is reported here as well as in onVideoPlayStart, and the length is announced
        // once frames are playing.
        PluginBus.INSTANCE.get().post(new HideLoadingViewEvent());
        MLog.info(TAG, "[onVideoPlaying] HideLoadingViewEvent");
        CoreFactory.getCore(MobileLiveCore.class).replayPlayOrPause(true);

        EventBus.getDefault().post(new LengthEvent((int)getLegth()));
    }

    @Override
    public void onVideoPlayStop() {
        MLog.info(TAG, "[onVideoPlayStop]");
        CoreFactory.getCore(MobileLiveCore.class).replayPlayOrPause(false);
    }

    @Override
    public void onVideoPlayPause() {
        MLog.info(TAG, "[onVideoPlayPause]");
        CoreFactory.getCore(MobileLiveCore.class).replayPlayOrPause(false);
        EventBus.getDefault().post(new ReplayPlayPauseEvent());

        // The loading container is also hidden here, so a pause during loading does not leave it
        // showing.
        if (view != null) {
            view.setVisibility(R.id.loading_container, View.GONE);
        }
    }

    @Override
    public void onError(int errorCode) {
        // Both counts stay 0 without a player, so 0 >= 0 takes the give-up branch.
        int retryTime = 0, retryPlayTimes = 0;
        CoreFactory.getCore(MobileLiveCore.class).replayPlayOrPause(false);
        if (mSmallVideoPlayer != null ){
            retryPlayTimes = mSmallVideoPlayer.mRetryPlayTimes;
            retryTime = mSmallVideoPlayer.getRetryTime();
        }
        MLog.info(TAG, "[onError] retryPlayTimes=" + retryPlayTimes +",retryTime=" +retryTime);
        // Gives up once retries reach the limit. For example, with a limit of 3, three retries
        // show a toast and finish, while two retries resume the player. Codes 0 through 9 get one
        // message and all others get another.
        if (retryPlayTimes >= retryTime) {
            if(errorCode >=0 && errorCode <= 9 ){
                Toast.makeText(mContext, "\u7f51\u7edc\u5f02\u5e38\uff0c\u64ad\u653e\u5931\u8d25!", Toast.LENGTH_LONG).show();
            }else {
                Toast.makeText(mContext, "\u89c6\u9891\u64ad\u653e\u5f02\u5e38!", Toast.LENGTH_LONG).show();
            }
            MLog.info(TAG, "[onError] play error:finish activity");
            mContext.finish();
        } else {
            MLog.info(TAG, "[onError] play error: times=" + retryTime);
            if (mSmallVideoPlayer != null){
                mSmallVideoPlayer.resumePlayer();
            }
        }
    }

    /**
     * With items left, it announces the new segment, re-inits MobileLiveReplayCore and restarts
     * the player on the new URL. After the last item, it opens the leave screen only when the
     * intent carries data_replay_uid. In every branch, replay is finally reported as not playing.
     */
    @Override
    public void onPlayEnd() {

        //重置进度条
        savedPosition = 0;
        EventBus.getDefault().post(new ReplayPlayEndEvent());

        // currentIndex already points past the finished item, so this checks whether another one
        // exists.
        if(replayUrlInfos!=null && currentIndex <replayUrlInfos.size()){
            currentReplayUrlInfo = replayUrlInfos.get(currentIndex++);
            if(currentReplayUrlInfo!=null){
                if (currentReplayUrlInfo.squareFlag) {
                    view.updateVideoAreaClickListener();
                }
                PluginBus.INSTANCE.get().post(new ReplayUrlChangedEvent());
                // Real ids are sent only when cid, sid and tBegin are all positive. Otherwise
                // zeros and -1 are sent, matching ReplayUrlInfo's default exViewers.
                if(currentReplayUrlInfo!=null&&currentReplayUrlInfo.cid>0&&currentReplayUrlInfo.sid>0&&currentReplayUrlInfo.tBegin>0){
                    CoreManager.getCore(MobileLiveReplayCore.class).initReplayData(currentReplayUrlInfo.programId,currentReplayUrlInfo.cid,currentReplayUrlInfo.sid,currentReplayUrlInfo.tBegin,currentReplayUrlInfo.flowFlag, currentReplayUrlInfo.exViewers);
                }else{
                    CoreManager.getCore(MobileLiveReplayCore.class).initReplayData(currentReplayUrlInfo.programId,0,0,0,0,-1);
                }
                // Playback restarts only when the item has both a play URL and a program id;
                // otherwise the new item is selected and announced but not played.
                if(currentReplayUrlInfo!=null&& !CollectionUtils.empty(currentReplayUrlInfo.mPlayUrl) && !CollectionUtils.empty(currentReplayUrlInfo.programId)){
                    if(mSmallVideoPlayer!=null){
                        mSmallVideoPlayer.stopPlayer();
                    }
                    // MobileLiveCore's replay info is cleared for the new program id after the old
                    // stream stops and before the new play call.
                    CoreFactory.getCore(MobileLiveCore.class).cleanAllReplayInfo(currentReplayUrlInfo.programId);
                    // A failure in initLastTime is only logged and does not block the play call
                    // below.
                    try {
                        CoreFactory.getCore(MobileLiveCore.class).initLastTime();
                        savedPosition = 0;
                    }catch (Throwable e){
                        MLog.error(TAG,e);
                    }
                    if(mSmallVideoPlayer!=null && currentReplayUrlInfo!=null)
                        mSmallVideoPlayer.play(currentReplayUrlInfo);
                    MLog.info(TAG, "[onPlayEnd] playNext PlayInfo="+currentReplayUrlInfo);
                }
            }else{
                MLog.info(TAG, "mCurrentReplayUrlInfo == null");
            }
            MLog.info(TAG, "[onPlayEnd] getNext PlayInfo="+currentReplayUrlInfo);
        }else{
            // Without data_replay_uid, nothing more happens after the last segment and the
            // activity stays open.
            if(mContext.getIntent().hasExtra("data_replay_uid")){
                ReplayLeaveInfo replayInfo = new ReplayLeaveInfo()
                        .setmAnchorUid(mContext.getIntent().getLongExtra("data_replay_uid", 0))
                        .setmProgamId(currentReplayUrlInfo.programId)
                        .setmPlayUrl(currentReplayUrlInfo.mPlayUrl)
                        .setmMobileLiveTitle(CoreManager.getCore(MobileLiveCore.class).getCurrentMobileLiveInfo().title)
                        .setmReplayTypeFrom(0)
                        .setmBgImgUrl(currentReplayUrlInfo.bgImgUrl)
                        ;
                ChannelInterceptor interceptor = CoreManager.getCore(ChannelInterceptor.class);
                // A present ChannelInterceptor may take over the navigation; the activity finishes
                // in either case.
                if(interceptor==null || !interceptor.isInterceptToMobileLiveReplayLeaveActivity(mContext,replayInfo)) {
                    LiveNavigationUtils.toMobileLiveReplayLeaveActivity(mContext, replayInfo);
                }

                mContext.finish();
            }
        }
        CoreFactory.getCore(MobileLiveCore.class).replayPlayOrPause(false);
        MLog.info(TAG, "[onPlayEnd] mCurrentReplayUrlInfo="+ currentReplayUrlInfo);
    }

    @Override
    public void onVideoPlayerPosition(int i, int i1, int i2, int i3) {

    }

    @Override
    public void onPlayVideoSize(float width, float height) {
        // Ratio is width over height; for example, 1280x720 gives about 1.78. It is stored on the
        // current item, and the layout is recomputed for the current orientation.
        videoAspectRatio = width / height;
        currentReplayUrlInfo.heightWidthRatio = videoAspectRatio;
        if(view!=null)
            setOrientationMode(view.isLandScape());
    }

    @Override
    public void onTotalTime(int times) {

    }
}
