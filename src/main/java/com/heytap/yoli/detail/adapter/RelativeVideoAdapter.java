/*
 * Feeds a RecyclerView with a header row for the playing video, followed by one row per related
 * article, or by a single empty row when there are no articles. Adapter positions are offset by
 * one from list indices because of the header. getItemViewType maps each article's server style
 * type to an ad or normal view type. onCreateViewHolder inflates a data-binding layout for that
 * type, choosing the big-picture variant when bigPicStyle is set, and onBindViewHolder fills it
 * and wires clicks. Header and row clicks go to the ItemClickListener, while ad buttons go to
 * adListener, and each bound article is reported through exposeCallback.
 */
package com.heytap.yoli.detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.browser.tools.util.AppInfoUtils;
import com.heytap.browser.video.common.databinding.ItemRelativeVideoInfoBigPicBinding;
import com.heytap.browser.video.common.databinding.ItemRelativeVideoInfoBinding;
import com.heytap.mid_kit.common.ad.AdClickType;
import com.heytap.mid_kit.common.ad.AdHelper;
import com.heytap.mid_kit.common.ad.ResultCallback;
import com.heytap.mid_kit.common.exposure.realtime.ArticleInfo;
import com.heytap.mid_kit.common.network.pb.PbFeedList;
import com.heytap.mid_kit.common.network.pb.PbFeedList.Article;
import com.heytap.mid_kit.common.operator.FeedsVideoInterestParser;
import com.heytap.mid_kit.common.operator.PublisherOperator;
import com.heytap.mid_kit.common.view.PraiseView;
import com.heytap.yoli.R;
import com.heytap.yoli.databinding.ItemRelativeVideoHeaderBinding;
import com.heytap.yoli.databinding.ItemRelativeVideoSmallAdBigPicBinding;
import com.heytap.yoli.databinding.ItemRelativeVideoSmallAdBinding;
import com.heytap.yoli.detail.ExposeInfo;
import com.heytap.yoli.detail.info.VideoDetailInfo;
import com.heytap.yoli.detail.ui.PlaybackDetailActivityN;
import com.heytap.yoli.detail.ui.ad.AdActionCounter;
import com.heytap.yoli.pluginmanager.plugin_api.bean.AdEntity;
import com.heytap.yoli.pluginmanager.plugin_api.bean.AdOwnerVideoInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.PublisherInfo;
import com.heytap.yoli.pluginmanager.plugin_api.constants.PageEnterType;
import com.heytap.yoli.pluginmanager.plugin_api.utils.IStyleServerType;
import com.heytap.yoli.publish.ui.PublisherHomeActivity;

import java.util.List;

public class RelativeVideoAdapter extends RecyclerView.Adapter<RelativeVideoAdapter.RelativeVideoholder> {

    private static final String TAG = RelativeVideoAdapter.class.getSimpleName();
    /**
     * getItemViewType also compares the adapter position against ITEM_TYPE_HEADER, so its value 0
     * doubles as the header's position.
     */
    public static final int ITEM_TYPE_HEADER = 0;
    public static final int TYPE_BIG_IMAGE_AD = 1;
    public static final int TYPE_SMALL_IMAGE_AD = 2;
    public static final int TYPE_TOPIC_AD = 3;
    public static final int TYPE_EMPTY = 4;
    public static final int TYPE_NORMAL = 11;

    /**
     * adListener checks whether this is a PlaybackDetailActivityN to find the video that owns a
     * clicked ad, so an activity context yields owner info where an application context yields
     * none.
     */
    private Context mAppContext;
    private LayoutInflater inflater;
    private List<PbFeedList.Article> mDatas;
    /**
     * Set only in onAttachedToRecyclerView, and refreshItem dereferences it, so refreshItem must
     * only be called after the adapter is attached.
     */
    private RecyclerView mRecyclerView;
    /**
     * Passed into the AdEntity built for every ad click.
     */
    private String mFromId;

    public RelativeVideoAdapter(@NonNull Context context) {
        this.mAppContext = context;
        this.inflater = LayoutInflater.from(context);
    }

    private ItemClickListener itemClickListener;
    private VideoDetailInfo headInfo;
    private PublisherInfo publisherInfo;
    /**
     * One instance is reused for every bind, so a callback that keeps it sees it overwritten by
     * the next bind and must copy what it needs during onResult.
     */
    private final ExposeInfo exposeItem = new ExposeInfo();
    /**
     * Read in onCreateViewHolder, so a change affects only holders created afterwards. It is also
     * read at header bind time to choose how the like count is shown.
     */
    private boolean bigPicStyle = false;
    private ResultCallback<ExposeInfo, Void> exposeCallback;

