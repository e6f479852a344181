/*
 * Drives a video detail page: it loads tag icons, then the album, and turns the responses into an
 * observable list of row view models (title, episode selector, trailer strip, server-configured
 * recommendation modules with spacer rows and a closing footer) that a binding adapter renders
 * through bindItemLayout. When the album metadata has feature type 2, a second request's titbits
 * replace the album's episodes. Selecting an episode or trailer requests that video and fires
 * playVideoEvent for the player. Several fields are shared across calls: items is the displayed
 * list, loadedItems caches raw data so refresh can rebuild rows without network, detailEpisodeBean
 * and playMode track whether episodes (0) or trailers (1) form the current play list, and
 * episodeDisposable keeps one play request alive at a time. setSid, setRelatedVideoID and
 * setHistoryEid must be called before getTagIcon, which starts the whole load.
 */
package com.heytap.longvideo.core.ui.detail.viewmodel;

import android.app.Application;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;
import androidx.lifecycle.MutableLiveData;

import com.heytap.longvideo.common.base.BaseViewModel;
import com.heytap.longvideo.common.base.BaseViewModel2;
import com.heytap.longvideo.common.binding.command.BindingCommand;
import com.heytap.longvideo.common.bus.event.SingleLiveEvent;
import com.heytap.longvideo.common.entity.ResultData;
import com.heytap.longvideo.common.entity.TagIconManager;
import com.heytap.longvideo.common.report.DataReportUtils;
import com.heytap.longvideo.common.source.model.db.HistoryDataEntity;
import com.heytap.longvideo.common.utils.CollectionUtils;
import com.heytap.longvideo.common.utils.LogUtils;
import com.heytap.longvideo.common.utils.RxSchedulerUtil;
import com.heytap.longvideo.core.BR;
import com.heytap.longvideo.core.R;
import com.heytap.longvideo.core.entity.DetailEpisodeBean;
import com.heytap.longvideo.core.entity.DetailItemEntity;
import com.heytap.longvideo.core.entity.ProgramPositionBean;
import com.heytap.longvideo.core.entity.ProgramTitbitsEntity;
import com.heytap.longvideo.core.entity.TrailersBean;
import com.heytap.longvideo.core.entity.VideoDetailBean;
import com.heytap.longvideo.core.source.VideoSourceProxy;
import com.heytap.longvideo.core.ui.detail.e.ListItemType;
import com.heytap.longvideo.core.ui.history.repo.LongHistoryRepositoryManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

/**
 * All network and data calls go through the inherited model, a VideoSourceProxy; row view models
 * receive this instance and call back into its public methods.
 */
public class DetailViewModel extends BaseViewModel<VideoSourceProxy> {
    private static final String TAG = "DetailViewModel";
    /**
     * Passed to every recommendation row and to element report data, and used for the page refresh
     * report, so it should be set before loading starts.
     */
    public String pageId;

    /**
     * Read by onTagIconLoaded and onTagIconError to start the album request, so setSid must run
     * before getTagIcon.
     */
    private String sid;
    /**
     * Forwarded to element report data and to FlowersViewModel; it stays null if setRelatedVideoID
     * is never called.
     */
    private String relatedVideoId;
    public ViewEvents viewEvents = new ViewEvents();
    /**
     * The list the page renders, in order. Each row's page module position is derived from its
     * size at insertion time, so the order in which rows are appended matters.
     */
    public ObservableList<BaseViewModel2<?>> items = new ObservableArrayList<>();
    /**
     * Shared by getEpisodeDetail and getVideoDetail: each disposes the previous request before
     * starting its own, so a late response from an earlier selection cannot fire playVideoEvent.
     */
    Disposable episodeDisposable;
    /**
     * Holds raw objects in insertion order: the DetailEpisodeBean, then a TrailersBean if any
     * trailers exist, then the List of module entities. refresh replays them by type.
     */
    private List loadedItems = new ArrayList();// 缓存已经加载过的数据
    /**
     * Assigned only on a successful album load; the reset, restore and click paths dereference it,
     * so they must not run before that.
     */
    private DetailEpisodeBean detailEpisodeBean;
    /**
     * Chooses the branch in clickPositionChose and the list searched for the episode index in
     * getVideoDetail; set to 0 on album load and by getEpisodeDetailAndRestUI, and to 1 by
     * getVideoDetailAndRestUI.
     */
    private int playMode = 0;// 0 正片，1 花絮
    /**
     * Copied from metadata on album load so getEpisodeDetailAndRestUI can restore the style after
     * trailer mode overwrote it with THUMBNAIL.
     */
    private String episodeStyle;
    /**
     * Read once by dealEpisode when the album has more than one episode, then cleared, so later
     * reloads fall back to the first entry.
     */
    private String historyEid;

    /**
     * Receives the stored history entry, or null when the lookup fails, so observers must handle
     * null.
     */
    public MutableLiveData<HistoryDataEntity> historyLiveData = new MutableLiveData<>();
    //provide Binding Command
    public ItemBinding<BaseViewModel2<?>> itemBinding = ItemBinding.of(DetailViewModel::bindItemLayout);
    /**
     * Invoked from the layout; it only fires retryEvent, leaving the reload to whoever observes
     * that event.
     */
    public BindingCommand retryCommand = new BindingCommand(this::emitRetry);
    /**
     * Non-null only while the last trailer response held at least one trailer;
     * clickFlowersPosition returns early when it is null.
     */
    public List<TrailersBean.Trailer> trailers;

    LongHistoryRepositoryManager mHistoryRepository;

    /**
     * Both constructors take the history repository from its shared singleton instance.
     */
    public DetailViewModel(@NonNull Application application, VideoSourceProxy model) {
        super(application, model);
        mHistoryRepository = LongHistoryRepositoryManager.getInstance();
    }

    public DetailViewModel(@NonNull Application application) {
        super(application);
        mHistoryRepository = LongHistoryRepositoryManager.getInstance();
    }

    /**
     * Takes effect only if set before the album response is applied, because dealEpisode consumes
     * it there.
     */
    public void setHistoryEid(String historyEid) {
        this.historyEid = historyEid;
    }

    /**
     * 增加pv上报
     *
     * @throws Exception
     */
    private void reportPageRefresh2() throws Exception {
        // Runs as the Action given to errorCodeTransformer in getDetailAlbum and again after a
        // successful album load.
        DataReportUtils.getInstance(getApplication()).reportPageRefresh(pageId);
    }

    /**
     * Passes the album response through unchanged unless it succeeded with data and feature type
     * 2; then zip waits for both the album and the titbits request and emits their merge. An error
     * from the titbits request is not replaced here, so it ends at the error handler in
     * getDetailAlbum.
     */
    private ObservableSource fetchProgramTitbits(String sid, ResultData<DetailEpisodeBean> data) throws Exception {
        if (data == null || data.getStatus() != 200 || data.getData() == null) {
            return Observable.just(data);
        }

        DetailEpisodeBean.MetadataBean metadata = data.getData().getMetadata();

        LogUtils.d(TAG, "metadata.getFeatureType() = " + metadata.getFeatureType());
        if (metadata.getFeatureType() == 2) {
            return Observable.zip(Observable.just(data)
                    , model.getProgramTitbits(sid).subscribeOn(Schedulers.io())
                    , (_data, _titbits) -> mergeTitbits(_data, _titbits));
        }

        return Observable.just(data);
    }

