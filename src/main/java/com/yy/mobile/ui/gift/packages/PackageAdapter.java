/*
 * Builds and drives a paged grid of free-gift item views inside a ScrollLayout and keeps one gift
 * selected. setFreePropsItemList clears all state, works out the page count, and has
 * instantiatePages inflate one BagLayout per page. fillPage then creates and binds the item views
 * through createGiftItemView and decorateView. After that, counts are refreshed and the last
 * selection saved for the current uid is restored. Item clicks go to onClick, which posts bus
 * events, saves the chosen type and moves the highlight. The item list, the weak list of item
 * views, the page map and the selected item and view are shared by all of these, and setContainer
 * must be called before a non-empty list is set.
 */
package com.yy.mobile.ui.gift.packages;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.duowan.mobile.entlive.events.GiftConfigEvent2;
import com.duowan.mobile.entlive.events.GiftItemEvent2;
import com.duowan.mobile.entlive.events.PositionEvent;
import com.teldafen.mobile.flavor.ServiceLocator;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.image.ImageConfigs;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.gift.corners.GiftCornersHelper;
import com.yy.mobile.ui.gift.widget.BagLayout;
import com.yy.mobile.ui.gift.widget.CircleProgressBar;
import com.yy.mobile.ui.gift.widget.ScrollLayout;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.UidPreference;
import com.garvato.core.CoreFactory;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.gift.GiftConfigItemBase;
import com.garvato.core.gift.GiftConfigParser;
import com.garvato.core.gift.GiftCore;
import com.garvato.core.statistic.StatisticReporter2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the click listener for every item view, because createGiftItemView registers this
 * adapter on each one.
 */
public class PackageAdapter implements View.OnClickListener {

    /**
     * Preference key, scoped per uid, holding the type of the last selected gift;
     * setSelectedGiftItem writes it and checkLastSendGiftSelected reads it.
     */
    public static final String BAG_GIFT_ID_KEY = "BAG_GIFT_ID";
    private static final String TAG = "PackageAdapter";
    protected LayoutInflater mInflater;
    private Context mContext;
    /**
     * 当前选中的礼物。
     */
    private GiftConfigItemBase mSelectedGiftItem;
    // 每页显示的免费赠送的礼物
    public final int countPerRowPortrait = 4;
    /**
     * Full screen uses one row of seven, so a page holds 7 items; portrait uses two rows of four,
     * so a page holds 8.
     */
    public final int countPerRowLandscape = 7;
    public final int rowCountPortrait = 2;
    public final int rowCountLandscape = 1;
    /**
     * Indexes of pages marked as visited: page 0 when pages are built, others through
     * onPageSelected; emptied by clearAll.
     */
    Map<Integer, Boolean> selectedPages = new HashMap<>();
    private int rowCount = 2;
    private int countPerRow = 4;
    /**
     * Starts at the portrait value 2 * 4 = 8; the constructor's initScreenMode call overwrites all
     * three sizes.
     */
    private int countPerPage = rowCount * countPerRow;

    /**
     * Number of pages built for the current list, recomputed only in setFreePropsItemList and
     * returned by getCount.
     */
    private int pageNum = 0;
    private boolean mIsFullScreen = false;
    /**
     * 容器中包含的页面View列表
     */
    private Map<Integer, WeakReference<View>> mPages = new HashMap<>();
    /**
     * Weak references to every item view fillPage created, in the same order as mFreeItemList
     * across all pages; the refresh and restore loops skip entries whose view is gone.
     */
    private List<WeakReference<View>> mFreeItemViewList = new ArrayList<>();