    public void setIsBigPicStyle(boolean isBigPic) {
        bigPicStyle = isBigPic;
    }

    /**
     * binding is null for holders made by the default branch of onCreateViewHolder, which use a
     * plain View.
     */
    public static class RelativeVideoholder extends RecyclerView.ViewHolder {
        private View mView;
        private ViewDataBinding binding;

        public RelativeVideoholder(View itemView, ViewDataBinding binding) {
            super(itemView);
            this.mView = itemView;
            this.binding = binding;
        }

        public ViewDataBinding getBinding() {
            return binding;
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
    }

    /**
     * Scans articles for the first app ad whose package matches, then looks up its on-screen
     * holder at i + 1 to skip the header. If that holder uses the small-ad layout, the button
     * becomes "open" on success or "download" otherwise. The loop runs to getItemCount, one index
     * past the list, where getItem returns null. packageName must be non-null because equals is
     * called on it. Rows not on screen have no holder, and they get the right text from
     * isApkInstalled when they are next bound.
     */
    public void refreshItem(boolean succeed, String packageName) {
        int len = getItemCount();
        for (int i = 0; i < len; i++) {
            ArticleInfo info = ArticleInfo.convortArticleToInfo(getItem(i));
            if (info != null && info.isApp() && packageName.equals(info.getPkgName())) {
                RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForAdapterPosition(i + 1);
                if (holder != null && holder instanceof RelativeVideoholder) {
                    ViewDataBinding binding = ((RelativeVideoholder) holder).getBinding();
                    if (binding instanceof ItemRelativeVideoSmallAdBinding) {
                        ItemRelativeVideoSmallAdBinding smallAdBinding = (ItemRelativeVideoSmallAdBinding) binding;
                        smallAdBinding.actionText.setText(succeed ? R.string.advert_app_open : R.string.advert_app_download);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Only position 0 is refreshed. The payload is ignored because only the two-argument
     * onBindViewHolder is overridden, so the header gets a full rebind.
     */
    public void setHeadInfo(VideoDetailInfo headInfo, String pushInfo) {
        CommonLog.d(TAG, "setHeadInfo.pushInf:%s", pushInfo);
        this.headInfo = headInfo;
        publisherInfo = PublisherOperator.CONVERTER.parseFromString(pushInfo);
        notifyItemChanged(0, "payload0");
    }

    public void setExposeCallback(ResultCallback<ExposeInfo, Void> callback) {
        this.exposeCallback = callback;
    }

    /**
     * Most callbacks receive the views they may need to update, such as the praise view and its
     * count text, so the listener can change them in place.
     */
    public interface ItemClickListener {
        void onFavoriteClicked(PraiseView praiseView, TextView textView, int position);

        void onCollectClicked(ImageView imageView, FeedsVideoInterestInfo videoInterestInfo);

        void onShareClicked(ImageView imageView, FeedsVideoInterestInfo videoInterestInfo);

        void onLongVideoClicked();

        void onRequestOpenPublisherHome();

        void onItemClicked(View view, PbFeedList.Article article, int position);

        void onReport(View view);
    }

    public void setFromId(String fromId) {
        this.mFromId = fromId;
    }

    /**
     * index is a list index, not an adapter position. It yields null when there is no list or when
     * the index is at or past the end.
     */
    public Article getItem(int index) {
        return mDatas == null ? null : (index < mDatas.size() ? mDatas.get(index) : null);
    }

    /**
     * If no list is held yet, the new list is adopted and the whole view is refreshed, even if it
     * is empty, unless the new list is null. If a list is held, a non-empty list replaces it with
     * a full refresh, while null or an empty list removes rows individually.
     */
    public void setData(List<Article> data) {
        if (mDatas == null) {
            mDatas = data;
            if (mDatas == null) {
                return;
            }
            notifyDataSetChanged();
            return;
        }
        if (data != null && data.size() > 0) {
            mDatas = data;
            /**
             * 全部更新数据 {@link RelativeVideoAdapter#getItemCount()}
             */
            notifyDataSetChanged();
        } else {
            // Must be read before mDatas is cleared. For example, 5 articles give 6 rows; removing
            // 5 from position 1 and inserting 1 leaves 2. A held empty list gives count 0, so
            // nothing is removed or inserted and the count stays 2.
            final int count = mDatas.size();
            mDatas = null;
            // All rows go and the empty row takes position 1, where an empty list already shows
            // it, so the count is 2 {@link RelativeVideoAdapter#getItemCount()}.
            notifyItemRangeRemoved(1, count);
            if (count > 0) {
                notifyItemInserted(1);
            }
        }
    }


    /**
     * All three ad types share one ad layout, and normal rows have their own, each in a plain and
     * a big-picture form chosen by bigPicStyle at creation time.
     */
    @NonNull
    @Override
    public RelativeVideoAdapter.RelativeVideoholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        ViewDataBinding binding = null;
        switch (viewType) {
            case ITEM_TYPE_HEADER:
                binding = DataBindingUtil.inflate(inflater, R.layout.item_relative_video_header, parent, false);
                view = binding.getRoot();
                break;
            case TYPE_BIG_IMAGE_AD:
            case TYPE_SMALL_IMAGE_AD:
            case TYPE_TOPIC_AD:
                if (bigPicStyle) {
                    binding = DataBindingUtil.inflate(inflater, R.layout.item_relative_video_small_ad_big_pic, parent, false);
                } else {
                    binding = DataBindingUtil.inflate(inflater, R.layout.item_relative_video_small_ad, parent, false);
                }
                view = binding.getRoot();
                break;
            case TYPE_EMPTY:
                binding = DataBindingUtil.inflate(inflater, R.layout.item_relative_video_empty, parent, false);
                view = binding.getRoot();
                break;
            case TYPE_NORMAL:
                if (bigPicStyle) {
                    binding = DataBindingUtil.inflate(inflater, R.layout.item_relative_video_info_big_pic, parent, false);
                } else {
                    binding = DataBindingUtil.inflate(inflater, R.layout.item_relative_video_info, parent, false);
                }
                view = binding.getRoot();
                break;
            default:
                // Unknown view types get an empty View with a null binding.
                view = new View(mAppContext);
                break;
        }
        return new RelativeVideoholder(view, binding);
    }


    /**
     * Positions above 0 map to mDatas.get(position - 1). article stays null for the header and
     * empty rows, so their row click passes a null article.
     */
    @Override
    public void onBindViewHolder(@NonNull RelativeVideoholder holder, final int position) {
        final Article article;
        ArticleInfo info = null;
        final int itemType = getItemViewType(position);
        if (itemType == ITEM_TYPE_HEADER) {
            ItemRelativeVideoHeaderBinding binding = (ItemRelativeVideoHeaderBinding) holder.getBinding();
            binding.setMode(headInfo);
            binding.relationLayout.container.setBackgroundColor(mAppContext.getResources().getColor(R.color.relative_long_video_relation));
            // When headInfo is null, only the layout-level bindings and click listeners below are
            // set, and the long-video clicks are not wired.
            if (headInfo != null) {
                binding.praiseView.setSelected(headInfo.isLike());
                binding.praiseView.setLiked(headInfo.isLike());
                // A null video info counts as not collected, which gives the unselected icon and
                // the "collect" label.
                binding.verifyIcon.setSelected(headInfo.getVideoInfo() != null ? headInfo.getVideoInfo().isFavorite() : false);
                binding.nameText.setText(mAppContext.getResources().getString(headInfo.getVideoInfo() != null && headInfo.getVideoInfo().isFavorite() ? R.string.collected : R.string.collect));
                if (bigPicStyle) {
                    // Big-picture style shows the "like" label instead of a count of 0, otherwise
                    // the raw count.
                    binding.descText.setText(headInfo.getLikes() == 0 ? mAppContext.getResources().getString(R.string.like) : "" + headInfo.getLikes());
                } else {
                    // If liked but the count is 0, it shows "1" so the user's own like is
                    // reflected; for example, isLike true with likes 0 shows "1", and likes 7
                    // shows "7" either way.
                    binding.descText.setText((headInfo.isLike() && headInfo.getLikes() == 0 ? "" + (headInfo.getLikes() + 1) : "" + headInfo.getLikes()));
                }
                binding.relationLayout.container.setOnClickListener(v -> {
                    if (itemClickListener != null) {
                        itemClickListener.onLongVideoClicked();
                    }
                });
                binding.relationLayout.progress.setOnClickListener(v -> {
                    if (itemClickListener != null) {
                        itemClickListener.onLongVideoClicked();
                    }
                });
            }

            binding.setListener(adListener);
            binding.setPublisherInfo(publisherInfo);

            binding.commentLayout.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onFavoriteClicked(binding.praiseView, binding.descText, position);
                }
            });

            // The listeners read the headInfo field when clicked, not when bound, so a later
            // setHeadInfo is seen without a rebind.
            binding.followLayout.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onCollectClicked(binding.verifyIcon, headInfo == null ? null : headInfo.getVideoInfo());
                }
            });

