/*
 * Feeds a ViewPager with pages of gift cells: free items come first, paid items follow, and the
 * extra items in the others list only add to the page count. instantiateItem adds each page as an
 * empty BagLayout. Its cells are added later, when updatePage posts fillPage on the handler given
 * to setHandler. Each cell's GiftItemViewHolder tag binds it to one gift and its highlight state.
 * onClick, setSelectedGiftItemView and setSelectedGiftToDefault all select through the same path,
 * which notifies the GiftSelectListener. Free cells are kept as weak references so their counts
 * and flower progress can be refreshed without refilling the page.
 */
package com.yy.mobile.ui.gift;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.teldafen.mobile.flavor.ServiceLocator;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.image.ImageConfigs;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.BusinessIdHolder;
import com.yy.mobile.ui.discount.DiscountService;
import com.yy.mobile.ui.gift.corners.GiftCornersHelper;
import com.yy.mobile.ui.gift.widget.BagLayout;
import com.yy.mobile.ui.redpacket.RedPacketItem;
import com.yy.mobile.ui.weekstar.WeekStarController;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.StringUtils2;
import com.garvato.core.CoreFactory;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.flower.FlowerCore;
import com.garvato.core.flower.FlowerInfo;
import com.garvato.core.gift.GiftConfigItemBase;
import com.garvato.core.gift.GiftConfigParser;
import com.garvato.core.gift.GiftConfigParser.FolwerFreeGiftConfigItem;
import com.garvato.core.gift.GiftConfigParser.FreeGiftConfigItem;
import com.garvato.core.gift.GiftCore;
import com.garvato.core.statistic.StatisticReporter2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * <p>礼物面板分页 Adapter</p>
 */
public class GiftItemPagerAdapter extends PagerAdapter implements View.OnClickListener{

    private static final String TAG = "GiftItemPagerAdapter";

    /**
     * Grid shapes: portrait pages hold 4 columns by 2 rows (8 cells), and full-screen pages hold 7
     * columns by 1 row (7 cells).
     */
    public final int countPerRowPortrait = 4;
    public final int countPerRowLandscape = 7;
    public final int rowCountPortrait = 2;
    public final int rowCountLandscape = 1;
    /**
     * Holds the page positions whose fill updatePage has already scheduled. onPageSelected uses it
     * to avoid refilling a page, and removeNullViews clears it so every page counts as unfilled
     * again.
     */
    Map<Integer, Boolean> selectedPages = new HashMap<Integer, Boolean>();
    private int rowCount = rowCountPortrait; // portrait default
    private int countPerRow = countPerRowPortrait; // portrait default
    /**
     * Derived from the two fields above. initScreenMode recomputes it whenever the screen mode
     * changes, and getCount, fillPage and getPageIndex all depend on it.
     */
    private int countPerPage = countPerRow * rowCount;

    private List<GiftConfigParser.PaidGiftConfigItem> mItemList = new ArrayList<GiftConfigParser.PaidGiftConfigItem>(); // 付费道具
    private List<GiftConfigParser.FreeGiftConfigItem> mFreeItemList = new ArrayList<GiftConfigParser.FreeGiftConfigItem>(); // 免费道具
    /**
     * Raw list of extra entries such as red packets. It is counted by getCount, but fillPage lays
     * out only free and paid items.
     */
    private List mOthers = new ArrayList(); // 其他道具，如红包
    /**
     * Weak references to the free cells created by fillPage. The update methods walk this list to
     * change cells in place, and destroyItem drops entries whose view has been collected.
     */
    private List<WeakReference<View>> mFreeItemViewList = new ArrayList<WeakReference<View>>();
    /**
     * Gift type whose cell, once decorated, is stored in mDefaultSelectedView as the fallback
     * selection.
     */
    private int mDefaultSelectedGiftType;

    protected LayoutInflater mInflater;
    private Context mContext;
    private int mImageSize;
    private int mGifImageSize;
    private int mLastSendGiftType;
    private boolean mIsFullScreen = false;

    private View mDefaultSelectedView;
    private View mSelectedGiftItemView;
    private GiftConfigItemBase mSelectedGiftItem;

    private GiftSelectListener mGiftSelectListener;
    private GiftDragSendListener mGiftDragSendListener;
    private View.OnLongClickListener mGiftLongClickListener;
    /**
     * Number of getItemPosition calls still to answer with POSITION_NONE. It is set by
     * setForceUpdate.
     */
    private int mChildCount = 0;
    private ViewGroup mContainer;

    private List<WeakReference<View>> mLandPage = new ArrayList<>();
    /**
     * Page views keyed by pager position, held weakly so that collected pages drop out. The
     * selection lookups search only these views.
     */
    private Map<Integer, WeakReference<View>> mPages = new HashMap<>();

    Handler mHandler;
    /**
     * Reads the cell image sizes from dimension resources, then sets the grid shape from
     * isFullScreen.
     */
    public GiftItemPagerAdapter(Context ctx, boolean isFullScreen, View giftDragView) {
        mInflater = LayoutInflater.from(ctx);
        mContext = ctx;
        mImageSize = mContext.getResources().getDimensionPixelSize(R.dimen.channel_gift_grid_image_scale);
        mGifImageSize = mContext.getResources().getDimensionPixelSize(R.dimen.channel_gift_grid_gif_image_scale);
        initScreenMode(isFullScreen);
    }