    /**
     * The context is kept for inflation, resources and toasts; the container is not set here and
     * must be supplied through setContainer.
     */
    public PackageAdapter(Context context, boolean isFullScreen) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        initScreenMode(isFullScreen);
    }

    private ScrollLayout mContainer;

    /**
     * Must be called before setFreePropsItemList with a non-empty list, because instantiatePages
     * adds pages to this container without a null check.
     */
    public void setContainer(ScrollLayout container) {
        mContainer = container;
    }

    public int getCount() {
        return pageNum;
    }

    /**
     * Sets the grid size only; for example, full screen gives 1 * 7 = 7 items per page. Pages that
     * are already built keep their old layout until the list is set again.
     */
    private void initScreenMode(boolean isFullScreen) {
        if (isFullScreen) {
            rowCount = rowCountLandscape;
            countPerRow = countPerRowLandscape;
        } else {
            rowCount = rowCountPortrait;
            countPerRow = countPerRowPortrait;
        }
        countPerPage = rowCount * countPerRow;
        mIsFullScreen = isFullScreen;
    }

    /**
     * Existing pages are not rebuilt, so the new size takes effect only on the next
     * setFreePropsItemList.
     */
    public void setFullScreenMode(boolean isFullScreen) {
        initScreenMode(isFullScreen);
    }

    /**
     * Returns the adapter's own list field, so changes made through it affect what later refreshes
     * read.
     */
    public List<GiftConfigParser.FreeGiftConfigItem> getFreeItemList() {
        return mFreeItemList;
    }

    /**
     * A null list is ignored and the current pages stay. An empty list still clears everything and
     * leaves zero pages.
     */
    public void setFreePropsItemList(List<GiftConfigParser.FreeGiftConfigItem> mGiftItemList) {
        if (mGiftItemList == null) {
            return;
        }

        // clearAll() drops the previous list reference and all views and pages, so it
        // must run before the new list is assigned.
        clearAll();
        this.mFreeItemList = mGiftItemList;

        if (mFreeItemList.size() > 0) {
            // Page count is the item count divided by countPerPage, rounded up. For example, 9
            // items in portrait (8 per page) give 9 / 8 = 1, and 1 * 8 < 9 bumps it to 2 pages. An
            // empty list gives 0 pages.
            pageNum = mFreeItemList.size() / countPerPage;
            if (pageNum * countPerPage < mFreeItemList.size()) {
                pageNum++;
            }
        } else {
            pageNum = 0;
        }
        // Pages must exist before the count refresh and the selection restore, since both walk the
        // item views that fillPage registers.
        instantiatePages(pageNum);
        updateFreePropsItemNum();
        checkLastSendGiftSelected();
    }

    /**
     * Returns a new list without first_send items, keeping the order; for example [A(first_send),
     * B, C] becomes [B, C]. A null list gives null.
     */
    private List<GiftConfigParser.FreeGiftConfigItem> rePackedGiftItem(List<GiftConfigParser.FreeGiftConfigItem> list) {
        if (list == null) {
            return null;
        }

        List<GiftConfigParser.FreeGiftConfigItem> newConfig = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).business == GiftConfigParser.FreeGiftConfigItem.Business.first_send) {
                continue;
            } else {
                newConfig.add(list.get(i));
            }
        }

        return newConfig;
    }

    /**
     * 检查上次选中的礼物，如果还在列表没有消失，选中它。
     * 如果没有，则选中列表中第一个礼物。
     */
    private void checkLastSendGiftSelected() {
        if (mFreeItemList == null || mFreeItemList.size() == 0) {
            return;
        }
        // Reads the type saved under the current uid, so each user gets back their own last
        // choice.
        int last_id = UidPreference.instance(LoginUtil.getUid()).getInt(BAG_GIFT_ID_KEY);
        boolean containLast = false;

        for (GiftConfigParser.FreeGiftConfigItem giftConfigItem : mFreeItemList) {
            if (giftConfigItem.type == last_id) {
                containLast = true;
                break;
            }
        }
        if (!containLast) {
            // If the saved type is no longer offered, the first item's type is used instead.
            last_id = mFreeItemList.get(0).type;
        }
        // Only the first live view whose item type matches is highlighted. If that view has been
        // collected, nothing is selected.
        for (int i = 0; i < mFreeItemViewList.size(); i++) {
            WeakReference<View> viewWeakReference = mFreeItemViewList.get(i);
            if (viewWeakReference != null && viewWeakReference.get() != null) {
                View view = viewWeakReference.get();
                GiftItemViewHolder vh = (GiftItemViewHolder) view.getTag();
                if (null != vh && null != vh.giftItem && vh.giftItem.type == last_id) {
                    setViewSelected(view);
                    // showTip is false, so restoring a selection shows no toast, but it still
                    // saves the type and posts GiftItemEvent2.
                    setSelectedGiftItem(vh.giftItem, false);
                    mSelectedGiftItemView = view;
                    break;
                }
            }
        }
    }

    /**
     * Assigns a new empty list instead of clearing the old one, so the list a caller passed in
     * earlier is not changed.
     */
    private void clearAll() {
        mFreeItemList = new ArrayList<>();
        mFreeItemViewList.clear();
        mPages.clear();
        selectedPages.clear();
        if (mContainer != null) {
            mContainer.removeAllViews();
        }
        mSelectedGiftItem = null;
    }

    /**
     * Swaps in the filtered list and refreshes counts on the existing views; the page count and
     * the pages themselves are not rebuilt.
     */
    public void updateFreePropsItemNum(List<GiftConfigParser.FreeGiftConfigItem> mGiftItemList) {
        mFreeItemList = rePackedGiftItem(mGiftItemList);
        updateFreePropsItemNum();
    }

    /**
     * 更新免费礼物数量显示。
     */
    public void updateFreePropsItemNum() {
        // Nothing to refresh when no views are built or no items are held.
        if (StringUtils2.empty(mFreeItemViewList) || StringUtils2.empty(mFreeItemList)) {
            return;
        }
        for (int i = 0; i < mFreeItemViewList.size(); i++) {
            View view = mFreeItemViewList.get(i).get();
            if (view == null) {
                continue;
            }
            GiftItemViewHolder vh = (GiftItemViewHolder) view.getTag();
            if (vh == null) {
                continue;
            }
            // The current count and availability come from the GiftConfigParser singleton by the
            // view's gift type, not from mFreeItemList; a view whose type is not found there is
            // left unchanged.
            GiftConfigParser.FreeGiftConfigItem freeItem =
                    GiftConfigParser.getInstance().getFreeGiftConfigByType(vh.giftItem.type);
            if (freeItem == null) {
                continue;
            }

            if (!freeItem.isAvaliable) {
                // Unavailable items fade to 20% opacity through an animation rather than at once;
                // available ones animate back to full opacity.
                vh.root.animate().alpha(0.2f);
            } else {
                vh.root.animate().alpha(1);
            }

            // Single-digit counts get the dian_normal badge and counts of 10 or more get dian1;
            // for example 9 gives dian_normal and 12 gives dian1. A count of zero or less leaves
            // the old text and is only logged.
            if (freeItem.num > 0) {
                vh.countText.setText(String.valueOf(freeItem.num));
                if (freeItem.num < 10) {
                    vh.countText.setBackgroundResource(R.drawable.dian_normal);
                } else {
                    vh.countText.setBackgroundResource(R.drawable.dian1);
                }
            } else if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "[updateFreePropsItemNum] error freeGiftCountView num = " + freeItem.num);
            }
        }
    }

    /**
     * Applies the same availability value to every live item view through setFreeGiftAvailable.
     */
    public void updateFreePropsItemStatus(int available_time) {
        for (int i = 0; i < mFreeItemViewList.size(); i++) {
            View view = mFreeItemViewList.get(i).get();
            if (view == null) {
                continue;
            }

            setFreeGiftAvailable(view, available_time);
        }
    }

    /**
     * PositionEvent is posted on every call, but the page is marked visited only when a page view
     * is stored under that index.
     */
    public void onPageSelected(int id) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "onPageSelected pos=" + id);
        }
        PluginBus.INSTANCE.get().post(new PositionEvent(id));
        if (mPages != null && mPages.get(id) != null) {
            selectedPages.put(id, true);
        }
    }

    /**
     * Items in display order; page i shows the slice that starts at i * countPerPage.
     */
    private List<GiftConfigParser.FreeGiftConfigItem> mFreeItemList = new ArrayList<>();

    /**
     * For example, 9 items in portrait build two pages: page 0 gets indexes 0 to 7 and page 1 gets
     * only index 8. Page 0 is marked visited even when no pages are built.
     */
    private void instantiatePages(int pageNum) {
        for (int i = 0; i < pageNum; i++) {
            View view = (View) mInflater.inflate(R.layout.gift_link_item_page, null);
            BagLayout bagLayout = (BagLayout) view;
            bagLayout.setRow(rowCount);
            bagLayout.setColumns(countPerRow);
            bagLayout.setDivider(0);
            mPages.put(i, new WeakReference<View>(view));
            mContainer.addView(view);
            fillPage(bagLayout, i * countPerPage, 1);
        }
        selectedPages.put(0, true);
    }



    /**
     * Binds the items from startIndex up to, but not including, startIndex + countPerPage, and
     * stops early at the end of the list. Each new view is also added to mFreeItemViewList,
     * keeping that list in item order.
     */
    private void fillPage(BagLayout page, int startIndex, int type2) {
        int count = countPerPage;
        int endIndex = startIndex + count;

        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "fillPage startIndex=%d,endIndex=%d", startIndex, endIndex);
        }

        List<GiftConfigParser.FreeGiftConfigItem> itemList = mFreeItemList;

        View view = null;
        // Clears the page first so a refill does not stack views on top of old ones.
        page.removeAllViews();
        for (int i = startIndex; i < itemList.size() && i < endIndex; i++) {
            view = createGiftItemView(true);
            // Only the item at overall index 0 is passed isFirst as true, not the first item of
            // each page.
            if (i == 0) {
                decorateView(view, itemList.get(i), true);
            } else {
                decorateView(view, itemList.get(i), false);
            }
            mFreeItemViewList.add(new WeakReference<>(view));
            page.addView(view);
        }
    }

    /**
     * Re-applies the current free-gift selection without a toast, which saves the type again and
     * reposts GiftItemEvent2. It does nothing when nothing is selected, because instanceof is
     * false for null.
     */
    public void performOnGiftSelect() {
        if (mSelectedGiftItem instanceof GiftConfigParser.FreeGiftConfigItem) {
            setSelectedGiftItem(mSelectedGiftItem, false);
        }
    }

    /**
     * @param showTip  if true, a toast tip is shown on selection
     */
    private void setSelectedGiftItem(GiftConfigItemBase giftItem, boolean showTip) {
        // giftItem must be non-null and must be a FreeGiftConfigItem: its name is read here and it
        // is cast below. Steps run in this order: save the preference, set the field, post the
        // event, then decide on the toast.
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "select gift: %s", giftItem.name);
        }
        UidPreference preference = UidPreference.instance(LoginUtil.getUid());
        preference.putInt(BAG_GIFT_ID_KEY, giftItem.type);
        boolean isFullScreen = mIsFullScreen;
        mSelectedGiftItem = giftItem;
        PluginBus.INSTANCE.get().post(new GiftItemEvent2(giftItem));
        GiftConfigParser.FreeGiftConfigItem freeGiftConfigItem = (GiftConfigParser.FreeGiftConfigItem) giftItem;
        // First-charge items show the fixed first-charge tip when they are available. Other items
        // show their own freezeMsg only when they are unavailable and the message is not empty.
        if (freeGiftConfigItem.business == GiftConfigParser.FreeGiftConfigItem.Business.first_charge) {
            if (freeGiftConfigItem.isAvaliable && showTip) {
                Toast.makeText(mContext, mContext.getString(R.string.free_gift_fc_tip), Toast.LENGTH_LONG).show();
            }
        } else {
            if (showTip && !freeGiftConfigItem.isAvaliable && !StringUtils.isEmpty(freeGiftConfigItem.freezeMsg)) {
                Toast.makeText(mContext, freeGiftConfigItem.freezeMsg, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * The view currently highlighted. onClick compares against it to ignore repeat clicks and to
     * clear the old highlight.
     */
    private View mSelectedGiftItemView;

    /**
     * Idempotent through vh.isSelected. The flag is set even when no context is available to swap
     * the background.
     */
    private void setViewSelected(View view) {
        GiftItemViewHolder vh = (GiftItemViewHolder) view.getTag();
        if (vh == null) {
            return;
        }
        if (vh.isSelected) {
            return;
        }
        // 尝试选中它
        if(mContext !=null){
            vh.selectedTag.setBackground(mContext.getResources().getDrawable(R.drawable.gift_selected_bg));
        }
        vh.isSelected = true;
    }

    /**
     * Mirror of setViewSelected: it acts only on a highlighted view and clears the flag even
     * without a context.
     */
    private void setViewUnSelected(View view) {
        GiftItemViewHolder vh = (GiftItemViewHolder) view.getTag();
        if (vh == null) {
            return;
        }
        if (!vh.isSelected) {
            return;
        }
        // 尝试反选它
        if(mContext != null){
            vh.selectedTag.setBackground(mContext.getResources().getDrawable(R.drawable.gift_unselected_bg));
        }
        vh.isSelected = false;
    }

    /**
     * Null before any selection and again after clearAll.
     */
    public GiftConfigItemBase getSelectedItem() {
        return mSelectedGiftItem;
    }

    /**
     * GiftConfigEvent2 is posted on every click, including repeat clicks on the highlighted view.
     * Only a different view goes on to the statistic, the selection with its toast, and the
     * highlight swap.
     */
    @Override
    public void onClick(View v) {
        GiftItemViewHolder viewHolder = (GiftItemViewHolder) v.getTag();
        if (viewHolder != null && viewHolder.giftItem != null) {

            PluginBus.INSTANCE.get().post(new GiftConfigEvent2(viewHolder.giftItem));
            if (mSelectedGiftItemView == v) {
                return;
            }

            CoreManagerBase.getCore(StatisticReporter2.class).sendEventStatistic("50020", "0013");
            setSelectedGiftItem(viewHolder.giftItem, true);
            // The new view is highlighted before the old one is cleared. Each call checks its own
            // view's flag, so the order does not matter even when the old view is stale.
            setViewSelected(v);
            if (mSelectedGiftItemView != null) {
                setViewUnSelected(mSelectedGiftItemView);
            }
            mSelectedGiftItemView = v;
        }
    }

    /**
     * Binds an item to an item view. All binding is skipped when the holder already holds this
     * same item object, compared by reference, so repeat calls only refresh the selection
     * highlight. Name, icon path and price are copied from the full gift config of the same type
     * into the item itself. The holder's giftItem is assigned only after all binding is done.
     */
    @SuppressLint("NewApi")
    private void decorateView(View view, GiftConfigItemBase item, boolean isFirst) {
        if (item == null) {
            return;
        }
        GiftItemViewHolder vh = (GiftItemViewHolder) view.getTag();
        if (vh.giftItem != item) {
            if (item instanceof GiftConfigParser.FreeGiftConfigItem) {
                GiftConfigParser.FreeGiftConfigItem freeGiftConfigItem = (GiftConfigParser.FreeGiftConfigItem) item;


                // Flower items keep their own progress bar and badge and skip the availability
                // overlay; all other free items hide both.
                if (!(item instanceof GiftConfigParser.FolwerFreeGiftConfigItem)) {
                    vh.flowerTimeProgress.setVisibility(View.GONE);
                    vh.activityBadge.setVisibility(View.GONE);

                    setFreeGiftAvailable(view, CoreFactory.getCore(GiftCore.class).getGiftContainer().getFreeGiftAvailabelInterval());
                }
                // Copies the display data onto the shared item object, so every holder of that
                // item sees the updated name, icon and price.
                GiftConfigItemBase giftConfigItem = GiftConfigParser.getInstance()
                        .getGiftConfigItemByType(freeGiftConfigItem.type);
                if (giftConfigItem != null) {
                    item.name = giftConfigItem.name;
                    item.iconPath = giftConfigItem.iconPath;
                    if (giftConfigItem instanceof GiftConfigParser.FreeGiftConfigItem) {
                        freeGiftConfigItem.price = ((GiftConfigParser.FreeGiftConfigItem) giftConfigItem).price;
                    }
                }



                // countText is looked up only here, so it exists only on views that have been
                // through this free-item branch.
                vh.countText = (TextView) view.findViewById(R.id.tv_free_gift_count);
                vh.countText.setVisibility(View.VISIBLE);

                vh.nameText.setText(item.name);
                vh.countText.setText(String.valueOf(freeGiftConfigItem.num));
                if (freeGiftConfigItem.num > 0) {
                    vh.countText.setText(String.valueOf(freeGiftConfigItem.num));
                    if (freeGiftConfigItem.num < 10) {
                        vh.countText.setBackgroundResource(R.drawable.dian_normal);
                    } else {
                        vh.countText.setBackgroundResource(R.drawable.dian1);
                    }
                } else if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "[decorateView]error freeGiftCountView num = " + freeGiftConfigItem.num);
                }

                // Price is stored in hundredths; for example 150 is shown as 1.5 using
                // str_gift_price_format. First-charge items get an empty tag, and a price of 0
                // leaves the tag text unchanged.
                if (freeGiftConfigItem.business == GiftConfigParser.FreeGiftConfigItem.Business.first_charge) {
                    vh.freeTag.setText("");
                } else if (freeGiftConfigItem.price != 0) {
                    String priceStr = String.format(ServiceLocator.string(R.string.str_gift_price_format), (float) freeGiftConfigItem.price / 100);
                    vh.freeTag.setText(priceStr);
                }
                vh.freeTag.setVisibility(View.VISIBLE);
                vh.priceText.setVisibility(View.INVISIBLE);
            }

            // For bowknot items the icon path holds an integer resource id, which is parsed and
            // loaded directly.
            if (item instanceof GiftConfigParser.BowknotFreeGiftConfigItem) {
                ImageLoader2.loadImageResource(StringUtils.safeParseInt(item.iconPath), vh.iconView,
                        ImageConfigs.smallImageConfig());
            } else {
                ImageConfigs config = ImageConfigs.smallImageConfig();
                final String url = item.iconPath;
                // On a cache hit the icon is set at once. Otherwise the default icon is shown, and
                // the bitmap is loaded asynchronously, set on this holder's icon view and cached
                // under the same url and config. A failed load leaves the default icon.
                BitmapDrawable bitmapFromCache = ImageLoader2.getBitmapFromCache(url, config);
                if (bitmapFromCache != null) {
                    vh.iconView.setImageDrawable(bitmapFromCache);
                } else {
                    ImageLoader2.loadImageResource(R.drawable.lr_ic_default_gift, vh.iconView,
                            ImageConfigs.smallImageConfig());
                    final ImageConfigs finalConfig = config;
                    ImageLoader2.loadBitmap(
                            BasicConfig.getInstance().getAppContext(),
                            url, new ImageLoader2.BitmapLoadListener() {
                                @Override
                                public void onResourceReady(Bitmap bitmap) {
                                    if (bitmap != null) {
                                        BitmapDrawable bm = new BitmapDrawable(BasicConfig.getInstance().getAppContext().getResources(), bitmap);
                                        vh.iconView.setImageDrawable(bm);
                                        ImageLoader2.addBitmapToCache(url, bm, finalConfig);
                                    }
                                }

                                @Override
                                public void onLoadFailed(Exception e) {
                                }
                            });
                }
            }

            final FrameLayout flCorners = view.findViewById(R.id.fl_corners);
            GiftCornersHelper.INSTANCE.initCorners(flCorners, item);
            vh.giftItem = item;
        }

        // Runs even when binding was skipped. Both getType() and the type field must match the
        // selected item for the view to become the highlighted one.
        if ((mSelectedGiftItem != null)
                && (vh.giftItem.getType() == mSelectedGiftItem.getType())
                && (vh.giftItem.type.equals(mSelectedGiftItem.type))) {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "setViewSelected gift: %s", vh.giftItem.name);
            }
            setViewSelected(view);
            mSelectedGiftItemView = view;
        }
    }

    /**
     * status is the remaining availability time, shown with an "s" suffix. Flower and bowknot
     * items are left alone, and a status of zero or less just hides the overlay.
     */
    private void setFreeGiftAvailable(View view, int status) {
        GiftItemViewHolder vh = (GiftItemViewHolder) view.getTag();
        if (vh.giftItem instanceof GiftConfigParser.FolwerFreeGiftConfigItem) {
            return;
        }

        // 蝴蝶结不显示倒计时
        if (vh.giftItem instanceof GiftConfigParser.BowknotFreeGiftConfigItem) {
            return;
        }

        // Overlay views are looked up once on the first call and then cached in the holder.
        if (vh.unavailableView == null) {
            vh.unavailableView = view.findViewById(R.id.rl_free_gift_unavailable);
            vh.timeLeftProgress = (CircleProgressBar) view.findViewById(R.id.pb_time_left);
            vh.timeLeftText = (TextView) view.findViewById(R.id.tv_time_left);
        }
        if (status > 0) {
            if (vh.giftItem instanceof GiftConfigParser.FreeGiftConfigItem) {
                GiftConfigParser.FreeGiftConfigItem freeGiftConfigItem = (GiftConfigParser.FreeGiftConfigItem) vh.giftItem;
                if (CoreManagerBase.getCore(GiftCore.class).getGiftContainer() == null) {
                    return;
                }
                // With max the container's maximum countdown, the countdown counts as finished
                // when max - status >= countDown. This marks the item counted, zeroes countDown
                // and hides the overlay. Once zeroed, later calls take this branch whenever status
                // is at most max.
                if (CoreManagerBase.getCore(GiftCore.class).getGiftContainer() != null && (CoreManagerBase.getCore(GiftCore.class).getGiftContainer().getFreeGiftMaxCountDown() -
                        status) >= freeGiftConfigItem.countDown) {
                    freeGiftConfigItem.isCountDown = true;
                    freeGiftConfigItem.countDown = 0;
                    vh.unavailableView.setVisibility(View.INVISIBLE);
                    vh.timeLeftProgress.setProgress(0);
                    vh.timeLeftText.setText("0s");
                } else {
                    freeGiftConfigItem.isCountDown = false;
                    // For example, with max 60, countDown 30 and status 50: 60 - 50 = 10 is below
                    // 30, so timeLeft = 50 - (60 - 30) = 20 seconds and progress = 100 - (10 *
                    // 100) / 30 = 100 - 33 = 67.
                    int timeLeft = status - (CoreManagerBase.getCore(GiftCore.class).getGiftContainer().getFreeGiftMaxCountDown() - freeGiftConfigItem.countDown);
                    vh.unavailableView.setVisibility(View.VISIBLE);
                    // Progress is only updated when countDown is positive, which keeps the
                    // division away from zero.
                    if (freeGiftConfigItem.countDown > 0) {
                        int progress = 100 - ((CoreManagerBase.getCore(GiftCore.class).getGiftContainer().getFreeGiftMaxCountDown()
                                - status) * 100) / freeGiftConfigItem.countDown;
                        vh.timeLeftProgress.setProgress(progress);
                    }
                    vh.timeLeftText.setText(timeLeft + "s");
                }
            }
        } else {
            vh.unavailableView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 按钮视图持有者
     */
    public static class GiftItemViewHolder {
        /**
         * The holder is stored as the item view's tag, and every method finds the bound item and
         * child views through it.
         */
        public View root;
        public TextView nameText;
        public TextView priceText;
        public TextView freeTag;
        public TextView countText;
        public RecycleImageView iconView;
        public GiftConfigItemBase giftItem;
        /**
         * Tracks whether the selected background is applied, so select and unselect calls can
         * return early.
         */
        public boolean isSelected = false;
        public ImageView selectedTag;

        /**
         * These three are filled lazily by setFreeGiftAvailable, not when the view is created.
         */
        public View unavailableView;
        public TextView timeLeftText;
        public CircleProgressBar timeLeftProgress;
        public ProgressBar flowerTimeProgress;
        public ImageView bigGifBadge;
        public ImageView activityBadge;
    }

    /**
     * Inflates one grid item, caches its child views in a new holder set as the view's tag, and
     * registers this adapter as its click listener. countText and the overlay views are not looked
     * up here; decorateView and setFreeGiftAvailable fill them later.
     */
    @SuppressLint("SetTextI18n")
    protected View createGiftItemView(boolean useSwipe) {
        View view = (View) mInflater.inflate(R.layout.gift_link_grid_item, null);
        GiftItemViewHolder vh = new GiftItemViewHolder();
        vh.nameText = (TextView) view.findViewById(R.id.tv_gift_name);
        vh.priceText = (TextView) view.findViewById(R.id.tv_gift_price);
        // priceText gets a preset text, but decorateView hides it for free items.
        vh.priceText.setText("0.1" + ServiceLocator.string(R.string.red_packet_price_unit_user));
        vh.iconView = (RecycleImageView) view.findViewById(R.id.iv_gift_icon);
        vh.selectedTag = (ImageView) view.findViewById(R.id.iv_selected_tag);
        vh.freeTag = (TextView) view.findViewById(R.id.iv_free_tag);

        vh.flowerTimeProgress = (ProgressBar) view.findViewById(R.id.pb_flower_time_left);
        vh.activityBadge = (ImageView) view.findViewById(R.id.jiaobiao_huodong);
        vh.bigGifBadge = (ImageView) view.findViewById(R.id.jiaobiao_bigGif);
        vh.root = view;
        view.setTag(vh);
        view.setOnClickListener(this);
        return view;
    }
}
