/*
 * Keeps the audience side's video quality and line state: the quality in use, the user's explicit
 * choice, the current source, and a table from global line numbers to (source, local line) pairs.
 * Live info changes rebuild the union of qualities from every live info and send it to
 * VideoQualityController when it differs from the last snapshot. Player line callbacks turn gear
 * infos into per-source, per-line quality maps, rebuild the global line table and sync the current
 * source, line and quality. Switch requests call switchQuality on every player from
 * PlayerListHolder and change local state only when all of them return 0. A channel entering
 * JOINING resets quality, source and local line to defaults.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.videoquality;

import android.util.Pair;
import android.util.SparseArray;

import androidx.annotation.Nullable;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.liveinfo.LiveInfoChangeEventHandler;
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.videoquality.VideoQualityApi;
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.videoquality.VideoQualityOpApi;
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.videoquality.QualityOpState;
import com.yy.mobile.sdkwrapper.flowmanagement.api.streamline.StreamLineManager;
import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.quality.VideoLineListener;
import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.quality.VideoQualityListener;
import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.quality.VideoQualityManager;
import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.liveinfo.LiveInfoChangeListener;
import com.yy.mobile.sdkwrapper.flowmanagement.base.util.ListComparator;
import com.yy.mobile.sdkwrapper.flowmanagement.base.util.LineMapBuilder;
import com.yy.mobile.sdkwrapper.flowmanagement.base.util.VideoQualityOperator;
import com.yy.mobile.sdkwrapper.flowmanagement.base.channel.FlowChannelState;
import com.yy.mobile.sdkwrapper.flowmanagement.base.channel.FlowChannelStateManager;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoQuality2;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.group.LiveInfoListHolder;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.player.PlayerListHolder;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.exception.ExceptionUtil;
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
 * 观众端清晰度以及线路管理
 * <p>
 * <p>
 * 特殊说明：
 * <p>
 * 1）全局线路计算
 * <p>
 * global line = (source - 1) * 8 + line; source 为 0 时 global line = line
 * <p>
 * 2）用户选择清晰度的时候，会同时更新 mUserSelectedQuality 和 mSelectedQuality，
 * 之后清晰度更新都只应更新 mSelectedQuality，不应修改 mUserSelectedQuality。
 */
public class AudienceVideoQualityManager implements VideoQualityManager, VideoQualityOperator, CurLineBrokenDetector.CurLineBrokenListener {

    private static final String TAG = "AudienceVideoQualityManagerImpl";

    /**
     * 当前清晰度
     */
    @Nullable
    private VideoQuality2 selectedQuality = VideoQuality2.HIGH;

    /**
     * Null until initEnterChannelDefQuality or a successful switchVideoLineAndQuality sets it.
     * getVideoQualityToPlay prefers it whenever the current available list contains it.
     */
    @Nullable
    private VideoQuality2 userSelectedQuality = null;

    /**
     * Source 0 is special in computeGlobalLine: the global line equals the local line.
     */
    private int curSource = 0;

    /**
     * Last list sent to the controller. syncVideoQualitiesData compares the fresh list against it,
     * and onVideoCodeRateChangeNotify sends it again. It is null until the first change is stored.
     */
    private List<VideoQuality2> availableQualities = null;

    /**
     * Keyed by source, then local line, giving the qualities of that line. syncLiveStreamLineInfo
     * replaces the whole map and release clears it, after which the switch and line queries return
     * early or return empty.
     */
    private Map<Integer, Map<Integer, List<VideoQuality2>>> sourceLineQualities = null;

    /**
     * Set to INIT in the constructor and changed only by switchVideoLineAndQuality and the
     * deprecated switchVideoQuality. Its previous value is what the controller receives as the old
     * state.
     */
    private QualityOpState qualityOpState = null;

    /**
     * 全局记录一份，方便多路流统一的做一些线路逻辑
     */
    private SparseArray<Pair<Integer, Integer>> globalLine = new SparseArray<>();

    /**
     * Gets the global line quality map and line changes from this class, and reports back through
     * onCurrentLineBroken.
     */
    private CurLineBrokenDetector curLineBrokenDetector = new CurLineBrokenDetector(this);

    /**
     * The local line is kept here rather than in a field. Its isSyncIgnored flag decides whether
     * syncCurStreamLine applies anything.
     */
    private LocalLineManager lineManager = LocalLineManager.getInstance();

