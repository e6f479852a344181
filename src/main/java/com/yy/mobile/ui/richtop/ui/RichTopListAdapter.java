/*
 * Supplies a list widget with a contribution ranking, where each row's kind depends only on its
 * position: ranked users first, then a single header row, then gift records. The ranking section
 * always takes at least TOP_EMPTY_COUNT rows, and a shared placeholder entry fills any missing
 * ranks. The header and gift rows appear only when the gift list is non-empty. getCount, getItem
 * and getItemViewType all build on getTopListSize, so their boundaries must stay in step. getView
 * reuses row views through holder objects kept as view tags, and subclasses can swap layouts,
 * strings, default images and the level and gender hooks through the protected methods.
 */
package com.yy.mobile.ui.richtop.ui;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.live.module.noble.NobleResolver;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.channel.core.ChannelInterceptor;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.image.ImageConfigs;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.richtop.core.RichTopGiftInfo;
import com.yy.mobile.ui.richtop.core.RichTopInfo;
import com.yy.mobile.ui.startask.NobleResources;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.noble.EntIdentity;
import com.garvato.core.noble.NobleStateManager;
import com.garvato.core.noble.bean.NobleInfoBean;
import com.garvato.core.truelove.TrueLoveInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RichTopListAdapter extends BaseAdapter {
    /**
     * These values are also the view-type ids returned by getItemViewType, so they must stay
     * within 0 to getViewTypeCount() - 1 as the list widget requires.
     */
    public static final int TYPE_TOP_INFO = 0;
    public static final int TYPE_GIFT_INFO_HEAD = 1;
    public static final int TYPE_GIFT_INFO = 2;
    /**
     * {@link #getTopListSize()}方法中同名常量
     */
    public static final int TOP_EMPTY_COUNT = 3;
    private static final String TAG = "RichTopListAdapter";
    protected Context mContext;
    protected List<RichTopInfo> mTopInfoList = new ArrayList<RichTopInfo>();
    /**
     * Built lazily by getEmptyRichestInfo and reused for every padded rank row, with uid -1 and
     * the empty-list text as its name.
     */
    private RichTopInfo mEmptyRichestInfo;
    protected List<RichTopGiftInfo> mGiftInfoList = new ArrayList<RichTopGiftInfo>();
    /**
     * Each map is read by isShowNobleInfo through its "uid" and "hasHonourCap" string entries.
     */
    private List<Map<String, String>> mNobleInfolist = new ArrayList<Map<String, String>>();
    /**
     * Pixel edge length of the square icon drawn left of nicknames, converted once from 20dp.
     */
    private int drawableWidth;
    private boolean isShowReachTopTag = false;

    /**
     * The setters copy the given elements into the adapter's own lists, so later adds or removes
     * on the caller's lists are not seen here.
     */
    public RichTopListAdapter(Context context, List<RichTopInfo> topInfoList, List<RichTopGiftInfo> giftInfoList,
                              boolean isShowReachTopTag) {
        mContext = context;
        setTopInfoList(topInfoList);
        setGiftInfoList(giftInfoList);
        this.isShowReachTopTag = isShowReachTopTag;
        drawableWidth = (int) DisplayUtils2.convertDpToPixel(20, mContext);

    }

    /**
     * Both lists start empty, so until the setters run getCount reports three placeholder rows.
     */
    public RichTopListAdapter(Context context, boolean isShowReachTopTag) {
        mContext = context;
        this.isShowReachTopTag = isShowReachTopTag;
        drawableWidth = (int) DisplayUtils2.convertDpToPixel(20, mContext);
    }

    public List<RichTopInfo> getTopInfoList() {
        return mTopInfoList;
    }

    /**
     * Clears and refills the adapter-owned list instead of keeping the argument. Null or empty
     * input leaves it empty, and the list then still shows TOP_EMPTY_COUNT placeholder rows.
     */
    public void setTopInfoList(List<RichTopInfo> list) {
        if (mTopInfoList == null) {
            mTopInfoList = new ArrayList<RichTopInfo>();
        }
        mTopInfoList.clear();
        if (list != null && !list.isEmpty()) {
            mTopInfoList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public List<RichTopGiftInfo> getGiftInfoList() {
        return mGiftInfoList;
    }

    /**
     * An empty or null argument empties the gift list, which removes both the header row and all
     * gift rows from getCount.
     */
    public void setGiftInfoList(List<RichTopGiftInfo> list) {
        if (mGiftInfoList == null) {
            mGiftInfoList = new ArrayList<RichTopGiftInfo>();
        }
        mGiftInfoList.clear();
        if (list != null && !list.isEmpty()) {
            mGiftInfoList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * A non-empty list is kept by reference, not copied. Null or empty input clears whatever list
     * is currently held, which may be a list a caller passed in an earlier call.
     */
    public void setNobleInfo(List<Map<String, String>> nobleInfolist) {
        if (nobleInfolist != null && !nobleInfolist.isEmpty()) {
            mNobleInfolist = nobleInfolist;
        } else {
            mNobleInfolist.clear();
        }

    }

    @Override
    public int getCount() {
        // Example: 5 ranked entries and 2 gifts give 5 + 1 + 2 = 8 rows, while 1 ranked entry and
        // no gifts give 3 rows.
        if (mGiftInfoList.size() <= 0) {
            // 仅显示榜单列表
            return getTopListSize();
        } else {
            // 榜单列表 + 礼物头部 + 礼物列表
            return getTopListSize() + mGiftInfoList.size() + 1;
        }
    }

    @Override
    public Object getItem(int position) {
        // Example with 2 ranked entries and 1 gift: positions 0 and 1 return real entries, 2
        // returns the placeholder, 3 returns the boxed header constant, and 4 returns gift 0.
        int topListSize = getTopListSize();
        if (position < mTopInfoList.size()) {
            return mTopInfoList.get(position);
        } else if (position < topListSize) {
            return getEmptyRichestInfo();
        } else if (position == topListSize) {
            return TYPE_GIFT_INFO_HEAD;
        } else {
            // Shifts past the ranking section and the header so that the first gift row maps to
            // index 0. Any index outside the gift list yields null.
            position = position - topListSize - 1;
            if (position < mGiftInfoList.size() && position >= 0) {
                return mGiftInfoList.get(position);
            } else {
                return null;
            }


        }
    }

    /**
     * 0~n-1 : 显示榜单信息
     * n : head
     * n+1~ : 显示礼物信息
     */
    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType can return, which are the three
        // TYPE_ constants.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // Uses the same boundary as getItem: placeholder positions count as ranking rows, and
        // exactly one position, equal to the padded size, is the header.
        int topListSize = getTopListSize();
        if (position < topListSize) {
            return TYPE_TOP_INFO;
        } else if (position == topListSize) {
            return TYPE_GIFT_INFO_HEAD;
        } else {
            return TYPE_GIFT_INFO;
        }
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MLog.debug(TAG, "getView position = " + position + ", getItemViewType = " + getItemViewType(position));
        int itemViewType = getItemViewType(position);
        View view = convertView;
        if (itemViewType == TYPE_TOP_INFO) {
            TopInfoHolder tag;
            // The instanceof check guards the cast. Any other view, or one without a holder, is
            // replaced by a newly inflated ranking row.
            if (view != null && view.getTag() != null && view.getTag() instanceof TopInfoHolder) {
                tag = (TopInfoHolder) view.getTag();
            } else {
                tag = new TopInfoHolder();
                view = createTopInfoView(tag, parent);
            }

            // For padded positions this is the shared placeholder, so the fields set below on it
            // affect every padded row.
            RichTopInfo richTopInfo = (RichTopInfo) getItem(position);
            MLog.debug(TAG, "richtopinfo====" + richTopInfo);
            if (null != richTopInfo) {
                // Anonymous rows skip the portrait, nickname, icons and own-rank marker entirely,
                // but they still fall through to the contribution text below.
                if ("1".equals(richTopInfo.nobleHide)) {
                    //匿名的数据
                    setMysteriousPerson(tag, true, position);
                    tag.reachRankView.setVisibility(View.INVISIBLE);
                } else {
                    //非匿名的数据
                    setMysteriousPerson(tag, false, position);
                    loadFace(richTopInfo.portraitUrl, richTopInfo.portraitIndex, tag.portraitView);
                    if (null != richTopInfo.name) {
                        tag.nicknameView.setText(richTopInfo.name);
                    }

                    // setTextDirection exists only from API 17, so older devices keep their
                    // default direction. Left-to-right is forced for nicknames here.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        tag.nicknameView.setTextDirection(View.TEXT_DIRECTION_LTR);
                    }
                    // Red is used only when the current noble map list holds an entry with this
                    // uid and hasHonourCap "1".
                    if (isShowNobleInfo(richTopInfo)) {
                        tag.nicknameView.setTextColor(mContext.getResources().getColor(R.color.color_red));
                    } else {
                        tag.nicknameView.setTextColor(mContext.getResources().getColor(R.color.color_black));
                    }

                    if (tag.levelView != null) {
                        setOppoLevel(tag.levelView, richTopInfo.guardLevel);
                    }
                    // The icon is chosen in order: level above 0, then actNobleType above 0, then
                    // level exactly 0 using the nobleV2 type and level. Only a negative level with
                    // actNobleType at or below 0 clears the icon. Bounds are set because
                    // setCompoundDrawables draws with the drawable's existing bounds; a null
                    // drawable removes the left icon.
                    if (richTopInfo.level > 0) {
                        BitmapDrawable reservationDrawable = ImageLoader2.getBitmapDrawableFromResource(getNobelIconRes(richTopInfo.level), ImageConfigs.defaultImageConfig());
                        if (reservationDrawable != null) {
                            reservationDrawable.setBounds(0, 0, drawableWidth, drawableWidth);
                        }
                        tag.nicknameView.setCompoundDrawables(reservationDrawable, null, null, null);
                    } else if (richTopInfo.actNobleType > 0) {
                        //默认贵族对应的iconRes，此时获取贵族ICON
                        BitmapDrawable reservationDrawable = ImageLoader2.getBitmapDrawableFromResource(getNobelIconRes(richTopInfo.actNobleType), ImageConfigs.defaultImageConfig());
                        if (reservationDrawable != null) {
                            reservationDrawable.setBounds(0, 0, drawableWidth, drawableWidth);
                        }
                        tag.nicknameView.setCompoundDrawables(reservationDrawable, null, null, null);
                    } else if (richTopInfo.level == 0) {
                        BitmapDrawable reservationDrawable = ImageLoader2.getBitmapDrawableFromResource(NobleResources.vulgarResIds(richTopInfo.nobleV2Type, richTopInfo.nobleV2Level), ImageConfigs.defaultImageConfig());
                        if (reservationDrawable != null) {
                            reservationDrawable.setBounds(0, 0, drawableWidth, drawableWidth);
                        }
                        tag.nicknameView.setCompoundDrawables(reservationDrawable, null, null, null);
                    } else {
                        tag.nicknameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    }

                    // 当前登录用户上榜标识
                    if (richTopInfo.uid == LoginUtil.getUid() && isShowReachTopTag) {
                        tag.reachRankView.setVisibility(View.VISIBLE);
                    } else {
                        tag.reachRankView.setVisibility(View.INVISIBLE);
                    }
                    if (tag.sexView != null) {
                        setOppoUserSex(tag.sexView, richTopInfo.sex);
                    }
                }
                // Writes "0" back into the entry itself, so the stored item, not just the
                // displayed text, is changed.
                if (StringUtils.isEmpty(richTopInfo.contribution)) {
                    richTopInfo.contribution = "0";
                }
                // The format resource comes from setContributionCountRes, so subclasses can change
                // the wording while the argument stays the contribution string.
                tag.contributionView.setText(mContext.getString(setContributionCountRes(),
                        richTopInfo.contribution));
            }
        } else if (itemViewType == TYPE_GIFT_INFO_HEAD) {
            GiftHeadHolder tag;
            // The header row binds no data, so a recycled header view is returned unchanged and a
            // holder is created only on first inflation.
            if (view == null) {
                tag = new GiftHeadHolder();
                view = createGiftInfoHeadView(tag, parent);
            }
        } else if (itemViewType == TYPE_GIFT_INFO) {
            GiftInfoHolder tag;
            if (view == null) {
                tag = new GiftInfoHolder();
                view = createGiftInfoView(tag, parent);
            } else {
                // This cast relies on the list widget passing only views of the same type id,
                // which were created by createGiftInfoView with a GiftInfoHolder tag.
                tag = (GiftInfoHolder) view.getTag();
            }
            RichTopGiftInfo giftInfo = (RichTopGiftInfo) getItem(position);
            if (giftInfo.name != null) {
                tag.nicknameView.setText(giftInfo.name);
            }

            // The icon comes from getMyNobelIconRes, which reads the global noble state described
            // there rather than any field of giftInfo.
            BitmapDrawable reservationDrawable = ImageLoader2.getBitmapDrawableFromResource(getMyNobelIconRes(giftInfo.uid), ImageConfigs.defaultImageConfig());
            if (reservationDrawable != null) {
                reservationDrawable.setBounds(0, 0, drawableWidth, drawableWidth);
            }
            tag.nicknameView.setCompoundDrawables(reservationDrawable, null, null, null);

            ImageLoader2.loadImage(giftInfo.giftUrl, tag.giftIcon,
                    ImageConfigs.defaultImageConfig(), R.drawable.lr_ic_default_gift);
            tag.giftNumberView.setText(mContext.getString(R.string.channel_contribution_send_gift_number,
                    giftInfo.giftNum));

            // First-charge gifts hide the contribution text with GONE, which collapses its space.
            // Otherwise it is made visible again, since the view may have been hidden by an
            // earlier bind.
            if (giftInfo.firstCharge) {
                tag.giftContributionView.setVisibility(View.GONE);
            } else {
                tag.giftContributionView.setVisibility(View.VISIBLE);
                tag.giftContributionView.setText(mContext.getString(setContributionCountRes(), giftInfo.ctb));
            }

        }
        return view;
    }

    protected int setContributionCountRes() {
        return R.string.channel_contribution_counts;
    }

    protected int getTopListSize() {
        // Equivalent to max(size, TOP_EMPTY_COUNT). For example, 1 entry gives 3 and 7 entries
        // give 7.
        return mTopInfoList.size() >= TOP_EMPTY_COUNT ? mTopInfoList.size() : TOP_EMPTY_COUNT;
    }

    /**
     * Created once per adapter and shared across all padded rows. Its name is resolved from
     * mContext when it is first built.
     */
    protected RichTopInfo getEmptyRichestInfo() {
        if (mEmptyRichestInfo == null) {
            mEmptyRichestInfo = new RichTopInfo();
            mEmptyRichestInfo.uid = -1;
            mEmptyRichestInfo.name = mContext.getString(R.string.channel_contribution_list_top_empty);
        }
        return mEmptyRichestInfo;
    }

    /**
     * Toggles the portrait and nickname pair against the anonymous image and text pair. The rank
     * cell also depends on position: rows below TOP_EMPTY_COUNT show a badge for ranks 1 to 3 with
     * empty text, and later rows show the 1-based number with no background and a zero portrait
     * border.
     */
    public void setMysteriousPerson(TopInfoHolder tag, boolean isShow, int position) {
        if (isShow) {
            tag.portraitView.setVisibility(View.GONE);
            tag.mysteriousImageView.setVisibility(View.VISIBLE);
            tag.nicknameView.setVisibility(View.GONE);
            tag.mysteriousTextView.setVisibility(View.VISIBLE);
        } else {
            tag.portraitView.setVisibility(View.VISIBLE);
            tag.mysteriousImageView.setVisibility(View.GONE);
            tag.nicknameView.setVisibility(View.VISIBLE);
            tag.mysteriousTextView.setVisibility(View.GONE);
        }
        if (position < TOP_EMPTY_COUNT) {
            tag.rankView.setText("");
            tag.rankView.setBackgroundResource(getRankIconRes(position + 1));
        } else {
            tag.portraitView.setBorderWidth(0);
            tag.rankView.setText(String.valueOf(position + 1));
            tag.rankView.setBackgroundResource(0);
        }
    }

    /**
     * Subclasses may supply another layout, but it must contain every id looked up in
     * createTopInfoView.
     */
    protected View createTopRichInfoView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.layout_richtop_list_item, parent, false);
    }

    /**
     * levelView and sexView are not assigned here, so they stay null unless a subclass fills them.
     * getView checks both for null before calling the hooks.
     */
    protected View createTopInfoView(TopInfoHolder tag, ViewGroup parent) {
        View view = createTopRichInfoView(mContext, parent);
        tag.rankView = (TextView) view.findViewById(R.id.iv_rank_icon);
        tag.portraitView = (CircleImageView) view.findViewById(R.id.iv_portrait);
        tag.mysteriousImageView = (ImageView) view.findViewById(R.id.mysterious_person_iv);
        tag.nicknameView = (TextView) view.findViewById(R.id.tv_nickname);
        tag.mysteriousTextView = (TextView) view.findViewById(R.id.tv_mysterious_person);
        tag.contributionView = (TextView) view.findViewById(R.id.tv_contribution);
        tag.reachRankView = (RecycleImageView) view.findViewById(R.id.iv_reach_rank);
        view.setTag(tag);
        return view;
    }

    private View createGiftInfoView(GiftInfoHolder tag, ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_richtop_list_gift_item, parent, false);
        tag.nicknameView = (TextView) view.findViewById(R.id.tv_nickname);
        tag.giftNameView = (TextView) view.findViewById(R.id.tv_gift_name);
        tag.giftIcon = (RecycleImageView) view.findViewById(R.id.iv_gift_icon);
        tag.giftNumberView = (TextView) view.findViewById(R.id.tv_gift_number);
        tag.giftContributionView = (TextView) view.findViewById(R.id.tv_gift_contribution);
        view.setTag(tag);
        return view;
    }

    private View createGiftInfoHeadView(GiftHeadHolder tag, ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_richtop_list_gift_head, parent, false);
        // The header layout's root view must itself be a TextView, or this cast throws.
        tag.title = (TextView) view;
        view.setTag(tag);
        return view;
    }

    private static class GiftHeadHolder {
        public TextView title;
    }

    public class TopInfoHolder {
        public TextView rankView;
        public CircleImageView portraitView;
        public TextView nicknameView;
        public TextView contributionView;
        public ImageView mysteriousImageView;
        public TextView mysteriousTextView;
        public RecycleImageView reachRankView;
        public TextView levelView;
        public ImageView sexView;
    }

    public class GiftInfoHolder {
        public TextView nicknameView;
        public TextView giftNameView;
        public RecycleImageView giftIcon;
        public TextView giftNumberView;
        public TextView giftContributionView;
    }

    /**
     * Any rank other than 1 to 3 returns 0, which setBackgroundResource treats as removing the
     * background.
     */
    protected int getRankIconRes(int rank) {
        switch (rank) {
            case 1:
                return R.drawable.icon_ranked_1;
            case 2:
                return R.drawable.icon_ranked_2;
            case 3:
                return R.drawable.icon_ranked_3;
        }
        return 0;
    }

    private int getNobelIconRes(int level) {
        return NobleResolver.getIconResId(level);
    }

    /**
     * With the older noble type, an icon is returned only when the noble is not overdue, and it
     * uses level first, then actNobleType. With the newer type, it requires a non-null bean with
     * type above 0. Every other case returns 0, and a null drawable then removes the nickname
     * icon.
     */
    private int getMyNobelIconRes(long uid) {
        if (!CoreManagerBase.getCore(NobleStateManager.class).isNewNobleType()) {
            if (!EntIdentity.isNobleOverDue()) {
                if (EntIdentity.nobleProtocol.level > 0) {
                    return NobleResolver.getIconResId(EntIdentity.nobleProtocol.level);
                } else if (EntIdentity.nobleProtocol.actNobleType > 0) {
                    return NobleResolver.getIconResId(EntIdentity.nobleProtocol.actNobleType);
                }
            }
        } else {
            //新贵族权益逻辑
            NobleInfoBean nobleInfoBean = CoreManagerBase.getCore(NobleStateManager.class).getNobleInfoBean();
            if (nobleInfoBean != null) {
                //新贵族类型存在
                if (nobleInfoBean.type > 0) {
                    return NobleResources.vulgarResIds(nobleInfoBean.type, nobleInfoBean.level);
                }
            }
        }
        return 0;
    }

    // 判断是否显示荣誉标识
    private boolean isShowNobleInfo(RichTopInfo richTopInfo) {
        // Linear scan that skips null or empty maps and compares the uid as a decimal string. The
        // first matching entry ends the search.
        boolean isShowHonourCap = false;
        for (int i = 0; i < mNobleInfolist.size(); i++) {
            Map<String, String> map = mNobleInfolist.get(i);
            if (map == null || map.size() == 0) {
                continue;
            }
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "isShowNobleInfo" + "uid" + map.get("uid") + "hasHonourCap" + map.get("hasHonourCap"));
            }
            if (String.valueOf(richTopInfo.uid).equals(map.get("uid")) && "1".equals(map.get("hasHonourCap"))) {
                isShowHonourCap = true;
                break;
            }
        }
        return isShowHonourCap;
    }

    /**
     * Matches the uid parsed from each map's "uid" entry. On the first match it records true for
     * that uid in TrueLoveInfo.loveFlagMap and returns the map's "level" value; with no match it
     * returns null.
     */
    private String isShowTrueLoveIcon(ArrayList<Map<String, String>> infolist, RichTopInfo richTopInfo) {
        for (Map<String, String> map : infolist) {
            if (richTopInfo.uid == StringUtils.safeParseLong(map.get("uid"))) {
                TrueLoveInfo.loveFlagMap.put(richTopInfo.uid, true);
                return map.get("level");
            }
        }
        return null;
    }

    /**
     * load用户头像，头像index有效时按index加载，否则按url加载
     *
     * @param imageUrl        imageUrl
     * @param imageIndexUrl   imageIndexUrl
     * @param recycleImageView recycleImageView
     */
    private void loadFace(String imageUrl, int imageIndexUrl, RecycleImageView
            recycleImageView) {
        // An interceptor that claims the portrait takes over the image view completely, so none of
        // the loading below runs.
        final ChannelInterceptor channelInterceptor = CoreManagerBase.getCore(ChannelInterceptor.class);
        if (channelInterceptor != null && channelInterceptor.isInterceptShowPortrait(imageUrl, recycleImageView)) {
            return;
        }

        int portraitUrlLoadingRes = defaultFaceRes();
        int portraitUrlFailedRes = defaultFaceRes();
        // An index of 999 or any index at or below 0 loads imageUrl directly. Only a positive
        // index other than 999 builds a URL from the index format string and ignores imageUrl.
        if (imageIndexUrl == 999) { // 默认
            ImageLoader2.loadImage(recycleImageView, imageUrl, portraitUrlFailedRes);
        } else if (imageIndexUrl <= 0) { // 默认
            ImageLoader2.loadImage(recycleImageView, imageUrl, portraitUrlFailedRes);
        } else {
            String imageUrlByIndex = BasicConfig.getInstance().getAppContext()
                    .getString(R.string.str_friend_head_index_url_format, imageIndexUrl);
            ImageLoader2.loadImage(imageUrlByIndex, recycleImageView,
                    ImageConfigs.defaultImageConfig(), portraitUrlFailedRes, portraitUrlLoadingRes);
        }
    }

    /**
     * Empty hook. It is called only when a subclass has set levelView.
     */
    protected void setOppoLevel(TextView levelView, int guardLevel) {
    }

    /**
     * 设置男女的样式
     */
    protected void setOppoUserSex(ImageView sexImg, int gender) {
    }

    /**
     * Serves as both the loading and the failure placeholder in loadFace.
     */
    protected int defaultFaceRes() {
        return R.drawable.default_portrait;
    }
}
