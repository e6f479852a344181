/*
 * Shows the user's reply notices as a paged list and lets them answer one inline. Lists load
 * through a view model that is observed with the view lifecycle. netWork asks for the first page
 * and marks a refresh, and load-more asks for the page after the last notice's id.
 * getReplyListResult then either replaces or appends, and switches on the end footer once the
 * server's total is reached. Tapping a reply opens an input bar whose send button posts through a
 * quick-comment view model, and a successful reply triggers a delayed reload. Tapping the origin
 * item fetches its article and opens the matching screen.
 */
package com.heytap.yoli.mine.information;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.browser.tools.NamedTask;
import com.heytap.browser.tools.util.NetworkUtils2;
import com.heytap.mid_kit.common.Constants.CommonConstantsEnum;
import com.heytap.mid_kit.common.base.BasePageFragment;
import com.heytap.mid_kit.common.live.AppPrefs;
import com.heytap.mid_kit.common.network.pb.PbComment;
import com.heytap.mid_kit.common.network.pb.PbFeedList;
import com.heytap.mid_kit.common.network.pb.PbReplyNotices;
import com.heytap.mid_kit.common.operator.FeedsVideoInterestParser;
import com.heytap.mid_kit.common.publish.pojo.LoadingState;
import com.heytap.mid_kit.common.utils.ActivityJumpUtils;
import com.heytap.mid_kit.common.utils.DisplayUtils2;
import com.heytap.mid_kit.common.utils.ToastCompat2;
import com.heytap.mid_kit.common.utils.ToastUtils;
import com.heytap.mid_kit.common.view.RecycleViewFooter;
import com.heytap.struct.webservice.executor.AppExecutors;
import com.heytap.struct.webservice.opb.BaseResult;
import com.heytap.yoli.mine.information.viewmodel.NoticesVideoInfoViewMode;
import com.heytap.yoli.mine.information.viewmodel.QuickCommentViewMode;
import com.heytap.yoli.mine.information.viewmodel.ReplyViewMode;
import com.heytap.yoli.mine.ui.R;
import com.heytap.yoli.mine.ui.databinding.FragmentNoticesBinding;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.SourcePageInfo;
import com.heytap.yoli.pluginmanager.plugin_api.constants.ComeFromType;
import com.heytap.yoli.utils.ClickThrottle;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ReplyFragment extends BasePageFragment implements OnLoadMoreListener {
    private static final String TAG = "ReplyFragment";
    private FragmentNoticesBinding mBinding;
    private ReplyViewMode mViewMode;
    /**
     * Cleared after the first list response, which alone decides list-or-empty visibility and
     * records the last-read time.
     */
    private boolean isFirstRequest = true;
    /**
     * True while the next list response should replace the list rather than append to it; netWork
     * sets it and the refresh branch resets it.
     */
    private boolean isRefresh;
    private ReplyAdapter mReplyAdapter;
    private List<PbReplyNotices.ReplyNotice> mNoticesList = new ArrayList<>();
    /**
     * Row of the notice being answered; it is set on a reply-content tap and read by the send
     * button to pick the notice from mNoticesList.
     */
    private int index;
    private NoticesVideoInfoViewMode mVideoInfoViewMode;
    /**
     * Row of the tapped origin item, carried into the SourcePageInfo of the screen that
     * getVideoInfo opens.
     */
    private int mPosition;

    @Override
    public void fetchData() {
        netWork();
    }

    private void getVideoInfo(BaseResult<PbFeedList.Article> bean) {
        // Clears the loading state that onReplyNewsClick set before doing any other check, so it
        // also stops when the fetch fails.
        mBinding.setState(new LoadingState(false, false, true, false));
        // One FeedsVideoInterestInfo is kept and passed to the parser as its target across taps.
        if (mVideoInfo == null) {
            mVideoInfo = new FeedsVideoInterestInfo();
        }
        if (bean == null || bean.second == null) {
            ToastUtils.showToast(getActivity(), R.string.error_player_tip_obtained, false);
            return;
        }
        PbFeedList.Article article = bean.second;
        FeedsVideoInterestInfo videoInfo = FeedsVideoInterestParser.convortArticleToFeedsVideoInterestInfo(article, mVideoInfo);
        SourcePageInfo sourcePageInfo = new SourcePageInfo("4003", -1, "-1", mPosition, 0);

        String publishId;
        String author;
        if (FeedsVideoInterestParser.getPublisherInfoObj(videoInfo) != null) {
            publishId = FeedsVideoInterestParser.getPublisherInfoObj(videoInfo).getId();
            author = FeedsVideoInterestParser.getPublisherInfoObj(videoInfo).getName();
        }
        // content type: 5 small video, 2 normal detail, 6 pocket boy
        switch (article.getContentType()) {
            case 5:
                // The small-video screen gets a one-item list; the cast holds because initView
                // creates infos as an ArrayList.
                infos.clear();
                infos.add(videoInfo);
                ActivityJumpUtils.jumpToSmallActivity(getActivity(), (ArrayList<FeedsVideoInterestInfo>) infos, CommonConstantsEnum.ComfromTypeS.COMEFROMTYPES_NOTICES, 0, sourcePageInfo);
                break;
            case 2:
                ActivityJumpUtils.jumpToNormalDetailActivity(getActivity(), videoInfo, ComeFromType.COME_FROM_TYPE_NOTICES, false, sourcePageInfo);
                break;
            case 6:
                ActivityJumpUtils.jumpPocketboyActivity(getActivity(), videoInfo.getArticleId());
                break;
            default:
                break;
        }
    }

    private ReplyCallback callback = new ReplyCallback() {
        @Override
        public void onReplyContentClick(int i, String docId) {
            // Remembered so that the send button answers this same notice.
            index = i;
            mBinding.contentLayout.setVisibility(View.VISIBLE);
            // The second argument ends up appended to the input hint, after the reply label.
            showInput(docId);
        }

        @Override
        public void onContainerClick(View view, String docId) {
            ActivityJumpUtils.jumpToHtmlDetailActivity(getActivity(), docId, "NoticeCommentPage", false, true);

        }

        @Override
        public void onReplyNewsClick(int position, View view, String docId, String source) {
            // Ignores rapid repeat taps, so only one detail request and one screen launch follow.
            if (ClickThrottle.isFastClick()) {
                return;
            }
            mPosition = position;
            mBinding.setState(new LoadingState(true, false, true, false));
            // The result comes back through the observer set in initView, which calls
            // getVideoInfo.
            mVideoInfoViewMode.getNoticesVideoInfoResult(docId, source);
        }
    };


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding survives view recreation, but initView still reruns each time, building a
        // new adapter and new observers on the new view lifecycle.
        if (mBinding == null) {
            mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_notices, container, false);
        }
        initView();
        return mBinding.getRoot();
    }

    private void initView() {
        mBinding.setState(new LoadingState(true, false, true, false));
        // Pull-to-refresh is off; only load-more at the bottom pages the list.
        mBinding.refreshLayout.setEnableRefresh(false);
        mBinding.refreshLayout.setEnableOverScrollDrag(true);
        mBinding.refreshLayout.setRefreshFooter(new RecycleViewFooter(getActivity()));
        // The dimension resource is read in pixels and converted with px2dp before it is set as
        // the footer height.
        mBinding.refreshLayout.setFooterHeight(DisplayUtils2.px2dp(getActivity(), (int) Objects.requireNonNull(getActivity()).getResources().getDimension(R.dimen.recycler_footer_height)));
        mBinding.refreshLayout.setOnLoadMoreListener(this);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mReplyAdapter = new ReplyAdapter(Objects.requireNonNull(getActivity()), callback);
        mBinding.recyclerView.setAdapter(mReplyAdapter);
        mViewMode = ViewModelProviders.of(this).get(ReplyViewMode.class);
        mVideoInfoViewMode = ViewModelProviders.of(this).get(NoticesVideoInfoViewMode.class);
        // Observers are tied to getViewLifecycleOwner, so they stop when the view is destroyed and
        // are not doubled when it is recreated.
        mViewMode.getReplyNotices().observe(getViewLifecycleOwner(), replyNotices -> getReplyListResult(replyNotices));
        infos = new ArrayList<>();
        mVideoInfoViewMode.getNoticesVideoInfo().observe(getViewLifecycleOwner(), article -> getVideoInfo(article));
    }


    private void netWork() {
        // A call made before the lifecycle reaches CREATED does nothing.
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
            if (NetworkUtils2.isNetworkAvailable(getActivity())) {
                isRefresh = true;
                // A time of 0 asks for the first page, and isRefresh set just before makes its
                // response replace the list.
                getReplyList(0);
                mBinding.setState(new LoadingState(true, false, true, false));
                mBinding.refreshLayout.setVisibility(View.VISIBLE);
            } else {
                ToastCompat2.makeText(getActivity(), R.string.no_network_unified).show();
                mBinding.setState(new LoadingState(false, false, false, false));
                mBinding.refreshLayout.setVisibility(View.GONE);
            }
        }
    }

    private void getReplyList(long lastTime) {
        mViewMode.getResult(lastTime);
    }

    private FeedsVideoInterestInfo mVideoInfo;
    private List<FeedsVideoInterestInfo> infos;

    private void getReplyListResult(BaseResult<PbReplyNotices.ReplyNotices> bean) {
        // Any response first clears the loading state.
        mBinding.setState(new LoadingState(false, false, true, false));
        // With no response or no body, the list is hidden and the state with its last flag set is
        // shown, the same state used for an empty first page.
        if (bean == null || bean.second == null) {
            mBinding.refreshLayout.setVisibility(View.GONE);
            mBinding.setState(new LoadingState(false, false, true, true));
            return;
        }
        List<PbReplyNotices.ReplyNotice> replyNoticesList = bean.second.getNoticesList();
        // Only the first response chooses between the list and the empty view, and it stores the
        // read time in whole seconds, e.g. 12345678 ms is stored as "12345".
        if (isFirstRequest) {
            if (replyNoticesList.size() > 0) {
                mBinding.refreshLayout.setVisibility(View.VISIBLE);
                mBinding.setState(new LoadingState(false, false, true, false));
            } else {
                mBinding.refreshLayout.setVisibility(View.GONE);
                mBinding.setState(new LoadingState(false, false, true, true));
            }
            isFirstRequest = false;
            AppPrefs.putReplyLastTime(String.valueOf(System.currentTimeMillis() / 1000));
        }
        // Refresh path: resets the no-more flag, replaces the list and scrolls back to the top.
        if (isRefresh) {
            mBinding.refreshLayout.setNoMoreData(false);
            mNoticesList.clear();
            mNoticesList.addAll(replyNoticesList);
            mReplyAdapter.updataData(replyNoticesList);
            mBinding.recyclerView.getRecyclerView().scrollToPosition(0);
            isRefresh = false;
        } else {
            if (replyNoticesList.size() > 0) {
                // The old size becomes the adapter's insertion start, e.g. 20 held plus 10 new
                // inserts rows 20 to 29.
                int copySize = mNoticesList.size();
                mNoticesList.addAll(replyNoticesList);
                int newSize = mNoticesList.size();
                mReplyAdapter.setData(replyNoticesList, copySize, newSize);
            }
            // Ends the footer's loading animation even when the page came back empty.
            mBinding.refreshLayout.finishLoadMore(true);
        }
        // When the response's total equals the number of notices in this response, paging stops:
        // load-more is disabled and the adapter's end footer is switched on, e.g. a total of 8
        // with 8 notices returned.
        if ((bean.second.getTotal()) == replyNoticesList.size()) {
            mBinding.refreshLayout.setNoMoreData(true);
            mBinding.refreshLayout.finishLoadMoreWithNoMoreData();
            //屏蔽加载更多
            mBinding.refreshLayout.setEnableLoadMore(false);
            mReplyAdapter.isShowEnd(true);
            mReplyAdapter.notifyItemChanged(mNoticesList.size() - 1);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to this fragment like the other view models; its reply result is handled by
        // doReplyCommentSuccess.
        QuickCommentViewMode mode = ViewModelProviders.of(this).get(QuickCommentViewMode.class);
        mode.getReplyComment().observe(getViewLifecycleOwner(), comment -> doReplyCommentSuccess(comment));
        mBinding.recyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Any vertical scroll closes the input bar and the keyboard, which also clears
                // unsent text.
                if (dy != 0) {
                    hideInput();
                }
            }
        });

        mBinding.inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The send button shows its active background only while the box has text; the
                // click handler still checks the content itself.
                if (s.length() > 0) {
                    mBinding.actionButton.setBackground(getResources().getDrawable(R.drawable.butten_send_normal));
                } else {
                    mBinding.actionButton.setBackground(getResources().getDrawable(R.drawable.butten_send_nonclickable));
                }

            }
        });
        mBinding.actionButton.setOnClickListener(v -> {
            String content = mBinding.inputEdit.getText().toString().trim();
            if (mNoticesList == null) {
                return;
            }
            // Blank or whitespace-only input is ignored.
            if (TextUtils.isEmpty(content)) {
                return;
            }
            // index must still point into mNoticesList; it is the row last tapped for reply.
            PbReplyNotices.ReplyNotice replyNotice = mNoticesList.get(index);
            mode.setSource(replyNotice.getSource());
            // The doc id and title come from the news item that the replied comment belongs to,
            // and the reply's comment id is passed as the one-level comment id.
            mode.setDocid(replyNotice.getReply().getOrigin().getNews().getId());
            mode.setCommentContent(content);
            mode.setReplyId(replyNotice.getReply().getId());
            mode.setOneLevelCommentId(replyNotice.getReply().getCommentId());
            mode.setTitle(replyNotice.getReply().getOrigin().getNews().getTitle());
            // Fires the request; the outcome arrives through the observer registered above.
            mode.getReplyCommentResult();
        });

        mBinding.confirmButton.setOnClickListener(v -> {
            // Retrying from the offline or error state reloads the first page.
            netWork();
        });
    }


    private void doReplyCommentSuccess(BaseResult<PbComment.Comment> bean) {
        if (bean == null) {
            return;
        }
        // The input is cleared and closed before the success check, so a failed reply loses its
        // text.
        mBinding.inputEdit.setText("");
        hideInput();
        if (!bean.first.isSuccessful()) {
            ToastCompat2.makeText(getActivity(), R.string.reply_fail).show();
            return;
        }
        ToastCompat2.makeText(getActivity(), R.string.reply_suc).show();

        // netWork sets this flag too, but setting it here also marks any list response that
        // arrives during the delay as a refresh.
        isRefresh = true;
        // Waits 1500 ms on a background thread, then posts netWork to the root view's thread
        // because it touches views.
        AppExecutors.runOnBackground(new NamedTask("doReplyCommentSuccess") {

            @Override
            protected void execute() {
                mBinding.getRoot().post(() -> netWork());
            }

        }, 1500L);

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (NetworkUtils2.isNetworkAvailable(getActivity())) {
            // The last notice's id is the cursor for the next page; with an empty list no request
            // is made and the footer is not finished here.
            if (mNoticesList.size() > 0) {
                long time = mNoticesList.get(mNoticesList.size() - 1).getId();
                getReplyList(time);
            }
        } else {
            // Ends the load-more animation after 500 ms.
            mBinding.refreshLayout.finishLoadMore(500);
            ToastCompat2.makeText(getActivity(), R.string.no_network_unified).show();
        }
    }


    private void hideInput() {
        mBinding.inputEdit.getText().clear();
        mBinding.inputEdit.setHint("");
        mBinding.contentLayout.setVisibility(View.GONE);
        InputMethodManager imm = (InputMethodManager) Objects.requireNonNull(getActivity()).getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = mBinding.inputEdit;
        // The keyboard is hidden only while the edit box is attached to a window; the bar and text
        // are reset either way.
        if (view.getWindowToken() != null) {
            Objects.requireNonNull(imm).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private void showInput(String title) {
        mBinding.inputEdit.setHint(Objects.requireNonNull(getActivity()).getResources().getString(R.string.reply) + title);
        mBinding.inputEdit.requestFocus();
        // SHOW_FORCED keeps the keyboard up until it is explicitly hidden, as hideInput does.
        Objects.requireNonNull((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(mBinding.inputEdit, InputMethodManager.SHOW_FORCED);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the page closes the input bar and the keyboard and drops any draft.
        hideInput();
    }
}
