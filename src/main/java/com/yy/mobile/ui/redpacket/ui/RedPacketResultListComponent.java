/*
 * Shows the outcome of grabbing a red packet: the sender's avatar and nickname, the amount the
 * current user got, a colored summary line and up to three grabber rows. Packet data comes from
 * the "result" and "c" fragment arguments. It is read in onCreate and read again whenever the
 * fragment is shown, and setRedPacketInfo pushes it into views looked up once in initView. In
 * portrait, chat input bus events slide the panel up by the shared detaY offset and back to zero,
 * keeping it clear of the keyboard. It also fills a RedPacketItem that the red packet controller
 * reads through getRedPacketProperty and drops on destroy.
 */
package com.yy.mobile.ui.redpacket.ui;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.duowan.mobile.entlive.events.RedPacketGetClosedEvent;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.image.ImageConfigs;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.plugin.main.events.ChatEmotionDismissEvent;
import com.yy.mobile.plugin.main.events.ChatInputEmotionEvent;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.ui.redpacket.PageCategory;
import com.yy.mobile.ui.redpacket.RedPacketController;
import com.yy.mobile.ui.redpacket.RedPacketItem;
import com.yy.mobile.ui.redpacket.RedPacketPropertyProvider;
import com.yy.mobile.ui.utils.DiamondFormatter;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.StringUtils2;
import com.garvato.core.redpacket.GrabRedPacketInfo;

import java.util.List;

public class RedPacketResultListComponent extends Component implements View.OnClickListener, RedPacketPropertyProvider {
    public static final String TAG = "RedPacketResultListComponent";
    /**
     * Vertical offset in pixels applied while the keyboard is shown. It is static, so all
     * instances share the last value computed by initView in portrait; -80 stays in use until that
     * happens.
     */
    private static int detaY = -80;
    protected View rootView;
    protected RecycleImageView iconClose;
    protected CircleImageView iconUser;
    protected TextView tvUserName;
    protected TextView tvVault;
    protected TextView tvRobMoney;
    protected TextView tvRemain;
    protected TextView tvBottom;
    protected TextView tvBottomGold;
    protected TextView tvBottomBludDiamond;
    protected TextView tvTotal;
    protected LinearLayout layoutList;
    protected View imgRedIcon;
    /**
     * Parsed from the "result" argument; when it is null, setRedPacketInfo leaves the views and
     * mRedPacketItem untouched.
     */
    GrabRedPacketInfo info;
    /**
     * Describes this panel to the red packet controller; it is filled at the end of
     * setRedPacketInfo.
     */
    RedPacketItem mRedPacketItem = new RedPacketItem();
    /**
     * Read from the "c" argument; it picks PageCategory.C over B for mRedPacketItem.
     */
    boolean isCategoryC;

