/*
 * Footer row for a paged list. It inflates its own layout and switches between idle, loading,
 * result and custom-text states. Each state method sets the progress bar's visibility, the label
 * and both hint images together, so callers can move between states in any order. Only setIdle,
 * showLoading and setTextWithDrawable change whether the footer is enabled. The hint images appear
 * only for status 18 in setFooterText(int) or when setTextAndHints is called with true.
 */
package com.heytap.uccreditlib.widget;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.heytap.nearx.uikit.widget.progress.NearCircleProgressBar;
import com.heytap.uccreditlib.R;
import com.platform.usercenter.common.helper.NetInfoHelper;

public class RefreshFooterView extends RelativeLayout {
    /**
     * The five view fields are filled by initView from the inflated layout, and every state method
     * dereferences them, so they must be assigned before any state call; both constructors do
     * this.
     */
    public NearCircleProgressBar progressBar;
    public TextView moreText;
    public ImageView hintLeft;
    public ImageView hintRight;
    public View divider;
    /**
     * Kept separately from getContext() and used to load the network-error strings in
     * setFooterText(int).
     */
    public Context context;

    public RefreshFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RefreshFooterView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * The layout is inflated with this view as root and attached, so its children become direct
     * children of this RelativeLayout before the lookups run.
     */
    public final void initView(Context context){
        LayoutInflater.from(context).inflate(R.layout.credits_refresh_footer,this);
        this.context = context;
        moreText = (TextView)findViewById(R.id.ref_more);
        progressBar = (NearCircleProgressBar)findViewById(R.id.ref_bar);
        hintLeft = (ImageView)findViewById(R.id.ref_hint_left);
        hintRight = (ImageView)findViewById(R.id.ref_hint_right);
        divider = findViewById(R.id.footer_divider);
        setGravity(Gravity.CENTER);
    }

    public void setIdle(){
        // INVISIBLE keeps the bar's slot in the layout, so the label does not shift; setFooterText
        // and setTextAndHints use GONE instead, which removes the slot.
        progressBar.setVisibility(View.INVISIBLE);
        moreText.setText(R.string.load_more_footer_more);
        setEnabled(true);
        setHintsVisible(false);
    }

    public void setFooterDividerEnable(boolean enable){
        divider.setVisibility(enable?VISIBLE:GONE);
    }

    public void showLoading(){
        // Disabling the footer stops it from firing click listeners while loading; setIdle or
        // setTextWithDrawable re-enable it, while setFooterText and setTextAndHints leave the
        // enabled state as it is.
        setEnabled(false);
        progressBar.setVisibility(View.VISIBLE);
        moreText.setText(R.string.loading);
        setHintsVisible(false);
    }

    /**
     * Status 16 and 19 show the same "more" text as setIdle, 17 shows a network message, and 18
     * shows the none-left text with hints; any other value changes nothing.
     */
    public void setFooterText(int type){
        switch (type) {
            case 16:
            case 19:
                progressBar.setVisibility(View.GONE);
                moreText.setText(R.string.load_more_footer_more);
                setHintsVisible(false);
                break;
            case 17:
                progressBar.setVisibility(View.GONE);
                // Connectivity picks the message: if connected, the request itself failed and the
                // connect-failed text is used; otherwise the no-network text is used.
                boolean isNetAvailable = NetInfoHelper.isConnectNet(getContext());
                String netProblem = isNetAvailable ? this.context.getString(R.string.net_error_view_conncet_failed)
                        : this.context.getString(R.string.net_error_view_none);

                // Parsed as HTML, so markup inside the string resource renders as styled text
                // instead of literal tags.
                moreText.setText(Html.fromHtml(netProblem));

                setHintsVisible(false);
                break;
            case 18:
                progressBar.setVisibility(View.GONE);
                moreText.setText(R.string.load_more_footer_has_none);
                setHintsVisible(true);
                break;
        }
    }

    public void setFooterText(String text){
        setTextAndHints(text, false);
    }

    public void setTextWithDrawable(int textResId, int drawableResId) {
        progressBar.setVisibility(View.INVISIBLE);
        moreText.setText(textResId);
        // A negative id is mapped to 0, and 0 means no drawable, so for example -1 clears the left
        // icon instead of failing a resource lookup.
        int drawable = drawableResId < 0 ? 0 : drawableResId;
        moreText.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0);
        setEnabled(true);
        setHintsVisible(false);
    }

    public void setTextAndHints(String text, boolean isVisibleHints) {
        progressBar.setVisibility(View.GONE);
        moreText.setText(text);
        setHintsVisible(isVisibleHints);
    }

    /**
     * Both hints always change together; GONE removes them from the layout rather than just hiding
     * them.
     */
    public final void setHintsVisible(boolean isVisible){
        if(isVisible){
            hintLeft.setVisibility(VISIBLE);
            hintRight.setVisibility(VISIBLE);
        }else{
            hintLeft.setVisibility(View.GONE);
            hintRight.setVisibility(View.GONE);
        }
    }
}
