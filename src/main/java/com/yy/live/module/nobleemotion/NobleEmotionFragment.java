/*
 * Shows the noble chat emotions as a paged grid with a row of page dots, and handles taps on them.
 * `onCreateView` builds the pager and the adapter, and gives the adapter a click callback. The
 * callback checks noble status and channel support, then limits by how many '#' segments the chat
 * input already holds. If allowed, it appends the emotion's shortcut to the input through
 * `ChatInputView` and reports statistics. A tip window is created shortly after the view exists,
 * through a delayed handler post, and is released in `onDestroyView` so a recreated view can build
 * a new one.
 */
package com.yy.live.module.nobleemotion;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.yy.hiidostatis.defs.obj.Property;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.liveapi.chatemotion.uicore.ChatInputView;
import com.yy.mobile.liveapi.statistic.LiveStatistic;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreFactory;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.basechannel.ChannelTypeUtil;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.noble.EntIdentity;
import com.garvato.core.noble.NobleStateManager;
import com.garvato.core.noble.bean.NobleInfoBean;
import com.garvato.core.noble.emotion.ChatEmotion;
import com.garvato.core.noble.emotion.NobleEmotionParser;
import com.garvato.core.statistic.StatisticReporter2;

import java.util.ArrayList;
import java.util.List;

public class NobleEmotionFragment extends Component {

    private static final String TAG = "NobleEmotionFragment";

    View view;

    /*表情viewpager*/
    ViewPager mViewPager;

    protected LinearLayout cursorLayout;
    /**
     * Rebuilt together with `cursorLayout` on every `updateCursorLayout` call, one `ImageView` per
     * adapter page.
     */
    protected List<ImageView> cursorImageView = new ArrayList();