    private EventBinder mRedPacketResultListComponentSniperEventBinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional; without them info stays null and the panel keeps its layout
        // defaults.
        Bundle bundle = getArguments();
        if (null != bundle) {
            info = bundle.getParcelable("result");
            isCategoryC = bundle.getBoolean("c");
            if (info != null && MLog.isLogLevelAboveDebug())
                MLog.debug(TAG, "->onCreate grabuser=" + info.grabUser);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            rootView = inflater.inflate(R.layout.redpacket_result_list_layout, container, false);
            // Consuming every touch keeps taps on the panel from reaching the views beneath it.
            rootView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        } catch (Throwable throwable) {
            MLog.error(TAG, throwable.getMessage());
            // If inflation fails there is no view, so initView is skipped and the view fields stay
            // null.
            return null;
        }
        initView(rootView);
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // The component can be hidden and shown again with new arguments, so they are read again
        // on every show.
        if (!hidden) {
            Bundle bundle = getArguments();
            if (null != bundle) {
                info = bundle.getParcelable("result");
                isCategoryC = bundle.getBoolean("c");
                if (info != null && MLog.isLogLevelAboveDebug())
                    MLog.debug(TAG, "->onHiddenChanged grabuser=" + info.grabUser);
                // Before onCreateView the views do not exist; initView renders the data once they
                // do.
                if (rootView != null) {
                    setRedPacketInfo();
                }
            }
        }
    }

    private void initView(View rootView) {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Moves the 360dp-tall panel up so it sits above the keyboard. At density 3 on a
            // 1920px screen: 1080 - (960 - 360) = 480, so detaY = -480.
            detaY = -(dipToPx(360) - (DisplayUtils2.getScreenHeight(getActivity()) / 2 - dipToPx(120)));// 360为红包结果界面的高
        }
        
        iconUser = (CircleImageView) rootView.findViewById(R.id.icon_user);
        tvUserName = (TextView) rootView.findViewById(R.id.tv_user_name);
        tvVault = (TextView) rootView.findViewById(R.id.tv_vault);
        iconClose = (RecycleImageView) rootView.findViewById(R.id.icon_close);
        iconClose.setOnClickListener(this);
        tvVault.setOnClickListener(this);
        tvRobMoney = (TextView) rootView.findViewById(R.id.tv_rob_money);
        tvRemain = (TextView) rootView.findViewById(R.id.tv_remain);
        tvBottom = (TextView) rootView.findViewById(R.id.tv_bottom);
        tvBottomGold = (TextView) rootView.findViewById(R.id.tv_bottom_gold);
        tvBottomBludDiamond = (TextView) rootView.findViewById(R.id.tv_bottom_blud_diamond);
        tvTotal = (TextView) rootView.findViewById(R.id.tv_total);
        layoutList = (LinearLayout) rootView.findViewById(R.id.layout_list);
        imgRedIcon = rootView.findViewById(R.id.icon_red);
        setRedPacketInfo();
    }

    private void setRedPacketInfo() {
        // The translation == 0 check keeps the offset from being applied twice when the panel is
        // already shifted.
        if (RedPacketController.getInstatnce().isKeyBoardShown() && rootView.getTranslationY() == 0) {
            rootView.setTranslationY(detaY);
        }
        if (info == null) {
            return;
        }

        if (info.grabUser != null) {
            // The vault entry shows only for an anchor grabber, and only when the packet came from
            // an anchor or has moneyType 2.
            tvVault.setVisibility(info.grabUser.isAnchor && (info.isAnchor || info.moneyType == 2) ? View.VISIBLE : View.GONE);
            // Hidden by default; only the branch where the grabber is the owner can show it again.
            tvRemain.setVisibility(View.INVISIBLE);
            // Owner uid is positive and equals toUId; the bottom hint appears only when the
            // grabber got money.
            if (info.owerUid > 0 && info.owerUid == info.toUId) {
                //游客 主播发的红包
                tvBottom.setVisibility(View.VISIBLE);
                tvBottomGold.setVisibility(View.INVISIBLE);
                tvBottomBludDiamond.setVisibility(View.INVISIBLE);
                if (info.grabUser.money > 0) {
                    tvBottom.setText(getString(R.string.red_packet_bag_info));
                } else {
                    tvBottom.setText("");
                }
            } else {
                // An anchor grabbing an anchor's packet sees separate diamond and gold lines
                // instead of the single hint; gold is converted with
                // DiamondFormatter.rediamondToYb.
                if (info.grabUser.isAnchor && info.isAnchor) {
                    //主播和主播发的红包

                    tvBottom.setVisibility(View.INVISIBLE);
                    tvBottomGold.setVisibility(View.VISIBLE);
                    tvBottomBludDiamond.setVisibility(View.VISIBLE);

                    tvBottomBludDiamond.setText(getString(R.string.red_packet_diamond, String.valueOf(info.diamond)));
                    tvBottomGold.setText(getString(R.string.red_packet_gold, DiamondFormatter.rediamondToYb(info.gold)));

                } else if (info.grabUser.uid > 0 && info.grabUser.uid == info.owerUid) {

                    // The grabber is the packet owner. The hint is cleared for non-anchor packets,
                    // and the remaining amount is shown, formatted with separators, only when it
                    // is above zero.
                    tvBottom.setVisibility(View.VISIBLE);
                    tvBottomGold.setVisibility(View.INVISIBLE);
                    tvBottomBludDiamond.setVisibility(View.INVISIBLE);
                    tvBottom.setText(getString(R.string.red_packet_bag_info2));

                    //主播发的抢红包的主播（自己）
                    if (!info.isAnchor) {
                        tvBottom.setText("");
                    }
                    if (info.remain > 0) {
                        tvRemain.setVisibility(View.VISIBLE);
                        tvRemain.setText(getString(R.string.red_packet_remain, StringUtils.formatCommonSeperate(Long.valueOf(info.remain))));
                    }
                } else {
                    //游客发的抢红包的主播 or 自己抢游客（主播）的红包
                    tvBottom.setVisibility(View.VISIBLE);
                    // Any other grabber gets the same hint-only layout as the owner-equals-toUId
                    // case.
                    tvBottomGold.setVisibility(View.INVISIBLE);
                    tvBottomBludDiamond.setVisibility(View.INVISIBLE);
                    if (info.grabUser.money > 0) {
                        tvBottom.setText(getString(R.string.red_packet_bag_info));
                    } else {
                        tvBottom.setText("");
                    }
                }
            }

            // Falls back to search_anchor_icon when the sender avatar cannot be shown.
            ImageLoader2.loadImage(info.owerIcon, iconUser, ImageConfigs.defaultImageConfig(),
                    R.drawable.search_anchor_icon);

            if (!StringUtils.isEmpty(info.owerNick)) {
                String name = info.owerNick;
                // Nicknames over 10 characters are cut to 10 plus "..." before the fixed "的红包"
                // suffix, so a 12-character nick shows its first 10 characters followed by
                // "...的红包".
                if (name.length() > 10) {
                    name = name.substring(0, 10) + "...";
                }
                tvUserName.setText(name + "的红包");
            }

            if (info.grabUser.money > 0) {
                tvRobMoney.setTextSize(35);
                tvRobMoney.setText(String.valueOf(info.grabUser.money));
                imgRedIcon.setVisibility(View.VISIBLE);

            } else {
                // Result 5 gets its own fixed "round ended" message; any other zero-money result
                // uses red_packet_over.
                if (info.result == 5) {
                    tvRobMoney.setText("本轮红包已结束");
                } else {
                    tvRobMoney.setText(getString(R.string.red_packet_over));

                }
                tvRobMoney.setTextSize(16);
                imgRedIcon.setVisibility(View.GONE);
            }


            // This local StringBuilder shadows the info field, so the packet data is reached as
            // this.info from here on.
            StringBuilder info = new StringBuilder();
            int fontColorEnd1, fontColorEnd2, fontColorEnd3;
            info.append("红包金额共");
            // Span boundaries: the 5-character prefix ends at 5, and if the formatted total is
            // also 5 characters the amount spans 5 to 10. The rest of the text runs from there to
            // the end.
            fontColorEnd1 = info.length();
            String totalString;
            try {
                totalString = StringUtils.formatCommonSeperate(this.info.total);
            } catch (Exception e) {
                // Falls back to the plain number if formatting throws.
                totalString = String.valueOf(this.info.total);
            }
            info.append(totalString);
            fontColorEnd2 = info.length();
            // When grabnum equals sendnum every packet was taken, giving the "grabbed by N people"
            // wording; otherwise it reads "N people came to grab".
            if (this.info.grabnum == this.info.sendnum) {
                info.append("活动红钻,被 ").append(String.valueOf(this.info.grabnum)).append("人抢完");
            } else {
                info.append("活动红钻,有 ").append(String.valueOf(this.info.grabnum)).append("人来抢");
            }
            fontColorEnd3 = info.length();

            SpannableString textSpan = new SpannableString(info.toString());
            // The prefix and suffix are gray #999999; only the amount gets #9f767a.
            textSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, fontColorEnd1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#9f767a")), fontColorEnd1,
                    fontColorEnd2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), fontColorEnd2,
                    fontColorEnd3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvTotal.setText(textSpan);

            // Clearing first keeps each re-show from stacking duplicate rows.
            layoutList.removeAllViews();

            List<GrabRedPacketInfo.RedPacketUser> list = null;
            if (this.info.grabUserList != null) {
                // Only the first three grabbers are listed.
                if (this.info.grabUserList.size() >= 3) {
                    list = this.info.grabUserList.subList(0, 3);
                } else {
                    list = this.info.grabUserList;
                }
                // Uses the size of the full list, not the shown part. With 5 grabbers the three
                // rows get weight 1 and share the height equally; with 2, each row wraps its
                // content.
                int size = this.info.grabUserList.size();
                int index = 0;
                for (GrabRedPacketInfo.RedPacketUser user : list) {
                    index += 1;

                    View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_red_packet_result_item, layoutList, false);

                    initItems(itemView, user, index);
                    if (size < 3) {
                        layoutList.addView(itemView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    } else {
                        layoutList.addView(itemView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                    }
                }
            }
        }
        // Reached only with a non-null info, since the null case returned above.
        mRedPacketItem.className = getClass().getCanonicalName();
        mRedPacketItem.pending = true;
        mRedPacketItem.redPacketId = this.info.redPacketId;
        mRedPacketItem.pageCategory = isCategoryC ? PageCategory.C : PageCategory.B;
    }

    /**
     * Fills one grabber row. Index is 1-based, nicks over 8 characters become 8 plus "...", and an
     * empty nick clears the text. Ranks 1 to 3 each get their own badge background, and the
     * three-row cap means no other index reaches here.
     */
    private void initItems(View v, GrabRedPacketInfo.RedPacketUser user, int index) {
        TextView tvNum = (TextView) v.findViewById(R.id.tv_num);
        RecycleImageView iconUser = (RecycleImageView) v.findViewById(R.id.iv_user);
        TextView tvUserName = (TextView) v.findViewById(R.id.tv_nick);
        TextView tvMoney = (TextView) v.findViewById(R.id.tv_diamond);


        tvNum.setText(String.valueOf(index));
        ImageLoader2.loadImage(user.icon, iconUser, ImageConfigs.defaultImageConfig(), R.drawable.default_portrait);
        if (!StringUtils2.empty(user.nick)) {
            if (user.nick.length() > 8) {
                tvUserName.setText(user.nick.substring(0, 8) + "...");
            } else {
                tvUserName.setText(user.nick);
            }
        } else {
            tvUserName.setText("");
        }
        tvMoney.setText(String.valueOf(user.money));

        if (index == 1) {
            tvNum.setBackgroundResource(R.drawable.circle_num_bg_1);
        } else if (index == 2) {
            tvNum.setBackgroundResource(R.drawable.circle_num_bg_2);
        } else if (index == 3) {
            tvNum.setBackgroundResource(R.drawable.circle_num_bg_3);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.icon_close) {
            // Removes this panel through the controller under TAG.
            RedPacketController.getInstatnce().removeComponent(getActivity().getSupportFragmentManager(), TAG, true);
        } else if (v.getId() == R.id.tv_vault) {
            // The vault opens in the child fragment manager, so it is tied to this panel.
            RedPacketController.getInstatnce().showVaultComponent(getChildFragmentManager());

        }
    }

    @BusEvent
    public void onChatEmotionComponentDismiss(ChatEmotionDismissEvent event) {
        if (MLog.isLogLevelAboveDebug())
            MLog.debug(TAG, "[onChatEmotionComponentDismiss] close input@@");

        // Acts only in portrait with an inflated, visible panel, and slides the panel back to its
        // resting position.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT && rootView != null && !isHidden()) {
            rootView.animate().translationY(0);
        }
    }

    @BusEvent
    public void onShowChatInputBroadcast(ChatInputEmotionEvent event) {
        boolean show = event.getShowChatInput();
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT && rootView != null && !isHidden()) {
            // Closing input (show false) is not handled here, because the dismiss event resets the
            // offset. The offset is applied only from rest, so it never stacks.
            if (show && rootView.getTranslationY() == 0) {
                rootView.animate().translationY(detaY);
            }
        }

    }

    private int dipToPx(int dip) {
        return com.yy.mobile.ui.utils.DisplayUtils2.dip2px(getActivity(), dip);
    }

    @Override
    public RedPacketItem getRedPacketProperty() {
        return mRedPacketItem;
    }

    @Override
    public void onDestroy() {
        // Notifies PluginBus listeners before teardown, then removes this property provider from
        // the controller.
        PluginBus.INSTANCE.get().post(new RedPacketGetClosedEvent());
        super.onDestroy();
        RedPacketController.getInstatnce().removeRedPacketProperty(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binder exists only once onViewCreated has run.
        if (mRedPacketResultListComponentSniperEventBinder != null) {
            mRedPacketResultListComponentSniperEventBinder.unBindEvent();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The binder is created once and reused across view recreation; binding happens before
        // super.onViewCreated.
        if (mRedPacketResultListComponentSniperEventBinder == null) {
            mRedPacketResultListComponentSniperEventBinder = new RedPacketResultListComponent$$EventBinder();
        }
        mRedPacketResultListComponentSniperEventBinder.bindEvent(this);
        super.onViewCreated(view, savedInstanceState);
    }
}
