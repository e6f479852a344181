/*
 * Shows a bottom-sheet share dialog for one feed video, built from the FeedsVideoInterestInfo and
 * flags passed in the fragment arguments, in one of three layouts: pocket, classic or a two-page
 * pager. onCreate reads the arguments and starts share-SDK registration on a background thread.
 * onCreateView inflates the chosen layout and routes every button to onClick. onClick either hands
 * the item to a share, clipboard, report or no-interest flow, or toggles like and favorite
 * optimistically and confirms through CommonViewModel. Most results are broadcast on LiveDataBus
 * keys so other screens can update, and the dialog closes itself after nearly every action.
 */
package com.heytap.yoli.maintab.ui;

import android.app.Application;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.heytap.browser.tools.NamedTask;
import com.heytap.login.LoginManager;
import com.heytap.mid_kit.common.EventKeys.SelectableDoc;
import com.heytap.mid_kit.common.LiveDataBus;
import com.heytap.mid_kit.common.bean.DislikeEvent;
import com.heytap.mid_kit.common.bean.NoInterestArg;
import com.heytap.mid_kit.common.exposure.realtime.RealTimeLogReport;
import com.heytap.mid_kit.common.exposure.realtime.ShareEnum;
import com.heytap.mid_kit.common.live.WeiboInitializer;
import com.heytap.mid_kit.common.network.viewmodel.CommonViewModel;
import com.heytap.mid_kit.common.operator.VideoTypeChecker;
import com.heytap.mid_kit.common.share.ShareHelper;
import com.heytap.mid_kit.common.stat_impl.FeedStatReporter;
import com.heytap.mid_kit.common.utils.ActivityJumpUtils;
import com.heytap.mid_kit.common.utils.ScreenUtils;
import com.heytap.mid_kit.common.utils.ToastCompat2;
import com.heytap.mid_kit.common.utils.ToastUtils;
import com.heytap.mid_kit.common.utils.VideoUrlUtils;
import com.heytap.mid_kit.common.utils.DisplayUtils2;
import com.heytap.mid_kit.common.view.ScaleSimpleDraweeView;
import com.heytap.struct.webservice.executor.AppExecutors;
import com.heytap.yoli.maintab.ui.databinding.TransmitDialogLayoutBinding;
import com.heytap.yoli.maintab.ui.databinding.TransmitNewStyleDialogLayoutBinding;
import com.heytap.yoli.maintab.ui.databinding.TransmitPocketDialogLayoutBinding;
import com.heytap.yoli.pluginmanager.plugin_api.bean.AccuseArg;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FilterWordsInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.NoInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.NoInterestInfoWrap;
import com.heytap.yoli.pluginmanager.plugin_api.utils.StyleHelper;
import com.heytap.yoli.share.ShareHandler;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Dialog fragment that also acts as the single click listener for all of its buttons, telling them
 * apart by view id.
 */
public class TransmitDialogFragment extends DialogFragment implements View.OnClickListener {
    private static final String TAG = TransmitDialogFragment.class.getSimpleName();
    private static final String DEFAULT_COPY_LINK_URL = "https://www.share-default.example/";