    ChatEmotionViewPagerAdapter mAdapter;
    /**
     * Set by the page listener and read by `updateCursorLayout` to decide which dot gets the
     * selected drawable.
     */
    private int mCurrentPage = 0;  //当前页
    private NobleChatEmotionTipWindow nobleChatEmotionTipWindow;
    /**
     * On each page change it records the new index and redraws the dots, but only when there is
     * more than one page, matching the check in `onCreateView`.
     */
    private ViewPager.OnPageChangeListener viewPager = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int arg0) {
            mCurrentPage = arg0;
            if (mAdapter.getCount() > 1) {
                updateCursorLayout();
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    };

    /**
     * Returns a new fragment with no arguments bundle; all state is built in `onCreateView`.
     */
    public static NobleEmotionFragment instance() {
        return new NobleEmotionFragment();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's XML layout params are not resolved against
        // `container`.
        view = inflater.inflate(R.layout.fragment_nobel_emotion, null);
        mViewPager = view.findViewById(R.id.chat_emotion_viewpager);
        mViewPager.setOnPageChangeListener(viewPager);
        cursorLayout = (LinearLayout) view.findViewById(R.id.chat_emotion_cursor_layout);

        mAdapter = new ChatEmotionViewPagerAdapter(getActivity(), new EmotionItemClickListener() {
            @Override
            public void onEmotionItemClickListener(ChatEmotion chatEmotion, int type) {
                // This click statistic is sent before any noble or channel check, so it is
                // reported even when the tap is later rejected.
                Property p = new Property();
                p.putString("key1", chatEmotion.getShortcut());
                CoreManagerBase.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "51716", "0014", p);
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(NobleEmotionFragment.this
                            , "onEmotionItemClickListener key=%s,uri=%s,id=%s,png=%s",
                            chatEmotion.getShortcut(), chatEmotion.getUrlGifMob(),chatEmotion.getId(), chatEmotion.getUrlPngMob());
                }

                if (MLog.isLogLevelAboveDebug()){
                    MLog.debug(NobleEmotionFragment.this,"[onEmotionItemClickListener],isUse="+NobleChatEmotionTipWindow.isTipShown);
                }
                NobleInfoBean nobleInfoBean = CoreManagerBase.getCore(NobleStateManager.class).getNobleInfoBean();
                // Passes if `EntIdentity` reports an effective noble, or the stored noble bean has
                // type 1 to 7. Otherwise the tap ends here silently, with no toast.
                if (EntIdentity.isEffectiveNoble() || (nobleInfoBean != null && nobleInfoBean.type >= 1 && nobleInfoBean.type <= 7)) {
                    ChannelInfo ci = CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo();
                    if (ci != null) {
                        // Rejected with a toast unless business ids are supported or the channel
                        // is a FRIEND channel. A null channel info gets the same toast in the else
                        // branch below.
                        if (!ChannelTypeUtil.isSupportBusinessId() && ci.channelType != ChannelInfo.ChannelType.FRIEND) {
                            Toast.makeText(BasicConfig.getInstance().getAppContext(),"抱歉，该频道不支持发贵族表情", Toast.LENGTH_SHORT).show();

                        } else {
                            // A noble type above 5 may only send the garvaTo_01, garvaTo_02 and
                            // garvaTo_05 emotions. Any other id shows a toast and stops here.
                            if (nobleInfoBean!=null&&nobleInfoBean.type>5&&!chatEmotion.getId().equals("garvaTo_05")&&
                                    !chatEmotion.getId().equals("garvaTo_01")&&!chatEmotion.getId().equals("garvaTo_02")) {
                                Toast.makeText(getActivity(),"该表情仅子爵及以上贵族用户使用", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            String message = CoreManagerBase.getCore(ChatInputView.class).getCurrentInputMsg();
                            // For example, an input of "hi#x#" splits into ["hi","x"] and counts
                            // 2, because `String.split` drops trailing empty strings.
                            int nobleNum = getNumNobleEmotion(message);
                            long honourLevel = EntIdentity.myNobleInfo.honourLevel;
                            if (MLog.isLogLevelAboveDebug()){
                                MLog.debug(NobleEmotionFragment.this,"[onEmotionItemClickListener],nobleNum=="+nobleNum+"=honourLevel=="+honourLevel);
                            }
                            // Either appends the shortcut or shows the limit toast; in both cases
                            // control returns here and the statistics below are still sent.
                            sendNobleEmotionNumTip(honourLevel,chatEmotion,nobleNum);


                            CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic( LoginUtil.getUid() ,
                                    "51007", "0037", LiveStatistic.createliveChannelBaseProperty());
                            statisticsSendNobleEmotion(chatEmotion.getId());
                        }
                    } else {
                        Toast.makeText(BasicConfig.getInstance().getAppContext(),"抱歉，该频道不支持发贵族表情", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        // A null emotion list shows the empty-state text. The adapter is still attached, with
        // whatever emotions it holds by default.
        if (NobleEmotionParser.getInstance().getChatEmotions() != null){
            if (MLog.isLogLevelAboveDebug()){
                MLog.debug(this,"setChatEmotion");
            }
            mAdapter.setChatEmotion(NobleEmotionParser.getInstance().getChatEmotions());
        }else {
            TextView tvEmpty = view.findViewById(R.id.show_noble_empty);
            tvEmpty.setVisibility(View.VISIBLE);
        }
        mViewPager.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        // With zero or one page no dots are drawn and `cursorLayout` stays empty.
        if (mAdapter.getCount() > 1) {
            updateCursorLayout();
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs `nobleTip` 5 ms later on the component's handler, after `onCreateView` has
        // returned. `nobleTip` itself rechecks `getView()` in case the view is gone by then.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                nobleTip();
            }
        },5);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releasing and clearing the field lets `nobleTip` create a fresh window, since it only
        // builds one while the field is null.
        if (nobleChatEmotionTipWindow != null){
            nobleChatEmotionTipWindow.release();
            nobleChatEmotionTipWindow = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 更新游标布局显示
     */
    private void updateCursorLayout() {
        // Removes every dot and rebuilds them all. The dot at `mCurrentPage` gets `dot_xuanzhong`
        // and the rest get `dot_weixuanzhong`, so calling it again after a page change moves the
        // highlight.
        int count = mAdapter.getCount();
        if (MLog.isLogLevelAboveDebug()){
            MLog.debug(TAG,"[updateCursorLayout],count:"+count+"mCurrentPage:"+mCurrentPage);
        }
        cursorLayout.removeAllViews();
        cursorImageView.clear();
        for (int i = 0; i < count; i++) {
            ImageView cursor = new ImageView(getActivity());
            if (i == mCurrentPage) {
                cursor.setImageResource(R.drawable.dot_xuanzhong);
            } else {
                cursor.setImageResource(R.drawable.dot_weixuanzhong);
            }
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(new android.view.ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Margins and padding here are raw pixel values, not density-scaled.
            lp.leftMargin = 10;
            lp.rightMargin = 10;
            lp.gravity = Gravity.TOP;
            cursorLayout.addView(cursor, lp);
            cursorImageView.add(cursor);
        }
        cursorLayout.setPadding(0,0,0,20);
      cursorLayout.setBackgroundColor(0xffffffff);
    }

    private void statisticsSendNobleEmotion(String emotionId){
        // An id outside garvaTo_01 to garvaTo_06 keeps -1, and no event is sent.
        int type =-1;
        // Maps the id to an intermediate type, then the type to an event code. For example,
        // garvaTo_05 becomes type 0 and sends "0006", while garvaTo_01 becomes type 1 and sends
        // "0004".
        switch (emotionId){
            case "garvaTo_01":
                type = 1;
                break;
            case "garvaTo_02":
                type = 2;
                break;
            case "garvaTo_03":
                type = 3;
                break;
            case "garvaTo_04":
                type = 4;
                break;
            case "garvaTo_05":
                type = 0;
                break;
            case "garvaTo_06":
                type = 5;
                break;
        }
        switch (type){
            case 0:
                CoreManagerBase.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(),
                        "1602", "0006", LiveStatistic.createliveChannelBaseProperty());
                break;
            case 1:
                CoreManagerBase.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(),
                        "1602", "0004", LiveStatistic.createliveChannelBaseProperty());
                break;
            case 2:
                CoreManagerBase.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(),
                        "1602", "0001", LiveStatistic.createliveChannelBaseProperty());
                break;
            case 3:
                CoreManagerBase.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(),
                        "1602", "0005", LiveStatistic.createliveChannelBaseProperty());
                break;
            case 4:
                CoreManagerBase.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(),
                        "1602", "0002", LiveStatistic.createliveChannelBaseProperty());
                break;
            case 5:
                CoreManagerBase.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(),
                        "1602", "0003", LiveStatistic.createliveChannelBaseProperty());
                break;
        }

    }

    /**
     * 贵族表情有数量限制，最多只能同时发送3个贵族表情
     */
    public void sendNobleEmotionNumTip(long level, final ChatEmotion chatEmotion, int number){
        // `number` is the '#' segment count from `getNumNobleEmotion`.
        int LIMIT_MAX_NUMBER_NOBLE_EMOTION =3;

        // The test is strictly greater than 3, so a count of 3 still appends. For example, "a#b#c"
        // counts 3 and is allowed, but "a#b#c#d" counts 4 and only shows the toast.
        if (number>LIMIT_MAX_NUMBER_NOBLE_EMOTION){
             Toast.makeText(getActivity(), "只能同时发送3个哦~", Toast.LENGTH_SHORT).show();
        }
        else {
                CoreManagerBase.getCore(ChatInputView.class).appendTextToInput(chatEmotion.getShortcut());
        }
    }

    /**按#分段计数输入框中的贵族表情*/
    public int getNumNobleEmotion(String msg){
        // A null input counts as 0, so the first emotion is always appended.
        if (msg==null){
            return 0;
        }else {
            // This is the number of '#'-separated pieces, not a match of emotion shortcuts. An
            // empty string gives 1, and a string of only '#' characters gives 0 because all pieces
            // are trailing empties.
            int size =msg.split("#").length;
            if (MLog.isLogLevelAboveDebug()){
                MLog.debug(this,"[getNumNobleEmotion],length=="+size);
            }
            return size;
        }

    }

    /**贵族表情tip*/
    private void nobleTip(){
        // Builds the window at most once per view. It requires an attached view and a cleared
        // field, which `onDestroyView` resets.
        if (getView() != null&&nobleChatEmotionTipWindow==null) {
            nobleChatEmotionTipWindow = new NobleChatEmotionTipWindow(getActivity(), getView(), getHandler());
            // The window is created even when no emotions are parsed; it just isn't shown until
            // `refreshNotNobleView` is called.
            if (NobleEmotionParser.getInstance().getChatEmotions() != null){
                nobleChatEmotionTipWindow.show(NobleChatEmotionTipWindow.ShowType.NOBLE_NOT);
            }
        }
    }

    /**
     * Re-shows the NOBLE_NOT tip. It does nothing before `nobleTip` has run or after
     * `onDestroyView` has released the window.
     */
    public void refreshNotNobleView(){
        if (nobleChatEmotionTipWindow!=null){
            nobleChatEmotionTipWindow.show(NobleChatEmotionTipWindow.ShowType.NOBLE_NOT);
        }
    }


    /**
     * Callback the adapter invokes on an emotion tap. The fragment's own implementation uses only
     * `chatEmotion` and ignores `type`.
     */
    public interface EmotionItemClickListener {

        void onEmotionItemClickListener(ChatEmotion chatEmotion, int type);
    }

}