    /**
     * Private constructor: the only instance comes from SingletonHolder. It registers for channel
     * state and live info changes before any call can reach it.
     */
    private AudienceVideoQualityManager() {
        FlowChannelStateManager.getInstance().addListener(this);
        LiveInfoChangeEventHandler.getInstance().addLiveInfoChangeListener(new LiveInfoChangeListener() {
            @Override
            public void onAddLiveInfos(List<LiveInfo> addedInfoList) {
                // All three callbacks ignore their lists and recompute from LiveInfoListHolder, so
                // adds, removes and updates are handled the same way.
                syncVideoQualitiesData();
            }

            @Override
            public void onRemoveLiveInfos(List<LiveInfo> removedInfoList) {
                syncVideoQualitiesData();
            }

            @Override
            public void onUpdateLiveInfos(List<LiveInfo> oldInfoList, List<LiveInfo> newInfoList, boolean hasLiveChannelChanged) {
                syncVideoQualitiesData();
            }
        }, true);

        qualityOpState = QualityOpState.INIT;
    }

    /**
     * The user choice is set first, then copied into selectedQuality, so both start equal. For
     * example, phoneType 1 gives STANDARD for both.
     */
    private void initEnterChannelDefQuality() {
        updateUserSelectQuality(getInitDefaultVideoQuality());
        updateSelectedQuality(userSelectedQuality);
        curSource = 0;
        lineManager.reset();

        MLog.info(TAG, "initEnterChannelDefQuality called, mSelectedQuality: %s, mUserSelectedQuality: %s",
                selectedQuality, userSelectedQuality);
    }

    /**
     * 根据当前状态，返回获取应该播放的视频流清晰度
     * <p>
     * 如果用户已经选择过清晰度且当前可用，返回用户选择的清晰度 mUserSelectedQuality。
     * <p>
     * 否则就是根据当前无异常情况下的默认值 mSelectedQuality
     */
    @Nullable
    public VideoQuality2 getVideoQualityToPlay() {
        // Recomputed from the live infos on every call, so the answer follows the current channel
        // and not the stored snapshot.
        List<VideoQuality2> availableQualities = getAvailableQualities();

        // 如果用户选择过清晰度 且 当前可用的清晰度包含该清晰度，则按照用户的选择
        if (userSelectedQuality != null && availableQualities.contains(userSelectedQuality)) {
            MLog.info(TAG, "getVideoQualityToPlay called, return user selected quality: %s", userSelectedQuality);
            // Setting both again with the same value re-resolves an auto quality to the matching
            // instance in the current list.
            updateSelectedQuality(userSelectedQuality);
            updateUserSelectQuality(userSelectedQuality);
            return userSelectedQuality;
        }
        // 否则，就是根据当前状态选择的一个清晰度
        if (selectedQuality != null && !availableQualities.contains(selectedQuality)) {
            // 如果上一个清晰度不在最新的可用清晰度列表中，看看当前的可用清晰度里是否有和他一样的，没有的话只能选其他的
            MLog.info(TAG, "getVideoQualityToPlay called, def quality: %s is not available qualities: %s",
                    selectedQuality, availableQualities);
            // If the available list is empty, findAvailableResolution returns null.
            // updateSelectedQuality then keeps the old value, and that stale quality is returned.
            updateSelectedQuality(findAvailableResolution(selectedQuality));
        }
        if (selectedQuality == null) {
            ExceptionUtil.throwOrWriteLog(TAG, "[Bug]getVideoQualityToPlay, quality " + selectedQuality + " not found");
        }
        return selectedQuality;
    }

    public int getVideoSourceToPlay() {
        MLog.info(TAG, "getVideoSourceToPlay called: %d", curSource);
        return curSource;
    }

    /**
     * 本地线路
     */
    public int getLocalLine() {
        return lineManager.getLocalLine();
    }

    /**
     * 查找目标清晰度是否在当前的可用清晰度里面.
     *
     * @return 如果不在当前清晰度列表中，选择优先级数值最小的清晰度
     */
    @Nullable
    private VideoQuality2 findAvailableResolution(@Nullable VideoQuality2 targetResolution) {
        // Returns the target if it is available. Otherwise it returns the available quality with
        // the smallest getPriority, or null when nothing is available.
        if (targetResolution == null) {
            MLog.error(TAG, "findAvailableResolution: target resolution is null, return null");
            return null;
        }
        List<VideoQuality2> supported = getAvailableQualities();
        VideoQuality2 res = null;
        if (supported.contains(targetResolution)) {
            res = targetResolution;
        } else {
            // For example, with available priorities 3, 1 and 2 the quality with priority 1 is
            // chosen. On a tie the first one met wins, and the list order comes from a HashSet.
            int priority = Integer.MAX_VALUE;
            for (VideoQuality2 q : supported) {
                if (q.getPriority() < priority) {
                    priority = q.getPriority();
                    res = q;
                }
            }
        }
        MLog.info(TAG, "findAvailableResolution, target: %s, selected: %s, available: %s",
                targetResolution, res, supported);
        return res;
    }
    //---------------------------------------Video Quality-------------------------------------------