    private FeedsVideoInterestInfo info;
    private Application application;
    private CommonViewModel viewModel;
    /**
     * Entry point code from the "come_from" argument; getShareSoure and getSharePageID map it to
     * the statistics labels sent with each share click.
     */
    private int comFromId = -1;
    private boolean isLauncherByPush = false;
    private boolean isPocketBoyShare = false;
    /**
     * Page id from the arguments, sent with stats, share calls and every
     * "event_transmitdialog_dismiss" post.
     */
    private String mPageid = "";
    private int position = -1;
    private WbShareHandler shareHandler;
    /**
     * Written on the executor thread once registration finishes and read on the main thread in
     * onClick, hence volatile.
     */
    private volatile boolean isWeiboRegistered = false;
    private TextView mCollectText;
    private ScaleSimpleDraweeView mCollect, mLike;
    private TextView mLikeText;
    private boolean isNewStyle = false;
    /**
     * Indicator dots for the pager layout; index i is the dot for page i.
     */
    private List<ImageView> indicatorImages;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.CommonBottomDialog);
        // All state comes from the arguments; with no arguments the fields keep their defaults and
        // the dialog is dismissed.
        if (getArguments() != null) {
            info = (FeedsVideoInterestInfo) getArguments().get("FeedsVideoInterestInfo");
            comFromId = getArguments().getInt("come_from");
            isLauncherByPush = getArguments().getBoolean("launcher_by_push");
            isPocketBoyShare = getArguments().getBoolean("pocket_boy_share");
            isNewStyle = getArguments().getBoolean("is_new_style_share");
            mPageid = getArguments().getString("pageid");
            position = getArguments().getInt("position");
        } else {
            dismissAllowingStateLoss();
        }

        viewModel = ViewModelProviders.of(this).get(CommonViewModel.class);
        // The application context is kept for the collect toasts, which may show after this
        // fragment is gone.
        application = getActivity().getApplication();
        shareHandler = new ShareHandler(getActivity());
        // The activity is captured in a local so the background task uses the instance present at
        // creation.
        final FragmentActivity weiboActivity = getActivity();
        // SDK setup runs off the main thread; until it ends, the share button in onClick does
        // nothing and the dialog stays open.
        AppExecutors.computation().execute(new NamedTask("init_weibo_sdk") {
            @Override
            protected void execute() {
                WeiboInitializer.initWeibo(weiboActivity);
                shareHandler.registerApp();
                isWeiboRegistered = true;
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = null;
        // The classic and pocket layouts hold every button in one view tree; the new style splits
        // them over two pages in a ViewPager.
        if (!isNewStyle) {
            if (isPocketBoyShare) {
                TransmitPocketDialogLayoutBinding dataBinding = DataBindingUtil.inflate(inflater, R.layout.transmit_pocket_dialog_layout, container, false);
                view = dataBinding.getRoot();
            } else {
                TransmitDialogLayoutBinding dataBinding = DataBindingUtil.inflate(inflater, R.layout.transmit_dialog_layout, container, false);
                view = dataBinding.getRoot();
            }
            initViewVisibility(view);
            view.findViewById(R.id.cancel).setOnClickListener(this);
            view.findViewById(R.id.wechat_friend).setOnClickListener(this);
            view.findViewById(R.id.wechat_friend_circle).setOnClickListener(this);
            view.findViewById(R.id.share_sina).setOnClickListener(this);
            view.findViewById(R.id.copy_link).setOnClickListener(this);
            view.findViewById(R.id.more).setOnClickListener(this);
        } else {
            TransmitNewStyleDialogLayoutBinding dataBinding = DataBindingUtil.inflate(inflater, R.layout.transmit_new_style_dialog_layout, container, false);
            List<View> viewContainter = new ArrayList<>();
            // 分页
            View firstPage = View.inflate(getContext(), R.layout.transmit_dialog_page_1_layout, null);
            viewContainter.add(firstPage);

            View secondPage = View.inflate(getContext(), R.layout.transmit_dialog_page_2_layout, null);
            viewContainter.add(secondPage);
            // adapter
            ViewListPagerAdapter adapter = new ViewListPagerAdapter(viewContainter);
            dataBinding.transimitViewpager.setAdapter(adapter);
            // indicator
            if (indicatorImages == null) {
                indicatorImages = new ArrayList<>();
            }
            // 创建指示器
            createIndicator(dataBinding.transimitViewpager, dataBinding.transimitIndicator);

            view = dataBinding.getRoot();
            // The pages are not yet attached to the root here, so this call likely finds no page
            // buttons; the later call on firstPage sets up its controls and rebinds the like and
            // collect fields to them.
            initViewVisibility(view);
            view.findViewById(R.id.cancel).setOnClickListener(this);
            // page 1
            firstPage.findViewById(R.id.wechat_friend).setOnClickListener(this);
            firstPage.findViewById(R.id.wechat_friend_circle).setOnClickListener(this);
            firstPage.findViewById(R.id.share_sina).setOnClickListener(this);
            firstPage.findViewById(R.id.copy_link).setOnClickListener(this);
            // page 2
            secondPage.findViewById(R.id.more).setOnClickListener(this);

            // Runs last so mCollect, mLike and their labels point at the views shown on the first
            // page.
            initViewVisibility(firstPage);
        }

        return view;
    }

    /**
     * 创建指示器
     */
    private void createIndicator(ViewPager viewPager, LinearLayout indicator) {
        // Either view may be missing from the binding; then no dots or page listener are made.
        if (viewPager == null) {
            return;
        }
        if (indicator == null) {
            return;
        }
        // Clears the old dots so a second call does not add a second set.
        indicatorImages.clear();
        indicator.removeAllViews();

        // Two dots to match the two pages; each is given 6 for its size and 3 for each side
        // margin, both through DisplayUtils2.dp2px.
        for (int i = 0; i < 2; i++) {
            ImageView imageView = new ImageView(indicator.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            int w = DisplayUtils2.dp2px(indicator.getContext(), 6);
            int space = DisplayUtils2.dp2px(indicator.getContext(), 3);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(w, w);
            layoutParams.leftMargin = space;
            layoutParams.rightMargin = space;
            if (i == 0) {
                imageView.setImageResource(R.drawable.share_component_indicator_selected);
            } else {
                imageView.setImageResource(R.drawable.share_component_indicator_unselected);
            }

            indicatorImages.add(imageView);
            indicator.addView(imageView, layoutParams);
        }

        // Only page selection matters; scroll callbacks are left empty.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Marks the dot whose index equals the new page as selected and clears the rest,
                // e.g. swiping to page 1 selects the second dot.
                for (int i = 0; i < indicatorImages.size(); i++) {
                    ImageView imageView = indicatorImages.get(i);
                    if (position == i) {
                        imageView.setImageResource(R.drawable.share_component_indicator_selected);
                    } else {
                        imageView.setImageResource(R.drawable.share_component_indicator_unselected);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Binds the optional like, collect, report and no-interest controls found under root and sets
     * their starting state from info; a layout that lacks a control's container simply gets no
     * listener for it.
     */
    private void initViewVisibility(View root) {
        mCollect = root.findViewById(R.id.collect);
        mCollectText = root.findViewById(R.id.collect_text);
        mLike = root.findViewById(R.id.like);
        mLikeText = root.findViewById(R.id.like_text);

        View reportView = root.findViewById(R.id.report);
        View nointerestView = root.findViewById(R.id.no_interest);
        View likeView = root.findViewById(R.id.layout_like);
        View collectView = root.findViewById(R.id.layout_collect);
        View nointerestViewLayout = root.findViewById(R.id.layout_no_interest);
        View reportViewLayout = root.findViewById(R.id.layout_report);
        // The container views are checked, but the listener goes on the inner view, so the layout
        // must include both or neither.
        if (nointerestViewLayout != null) {
            nointerestView.setOnClickListener(this);
        }
        if (reportViewLayout != null) {
            reportView.setOnClickListener(this);
        }
        if (likeView != null) {
            mLike.setOnClickListener(this);
            // Starting icon and selected state follow the item's current like flag; onClick later
            // reads isSelected as the current value.
            if (info != null) {//初始化点赞样式
                setDrawableTop(info.isLike() ? R.drawable.share_like_press : R.drawable.share_like_normal, mLike);
                mLike.setSelected(info.isLike());
            }
        }
        if (collectView != null) {
            mCollect.setOnClickListener(this);
            if (info != null) {//初始化收藏样式
                setDrawableTop(info.isFavorite() ? R.drawable.share_collection_press : R.drawable.share_collection_normal, mCollect);
                mCollectText.setText(info.isFavorite() ? R.string.collected : R.string.collect);
                mCollect.setSelected(info.isFavorite());
            }
        }
    }


    /**
     * The window animation is set here because the dialog and its window exist by this point in
     * the lifecycle.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Objects.requireNonNull(getDialog().getWindow()).getAttributes().windowAnimations = R.style.ShareDialogAnimation;
    }

    /**
     * Maps comFromId to a source label for share stats; for example 3 gives "albumButton", and any
     * unmapped value falls back to "listButton".
     */
    private String getShareSoure() {
        if (comFromId == 1) {
            return "listButton";
        } else if (comFromId == 2) {
            return "detailButton";
        } else if (comFromId == 3) {
            return "albumButton";
        } else if (comFromId == 4) {
            return "topicButton";
        } else if (comFromId == 5) {
            return "smallButton";
        }
        return "listButton";
    }

    /**
     * Maps comFromId to the page id sent with share stats and dislike submits: 1 uses the item's
     * form id, 2 to 5 use fixed ids (3 gives "6003"), and other values return "listButton".
     */
    private String getSharePageID() {
        if (comFromId == 1) {
            return info.getFormId();
        } else if (comFromId == 2) {
            return "6001";
        } else if (comFromId == 3) {
            return "6003";
        } else if (comFromId == 4) {
            return "6002";
        } else if (comFromId == 5) {
            return "2001";
        }
        return "listButton";
    }

    /**
     * Counts as small video if either the style type or the channel id says so; false when info is
     * null.
     */
    private boolean isSmallVideo() {
        return info != null
                && ( StyleHelper.Companion.isSmallVideo(info.getStyleType()) || VideoTypeChecker.isSmallVideo(info.getChannelId()));
    }

    @Override
    public void onClick(View v) {
        // Every branch below reads info, so nothing happens without it.
        if (info == null) {
            return;
        }
        int id = v.getId();
        // The cancel button dismisses and posts the dismiss event itself, since onCancel only runs
        // for back-press or outside-touch cancels.
        if (id == R.id.cancel) {
            close();
            LiveDataBus.get().with("event_transmitdialog_dismiss", String.class).postValue(mPageid);
        } else if (id == R.id.wechat_friend) {
            ShareHelper.ShareWeChatFriend(info, mPageid, getActivity());
            FeedStatReporter.clickShareBtn(getContext(), getSharePageID(), position, "position", 0, info, getShareSoure(), "portrait", "WeChat");
            close();
        } else if (id == R.id.wechat_friend_circle) {
            ShareHelper.ShareWechatFriendCircle(info, mPageid, getActivity());
            FeedStatReporter.clickShareBtn(getContext(), getSharePageID(), -1, "-1", 0, info, getShareSoure(), "portrait", "WeChatFriends");
            close();
        } else if (id == R.id.share_sina) {
            // Ignored until background registration has finished.
            if (isWeiboRegistered) {
                ShareHelper.ShareWeibo(shareHandler, info, getContext(), mPageid, getActivity());
                FeedStatReporter.clickShareBtn(getContext(), getSharePageID(), -1, "-1", 0, info, getShareSoure(), "portrait", "Weibo");
                close();
            }
        } else if (id == R.id.copy_link) {
            String linkUrl = info.getShareUrl();
            // An empty or null share URL falls back to the default link, so the clipboard always
            // gets a non-empty string.
            if (TextUtils.isEmpty(linkUrl)) {
                linkUrl = DEFAULT_COPY_LINK_URL;
            }
            ScreenUtils.sendToClipboard(getContext(), linkUrl, R.string.copy_finish);
            FeedStatReporter.clickShareBtn(getContext(), getSharePageID(), -1, "-1", 0, info, getShareSoure(), "portrait", "Link");

            // Copy-link also sends a real-time share report with the item's ids and tracking
            // fields.
            RealTimeLogReport.reportShareDoc(ShareEnum.COPY_LINK, mPageid, info.getArticleId(), info.getTransparent(), info.getSource(), info.getIssuedReason(), info.getFormId());
            close();
            LiveDataBus.get().with("event_transmitdialog_dismiss", String.class).postValue(mPageid);
        } else if (id == R.id.more) {
            final String title = info.getTitle();
            final String url = info.getShareUrl();
            ScreenUtils.sharePage(getActivity(), title, url);
            FeedStatReporter.clickShareBtn(getContext(), getSharePageID(), -1, "-1", 0, info, getShareSoure(), "portrait", "More");
            close();
        } else if (id == R.id.collect) {
            // Favorite needs both network and a local login; without login it starts the login
            // flow and leaves the dialog open.
            if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                ToastCompat2.makeText(getActivity(), R.string.no_network_unified).show();
                return;
            }
            if (!LoginManager.getInstance().isLocalLogin()) {
                LoginManager.getInstance().loginLocalAndServer();
                return;
            }

            if (info == null) {
                return;
            }
            // Optimistic toggle: the icon, label and info flag change now, before the server
            // replies.
            boolean collect = !mCollect.isSelected();
            setDrawableTop(collect ? R.drawable.share_collection_press : R.drawable.share_collection_normal, mCollect);
            mCollectText.setText(collect ? R.string.collected : R.string.collect);
            mCollect.setSelected(collect);
            info.setFavorite(collect);
            // The activity, not this fragment, owns the observer, so the reply is still handled
            // after close() below dismisses the dialog.
            viewModel.collect(info, mPageid).observe(Objects.requireNonNull(getActivity()), success -> {
                if (!success) {
                    // On failure the model's favorite flag is set back and an error toast shows.
                    info.setFavorite(!collect);
                    ToastCompat2.makeText(application ,R.string.collected_error, Toast.LENGTH_SHORT).show();
                } else {
                    ToastCompat2.makeText(application, collect ? R.string.collect_suc : R.string.collect_cancle, Toast.LENGTH_SHORT).show();
                    // On success the local database and "collect" subscribers get the new state.
                    viewModel.updateCollectDB(collect, info.getArticleId());
                    LiveDataBus.get().with("collect").postValue(new SelectableDoc(collect, info.getArticleId()));
                }
            });
            // The stat is sent only when adding a favorite; style type 49 is labelled
            // "smallvideo", any other "shortVideo".
            if (collect) {
                String pageType = ((info.getStyleType() == 49) ? "smallvideo":"shortVideo");
                FeedStatReporter.clickCollect(getActivity(), mPageid, position, pageType,info.getSource(),info.getArticleId(),info.getTitle(), VideoUrlUtils.getPlayUrl(info, 0));
            }
            close();
        } else if (id == R.id.no_interest){
            // Small videos are removed at once with no reason picker: a toast, a delete event,
            // then a dislike submit.
            if (isSmallVideo()) {
                ToastUtils.showToast(getActivity(), R.string.no_interset_small_video, true);
               // Page id "2001" posts to the "delete_item_small" key; every other page uses
               // "delete_item".
               String pageID = android.text.TextUtils.equals(mPageid,"2001")?  "delete_item_small": "delete_item";

                LiveDataBus.get().with(pageID).postValue(new DislikeEvent(info.getChannelId(), info.getArticleId()));
                doNointerent();
            } else {
                NoInterestInfoWrap interestInfoWrap = new NoInterestInfoWrap();
                // With no filter words the list is null, which the next check treats as no reasons
                // to offer.
                List<NoInterestInfo> list = transNoInterestInfo(info.getWords());
                interestInfoWrap.setList(list);
                // No reasons: the item is dropped right away and the dismiss event posted;
                // otherwise the reason picker opens from this fragment.
                if (interestInfoWrap.getList()==null){
                    ToastUtils.showToast(getActivity(), R.string.no_interset_small_video, false);
                    LiveDataBus.get().with("delete_item").postValue(new DislikeEvent(info.getChannelId(), info.getArticleId()));
                    LiveDataBus.get().with("event_transmitdialog_dismiss", String.class).postValue(mPageid);
                }else {
                    InterestDialogLauncher.Companion.showNoInterestDialog(this, interestInfoWrap,info,mPageid);
                }
            }
            close();

        } else if (id == R.id.report) {
            // Copies the item's ids, tracking fields and play URL into the report arguments before
            // opening the report screen.
            AccuseArg args = new AccuseArg();
            args.setChannel_id(info.getChannelId());
            args.setDocid(info.getArticleId());
            args.setFromId(info.getFormId());
            args.setSource(info.getSource());
            args.setStatisticsid(info.getStatisticsid());
            args.setStyleType(String.valueOf(info.getStyleType()));
            args.setTitle(info.getTitle());
            args.setCategory(info.getCategory());
            args.setTransparent(info.getTransparent());
            args.setIssuedReason(info.getIssuedReason());
            args.setUrl(VideoUrlUtils.getPlayUrl(info, 0));
            AccuseArg accuseArg = args;
            FeedStatReporter.report(getContext(), mPageid , 0, "-1", position, info);
            ActivityJumpUtils.jumpToReportActivity(getActivity(), accuseArg);
            close();
        } else if (id == R.id.like) {
            // Like needs network but, unlike favorite, no login.
            if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                ToastCompat2.makeText(getActivity(), R.string.no_network_unified).show();
                return;
            }
            if (info == null) {
                return;
            }
            // Same optimistic pattern as favorite: icon and flag flip before the server confirms.
            boolean like = !mLike.isSelected();
            setDrawableTop(like ? R.drawable.share_like_press : R.drawable.share_like_normal, mLike);
            mLike.setSelected(like);
            info.setLike(like);
            viewModel.praise(info, mPageid).observe(Objects.requireNonNull(getActivity()), success -> {
                if (!success) {
                    // On failure the flag is restored; the like count is left unchanged.
                    info.setLike(!like);
                } else {
                    // The count moves by one only after success, e.g. 10 becomes 11 on like or 9
                    // on unlike.
                    if (like) {
                        info.setLikeCnt(info.getLikeCnt() + 1);
                    } else {
                        info.setLikeCnt(info.getLikeCnt() - 1);
                    }
                    // The local database and both the "state_collect" and "event_praise"
                    // subscribers receive the updated item.
                    viewModel.updateFavoriteDB(like, info.getLikeCnt(), info.getArticleId());
                    LiveDataBus.get().with("state_collect").postValue(info);
                    LiveDataBus.get().with("event_praise").postValue(info);
                }
            });
            close();
        }
    }

    /**
     * Converts filter words into no-interest entries, copying name and id in order; returns null,
     * not an empty list, for null or empty input.
     */
    public static List<NoInterestInfo> transNoInterestInfo(List<FilterWordsInfo> filterWordsInfoList) {
        if (filterWordsInfoList == null || filterWordsInfoList.isEmpty()) {
            return null;
        }
        List<NoInterestInfo> result = new ArrayList<NoInterestInfo>();
        for (FilterWordsInfo info : filterWordsInfoList) {
            NoInterestInfo noInterseinfo = new NoInterestInfo();
            noInterseinfo.setName(info.getName());
            noInterseinfo.setId(info.getId());
            result.add(noInterseinfo);
        }
        return result;
    }

    /**
     * Submits a dislike with empty reason fields, as the small-video path offers no reason choice,
     * and logs the no-interest stat first; a failed submit shows a toast.
     */
    private void doNointerent() {
        NoInterestArg args = new NoInterestArg();
        args.setChannel_id(info.getChannelId());
        args.setDocid(info.getArticleId());
        args.setFromId(info.getFormId());
        args.setSource(info.getSource());
        args.setStatisticsid(info.getStatisticsid());
        args.setTransparent(info.getTransparent());
        args.setIssuedReason(info.getIssuedReason());
        args.setStyleType(String.valueOf(info.getStyleType()));
        args.setReason("");
        args.setReasonId("");
        args.setJsonReason("");
        FeedStatReporter.noInterest(getContext(), mPageid, 0,"",0, info,"");
        // The error callback may run after the dialog is closed, since onClick closes right after
        // calling this.
        viewModel.disLikeSubmit(args, getSharePageID(), e -> ToastUtils.showToast(getActivity(), R.string.submit_fail, false));
    }

    /**
     * Window layout is set in onStart, once the dialog window exists: pinned to the bottom, full
     * width, as tall as its content.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }

    /**
     * The isAdded check keeps close from dismissing a fragment that is already detached; state
     * loss is allowed since clicks can arrive after state is saved.
     */
    public void close() {
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Log.d(TAG, "onDismiss");
        super.onDismiss(dialog);
    }

    /**
     * Back-press or outside-touch cancels also post the dismiss event, matching what the cancel
     * button sends.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        Log.d(TAG, "onCancel");
        LiveDataBus.get().with("event_transmitdialog_dismiss", String.class).postValue(mPageid);
    }

    /**
     * Puts the drawable in as the view's background.
     */
    private void setDrawableTop(int resId, ScaleSimpleDraweeView view) {
        view.setBackgroundResource(resId);
    }

    /**
     * 视图容器适配器
     */
    class ViewListPagerAdapter extends PagerAdapter {
        private List<View> pageViews;

        public ViewListPagerAdapter(List<View> views) {
            pageViews = views;
        }

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Pages are returned as their own key objects, so identity comparison is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Adds the stored view rather than inflating one, so a page keeps its listeners and
            // state when revisited.
            container.addView(pageViews.get(position));
            return pageViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same stored view; it stays in the list for reuse at that position.
            container.removeView(pageViews.get(position));
        }
    }
}
