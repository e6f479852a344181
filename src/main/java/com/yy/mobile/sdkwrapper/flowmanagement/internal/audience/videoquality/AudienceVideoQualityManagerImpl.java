/*
 * Tracks which video quality, source and stream line the audience players use, and switches every
 * player to a requested quality or line. A lazily created singleton listens for channel-state
 * changes and live-info changes. Joining a channel seeds default qualities. Each live-info change
 * rebuilds the union of available qualities and notifies listeners only when it differs. Player
 * stream-line reports rebuild the source→line→quality map, the global-line table and the current
 * line. Switch calls drive all players from PlayerListHolder and commit state only when every
 * player returns 0. The current local line lives in the stream line controller, not in this class.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.videoquality;

import android.util.Pair;
import android.util.SparseArray;

import androidx.annotation.IntRange;
import androidx.annotation.Nullable;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.liveinfo.LiveInfoChangeEventHandler;
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.videoquality.QualityOpState;
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.videoquality.VideoQualityChangeEventHandler;
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.videoquality.VideoQualityOpStateEventHandler;
import com.yy.mobile.sdkwrapper.flowmanagement.api.streamline.StreamLineManager;
import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.videoquality.VideoQualityListener;
import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.videoquality.VideoQualityManagerApi;
import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.videoquality.VideoQualityOpStateListener;
import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.liveinfo.LiveInfoChangeListener;
import com.yy.mobile.sdkwrapper.flowmanagement.base.c.ChangeListener;
import com.yy.mobile.sdkwrapper.flowmanagement.base.c.CollectionUtils;
import com.yy.mobile.sdkwrapper.flowmanagement.base.c.MapInverter;
import com.yy.mobile.sdkwrapper.flowmanagement.base.channel.ChannelStatusObservable;
import com.yy.mobile.sdkwrapper.flowmanagement.base.channel.FlowChannelState;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.AudienceVideoQuality;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.liveinfo.LiveInfoListHolder;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.player.PlayerListHolder;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.exception.ExceptionUtil;
import com.yy.mobile.util.log.MLog;
import com.yy.yylivekit.ILivePlayer;
import com.yy.yylivekit.audience.LivePlayer;
import com.yy.yylivekit.model.LiveInfo;
import com.yy.yylivekit.model.VideoGearInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Channel-state changes arrive through onChange, and curLineBrokenDetector reports back through
 * onCurrentLineBroken.
 */
public class AudienceVideoQualityManagerImpl implements VideoQualityManagerApi, ChangeListener, CurLineBrokenDetector.LineBrokenListener {
    private static final String TAG = "AudienceVideoQualityManagerImpl";

    /** 当前生效的清晰度 */
    @Nullable
    private AudienceVideoQuality selectedQuality = AudienceVideoQuality.QUALITY_2;

    /** 用户期望的清晰度，初始值为空 */
    @Nullable
    private AudienceVideoQuality userSelectedQuality = null;

    /** video source */
    private int videoSource = 0;

    /** 最近一次同步的可用清晰度列表 */
    private List<AudienceVideoQuality> availableQualities = null;

    /** 源 -> 源内线路 -> 清晰度列表 */
    private Map<Integer, Map<Integer, List<AudienceVideoQuality>>> sourceLineQualities = null;

    /**
     * Passed as the "from" state of op-state notifications; it holds INIT until the first switch
     * through either switchVideoQuality overload that takes a quality.
     */
    private QualityOpState opState = null;

    /**
     * 全局线路信息
     * K = 全局线路号， V = (源，源内线路号)
     */
    private SparseArray<Pair<Integer /** source index */
            , Integer/** line index */
            >> globalLineMap = new SparseArray<>();

    /**
     * Fed the capped global-line quality map and the current local line; it calls
     * onCurrentLineBroken on this instance.
     */
    private CurLineBrokenDetector curLineBrokenDetector = new CurLineBrokenDetector(this);

    /**
     * Holds the current local line and the ignore state that syncCurStreamLine checks before
     * applying player reports.
     */
    private StreamLineManagerInternal streamLineController = StreamLineManagerInternal.getInstance();