    /**
     * 按当前线路切换清晰度
     *
     * @deprecated
     */
    @Override
    @Deprecated
    public void switchVideoQuality(VideoQuality2 quality) {
        // Reports the deprecated call through ExceptionUtil; the switch below runs only when that
        // call returns.
        ExceptionUtil.throwOrWriteLog(TAG, "deprecated switchVideoQuality");

        List<VideoQuality2> availableQualities = getAvailableQualities();
        if (!availableQualities.contains(quality)) {
            MLog.error(TAG, "switchVideoQuality, quality not found, available qualities: %s, selected quality: %s",
                    availableQualities, quality);
            return;
        }

        List<LivePlayer> targetPlayerList = PlayerListHolder.getInstance().getPlayers();
        MLog.info(TAG, "switchVideoQuality called with: quality = [" + quality + "]" +
                ", available qualities: %s" +
                ", players size: %d", availableQualities, StringUtils2.size(targetPlayerList));

        // The controller hears SWITCHING, but the field is not set to it. oldState below keeps the
        // pre-switch value, so the final notice runs from that value to the result.
        VideoQualityController.getInstance().onQualityOpChanged(qualityOpState, QualityOpState.SWITCHING);

        boolean switchAnyFailed = false;
        QualityOpState oldState = qualityOpState;
        int localLine = getLocalLine();
        // Every player is tried even after one fails; any non-zero code marks the whole switch as
        // failed.
        for (LivePlayer player : targetPlayerList) {
            // Keeps the current local line and source, so only the quality changes.
            int code = player.switchQuality(quality.getValue(), localLine, curSource);
            if (code != 0) {
                MLog.error(TAG, "switchVideoQuality failed, player: %s", player);
                switchAnyFailed = true;
            }
        }

        // On success only selectedQuality changes. Unlike switchVideoLineAndQuality, the user's
        // choice and the line are left alone.
        if (!switchAnyFailed) {
            updateSelectedQuality(quality);
            qualityOpState = QualityOpState.SWITCH_SUCCESS;
        } else {
            qualityOpState = QualityOpState.SWITCH_FAILED;
        }

        VideoQualityController.getInstance().onQualityOpChanged(oldState, qualityOpState);
    }


    /**
     * 获取当前使用的清晰度
     */
    @Override
    @Nullable
    public VideoQuality2 getCurrentQuality() {
        MLog.info(TAG, "getSelectedVideoQuality called, selected quality: %s", selectedQuality);
        return selectedQuality;
    }

    /**
     * 采集所有频道 VideoInfo 可用清晰度。
     */
    @Override
    public List<VideoQuality2> getAvailableQualities() {
        // Collects the union over live infos that have video. The HashSet removes duplicates, so
        // the returned list order is not fixed.
        List<LiveInfo> liveInfoList = LiveInfoListHolder.getInstance().getLiveInfoList();
        Set<VideoQuality2> qualities = new HashSet<>();
        for (LiveInfo info : liveInfoList) {
            if (info.hasVideo()) {
                List<VideoQuality2> liveQualities = VideoQuality2.fromVideoQuality(info.getVideoQuality());
                // A live info with video but no qualities is reported and skipped; the others
                // still contribute.
                if (StringUtils2.empty(liveQualities)) {
                    ExceptionUtil.throwOrWriteLog(TAG, "[Bug]getAvailableVideoQualities, live info has empty video quality");
                    continue;
                }
                qualities.addAll(liveQualities);
            }
        }
        List<VideoQuality2> availableQualities = new ArrayList<>(qualities);
        // An empty result is logged but still returned, so contains checks by callers fail and
        // findAvailableResolution yields null.
        if (availableQualities.size() == 0) {
            MLog.error(TAG, "getAvailableVideoQualities empty, liveInfos: %s", liveInfoList);
        }
        MLog.info(TAG, "getAvailableVideoQualities: %s", availableQualities);
        return availableQualities;
    }