    /**
     * Without a handler, updatePage schedules nothing and every page stays empty.
     */
    public void setHandler(Handler handler) {
        mHandler = handler;
    }

    public void setOnGiftSelectListener(GiftSelectListener listener) {
        this.mGiftSelectListener = listener;
    }

    /**
     * 当前选中的是免费礼物时，重新通知选中监听
     */
    public void performOnGiftSelectListener() {
        if (mGiftSelectListener != null && (mSelectedGiftItem instanceof FreeGiftConfigItem)) {
            mGiftSelectListener.onGiftSelected(mSelectedGiftItem);
        }
    }

    public void setOnGiftDragSendListener(GiftDragSendListener listener) {
        this.mGiftDragSendListener = listener;
    }

    public void setOnGiftLongClickListener(View.OnLongClickListener listener) {
        this.mGiftLongClickListener = listener;
    }

    /**
     * Changing the shape does not relayout pages that are already filled. They keep their old
     * cells until they are refilled.
     */
    private void initScreenMode(boolean isFullScreen) {
          if (isFullScreen) {
              rowCount = rowCountLandscape;
              countPerRow = countPerRowLandscape;
          } else {
              rowCount = rowCountPortrait;
              countPerRow = countPerRowPortrait;
          }
          countPerPage = countPerRow * rowCount;

          mIsFullScreen = isFullScreen;
    }

    /**
     * Clears the filled-page record before switching shape, so onPageSelected refills each page
     * with the new row and column counts.
     */
    public void setFullScreenMode(boolean isFullScreen) {
        removeNullViews();
        initScreenMode(isFullScreen);
    }

    /**
     * With true, the next getCount() calls to getItemPosition answer POSITION_NONE, so on
     * notifyDataSetChanged the pager rebuilds that many pages. For example, 13 items in portrait
     * give 2 pages, so the next two calls force recreation and later calls return to the default.
     */
    public void setForceUpdate(boolean isForce) {
        if (isForce) {
            mChildCount = getCount();
        } else {
            mChildCount = 0;
        }
    }

    /**
     * Both types are read later: setItemList and addFolwerFreeGiftItemList match against the
     * last-sent type, and decorateView uses the default type to find mDefaultSelectedView.
     */
    public void setLastSendGiftType(int type, int defaultSelectedGiftType) {
        mLastSendGiftType = type;
        mDefaultSelectedGiftType = defaultSelectedGiftType;
    }

    /**
     * 如果默认礼物的view已经创建，则选中它
     */
    public void setSelectedGiftToDefault() {
        // Goes through onClick so the default cell gets the same highlight, statistic and listener
        // notification as a tap. Does nothing until that cell has been decorated.
        if (mDefaultSelectedView != null) {
            onClick(mDefaultSelectedView);
        }
    }

    /**
     * Acts only when the current selection is a free item. If its type has disappeared from the
     * free list, it falls back to the default cell.
     */
    private void checkLastSendGiftSelected() {
        if (!(mSelectedGiftItem instanceof FreeGiftConfigItem)) {
            return;
        }

        boolean hasLastSendGift = false;
        for (FreeGiftConfigItem freeItem : mFreeItemList) {
            // Compares the Integer type values with equals, so equal numbers match even when they
            // are different Integer objects.
            if (mSelectedGiftItem.type.equals(freeItem.type)) {
                hasLastSendGift = true;
                break;
            }
        }

        if (!hasLastSendGift) {
            setSelectedGiftToDefault();
        }
    }

    public List<GiftConfigParser.PaidGiftConfigItem> getItemList() {
        return mItemList;
    }

    /**
     * A null list is ignored. Otherwise the contents are copied into the adapter's own list, and a
     * gift is picked in this order: the paid item whose type equals the last-sent type, then the
     * container's first-send gift, then the first paid item. The last two also reset the last-sent
     * and default types. An empty list selects nothing.
     */
    public void setItemList(List<GiftConfigParser.PaidGiftConfigItem> items) {
        if (items == null)
            return;
        mItemList.clear();
        mItemList.addAll(items);

        for (GiftConfigParser.PaidGiftConfigItem item : mItemList) {
            // Items with a null type are skipped so that intValue cannot be called on null.
            if (item.type != null && item.type.intValue() == mLastSendGiftType) {
                setSelectedGiftItem(item);
                return;
            }
        }
        // For example, last-sent type 5 with paid types 3 and 7 and no first-send gift selects
        // type 3, and 3 becomes both the last-sent and default type.
        if(mItemList.size() >= 1) {
            FreeGiftConfigItem firstSendGift = CoreFactory.getCore(GiftCore.class).getGiftContainer().getFirstSendGift();
            if(null!=firstSendGift){
                mLastSendGiftType = firstSendGift.type;
                mDefaultSelectedGiftType = mLastSendGiftType;
                setSelectedGiftItem(firstSendGift);
            }else{
                GiftConfigParser.PaidGiftConfigItem firstItem = mItemList.get(0);
                mLastSendGiftType = firstItem.type;
                mDefaultSelectedGiftType = mLastSendGiftType;
                setSelectedGiftItem(firstItem);
            }
        }
    }

