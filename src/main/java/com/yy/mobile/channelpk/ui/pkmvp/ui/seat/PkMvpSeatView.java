/*
 * Shows two horizontal rows of seats, one for each PK side, filled from ChannelPkService's current
 * PK info. initView inflates the layout, wires one adapter per side, loads the data and shows the
 * ace badge if the info already names a side. Clicks report only which side was tapped, not which
 * seat. setData pads each side to at least four seats, reverses the left list, and then hands both
 * lists to the adapters. The ace badge plays at most once until reset clears the flag and reloads.
 */
package com.yy.mobile.channelpk.ui.pkmvp.ui.seat;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yy.mobile.channelpk.coremodule.core.ChannelPkService;
import com.yy.mobile.channelpk.coremodule.model.ChannelPkNotifyInfo;
import com.yy.mobile.channelpk.coremodule.data.model.PkMvpSeatRankItem;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.plugin.telleren.R;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManager;

import java.util.Collections;
import java.util.List;

/**
 * pk麦上头像按排名排位
 */
public class PkMvpSeatView extends RelativeLayout {
    private RecyclerView rvOurSeat;
    private RecyclerView rvTheirSeat;
    private PkMvpSeatAdapter adapterOur;
    private PkMvpSeatAdapter adapterTheir;
    private RelativeLayout pkMvpSeatBg;
    private View viewAceLeft;
    private View viewAceRight;
    /**
     * Minimum number of seats per side; shorter lists are padded up to this count.
     */
    private static int MAX_SIZE_SEAT = 4;
    SeatItemClickListener mOnSeatItemClickListener;

    /**
     * Set by playAce so the badge animates only once; cleared only by reset.
     */
    boolean isAcePlayed = false;


    public PkMvpSeatView(Context context) {
        super(context);
        initView(context);
    }