            binding.downloadLayout.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onShareClicked(binding.moreIcon, headInfo == null ? null : headInfo.getVideoInfo());
                }
            });

            binding.tagLayout.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onRequestOpenPublisherHome();
                }
            });

            binding.followText.setOnClickListener((view) -> {
                if (itemClickListener != null) {
                    itemClickListener.onReport(view);
                }
            });

            // Applies the pending data-binding values now rather than on the next frame, so the
            // header is complete before it is drawn.
            binding.executePendingBindings();
            article = null;
        } else if (itemType == TYPE_EMPTY) {
            article = null;
        } else if (itemType == TYPE_BIG_IMAGE_AD
                || itemType == TYPE_SMALL_IMAGE_AD
                || itemType == TYPE_TOPIC_AD) {
            CommonLog.i(TAG, "detail ad type = " + getAdTypeForLog(itemType));
            article = (mDatas.get(position - 1));
            info = ArticleInfo.convortArticleToInfo(article);
            if (holder.getBinding() instanceof ItemRelativeVideoSmallAdBinding) {
                ItemRelativeVideoSmallAdBinding smallAdBinding = (ItemRelativeVideoSmallAdBinding) holder.getBinding();
                smallAdBinding.setListener(adListener);
                smallAdBinding.setMode(info);
                smallAdBinding.executePendingBindings();
                smallAdBinding.setPosition(position);
                // Installed apps get "open" and others get "download"; non-app ads get "view
                // detail". refreshItem later patches this text after an install attempt.
                if (info.isApp()) {
                    smallAdBinding.actionText.setText(AppInfoUtils.isApkInstalled(mAppContext, info.getPkgName()) ? R.string.advert_app_open : R.string.advert_app_download);
                } else {
                    smallAdBinding.actionText.setText(R.string.advert_view_detail);
                }
            } else if (holder.getBinding() instanceof ItemRelativeVideoSmallAdBigPicBinding) {
                ItemRelativeVideoSmallAdBigPicBinding adBinding = (ItemRelativeVideoSmallAdBigPicBinding) holder.getBinding();
                adBinding.setListener(adListener);
                adBinding.setMode(info);
                adBinding.executePendingBindings();
                adBinding.setPosition(position);
                if (info.isApp()) {
                    adBinding.actionText.setText(AppInfoUtils.isApkInstalled(mAppContext, info.getPkgName()) ? R.string.advert_app_open : R.string.advert_app_download);
                } else {
                    adBinding.actionText.setText(R.string.advert_view_detail);
                }
            }
        } else {
            //正常的推荐
            /*相关视频*/
            article = (mDatas.get(position - 1));
            // The article is converted to ArticleInfo for the layout's mode and for exposure
            // reporting below.
            info = ArticleInfo.convortArticleToInfo(article);
            ViewDataBinding binding = holder.getBinding();
            if (holder.getBinding() instanceof ItemRelativeVideoInfoBinding) {
                ItemRelativeVideoInfoBinding infoBinding = (ItemRelativeVideoInfoBinding) holder.getBinding();
                infoBinding.setMode(info);
                // Flags the final row; for example, 4 articles give a count of 5, so position 4 is
                // last.
                infoBinding.setIsLast(position == getItemCount() - 1);
            } else if (holder.getBinding() instanceof ItemRelativeVideoInfoBigPicBinding) {
                ItemRelativeVideoInfoBigPicBinding infoBinding = (ItemRelativeVideoInfoBigPicBinding) holder.getBinding();
                infoBinding.setMode(info);
                infoBinding.setIsLast(position == getItemCount() - 1);
            }
            binding.executePendingBindings();
            // Stores the article, converted to a FeedsVideoInterestInfo, on the root view under
            // tag_show so it can be read back from the view.
            binding.getRoot().setTag(R.id.tag_show, FeedsVideoInterestParser.convortArticleToFeedsVideoInterestInfo(article, null));
        }
        // Only ad and normal rows set info, so the header and empty rows are never reported.
        if (exposeCallback != null && info != null) {
            exposeItem.setId(info.getId());
            exposeItem.setInfo(info);
            exposeItem.setPosition(position);
            exposeCallback.onResult(exposeItem);
        }
        final Article finalArticle = article;
        // Every row, including the header and the empty row, gets a whole-row click that forwards
        // the captured article and position.
        holder.mView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClicked(v, finalArticle, position);
            }
        });
    }


    /**
     * Adds one for the header, and with no articles returns 2 for the header plus the empty row.
     */
    @Override
    public int getItemCount() {
        if (mDatas != null && mDatas.size() > 0) {
            return mDatas.size() + 1;
        }
        return 2;
    }

    /**
     * Any style type that is not one of the three ad styles becomes TYPE_NORMAL. With no data,
     * every non-zero position is TYPE_EMPTY.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == ITEM_TYPE_HEADER) {
            return ITEM_TYPE_HEADER;
        } else {
            if (mDatas != null && mDatas.size() > 0) {
                int styleType = mDatas.get(position - 1).getStyleType();
                //广告处理
                if (IStyleServerType.AD_SMALL_IMAGE.getStyleType() == styleType) {
                    return TYPE_SMALL_IMAGE_AD;
                } else if (IStyleServerType.AD_TOPIC_IMAGE.getStyleType() == styleType) {
                    return TYPE_TOPIC_AD;
                } else if (IStyleServerType.AD_BIG_IMAGE.getStyleType() == styleType) {
                    return TYPE_BIG_IMAGE_AD;
                }
                return TYPE_NORMAL;
            } else {
                return TYPE_EMPTY;
            }

        }
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Shared by the header and ad rows; it routes ad buttons and publisher taps.
     */
    private final ArticleClickListener adListener = new ArticleClickListener() {
        @Override
        public void onClick(ArticleInfo articleInfo, View view, int position) {
            Context context = view.getContext();
            // Each click increments the shared ad click counter and records the relative-button
            // position id together with mFromId.
            AdEntity adEntity = AdHelper.COMPANION.convertToAdEntity(articleInfo, position, true,
                    AdClickType.AD_RELATIVE_BUTTON.getPosId(), "", mFromId,
                    AdActionCounter.getAdClickCounter().increment());
            AdOwnerVideoInfo owner = null;
            // Owner info is attached only when the context is the detail activity and it currently
            // has video info; otherwise the stats calls get null.
            if (mAppContext != null && (mAppContext instanceof PlaybackDetailActivityN)) {
                FeedsVideoInterestInfo videoInfo = ((PlaybackDetailActivityN) mAppContext).getVideoInfo();
                if (videoInfo != null) {
                    owner = new AdOwnerVideoInfo(videoInfo.getArticleId(), videoInfo.getSource(), videoInfo.getMediaNo());
                }
            }
            // An installed app is opened by its package name and counted as an app open. An
            // uninstalled app opens the ad URL in a web page, counted as a URL open. Non-app ads
            // go to onButtonClicked.
            if (articleInfo.isApp()) {
                final String packageName = articleInfo.getPkgName();
                if (AppInfoUtils.isApkInstalled(context, packageName)) {
                    final String deeplink = packageName;
                    AppInfoUtils.openApp(context, deeplink);
                    AdHelper.COMPANION.statOpenApp(context, adEntity);
                    AdHelper.COMPANION.statAdvertClickByAdEntity(adEntity, "packageDeepLink", "detailPage", owner);
                } else {
                    AdHelper.COMPANION.openHtml(context, articleInfo.getUrl(), adEntity);
                    AdHelper.COMPANION.statOpenUrl(context, adEntity);
                    AdHelper.COMPANION.statAdvertClickByAdEntity(adEntity, "h5", "detailPage", owner);
                }
            } else {
                AdHelper.COMPANION.onButtonClicked(context, adEntity, true, "detailPage", null, owner);
            }
        }

        @Override
        public void onPublisherInfoClicked(PublisherInfo publisherInfo) {
            // A header without publisher info ignores the tap.
            if (publisherInfo == null) {
                return;
            }
            PublisherHomeActivity.Companion.enterWithId(mAppContext, publisherInfo.getId(),
                    PageEnterType.VIDEO_PAGE, publisherInfo.getName(), publisherInfo.getId(),
                    "","", publisherInfo.getMediaSource());
        }
    };

    /**
     * 获取广告类型
     *
     * @param type {@link #TYPE_BIG_IMAGE_AD} 大图
     *             {@link #TYPE_SMALL_IMAGE_AD}  小图
     *             {@link #TYPE_TOPIC_AD} banner
     */
    private String getAdTypeForLog(int type) {
        switch (type) {
            case TYPE_BIG_IMAGE_AD:
                return "big image";
            case TYPE_SMALL_IMAGE_AD:
                return "small image";
            case TYPE_TOPIC_AD:
                return "banner";
            default:
                return "unknown";
        }
    }
}