    /**
     * 设置选中礼物view
     * @param type
     */
    public void setSelectedGiftItemView(int type){
        // Scans only pages currently held in mPages and already filled, in HashMap order, and
        // clicks the first cell bound to the given type. If that gift is not drawn, nothing
        // changes.
        for(WeakReference<View> viewRef : mPages.values()) {
            if(null==viewRef) continue;
            View view = viewRef.get();
            if(view instanceof BagLayout){
                BagLayout bagLayout = (BagLayout) view;
                int childCount = bagLayout.getChildCount();
                for(int i = 0; i < childCount; i++){
                    View view1 = bagLayout.getChildAt(i);
                    if(null!=view1 && view1.getTag() instanceof GiftItemViewHolder){
                        GiftConfigItemBase gift = ((GiftItemViewHolder) view1.getTag()).gift;
                        if(null!=gift && Integer.valueOf(type).equals(gift.type)){
                            onClick(view1);
                            return;
                        }
                    }
                }
            }
        }
    }

    public List<GiftConfigParser.FreeGiftConfigItem> getFreeItemList() {
        return mFreeItemList;
    }

    /**
     * A null list clears the free items. Otherwise a first-send gift is put at the front, or, in
     * the entertainment business with flower info present, a built flower item is put at the front
     * unless one is already there. The passed list object itself becomes the adapter's list, so
     * later insertions also change the caller's list. No notifyDataSetChanged is issued here.
     */
    public void setFreePropsItemList(List<GiftConfigParser.FreeGiftConfigItem> freeItemList, boolean isRedTheme) {
        if (freeItemList == null) {
            mFreeItemList.clear();
            return;
        }
        FreeGiftConfigItem firstSendGift = CoreFactory.getCore(GiftCore.class).getGiftContainer().getFirstSendGift();
        if(null!=firstSendGift) {
            freeItemList.add(0,firstSendGift);
        } else if(BusinessIdHolder.getCurrentBussinessId()!=null
                && "entertainment".equals(BusinessIdHolder.getCurrentBussinessId())
                && CoreManagerBase.getCore(FlowerCore.class).getCurrentFlowerInfo() != null){
            // 娱乐频道免费礼物鲜花
            if (freeItemList.size() == 0 || !(freeItemList.get(0) instanceof GiftConfigParser.FolwerFreeGiftConfigItem)) {
                GiftConfigParser.FolwerFreeGiftConfigItem flowerItem = new GiftConfigParser.FolwerFreeGiftConfigItem();
                flowerItem.name = "鲜花";
                flowerItem.num = CoreManagerBase.getCore(FlowerCore.class).getCurrentFlowerInfo().getFlowerOwnedNums();
                // Stores a drawable resource id as a decimal string. decorateView parses it back
                // with Integer.valueOf for flower items.
                flowerItem.iconPath = String.valueOf(R.drawable.icon_hua);
                if(isRedTheme) {
                    flowerItem.iconPath = String.valueOf(R.drawable.icon_hua_rose);
                }
                freeItemList.add(0, flowerItem);
            }
        }
        mFreeItemList = freeItemList;
        updateFreePropsItemNum();

        checkLastSendGiftSelected();
    }

    private boolean checkNeedAddFlowerGiftConfigItem(boolean isGame, List<GiftConfigParser.FreeGiftConfigItem> freeItemList) {
        if (freeItemList.size() == 0) return true;
        if (isGame) { // 如果是游戏，判断第二个是否是鲜花
            if (freeItemList.get(1) == null|| !(freeItemList.get(1) instanceof GiftConfigParser.FolwerFreeGiftConfigItem)) return true;
        } else { // 游戏以外判断第一个是否为鲜花
            if (freeItemList.get(0) instanceof GiftConfigParser.FolwerFreeGiftConfigItem) return true;
        }
        return false;
    }

    /**
     * Replaces a flower at index 0 or inserts the new one there, so only one flower sits at the
     * head. The flower's type must be non-null because it is unboxed in the comparison below, and
     * a matching type also becomes the selection.
     */
    public void addFolwerFreeGiftItemList(GiftConfigParser.FolwerFreeGiftConfigItem flowerItem) {
        if (mFreeItemList.size() > 0 && mFreeItemList.get(0) instanceof GiftConfigParser.FolwerFreeGiftConfigItem) { // 如果存在，移除，加在第一个
            mFreeItemList.remove(0);
            mFreeItemList.add(0, flowerItem);
        } else {
            mFreeItemList.add(0, flowerItem);
        }

        if(flowerItem.type.intValue() == mLastSendGiftType) {
            // 如果刚好是这个选中，选中它
            setSelectedGiftItem(flowerItem);
        }
        if (MLog.isLogLevelAboveDebug())
        MLog.debug(TAG, "huiping, addFolwerFreeGiftItemList ");

        notifyDataSetChanged();
    }