    /**
     * Mutates the album response in place and returns the same object, so downstream code sees the
     * titbits as episodes.
     */
    private ResultData mergeTitbits(ResultData<DetailEpisodeBean> data
            , ResultData<ProgramTitbitsEntity> titbits) throws Exception {
        addDetailTitbits2DetailEpisodeBean(data, titbits);
        return data;
    }

    /**
     * Clears both lists first so a reload does not duplicate rows. On success it reorders and
     * styles episodes, publishes the bean, backs up the episode count and style, builds header
     * rows, selects an episode and starts the module request. Non-200 data shows its message and
     * publishes an empty bean, and null data shows a generic error.
     */
    private void applyDetailAlbum(String sid, Action action, ResultData<DetailEpisodeBean> data) throws Exception {
        items.clear();
        loadedItems.clear();
        if (data != null && data.getStatus() == 200 && data.getData() != null) {
            // 页面正文
            DetailEpisodeBean detailData = data.getData();
            //剧集类型
            DetailEpisodeBean.MetadataBean metadata = detailData.getMetadata();
            //处理剧集样式
            dealEpisodeStyle(detailData);
            //播放模式设置为正片
            playMode = 0;
            // Published after dealEpisodeStyle, so observers receive the reordered and styled
            // episodes.
            viewEvents.episodeDataEvent.setValue(detailData);
            this.detailEpisodeBean = detailData;
            // The episode list starts as the current play list; getVideoDetailAndRestUI swaps in
            // the trailer list and getEpisodeDetailAndRestUI swaps it back.
            detailEpisodeBean.setCurEpisodesBeanPlayList(detailData.getEpisodes());
            // The Num fields back up the count and style; getEpisodeDetailAndRestUI restores
            // validEpisode from the backup after trailer mode changed it.
            detailEpisodeBean.getMetadata().setNumValidEpisode(detailEpisodeBean.getMetadata().getValidEpisode());
            detailEpisodeBean.getMetadata().setNumEpisodeStyle(detailEpisodeBean.getMetadata().getEpisodeStyle());

            // The style is also kept in a field for restoring later. The album is cached before
            // the module data, so refresh rebuilds the header first, and the header rows must
            // exist before dealEpisode because it looks up the EpisodeListViewModel in items.
            episodeStyle = metadata.getEpisodeStyle();
            //缓存已展示过的模块，refresh时重新展示
            loadedItems.add(detailData);
            // 影片标题和正片选择模块
            addDetailAlbum2List(detailData);//加入数据
            // 选中要播放的剧集
            dealEpisode(detailData);

            // 剧集、其他正片、片花
            if (metadata != null) {
                // The module and trailer rows arrive asynchronously and are appended after the
                // header rows already in items. When feature type is 2, no trailer request is made
                // because the titbits already fill the episode list.
                getProgramPositionAndTrailersNet(metadata.getContentType(), sid, metadata.getFeatureType() == 2);
            }

            // The page is marked loaded before the module rows arrive; the action then sends the
            // page refresh report.
            showLoadSuccess();
            action.run();
        } else if (data != null) {
            // A response with a non-200 status still publishes an empty bean so observers drop any
            // episodes shown before.
            showLoadError(data.getMsg(), false);
            playMode = 0;
            viewEvents.episodeDataEvent.setValue(new DetailEpisodeBean());
        } else {
            showLoadError(false);
        }
    }

    /**
     * Maps a titbit onto an episode entry: its sid becomes the parent sid and its link value the
     * eid, with feature type 2. toTitbitsBean reverses this mapping.
     */
    private DetailEpisodeBean.EpisodesBean toEpisodesBean(ProgramTitbitsEntity.TitbitsBean titbits) {
        DetailEpisodeBean.EpisodesBean toBean = new DetailEpisodeBean.EpisodesBean();
        toBean.setTitle(titbits.getTitle());
        toBean.setParentSid(titbits.getSid());
        toBean.setEid(titbits.getLinkValue());
        toBean.setFeatureType(2);
        toBean.setHorizontalIcon(titbits.getHorizontalIcon());
        return toBean;
    }

    /**
     * Same mapping as the titbit overload, applied to a trailer; getFlowersPlayList uses it to
     * build the trailer play list.
     */
    private DetailEpisodeBean.EpisodesBean toEpisodesBean(TrailersBean.Trailer trailer) {
        DetailEpisodeBean.EpisodesBean toBean = new DetailEpisodeBean.EpisodesBean();
        toBean.setTitle(trailer.getTitle());
        toBean.setParentSid(trailer.getSid());
        toBean.setEid(trailer.getLinkValue());
        toBean.setFeatureType(2);
        toBean.setHorizontalIcon(trailer.getHorizontalIcon());
        return toBean;
    }

    /**
     * Leaves the album untouched unless both responses succeeded and at least one titbit exists.
     * Otherwise it replaces the episodes with titbits numbered from 1 and sets validEpisode to
     * their count; for example, three titbits become episodes 1, 2 and 3 with validEpisode 3.
     */
    private void addDetailTitbits2DetailEpisodeBean(ResultData<DetailEpisodeBean> data
            , ResultData<ProgramTitbitsEntity> titbits) {
        if (data.getStatus() != 200 || data.getData() == null) {
            return;
        }
        DetailEpisodeBean toBean = data.getData();
        if (titbits.getStatus() != 200 || titbits.getData() == null) {
            return;
        }
        ProgramTitbitsEntity titbitsEntity = titbits.getData();
        if (titbitsEntity == null) {
            return;
        }
        List<ProgramTitbitsEntity.TitbitsBean> beans = titbitsEntity.getTitbits();
        //设置花絮数据
        if (beans == null || beans.isEmpty() || beans.size() <= 0) {
            return;
        }

        //设置集数对应的剧集自增index
        List<DetailEpisodeBean.EpisodesBean> episodesBeans = new ArrayList<>(beans.size());

        for (int i = 0; i < beans.size(); i++) {
            DetailEpisodeBean.EpisodesBean bean = toEpisodesBean(beans.get(i));
            bean.setEpisode(i + 1);//剧集对应的序号
            bean.setEpisodeIndex(i + 1);
            episodesBeans.add(bean);
        }

        toBean.setEpisodes(episodesBeans);
        if(toBean.getMetadata() != null) {
            toBean.getMetadata().setValidEpisode(episodesBeans.size());
        }
    }

    /**
     * Any error in the album chain, including a failed titbits request, ends here with a
     * non-episode load error.
     */
    private void onDetailAlbumError(Object o) throws Exception {
        LogUtils.e(TAG, "getDetailAlbum accept: " + o);
        showLoadError(false);
    }

    /**
     * The album request runs on io, the titbits step is flat-mapped on io, and the result is
     * applied on the main thread, which applyDetailAlbum needs because it sets LiveData values and
     * changes the bound list.
     */
    private void getDetailAlbum(String sid) {
        Action action = () -> reportPageRefresh2();
        //向指定的url发出请求，获取详情后，做item的操作
        addDisposable(model.getDetailAlbum(sid)
                .compose(RxSchedulerUtil.schedulersTransformer())
                .compose(RxSchedulerUtil.msgTransformer())
                .compose(RxSchedulerUtil.errorCodeTransformer(action))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap((ResultData<DetailEpisodeBean> data) -> fetchProgramTitbits(sid, data))
                .compose(RxSchedulerUtil.observableToMain())
                .subscribe(data -> applyDetailAlbum(sid, action, (ResultData<DetailEpisodeBean>) data),
                        throwable -> onDetailAlbumError(throwable)));
    }