    /**
     * Private so that only SingletonHolder creates the instance; every add, remove or update of
     * live infos reruns syncVideoQualitiesData regardless of the payload.
     */
    private AudienceVideoQualityManagerImpl() {
        ChannelStatusObservable.getInstance().subscribe(this);
        LiveInfoChangeEventHandler.getInstance().addLiveInfoChangeListener(new LiveInfoChangeListener() {
            @Override
            public void onAddLiveInfos(List<LiveInfo> liveInfo) {
                syncVideoQualitiesData();
            }
            @Override
            public void onRemoveLiveInfos(List<LiveInfo> liveInfo) {
                syncVideoQualitiesData();
            }
            @Override
            public void onUpdateLiveInfos(List<LiveInfo> oldInfo, List<LiveInfo> newInfo, boolean smooth) {
                syncVideoQualitiesData();
            }
        }, true);
        opState = QualityOpState.INIT;
    }

    /** on enter channel: init default quality */
    private void initEnterChannelDefQuality() {
        // The user quality is set first and then copied into selectedQuality, so both start equal;
        // a mock default is swapped for the matching available entry by the update methods.
        updateUserSelectQuality(getInitDefaultVideoQuality());
        updateSelectedQuality(userSelectedQuality);
        // Source and stream line are reset together so a new channel starts from source 0 and the
        // controller's default line.
        videoSource = 0;
        streamLineController.initDefaultStreamLine();
        MLog.info(TAG, "initEnterChannelDefQuality called, mSelectedQuality: " + selectedQuality
                + ", mUserSelectedQuality: " + userSelectedQuality);
    }

    /**
     * Resolution order: the user's choice if currently available, otherwise the selected quality
     * if available, otherwise the available entry with the lowest code rate. When no qualities are
     * available, findAvailableResolution returns null, updateSelectedQuality ignores it, and the
     * old selectedQuality is returned unchanged.
     */
    @Nullable
    public AudienceVideoQuality getVideoQualityToPlay() {
        List<AudienceVideoQuality> availableVideoQualities = getAvailableVideoQualities();
        if (userSelectedQuality != null && availableVideoQualities.contains(userSelectedQuality)) {
            MLog.info(TAG, "getVideoQualityToPlay called, return user selected quality: %s",
                    userSelectedQuality);
            // Re-applying the choice makes selectedQuality follow the user's choice and replaces
            // mock instances with the live-info entries.
            updateSelectedQuality(userSelectedQuality);
            updateUserSelectQuality(userSelectedQuality);
            return userSelectedQuality;
        }
        if (selectedQuality != null
                && !availableVideoQualities.contains(selectedQuality)) {
            MLog.info(TAG, "getVideoQualityToPlay called, def quality: %s is not available qualities: %s",
                    selectedQuality, availableVideoQualities);
            updateSelectedQuality(findAvailableResolution(selectedQuality));
        }
        if (selectedQuality == null) {
            ExceptionUtil.throwOrWriteLog(TAG, "[Bug]getVideoQualityToPlay, quality " + selectedQuality + " not found");
        }
        return selectedQuality;
    }

    public int getVideoSourceToPlay() {
        MLog.info(TAG, "getVideoSourceToPlay called: %d", videoSource);
        return videoSource;
    }

    public int getStreamLineToPlay() {
        return streamLineController.getStreamLineToPlay();
    }

    @Nullable
    private AudienceVideoQuality findAvailableResolution(@Nullable AudienceVideoQuality target) {
        AudienceVideoQuality selected = null;

        if (target == null) {
            MLog.error(TAG, "findAvailableResolution: target resolution is null, return null");
            return null;
        }

        List<AudienceVideoQuality> availableVideoQualities = getAvailableVideoQualities();
        if (availableVideoQualities.contains(target)) {
            // return selected quality
            selected = target;
        } else {
            // find low bitrate
            int minCodeRate = Integer.MAX_VALUE;
            for (AudienceVideoQuality availableVideoQuality : availableVideoQualities) {
                if (availableVideoQuality.getCodeRate() < minCodeRate) {
                    minCodeRate = availableVideoQuality.getCodeRate();
                    selected = availableVideoQuality;
                }
            }
        }

        MLog.info(TAG, "findAvailableResolution, target: %s, selected: %s, available: %s",
                target, selected, availableVideoQualities);

        return selected;
    }