    /**
     * With isClear, all extra items are removed. Otherwise each call adds one more red packet
     * entry, except in the game template, and that raises getCount.
     */
    public void onCloseRedPacket(boolean isClear)
    {
        if (isClear) {
            mOthers.clear();
        } else {
            if (!CoreManagerBase.getChannelLinkCore().isGameTeplate()) {
                RedPacketItem redPacketItem = new RedPacketItem();
                mOthers.add(redPacketItem);
            }
        }
    }

    /**
     * 更新免费礼物道具数量
     */
    public void updateFreePropsItemNum() {
        if (StringUtils2.empty(mFreeItemViewList) || StringUtils2.empty(mFreeItemList)) {
            return;
        }

        for (int i = 0; i < mFreeItemViewList.size(); i++) {
            WeakReference<View> weakView = mFreeItemViewList.get(i);
            View view = weakView.get();
            if (view != null) {
                GiftItemViewHolder holder = (GiftItemViewHolder) view.getTag();
                if (holder != null) {
                    FreeGiftConfigItem findItem = GiftConfigParser.getInstance().getFreeGiftConfigByType(holder.gift.type);
                    if (findItem != null) {
                        holder.countText.setText(String.valueOf(findItem.num));
                    }
                }
            }
        }
    }

    /**
     * 更新鲜花状态
     * @param flowerRemainedSecs
     * @param flowerOwnedNums
     * @param flowerIncInterval
     * @param hasMaxOwnerNums
     */
    public void updateFolwerFreePropsItemStatus(int flowerRemainedSecs, int flowerOwnedNums, int flowerIncInterval, boolean hasMaxOwnerNums) {
        // Only flower cells react, because setFolwerFreeGiftAvailable ignores every other gift.
        // Cells that have been collected are skipped.
        for (int i = 0; i < mFreeItemViewList.size(); i++) {
            WeakReference<View> weakView = mFreeItemViewList.get(i);
            View view = weakView.get();
            if (view != null) {
                setFolwerFreeGiftAvailable(view, flowerRemainedSecs, flowerOwnedNums, flowerIncInterval, hasMaxOwnerNums);
            }
        }

    }

    /**
     * Looks up the flower views lazily when the holder has none yet. Progress is the elapsed share
     * of the current cycle in integer arithmetic: with 30 of 120 seconds remaining, 100 - 3000/120
     * = 75. At the owned maximum the bar is hidden.
     */
    private void setFolwerFreeGiftAvailable(View itemView,int flowerRemainedSecs, int flowerOwnedNums, int flowerIncInterval, boolean hasMaxOwnerNums) {
        GiftItemViewHolder holder = (GiftItemViewHolder)itemView.getTag();
        if (holder.gift instanceof FolwerFreeGiftConfigItem) {
            if (holder.unavailableView == null) {
                holder.unavailableView = itemView.findViewById(R.id.rl_free_gift_unavailable);
                holder.countText = (TextView) itemView.findViewById(R.id.tv_free_gift_count);
                holder.flowerProgress = (ProgressBar) itemView.findViewById(R.id.pb_flower_time_left);
            }

            holder.unavailableView.setVisibility(View.GONE);
            holder.countText.setText(String.valueOf(flowerOwnedNums));

            int circleTimeRemain = flowerRemainedSecs;//周期内剩余时间
            int circleTime = flowerIncInterval;// 产生一次花的周期时间
            int percent = 100 - (100 * circleTimeRemain / circleTime);

            if (MLog.isLogLevelAboveDebug())
            MLog.debug("huiping", "flower progress " + percent);
            holder.flowerProgress.setVisibility(View.VISIBLE);
            holder.flowerProgress.setProgress(percent);

            if (hasMaxOwnerNums) {
                holder.flowerProgress.setVisibility(View.GONE);
            }
        }
    }

    public void updateFolwerFreePropsItemNum(int flowerOwnedNums) {
        for (int i = 0; i < mFreeItemViewList.size(); i++) {
            WeakReference<View> weakView = mFreeItemViewList.get(i);
            View view = weakView.get();
            if (view != null) {
                GiftItemViewHolder holder = (GiftItemViewHolder) view.getTag();
                if (holder.gift instanceof FolwerFreeGiftConfigItem) {
                    // countText may not be set yet on a cell that has not gone through the free
                    // branch of decorateView, so it is looked up here.
                    if (holder.countText == null) {
                        holder.countText = (TextView) view.findViewById(R.id.tv_free_gift_count);
                    }
                    holder.countText.setText(String.valueOf(flowerOwnedNums));
                    if (MLog.isLogLevelAboveDebug())
                    MLog.debug("huiping", "updateFolwerFreePropsItemNum  num = " + flowerOwnedNums);
                }
            }
        }
    }

    @Override
    public int getCount() {
        // Ceiling division over all three lists. For example, 3 free + 10 paid = 13 items gives
        // (12/8)+1 = 2 pages in portrait and (12/7)+1 = 2 in full screen, while 15 items in full
        // screen give (14/7)+1 = 3.
        int count = mFreeItemList.size() + mItemList.size() + mOthers.size();
        if (count > 0) {
            return ((count - 1) / countPerPage) + 1;
        }
        return 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // The page view returned by instantiateItem is itself the key object the pager tracks.
        return (view == obj);
    }