    //影片标题
    private void addDetailAlbum2List(DetailEpisodeBean detailEpisodeBean) {
        //第一项组件，影片标题
        addMultiItemViewModel(getTitleTopItemModel(detailEpisodeBean));
        //第二项组件，正片选择
        addMultiItemViewModel(getPositiveItemModel(detailEpisodeBean));
    }

    /**
     * 处理剧集和花絮显示
     *
     * @param detailEpisodeBean
     */
    private void dealEpisode(DetailEpisodeBean detailEpisodeBean) {
        // 不为空的情况下,不论是剧集或者剧集列表则都选中第一集播放
        if (!CollectionUtils.isEmpty(detailEpisodeBean.getEpisodes())) {
            // Defaults to the first entry. For "show" content the list was reversed by
            // dealEpisodeStyle, so that is the last entry in server order.
            int currentTab = 0;
            // 多集时优先选中历史记录对应的集数
            if (detailEpisodeBean.getEpisodes().size() > 1) {
               // Looks for the history eid among the episodes; for example, a match at index 3
               // selects the fourth entry, while no match keeps index 0.
               if(historyEid != null){
                   for (int i = 0, n = detailEpisodeBean.getEpisodes().size(); i < n; i++) {
                       DetailEpisodeBean.EpisodesBean episodesBean = detailEpisodeBean.getEpisodes().get(i);
                       if (historyEid.equals(episodesBean.getEid())) {
                           currentTab = i;
                           break;
                       }
                   }
                   historyEid = null;
               }
                // Selection goes through the EpisodeListViewModel row, which exists because
                // getPositiveItemModel builds it whenever there is more than one episode.
                clickEpisodePosition(currentTab, false, 1);
            } else {
                // A single episode has no selector row, so playback is requested directly: by
                // video detail when the metadata feature type is 2, otherwise by episode detail
                // with position 1.
                DetailEpisodeBean.MetadataBean metadata = detailEpisodeBean.getMetadata();
                if (metadata.getFeatureType() == 2) {
                    getVideoDetail(detailEpisodeBean.getEpisodes().get(currentTab));
                } else {
                    getEpisodeDetail(detailEpisodeBean.getEpisodes().get(currentTab).getEid(), false, 1);
                }
            }
        }
    }

    /**
     * Errors here pass true to showLoadError, unlike album errors, which pass false.
     */
    private void onEpisodeError(Object o) throws Exception {
        LogUtils.e(TAG, "accept: " + o);
        showLoadError(true);
    }

    /**
     * Disposes any in-flight episode or video request first, so only the newest selection can fire
     * playVideoEvent. On success the caller's position is sent with the video in the Pair.
     */
    public void getEpisodeDetail(String eid, boolean ignoreLoadingTips, Integer curEpisodePosition) {
        if (episodeDisposable != null && !episodeDisposable.isDisposed()) {
            episodeDisposable.dispose();
            removeDisposable(episodeDisposable);
        }
        episodeDisposable = model.getEpisodedetail(eid)
                .compose(RxSchedulerUtil.schedulersTransformer())
                .compose(RxSchedulerUtil.msgTransformer())
                .doOnSubscribe(dis -> showLoadingOnSubscribe(ignoreLoadingTips, dis))
                .subscribe(data -> onEpisodeDetailLoaded(curEpisodePosition, data)
                        , e -> onEpisodeError(e));

        addDisposable(episodeDisposable);
    }

    /**
     * Used when switching back to episodes: unchecks the first checked entry in the episode list
     * and resets the first FlowersViewModel row. Each loop stops at its first match.
     */
    private void resetFlowersParentViewModel() {
        //将选中的剧集状态设置成false
        if (detailEpisodeBean.getEpisodes() != null) {
            for (int i = 0; i < detailEpisodeBean.getEpisodes().size(); i++) {
                if (detailEpisodeBean.getEpisodes().get(i) != null && detailEpisodeBean.getEpisodes().get(i).isCheck()) {
                    detailEpisodeBean.getEpisodes().get(i).setCheck(false);
                    break;
                }
            }
        }
        for (BaseViewModel2<?> item : items) {
            if (item instanceof FlowersViewModel) {
                ((FlowersViewModel) item).reset();
                break;
            }
        }
    }

    /**
     * Used when switching to trailers: unchecks the first checked entry in the trailer play list
     * and resets the first EpisodeListViewModel row.
     */
    private void resetPositiveItemViewModel() {
        //将选中的花絮状态设置成false
        if (detailEpisodeBean.getFlowersPlayList() != null) {
            for (int i = 0; i < detailEpisodeBean.getFlowersPlayList().size(); i++) {
                if (detailEpisodeBean.getFlowersPlayList().get(i) != null && detailEpisodeBean.getFlowersPlayList().get(i).isCheck()) {
                    detailEpisodeBean.getFlowersPlayList().get(i).setCheck(false);
                    break;
                }
            }
        }
        for (BaseViewModel2<?> item : items) {
            if (item instanceof EpisodeListViewModel) {
                ((EpisodeListViewModel) item).reset();
                break;
            }
        }
    }

    /**
     * Both sources turn their errors into empty results, so zip still emits once both respond. The
     * combined rows are appended to items on the main thread. The chain fails only if
     * buildProgramItems throws, and then the trailer list is cleared.
     */
    private void getProgramPositionAndTrailersNet(String contentType, String sid, boolean isTitbits) {

        addDisposable(Observable.zip(
                model.getProgramPosition(contentType).subscribeOn(Schedulers.io()).onErrorReturn(throwable -> emptyPositionOnError(throwable)).observeOn(AndroidSchedulers.mainThread()),
                getObservableTrailers(sid, isTitbits).observeOn(AndroidSchedulers.mainThread()),
                (positionData, programTrailers) -> buildProgramItems(positionData, programTrailers))
                .compose(RxSchedulerUtil.observableToMain()).subscribe(itemList -> appendItems(itemList),
                        e -> onPositionError(e)));
    }

    /**
     * Replaces a failed position request with an empty result, so the trailer half of the zip can
     * still produce rows.
     */
    private static ResultData<ProgramPositionBean> emptyPositionOnError(Throwable throwable) throws Exception {
        return new ResultData();
    }

    private static void showLoadingOnSubscribe(boolean ignoreLoadingTips, Object dis) throws Exception {

    }

    /**
     * With isTitbits true, no trailer request is made: an empty result is emitted at once, so zip
     * depends on the position request alone.
     */
    private Observable<ResultData<TrailersBean>> getObservableTrailers(String sid, boolean isTitbits) {
        return isTitbits ?
                Observable.create(emitter -> emitEmptyTrailers(emitter)) :
                model.getProgramTrailers(sid).subscribeOn(Schedulers.io()).onErrorReturn(throwable -> emptyTrailersOnError(throwable));
    }

    /**
     * Throws only when neither response has status 200. Otherwise the trailer row, if any, comes
     * before the module rows; for example, position status 500 with trailers 200 yields only the
     * trailer row, because getProgramPositionItem returns an empty list for non-200.
     */
    private List buildProgramItems(ResultData<ProgramPositionBean> positionData, ResultData<TrailersBean> programTrailers) throws Exception {
        LogUtils.d(TAG, "getProgramPosition Status = " + positionData.getStatus() + " ;getProgramTrailers Status = " + programTrailers.getStatus());
        if (positionData.getStatus() != 200 && programTrailers.getStatus() != 200) {
            throw new Exception("Get Error From Server");
        }

        List<BaseViewModel2> itemList = new ArrayList<>();
        BaseViewModel2 trailersViewModel = getProgramTrailersItem(result2TrailersBean(programTrailers));
        if (trailersViewModel != null) {
            itemList.add(trailersViewModel);
        }
        itemList.addAll(getProgramPositionItem(positionData));

        return itemList;
    }