    /**
     * 进房间首次获取清晰度
     * <p>
     * phoneType 不为 2 时返回标清，否则返回高清。
     */
    private VideoQuality2 getInitDefaultVideoQuality() {
        // Any phoneType other than 2 gets STANDARD. Type 2 always gets HIGH; the wifi flag is only
        // written to the log.
        int phoneType = BasicConfig.getInstance().phoneType;
        if (phoneType != 2) {
            MLog.info(TAG, "getInitDefaultVideoQuality: device is low phone type, use standard");
            return VideoQuality2.STANDARD;
        }
        boolean wifi = NetworkUtils2.isWifiActive(BasicConfig.getInstance().getAppContext());
        VideoQuality2 initQuality = VideoQuality2.HIGH;
        MLog.info(TAG, "getInitDefaultVideoQuality called" +
                ", initQuality: %s" +
                ", phoneType: %d" +
                ", isWifi: %b", initQuality, phoneType, wifi);
        return initQuality;
    }

    /**********处理清晰度变化消息**********/

    /**
     * 直播信息变化时同步可用清晰度，有变化则通知
     */
    private void syncVideoQualitiesData() {
        // Only a real difference stores the new snapshot, rebuilds the global line table from the
        // players and notifies the controller. Otherwise nothing happens.
        List<VideoQuality2> newQualities = getAvailableQualities();
        boolean areAllItemsTheSame = ListComparator.areAllItemsTheSame(newQualities, availableQualities);
        MLog.info(TAG, "syncVideoQualitiesData: old: %s, new: %s, areAllItemsTheSame: %b",
                availableQualities, newQualities, areAllItemsTheSame);
        if (!areAllItemsTheSame) {
            availableQualities = newQualities;
            syncGlobalLine();
            notifyVideoQualitiesChange();
        }
    }

    /**
     * 通知视频清晰度变化
     */
    private void notifyVideoQualitiesChange() {
        MLog.info(TAG, "notifyVideoQualitiesChange: %s", availableQualities);
        VideoQualityController.getInstance().notifyAvailableQualities(availableQualities);
    }

    /**********处理清晰度变化消息**********/

    /**
     * 同步全量 source line 信息
     */
    private void syncLiveStreamLineInfo(Map<Integer, Map<Integer, List<VideoQuality2>>> sourceLineQuality) {
        // Replaces the whole map before the global tables are rebuilt, so later switch lookups use
        // this source/line data.
        this.sourceLineQualities = sourceLineQuality;
        MLog.info(TAG, "syncLiveStreamLineInfo: mSourceLineQualities=" + sourceLineQualities);
        syncGlobalLine();
        // The detector and the controller receive the same map instance, capped to 4 or 3 lines
        // per source.
        Map<Integer, List<VideoQuality2>> lineQualitiesMap = genGlobalLineQualitiesMap(sourceLineQualities);
        curLineBrokenDetector.setQualityMap(lineQualitiesMap);
        VideoQualityController.getInstance().setGlobalLineQualities(lineQualitiesMap);

        // 取当前单、多频道播放的流信息
        List<LivePlayer> mainPlayList = PlayerListHolder.getInstance().getPlayers();
        for (LivePlayer livePlayer : mainPlayList) {
            LiveInfo liveInfo = livePlayer.getLiveInfo();
            // Main stream test: a mixed stream with micNo -1, or an unmixed one with micNo 0. Only
            // the first matching player is used because of the break.
            if ((liveInfo.isMix && liveInfo.micNo == -1) || ((!liveInfo.isMix && liveInfo.micNo == 0))) {
                // 多频道未禁麦 或者 单频道方案，以此区分余频道流和主频道流
                curSource = livePlayer.getLiveInfo().source;
                int curLocalLine = livePlayer.getCurLineNum();
                // 更新为实际播放的清晰度
                updateSelectedQuality(VideoQuality2.fromGearInfo(livePlayer.getCurrentQuality()));
                MLog.info(TAG, "syncLiveStreamLineInfo, mCurSource=%d, mCurrentLocalLine=%d, mSelectedQuality=%s",
                        curSource, curLocalLine, selectedQuality);

                // This sync may be skipped entirely when the line manager says to ignore syncs.
                syncCurStreamLine(curSource, curLocalLine, selectedQuality);
                break;
            }
        }
    }

