/*
 * Popup window that lists hot words next to an anchor view. show finds the anchor's screen
 * rectangle, builds the content view once, and scales the height by the item count given to the
 * constructor. It places the window to the right of the anchor in landscape, or by its left-bottom
 * corner in portrait. setHotWordsListView fills the adapter or shows a loading label. Tapping an
 * item dismisses the window, passes the text to the send presenter, calls the follow guide and
 * reports statistics.
 */
package com.yy.mobile.ui.profile;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.yy.hiidostatis.defs.obj.Property;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basefunction.followguide.LoginFollowGuideManager;
import com.yy.mobile.ui.chatemotion.HotWordsListAdapter;
import com.yy.mobile.ui.chatemotion.SendChatPresenter;
import com.yy.mobile.util.StringUtils2;
import com.garvato.core.CoreFactory;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.statistic.StatisticReporter2;

import java.util.List;

/**
 * 热词列表窗口
 */
public class HotwordPopupWindow extends PopupWindow {
    /**
     * The height scale is (mDataSize + 2) / (6 + 2): for example, 3 items give 5/8 = 0.625 of the
     * full height, 0 items give 0.25, and 6 or more use the full height.
     */
    private static final int MAX_DATA_SIZE = 6;
    private static final int DEFAULT_TOW_DATA = 2;

    private TextView mHotWordsLoading;
    private ListView mHotWordsListView;
    private Activity activity;
    /**
     * Fixed at construction; setHotWordsListView does not update it, so the height reflects the
     * constructor's count, not the list shown.
     */
    private int mDataSize = 0;
    private SendChatPresenter mSendPresenter;
    private View mHotWordsView;

    public HotwordPopupWindow(Activity context,int datasize) {
        super(context);
        this.activity = context;
        mDataSize = datasize;
        mSendPresenter = new SendChatPresenter(context);
        // The adapter, declared at the end of the class, must exist before
        // initHotWordsListPopupWindow attaches it to the list.
        mHotWordsListAdapter = new HotWordsListAdapter(context);
    }

    /**
     * Returns the view's on-screen bounds, or null when the view is null or getLocationOnScreen
     * throws a NullPointerException.
     */
    private static Rect locateView(View v) {
        int[] loc_int = new int[2];
        if (v == null)
            return null;
        Rect location = null;
        try {
            v.getLocationOnScreen(loc_int);
        } catch (NullPointerException e) {
            return location;
        }
        location = new Rect();
        location.left = loc_int[0];
        location.top = loc_int[1];
        location.right = location.left + v.getWidth();
        location.bottom = location.top + v.getHeight();

        return location;
    }

    public void show(View anchor,boolean isVideoMode) {
        Rect anchorRect = locateView(anchor);
        if(anchorRect == null){
            return;
        }
        // Content is inflated on the first show, so the list views are null until then.
        initHotWordsListPopupWindow(isVideoMode);
        int anchorLeft = anchorRect.left - activity.getResources().getDimensionPixelSize(R.dimen.hot_words_list_left);
        // anchorRect.height() equals anchor.getHeight(), so this is the anchor height plus the
        // bottom dimension; for an anchor of 100 px it is 100 px plus that dimension.
        int anchorBottom = ( anchor.getHeight() + anchorRect.height() ) / 2 + activity.getResources().getDimensionPixelSize(R.dimen.hot_words_list_bottom);
        double bg_scale = 1.0;
        if( mDataSize < MAX_DATA_SIZE ){
            int per = mDataSize + DEFAULT_TOW_DATA;
            bg_scale = per * 1.0 / (MAX_DATA_SIZE + DEFAULT_TOW_DATA);
        }
        int screenHeight = 0;
        if(isVideoMode){
            // Landscape replaces both coordinates: x starts past the anchor's right edge, and y is
            // the screen height minus a fixed margin.
            anchorLeft = anchorRect.right + activity.getResources().getDimensionPixelSize(R.dimen.hot_words_list_left_landscape);
            DisplayMetrics metric = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
            screenHeight = metric.heightPixels;
            anchorBottom = screenHeight - activity.getResources().getDimensionPixelSize(R.dimen.hot_words_list_bottom_landscape);
            mHotWordsView.setBackgroundResource(R.drawable.landscape_hot_words_list_bkg);
            // The height is the landscape dimension times the scale, truncated to int.
            setHeight((int)(activity.getResources().getDimensionPixelSize(R.dimen.hot_words_list_height_landscape) * bg_scale));
            // NO_GRAVITY places y from the top of the window. The portrait branch uses LEFT|BOTTOM,
            // so there y is measured from the bottom.
            showAtLocation(anchor, Gravity.NO_GRAVITY, anchorLeft, anchorBottom);

        }else{
            mHotWordsView.setBackgroundResource(R.drawable.hot_words_list_bkg);
            setHeight((int)(activity.getResources().getDimensionPixelSize(R.dimen.hot_words_list_height) * bg_scale));
            showAtLocation(anchor, Gravity.LEFT | Gravity.BOTTOM, anchorLeft, anchorBottom);

        }

    }