    /**
     * The rows from buildProgramItems go to the end of items, after the header rows added by
     * applyDetailAlbum.
     */
    private void appendItems(List itemList) throws Exception {
        LogUtils.d(TAG, " size = " + itemList.size());
        addMultiItemViewModel(itemList);
    }

    /**
     * A failed module load leaves items as it is but clears the trailer list, so trailer clicks
     * are ignored afterwards.
     */
    private void onPositionError(Throwable throwable) throws Exception {
        trailers = null;
        LogUtils.e(TAG, "throwable = " + throwable);
    }

    //花絮数据为空的情况
    private static ResultData emptyTrailersOnError(Throwable throwable) throws Exception {
        // A failed trailer request becomes an empty result, so the module half of the zip still
        // renders.
        LogUtils.d(TAG, "getProgramTrailers throwable = " + throwable);
        return new ResultData();
    }

    /**
     * Emits one empty result without completing; zip needs only that one item to pair with the
     * position response.
     */
    private static void emitEmptyTrailers(ObservableEmitter emitter) throws Exception {
        emitter.onNext(new ResultData());
    }

    /**
     * Apart from returning the bean, it sets the trailer list and caches the bean in loadedItems
     * for refresh, but only when at least one trailer exists. Any other case, including an
     * exception from missing data, clears the trailer list and returns null.
     */
    private TrailersBean result2TrailersBean(ResultData<TrailersBean> trailersBean) {
        if (trailersBean.getStatus() == 200) {
            try {
                if (trailersBean.getData().getTrailer().size() > 0) {
                    trailers = trailersBean.getData().getTrailer();
                    loadedItems.add(trailersBean.getData());
                    return trailersBean.getData();
                } else {
                    trailers = null;
                }
            } catch (Exception e) {
                trailers = null;
                return null;
            }
        } else {
            trailers = null;
        }
        return null;
    }

    /**
     * Rebuilds items from the cache without network, in cached order: the album gives title and
     * selector rows, a List gives module rows, and a TrailersBean gives the trailer row. The
     * footer is added once at the end. With an empty cache items is left as it is.
     */
    public void refresh() {
        if (!CollectionUtils.isEmpty(loadedItems)) {
            items.clear();
            BaseViewModel2 model2;
            for (Object object : loadedItems) {
                if (object instanceof DetailEpisodeBean) {
                    DetailEpisodeBean episodesListBeans = (DetailEpisodeBean) object;
                    addDetailAlbum2List(episodesListBeans);
                } else if (object instanceof List) {
                    List itemList = new ArrayList();
                    itemList.addAll(getRecommendItemModel((List<DetailItemEntity>) object));
                    addMultiItemViewModel(itemList);
                } else if (object instanceof TrailersBean) {
                    TrailersBean trailersBean = (TrailersBean) object;
                    // 花絮模块
                    model2 = getProgramTrailersItem(trailersBean);
                    addMultiItemViewModel(model2);
                }
            }
            addMultiItemViewModel(getNoMoreDataBottomItemModel());
        }
    }

    /**
     * Only the first EpisodeListViewModel in items is notified; without one nothing happens.
     */
    public void refreshPositiveListState() {
        for (BaseViewModel2<?> item : items) {
            if (item instanceof EpisodeListViewModel) {
                ((EpisodeListViewModel) item).notifyDataChange.notifyChange();
                break;
            }
        }
    }

    /**
     * Builds module entities: each element gets a title entity (TITLE_TEXT when it shows a title
     * and has 2 or 3 columns or is a detail recommendation, otherwise EMPTY_TITLE) followed by its
     * own entities. Margins and spacers are then applied, the entities are cached and mapped to
     * rows, and a footer is added. Missing elements give an empty list with no footer.
     */
    private List<BaseViewModel2> getProgramPositionItem(ResultData<ProgramPositionBean> positionData) {
        List<BaseViewModel2> itemList = new ArrayList<>();

        if (positionData.getStatus() != 200 || positionData == null || positionData.getData() == null || positionData.getData().getElements() == null) {
            return itemList;
        }

        List<DetailItemEntity> tempData = new ArrayList<>();
        List<ProgramPositionBean.ElementsBean> elements = positionData.getData().getElements();

        // Module positions count elements from 1, one per element, whether or not it shows a
        // title.
        int modulePagePos = 1;
        // 是否可以展示标题item boolean
        boolean hasTitle;
        DetailItemEntity itemEntity;
        String moduleType;
        for (int i = 0, n = elements.size(); i < n; i++) {
            // 普通模块
            ProgramPositionBean.ElementsBean elementsBean = elements.get(i);
            // 检查是否可以插入Title
            hasTitle = false;
            if ((elementsBean.getShowTitle() == 1 && (elementsBean.getColumns() == 3 || elementsBean.getColumns() == 2 || elementsBean.isDetailRecommend()))) {
                itemEntity = new DetailItemEntity(ListItemType.TITLE_TEXT);
                itemEntity.title = elementsBean.getTitle();
                List<ProgramPositionBean.ElementsBean.SignGroupsBean> signGoupBeanList = elementsBean.getSignGroups();
                break_content:
                if (signGoupBeanList != null) {
                    // The labeled break leaves both loops at the first title content found in any
                    // sign group. That content is removed from its group and moved onto the title
                    // entity, so it is not rendered again as a card.
                    for (ProgramPositionBean.ElementsBean.SignGroupsBean signGoupBean : signGoupBeanList) {
                        if (signGoupBean == null || signGoupBean.getContents() == null) {
                            continue;
                        }
                        // 判断是否为标题content 如果是 标题的内容使用content的字段
                        ProgramPositionBean.ElementsBean.SignGroupsBean.ContentsBean contentBean;
                        for (int j = 0, c = signGoupBean.getContents().size(); j < c; j++) {
                            contentBean = signGoupBean.getContents().get(j);
                            if (contentBean == null || !contentBean.checkIsTitleContent()) {
                                continue;
                            }
                            itemEntity.content = contentBean;
                            elementsBean.haveElementTitle = true;
                            signGoupBean.getContents().remove(contentBean);
                            hasTitle = true;
                            break break_content;
                        }
                    }
                }
            } else {
                itemEntity = new DetailItemEntity(ListItemType.EMPTY_TITLE);
            }

            // 添加标题控件
            tempData.add(itemEntity);

            // addItemTypeV2 receives the position before the increment below, so the element's
            // entities and its title entity share one position; for example, the second element
            // gets 2 in both places.
            moduleType = elementsBean.addItemTypeV2(tempData, modulePagePos, relatedVideoId, sid, pageId);
            itemEntity.pagePosition = modulePagePos++;
            // 标题ITEM 单独添加上报数据
            if (hasTitle) {
                itemEntity.modulePos = itemEntity.pagePosition;
                itemEntity.position = 1;
                itemEntity.moduleId = elementsBean.getCode();
                itemEntity.moduleType = moduleType;
                elementsBean.setReportData(modulePagePos - 1, relatedVideoId, sid, 1, moduleType, itemEntity.content, itemEntity, pageId);
            }
        }

        // 处理第一个模块距离标题的margin
        processTitleMargin(tempData);
        //横排宽度套餐margin
        processMarginByType(tempData, ListItemType.RV_TYPE_HORIZONTAL_2N);
        //竖排宽度套餐margin，用空白item在卡片两侧填充间距
        processMarginByType(tempData, ListItemType.RV_TYPE_VERTICAL_3N);
        // The entities already carry their margins and spacer rows when they are mapped, so
        // refresh can map the cached list again without redoing the margin passes.
        itemList.addAll(getRecommendItemModel(tempData));
        // The padded entity list is cached, so refresh reuses the spacer rows instead of inserting
        // them again.
        loadedItems.add(tempData);// 缓存记载的数据

        // 添加无更多底部bottom item
        itemList.add(getNoMoreDataBottomItemModel());
        return itemList;
    }