    /**
     * 切换到指定全局线路上的指定清晰度，并通知切换状态
     * @param quality 目标清晰度
     * @param globalLine 全局线路号
     */
    @Override
    public void switchVideoQuality(AudienceVideoQuality quality, @IntRange(from = 0) int globalLine) {
        // A global line maps to a (source, local line) pair through globalLineMap, and that pair
        // is then checked against sourceLineQualities.
        if (StringUtils2.empty(sourceLineQualities)) {
            MLog.error(TAG, "switchVideoLineAndQuality error, empty mSourceLineQualities:%s", sourceLineQualities);
            return;
        }
        // globalLineMap comes from the players' getAllLines, while sourceLineQualities comes from
        // the stream-line callback, so a line can exist in one and not the other; both lookups are
        // checked.
        Pair<Integer /** source index */, Integer/** line index */> lineIndexPair = globalLineMap.get(globalLine);
        if (lineIndexPair == null || sourceLineQualities.get(lineIndexPair.first) == null) {
            MLog.error(TAG, "found source and localLine failed, globalLineNum=%d, mGlobalLine=%s", globalLine, globalLineMap);
            return;
        }
        // The quality must be listed for that exact local line, not merely in the union returned
        // by getAvailableVideoQualities.
        if (sourceLineQualities != null  && !sourceLineQualities.get(lineIndexPair.first).get(lineIndexPair.second).contains(quality)) {
            MLog.error(TAG, "switchVideoLineAndQuality error, not found quality:%s in mSourceLineQualities:%s",
                    quality, sourceLineQualities);
            return;
        }

        List<LivePlayer> players = PlayerListHolder.getInstance().getPlayers();
        MLog.info(TAG, "switchVideoQuality called with: quality = [" + quality + "], available qualities: %s, players size: %d",
                getAvailableVideoQualities(), StringUtils2.size(players));

        // notify progress state
        AudienceVideoQualityNotifyCenter.getInstance().notifyVideoQualityOpStateChange(opState, QualityOpState.SWITCHING);
        QualityOpState currQualityOpState = opState;

        // switch select quality
        boolean error = false;
        // All players are called even after one fails, and any nonzero return marks the whole
        // switch failed. With no players, error stays false and the switch counts as a success.
        for (LivePlayer livePlayer : players) {
            // switchQuality takes the local line index before the source index, which is the
            // reverse of the pair's order.
            int ret = livePlayer.switchQuality(quality.toGearInfo(), lineIndexPair.second, lineIndexPair.first);
            if (ret != 0) {
                error = true;
                MLog.error(TAG, "switchVideoQuality failed, player: %s", livePlayer);
            }
        }

        /**
         * 切流成功，更新内部状态信息
         */
        if (!error) {
            // State is committed only after every player accepted the switch, so a partial failure
            // leaves the user quality, selected quality and line untouched.
            updateUserSelectQuality(quality);
            updateSelectedQuality(quality);
            streamLineController.resetIgnore();
            updateCurrentLocalLine(lineIndexPair.second);
            opState = QualityOpState.SWITCH_SUCCESS;
        } else {
            opState = QualityOpState.SWITCH_FAILED;
        }
        
        // notify progress state
        AudienceVideoQualityNotifyCenter.getInstance().notifyVideoQualityOpStateChange(currQualityOpState, opState);
    }

    /**
     * Still usable after the deprecation report: it checks the union of qualities rather than one
     * line, and it reuses the current local line and videoSource. On success it updates only
     * selectedQuality, so a later getVideoQualityToPlay can revert to userSelectedQuality if that
     * quality is still available.
     */
    @Deprecated
    @Override
    public void switchVideoQuality(AudienceVideoQuality quality) {
        ExceptionUtil.throwOrWriteLog(TAG, "deprecated switchVideoQuality");
        List<AudienceVideoQuality> availableVideoQualities = getAvailableVideoQualities();
        if (!availableVideoQualities.contains(quality)) {
            MLog.error(TAG, "switchVideoQuality, quality not found, available qualities: %s, selected quality: %s",
                    availableVideoQualities, quality);
            return;
        }
        List<LivePlayer> players = PlayerListHolder.getInstance().getPlayers();
        MLog.info(TAG, "switchVideoQuality called with: quality = [" + quality + "], available qualities: %s, players size: %d",
                availableVideoQualities, StringUtils2.size(players));

        // notify progress state
        AudienceVideoQualityNotifyCenter.getInstance().notifyVideoQualityOpStateChange(opState, QualityOpState.SWITCHING);
        QualityOpState currQualityOpState = opState;

        // switch select quality
        boolean error = false;
        int curLineNum = getStreamLineToPlay();
        for (LivePlayer livePlayer : players) {
            int ret = livePlayer.switchQuality(quality.toGearInfo(), curLineNum, videoSource);
            if (ret != 0) {
                error = true;
                MLog.error(TAG, "switchVideoQuality failed, player: %s", livePlayer);
            }
        }

        if (!error) {
            updateSelectedQuality(quality);
            opState = QualityOpState.SWITCH_SUCCESS;
        } else {
            opState = QualityOpState.SWITCH_FAILED;
        }

        // notify progress state
        AudienceVideoQualityNotifyCenter.getInstance().notifyVideoQualityOpStateChange(currQualityOpState, opState);
    }