    private Map<Integer, List<VideoQuality2>> genGlobalLineQualitiesMap(Map<Integer, Map<Integer, List<VideoQuality2>>> sourceLinesQualities){
        MLog.info(TAG, "[genGlobalLineQualitiesMap] sourceLinesQualities: " + sourceLinesQualities);
        // Null or empty input gives an immutable empty map, so callers must not add to it.
        if (StringUtils2.empty(sourceLinesQualities)) {
            return Collections.emptyMap();
        }

        Map<Integer, List<VideoQuality2>> lineQualitiesMap = new HashMap<>();
        Integer[] sourceKeys = sourceLinesQualities.keySet().toArray(new Integer[0]);
        if (sourceKeys.length == 1){
            // 只有一个 source，取四条线路
            fillLineQualities(sourceLinesQualities, sourceKeys[0], 4, lineQualitiesMap);
        }else {
            // 多个 source，按 source 从小到大排序，每个取三条线路
            Arrays.sort(sourceKeys);
            for (Integer source : sourceKeys) {
                fillLineQualities(sourceLinesQualities, source, 3, lineQualitiesMap);
            }
        }

        MLog.info(TAG, "[genGlobalLineQualitiesMap] biz lineQualities: %s", lineQualitiesMap);

        return lineQualitiesMap;
    }

    private void fillLineQualities(Map<Integer, Map<Integer, List<VideoQuality2>>> sourceLinesQualities,
                                   Integer source, int maxLines, Map<Integer, List<VideoQuality2>> lineQualitiesMap){
        Map<Integer, List<VideoQuality2>> linesQualities = sourceLinesQualities.get(source);
        // The map from onLiveStreamLineInfo never holds a null value here, because
        // convertGearInfos returns an empty map for null input.
        Integer[] localLineKeys = linesQualities.keySet().toArray(new Integer[0]);
        // Sorting makes the cap keep the lowest-numbered local lines.
        Arrays.sort(localLineKeys);
        for (int i = 0; i < localLineKeys.length && i < maxLines; i++) {
            List<VideoQuality2> lineQualities = linesQualities.get(localLineKeys[i]);
            int globalLine = computeGlobalLine(source, localLineKeys[i]);
            lineQualitiesMap.put(globalLine, lineQualities);
        }
    }

    /**
     * 更新当前 source、线路和选中清晰度
     */
    private void syncCurStreamLine(int source, Integer line, @Nullable VideoQuality2 videoQuality) {
        // When ignored, source, line and quality all stay unchanged, and the detector and
        // controller are not told.
        if (lineManager.isSyncIgnored()) {
            MLog.error(TAG, "ignore sync stream line");
            return;
        }
        MLog.info(TAG, "syncCurStreamLine: curSource=%d, curLine=%d, videoQuality=%s",
                source, line, videoQuality);
        curSource = source;
        setLocalLine(line);
        updateSelectedQuality(videoQuality);
        syncGlobalLine();
        // Only a non-null quality is recorded for the line and passed to the detector as a line
        // change.
        if (videoQuality != null) {
            VideoQualityController.getInstance().putLineQuality(computeGlobalLine(curSource, line), videoQuality);
            curLineBrokenDetector.onLineChanged(line);
        }
    }

    private void syncGlobalLine() {
        // Built fresh and swapped in whole. Unlike genGlobalLineQualitiesMap, it takes every line
        // of every source from each main-stream player with no cap, so it can hold lines the
        // quality map lacks.
        SparseArray<Pair<Integer, Integer>> newGlobalLine = new SparseArray<>();
        List<LivePlayer> players = PlayerListHolder.getInstance().getPlayers();
        for (LivePlayer livePlayer : players) {
            LiveInfo liveInfo = livePlayer.getLiveInfo();
            if ((liveInfo.isMix && liveInfo.micNo == -1) || ((!liveInfo.isMix && liveInfo.micNo == 0))) {
                // 只处理主频道流
                Map<Integer, Map<Integer, List<VideoGearInfo>>> lineInfoMap = livePlayer.getLineInfoMap();
                for (Map.Entry<Integer, Map<Integer, List<VideoGearInfo>>> sourceEntry : lineInfoMap.entrySet()) {
                    Integer source = sourceEntry.getKey();
                    Map<Integer, List<VideoGearInfo>> sourceInfo = sourceEntry.getValue();
                    for (Integer line : sourceInfo.keySet()) {
                        // A later player or source that yields the same global number replaces the
                        // earlier pair.
                        newGlobalLine.put(computeGlobalLine(source, line), new Pair<>(source, line));
                    }
                }
            }
        }
        MLog.info(TAG, "syncGlobalLine, mGlobalLine=%s", newGlobalLine);
        globalLine = newGlobalLine;
    }