    /**
     * 处理同一行的Item的Margin
     *
     * @return int 下一行数据的起始索引
     */
    private int processMargin(List<DetailItemEntity> srcList, ListItemType itemType, Integer headIndex, Integer first, Integer last) {
        // For horizontal rows nothing is inserted, so the next row starts right after last.
        // Callers pass headIndex equal to first, so the loops below walk offsets 0 to last - first
        // within the run.
        int nextRowHeadIndex = last + 1;
        //调整指向，指向最左侧位置的Index
        int nextRowRawHeadIndex = last;
        Integer realFirst = first - headIndex;
        Integer realLast = last - headIndex;
        //针对横排2个卡片单独调整左右Margin
        if (itemType == ListItemType.RV_TYPE_HORIZONTAL_2N) {
            // Alternates by offset in the run: for a run at indices 5 to 8, items 5 and 7 get left
            // margin 12 and items 6 and 8 get right margin 12.
            for (int i = realFirst; i <= realLast; i++) {
                if (i % 2 == 0) {
                    srcList.get(headIndex + i).marginLeft = 12;
                } else {
                    srcList.get(headIndex + i).marginRight = 12;
                }
            }
        } else if (itemType == ListItemType.RV_TYPE_VERTICAL_3N) {
            // Spacer entities are inserted, which shifts indices, so the list is rebuilt: items
            // before the run, the run with spacers by offset modulo 3 (W15 before the first
            // column, W6 around the second, W15 after the third), then the rest. The result
            // replaces srcList's contents in place.
            LinkedList<DetailItemEntity> verticalList = new LinkedList();
            //加入上一行数据List
            for (int i = 0; i < headIndex; i++) {
                verticalList.add(srcList.get(i));
            }
            for (int i = realFirst; i <= realLast; i++) {
                DetailItemEntity detailItemEntity = srcList.get(headIndex + i);
                switch (i % 3) {
                    case 0:
                        //填充左侧的15Dp
                        verticalList.add(new DetailItemEntity(ListItemType.EMPTY_W15));
                        verticalList.add(detailItemEntity);
                        break;
                    case 1:
                        //左右两侧填充6dp
                        verticalList.add(new DetailItemEntity(ListItemType.EMPTY_W6));
                        verticalList.add(detailItemEntity);
                        verticalList.add(new DetailItemEntity(ListItemType.EMPTY_W6));
                        break;
                    case 2:
                        //填充右侧的15dp
                        verticalList.add(detailItemEntity);
                        verticalList.add(new DetailItemEntity(ListItemType.EMPTY_W15));
                        break;
                }
            }
            // The new index of the element after the run; for a 3-item run after 4 earlier items
            // this is 4 + 2 + 3 + 2 = 11, where the element from index 7 now sits.
            nextRowHeadIndex = verticalList.size();
            //加入剩余项
            for (int i = nextRowRawHeadIndex + 1; i < srcList.size(); i++) {
                verticalList.add(srcList.get(i));
            }
            srcList.clear();
            srcList.addAll(verticalList);
        }
        return nextRowHeadIndex;

    }

    /**
     * 处理同种Item至间的Margin
     *
     * @param srcList
     * @param itemType
     */
    private void processMarginByType(List<DetailItemEntity> srcList, ListItemType itemType) {
        Integer first = null;
        Integer last = null;
        Integer headIndex = null;
        for (int i = 0; i < srcList.size(); i++) {
            DetailItemEntity rateAppBean = srcList.get(i);
            if (rateAppBean.itemType == itemType) {
                if (first == null) {
                    first = i;
                    headIndex = i;
                } else {
                    last = i;
                    // A run of two or more that reaches the last element is closed here, because
                    // no later element of another type will end it.
                    if (i == srcList.size() - 1) {
                        i = processMargin(srcList, itemType, headIndex, first, last);
                        first = null;
                        last = null;
                    }
                }
            } else if (first != null) {
                i = processMargin(srcList, itemType, headIndex, first, last == null ? first : last);
                first = null;
                last = null;
            }
        }
        // Closes a run still open after the loop, such as a single matching entity in last place,
        // treating it as a one-item run.
        if (first != null) {
            processMargin(srcList, itemType, headIndex, first, last == null ? first : last);
        }
    }

    /**
     * 处理Title Margin,处理标题下有横排卡片的Margin
     */
    private void processTitleMargin(List<DetailItemEntity> srcList) {
        // Gives a title or empty-title entity a bottom margin of 4 when the entity right after it
        // is SINGLE_ROW; it only sets margins and never changes the list size.
        DetailItemEntity rateAppBean;
        ListItemType currentItemType;

        int listLen = srcList.size();
        for (int i = 0; i < listLen; i++) {
            rateAppBean = srcList.get(i);
            currentItemType = rateAppBean.itemType;
            boolean isTitleItem = (currentItemType == ListItemType.TITLE_TEXT || currentItemType == ListItemType.EMPTY_TITLE);
            if (isTitleItem) {
                if (i + 1 < listLen && srcList.get(i + 1).itemType == ListItemType.SINGLE_ROW) {
                    //添加margin
                    rateAppBean.marginBottom = 4;
                }
            }
        }

    }

    //这个方法是根据返回的Bean来设置item层级的
    private List<BaseViewModel2> getRecommendItemModel(List<DetailItemEntity> model) {
        // This local list shadows the items field, so nothing is added to the page here; callers
        // append the result. Spacer types get a plain BaseViewModel2 without the entity, while
        // every other type except channel entrance becomes a ContentItemViewModel.
        List<BaseViewModel2> items = new ArrayList<>();
        BaseViewModel2 itemModel = null;
        for (DetailItemEntity itemEntity : model) {
            if (ListItemType.RV_TYPE_CHANNEL_ENTRANCE == itemEntity.itemType) {
                itemModel = new ChannelEntranceViewModel(this, itemEntity);
            } else if (ListItemType.EMPTY_W6 == itemEntity.itemType || ListItemType.EMPTY_W15 == itemEntity.itemType) {
                itemModel = new BaseViewModel2<>(this);
            } else {
                itemModel = new ContentItemViewModel(this, itemEntity);
            }
            itemModel.multiItemType(itemEntity.itemType);
            itemModel.setPageId(pageId);
            items.add(itemModel);
        }
        return items;
    }

    /**
     * The title row holds only the album metadata and is the first row added on both the initial
     * load and refresh.
     */
    private BaseViewModel2 getTitleTopItemModel(DetailEpisodeBean detailEpisodeBean) {
        DetailItemEntity entity = new DetailItemEntity(ListItemType.TITLE_TOP);
        entity.metadata = detailEpisodeBean.getMetadata();
        BaseViewModel2<DetailViewModel> itemModel = new DetailTitleViewModel(this, entity);
        itemModel.multiItemType(ListItemType.TITLE_TOP);

        return itemModel;
    }