    @Override
    public int getItemPosition(Object object) {
        // Each pending forced update uses up one count. After that, the superclass default reports
        // the page as unchanged.
        if (mChildCount > 0) {
            mChildCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        MLog.info(TAG,"huiping, onEntertaimentTemplateInit page: %d",position);
        mContainer = container;
        View contentView = mInflater.inflate(R.layout.gift_link_item_page, null);
        final BagLayout bagLayout = (BagLayout)contentView;
        bagLayout.setRow(rowCount);
        bagLayout.setColumns(countPerRow);
        bagLayout.setDivider(0);

        //TODO 删除viewpager的时候要移除mPages
        mPages.put(position,new WeakReference<View>(contentView));
        container.addView(contentView);

        if (mIsFullScreen) {
            mLandPage.add(new WeakReference<View>(contentView));
        }

        return contentView;
    }

    /**
     * Fills a page the first time it is selected. A page already marked as filled is filled again
     * only when its grid has no children, as with a view recreated after destroyItem. Positions
     * without a registered view are ignored.
     */
    public void onPageSelected (int position) {
        MLog.info(TAG,"onPageSelected pos=" + position);
        if(null==selectedPages.get(position) && null!=mPages.get(position)){
            View view = mPages.get(position).get();
            if(view!=null){
                MLog.info(TAG,"onPageSelected selectedPages==null");
                updatePage(position,view);
            }
        }else if(null!=mPages.get(position)) {
            View view = mPages.get(position).get();
            if(view!=null && ((ViewGroup)view).getChildCount()==0){
                MLog.info(TAG,"onPageSelected selectedPages childCount==0");
                updatePage(position,view);
            }
        }
    }

    /**
     * Refills the page even if selectedPages already marks it, provided its view has not been
     * collected.
     */
    public void forceUpdatePage(int position){
        if(null!=mPages.get(position)){
            View view = mPages.get(position).get();
            if(view!=null){
                MLog.info(TAG,"forceUpdateCurrentPage");
                updatePage(position,view);
            }
        }
    }

    /**
     * Positions whose view has been collected are still iterated, but forceUpdatePage skips them.
     */
    public void forceUpdateAllPage(){
        for(int position : mPages.keySet()){
            forceUpdatePage(position);
        }
    }

    /**
     * Marks the page as filled before posting the fill, and the 1 ms delay runs the fill on a
     * later message-loop turn. countPerPage is read when the runnable runs, so page 2 in portrait
     * starts at item 16.
     */
    private void updatePage(final int position, final View bagLayout){
        if (mHandler != null) {
            // 延迟填充页面内容
            selectedPages.put(position,true);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    fillPage(position, (BagLayout) bagLayout, countPerPage * position, 1);
                }
            }, 1);
        }
    }

    /**
     * Free and paid items share one index space: free items at [0, free) and paid items at [free,
     * free+paid). With 3 free and 10 paid in portrait, page 0 gets free 0-2 and paid 0-4, and page
     * 1 (indexes 8-15) gets paid 5-9.
     */
    private void fillPage(int page, BagLayout contentView, int begin, int rowID){
        int startIndex = begin;
        int endIndex = startIndex + countPerPage;

        MLog.info(TAG, "fillPage startIndex=%d,endIndex=%d", startIndex, endIndex);
        contentView.removeAllViews();

        int freeItemCount = mFreeItemList.size();
        int i = startIndex;
        for (; i < freeItemCount && i < endIndex; i++) {
            View view = createGiftItemView(true, page);
            contentView.addView(view);
            decorateView(view, mFreeItemList.get(i));
            WeakReference<View> weakRefView = new WeakReference<>(view);
            // A new reference is added on every fill. References to cells removed by
            // removeAllViews stay until they are collected and pruned.
            mFreeItemViewList.add(weakRefView);
        }

        // 付费礼物接在免费礼物之后
        int itemCount = mItemList.size();
        for (int j = i; j < freeItemCount + itemCount && j < endIndex; j++) {
            View view = createGiftItemView(false, page);
            contentView.addView(view);

            int index = j - freeItemCount;
            if (index < itemCount && index < mItemList.size()) {
                decorateView(view, mItemList.get(index));
            }
        }
    }

    /**
     * Inflates one cell and caches its child views in a holder stored as the view tag, with the
     * page index it was built for. Clicks go to this adapter. countText is not looked up here; the
     * free-item paths set it.
     */
    protected View createGiftItemView(boolean isFreeProps, int page) {
        View itemView = mInflater.inflate(R.layout.gift_link_grid_item, null);
        GiftItemViewHolder holder = new GiftItemViewHolder();
        holder.nameText = (TextView) itemView.findViewById(R.id.tv_gift_name);
        holder.priceText = (TextView) itemView.findViewById(R.id.tv_gift_price);
        holder.iconImage = (RecycleImageView) itemView.findViewById(R.id.iv_gift_icon);
        holder.selectedTagImage = (ImageView) itemView.findViewById(R.id.iv_selected_tag);
        holder.freeTagText = (TextView) itemView.findViewById(R.id.iv_free_tag);
        holder.flowerProgress = (ProgressBar) itemView.findViewById(R.id.pb_flower_time_left);
        holder.unavailableLayout = itemView.findViewById(R.id.rl_free_gift_unavailable);
        holder.activityTagImage = (ImageView)itemView.findViewById(R.id.jiaobiao_huodong);
        holder.bigGifTagImage = (ImageView)itemView.findViewById(R.id.jiaobiao_bigGif);
        holder.weekStarTagImage = (ImageView)itemView.findViewById(R.id.week_star_new_jiaobiao);
        holder.discountTagImage = (ImageView)itemView.findViewById(R.id.discount_jiaobiao);
        holder.arGiftTagImage = (ImageView)itemView.findViewById(R.id.jiaobiao_argift);
        holder.nobleGiftTagImage = (ImageView) itemView.findViewById(R.id.jiaobiao_noblegift);
        holder.pageIndex = page;
        itemView.setTag(holder);

        itemView.setOnClickListener(this);

        return itemView;
    }

    @SuppressLint({"NewApi", "SetTextI18n"})
    protected void decorateView(View itemView, GiftConfigItemBase giftConfigItem) {
        if (giftConfigItem == null)
            return;
        GiftItemViewHolder holder = (GiftItemViewHolder) itemView.getTag();
        if(holder.gift != giftConfigItem){
            if (giftConfigItem instanceof GiftConfigParser.PaidGiftConfigItem) {
                GiftConfigParser.PaidGiftConfigItem paidConfig = (GiftConfigParser.PaidGiftConfigItem) giftConfigItem;
                if (paidConfig.isBig) {
                    holder.bigGifTagImage.setVisibility(View.VISIBLE);
                }else {
                    holder.bigGifTagImage.setVisibility(View.GONE);
                }

                holder.nameText.setText(giftConfigItem.name);
                // Price is stored in hundredths, so 1000 is shown as "10.0" followed by the unit
                // string.
                holder.priceText.setText(paidConfig.price / 100.0f + ServiceLocator.string(R.string.red_packet_price_unit_user));
                holder.freeTagText.setVisibility(View.GONE);
                holder.flowerProgress.setVisibility(View.GONE);
                holder.activityTagImage.setVisibility(View.GONE);

                if (null != giftConfigItem.type) {
                    if (GiftConfigParser.getInstance().isArGift(giftConfigItem.type))
                        holder.arGiftTagImage.setVisibility(View.VISIBLE);
                    else
                        holder.arGiftTagImage.setVisibility(View.GONE);

                    if (GiftConfigParser.getInstance().isNobleGift(giftConfigItem.type))
                        holder.nobleGiftTagImage.setVisibility(View.VISIBLE);
                    else
                        holder.nobleGiftTagImage.setVisibility(View.GONE);
                }
            } else if (giftConfigItem instanceof GiftConfigParser.FreeGiftConfigItem) {
                GiftConfigParser.FreeGiftConfigItem freeGiftConfigItem = (GiftConfigParser.FreeGiftConfigItem) giftConfigItem;

                if (giftConfigItem instanceof GiftConfigParser.FolwerFreeGiftConfigItem) {
                    holder.unavailableLayout.setVisibility(View.GONE);
                    holder.activityTagImage.setVisibility(View.GONE);
                    FlowerCore flowerCore = CoreFactory.getCore(FlowerCore.class);
                    FlowerInfo flowerInfo = flowerCore.getCurrentFlowerInfo();
                    // Flower figures are recalculated just before drawing. A count of -1 from
                    // getHasIncreasedSecs, or having reached the maximum, hides the progress bar.
                    flowerInfo.calculate();
                    if (!flowerInfo.hasMaxOwnerNums() && flowerInfo.getHasIncreasedSecs() != -1) { // 如果没有达到上限
                        holder.flowerProgress.setVisibility(View.VISIBLE);
                        // Bound here, earlier than usual, because setFolwerFreeGiftAvailable only
                        // acts when the holder's gift is a flower.
                        holder.gift = giftConfigItem;
                        setFolwerFreeGiftAvailable(itemView,flowerInfo.getFlowerRemainedSecs(), flowerInfo.getFlowerOwnedNums(), flowerInfo.getFlowerIncInterval(), flowerInfo.hasMaxOwnerNums());
                    } else {
                        holder.flowerProgress.setVisibility(View.GONE);
                    }
                } else {
                    holder.flowerProgress.setVisibility(View.GONE);
                    holder.activityTagImage.setVisibility(View.GONE);
                }

                // 名称为空时，从礼物配置中补全名称、图标和价格
                if (freeGiftConfigItem.name == null) {
                    // Fills in the missing name, icon and price on the item object itself, so
                    // later binds of that object see them.
                    GiftConfigItemBase item = GiftConfigParser.getInstance().getGiftConfigItemByType(freeGiftConfigItem.type);
                    if (item != null) {
                        giftConfigItem.name = item.name;
                        giftConfigItem.iconPath = item.iconPath;
                        if (item instanceof GiftConfigParser.FreeGiftConfigItem) {
                            freeGiftConfigItem.price = ((GiftConfigParser.FreeGiftConfigItem) item).price;
                        }
                    }
                }
                holder.countText = (TextView) itemView.findViewById(R.id.tv_free_gift_count);
                holder.countText.setVisibility(View.VISIBLE);
                holder.nameText.setText(freeGiftConfigItem.name);
                holder.countText.setText(String.valueOf(freeGiftConfigItem.num));
                if (MLog.isLogLevelAboveDebug())
                MLog.debug(TAG, "freeGiftCountView num = " + freeGiftConfigItem.num);
                // Counts below 10 use one badge background and counts of 10 or more use the other,
                // so 9 and 10 fall on different sides.
                if (freeGiftConfigItem.num < 10) {
                    holder.countText.setBackgroundResource(R.drawable.dian_normal);
                } else {
                    holder.countText.setBackgroundResource(R.drawable.dian1);
                }
                // A price of zero leaves the free tag's text unchanged, and the tag is shown
                // either way.
                if (freeGiftConfigItem.price != 0) {
                    holder.freeTagText.setText(mContext.getString(R.string.str_gift_price_format_lt, freeGiftConfigItem.price / 100.0f));
                }
                holder.freeTagText.setVisibility(View.VISIBLE);
                holder.priceText.setVisibility(View.INVISIBLE);
            }

            boolean weekStarGift = WeekStarController.getWeekStarGift(giftConfigItem.type);
            holder.weekStarTagImage.setVisibility(weekStarGift?View.VISIBLE:View.GONE);
            if (holder.discountTagImage != null) {
                boolean discountGift = CoreFactory.getCore(DiscountService.class).isDiscountGift(giftConfigItem.type);
                holder.discountTagImage.setVisibility(discountGift?View.VISIBLE:View.GONE);
            }

            // Flower and bowknot icons are resource ids stored as strings. Every other icon is a
            // URL loaded by Glide with a placeholder, and the ImageLoader2 cache is filled in the
            // background when it lacks the bitmap. Load failures are ignored.
            if (giftConfigItem instanceof GiftConfigParser.FolwerFreeGiftConfigItem) {
                ImageLoader2.loadImageResource(Integer.valueOf(giftConfigItem.iconPath), holder.iconImage, ImageConfigs.smallImageConfig());
            } else
            if (giftConfigItem instanceof GiftConfigParser.BowknotFreeGiftConfigItem) {
                ImageLoader2.loadImageResource(Integer.valueOf(giftConfigItem.iconPath), holder.iconImage, ImageConfigs.smallImageConfig());
            } else {
                ImageConfigs imageConfig = ImageConfigs.smallImageConfig();
                String url = giftConfigItem.iconPath;

                Glide.with(mContext).load(url).apply(new RequestOptions().placeholder(R.drawable.lr_ic_default_gift)).into(holder.iconImage);

                if (null == ImageLoader2.getBitmapFromCache(url, imageConfig)) {
                    MLog.info(TAG, "cacheDrawable is  null! url =" + url);
                    ImageLoader2.loadBitmap(BasicConfig.getInstance().getAppContext(), url, new ImageLoader2.BitmapLoadListener() {
                        @Override
                        public void onResourceReady(Bitmap bitmap) {
                            if (null != bitmap) {
                                BitmapDrawable bd = new BitmapDrawable(BasicConfig.getInstance().getAppContext().getResources(), bitmap);
                                ImageLoader2.addBitmapToCache(url, bd, imageConfig);
                            }
                        }

                        @Override
                        public void onLoadFailed(Exception exception) {

                        }
                    });
                } else {
                    MLog.info(TAG, "cacheDrawable is not null! url =" + url);
                }
            }
            FrameLayout flCorners = (FrameLayout) itemView.findViewById(R.id.fl_corners);
            GiftCornersHelper.INSTANCE.initCorners(flCorners,giftConfigItem);

            // Bound last, so the identity check above skips the whole rebind for this gift next
            // time.
            holder.gift = giftConfigItem;
        }

        // A cell matches the selection when both the getType() category and the type id are equal.
        // The previously highlighted view is not cleared here.
        if (mSelectedGiftItem != null && holder.gift.getType() == mSelectedGiftItem.getType()&&
                holder.gift.type.equals(mSelectedGiftItem.type)) {
            if (MLog.isLogLevelAboveDebug())
            MLog.debug(TAG, "setViewSelected gift: %s", holder.gift.name);
            setViewSelected(itemView);
            mSelectedGiftItemView = itemView;
        }
        // Unboxes the gift's Integer type to compare it with the stored int.
        if(mDefaultSelectedGiftType == giftConfigItem.type){
            mDefaultSelectedView = itemView;
        }
    }

    /**
     * Only records the gift and notifies the listener. Cell highlighting is left to the callers.
     */
    public void setSelectedGiftItem(GiftConfigItemBase selectedItem) {
        if (MLog.isLogLevelAboveDebug())
        MLog.debug(TAG, "select gift: %s", selectedItem.name);

        boolean isLandscape = mIsFullScreen;
        mSelectedGiftItem = selectedItem;

        if (mGiftSelectListener != null) {
            mGiftSelectListener.onGiftSelected(selectedItem);
        }
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        MLog.info(TAG, "huiping, destroyItem position = " +position);

        container.removeView((View) object);

        removeNullFreeItemViews();
    }

    private void removeNullFreeItemViews() {
        if (mFreeItemViewList != null && mFreeItemViewList.size() > 0) {
            Iterator<WeakReference<View>> iterator = mFreeItemViewList.iterator();
            while(iterator.hasNext()) {
                WeakReference<View> value = iterator.next();
                View view = value.get();
                if (view == null) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Only clears the filled-page record, so onPageSelected treats every page as unfilled.
     */
    public void removeNullViews() {
        selectedPages.clear();
    }

    public GiftConfigItemBase getSelectedItem(){
        return mSelectedGiftItem;
    }

    @Override
    public void onClick(View view) {

        GiftItemViewHolder holder = (GiftItemViewHolder) view.getTag();
        if(null==holder || holder.gift==null) {
            return;
        }

        if (mSelectedGiftItemView == view) {
            return;
        }

        CoreManagerBase.getCore(StatisticReporter2.class).sendEventStatistic("50020","0013");

        setSelectedGiftItem(holder.gift);
        setViewSelected(view);

        if (mSelectedGiftItemView != null) {
            setViewUnSelected(mSelectedGiftItemView);
        }
        mSelectedGiftItemView = view;
    }

    /**
     * The isSelected flag keeps this idempotent. With no context the flag still changes but the
     * background does not.
     */
    private void setViewSelected(View itemView) {
        GiftItemViewHolder holder = (GiftItemViewHolder)itemView.getTag();
        if (holder == null) {
            return;
        }

        if (holder.isSelected) return;
        if (mContext != null)
        {
            holder.selectedTagImage.setBackground(mContext.getResources().getDrawable(R.drawable.gift_selected_bg));
        }
        holder.isSelected = true;
    }

    private void setViewUnSelected(View itemView) {
        GiftItemViewHolder holder = (GiftItemViewHolder)itemView.getTag();
        if (holder == null) {
            return;
        }
        if (!holder.isSelected) return;
        if (mContext != null)
        {
            holder.selectedTagImage.setBackground(mContext.getResources().getDrawable(R.drawable.gift_unselected_bg));
        }
        holder.isSelected = false;
    }

    /**
     * Position is an overall item index. In portrait, item 9 lies in row 9/4 = 2 and on page 9/8 =
     * 1.
     */
    public int getPageRowIndex(int position) {
        return position / countPerRow;
    }

    public int getPageIndex(int position) {
        return position / countPerPage;
    }

    /**
     * Receives the gift chosen through setSelectedGiftItem and performOnGiftSelectListener.
     */
    public static interface GiftSelectListener {
        void onGiftSelected(GiftConfigItemBase selectedItem);
    }

    public static interface GiftDragSendListener {
        void onGiftDragSend(GiftConfigItemBase selectedItem);
    }

    /**
     * 获取当前选中礼物item的page index
     * 隐含逻辑是在画出的页面中查找，如果没有，返回null
     */
    public Integer getSelectedItemPageIndex() {
        Integer selectType = this.mSelectedGiftItem != null ? this.mSelectedGiftItem.type : Integer.valueOf(mDefaultSelectedGiftType);
        for(WeakReference<View> viewRef : mPages.values()) {
            if(null==viewRef) continue;
            View view = viewRef.get();
            if(view instanceof BagLayout){
                BagLayout bagLayout = (BagLayout) view;
                int childCount = bagLayout.getChildCount();
                for(int i = 0; i < childCount; i++){
                    View view1 = bagLayout.getChildAt(i);
                    if(null!=view1 && view1.getTag() instanceof GiftItemViewHolder){
                        GiftConfigItemBase gift = ((GiftItemViewHolder) view1.getTag()).gift;
                        // The first drawn cell with that type wins, and pages are visited in
                        // HashMap order.
                        if(null!=gift && gift.type.equals(selectType)){
                            this.mSelectedGiftItem = gift;
                            return ((GiftItemViewHolder) view1.getTag()).pageIndex;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * One holder per cell, stored as its tag. gift stays null until decorateView binds it, and
     * isSelected mirrors the highlight drawn on selectedTagImage.
     */
    public static class GiftItemViewHolder {
        public TextView nameText; // 礼物名称
        public TextView priceText; // 礼物价格
        public RecycleImageView iconImage; // 礼物图标
        public ImageView selectedTagImage; // 选中标记
        public TextView freeTagText; // 免费标记
        public boolean isSelected = false;
        public ProgressBar flowerProgress;
        public View unavailableLayout;
        public View unavailableView; // 共用布局，免费礼物不可用
        public TextView unavailableText;
        public ProgressBar unavailableLoading;
        public GiftConfigItemBase gift; // 绑定礼物
        public ImageView activityTagImage;
        public ImageView bigGifTagImage;
        public ImageView weekStarTagImage;
        public TextView countText;
        public ImageView discountTagImage;
        public ImageView arGiftTagImage;
        public ImageView nobleGiftTagImage;
        public int pageIndex;
    }

}