    /**
     * 视频码率下行通知
     */
    public void onVideoCodeRateChangeNotify(long channelSid, int source, VideoQuality2 videoQuality) {
        // Takes the notified quality as the current one and sends the stored available list again,
        // so listeners see the new selection.
        MLog.info(TAG, "onVideoCodeRateChangeNotify: videoQuality=%s", videoQuality);
        updateSelectedQuality(videoQuality);
        notifyVideoQualitiesChange();
    }

    /**
     * 以当前清晰度切换到指定全局线路
     */
    @Override
    public void setCurrentLine(int line) {
        // Keeps the current quality. switchVideoLineAndQuality rejects the call if the target line
        // does not offer it.
        MLog.info(TAG, "switchVideoQualityLine called with: mSelectedQuality: %s, globalLineNum: %s", selectedQuality, line);
        switchVideoLineAndQuality(selectedQuality, line);
    }

    /**
     * 切换线路和清晰度
     */
    @Override
    public void switchVideoLineAndQuality(VideoQuality2 quality, int line) {

        // 判空
        if (StringUtils2.empty(sourceLineQualities)) {
            MLog.error(TAG, "switchVideoLineAndQuality error, empty mSourceLineQualities:%s", sourceLineQualities);
            return;
        }

        // 根据全局Line找到sourceIndex和localLine
        Pair<Integer, Integer> sourceIndexAndLocalLine = globalLine.get(line);
        if (sourceIndexAndLocalLine== null || sourceLineQualities.get(sourceIndexAndLocalLine.first) == null) {
            MLog.error(TAG, "found source and localLine failed, globalLineNum=%d, mGlobalLine=%s", line, globalLine);
            return;
        }

        // 查找清晰度是否在当前的清晰度列表中
        if (sourceLineQualities != null) {
            // Looks up the target source first, then the local line within it, to get the
            // qualities that line offers.
            List<VideoQuality2> availableQualities = sourceLineQualities.get(sourceIndexAndLocalLine.first).get(sourceIndexAndLocalLine.second);
            if (!availableQualities.contains(quality)) {
                MLog.error(TAG,
                        "switchVideoLineAndQuality error, not found quality:%s in mSourceLineQualities:%s",
                        quality,
                        sourceLineQualities);
                return;
            }
        }


        List<LivePlayer> targetPlayerList = PlayerListHolder.getInstance().getPlayers();
        MLog.info(TAG, "switchVideoQuality called with: quality = [" + quality + "]" +
                ", available qualities: %s" +
                ", players size: %d", getAvailableQualities(), StringUtils2.size(targetPlayerList));

        VideoQualityController.getInstance().onQualityOpChanged(qualityOpState, QualityOpState.SWITCHING);

        boolean switchAnyFailed = false;
        QualityOpState oldState = qualityOpState;
        for (LivePlayer player : targetPlayerList) {
            // Argument order is quality value, local line, then source: the reverse of the pair
            // order.
            int code = player.switchQuality(quality.getValue(), sourceIndexAndLocalLine.second, sourceIndexAndLocalLine.first);
            if (code != 0) {
                MLog.error(TAG, "switchVideoQuality failed, player: %s", player);
                switchAnyFailed = true;
            }
        }

        if (!switchAnyFailed) {
            // 用户手动切清晰度，用户选和当前选的按照一致
            updateUserSelectQuality(quality);
            updateSelectedQuality(quality);

            // 标记我方主动行为
            lineManager.onLineSwitched();
            setLocalLine(sourceIndexAndLocalLine.second);
            qualityOpState = QualityOpState.SWITCH_SUCCESS;
        } else {
            qualityOpState = QualityOpState.SWITCH_FAILED;
        }

        VideoQualityController.getInstance().onQualityOpChanged(oldState, qualityOpState);
    }