    /**
     * Returns null for zero or one episode, and addMultiItemViewModel drops null, so
     * single-episode albums have no selector row. The current row count is passed, which is this
     * row's index once it is appended.
     */
    private BaseViewModel2 getPositiveItemModel(DetailEpisodeBean detailEpisodeBean) {
        // 如果剧集列表为空 或者 剧集列表只有一集 则不展示引导组件
        if (CollectionUtils.isEmpty(detailEpisodeBean.getEpisodes()) || detailEpisodeBean.getEpisodes().size() <= 1) {
            return null;
        }
        DetailItemEntity entity = new DetailItemEntity(ListItemType.POSITIVE);
        entity.metadata = detailEpisodeBean.getMetadata();
        entity.episodes = detailEpisodeBean.getEpisodes();
        BaseViewModel2<DetailViewModel> itemModel = new EpisodeListViewModel(this, entity, items.size());
        itemModel.multiItemType(ListItemType.POSITIVE);
        itemModel.setPageId(pageId);
        return itemModel;
    }

    /**
     * Besides building the row, it replaces the album bean's trailer play list with one built from
     * these trailers, so refresh rebuilds that list too. A null bean or empty trailer list gives
     * null and leaves the play list unchanged.
     */
    private BaseViewModel2 getProgramTrailersItem(TrailersBean trailersBean) {
        if (trailersBean == null) {
            return null;
        }

        BaseViewModel2 itemModel = null;
        if (trailersBean.getTrailer().size() > 0) {
            itemModel = new FlowersViewModel(this, trailersBean.getTrailer(), relatedVideoId);
            itemModel.multiItemType(ListItemType.FLOWERS);
            this.detailEpisodeBean.setFlowersPlayList(getFlowersPlayList(trailersBean.getTrailer()));
        }

        return itemModel;
    }

    private BaseViewModel2 getRvBottomSpaceItemModel() {
        BaseViewModel2 itemModel = new BaseViewModel2<DetailViewModel>(this);
        itemModel.multiItemType(ListItemType.EMPTY);
        return itemModel;
    }

    /**
     * The footer row, added after the module rows on load and after all rows on refresh.
     */
    private BaseViewModel2 getNoMoreDataBottomItemModel() {
        ListItemType itemType = ListItemType.NO_MORE_DATA;

        BaseViewModel2 itemModel = new BaseViewModel2<DetailViewModel>(this);
        itemModel.multiItemType(itemType);
        return itemModel;
    }

    /**
     * Null is ignored, so callers can pass optional rows directly.
     */
    private void addMultiItemViewModel(BaseViewModel2 viewModel) {
        if (viewModel != null) {
            List<BaseViewModel2> itemList = new ArrayList<>();
            itemList.add(viewModel);
            addMultiItemViewModel(itemList);
        }
    }

    /**
     * Each row's page module position is its 1-based index in items: with two rows present, adding
     * three assigns 3, 4 and 5.
     */
    private void addMultiItemViewModel(List<BaseViewModel2> itemList) {
        if (!itemList.isEmpty()) {
            for (int i = 0; i < itemList.size(); i++) {
                itemList.get(i).settPageModulePos(items.size() + 1);
                items.add(itemList.get(i));
            }
        }
    }


    /**
     * Backs the itemBinding field: each row binds to the BR.viewModel variable of the layout
     * chosen by its ListItemType. All three spacer types share one empty layout, and types without
     * a case fall to default and set no layout.
     */
    private static void bindItemLayout(ItemBinding itemBinding, int pos, BaseViewModel2 item) {
        ListItemType type = (ListItemType) item.getItemType();
        switch (type) {
            case TITLE_TOP:
                itemBinding.set(BR.viewModel, R.layout.app_list_item_title_top);
                break;
            case POSITIVE:
                itemBinding.set(BR.viewModel, R.layout.app_list_item_positive);
                break;
            case TITLE_TEXT:
                itemBinding.set(BR.viewModel, R.layout.app_list_item_title_text);
                break;
            case RV_TYPE_HORIZONTAL_2N:
                itemBinding.set(BR.viewModel, R.layout.app_list_item_single_h);
                break;
            case SINGLE_ROW:
                itemBinding.set(BR.viewModel, R.layout.app_list_item_single_row);
                break;
            case RV_TYPE_VERTICAL_3N:
                itemBinding.set(BR.viewModel, R.layout.app_list_item_single_v);
                break;
            case RV_TYPE_SINGLE_BIG_PIC:
                itemBinding.set(BR.viewModel, R.layout.app_list_item_single_f);
                break;
            case RV_TYPE_CHANNEL_ENTRANCE:
                itemBinding.set(BR.viewModel, R.layout.app_list_item_channel_enter);
                break;
            case EMPTY:
            case EMPTY_W15:
            case EMPTY_W6:
                itemBinding.set(BR.viewModel, R.layout.commonx_list_item_empty);
                break;
            case EMPTY_TITLE:
                itemBinding.set(BR.viewModel, R.layout.commonx_list_item_empty_title);
                break;
            case FLOWERS:
                itemBinding.set(BR.viewModel, R.layout.aar_list_item_flowers);
                break;
            case NO_MORE_DATA:
                itemBinding.set(BR.viewModel, R.layout.commonx_layout_no_more_data);
                break;
            default:
                break;
        }
    }

    /**
     * Fired by retryCommand; the observer decides how to reload.
     */
    private void emitRetry() {
        viewEvents.retryEvent.call();
    }


    /**
     * Entry point for a full load: shows loading, drops old rows and cache, then loads tag icons
     * and chains into the album request from either callback.
     */
    public void getTagIcon() {
        this.showLoading();
        items.clear();
        loadedItems.clear();
        addDisposable(model.getTagIcon().compose(RxSchedulerUtil.schedulersTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resultData -> onTagIconLoaded(resultData),
                        throwable -> onTagIconError(throwable)));
    }


    /**
     * Delivered on the main thread by singleToMain, so setValue is used directly.
     */
    private void onHistoryLoaded(HistoryDataEntity entity) throws Exception {
        historyLiveData.setValue(entity);
    }

    /**
     * A failed lookup posts null rather than leaving the previous value in place.
     */
    private void onHistoryError(Throwable throwable) throws Exception {
        historyLiveData.setValue(null);
    }

    /**
     * The history request is separate from the album load; its result goes only to
     * historyLiveData.
     */
    public void getHistoryInfo(String sid) {
        addDisposable(mHistoryRepository.getHistoryInfo(sid)
                .compose(RxSchedulerUtil.singleToMain())
                .subscribe(entity -> onHistoryLoaded(entity),
                        throwable -> onHistoryError(throwable)));
    }


    /**
     * Passes the entity straight to the repository without subscribing to anything here.
     */
    public void saveHistoryInfo(HistoryDataEntity entity) {
        mHistoryRepository.saveHistoryInfo(entity);
    }


    /**
     * The album loads after tag icons whatever the response holds; a null result only skips
     * initializing TagIconManager.
     */
    private void onTagIconLoaded(ResultData resultData) throws Exception {
        if (resultData != null) {
            TagIconManager.init((List) resultData.getData());
        }
        getDetailAlbum(sid);
    }