    @Nullable
    @Override
    public AudienceVideoQuality getSelectedVideoQuality() {
        MLog.info(TAG, "getSelectedVideoQuality called, selected quality: %s", selectedQuality);
        return selectedQuality;
    }

    @Override
    public List<AudienceVideoQuality> getAvailableVideoQualities() {
        List<LiveInfo> liveInfos = LiveInfoListHolder.getInstance().getLiveInfoList();
        Set<AudienceVideoQuality> videoQualitySet = new HashSet<>();
        for (LiveInfo liveInfo : liveInfos) {
            if (liveInfo.hasVideo()) {
                List<AudienceVideoQuality> videoQualities = AudienceVideoQuality.fromList(liveInfo.getVideoQuality());
                if (StringUtils2.empty(videoQualities)) {
                    ExceptionUtil.throwOrWriteLog(TAG, "[Bug]getAvailableVideoQualities, " +
                            "live info has empty video quality");
                } else {
                    videoQualitySet.addAll(videoQualities);
                }
            }
        }

        List<AudienceVideoQuality> videoQualities = new ArrayList<>(videoQualitySet);
        if (videoQualities.size() == 0) {
            MLog.error(TAG, "getAvailableVideoQualities empty, liveInfos: " + liveInfos);
        }
        MLog.info(TAG, "getAvailableVideoQualities: " + videoQualities);
        return videoQualities;
    }

    /**
     * 默认初始期望清晰度，按机型决定
     * @return 初始期望清晰度
     */
    private AudienceVideoQuality getInitDefaultVideoQuality() {
        // Any phoneType other than 2 yields QUALITY_1 and a phoneType of 2 yields QUALITY_2; the
        // Wi-Fi state is only logged and does not affect the result.
        int phoneType = BasicConfig.getInstance().phoneType;
        final AudienceVideoQuality initQuality;
        if (phoneType != 2) {
            // 低端机清晰度默认为流畅
            initQuality = AudienceVideoQuality.QUALITY_1;
            MLog.info(TAG, "getInitDefaultVideoQuality: device is low phone type, use standard");
            return initQuality;
        }
        initQuality = AudienceVideoQuality.QUALITY_2;
        boolean isWifi = NetworkUtils2.isWifiActive(BasicConfig.getInstance().getAppContext());
        MLog.info(TAG, "getInitDefaultVideoQuality called, initQuality: " + initQuality + ", phoneType: "
                + phoneType + ", isWifi: " + isWifi);
        return initQuality;
    }

    /**
     * Only a changed list is stored, triggers a rebuild of globalLineMap and is broadcast in full;
     * an identical recomputation does nothing beyond logging.
     */
    private void syncVideoQualitiesData() {
        List<AudienceVideoQuality> newVideoQualities = getAvailableVideoQualities();
        boolean unchanged = CollectionUtils.areAllItemsTheSame(newVideoQualities, availableQualities);
        MLog.info(TAG, "syncVideoQualitiesData: old: " + availableQualities + ", new: " + newVideoQualities + ", areAllItemsTheSame: " + unchanged);
        if (!unchanged) {
            availableQualities = newVideoQualities;
            syncGlobalLine();
            notifyVideoQualitiesChange();
        }
    }

    /**
     * Broadcasts the cached list, not a fresh computation; onVideoCodeRateChangeNotify calls it
     * even when the list did not change.
     */
    private void notifyVideoQualitiesChange() {
        MLog.info(TAG, "notifyVideoQualitiesChange: " + availableQualities);
        // notify complete list;
        AudienceVideoQualityNotifyCenter.getInstance().notifyAudienceVideoQualityChange(availableQualities);
    }

