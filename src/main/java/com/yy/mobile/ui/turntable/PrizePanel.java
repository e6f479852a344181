/*
 * Shows the eight prizes of a turntable page and a tip bubble for whichever prize is tapped. The
 * panel inflates prize_layout into a 200x200 dp child, centred horizontally. setCfgs supplies the
 * page configs, and setPageIndex loads one page's eight icon files into the image views, tagging
 * each view 1 to 8 and giving it the shared click listener. A tap calls the optional external
 * callback, picks the matching tip text of the current page, and shows it in one TextView that is
 * created lazily and added to parentView. That TextView is placed with margins from
 * getTipsPosition, measured from the parent's centre X and TurnTableUtils.turntableCenterY.
 * setParentView and setCfgs must be called before any tip can appear.
 */
package com.yy.mobile.ui.turntable;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.mobile.livecore.R;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.ui.turntable.core.TurnTableManager;
import com.yy.mobile.ui.turntable.info.TurnTableEntryInfo;
import com.yy.mobile.ui.utils.DisplayUtils2;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;

import java.io.File;
import java.util.ArrayList;

public class PrizePanel extends RelativeLayout {

    private ViewGroup main;
    private ViewGroup parentView;
    private Context mContext;

    private ArrayList<TurnTableEntryInfo.PageCfg> cfgs;
    private int parentCenterX;
    private int parentCenterY;
    /**
     * radius is 50 dp, the straight-line distance from the turntable centre used for tips at the
     * top, right, bottom and left.
     */
    private int radius = (int)DisplayUtils2.convertDpToPixel(50, BasicConfig.getInstance().getAppContext());
    /**
     * This is 30 dp, pulled back from the bottom tip's Y so the bubble sits above the bottom edge.
     */
    private int tipContainerline2Height = (int)DisplayUtils2.convertDpToPixel(30, BasicConfig.getInstance().getAppContext());
    /**
     * This is 40 dp, the icon size used to shift tips away from the icon they belong to.
     */
    private int giftIconSize = (int)DisplayUtils2.convertDpToPixel(40, BasicConfig.getInstance().getAppContext());
    private int curPageIdx;
    /**
     * This is set in initView to 100 dp divided by √2, rounded. At densityDpi 320 that is 200 px /
     * 1.4142 = 141.42, which rounds to 141; it is the x and y shift for the four diagonal slots.
     */
    private int radiusSqrt = 0;

    private View.OnClickListener tipsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The listener returns before calling clickCallBack if either reference is missing, so
            // the callback only fires when a tip could be shown.
            if(parentView == null || cfgs == null) {
                return;
            }
            if(clickCallBack != null) {
                clickCallBack.onClick(v);
            }
            // The tag is set in setPrizeIcon as index + 1, so it runs from 1 to 8. Any other value
            // leaves tips null and nothing changes on screen.
            int index = StringUtils.safeParseInt(v.getTag().toString());
            String tips = null;
            if(index > 0) {
                switch (index) {
                    case 1:
                        tips = cfgs.get(curPageIdx).tip1;
                        break;
                    case 2:
                        tips = cfgs.get(curPageIdx).tip2;
                        break;
                    case 3:
                        tips = cfgs.get(curPageIdx).tip3;
                        break;
                    case 4:
                        tips = cfgs.get(curPageIdx).tip4;
                        break;
                    case 5:
                        tips = cfgs.get(curPageIdx).tip5;
                        break;
                    case 6:
                        tips = cfgs.get(curPageIdx).tip6;
                        break;
                    case 7:
                        tips = cfgs.get(curPageIdx).tip7;
                        break;
                    case 8:
                        tips = cfgs.get(curPageIdx).tip8;
                        break;
                }
            }