    /**
     * When the tag icon request fails, the album still loads if icons are already present;
     * otherwise the page shows an error and stops.
     */
    private void onTagIconError(Object o) throws Exception {
        LogUtils.e(TAG, "getTagIcon accept: " + o);
        if (!TagIconManager.isEmpty()) {
            getDetailAlbum(sid);
        } else {
            showLoadError(false);
        }
    }

    /**
     * Routes a position click to the episode selector in mode 0 and to the trailer strip in any
     * other mode.
     */
    public void clickPositionChose(int index, boolean fromUser, int clickSource) {

        if (playMode == 0) {
            clickEpisodePosition(index, fromUser, clickSource);
        } else {
            clickFlowersPosition(index, fromUser, clickSource);
        }
    }

    /**
     * Delegates to the first EpisodeListViewModel in items; without one, the click is ignored.
     */
    public void clickEpisodePosition(int index, boolean fromUser, int clickSource) {
        for (BaseViewModel2<?> item : items) {
            if (item instanceof EpisodeListViewModel) {
                ((EpisodeListViewModel) item).selectEpisode(index, fromUser, clickSource);
                break;
            }
        }
    }

    /**
     * Selects the trailer in the first FlowersViewModel row, then plays it and clears the episode
     * selection when the index is within the trailer list and that entry is not null.
     */
    public void clickFlowersPosition(int index, boolean fromUser, int clickSource) {
        if (trailers == null) {
            return;
        }
        for (BaseViewModel2<?> item : items) {
            if (item instanceof FlowersViewModel) {
                ((FlowersViewModel) item).selectTrailer(index, fromUser, clickSource);
                break;
            }
        }
        if (index < trailers.size()) {
            if ((trailers.get(index)) != null) {
                TrailersBean.Trailer trailer = trailers.get(index);
                getVideoDetail(trailer);
                resetPositiveItemViewModel();
            }
        }
    }

    /**
     * 获取并重设当期集数
     *
     * @param eid
     */
    public void getEpisodeDetailAndRestUI(String eid, boolean ignoreLoadingTips, Integer curEpisodePosition) {
        //根据eid请求相关数据
        getEpisodeDetail(eid, ignoreLoadingTips, curEpisodePosition);
        // The episode request starts before the state switch below, and its response arrives
        // asynchronously. The switch restores the episode list as the play list, the backed-up
        // count and the saved style, sets mode 0, republishes the bean and clears the trailer
        // selection.
        if (detailEpisodeBean.getEpisodes() != null) {
            detailEpisodeBean.setCurEpisodesBeanPlayList(detailEpisodeBean.getEpisodes());
            if (detailEpisodeBean.getMetadata() != null) {
                detailEpisodeBean.getMetadata().setValidEpisode(detailEpisodeBean.getMetadata().getNumValidEpisode());
                detailEpisodeBean.getMetadata().setEpisodeStyle(episodeStyle);
            }
            playMode = 0;
            viewEvents.episodeDataEvent.setValue(detailEpisodeBean);
        }
        resetFlowersParentViewModel();
    }


    /**
     * 获取并重设当期集数
     *
     * @param trailer
     */
    public void getVideoDetailAndRestUI(TrailersBean.Trailer trailer) {
        // Mirrors getEpisodeDetailAndRestUI for trailers: the play list becomes the trailer list,
        // its size becomes the count, the style becomes THUMBNAIL and the mode is 1. These steps
        // run only when a trailer play list exists, and the episode selection is cleared either
        // way.
        getVideoDetail(trailer);
        if (detailEpisodeBean.getFlowersPlayList() != null) {
            detailEpisodeBean.setCurEpisodesBeanPlayList(detailEpisodeBean.getFlowersPlayList());
            if (detailEpisodeBean.getMetadata() != null) {
                detailEpisodeBean.getMetadata().setValidEpisode(detailEpisodeBean.getFlowersPlayList().size());
                detailEpisodeBean.getMetadata().setEpisodeStyle(ListItemType.THUMBNAIL.getName());
            }
            playMode = 1;
            viewEvents.episodeDataEvent.setValue(detailEpisodeBean);
        }
        resetPositiveItemViewModel();
    }

    /**
     * Trailers become episode entries numbered from 1 with THUMBNAIL style; for example, two
     * trailers give episodes 1 and 2.
     */
    private List<DetailEpisodeBean.EpisodesBean> getFlowersPlayList(List<TrailersBean.Trailer> data) {
        //设置集数对应的剧集自增index
        List<DetailEpisodeBean.EpisodesBean> episodesBeans = new ArrayList<>(data.size());
        for (int i = 0; i < data.size(); i++) {
            DetailEpisodeBean.EpisodesBean bean = toEpisodesBean(data.get(i));
            bean.setEpisode(i + 1);//剧集对应的序号
            bean.setEpisodeIndex(i + 1);        //剧集selectIndex
            bean.setEpisodeStyle(ListItemType.THUMBNAIL.getName());
            episodesBeans.add(bean);
        }
        return episodesBeans;
    }

    /**
     * For content type "show" the episodes are reversed, so [e1, e2, e3] becomes [e3, e2, e1].
     * Every other type keeps its order. In both cases each episode takes the metadata's episode
     * style.
     */
    private void dealEpisodeStyle(DetailEpisodeBean detailEpisodeBean) {
        DetailEpisodeBean.MetadataBean metadata = detailEpisodeBean.getMetadata();
        if (metadata.getContentType().equals("show")) {
            // 倒序排列剧集
            List<DetailEpisodeBean.EpisodesBean> episodesBeans = new ArrayList<>();
            if (detailEpisodeBean.getEpisodes() != null && detailEpisodeBean.getEpisodes().size() > 0) {
                for (int i = detailEpisodeBean.getEpisodes().size() - 1; i >= 0; i--) {
                    DetailEpisodeBean.EpisodesBean bean = detailEpisodeBean.getEpisodes().get(i);
                    bean.setEpisodeStyle(metadata == null ? ListItemType.NUMBER.getName() : metadata.getEpisodeStyle());
                    episodesBeans.add(bean);
                }
            }
            // The reversed list replaces the original, so the play list, the selector row and the
            // default selection in dealEpisode all see the reversed order.
            detailEpisodeBean.setEpisodes(episodesBeans);
        } else {
            if (detailEpisodeBean.getEpisodes() != null) {
                for (DetailEpisodeBean.EpisodesBean bean : detailEpisodeBean.getEpisodes()) {
                    bean.setEpisodeStyle(metadata == null ? ListItemType.NUMBER.getName() : metadata.getEpisodeStyle());
                }
            }
        }
    }

    /**
     * Set before loading; the value is read when element report data and the trailer row are
     * built.
     */
    public void setRelatedVideoID(String id) {
        this.relatedVideoId = id;
    }

    /**
     * Must be set before getTagIcon, whose callbacks pass this value to getDetailAlbum.
     */
    public void setSid(String sid) {
        this.sid = sid;
    }

    /**
     * Success fires playVideoEvent with the caller's position, and failure shows the server
     * message. The selector's checked state is refreshed in both cases.
     */
    private void onEpisodeDetailLoaded(Integer curEpisodePosition, ResultData<VideoDetailBean> data) throws Exception {
        if (data.getStatus() == 200) {
            viewEvents.playVideoEvent.setValue(new Pair<>(data.getData(), curEpisodePosition));
        } else {
            showLoadError(data.getMsg(), true);
        }
        notifyEpisodePosition();
    }