    /**
     * 线路信息变化后，同步清晰度，线路信息，并进行回调通知
     */
    private void syncLiveStreamLineInfo(Map<Integer, Map<Integer, List<AudienceVideoQuality>>> sourceLineQualities) {
        // Steps run in a fixed order. First the map is stored and the global-line table rebuilt.
        // Then the capped global-line map goes to the detector and listeners. Finally the first
        // main player supplies the current source, line and quality. The map stored here is the
        // one freshly built by onLiveStreamLineInfo.
        this.sourceLineQualities = sourceLineQualities;
        MLog.info(TAG, "syncLiveStreamLineInfo: mSourceLineQualities=" + this.sourceLineQualities);

        // re-generate global line
        syncGlobalLine();
        Map<Integer, List<AudienceVideoQuality>> genGlobalLineQualitiesMap = genGlobalLineQualitiesMap(this.sourceLineQualities);
        curLineBrokenDetector.updateStreamLineInfo(genGlobalLineQualitiesMap);

        // notify
        AudienceVideoQualityNotifyCenter.getInstance().notifyStreamLineInfoChange(genGlobalLineQualitiesMap);

        // sync stream line and type
        for (LivePlayer livePlayer : PlayerListHolder.getInstance().getPlayers()) {
            LiveInfo liveInfo = livePlayer.getCurLiveInfo();
            // mixed stream with micNo -1, or non-mixed stream with micNo 0
            if ((liveInfo.isMix && liveInfo.micNo == -1) || (!liveInfo.isMix && liveInfo.micNo == 0)) {
                videoSource = livePlayer.getCurLiveInfo().source;
                int curLineNum = livePlayer.getCurLineNum();
                updateSelectedQuality(AudienceVideoQuality.from(livePlayer.getCurVideoQuality()));
                MLog.info(TAG, "syncLiveStreamLineInfo, mCurSource=%d, mCurrentLocalLine=%d, mSelectedQuality=%s",
                        videoSource, curLineNum, selectedQuality);
                syncCurStreamLine(videoSource, curLineNum, selectedQuality);
                break;
            }
        }
    }

    private Map<Integer, List<AudienceVideoQuality>> genGlobalLineQualitiesMap(
            Map<Integer, Map<Integer, List<AudienceVideoQuality>>> sourceLinesQualities) {

        MLog.info(TAG, "[genGlobalLineQualitiesMap] sourceLinesQualities: " + sourceLinesQualities);

        if (StringUtils2.empty(sourceLinesQualities)) {
            return Collections.emptyMap();
        }

        Map<Integer, List<AudienceVideoQuality>> lineQualities = new HashMap<>();
        Integer[] sources = sourceLinesQualities.keySet().toArray(new Integer[0]);
        if (sources.length == 1) {
            // single source: up to 4 lines
            copyToTarget(sourceLinesQualities, sources[0], 4, lineQualities);
        } else {
            // sort
            Arrays.sort(sources);
            // 多源时每源最多输出前3路
            for (Integer source : sources) {
                copyToTarget(sourceLinesQualities, source, 3, lineQualities);
            }
        }

        MLog.info(TAG, "[genGlobalLineQualitiesMap] biz lineQualities: %s", lineQualities);

        return lineQualities;
    }

    private void copyToTarget(Map<Integer, Map<Integer, List<AudienceVideoQuality>>> sourceLinesQualities,
                                       Integer source,
                                       int copyThreshold,
                                       Map<Integer, List<AudienceVideoQuality>> lineQualities) {
        // Each source key must map to a non-null line map; onLiveStreamLineInfo ensures this
        // because convertLineQualityMap never returns null.
        Map<Integer, List<AudienceVideoQuality>> sourceLines = sourceLinesQualities.get(source);
        Integer[] lines = sourceLines.keySet().toArray(new Integer[0]);
        Arrays.sort(lines);
        // Local lines are sorted first so the cap keeps the lowest-numbered lines; the quality
        // lists are put into the result as-is.
        for (int i = 0; i < lines.length && i < copyThreshold; ++i) {
            List<AudienceVideoQuality> qualities = sourceLines.get(lines[i]);
            lineQualities.put(toGlobalLine(source, lines[i]), qualities);
        }
    }

    private void syncCurStreamLine(int curSource, Integer curLine, @Nullable AudienceVideoQuality videoQuality) {
        // While the controller reports the ignore state, player reports leave source, line and
        // quality untouched; successful global-line or source switches reset it.
        if (streamLineController.shouldIgnoreUpdate()) {
            MLog.error(TAG, "ignore sync stream line");
            return;
        }
        MLog.info(TAG, "syncCurStreamLine: curSource=%d, curLine=%d, videoQuality=%s",
                curSource, curLine, videoQuality);
        videoSource = curSource;

        // set selected quality
        updateCurrentLocalLine(curLine);
        // A null quality is ignored here, but source and line are still updated and the global
        // table rebuilt.
        updateSelectedQuality(videoQuality);
        syncGlobalLine();

        // Listeners receive the global line, while the detector receives the local line; both are
        // told only when a quality is known.
        if (videoQuality != null) {
            AudienceVideoQualityNotifyCenter.getInstance().notifyCurStreamLineChange(toGlobalLine(videoSource, curLine), videoQuality);
            curLineBrokenDetector.updateCurrentLine(curLine);
        }
    }

