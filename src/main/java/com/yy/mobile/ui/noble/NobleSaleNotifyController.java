/*
 * Shows a bubble tip when an IdentityWarn arrives, telling the user who opened a noble title for
 * them and how much commission they earned. The title and the amount are coloured with
 * highlightColor. The controller starts hidden. show() makes it visible and restarts a 5-second
 * timer that hides it again. In portrait the bubble is 200dp wide, 8dp from the left, and takes
 * its top margin from setAnchor.
 */
package com.yy.mobile.ui.noble;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.plugin.main.events.IdentityWarn;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.utils.AbstractViewController;
import com.yy.mobile.ui.widget.bubblelayout.BubbleLayout;
import com.yy.mobile.util.DisplayUtils2;
import com.garvato.core.noble.EntIdentity;

public class NobleSaleNotifyController extends AbstractViewController implements EventCompat {

    /**
     * An opaque ARGB colour used for both highlighted spans.
     */
    static final int highlightColor = 0xFFFF4F4F;
    BubbleLayout bubbleLayout;
    TextView tipView;
    /**
     * Top margin in pixels for portrait layout. A negative value leaves the existing margin as it
     * is, and the default of 0 applies a zero margin.
     */
    int top;

    /**
     * Returns an empty Rect for a null view or when the window lookup throws. Example: a 100x50
     * view at window position (10,20) gives left 10, top 20, right 110, bottom 70.
     */
    public static Rect locateViewInWindow(View view) {
        Rect rect = new Rect();
        int[] location = new int[2];
        if (view == null) return rect;
        try {
            view.getLocationInWindow(location);
        } catch (NullPointerException ignored) {
            return rect;
        }
        rect.left = location[0];
        rect.top = location[1];
        rect.right = rect.left + view.getWidth();
        rect.bottom = rect.top + view.getHeight();
        return rect;
    }

    private EventBinder eventBinder;

    public void setAnchor(int top) {
        this.top = top;
    }

    @Override
    protected void onCreatePrepare(Bundle savedInstanceState) {
        super.onCreatePrepare(savedInstanceState);
        // The controller starts hidden and is unhidden only when a commission message arrives.
        isInitHidden = true;
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_noble_sale_notify, null);
    }

    @Override
    protected void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        bubbleLayout = (BubbleLayout) mRootView;
        tipView = (TextView) findViewById(R.id.tv_tip);
        // Applies the current orientation once the views exist, so the first show already has the
        // portrait size and margins.
        onOrientationChanged(isLandScape());
    }

    @Override
    protected void onOrientationChanged(boolean landscape) {
        super.onOrientationChanged(landscape);
        // Only portrait with an attached view and margin-type params is adjusted; landscape keeps
        // whatever params it has.
        if (!landscape && mRootView!=null && mRootView.getParent() != null) {
            ViewGroup.LayoutParams layoutParams = mRootView.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginLayoutParams = ((ViewGroup.MarginLayoutParams) layoutParams);
                marginLayoutParams.width = (int) DisplayUtils2.convertDpToPixel(200, getActivity());
                marginLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                marginLayoutParams.leftMargin = (int) DisplayUtils2.convertDpToPixel(8, getActivity());
                if (top >= 0)
                    marginLayoutParams.topMargin = top;
                mRootView.setLayoutParams(layoutParams);
            }
        }
    }

    @BusEvent(sync = true)
    public void onSaleNobelCommissionWarn(IdentityWarn event) {
        // getWarn() may return null, and the overload then does nothing.
        onSaleNobelCommissionWarn(event.getWarn());
    }

    public void onSaleNobelCommissionWarn(EntIdentity.BuyNobleInfo nobleInfo) {
        if (nobleInfo != null) {
            isInitHidden = false;
            StringBuffer sb = new StringBuffer();
            sb.append(nobleInfo.nick);
            sb.append("为您开通了");
            // Span bounds are offsets into the final string. Example: nick "Ann" (3) plus the
            // 5-character phrase gives tempstart 8. A 2-character title gives tempstart2 10. The
            // 5-character ",您已获得" gives tempstart3 15. A commission of 30 yields "30元", so
            // tempstart4 is 18.
            int tempstart = sb.length();
            String nobleTitle = EntIdentity.getNobleName(nobleInfo.nobleType);
            sb.append(nobleTitle);
            int tempstart2 = nobleTitle.length() + tempstart;
            sb.append(",您已获得");
            int tempstart3 = sb.length();
            String comins = nobleInfo.commissions+"元";
            sb.append(comins);
            int tempstart4 = comins.length() + tempstart3;
            sb.append("佣金!");
            SpannableString spannableStringBuilder = new SpannableString(sb.toString());
            spannableStringBuilder.setSpan(new ForegroundColorSpan(highlightColor), tempstart, tempstart2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(highlightColor), tempstart3, tempstart4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // show() still runs when tipView is missing, so the bubble can appear without updated
            // text.
            if (tipView != null) {
                tipView.setText(spannableStringBuilder);
            }
            show();
        }
    }

    private Runnable task = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    @Override
    public void show() {
        super.show();
        // Each call removes the pending hide and reposts it, so the bubble stays visible for 5000
        // ms after the most recent message.
        getHandler().removeCallbacks(task);
        getHandler().postDelayed(task, 5000);
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    //region EventCompat

    @Override
    public void onEventBind() {
        // The binder is built once and reused; binding again while bound has no effect.
        super.onEventBind();
        if (eventBinder == null) {
            eventBinder = new NobleSaleNotifyController$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }

    //endregion
}