    /**
     * Only the first EpisodeListViewModel is refreshed; without one nothing happens.
     */
    public void notifyEpisodePosition() {
        for (BaseViewModel2<?> item : items) {
            if (item instanceof EpisodeListViewModel) {
                ((EpisodeListViewModel) item).refreshCheckedState();
                break;
            }
        }
    }

    /**
     * 根据花絮或者正片的点击来拉起播放
     *
     * @param trailer
     */
    public void getVideoDetail(TrailersBean.Trailer trailer) {
        // Trailers keep their own link type when converted, so trailer and episode playback share
        // the private overload.
        getVideoDetail(toTitbitsBean(trailer));
    }

    /**
     * 根据花絮或者正片的点击来拉起播放
     *
     * @param episodesBean
     */
    public void getVideoDetail(DetailEpisodeBean.EpisodesBean episodesBean) {
        // Episodes are converted with link type 95 and their eid as the link value, so the private
        // overload requests the video by eid.
        getVideoDetail(toTitbitsBean(episodesBean));
    }

    /**
     * Reverses toEpisodesBean: the parent sid becomes the sid and the eid becomes the link value.
     */
    private ProgramTitbitsEntity.TitbitsBean toTitbitsBean(DetailEpisodeBean.EpisodesBean trailer) {
        ProgramTitbitsEntity.TitbitsBean toBean = new ProgramTitbitsEntity.TitbitsBean();
        toBean.setTitle(trailer.getTitle());
        toBean.setSid(trailer.getParentSid());
        toBean.setLinkValue(trailer.getEid());
        toBean.setLinkType(95);
        toBean.setHorizontalIcon(trailer.getHorizontalIcon());
        return toBean;
    }

    /**
     * Copies the trailer's fields one to one, keeping its link type.
     */
    private ProgramTitbitsEntity.TitbitsBean toTitbitsBean(TrailersBean.Trailer titbits) {
        ProgramTitbitsEntity.TitbitsBean toBean = new ProgramTitbitsEntity.TitbitsBean();
        toBean.setTitle(titbits.getTitle());
        toBean.setSid(titbits.getSid());
        toBean.setLinkValue(titbits.getLinkValue());
        toBean.setLinkType(titbits.getLinkType());
        toBean.setHorizontalIcon(titbits.getHorizontalIcon());
        return toBean;
    }

    /**
     * Episodes and trailers both play through this call. The single video is wrapped in a
     * VideoDetailBean with built metadata, so playVideoEvent serves both. The episode index is
     * the 1-based position of the matching eid: in the episode list while playMode is 0, in the
     * trailer play list otherwise. With no match it stays unset.
     */
    private void getVideoDetail(ProgramTitbitsEntity.TitbitsBean titbitsBean) {
        // Cancels any in-flight episode or video request; because both paths share
        // episodeDisposable, the newest selection of either kind is the only one that can fire
        // playVideoEvent.
        if (episodeDisposable != null && !episodeDisposable.isDisposed()) {
            episodeDisposable.dispose();
            removeDisposable(episodeDisposable);
        }

        episodeDisposable = model.getVideoDetail(titbitsBean.getLinkValue())
                .compose(RxSchedulerUtil.schedulersTransformer())
                .compose(RxSchedulerUtil.msgTransformer())
                .subscribe(new Consumer<ResultData<VideoDetailBean.VideosBean>>() {
                    @Override
                    public void accept(final ResultData<VideoDetailBean.VideosBean> data) throws Exception {

                        //用videoDetailEvent回调，不区分正片和花絮
                        if (data.getStatus() == 200) {
                            VideoDetailBean.VideosBean videosBean = data.getData();
                            VideoDetailBean videoDetailBean = new VideoDetailBean();
                            List<VideoDetailBean.VideosBean> videosBeanList = new ArrayList<>();
                            videosBeanList.add(videosBean);
                            videoDetailBean.setVideos(videosBeanList);
                            VideoDetailBean.MetadataBean metadataBean = new VideoDetailBean.MetadataBean();
                            metadataBean.setEid(titbitsBean.getLinkValue());
                            metadataBean.setParentSid(titbitsBean.getSid());
                            metadataBean.setTitle(titbitsBean.getTitle());
                            metadataBean.setFeatureType(2);
                            // In episode mode the index is looked up in the selector row's items,
                            // each cast to EpisodeItemViewModel and compared by eid. For example,
                            // a match at the third item gives episode index 3.
                            if (playMode == 0) {
                                for (BaseViewModel2<?> item : items) {
                                    if (item instanceof EpisodeListViewModel) {
                                        EpisodeListViewModel episodeListViewModel = (EpisodeListViewModel) item;
                                        for (int i = 0; i < episodeListViewModel.items.size(); i++) {
                                            if (((EpisodeItemViewModel) episodeListViewModel.items.get(i)).episode.get().getEid().equals(titbitsBean.getLinkValue())) {
                                                metadataBean.setEpisodeIndex(i + 1);
                                                break;
                                            }
                                        }
                                        break;
                                    }
                                }
                            } else {
                                // In trailer mode the album's trailer play list is searched, and
                                // the matching entry is also marked checked; with trailers t1, t2,
                                // t3 and a link value equal to t2's eid, the index is 2 and t2 is
                                // checked.
                                for (int i = 0; i < detailEpisodeBean.getFlowersPlayList().size(); i++) {
                                    DetailEpisodeBean.EpisodesBean tmpEpisodeBean = detailEpisodeBean.getFlowersPlayList().get(i);
                                    if (tmpEpisodeBean.getEid().equals(titbitsBean.getLinkValue())) {
                                        metadataBean.setEpisodeIndex(i + 1);
                                        tmpEpisodeBean.setCheck(true);
                                        break;
                                    }
                                }
                            }
                            videoDetailBean.setMetadata(metadataBean);

                            // The position in the Pair is always 1 here, unlike getEpisodeDetail,
                            // which forwards the caller's value; the selector's checked state is
                            // refreshed afterwards.
                            viewEvents.playVideoEvent.setValue(new Pair<>(videoDetailBean, 1));
                            notifyEpisodePosition();
                        } else {
                            // A response with a non-200 status shows its message and fires no play
                            // event.
                            showLoadError(data.getMsg(), true);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A request error shows the same episode-level error as onEpisodeError.
                        LogUtils.e(TAG, "accept: " + throwable);
                        showLoadError(true);
                    }
                });

        // Registered so the base view model can dispose it along with the other subscriptions.
        addDisposable(episodeDisposable);
    }

    //页面事件
    public static class ViewEvents {
        /**
         * One-shot events for the page. Within this class only retryEvent, episodeDataEvent and
         * playVideoEvent are fired; the others are never sent from here.
         */
        public SingleLiveEvent<Void> finishEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> refreshEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> dismissEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> retryEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> summaryButtonEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> episodeButtonEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> flowersButtonEvent = new SingleLiveEvent<>();
        /**
         * Carries the album bean each time the current play list, count or style changes, or an
         * empty bean when the album response is not 200.
         */
        public SingleLiveEvent<DetailEpisodeBean> episodeDataEvent = new SingleLiveEvent<>();
        /**
         * Pairs the video to play with a position: the caller's value from getEpisodeDetail, or
         * always 1 from getVideoDetail.
         */
        public SingleLiveEvent<Pair<VideoDetailBean, Integer>> playVideoEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<ProgramPositionBean.ElementsBean.SignGroupsBean.ContentsBean> suggestContentEvent = new SingleLiveEvent<>();
    }

}