    /**
     * 以当前清晰度切换线路
     */
    @Override
    public void switchVideoQuality(@Nullable VideoQuality2 targetQuality, Integer localLineNum, Integer source) {
        // targetQuality is only logged. The switch uses selectedQuality, so only the source and
        // line change, and no state notices are sent.
        if (selectedQuality == null) {
            ExceptionUtil.throwOrWriteLog(TAG, "switchVideoQuality failed with null mSelectedQuality");
            return;
        }
        MLog.info(TAG, "switchVideoQuality called with: quality = [" + targetQuality + "], localLineNum = [" + localLineNum + "], " +
                "videoSource = [" + source + "]");
        boolean switchAnyFailed = false;
        List<LivePlayer> players = PlayerListHolder.getInstance().getPlayers();
        for (LivePlayer livePlayer : players) {
            int code = livePlayer.switchQuality(selectedQuality.getValue(), localLineNum, source);
            if (code != 0) {
                switchAnyFailed = true;
                MLog.error(TAG, "switchVideoQualityLine failed");
            }
        }
        // 标记我方主动行为
        if (!switchAnyFailed) {
            lineManager.onLineSwitched();
            setLocalLine(localLineNum);
            curSource = source;
        }
    }

    @Override
    public int getCurrentLineIndex() {
        int localLine = getLocalLine();
        int line = computeGlobalLine(curSource, localLine);
        MLog.info(TAG, "getCurrentVideoLine:%d, mCurSource=%d, line=%d", line, curSource, localLine);
        return line;
    }

    @Override
    public List<Integer> getLineIndexes() {
        if (selectedQuality == null || StringUtils2.empty(sourceLineQualities)) {
            MLog.info(TAG, "getCurrentQualityVideoLines: data invalid, return empty list, mSelectedQuality:%s",
                    selectedQuality);
            return new ArrayList<>();
        }
        // Rebuilds the capped global map, then turns it into a map keyed by quality whose values
        // are lists of global line numbers.
        Map<Integer, List<VideoQuality2>> linesQualities = genGlobalLineQualitiesMap(sourceLineQualities);
        Map<VideoQuality2, List<Integer>> lineMap = new LineMapBuilder<VideoQuality2>().build(linesQualities);
        MLog.debug(TAG, "getCurrentQualityVideoLines: mSelectedQuality=" + selectedQuality + ", lines=" + lineMap);
        List<Integer> lines = lineMap.get(selectedQuality);
        if (lines != null) {
            // Sorting in place is allowed because the list belongs to the freshly built map.
            Collections.sort(lines);
        } else {
            // An immutable empty list is returned when the current quality is on no line.
            lines = Collections.emptyList();
        }
        return lines;
    }

    @Override
    public Map<Integer, List<VideoQuality2>> getStreamLineInfo() {
        MLog.debug(TAG, "getFullQualityVideoLines:%s ", sourceLineQualities);
        if (StringUtils2.empty(sourceLineQualities)) {
            // Numbers are global lines built with the same 4 or 3 line cap as the detector's map.
            return Collections.emptyMap();
        }
        return genGlobalLineQualitiesMap(sourceLineQualities);
    }

    public void release() {
        // Only the line data is dropped. The global line table, qualities and source stay until
        // the next sync or channel entry.
        if (sourceLineQualities != null) {
            sourceLineQualities.clear();
            sourceLineQualities = null;
        }
    }

    @Override
    public void onChannelStateChange(String msg) {
        FlowChannelState state = FlowChannelStateManager.getInstance().getState();
        MLog.info(TAG, "channel state change: " + msg + ", state=" + state);
        // Only JOINING resets quality, source and line; other states are logged and ignored.
        if (state == FlowChannelState.JOINING) {
            initEnterChannelDefQuality();
        }
    }

    public void onLiveStreamLineInfo(ILivePlayer player, LiveInfo liveInfo, int videoSource, int line,
                                     Map<Integer, Map<Integer, List<VideoGearInfo>>> sourceLineQualitys) {
        MLog.info(TAG, "onLiveStreamLineInfo called with: player = [" + player + "], liveInfo = [" + liveInfo + "]," +
                " videoSource = [" + videoSource + "], curLine = [" + line + "], sourceLineQualitys = [" + sourceLineQualitys + "]");
        // Null infos and unmixed streams off mic 0 are skipped. Mixed streams pass whatever their
        // micNo.
        if (liveInfo == null || (liveInfo.micNo != 0 && !liveInfo.isMix)) {
            // 忽略非麦视频
            return;
        }

        // Builds a fresh map, converting each source's gear lists into quality lists.
        Map<Integer, Map<Integer, List<VideoQuality2>>> sourceLineQualities = new HashMap<>();
        for (Integer videoSourceInt : sourceLineQualitys.keySet()) {
            sourceLineQualities.put(videoSourceInt, convertGearInfos(sourceLineQualitys.get(videoSourceInt)));
        }
        syncLiveStreamLineInfo(sourceLineQualities);
        // Runs after syncLiveStreamLineInfo, so this callback's source and line override the
        // values read from the player, using the quality just derived.
        syncCurStreamLine(liveInfo.source, line, selectedQuality);
    }