            // A null tip, whether from a bad tag or a config field that was never set, neither
            // hides nor shows the bubble.
            if(tips != null) {
                hideTips();
                // The bubble is built only once. The parent centre and main size are captured
                // here, so a later resize of parentView does not move where tips go.
                if (toastView == null) {
                    toastView = new TextView(getContext());
                    tipsWidth = DisplayUtils2.dip2px(getContext(), 112);
                    toastView.setWidth(tipsWidth);
                    int padding = DisplayUtils2.dip2px(getContext(), 5);
                    toastView.setPadding(padding, padding, padding, padding);
                    toastView.setTextSize(9);
                    toastView.setTextColor(Color.parseColor("#ffffff"));
                    toastView.setBackgroundResource(R.drawable.bg_turntable_tips);
                    toastView.setGravity(Gravity.CENTER);

                    parentCenterX = parentView.getWidth() / 2;
                    parentCenterY = parentView.getHeight() / 2;
                    mainWidth = main.getWidth();
                    mainHeiht = main.getHeight();

                    // Inside this RelativeLayout subclass, LayoutParams means
                    // RelativeLayout.LayoutParams; its margins are what positions the bubble.
                    LayoutParams layoutPatrams = new LayoutParams(
                            LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT);
                    parentView.addView(toastView, layoutPatrams);
                }

                // getTipsPosition returns {leftMargin, topMargin} for the tapped slot.
                int[] margins = getTipsPosition(index);
                LayoutParams layoutParams = (LayoutParams) toastView.getLayoutParams();
                layoutParams.leftMargin = margins[0];
                layoutParams.topMargin = margins[1];
                toastView.setText(tips);
                toastView.setVisibility(View.VISIBLE);
                // requestLayout is needed for the new margins to take effect on a view that is
                // already attached.
                toastView.requestLayout();
            }
        }
    };
    private TextView toastView;
    private int tipsWidth;
    private int mainWidth;
    private int mainHeiht;


    public PrizePanel(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public PrizePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    private void initView() {
        // It is inflated without a parent, so the 200x200 dp params below are its only layout
        // params.
        main = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.prize_layout, null);
        LayoutParams params = new LayoutParams((int) convertDpToPixel(200, mContext), (int) convertDpToPixel(200, mContext));
        params.addRule(CENTER_HORIZONTAL);
        // 100 dp is the full radius of the 200 dp prize layout; dividing by √2 gives each axis
        // offset at 45°.
        radiusSqrt = (int)Math.round(convertDpToPixel(100, mContext) / Math.sqrt(2.0));
        addView(main, params);
    }

    private View.OnClickListener clickCallBack;
    /**
     * The list is kept as given, not copied, so later changes to it are seen by setPageIndex and
     * by taps.
     */
    public void setCfgs(ArrayList<TurnTableEntryInfo.PageCfg> cfgs) {
        this.cfgs = cfgs;
    }

    public void setClickCallBack(View.OnClickListener clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    public static final String TAG = "PrizePanel";

    /**
     *
     * @param type 用户点击了第几个礼物
     * @return  目的显示的位置
     */
    private int[] getTipsPosition(int type) {
        // Odd slots are the straight ones: 1 top, 3 right, 5 bottom, 7 left. Even slots are
        // diagonals offset by radiusSqrt. Any other type returns {0, 0}.
        int[] ponit = new int[2];
        switch (type) {
            case 1:
                // This centres the bubble horizontally. If 112 dp is 224 px and parentCenterX is
                // 540, the left margin is 540 - 112 = 428.
                ponit[0] = parentCenterX - tipsWidth /2;
                ponit[1] = TurnTableUtils.turntableCenterY - radius;
                break;
            case 2:
                ponit[0] = parentCenterX + radiusSqrt - tipsWidth - giftIconSize;
                ponit[1] = TurnTableUtils.turntableCenterY - radiusSqrt;
                break;
            case 3:
                // The right edge of the bubble lands at centreX + radius, and the bubble is raised
                // half an icon so it is centred on the icon row.
                ponit[0] = parentCenterX - tipsWidth + radius;
                ponit[1] = TurnTableUtils.turntableCenterY - giftIconSize/2;
                break;
            case 4:
                ponit[0] = parentCenterX + radiusSqrt - tipsWidth - giftIconSize;
                ponit[1] = TurnTableUtils.turntableCenterY + radiusSqrt - giftIconSize;
                break;
            case 5:
                ponit[0] = parentCenterX - tipsWidth /2;
                ponit[1] = TurnTableUtils.turntableCenterY + radius - tipContainerline2Height;
                break;
            case 6:
                ponit[0] = parentCenterX - radiusSqrt + giftIconSize;
                ponit[1] = TurnTableUtils.turntableCenterY + radiusSqrt - giftIconSize;
                break;
            case 7:
                // The left edge of the bubble lands at centreX - radius, mirroring slot 3.
                ponit[0] = parentCenterX - radius;
                ponit[1] = TurnTableUtils.turntableCenterY - giftIconSize/2;
                break;
            case 8:
                ponit[0] = parentCenterX - radiusSqrt + giftIconSize;
                ponit[1] = TurnTableUtils.turntableCenterY - radiusSqrt;
                break;
        }
        return ponit;
    }

    public void setParentView(ViewGroup view) {
        this.parentView = view;
    }

    public void hideTips() {
        if(toastView != null) {
            toastView.setVisibility(View.GONE);
        }
    }

    public void setPageIndex(int index) {
        // An index at or past the end of cfgs is ignored and curPageIdx stays as it was.
        if(cfgs == null  || index >= cfgs.size()) {
            return;
        }
        curPageIdx = index;
        // The file path is plain string concatenation of entryInfo.filePath and the slot name; no
        // separator is added. Slot N of the config goes to view index N - 1.
        setPrizeIcon(0, TurnTableManager.entryInfo.filePath + cfgs.get(curPageIdx).pos1);
        setPrizeIcon(1, TurnTableManager.entryInfo.filePath + cfgs.get(curPageIdx).pos2);
        setPrizeIcon(2, TurnTableManager.entryInfo.filePath + cfgs.get(curPageIdx).pos3);
        setPrizeIcon(3, TurnTableManager.entryInfo.filePath + cfgs.get(curPageIdx).pos4);
        setPrizeIcon(4, TurnTableManager.entryInfo.filePath + cfgs.get(curPageIdx).pos5);
        setPrizeIcon(5, TurnTableManager.entryInfo.filePath + cfgs.get(curPageIdx).pos6);
        setPrizeIcon(6, TurnTableManager.entryInfo.filePath + cfgs.get(curPageIdx).pos7);
        setPrizeIcon(7, TurnTableManager.entryInfo.filePath + cfgs.get(curPageIdx).pos8);
    }

    public void setPrizeIcon(int index, String iconurl) {
        // Indexes of 8 or more are ignored. A negative index matches no case, so imageView stays
        // null and only the log line runs.
        if(index < 8) {
            ImageView imageView = null;
            switch (index) {
                case 0:
                    imageView = (ImageView)main.findViewById(R.id.prize_0);
                    break;
                case 1:
                    imageView = (ImageView)main.findViewById(R.id.prize_1);
                    break;
                case 2:
                    imageView = (ImageView)main.findViewById(R.id.prize_2);
                    break;
                case 3:
                    imageView = (ImageView)main.findViewById(R.id.prize_3);
                    break;
                case 4:
                    imageView = (ImageView)main.findViewById(R.id.prize_4);
                    break;
                case 5:
                    imageView = (ImageView)main.findViewById(R.id.prize_5);
                    break;
                case 6:
                    imageView = (ImageView)main.findViewById(R.id.prize_6);
                    break;
                case 7:
                    imageView = (ImageView)main.findViewById(R.id.prize_7);
                    break;
            }
            MLog.info(TAG, "iconurl = " + iconurl);
            if(imageView != null) {
                try {
                    // The tag is stored as an Integer; tipsClickListener reads it back through
                    // toString and safeParseInt.
                    imageView.setTag(index + 1);
                    imageView.setOnClickListener(tipsClickListener);
                    // The icon is loaded from a local file Uri. Any exception thrown here is only
                    // logged, and the view keeps its previous image.
                    imageView.setImageURI(Uri.fromFile(new File(iconurl)));
                } catch (Exception e) {
                    MLog.info(TAG, "Glide prizePanel is error :" + e.toString());
                }
            }
        }
    }


    public float convertDpToPixel(float dp, Context context){
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Pixels = dp × densityDpi / 160. For example, at 480 dpi, 200 dp becomes 600 px.
        float px = dp * (metrics.densityDpi / 160f);
        return px;
    }

    /**
     * This method converts device specific pixels to density independent pixels.
     *
     * @param px      A value in px (pixels)
     * @param context Context to get resources and device specific display metrics
     * @return A float value to represent dp equivalent to px value
     */
    public float convertPixelsToDp(float px, Context context){
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // This is the inverse of convertDpToPixel: at 480 dpi, 600 px becomes 200 dp.
        float dp = px / (metrics.densityDpi / 160f);
        return dp;
    }

    public void onDestroy() {
        // After this call mContext and parentView are null. Taps then return early, and the
        // inflated main child is removed from this panel.
        mContext = null;
        parentView = null;
        clickCallBack = null;
        removeAllViews();
    }
}