    /**
     * 同步全局线路号与(源，源内线路号)的对应信息.
     * 线路以源分组，全局线路号由{@link #toGlobalLine(int, int)}计算。
     */
    private void syncGlobalLine() {
        // Built in a local array and assigned at the end, so the table is replaced rather than
        // merged. With no main player it becomes empty and every global-line switch is rejected.
        SparseArray<Pair<Integer /** source index */, Integer/** line index */>> globalLine = new SparseArray<>();
        List<LivePlayer> players = PlayerListHolder.getInstance().getPlayers();
        for (LivePlayer livePlayer : players) {
            LiveInfo curLiveInfo = livePlayer.getCurLiveInfo();
            // Same main-player test as syncLiveStreamLineInfo; when several players match, their
            // lines are merged and later ones overwrite equal keys.
            if ((curLiveInfo.isMix && curLiveInfo.micNo == -1) || (!curLiveInfo.isMix && curLiveInfo.micNo == 0)) {
                // video/audio line type
                Map<Integer, Map<Integer, List<VideoGearInfo>>> allLines = livePlayer.getAllLines();
                for (Map.Entry<Integer, Map<Integer, List<VideoGearInfo>>> entry : allLines.entrySet()) {
                    Integer source = entry.getKey();
                    Map<Integer, List<VideoGearInfo>> value = entry.getValue();
                    Set<Integer> lineNumSet = value.keySet();
                    for (Integer lineNum:lineNumSet) {
                        globalLine.put(toGlobalLine(source, lineNum), new Pair<Integer, Integer>(source, lineNum));
                    }
                }
            }
        }
        MLog.info(TAG, "syncGlobalLine, mGlobalLine=" + globalLine);
        globalLineMap = globalLine;
    }

    /**
     * Updates only selectedQuality, not the user's choice, and re-sends the cached available list
     * so listeners refresh even though the list itself is unchanged.
     */
    public void onVideoCodeRateChangeNotify(long uid, int curCodeRateLevel, AudienceVideoQuality videoQuality) {
        MLog.info(TAG, "onVideoCodeRateChangeNotify: videoQuality=%s", videoQuality);
        updateSelectedQuality(videoQuality);
        // notify available quality list
        notifyVideoQualitiesChange();
    }

    @Override
    public void switchVideoQualityLine(@IntRange(from = 0) int globalLine) {
        MLog.info(TAG, "switchVideoQualityLine called with: mSelectedQuality: %s, globalLineNum: %s",
                selectedQuality, globalLine);
        switchVideoQuality(selectedQuality, globalLine);
    }

    @Override
    public void switchVideoQuality(@Nullable AudienceVideoQuality quality, Integer localLine, Integer videoSource) {
        if (selectedQuality == null) {
            ExceptionUtil.throwOrWriteLog(TAG, "switchVideoQuality failed with null mSelectedQuality");
            return;
        }
        MLog.info(TAG, "switchVideoQuality called with: quality = [" + quality + "], localLineNum = [" + localLine
                + "], videoSource = [" + videoSource + "]");

        boolean switchFailed = false;
        List<LivePlayer> players = PlayerListHolder.getInstance().getPlayers();
        for (LivePlayer player : players) {
            // Every player is switched to the currently selected quality on localLine, using the
            // passed source. The passed videoSource is stored only after all players succeed.
            int ret = player.switchQuality(selectedQuality.toGearInfo(), localLine, videoSource);
            if (ret != 0) {
                switchFailed = true;
                MLog.error(TAG, "switchVideoQualityLine failed");
            }
        }

        if (!switchFailed) {
            // The ignore state is reset before the line is stored, so later player reports through
            // syncCurStreamLine are applied again.
            streamLineController.resetIgnore();
            updateCurrentLocalLine(localLine);
            // The field is written explicitly because the parameter shadows it.
            this.videoSource = videoSource;
        }
    }

    /**
     * @return 全局线路号，规则见{@link #toGlobalLine(int, int)}
     */
    @IntRange(from = 0)
    @Override
    public int getCurrentVideoLine() {
        int curLineNum = getStreamLineToPlay();
        int globalLine = toGlobalLine(videoSource, curLineNum);
        MLog.info(TAG, "getCurrentVideoLine:%d, mCurSource=%d, line=%d", globalLine, videoSource, curLineNum);
        return globalLine;
    }

