/*
 * Shows the profile page of one anchor, identified by the uid passed through newInstance. initView
 * reads that uid and sends requests for the channel id, profile, detailed user info, baike text,
 * noble info and label data. The replies come back as bus events, which
 * AnchorDocumentFragment$$EventBinder routes to the @BusEvent handlers, and those handlers fill
 * the views. Further IM subscriptions are made in onCreate and released in onDestroy. The sniper
 * binder is bound in onViewCreated and unbound in onDestroyView. shouldHandleData, true only
 * between onStart and onStop, gates the profile, user-info and noble handlers. isSelf switches
 * statistics ids, remark visibility and the VIP upgrade display.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.profile.anchor;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.hiidostatis.defs.obj.Property;
import com.yy.mobile.EventBus;
import com.yy.mobile.baseapi.model.store.YYStore;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.HttpManager;
import com.yy.mobile.http.RequestParams;
import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.http.RequestParamsImpl;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.image.ImageConfigs;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.plugin.main.events.LogoutEvent;
import com.yy.mobile.plugin.main.events.UserGradeInfo;
import com.yy.mobile.plugin.main.events.ChannelLiveStatusEvent;
import com.yy.mobile.plugin.main.events.UserExtendsInfo;
import com.yy.mobile.plugin.main.events.TagListResult;
import com.yy.mobile.plugin.main.events.ResultCidShortCid;
import com.yy.mobile.plugin.main.events.RequestProfileEvent;
import com.yy.mobile.plugin.main.events.NumResult2;
import com.yy.mobile.plugin.main.events.UserInfoLoadResult;
import com.yy.mobile.plugin.main.events.ResultUidArray;
import com.yy.mobile.plugin.main.events.UserIdEvent;
import com.yy.mobile.plugin.pluginunionpersonalcenter.R;
import com.yy.mobile.plugin.pluginunionpersonalcenter.profile.edit.text.InputTextActivity;
import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.ui.basicchanneltemplate.component.PopupComponent;
import com.yy.live.helper.LevelDrawableHelper;
import com.yy.mobile.ui.truelove.TreasureMainEntranceApi;
import com.yy.mobile.ui.utils.NavigationHelper;
import com.yy.mobile.ui.utils.UserLevelIconUtil;
import com.yy.mobile.ui.utils.NobleIconUtil;
import com.yy.mobile.ui.widget.headerviewpager.ScrollablePersonPageListener;
import com.yy.mobile.ui.widget.headerviewpager.HeaderViewDelegate;
import com.yy.mobile.ui.widget.headerviewpager.ViewDelegate;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.InputMethodUtil;
import com.garvato.core.CoreFactory;
import com.garvato.core.im.event.BuddyRemarkArgs;
import com.garvato.core.im.event.FriendErrorArgs;
import com.garvato.core.im.event.UidResultArgs;
import com.garvato.core.im.event.UidFolderArgs;
import com.garvato.core.event.args.UidStateQueryArgs;
import com.garvato.core.event.args.UidEventArgs;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.mobilelive.MobileLiveUiHelper;
import com.garvato.core.mobilelive.MobileLiveCore;
import com.garvato.core.noble.EntIdentity;
import com.garvato.core.profile.EntUserInfo;
import com.garvato.core.profile.MyChannelInfo;
import com.garvato.core.profile.ProfileCore;
import com.garvato.core.UriProvider;
import com.garvato.core.statistic.StatisticReporter2;
import com.garvato.core.user.UserInfo;
import com.garvato.core.vip.VipController;
import com.garvato.core.Proxy.PluginProxy;
import com.garvato.core.anchortag.AnchorTagService;
import com.garvato.core.basechannel.BaseChannelCore;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AnchorDocumentFragment extends BaseFragment
        implements ScrollablePersonPageListener<ScrollView>
{
    private View rootView;
    public static final String BUNDLE_ANCHOR_UID = "extra_anchor_uid";
    /**
     * Read from the arguments in initView. It stays 0 if no arguments were set, and every handler
     * compares incoming uids against it.
     */
    private long anchorUid;
    /**
     * Set true in onStart and false in onStop. Profile, detail-info and noble events that arrive
     * while the fragment is stopped are ignored.
     */
    private boolean shouldHandleData = true;
    private boolean hasBaike = false;
    private UserInfo userInfo;
    private EntUserInfo anchorInfo;
    private long anchorRoomId;
    private UserLevelIconUtil drawer;
    /**
     * True when the viewed anchor is the logged-in user. It is computed once in initView.
     */
    private boolean isSelf;
    private View profileLayout;
    private View baikeLayout;
    private TextView baikeTxt;
    private RecyclerView labelRecyclerView;
    private LabelRecyclerViewAdapter labelRecyclerViewAdapter;
    private NestedScrollView docScrollView;

    private HeaderViewDelegate mViewDelegate = new HeaderViewDelegate();

    private View markLayout;
    private List<MyChannelInfo> channelInfoList = new ArrayList<>();
    private static final String TAG = "AnchorDocumentFragment";
    private TextView tvRemark;
    private final String trueloveTag = "truelove_tag";

    /**
     * Use this factory: the uid travels in the arguments bundle under BUNDLE_ANCHOR_UID and is
     * read back in initView.
     */
    public static AnchorDocumentFragment newInstance(long anchorUid) {
        AnchorDocumentFragment fragment = new AnchorDocumentFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(BUNDLE_ANCHOR_UID, anchorUid);
        fragment.setArguments(bundle);
        return fragment;
    }

    private EventBinder mAnchorDocumentFragmentSniperEventBinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView runs only when inflation produced a view, since every step in it looks up
        // children of rootView.
        rootView = inflater.inflate(R.layout.fragment_anchor_document, container, false);
        if (null != rootView) {
            initView();
        }
        return rootView;
    }

    /**
     * Runs on every view creation, so each recreated view repeats all the initial network and core
     * requests.
     */
    private void initView() {
        if (getArguments() != null) {
            anchorUid = getArguments().getLong(BUNDLE_ANCHOR_UID);
        }
        // Marks the first resume after creation, so onResume does not request detail info a second
        // time. onPause clears the flag.
        isCreate = true;
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "anchorUid==" + anchorUid);
        }
        // When uid 0 is used because the arguments were absent, isSelf depends on whether
        // LoginUtil.getUid() also returns 0.
        isSelf = (anchorUid == LoginUtil.getUid());
        if (isSelf) {
            CoreFactory.getCore(StatisticReporter2.class)
                    .sendEventStatistic(LoginUtil.getUid(), "50207", "50207");
        }
        //初始化备注文字
        markLayout = rootView.findViewById(R.id.layout_mark);
        profileLayout = rootView.findViewById(R.id.profile_layout);
        baikeLayout = rootView.findViewById(R.id.baike_layout);
        baikeTxt = rootView.findViewById(R.id.baike_txt);

        docScrollView = rootView.findViewById(R.id.document_scrollview);
        // Nested scrolling is enabled on the document scroll view; isSlidingTop reads its scrollY.
        docScrollView.setNestedScrollingEnabled(true);
        // The label adapter has to exist before onAnchorLabelResponse can deliver data to it, and
        // initAnchorLabel also sends the first label request.
        initAnchorLabel();
        if (isSelf) {
            //查询自己，屏蔽备注
            markLayout.setVisibility(View.GONE);
        } else {
            // Asks the store whether the anchor is a fan or buddy. The remark row is shown only
            // for true. On true, a UidEventArgs dispatch follows for the same uid.
            YYStore.INSTANCE.dispatch(new UidStateQueryArgs(anchorUid)).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(@NonNull Boolean isFans) throws Exception {
                    markLayout.setVisibility(isFans? View.VISIBLE : View.GONE);

                    if (isFans) {
                        YYStore.INSTANCE.dispatch(new UidEventArgs(AnchorDocumentFragment.this.anchorUid));
                    }
                }
            }, RxUtils.errorConsumer("AnchorDocumentFragment"));
        }
        vipIcon = (RecycleImageView) rootView.findViewById(R.id.vip_icon);
        // Any earlier VIP icon binding is disposed before a new one is made, so a recreated view
        // never keeps two bindings alive.
        if (null != vipIconDisposable) {
            vipIconDisposable.dispose();
        }
        vipIconDisposable = VipController.setVipIconWithUid(anchorUid, vipIcon);

        rootView.findViewById(R.id.baike_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens, not even the statistic, unless checkNetToast passes.
                if(checkNetToast()){
                    if (isSelf) {
                        CoreFactory.getCore(StatisticReporter2.class)
                                .sendEventStatistic(LoginUtil.getUid(), "50207", "0016");
                    } else {
                        CoreFactory.getCore(StatisticReporter2.class)
                                .sendEventStatistic(LoginUtil.getUid(), "52505", "0002");
                    }
                    // The wiki URL is built from userInfo.yyId, so the click does nothing until
                    // onRequestDetailUserInfo has stored a matching UserInfo.
                    if (userInfo != null) {
                        if (MLog.isLogLevelAboveDebug()) {
                            MLog.debug("hsj", "baikeUrl=" + UriProvider.ArtistWikiUrl + userInfo.yyId);
                        }
                        NavigationHelper.toJSSupportedWebView(getActivity(),
                                UriProvider.ArtistWikiUrl + userInfo.yyId, "  ");
                    }
                }
            }
        });
        if (CoreManager.getCore(MobileLiveCore.class) != null) {
            // The reply arrives as ResultCidShortCid in onGetChannelIdByUidRsp.
            CoreManager.getCore(MobileLiveCore.class).getChannelIdByUidReq(anchorUid);
        }

        //首先请求个人资料
        CoreFactory.getCore(ProfileCore.class).requestProfile(anchorUid);
        //请求主播个人信息
        CoreManager.getUserCore().requestDetailUserInfo(anchorUid, true);

        // The baike reply decides whether the baike section or the plain profile section is shown;
        // see onBaikeRsp.
        requestBaike();

        if (CoreManagerBase.getCore(PluginProxy.class) != null) {
            // The noble info reply is handled by onNNobleInfoNotify.
            CoreManagerBase.getCore(PluginProxy.class).operatorByCmd("cmdQueryUserNobleInfo", anchorUid);
        }

        tvRemark = (TextView) rootView.findViewById(R.id.tv_mark_text);
        (rootView.findViewById(R.id.tv_mark_text)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens InputTextActivity to edit a one-line remark of at most 20 characters,
                // pre-filled with the current remark. The result comes back in onActivityResult
                // with request code 0.
                Intent intent = new Intent();
                intent.putExtra("key_set_title", getString(R.string.str_title_remak));
                intent.putExtra("key_set_single_line", true);
                intent.putExtra("key_set_max_text_num", 20);
                intent.putExtra("key_set_lines", 1);
                intent.putExtra("key_set_text", tvRemark.getText().toString());
                intent.putExtra("key_set_only_sign", "ADDREMARKS");
                intent.putExtra("key_set_hint",getString(R.string.str_remark_edit_prompt));
                intent.putExtra("key_anchor_uid", anchorUid);
                intent.setClass(getActivity(), InputTextActivity.class);
                startActivityForResult(intent, 0);
            }
        });
        // Without a MobileLiveCore no channel-id request was sent, so the room id row starts
        // hidden.
        if (CoreManager.getCore(MobileLiveCore.class) == null) {
            rootView.findViewById(R.id.room_id_layout).setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) return;
        // Only result code 5 carries an edited remark; any other code leaves the text unchanged.
        if (resultCode == 5) {
            String content = data.getStringExtra("result_input_text");
            tvRemark.setText(content);
        }
    }

    /**
     * 解除绑定监听的事件，管理器
     */
    List<Disposable> mEventDisposable = new ArrayList<>();

    /**
     * Called from onCreate. Each subscription observes on the main thread, because the consumers
     * touch views. Each disposable goes into mEventDisposable so that unregisterEvent can release
     * it.
     */
    private void registerEvent() {
        Disposable uidFolder = EventBus.getDefault().register(UidFolderArgs.class, this)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UidFolderArgs>() {
                    @Override
                    public void accept(@NonNull UidFolderArgs uidFolderArgs) throws Exception {
                        // A folder change can move the anchor in or out of the buddy list, so the
                        // fan state is queried again and the remark row is shown or hidden to
                        // match.
                        YYStore.INSTANCE.dispatch(new UidStateQueryArgs(anchorUid)).subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(@NonNull Boolean isFans) throws Exception {
                                if (isFans) {
                                    markLayout.setVisibility(View.VISIBLE);
                                } else {
                                    markLayout.setVisibility(View.GONE);
                                }
                            }
                        }, RxUtils.errorConsumer("AnchorDocumentFragment"));
                    }
                });
        mEventDisposable.add(uidFolder);

        Disposable uidName = EventBus.getDefault().register(FriendErrorArgs.class, this)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<FriendErrorArgs>() {
                    @Override
                    public void accept(@NonNull FriendErrorArgs friendErrorArgs) throws Exception {
                        // Only errors about this anchor hide the remark row.
                        if(friendErrorArgs.getFriendUid()==anchorUid){
                            markLayout.setVisibility(View.GONE);
                        }
                    }
                }, RxUtils.errorConsumer("AnchorDocumentFragment"));
        mEventDisposable.add(uidName);

        Disposable moveBuddyToBackList = EventBus.getDefault().register(UidResultArgs.class, this)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UidResultArgs>() {
                    @Override
                    public void accept(@NonNull UidResultArgs uidResultArgs) throws Exception {
                        onMoveBuddyToBackListNotify(uidResultArgs.getUid(), uidResultArgs.getResCode());
                    }
                }, RxUtils.errorConsumer("AnchorDocumentFragment"));
        mEventDisposable.add(moveBuddyToBackList);

        // Unlike the three subscriptions above, this one is registered without the fragment as the
        // second argument.
        Disposable buddyRemarkArgsNoParam = EventBus.getDefault().register(BuddyRemarkArgs.class)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<BuddyRemarkArgs>() {
                @Override
                public void accept(@NonNull BuddyRemarkArgs buddyRemarkArgs) throws Exception {
                    // The remark map is read only when it is non-empty, and the entry keyed by
                    // anchorUid is shown.
                    if (!StringUtils2.empty(buddyRemarkArgs.getBuddyRemarkList())) {
                        String remark = buddyRemarkArgs.getBuddyRemarkList().get(anchorUid);
                        tvRemark.setText(remark);
                    }
                }
            }, RxUtils.errorConsumer("AnchorDocumentFragment"));
        mEventDisposable.add(buddyRemarkArgsNoParam);
    }

    /**
     * Disposes every live subscription and then clears the list, so a second call has nothing left
     * to dispose.
     */
    private void unregisterEvent() {
        if (this.mEventDisposable != null) {
            for (Disposable disposable : this.mEventDisposable) {
                if (null != disposable && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            this.mEventDisposable.clear();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
    }

    /**
     * When the impression tag panel closes, the keyboard is hidden and the labels are requested
     * again. The new list arrives in onAnchorLabelResponse.
     */
    @BusEvent(sync = true)
    public void onAnchorImpressionComponentDismiss(TagListResult event) {
        event.getTagList();
        if (checkActivityValid()) {
            InputMethodUtil.hideIME(getActivity());
        }
        AnchorTagService core = CoreManagerBase.getCore(AnchorTagService.class);
        core.requestLabelData(anchorUid);
    }

    @BusEvent(sync = true)
    public void onQueryUserInfoSucceed(UserGradeInfo event) {
        long uid = event.getUid();
        event.getBallot();
        event.getQuota();
        int grade = event.getGrade();
        event.getExperience();
        event.getExpToUpgrade();
        event.getTotalExp();
        // Replies about other users are ignored. The anchor-level drawable comes from grade.
        if (anchorUid == uid) {
            ImageView mImgEntLevel = (ImageView) rootView.findViewById(R.id.ent_level);
            mImgEntLevel.setImageResource(LevelDrawableHelper.getZhuBoDrawable(grade));
        }
    }

    /**
     * Handles the reply to requestLabelData. It is acted on only for result 0 and a uid equal to
     * anchorUid.
     */
    @BusEvent
    public void onAnchorLabelResponse(ResultUidArray event) {
        int result = event.getResult();
        long uid = event.getUid();
        JSONArray data = event.getData();
        if (result == 0 && uid == anchorUid) {
            // The anchor's own empty label list swaps the grid for the no_label_tv hint; other
            // viewers keep the grid.
            if (isSelf && data.length() == 0) {
                labelRecyclerView.setVisibility(View.GONE);
                rootView.findViewById(R.id.no_label_tv).setVisibility(View.VISIBLE);
            }
            // The grid shows at most 8 labels. For a reply of 10 items, the loop stops at i = 8
            // and keeps items 0 to 7.
            int size = 8;
            if (data != null && data.length() > 0) {
                // The list is stored in the labels field as well, because reportLabelShow reads it
                // later.
                labels = new ArrayList<>();
                for (int i = 0; i < data.length() && i < size; i++) {
                    String label = data.optString(i);
                    labels.add(label);
                }
                labelRecyclerViewAdapter.setData(labels);
            }
        }
    }

    /**
     * Fills the room id row from the channel-id reply. Replies that arrive while the fragment is
     * not resumed are dropped before any view is touched.
     */
    @BusEvent(sync = true)
    public void onGetChannelIdByUidRsp(ResultCidShortCid event) {
        int result = event.getResult();
        long cid = event.getCid();
        long shortCid = event.getShortCid();
        if (!isResumed()) {
            return;
        }
        MLog.info(TAG, "onGetChannelIdByUidRsp");
        if (result == 0) {
            // A positive cid is kept as anchorRoomId, and a positive shortCid replaces it for
            // display only. For example, cid 12345 and shortCid 88 store 12345 but show 88.
            if (cid > 0) {
                anchorRoomId = cid;
            } else {
                cid = 0L;
            }
            if (shortCid > 0) {
                cid = shortCid;
            }
            // The row is shown only for a positive id; a non-zero result or a non-positive id
            // hides it.
            if (cid > 0) {
                TextView roomId = (TextView) rootView.findViewById(R.id.room_id);
                rootView.findViewById(R.id.room_id_layout).setVisibility(View.VISIBLE);
                roomId.setText(String.valueOf(cid));
            } else {
                rootView.findViewById(R.id.room_id_layout).setVisibility(View.GONE);
            }
        } else {
            rootView.findViewById(R.id.room_id_layout).setVisibility(View.GONE);
        }
    }

    /**
     * Only logs the reply; the page state does not change.
     */
    @BusEvent(sync = true)
    public void onQueryChannelLivingStatusRsp(ChannelLiveStatusEvent event) {
        int result = event.getResult();
        Map<String, Boolean> chanelLiveStatus = event.getChanelLiveStatus();
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "onQueryChannelLivingStatusRsp result=" + result + ",chanelLiveStatus=" + chanelLiveStatus);
        }
    }

    /**
     * Sends the anchor uid to BaikeShowUrl as a string query request; onBaikeRsp and onBaikeErr
     * take the reply.
     */
    private void requestBaike() {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug("hsj", "requestBaike anchorUid=" + anchorUid);
        }
        RequestParams params = new RequestParamsImpl();
        params.put("anchorUid", Long.toString(anchorUid));
        sendRequest(UriProvider.BaikeShowUrl, params, onBaikeRsp, onBaikeErr);
    }

    /**
     * Parses a JSON object with result, uid, baike and flag. Replies for another uid change
     * nothing.
     */
    private ResponseListener<String> onBaikeRsp = new ResponseListener<String>() {
        @Override
        public void onResponse(String response) {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug("hsj", "AnchorDocumentFragment baikeRsp: " + response);
            }
            try {
                JSONObject obj = new JSONObject(response);
                int result = obj.optInt("result");
                long uid = obj.optLong("uid");
                String baike = obj.optString("baike");
                hasBaike = obj.optBoolean("flag");
                if (anchorUid == uid) {
                    // The baike section appears only for result 0 with flag true, and the text
                    // gets an eight-space leading indent. Otherwise the detail info is requested
                    // again with the second argument false, and the profile section is shown
                    // instead.
                    if (result == 0 && hasBaike) {
                        if (null != baikeTxt && null != baike) {
                            baikeTxt.setText("        " + baike);
                        }
                        baikeLayout.setVisibility(View.VISIBLE);
                    } else {
                        //请求失败或没有baike
                        CoreManager.getUserCore().requestDetailUserInfo(anchorUid, false);
                        profileLayout.setVisibility(View.VISIBLE);
                        baikeLayout.setVisibility(View.GONE);
                    }
                }
            } catch (Throwable e) {
                MLog.error("hsj", "AnchorDocumentFragment response error, e = " + e);
                CoreManager.getUserCore().requestDetailUserInfo(anchorUid, false);
                profileLayout.setVisibility(View.VISIBLE);
                baikeLayout.setVisibility(View.GONE);
            }
        }
    };

    /**
     * A transport error only hides the baike section. Unlike onBaikeRsp, it does not reveal the
     * profile layout or request detail info.
     */
    private ErrorListener onBaikeErr = new ErrorListener() {
        @Override
        public void onErrorResponse(RequestError error) {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug("hsj", "AnchorDocumentFragment baikeErr: " + error.toString());
            }
            if (null != baikeLayout) {
                baikeLayout.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Every request passes true as the last argument to submitStringQueryRequest.
     */
    private void sendRequest(String url, RequestParams params, ResponseListener<String> responseListener,
                             ErrorListener errorListener) {
        HttpManager.instance().submitStringQueryRequest(url, params, responseListener, errorListener, true);
    }

    @Override
    public void onStart() {
        super.onStart();
        shouldHandleData = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // isCreate is false only after a pause, so detail info is refreshed when the fragment
        // returns, not on the first resume.
        if (!isCreate) {
            CoreManager.getUserCore().requestDetailUserInfo(anchorUid, false);
        }
    }

    private boolean isCreate;


    @Override
    public void onPause() {
        super.onPause();
        isCreate = false;
    }

    @Override
    public void onStop() {
        // The flag is cleared before super.onStop so handlers stop touching views while the
        // fragment is stopping.
        shouldHandleData = false;
        super.onStop();
    }


    private RecycleImageView vipIcon;
    private Disposable vipIconDisposable, vipRedTextDisposable, vipArrowIconDisposable;

    /**
     * Releases the three VIP view bindings and the IM subscriptions made in registerEvent. The
     * sniper binder was already unbound in onDestroyView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != vipArrowIconDisposable) {
            vipArrowIconDisposable.dispose();
        }
        if(null != vipRedTextDisposable){
            vipRedTextDisposable.dispose();
        }
        if(null != vipIconDisposable){
            vipIconDisposable.dispose();
        }
        onBaikeErr = null;
        unregisterEvent();
    }


    @BusEvent(sync = true)
    public void onLoginSucceed(UserIdEvent event) {
        event.getUid();
    }

    private ArrayList<String> labels;

    @BusEvent(sync = true)
    public void onLogout(LogoutEvent event) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The IM subscriptions belong to the fragment's whole lifetime, from onCreate to
        // onDestroy, not to a single view.
        registerEvent();
    }

    /**
     * Fills the profile rows from ProfileCore. It does nothing for a null info, another uid, or
     * while stopped.
     */
    @BusEvent(sync = true)
    public void onRequestProfile(RequestProfileEvent event) {

        EntUserInfo info = event.getInfo();
        if (info == null) {
            return;
        }
        if (info.uid != anchorUid) {
            return;
        }
        if (!shouldHandleData) return;
        anchorInfo = info;
        if (null != rootView) {
            // userType 0 hides the label section.
            if (anchorInfo.userType == 0) {
                rootView.findViewById(R.id.label_layout).setVisibility(View.GONE);
            }

            // info.roomId is used when positive; otherwise roomIdLong is used. For example, roomId
            // 0 with roomIdLong 5000 shows 5000, and when both are non-positive the row is left as
            // it is.
            long roomId = info.roomId > 0 ? info.roomId : info.roomIdLong;
            if (roomId > 0) {
                anchorRoomId = roomId;
                TextView cid = (TextView) rootView.findViewById(R.id.room_id);
                rootView.findViewById(R.id.room_id_layout).setVisibility(View.VISIBLE);
                if (roomId > 0) {
                    cid.setText(String.valueOf(roomId));
                } else {
                    cid.setText("暂无");
                }
            }

            //签约频道
            if (!StringUtils.isEmpty(info.signOwYY)) {
                rootView.findViewById(R.id.sign_channel_layout).setVisibility(View.VISIBLE);
                TextView text = (TextView) rootView.findViewById(R.id.sign_channel);
                text.setText(info.signOwYY);
            } else {
                rootView.findViewById(R.id.sign_channel_layout).setVisibility(View.GONE);
            }

            //上次直播的时间
            if (!TextUtils.isEmpty(anchorInfo.lastLiveTime)) {
                rootView.findViewById(R.id.rl_last_live_time).setVisibility(View.VISIBLE);
                TextView text = (TextView) rootView.findViewById(R.id.tv_last_live_time);
                text.setText(anchorInfo.lastLiveTime);
            }

        }
    }

    /**
     * Fills the basic user info: nickname, artist name, YY number, level and score. It also sets
     * the VIP upgrade display.
     */
    @BusEvent
    public void onRequestDetailUserInfo(UserInfoLoadResult event) {
        long userId = event.getUserId();
        UserInfo info = event.getInfo();
        event.getIsLocalData();
        event.getError();
        if (info == null) {
            return;
        }
        if (!shouldHandleData) return;
        if (anchorUid == userId) {
            // The info is stored before the view checks, so the baike link can use yyId even when
            // rootView or the context is gone.
            userInfo = info;
            if (userInfo == null || null == rootView || getContext()==null) {
                return;
            }

            //昵称
            if (!StringUtils.isEmpty(info.nickName)) {
                TextView name = (TextView) rootView.findViewById(R.id.nick_name_tv);
                name.setText(info.nickName);
            }
            // reserve1 is shown as the artist name; when it is empty, the whole artist row is
            // hidden.
            if (StringUtils.isEmpty(info.reserve1)) {
                rootView.findViewById(R.id.artist_name_layout).setVisibility(View.GONE);
            } else {
                TextView artistName = (TextView) rootView.findViewById(R.id.artist_name_tv);
                artistName.setText(userInfo.reserve1);
            }
            drawer = new UserLevelIconUtil();
            TextView yyIdText = ((TextView) rootView.findViewById(R.id.yyId));
            yyIdText.setText("" + userInfo.yyId);//YY号
            ((TextView) rootView.findViewById(R.id.level))
                    .setText(UserLevelIconUtil.convertExpToLevel(info.credits) + "级");

            ((ImageView) rootView.findViewById(R.id.level_img)).setImageBitmap(
                    drawer.getGradeBitmap(info.credits, true));
            TextView scoreText = ((TextView) rootView.findViewById(R.id.score));
            scoreText.setText("" + info.credits);//积分


            // For the anchor's own page, the green upgrade arrow is used and up_grade_time shows
            // the hours still needed. For other viewers, the red arrow is used and VipController
            // fills that same text view.
            if (isSelf) {
                RecycleImageView vipUpgradeIcon = (RecycleImageView) rootView.findViewById(R.id.iv_vip_upgrade);
                // Each rebinding disposes the previous VIP binding, because this handler runs
                // again on every user-info reply.
                if (null != vipArrowIconDisposable) {
                    vipArrowIconDisposable.dispose();
                }
                vipArrowIconDisposable = VipController.setVipArrowIconWithUid(anchorUid, vipUpgradeIcon, R.drawable.icon_vip_green_upgrade);
                vipUpgradeIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VipController.clickToVipPage(getActivity());
                        CoreFactory.getCore(StatisticReporter2.class)
                                .sendEventStatistic(LoginUtil.getUid(), "55301", "0003");
                    }
                });

                ((TextView) rootView.findViewById(R.id.up_grade_time))
                        .setTextColor(Color.parseColor("#4eb407"));
                ((TextView) rootView.findViewById(R.id.up_grade_time))
                        .setText(" (升级还需" + hoursToUpgrade(info.credits) + "小时)");
                ((TextView) rootView.findViewById(R.id.up_grade_time))
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getLinkDialogManager().showTitleAndMessageOkDialog("积分提醒",
                                        getString(R.string.jifen_tips), true, true, null);
                            }
                        });
            } else {
                RecycleImageView vipUpgradeIcon = (RecycleImageView) rootView.findViewById(R.id.iv_vip_upgrade);
                if (null != vipArrowIconDisposable) {
                    vipArrowIconDisposable.dispose();
                }
                vipArrowIconDisposable = VipController.setVipArrowIconWithUid(anchorUid, vipUpgradeIcon, R.drawable.icon_vip_red_upgrade);
                vipUpgradeIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VipController.clickToVipPage(getActivity());
                        CoreFactory.getCore(StatisticReporter2.class)
                                .sendEventStatistic(LoginUtil.getUid(), "55301", "0003");
                    }
                });

                TextView vipExpiryTextView = (TextView) rootView.findViewById(R.id.up_grade_time);
                if (null != vipRedTextDisposable) {
                    vipRedTextDisposable.dispose();
                }
                vipRedTextDisposable = VipController.setVipRedTextWithUid(anchorUid, vipExpiryTextView);
                vipExpiryTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VipController.clickToVipPage(getActivity());
                        CoreFactory.getCore(StatisticReporter2.class)
                                .sendEventStatistic(LoginUtil.getUid(), "55301", "0003");
                    }
                });
            }
        }
    }

    /**
     * Shows or hides the noble icon. It returns early for another uid, a hidden fragment, or a
     * stopped fragment.
     */
    @BusEvent(sync = true)
    public void onNNobleInfoNotify(UserExtendsInfo event) {
        if (event.getUid() != anchorUid) {
            return;
        }
        int extType = event.getType();
        event.getLevel();
        event.getExtendsInfo();
        if (this.isHidden()) {
            return;
        }
        if (!shouldHandleData) return;
        RecycleImageView noblesIcon = (RecycleImageView) rootView.findViewById(R.id.noble);
        // Types 1 to 999 and types above 1000 both load vulgarResId(extType). Zero, negative
        // values and exactly 1000 hide the icon. This 1000 is fixed here, whatever getTypeTag
        // returns.
        if (extType > 0 && extType < 1000) {
            noblesIcon.setVisibility(View.VISIBLE);
            ImageLoader2.loadImageResource(vulgarResId(extType), noblesIcon,
                    ImageConfigs.defaultImageConfig());
        } else if (extType > 1000) {
            noblesIcon.setVisibility(View.VISIBLE);
            ImageLoader2.loadImageResource(vulgarResId(extType), noblesIcon,
                    ImageConfigs.defaultImageConfig());
        } else {
            noblesIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the base value for special noble types. The default is 1000, replaced by the integer
     * the plugin proxy returns for cmdGetVulgarTag unless that integer parses to 0.
     */
    private int getTypeTag() {
        int tag1 = 1000;
        if (CoreManagerBase.getCore(PluginProxy.class) != null) {
            int vulgarTag = StringUtils
                    .safeParseInt(CoreManagerBase.getCore(PluginProxy.class).object2string("cmdGetVulgarTag"));
            if (vulgarTag != 0) {
                tag1 = vulgarTag;
            }
        }
        return tag1;
    }

    /**
     * With tag 1000, type 1001 maps to icon_noble_fu_57 and type 1002 to icon_noble_qi_57. Type 5
     * goes to NobleIconUtil.getIconResId(5, 120), and type 1500 returns 0. The comparison is made
     * on the decimal strings of the two ints.
     */
    private int vulgarResId(int type) {
        int tag = getTypeTag();
        if (String.valueOf(type).equals(String.valueOf(tag + 1))) {
            return R.drawable.icon_noble_fu_57;
        } else if (String.valueOf(type).equals(String.valueOf(tag + 2))) {
            return R.drawable.icon_noble_qi_57;
        } else {
            if (type < tag) {
                return NobleIconUtil.getIconResId(type, 120);
            } else {
                return 0;
            }
        }
    }

    /**
     * 设置省市
     */
    public void setLocationText(String editLocationText) {
        // A null or empty string hides the location row; any other text shows it.
        if (editLocationText == null || editLocationText.equals("")) {
            rootView.findViewById(R.id.location_layout).setVisibility(View.GONE);
        } else {
            rootView.findViewById(R.id.location_layout).setVisibility(View.VISIBLE);
            TextView location = (TextView) rootView.findViewById(R.id.location_text);
            location.setText(editLocationText);
        }
    }

    @Override
    public ScrollView getDelegateView() {
        return null;
    }

    @Override
    public boolean isSlidingTop() {
        // Reports the top only while the scroll view exists and is scrolled to 0. A null
        // docScrollView gives false.
        if (null != docScrollView && docScrollView.getScrollY() <= 0) {

            return true;
        } else {
            return false;
        }
    }

    public void onMoveBuddyToBackListNotify(long uid, int resCode) {
        MLog.info(this, "[onMoveBuddyToBackListNotify] buddyId=" + uid + ", resCode=" + resCode);
        // Only a 200 result for this anchor hides the remark row; other codes are only logged.
        if (anchorUid == uid && resCode == 200) {
            markLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public ViewDelegate<ScrollView> getViewDelegate() {
        return mViewDelegate;
    }

    /**
     * Reads the fan-count fields, but the page state does not change.
     */
    @BusEvent(sync = true)
    public void onAnchorFansNum(NumResult2 event) {
        event.getResult();
        event.getAnchorId();
        event.getNum();
        event.getExtendInfo();
    }


    /**
     * 显示不同的真爱卡
     */
    private void showTreasureCard() {
        // Reuses a PopupComponent already attached under trueloveTag. Otherwise it builds one from
        // MobileLiveUiHelper with a URL that carries the top mic uid, the current channel's topSid
        // and subSid, and the login uid. It returns quietly when no instance is available. Any
        // throwable raised while building or showing the popup is logged and swallowed.
        if (!checkActivityValid()) return;
        FragmentManager manager = this.getChildFragmentManager();
        TreasureMainEntranceApi treasureMainInfo = (TreasureMainEntranceApi) manager.findFragmentByTag(trueloveTag);
        try {
            if (treasureMainInfo == null) {
                if (CoreManagerBase.getCore(MobileLiveUiHelper.class) != null) {
                    treasureMainInfo = CoreManagerBase.getCore(MobileLiveUiHelper.class).getTreasureNewMainEntranceInstance();
                }
                if (treasureMainInfo == null) {
                    return;
                }
                String treasureUrl = EntIdentity.appendTreasureUrlParams(EntIdentity.WebEntry.ture_love_new_web,
                        getCurrentTopMicId(), CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid, CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().subSid, LoginUtil.getUid());
                if (MLog.isLogLevelAboveDebug())
                    MLog.debug(TAG, "[showDifferentTreasureCard] url=" + treasureUrl);
                Bundle params = new Bundle();
                params.putString("url", treasureUrl);
                params.putString("from", "personpage");
                ((PopupComponent) treasureMainInfo).setArguments(params);
            }
            // The isAdded check keeps a second call from showing the same popup twice.
            if (!((PopupComponent) treasureMainInfo).isAdded()) {
                ((PopupComponent) treasureMainInfo).show(manager, trueloveTag);
            }
        } catch (Throwable t) {
            MLog.error(TAG, "showTreasureCard error");
        }
    }

    private long getCurrentTopMicId() {
        long uid = 0L;
        BaseChannelCore channelLinkCore = CoreManagerBase.getChannelLinkCore();
        // In a game template, the channel owner's uid is used; otherwise the current top-mic uid
        // is used.
        if (channelLinkCore.isGameTeplate()) {
            uid = channelLinkCore.getChannelOwUid();
        }else {
            uid = channelLinkCore.getCurrentTopMicId();
        }
        return uid;
    }

    private void initAnchorLabel() {
        labelRecyclerView = (RecyclerView) rootView.findViewById(R.id.label_recyclerview);
        labelRecyclerViewAdapter = new LabelRecyclerViewAdapter(getContext());
        labelRecyclerViewAdapter.setmActivity(getActivity());
        labelRecyclerViewAdapter.setAnchorUid(anchorUid);
        labelRecyclerViewAdapter.setFragmentManager(getFragmentManager());
        labelRecyclerView.setAdapter(labelRecyclerViewAdapter);
        // Labels are laid out in a vertical grid of 4 columns, so the cap of 8 labels fills at
        // most two rows.
        labelRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false));
        CoreManagerBase.getCore(AnchorTagService.class).requestLabelData(anchorUid);
    }

    /**
     * Returns the points still needed for the next level. For 10 points, levelFromPoints gives 6,
     * pointsFromLevel(7) gives 11, and the result is 1. For 0 points, the level is 1, the next
     * threshold is 1, and the result is 1.
     */
    private int hoursToUpgrade(int points) {
        int level = levelFromPoints(points);
        int needPoints = pointsFromLevel(level + 1);
        return needPoints - points;
    }

    /**
     * Computes the level as the floor of (sqrt(1 + 16p) - 1) / 2 + 1. For p = 10: sqrt(161) is
     * about 12.69, which gives 6.84 and a level of 6.
     */
    private int levelFromPoints(int points) {
        return (int) ((Math.sqrt(1 + 16.0 * points) - 1) / 2 + 1);
    }

    /**
     * Sends one statistic event per label from the last label reply, using self or visitor ids. A
     * single Property is reused, and key1 is overwritten for each label. It returns early when no
     * label list has arrived yet.
     */
    public void reportLabelShow() {
        if (null == labels) {
            return;
        }
        Property property = new Property();
        for (String item : labels) {
            property.putString("key1", item);
            if (anchorUid == LoginUtil.getUid()) {
                CoreFactory.getCore(StatisticReporter2.class)
                        .sendEventStatistic(LoginUtil.getUid(), "50207", "0017", property);
            } else {
                CoreFactory.getCore(StatisticReporter2.class)
                        .sendEventStatistic(LoginUtil.getUid(), "52505", "0006", property);
            }
        }
    }

    /**
     * For level 7: 6 * 0.5 * 7 = 21, plus 1 gives 22, times 0.5 gives 11.
     */
    private int pointsFromLevel(int level) {
        return (int) (((level - 1) * 0.5F * level + 1.0F) * 0.5);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding here stops bus events from reaching a fragment whose views are gone.
        if (this.mAnchorDocumentFragmentSniperEventBinder != null) {
            this.mAnchorDocumentFragmentSniperEventBinder.unBindEvent();
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The binder is created once per fragment instance and reused when the view is recreated.
        if (this.mAnchorDocumentFragmentSniperEventBinder == null) {
            this.mAnchorDocumentFragmentSniperEventBinder = new AnchorDocumentFragment$$EventBinder();
        }
        // Binding happens before super.onViewCreated, so the bus handlers are subscribed while
        // rootView is already set.
        this.mAnchorDocumentFragmentSniperEventBinder.bindEvent(this);
        super.onViewCreated(view, savedInstanceState);
    }


}