    public PkMvpSeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_pk_mvp_seatview_ex, this, true);
        pkMvpSeatBg = (RelativeLayout) this.findViewById(R.id.pk_mvp_seat_bg);
        viewAceLeft = (View) this.findViewById(R.id.icon_ace_left);
        viewAceRight = (View) this.findViewById(R.id.icon_ace_right);
        rvOurSeat = (RecyclerView) findViewById(R.id.rv_seat_us);
        rvTheirSeat = (RecyclerView) findViewById(R.id.rv_seat_them);
        LinearLayoutManager linearLayoutManagerOur = new LinearLayoutManager(context);
        linearLayoutManagerOur.setOrientation(LinearLayoutManager.HORIZONTAL);
        LinearLayoutManager linearLayoutManagerThem = new LinearLayoutManager(context);
        linearLayoutManagerThem.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvOurSeat.setLayoutManager(linearLayoutManagerOur);
        rvTheirSeat.setLayoutManager(linearLayoutManagerThem);
        adapterOur = new PkMvpSeatAdapter();
        adapterTheir = new PkMvpSeatAdapter();
        // The clicked position is dropped; the left row reports true and the right row reports
        // false.
        adapterOur.setItemClickListener(new PkMvpSeatAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (mOnSeatItemClickListener != null) {
                    mOnSeatItemClickListener.onSeatItemClick(true);
                }
            }
        });
        adapterTheir.setItemClickListener(new PkMvpSeatAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (mOnSeatItemClickListener != null) {
                    mOnSeatItemClickListener.onSeatItemClick(false);
                }
            }
        });
        // Gives a 10dp gap before every seat except the first.
        int spacing = (int) DisplayUtils2.convertDpToPixel(10, BasicConfig.getInstance().getAppContext());
        rvOurSeat.addItemDecoration(new SpaceItemDecoration(spacing));
        rvTheirSeat.addItemDecoration(new SpaceItemDecoration(spacing));
        rvOurSeat.setAdapter(adapterOur);
        rvTheirSeat.setAdapter(adapterTheir);

        setData();

        // ace 1 plays the badge on the left and ace 2 on the right; any other value shows nothing.
        int ace = CoreManager.getCore(ChannelPkService.class).getChannelPkInfo().ace;
        if (ace > 0) {
            if (ace == 1) {
                playAce(true);
            } else if (ace == 2) {
                playAce(false);
            }
        }
    }


    public void setBgVisible(int state) {
        pkMvpSeatBg.setVisibility(state);
    }

    public void setData() {
        // These lists are the objects held by the PK info itself, so the padding and reversal
        // below change them in place.
        List<PkMvpSeatRankItem> leftList = CoreManager.getCore(ChannelPkService.class).getChannelPkInfo().leftList;
        List<PkMvpSeatRankItem> rightList = CoreManager.getCore(ChannelPkService.class).getChannelPkInfo().rightList;

        // The failed flag comes from the first real item if there is one, otherwise from pkWin;
        // placeholder seats inherit it.
        boolean isLeftFailed = leftList.size() > 0 ? leftList.get(0).isFailed() : getIsLeftFailed();
        checkCount(leftList, true, isLeftFailed);
        // Reversal happens after padding. Example: real ranks 1, 2 are padded to 1, 2, 3, 4 and
        // then become 4, 3, 2, 1, so rank 1 is the last left seat. The right side keeps ascending
        // order.
        Collections.reverse(leftList);
        boolean isRightFailed = rightList.size() > 0 ? rightList.get(0).isFailed() : getIsRightFailed();
        checkCount(rightList, false, isRightFailed);
        adapterOur.setItems(leftList);
        adapterTheir.setItems(rightList);
    }

    /**
     * Hides both ace badges and clears the flag, so a later playAce can animate again.
     */
    public void reset() {
        isAcePlayed = false;
        viewAceLeft.setVisibility(INVISIBLE);
        viewAceRight.setVisibility(INVISIBLE);
        setData();
    }

    /**
     * Appends placeholder items only when the list is shorter than MAX_SIZE_SEAT. Their ranks
     * continue from the list size: a list of 2 gains ranks 3 and 4, and a list of 4 or more is
     * left unchanged.
     */
    private void checkCount(List<PkMvpSeatRankItem> list, boolean isOurteam, boolean isFailed) {
        if (list.size() < MAX_SIZE_SEAT) {
            for (int i = 0; i < MAX_SIZE_SEAT; i++) {
                if (i >= list.size()) {
                    PkMvpSeatRankItem rankItem = new PkMvpSeatRankItem();
                    rankItem.isOurTeam = isOurteam;
                    rankItem.rank = i + 1;
                    rankItem.failed = isFailed;
                    rankItem.mvp = false;
                    rankItem.firstRank = false;
                    rankItem.isMySelf = false;

                    list.add(rankItem);
                }
            }
        }
    }


    /**
     * The badge slides 80dp in from its outer edge over 1000 ms: the left badge starts at -80dp
     * and the right one at +80dp, and both end at their layout position.
     */
    public void playAce(boolean isLeft) {
        if (!isAcePlayed) {
            MLog.info("PkMvpSeatViewEx", "playAce：" + isLeft);
            isAcePlayed = true;

            if (isLeft) {
                viewAceLeft.setVisibility(VISIBLE);
                ObjectAnimator oa = ObjectAnimator.ofFloat(viewAceLeft, "translationX", -(int) DisplayUtils2.convertDpToPixel(80, BasicConfig.getInstance().getAppContext()), 0F);
                oa.setDuration(1000);
                oa.start();
            } else {
                viewAceRight.setVisibility(VISIBLE);
                ObjectAnimator oa = ObjectAnimator.ofFloat(viewAceRight, "translationX", (int) DisplayUtils2.convertDpToPixel(80, BasicConfig.getInstance().getAppContext()), 0F);
                oa.setDuration(1000);
                oa.start();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        /**
         * Only the left offset is set: 0 for the first item and the spacing for every other item.
         */
        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            if (position == 0) {
                outRect.left = 0;
            } else {
                outRect.left = space;
            }
        }
    }


    /**
     * pkWin "2" marks the left side as failed and "1" the right side; an empty or any other value
     * means not failed.
     */
    private boolean getIsLeftFailed() {
        ChannelPkNotifyInfo channelPkNotifyInfo = CoreManager.getCore(ChannelPkService.class).getChannelPkInfo();
        return !StringUtils.isEmpty(channelPkNotifyInfo.pkWin) && channelPkNotifyInfo.pkWin.equals("2");
    }

    private boolean getIsRightFailed() {
        ChannelPkNotifyInfo channelPkNotifyInfo = CoreManager.getCore(ChannelPkService.class).getChannelPkInfo();
        return !StringUtils.isEmpty(channelPkNotifyInfo.pkWin) && channelPkNotifyInfo.pkWin.equals("1");
    }


    public void setOnSeatItemClickListener(SeatItemClickListener onSeatItemClickListener) {
        mOnSeatItemClickListener = onSeatItemClickListener;
    }

    /**
     * isOurTeam is true for a click on the left row.
     */
    public interface SeatItemClickListener {
        void onSeatItemClick(boolean isOurTeam);
    }
}