    /**
     * @return 当前清晰度可用的线路，按全局线路号排序
     */
    @Override
    public List<Integer> getCurrentQualityVideoLines() {
        // Uses the capped global-line map, so lines beyond the 4-per-source or 3-per-source limit
        // are never listed even if they carry the quality.
        if (selectedQuality == null || StringUtils2.empty(sourceLineQualities)) {
            MLog.info(TAG, "getCurrentQualityVideoLines: data invalid, return empty list, mSelectedQuality:%s",
                    selectedQuality);
            return new ArrayList<>();
        }
        Map<Integer, List<AudienceVideoQuality>> lineQualityMap = genGlobalLineQualitiesMap(sourceLineQualities);
        // The global-line map is keyed by line; MapInverter's result is keyed by quality so the
        // selected quality can be looked up directly.
        Map<AudienceVideoQuality, List<Integer>> qualityLineMap = new MapInverter<Integer, AudienceVideoQuality>()
                .exchangeKeyValue(lineQualityMap);
        MLog.debug(TAG, "getCurrentQualityVideoLines: mSelectedQuality=" + selectedQuality + ", lines=" + qualityLineMap);

        List<Integer> lines = qualityLineMap.get(selectedQuality);
        if (lines != null) {
            // Sorted in place. The no-match branch returns an immutable empty list, while the
            // early-return branch returns a mutable one.
            Collections.sort(lines);
        } else {
            lines = Collections.emptyList();
        }
        return lines;
    }

    /**
     * 返回所有线路/清晰度列表
     */
    @Override
    public Map<Integer, List<AudienceVideoQuality>> getFullQualityVideoLines() {
        // Returns a freshly generated, capped global-line map on each call, never the raw
        // source→line map.
        MLog.debug(TAG, "getFullQualityVideoLines:%s ", sourceLineQualities);
        if (!StringUtils2.empty(sourceLineQualities)) {
            return genGlobalLineQualitiesMap(sourceLineQualities);
        } else {
            return Collections.emptyMap();
        }
    }

    public void release() {
        // Only the line data is dropped; selected qualities, videoSource and globalLineMap are
        // kept, and line queries return empty until the next stream-line callback.
        if (sourceLineQualities != null) {
            sourceLineQualities.clear();
            sourceLineQualities = null;
        }
    }

    @Override
    public void onChange(String param) {
        // The state is read from the observable, and param is only logged. Only JOINING acts;
        // other states leave all fields as they are.
        FlowChannelState newState = ChannelStatusObservable.getInstance().getState();
        MLog.info(TAG, "channel state change: " + param + ", state=" + newState);

        // 进频道时，设置默认期望清晰度
        if (newState == FlowChannelState.JOINING) {
            initEnterChannelDefQuality();
        } else if (newState == FlowChannelState.LEAVED) {
            // 退频道时不做处理
        }
    }

    public void onLiveStreamLineInfo(ILivePlayer livePlayer, LiveInfo liveInfo,
                                     int curSource, int curLine,
                                     Map<Integer, Map<Integer, List<VideoGearInfo>>> sourceLineQualitys) {
        MLog.info(TAG, "onLiveStreamLineInfo called with: player = ["
                + livePlayer + "], liveInfo = [" + liveInfo + "], videoSource = ["
                + curSource + "], curLine = [" + curLine + "], sourceLineQualitys = ["
                + sourceLineQualitys + "]");

        if (liveInfo != null) {
            // This test accepts micNo 0 or any mixed stream, which is looser than the main-player
            // test used in syncGlobalLine and syncLiveStreamLineInfo.
            if (liveInfo.micNo == 0 || liveInfo.isMix) {
                // re-generate source line qualities
                Map<Integer, Map<Integer, List<AudienceVideoQuality>>> sourceLineVideoQualities = new HashMap<>();
                // Converts gear info per source into qualities, so every source key maps to a
                // non-null line map.
                for (Integer source : sourceLineQualitys.keySet()) {
                    Map<Integer, List<VideoGearInfo>> lineQualities = sourceLineQualitys.get(source);
                    sourceLineVideoQualities.put(source, convertLineQualityMap(lineQualities));
                }
                syncLiveStreamLineInfo(sourceLineVideoQualities);
                // Runs after the main-player sync and uses the callback's own liveInfo.source and
                // curLine with the quality just synced, so this report decides the final current
                // line.
                syncCurStreamLine(liveInfo.source, curLine, selectedQuality);
            }
        }
    }

