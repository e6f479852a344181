/*
 * Shows quick-reply hot words as clickable labels inside an inflated layout and passes clicked
 * words back through a sender callback. The constructor inflates the layout, configures the label
 * view and then binds to the event bus, so SpeechListEvent deliveries reach onGetSpeechList, which
 * renders the first group of the list. showHotWordsListView switches between a loading view and
 * the label container and hides the first skipCount words; the click handler adds skipCount back
 * when it reports a position. destroyView drops the context and sender and unbinds from the bus.
 */
package com.yy.mobile.ui.chatemotion;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.duowan.mobile.entlive.events.SpeechListEvent;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.hiidostatis.defs.obj.Property;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.liveapi.chatemotion.data.QuickSpeechGroup;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.widget.labelView.Label;
import com.yy.mobile.ui.widget.labelView.LabelView;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreFactory;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.statistic.StatisticReporter2;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 说明： 热语
 *
 */

public class ChatHotWordsView implements EventCompat {
    /**
     * Created lazily on first bind and then reused, so unbinding goes through the same binder that
     * subscribed.
     */
    private EventBinder eventBinder;

    private static final String TAG = "ChatHotWordsView";

    /**
     * hot words type normal
     */
    private static final int NORMAL_TYPE = 0;
    private static final int HOT_WORDS_TYPE_1 = 1;
    private static final int HOT_WORDS_TYPE_2 = 2;

    private Context mContext;
    private View mHotWordsView;
    private LabelView hotWordsLabelView;
    private HotWordsMessageSender messageSender;
    /**
     * Number of leading words hidden from display; it only affects lists shown after it is set,
     * and it turns a clicked index back into a position in the full list.
     */
    private int skipCount;

    private View loadingView;
    private View labelContainer;

    /**
     * 用于向外发送点选热语的回调
     */
    public interface HotWordsMessageSender {
        /**
         * 点选热语的事件
         * @param content
         */
        void sendMessageFromHotWords(String content);
    }

    public ChatHotWordsView(Context context, ViewGroup parent, HotWordsMessageSender messageSender, EditText chatInput) {
        this.mContext = context;
        this.messageSender = messageSender;

        // With a non-null parent, inflate attaches the layout and returns the parent itself, so
        // getVisibility and setVisibility act on the parent; the child lookups below search from
        // it.
        mHotWordsView = LayoutInflater.from(mContext).inflate(R.layout.item_hot_words, parent);
        loadingView = mHotWordsView.findViewById(R.id.hot_words_label_loading);
        labelContainer = mHotWordsView.findViewById(R.id.labelview_chat_hot_words_container);
        initView(chatInput);
        // Binding comes last so events are only handled once the label, loading and container
        // views exist.
        onEventBind();
    }

    public void initView(EditText chatInput) {
        hotWordsLabelView = (LabelView) mHotWordsView.findViewById(R.id.labelview_chat_hot_words);
        hotWordsLabelView.setOnLabelClickListener(new LabelView.OnLabelClickListener() {
            @Override
            public void onLabelClick(Label label, int index) {
                if (messageSender != null) {
                    // destroyView clears the sender, so clicks after that only send statistics.
                    messageSender.sendMessageFromHotWords(label.text);
                }

                Property property = new Property();
                property.putString("key1", String.valueOf(CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid));
                property.putString("key3", String.valueOf(CoreManagerBase.getChannelLinkCore().getCurrentTopMicId()));
                CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(),"51012","0002",property);

                // The same Property object is reused for the second event, so it is cleared first
                // to keep the first event's values out of it.
                property.clear();
                property.putString("key1", String.valueOf(label.classId));
                // The reported position is 1-based in the full word list: with skipCount 2,
                // clicking index 0 reports 3.
                property.putString("key2", String.valueOf(index + getSkipCount() + 1));
                // The one-argument encode uses the platform default charset.
                property.putString("key3", URLEncoder.encode(label.text));
                CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(),"51037","0001",property);

            }
        });

        hotWordsLabelView.clearAllLabels();

        if (mContext != null) {
            // Portrait allows four rows of labels; landscape, or a missing context, allows three.
            if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                hotWordsLabelView.setLimitRows(4);
            } else {
                hotWordsLabelView.setLimitRows(3);
            }
        } else {
            hotWordsLabelView.setLimitRows(3);
        }
    }

    public void setLineMargin(float lineMargin){
        if (hotWordsLabelView != null){
            hotWordsLabelView.setLineMargin(lineMargin);
        }
    }

    public void setLabelMargin(float labelMargin){
        if (hotWordsLabelView != null){
            hotWordsLabelView.setLabelMargin(labelMargin);
        }
    }

    /**
     * Replaces all labels with one per word, each tagged with the group's classId so a click can
     * report it.
     */
    public void addLabelView(List<String> words, int classId) {
        hotWordsLabelView.clearAllLabels();

        List<Label> list = new ArrayList<>();
        for (int i = 0; i < words.size(); i++) {
            Label label = new Label(words.get(i));
            label.classId = classId;
            list.add(label);
        }

        hotWordsLabelView.addAll(list);
    }


    public int getVisibility() {
        return mHotWordsView.getVisibility();
    }

    public void setVisibility(int visibility) {
        mHotWordsView.setVisibility(visibility);
    }

    /**
     * Only drops references and stops bus delivery; the inflated view stays attached to its
     * parent.
     */
    public void destroyView() {
        mContext = null;
        messageSender = null;
        onEventUnBind();
    }

    public int getSkipCount() {
        return skipCount;
    }

    /**
     * Labels already shown are not filtered again; the new count applies to the next list shown.
     */
    public void setSkipCount(int count) {
        this.skipCount = count;
        MLog.debug(TAG, "set skip count %d", count);
    }

    /**
     * speechGroup must be non-null; when its words are null or empty, the loading view shows
     * instead of the labels.
     */
    public void showHotWordsListView(QuickSpeechGroup speechGroup) {
        List<String> words = speechGroup.words;
        int size = words == null ? 0 : words.size();
        if (StringUtils2.empty(words) || size <= 0) {
            MLog.debug(TAG, "show loading");
            loadingView.setVisibility(View.VISIBLE);
            labelContainer.setVisibility(View.GONE);
        } else {
            // The skip applies only when the list has at least skipCount items: with skipCount 2,
            // five words show the last three, while a single word is shown unskipped.
            if (skipCount > 0 && size >= skipCount) {
                // 跳过前 skipCount 条热语
                words = words.subList(skipCount, size);
            }
            loadingView.setVisibility(View.GONE);
            labelContainer.setVisibility(View.VISIBLE);
            addLabelView(words, speechGroup.classId);
            MLog.debug(TAG, "show hotwords list %d", words.size());
        }
    }

    @BusEvent
    public void onGetSpeechList(SpeechListEvent event) {
        List<QuickSpeechGroup> speechList = event.getSpeechList();
        // Events with an empty list change nothing; otherwise only the first group is shown.
        if (mHotWordsView != null && !StringUtils2.empty(speechList)) {
            showHotWordsListView(speechList.get(0));
        }
    }

    @Override
    public void onEventBind() {
        if (eventBinder == null) {
            eventBinder = new ChatHotWordsView$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }
}