    /**
     * 初始化 热词列表
     */
    public void initHotWordsListPopupWindow(boolean isLandscape) {

        // Built only once, so the animation style is the one chosen by the first call's
        // orientation.
        if (mHotWordsView == null) {
            mHotWordsView = activity.getLayoutInflater().inflate(R.layout.hot_words_list, null);

            mHotWordsLoading = (TextView) mHotWordsView.findViewById(R.id.hot_words_list_loading);
            mHotWordsListView = (ListView) mHotWordsView.findViewById(R.id.lv_hot_words_list);
            mHotWordsListView.setAdapter(mHotWordsListAdapter);
            mHotWordsListView.setOnItemClickListener(mHotWordsOnItemClickListener);

            setContentView(mHotWordsView);
            // A background drawable is needed for outside touches to dismiss the window on older
            // Android versions.
            setBackgroundDrawable(new BitmapDrawable());
            setOutsideTouchable(true);
            setFocusable(true);
            if(isLandscape){
                setAnimationStyle(R.style.left_popup_menu_animation);
            }else{
                setAnimationStyle(R.style.left_bottom_popup_scale_menu_animation);
            }

            // The width is fixed here; the height is set on every show.
            setWidth(activity.getResources().getDimensionPixelSize(R.dimen.hot_words_list_width));

        }
    }

    private void dismissPopupAmountList() {
        if (isShowing()) {
            dismiss();
        }
    }

    private AdapterView.OnItemClickListener mHotWordsOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The window closes before anything is sent, even when the item text is empty.
            dismissPopupAmountList();
            String itemText = mHotWordsListAdapter.getItemText(position);
            if (!TextUtils.isEmpty(itemText)) {
                mSendPresenter.onPreSendMessage(itemText, null, new boolean[] { true }, "1");
                LoginFollowGuideManager.instance().showFollowGuide(1);

                // Items of view type 0 also report the current top channel id and top mic id.
                if (mHotWordsListAdapter.getItemViewType(position) == 0) {
                    Property property = new Property();
                    property.putString("key1", String.valueOf(CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid));
                    property.putString("key3", String.valueOf(CoreManagerBase.getChannelLinkCore().getCurrentTopMicId()));
                    CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "51012", "0004", property);
                }
                // Texts exactly equal to "1" or "2" add a channel statistic.
                if(itemText.equals("1") || itemText.equals("2")){
                    ChannelInfo info = CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo();
                    Property property = new Property();
                    property.putString("key1", String.valueOf(info.topSid));
                    CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic_Channel(LoginUtil.getUid(), "51001", "0016", property);
                }
            }
        }
    };

    /**
     * 设置热词列表数据源
     */
    public void setHotWordsListView(List<String> name) {
        // Calls made before the first show are ignored because the views are not inflated yet, so
        // that data is dropped.
        if (mHotWordsListView == null || mHotWordsLoading == null) {
            return;
        }

        // An empty list shows the loading label instead of the list and leaves the adapter's
        // previous data in place.
        if (StringUtils2.empty(name) || name.size() <= 0) {
            mHotWordsLoading.setVisibility(View.VISIBLE);
            mHotWordsListView.setVisibility(View.GONE);
        } else {
            mHotWordsLoading.setVisibility(View.GONE);
            mHotWordsListView.setVisibility(View.VISIBLE);
            mHotWordsListAdapter.setListData(name);
        }
    }

    private HotWordsListAdapter mHotWordsListAdapter;
}