    private Map<Integer, List<AudienceVideoQuality>> convertLineQualityMap(Map<Integer, List<VideoGearInfo>> lineQualityMap) {
        Map<Integer, List<AudienceVideoQuality>> lineQualities = new HashMap<>();
        if (lineQualityMap == null) return lineQualities;
        for (Map.Entry<Integer, List<VideoGearInfo>> entry : lineQualityMap.entrySet()) {
            lineQualities.put(entry.getKey(), new ArrayList<AudienceVideoQuality>());
            List<VideoGearInfo> value = entry.getValue();
            if (StringUtils2.empty(value)) continue;
            for (VideoGearInfo videoGearInfo : value) {
                lineQualities.get(entry.getKey()).add(AudienceVideoQuality.from(videoGearInfo));
            }
        }
        return lineQualities;
    }

    @Override
    public void addVideoQualityChangeListener(VideoQualityListener listener) {
        VideoQualityChangeEventHandler.getInstance().addVideoQualityChangeListener(listener);
    }

    @Override
    public void removeVideoQualityChangeListener(VideoQualityListener listener) {
        VideoQualityChangeEventHandler.getInstance().removeVideoQualityChangeListener(listener);
    }

    @Override
    public void addVideoQualityOpStateListener(VideoQualityOpStateListener listener) {
        VideoQualityOpStateEventHandler.getInstance().addVideoQualityOpStateListener(listener);
    }

    @Override
    public void removeVideoQualityOpStateListener(VideoQualityOpStateListener listener) {
        VideoQualityOpStateEventHandler.getInstance().removeVideoQualityOpStateListener(listener);
    }

    private void updateCurrentLocalLine(Integer localLine) {
        // The current local line is held only by the controller; getStreamLineToPlay and
        // getCurrentVideoLine read it back from there.
        streamLineController.updateStreamLine(localLine);
    }

    /**
     * 变更用户指定清晰度
     * @param quality 清晰度
     */
    private void updateUserSelectQuality(@Nullable AudienceVideoQuality quality) {

        // Null is reported and ignored, so the previous choice is kept.
        if (quality == null) {
            ExceptionUtil.throwOrWriteLog(TAG, "updateUserSelectQuality failed with null quality");
            return;
        }
        MLog.info(TAG, "updateUserSelectQuality called with: quality = [" + quality + "]");
        userSelectedQuality = quality;
        // A mock quality is swapped for the equal entry (by indexOf/equals) from the current
        // available list, so the stored instance is the one built from live info; if no equal
        // entry exists, the mock is kept.
        if (userSelectedQuality.isMock()) {
            int index = getAvailableVideoQualities().indexOf(userSelectedQuality);
            if (index >= 0) {
                userSelectedQuality = getAvailableVideoQualities().get(index);
            }
        }
    }

    /**
     * 变更当前生效清晰度
     * @param quality 清晰度
     */
    private void updateSelectedQuality(@Nullable AudienceVideoQuality quality) {
        // Same null handling and mock replacement as updateUserSelectQuality, applied to the
        // effective quality.
        if (quality == null) {
            ExceptionUtil.throwOrWriteLog(TAG, "updateSelectedQuality with null quality");
            return;
        }
        MLog.info(TAG, "updateSelectedQuality called with: quality = [" + quality + "]");
        selectedQuality = quality;
        if (selectedQuality.isMock()) {
            int index = getAvailableVideoQualities().indexOf(selectedQuality);
            if (index >= 0) {
                selectedQuality = getAvailableVideoQualities().get(index);
            }
        }
    }

    /**
     * The instance is created on the first getInstance call, during class initialisation of the
     * holder, which the JVM runs only once.
     */
    private static class SingletonHolder {
        private static final AudienceVideoQualityManagerImpl instance = new AudienceVideoQualityManagerImpl();
    }

    public static AudienceVideoQualityManagerImpl getInstance() {
        return AudienceVideoQualityManagerImpl.SingletonHolder.instance;
    }

    @Override
    public void onCurrentLineBroken(int lineNum) {
        StreamLineManager.getInstance().notifyStreamLineBroken(lineNum);
    }

    /**
     * 转换成线路全局编码
     * @param source 源序号
     * @param localLine 当前源内部分配编码
     * @return 全局编码：源为0时即源内编码，否则为(源 - 1) * 8 + 源内编码
     */
    private int toGlobalLine(@IntRange(from = 0) int source, @IntRange(from = 0)int localLine) {
        if (source == 0) {
            return localLine;
        } else {
            return (source - 1) * 8 + localLine;
        }
    }
}
