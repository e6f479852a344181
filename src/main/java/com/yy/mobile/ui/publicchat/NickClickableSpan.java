/*
 * A clickable span for a nickname inside chat text: it paints the nickname in its own color
 * without an underline and, when clicked, records a statistic and may open a person card for the
 * stored uid. The shorter constructors chain to fuller ones and fill in the default color. Only
 * the five-argument constructor sets isOtherChannel, so spans built any other way keep it true and
 * their clicks stop after the statistic.
 */
package com.yy.mobile.ui.publicchat;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.liveapi.statistic.LiveStatistic;
import com.yy.mobile.ui.anchorInfoCard.uicore.AnchorInfoCardCore;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManager;

public class NickClickableSpan extends ClickableSpan {

    boolean isCanClick = false;
    long uid = 0;
    int nickSpanColor = Color.parseColor("#6DEAFF");
    String hdid;
    private boolean isOtherChannel = true;

    public NickClickableSpan(boolean isCanClick, long uid, String hdid, int nickSpanColor) {
        this.isCanClick = isCanClick;
        this.uid = uid;
        this.hdid = hdid;
        this.nickSpanColor = nickSpanColor;
    }

    public NickClickableSpan(boolean isCanClick, long uid, String hdid, int nickSpanColor, boolean isOhterChannel) {
        this.isCanClick = isCanClick;
        this.uid = uid;
        this.hdid = hdid;
        this.nickSpanColor = nickSpanColor;
        this.isOtherChannel = isOhterChannel;
    }

    public NickClickableSpan(boolean isCanClick, long uid) {
        // Chains through the three- and four-argument constructors and ends with a null hdid and
        // the default color.
        this(isCanClick, uid, null);

    }

    public NickClickableSpan(boolean isCanClick, long uid, String hdid) {
        this(isCanClick, uid, hdid, Color.parseColor("#6DEAFF"));
    }


    public NickClickableSpan(boolean isCanClick, long uid, String hdid, boolean isOhterChannel) {
        this(isCanClick, uid, hdid, Color.parseColor("#6DEAFF"), isOhterChannel);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // Set after super, which gives the paint the link color and an underline, so this color
        // and the missing underline replace those defaults.
        ds.setColor(nickSpanColor);
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {
        if (isCanClick) {
            LiveStatistic.liveChannelBaseProperty(LoginUtil.getUid(), "51001", "0048");
            // Spans for nicknames from another subscribed channel only record the statistic and
            // open no card.
            if (isOtherChannel) {
                MLog.info("NickClickableSpan", "click other channel userName return");
                return;
            }
            AnchorInfoCardCore anchorInfoCardCore = (AnchorInfoCardCore) CoreManager.getCore(AnchorInfoCardCore.class);
            if (anchorInfoCardCore != null) {
                // The card gets hdid only when the logged-in user is the current top mic holder;
                // otherwise it gets the uid alone.
                if (LoginUtil.getUid() == CoreManager.getChannelLinkCore().getCurrentTopMicId()) {
                    anchorInfoCardCore.showPersonCard(uid, hdid);
                } else {
                    anchorInfoCardCore.showPersonCard(uid);
                }
            }
        }
    }
}