    private Map<Integer, List<VideoQuality2>> convertGearInfos(Map<Integer, List<VideoGearInfo>> keyLineQualitys) {
        Map<Integer, List<VideoQuality2>> resultlineQualitys = new HashMap<>();
        if (keyLineQualitys == null) {
            return resultlineQualitys;
        }
        for (Map.Entry<Integer, List<VideoGearInfo>> lineEntry : keyLineQualitys.entrySet()) {
            // Every line key gets a list, even when its gears are null or empty, so a line with no
            // gears ends up with an empty list.
            resultlineQualitys.put(lineEntry.getKey(), new ArrayList<VideoQuality2>());
            List<VideoGearInfo> videoGearInfos = lineEntry.getValue();
            if (StringUtils2.empty(videoGearInfos)) {
                continue;
            }
            for (VideoGearInfo gearInfo : videoGearInfos) {
                resultlineQualitys.get(lineEntry.getKey()).add(VideoQuality2.fromGearInfo(gearInfo));
            }
        }
        return resultlineQualitys;
    }

    @Override
    public void addLineListener(VideoLineListener listener) {
        // Line listeners are kept by VideoQualityApi, while quality listeners are kept by
        // VideoQualityOpApi.
        VideoQualityApi.getInstance().addListener(listener);
    }

    @Override
    public void removeLineListener(VideoLineListener listener) {
        VideoQualityApi.getInstance().removeListener(listener);
    }

    @Override
    public void addQualityListener(VideoQualityListener listener) {
        VideoQualityOpApi.getInstance().addListener(listener);
    }

    @Override
    public void removeQualityListener(VideoQualityListener listener) {
        VideoQualityOpApi.getInstance().removeListener(listener);
    }

    /**
     * All local line writes go through the shared LocalLineManager, so getLocalLine reads them
     * back.
     */
    private void setLocalLine(Integer line) {
        lineManager.setLocalLine(line);
    }

    /**
     * Null is reported through ExceptionUtil and leaves the old value in place.
     */
    private void updateUserSelectQuality(@Nullable VideoQuality2 quality) {
        if (quality == null) {
            ExceptionUtil.throwOrWriteLog(TAG, "updateUserSelectQuality failed with null quality");
            return;
        }

        MLog.info(TAG, "updateUserSelectQuality called with: quality = [" + quality + "]");
        userSelectedQuality = quality;

        // An auto choice is replaced by the equal element of the current available list; if none
        // is there, the passed instance is kept.
        if (userSelectedQuality.isAuto()) {
            int selectIndex = getAvailableQualities().indexOf(userSelectedQuality);
            if (selectIndex >= 0) {
                userSelectedQuality = getAvailableQualities().get(selectIndex);
            }
        }
    }

    private void updateSelectedQuality(@Nullable VideoQuality2 quality) {
        if (quality == null) {
            ExceptionUtil.throwOrWriteLog(TAG, "updateSelectedQuality with null quality");
            return;
        }

        MLog.info(TAG, "updateSelectedQuality called with: quality = [" + quality + "]");
        selectedQuality = quality;

        // 如果派发下来的当前清晰度是"自动"，会将清晰度改为当前可用清晰度中相同的那个清晰度对象
        if (selectedQuality.isAuto()) {
            int selectIndex = getAvailableQualities().indexOf(selectedQuality);
            if (selectIndex >= 0) {
                selectedQuality = getAvailableQualities().get(selectIndex);
            }
        }
    }


    private int computeGlobalLine(int videoSource, int line) {
        if (videoSource == 0) {
            return line;
        }
        return (videoSource - 1) * 8 + line;
    }

    /**
     * Created lazily by the holder class on first call; the JVM's class initialization makes that
     * happen once.
     */
    public static AudienceVideoQualityManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    public void onCurrentLineBroken(int lineNum) {
        StreamLineManager.getInstance().notifyLineBroken(lineNum);
    }

    private static class SingletonHolder {
        private static final AudienceVideoQualityManager INSTANCE = new AudienceVideoQualityManager();
    }

}
