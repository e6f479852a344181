/*
 * Queues revenue broadcast messages and plays them one at a time in a scrolling marquee, or hands
 * some kinds off to other components. Messages enter through appendRevenueMessage, either
 * directly, from the plugin bus, or converted from PK MVP events. The user's own messages go to
 * priorityQueue and others to normalQueue. startMarque posts marqueeTask on the main handler. Each
 * run polls one item, builds its styled text or applies its common layout, shows it and reposts
 * itself after a clamped duration. mCount throttles normal items until resetQueueTask runs, and
 * onDispose cancels all tasks and nulls both handlers.
 */
package com.yy.mobile.ui.publicchat;

import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.duowan.mobile.entlive.events.NickTimeEvent;
import com.duowan.mobile.entlive.events.PublicChatPriorityEvent;
import com.duowan.mobile.entlive.events.TaskChannelMessageEvent;
import com.duowan.mobile.entlive.events.TaskMessageEvent;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.entlive.EntLiveDataManager;
import com.yy.live.module.giftdanmu.DanmuManager;
import com.yy.live.module.pk.ChannelPkMvpChannelMsg;
import com.yy.mobile.EventBus;
import com.yy.mobile.android.arouter.launcher.ARouter;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.liveapi.events.ChatLayoutInfo;
import com.yy.mobile.liveapi.events.EventHolder;
import com.yy.mobile.plugin.main.events.RevenueMarqueCommonBcEvent;
import com.yy.mobile.plugin.main.events.RevenueMarqueEvent;
import com.yy.mobile.plugin.main.events.UserProfile;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.richtext.ChannelTicketFilter;
import com.yy.mobile.richtext.ChannelTicketParser;
import com.yy.mobile.ui.noble.NobleShoutingMessage;
import com.yy.mobile.ui.nobleSeat.message.NobleSeatMessage;
import com.yy.mobile.ui.publicchat.model.PublicChatBaseModel;
import com.yy.mobile.ui.publicchat.ui.RevenueMarqueeLayout;
import com.yy.mobile.ui.startask.NobleResources;
import com.yy.mobile.ui.startask.TaskChannelMessage;
import com.yy.mobile.ui.utils.AbstractViewController;
import com.yy.mobile.ui.utils.ViewUtils2;
import com.yy.mobile.ui.widget.CustomImageSpan;
import com.yy.mobile.ui.widget.WhitespaceSpannable;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.ScreenUtil;
import com.yy.mobile.util.SafeDispatchHandler;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreFactory;
import com.garvato.core.CoreManager;
import com.garvato.core.cavalier.CavalierService;
import com.garvato.core.channel.ChannelMessage;
import com.garvato.core.channel.NoticeMessage;
import com.garvato.core.comfunctionnotice.CommonRevenueMessage;
import com.garvato.core.mobilelive.MobileLiveCore;
import com.garvato.core.noble.bean.NobleShoutingBean;
import com.garvato.core.noble.event.NobleEvent;
import com.garvato.core.pluginsconfig.PluginPropertyCore;
import com.garvato.core.pluginsconfig.PluginPropertyKey;
import com.garvato.core.Proxy.LiveModuleManager;
import com.bratevik.utils.CollectionUtils;

import java.util.Comparator;
import java.util.List;

/**
 * 对位收益榜显示的marque, 消息滚动 && 飞机票显示
 */
public class PublicChatRevenueController extends AbstractViewController implements EventCompat {

    private final static String TAG = "PublicChatRevenueController";


    /**
     * Ticket badge area, shown when a message text carries a channel ticket; its measured width
     * sets the scroll width for PLANE_TURN_TABLE items.
     */
    private LinearLayout ticketBgLayout;
    /**
     * Rotating effect and level medal, shown for COMBOTASK messages whose level is positive.
     */
    private RecycleImageView comboTaskEffectView;
    private RecycleImageView comboTaskMedalView;
    /**
     * Background container of the marquee; common messages resize it and give it an image
     * background, while other messages restore a 26 dp height and the default drawable.
     */
    private View revenueContentLayout;
    /**
     * Side icons, made visible only by common messages that give both a width and a height, and
     * hidden again by buildSpannable and by hand-off items.
     */
    private RecycleImageView revenueLeftIcon;
    private RecycleImageView revenueRightIcon;

    private View mRootView;
    /**
     * Container width read at view creation, 0 when there are no params; non-common messages
     * restore it on the parent, and common messages replace it with MATCH_PARENT.
     */
    private int parentWidth;

    private RevenueMarqueeLayout mMarqueLayout;

    /**
     * Queue entry pairing a message with its priority and an append sequence number that breaks
     * ties.
     */
    private static class QueueItem {
        Priority priority = Priority.NONE;
        int order = 0;
        ChannelMessage message;

        private QueueItem(ChannelMessage message, Priority priority, int order) {
            this.message = message;
            this.priority = priority;
            this.order = order;
        }

        @Override
        public String toString() {
            return "QueueItem { priority = " + priority + "(" + priority.value() + " ) , order = " + order + " , text = " + message.text + " }.";
        }
    }


    /**
     * In Comparator terms, a higher priority value ranks first, and on equal values a larger order
     * (a later append) ranks first. For example, TRUE_LOVE(3) against NOBLE(2) gives 2 - 3 = -1,
     * and orders 7 against 5 give 5 - 7 = -2, so the first argument leads in both cases.
     */
    private final Comparator<QueueItem> queueComparator = new Comparator<QueueItem>() {

        // 排序：priority,order
        @Override
        public int compare(QueueItem q1, QueueItem q2) {
            int r = q2.priority.value() - q1.priority.value();
            if (r == 0) {
                r = q2.order - q1.order;
            }
            return r;
        }
    };

    // 测试用的跑马灯文本
    String[] messageTexts = {
            "0、 文本区域要足够长 够长了吗 end",
            "1、 文本区域要足够长 够长了吗 好像还没有 再加些文字呗 嗯 加了 再看看 有了 end",
            "2、 在频道47862202狂中价值150万红钻的热气球之约！~ end",
            "3、 文本区域要足够长 够长了吗 好像还没有 再加些文字呗 嗯 end",
            "4、 文本区域要足够长 够长了吗 好像还没有 end",
            "5、 再看看 end",
            "6、 未定义类型信息 优先级最低 end",
    };

    /**
     * Index of the last sample text, set by testMessageTask.
     */
    int index = 0;


    public static final int INTERVAL = 30000; // 普通队列计数的重置间隔
    /**
     * Number of normal-queue messages shown before further normal messages must wait for
     * resetQueue; also the normal queue's capacity.
     */
    public static final int MAX_COUNT = 5;
    /**
     * Bounds in ms on how long a scrolling non-common message stays; MIN_DURATION is also the
     * retry delay while polling is blocked.
     */
    public static final long MAX_DURATION = 5000L;
    public static final long MIN_DURATION = 3000L;
    /**
     * Scroll speed used when the plugin config has no RevenueMarqueSpeed value.
     */
    public static final float DEFAULT_SPEED = 3.5f;

    // 对位收益榜昵称最大长度，超过会截取并加三个点
    public static final int MAX_NICKNAME_LENGTH = 13;
    // 对位收益榜背景图最大高度
    public static final int MAX_BG_HEIGHT = 40;

    /**
     * Runs marqueeTask and resumeMarqueeTask on the UI thread, while mThreadHandle uses the looper
     * of the thread that built the controller for the reset and sample tasks. onDispose nulls both
     * handlers, which turns startMarque into a no-op.
     */
    private SafeDispatchHandler mainHandler = new SafeDispatchHandler(Looper.getMainLooper());
    private SafeDispatchHandler mThreadHandle = new SafeDispatchHandler(Looper.myLooper());

    private PublicChatBaseModel model;
    private final BoundedPriorityQueue<QueueItem> normalQueue;
    private final BoundedPriorityQueue<QueueItem> priorityQueue;

    private EventBinder eventBinder;
    /**
     * Source of QueueItem.order; it grows by one per accepted append and is zeroed by resetQueue.
     */
    private int orderCounter = 0;
    /**
     * Records whether the item shown last came from priorityQueue, which decides whether mCount
     * grows or resets.
     */
    private boolean fromPriorityQueue = false;
    /**
     * Normal-queue messages shown since the last reset; once it reaches MAX_COUNT, normal items
     * are neither polled nor accepted.
     */
    private volatile int mCount = 0;

    /**
     * True when no marqueeTask chain is active, so startMarque may post one; set false only when a
     * message is actually shown.
     */
    private volatile boolean isStop = true;
    private boolean active = true;

    /**
     * Set while a hand-off item is being shown by another component; it blocks polling until
     * resumeMarqueeTask clears it.
     */
    private boolean marqueeSuppressed = false;

    /**
     * Posted INTERVAL ms after the first normal message of a batch is shown; it empties the normal
     * queue and lifts the MAX_COUNT throttle.
     */
    private Runnable resetQueueTask = new Runnable() {
        @Override
        public void run() {
            resetQueue();
        }
    };

    /**
     * Shows one queued item per run and schedules its own next run. The chain ends when both
     * queues are empty or normal items are throttled, and it pauses for hand-off items.
     */
    private Runnable marqueeTask = new Runnable() {
        @Override
        public void run() {
            //检测优先级队列
            final QueueItem item;
            // Priority items are always tried first; normal items are tried only while fewer than
            // MAX_COUNT have been shown since the last reset.
            if (!priorityQueue.isEmpty()) {
                // Java reads this condition as (service present && common marquee showing) ||
                // marqueeSuppressed. The item stays queued and the check is reposted.
                if (CoreManager.getCore(CavalierService.class) != null
                        && CoreManager.getCore(CavalierService.class).getCommonMarqueeShowState()
                        || marqueeSuppressed) {
                    //音浪跑马灯正在展示，不展示跑马灯
                    mainHandler.postDelayed(this, MIN_DURATION);
                    return;
                } else {
                    item = priorityQueue.poll();
                    fromPriorityQueue = true;
                }
            }
            //检测普通队列
            else if (!normalQueue.isEmpty() && mCount < MAX_COUNT) {
                if (CoreManager.getCore(CavalierService.class) != null
                        && CoreManager.getCore(CavalierService.class).getCommonMarqueeShowState()
                        || marqueeSuppressed) {
                    //音浪跑马灯正在展示，不展示跑马灯
                    mainHandler.postDelayed(this, MIN_DURATION);
                    return;
                } else {
                    item = normalQueue.poll();
                    fromPriorityQueue = false;
                }
            } else {
                // Nothing is eligible, so the hide event is posted and the chain is marked
                // stopped, letting the next append start a new one.
                showRevenueMarque(false);
                isStop = true;
                return;
            }
            // Common messages bring their own layout and duration; all other messages use the
            // default marquee styling.
            final boolean isCommon = item.message instanceof CommonRevenueMessage;

            // Undo the content height, background and margins that a previous common message may
            // have applied.
            if (!isCommon) {
                if (null != revenueContentLayout && null != revenueContentLayout.getLayoutParams()) {
                    //恢复原始的高度
                    revenueContentLayout.getLayoutParams().height = ScreenUtil.getInstance().dip2px(26);
                    revenueContentLayout.setBackgroundResource(R.drawable.bg_marquee);
                }

                if (null != mMarqueLayout && mMarqueLayout.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                    //恢复设置的边距
                    ((RelativeLayout.LayoutParams) mMarqueLayout.getLayoutParams()).leftMargin = 0;
                    ((RelativeLayout.LayoutParams) mMarqueLayout.getLayoutParams()).rightMargin = ScreenUtil.getInstance().dip2px(15);
                }
            }

            //跑马灯的宽
            if (null != mRootView.getParent()) {
                ViewGroup parent = (ViewGroup) mRootView.getParent();
                if (null != parent.getLayoutParams()) {
                    // Common messages span the full parent width; others restore parentWidth and
                    // clear any common duration left on the layout.
                    if (isCommon) {
                        parent.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                    } else {
                        parent.getLayoutParams().width = parentWidth;
                        mMarqueLayout.setCommonMsgDuration(0);
                    }
                }
            }
            MLog.debug(TAG, "->run isCommon=" + isCommon);

            //展示滚动消息中断了对位收益榜，之后需要恢复
            if (!isCommon && (item.priority == Priority.COMSUME_TASK
                    || item.priority == Priority.NOBLE_CHAT
                    || item.priority == Priority.CONTRIBUTION
                    || item.priority == Priority.CHANNELPK)) {
                // Hand-off items mark the chain stopped so that resumeMarqueeTask can restart it
                // through startMarque; because isStop is set here, the isStop check below holds
                // for every such item.
                isStop = true;
            }

            // A missing message skips the item and runs the task again at once.
            if (null != item && null != item
                    .message) {

                int commonDuration = 0;

                if (isCommon) {
                    // The cast applies to duration before the multiplication, giving milliseconds;
                    // for example, a duration of 5 yields 5000.
                    commonDuration = (int) ((CommonRevenueMessage) item.message).duration * 1000;
                } else {
                    //展示普通业务中断对位收益榜，之后需要恢复
                    if (item.priority == Priority.COMSUME_TASK
                            || item.priority == Priority.NOBLE_CHAT
                            || item.priority == Priority.CONTRIBUTION
                            || item.priority == Priority.CHANNELPK) {
                        // The item is shown by another component instead of the marquee: the icons
                        // are hidden, polling is suppressed, and the loop waits for
                        // resumeMarqueeTask.
                        if (isStop) {
                            if (null != revenueLeftIcon) {
                                revenueLeftIcon.setVisibility(View.GONE);
                            }
                            if (null != revenueRightIcon) {
                                revenueRightIcon.setVisibility(View.GONE);
                            }
                            //展示滚动消息中断了对位收益榜，之后需要恢复
                            marqueeSuppressed = true;
                            //主播端不展示跑道
                            if (!CoreFactory.getCore(MobileLiveCore.class).isLoginUserMobileLive() && item.priority != Priority.NOBLE_CHAT) {
                                showRevenueMarque(true);
                                EventBus.getDefault().post(new RevenueMarqueCommonBcEvent(false));
                            }
                            // The pause length comes from the message itself. NOBLE_CHAT items
                            // must be NobleShoutingMessage and the other three kinds
                            // TaskChannelMessage, or the cast fails.
                            int time = 0;
                            if (item.priority == Priority.NOBLE_CHAT) {
                                // The shout is copied into a NobleShoutingBean with isQueue false
                                // and posted as a NobleEvent on the default bus.
                                NobleShoutingMessage noblemessage = (NobleShoutingMessage) item.message;
                                NobleShoutingBean bean = new NobleShoutingBean();
                                bean.name = noblemessage.nickname;
                                bean.nobleType = noblemessage.nobleLevel;
                                bean.msg = noblemessage.msg;
                                bean.isQueue = false;
                                bean.customView = noblemessage.customView;
                                bean.customParams = noblemessage.customParams;

                                NobleEvent
                                        nobleEvent = new NobleEvent(bean, 244);

                                EventBus.getDefault().post(nobleEvent);
                                time = noblemessage.getTime();
                            } else {
                                // Dispatch by task type: PaoSao, Contribution and channelPK each
                                // go to the plugin bus as their own event type. Any other type
                                // posts a UserProfile on the default bus and records a stat when
                                // the noble level is positive.
                                TaskChannelMessage taskMessage = (TaskChannelMessage) item.message;
                                if (taskMessage.type == TaskChannelMessage.MessageType.PaoSao) {
                                    PluginBus.INSTANCE.get().post(new TaskChannelMessageEvent(taskMessage));
                                } else if (taskMessage.type == TaskChannelMessage.MessageType.Contribution) {
                                    PluginBus.INSTANCE.get().post(new NobleSeatMessage(taskMessage));
                                } else if (taskMessage.type == TaskChannelMessage.MessageType.channelPK) {
                                    PluginBus.INSTANCE.get().post(new TaskMessageEvent(taskMessage));
                                } else {
                                    if (taskMessage.nobleLevel > 0) {
                                        EntLiveDataManager.getInstance().record("key_noble");
                                    }
                                    EventBus.getDefault().post(
                                            new UserProfile(taskMessage.uid,
                                                    taskMessage.level,
                                                    taskMessage.nickname,
                                                    taskMessage.nobleLevel,
                                                    taskMessage.getExtendInfo()
                                            )
                                    );
                                }
                                time = taskMessage.getTime();
                            }
                            // marqueeTask is not reposted here; the chain resumes only when
                            // resumeMarqueeTask runs after the message's time.
                            mainHandler.postDelayed(resumeMarqueeTask, time);
                            return;
                        }
                    }
                }

                // Building the text or the common layout may throw; in that case the item is
                // dropped and the next run is posted immediately.
                try {
                    if (!isCommon) {
                        item.message.spannable = buildSpannable(item);
                        mMarqueLayout.setCommonMsgDuration(0);
                    } else {
                        mMarqueLayout.setCommonMsgDuration((long) ((CommonRevenueMessage) item.message).duration * 1000L);
                        showCommonRevenueMessage((CommonRevenueMessage) item.message);
                    }
                } catch (Exception e) {
                    mainHandler.post(marqueeTask);
                    MLog.error(PublicChatRevenueController.this, "parse Marque message error.", e);
                    return;
                }

                SpannableStringBuilder spannableStringBuilder;
                // Non-common text gets its nickname shortened and a 15 dp leading spacer; common
                // text is shown as given.
                if (!isCommon) {
                    //限制昵称长度
                    SpannableStringBuilder limitNicknameSpan = limitNickname(item.message.spannable, item.message.nickname);
                    spannableStringBuilder = setMarqueMarginLeft(limitNicknameSpan);
                } else {
                    spannableStringBuilder = item.message.spannable;
                }
                MLog.info(PublicChatRevenueController.this, "show marque content = " + spannableStringBuilder);

                // Empty or null text, such as a TRUE_LOVE item without a prebuilt spannable, skips
                // the item.
                if (!TextUtils.isEmpty(spannableStringBuilder)) {
                    isStop = false;
                    showRevenueMarque(true);

                    mMarqueLayout.requestLayout();
                    if (isCommon) {
                        mMarqueLayout.setText(item.message.spannable, 0, false);
                    } else if (item.priority == Priority.PLANE_TURN_TABLE) {
                        // Plane ticket text scrolls within the ticket badge width minus 7.5 dp.
                        int textWidth = ticketBgLayout.getMeasuredWidth() - (int) DisplayUtils2.convertDpToPixel(7.5f, getActivity());
                        mMarqueLayout.setText(spannableStringBuilder, textWidth, true);

                    } else if (item.priority == Priority.COMBOTASK) {
                        mMarqueLayout.setComboTask(true);
                        mMarqueLayout.setText(spannableStringBuilder, 0, false);
                    } else {
                        mMarqueLayout.setText(spannableStringBuilder, 0, false);
                    }

                    // Each normal show counts toward MAX_COUNT, and the first one arms the reset.
                    // A priority show zeroes the count and cancels the pending reset, so after 3
                    // normal shows, one priority show lets 5 more normal ones through.
                    if (!fromPriorityQueue) {
                        mCount += 1;
                        if (mCount == 1) {
                            // only can reset queue when normal queue receive first message , then waiting 30s
                            mThreadHandle.removeCallbacks(resetQueueTask);
                            mThreadHandle.postDelayed(resetQueueTask, INTERVAL);
                        }
                    } else {
                        mCount = 0;
                        mThreadHandle.removeCallbacks(resetQueueTask);
                    }

                    // 默认间隔
                    long duration = MIN_DURATION;
                    // A getDuration of 7200 ms is cut to 5000, and 1800 is raised to 3000. For
                    // common messages commonDuration replaces the result in both branches, even
                    // when it is 0.
                    if (mMarqueLayout.isMarque()) {
                        duration = mMarqueLayout.getDuration();
                        if (duration > MAX_DURATION) {
                            duration = MAX_DURATION;
                        } else if (duration < MIN_DURATION) {
                            duration = MIN_DURATION;
                        }

                        // marquee滚动时, 最小间隔3s, 最大5s
                        if (isCommon) {
                            duration = commonDuration;
                        }
                        mainHandler.postDelayed(this, duration);
                    } else {
                        // marquee未滚动, 使用默认间隔3s
                        if (isCommon) {
                            duration = commonDuration;
                        }
                        mainHandler.postDelayed(this, duration);
                    }
                } else {
                    // 内容为空，不显示
                    mainHandler.post(marqueeTask);
                }
            } else {
                mainHandler.post(marqueeTask);
            }
        }
    };

    /**
     * Generates a random sample message and reposts itself after 1 to 7 s. The index 0..6 picks
     * both the text and the priority through Priority.valueOf. A 1-in-20 draw marks the message as
     * the user's own, so it enters priorityQueue. The 8-char [knight] marker is drawn as the
     * turntable icon.
     */
    private Runnable testMessageTask = new Runnable() {

        @Override
        public void run() {
            index = (int) (Math.random() * (6 + 1));

            NoticeMessage m = new NoticeMessage();

            m.text = messageTexts[index];
            int randomNum = (int) (Math.random() * 20);
            if (randomNum == 1) {
                m.uid = LoginUtil.getUid();
                m.text = "自己的信息 " + m.text;
            }
            m.text = "[knight]" + m.text;
            m.spannable = new SpannableStringBuilder(m.text);
            int i = m.text.indexOf("[knight]");
            Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.turntable_icon);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            CustomImageSpan imageSpan = new CustomImageSpan(drawable, 2.0f);
            imageSpan.mMarginRight = DisplayUtils2.convertDpToPixel(7, getActivity());

            m.spannable.setSpan(imageSpan, i, i + 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            m.spannable.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.live_common_color_9)), 0, m.text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            Priority priority = Priority.valueOf(index);
            appendRevenueMessage(m, priority);

            mThreadHandle.postDelayed(this, (index + 1) * 1000);
        }
    };

    /**
     * Ends a hand-off pause: it clears marqueeSuppressed, posts the hide event and restarts the
     * chain, which needs isStop to be true for startMarque to post.
     */
    private Runnable resumeMarqueeTask = new Runnable() {
        @Override
        public void run() {
            marqueeSuppressed = false;
            //滚动消息结束后，恢复对位收益榜的展示
            showRevenueMarque(false);
            isStop = true;
            startMarque();

        }
    };

    public PublicChatRevenueController(PublicChatBaseModel model) {
        // The model is used for ticket clicks, header color and icons, and deinit on dispose.
        this.model = model;

        normalQueue = new BoundedPriorityQueue<QueueItem>(MAX_COUNT, queueComparator);  // 普通队列: 容量为5
        priorityQueue = new BoundedPriorityQueue<QueueItem>(100, queueComparator);  // 优先级队列: 容量为100
        orderCounter = 0;
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container,
                                Bundle savedInstanceState) {
        // Must run before any marquee run, because marqueeTask and buildSpannable use these views.
        mRootView = inflater.inflate(R.layout.layout_public_chat_revenue, container, false);
        mMarqueLayout = (RevenueMarqueeLayout) mRootView.findViewById(R.id.public_chat_revenue);
        ticketBgLayout = mRootView.findViewById(R.id.public_chat_marque_ticket_bg);

        // Speed comes from the plugin config and falls back to DEFAULT_SPEED; the stored value is
        // cast to Float.
        float speed = (Float) CoreManager.getCore(PluginPropertyCore.class).getCustomerConfig(PluginPropertyKey.RevenueMarqueSpeed.getKey(), DEFAULT_SPEED);
        mMarqueLayout.setSpeed(speed);
        mMarqueLayout.setMaxDuration(MAX_DURATION);
        comboTaskEffectView = mRootView.findViewById(R.id.comboTask_effect_riv);
        comboTaskMedalView = mRootView.findViewById(R.id.comboTask_medal);

        //收益榜内容区域及左右两侧的图标
        revenueContentLayout = mRootView.findViewById(R.id.revenue_content_layout);
        revenueLeftIcon = mRootView.findViewById(R.id.revenue_left_icon);
        revenueRightIcon = mRootView.findViewById(R.id.revenue_right_icon);

        // parentWidth stays 0 when the container or its layout params are missing.
        if (null != container && null != container.getLayoutParams()) {
            parentWidth = container.getLayoutParams().width;
        }
        return mRootView;
    }

    @Override
    protected void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Start with the ticket badge hidden and a hide event posted. Then hide the whole view if
        // the stored earning event's entry under key 2 asks for it.
        showTicketMessage(false);

        showRevenueMarque(false);

        if (LiveModuleManager.getInstance().isBookMode(2) || LiveModuleManager.getInstance().getEarnigCommonEvent() != null) {
            if (LiveModuleManager.getInstance().getEarnigCommonEvent() != null
                    && LiveModuleManager.getInstance().getEarnigCommonEvent().getEventHashMap() != null) {
                ChatLayoutInfo chatLayoutInfo = (ChatLayoutInfo) LiveModuleManager.getInstance().getEarnigCommonEvent().getEventHashMap().get(2);
                if (chatLayoutInfo != null && chatLayoutInfo.isNeedHiddenRevenueController()) {
                    setVisibility(false);
                }
            }
        }
    }

    @BusEvent
    public void commonNoticeEvents(EventHolder eventHolder) {
        // Applies the same key-2 check to live events; this handler only ever hides the view.
        if (eventHolder != null && eventHolder.getEventHashMap() != null) {
            ChatLayoutInfo chatLayoutInfo = (ChatLayoutInfo) eventHolder.getEventHashMap().get(2);

            if (chatLayoutInfo != null && chatLayoutInfo.isNeedHiddenRevenueController()) {
                setVisibility(false);
            }
        }
    }

    @Override
    public void create(Bundle savedInstanceState, ViewGroup root) {
        super.create(savedInstanceState, root);
    }

    /**
     * 显示通用的收益榜信息
     *
     * @param revenueMessage
     */
    private void showCommonRevenueMessage(final CommonRevenueMessage revenueMessage) {
        // A click sends the message's statistic and then opens its command through ARouter;
        // without a command, any earlier listener is cleared.
        if (null != mRootView) {
            if (mRootView.findViewById(R.id.comboTask_medal_fl).getVisibility() == View.VISIBLE) {
                mRootView.findViewById(R.id.comboTask_medal_fl).setVisibility(View.GONE);
            }
            if (!CollectionUtils.empty(revenueMessage.command)) {
                mRootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        revenueMessage.sendEventStatistic();
                        ARouter.getInstance().build(Uri.parse(revenueMessage.command))
                                .navigation(getActivity());
                    }
                });
            } else {
                mRootView.setOnClickListener(null);
            }
        }
        // Margins take the side icon widths in dp; for example, leftWidth 20 gives a 20 dp left
        // margin.
        if (null != mMarqueLayout && mMarqueLayout.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            //设置跑马灯左右的边距
            ((RelativeLayout.LayoutParams) mMarqueLayout.getLayoutParams()).leftMargin = ScreenUtil.getInstance().dip2px(revenueMessage.leftWidth);
            ((RelativeLayout.LayoutParams) mMarqueLayout.getLayoutParams()).rightMargin = ScreenUtil.getInstance().dip2px(revenueMessage.rightWidth);
        }
        // An icon is made visible and sized only when both of its dimensions are positive, but its
        // image loads whenever the URL is non-empty.
        if (!CollectionUtils.empty(revenueMessage.leftIconUrl)) {
            if (revenueMessage.leftWidth > 0 && revenueMessage.leftHeight > 0) {
                if (null != revenueLeftIcon && null != revenueLeftIcon.getLayoutParams()) {
                    revenueLeftIcon.setVisibility(View.VISIBLE);
                    if (revenueMessage.leftWidth > 0) {
                        revenueLeftIcon.getLayoutParams().width = ScreenUtil.getInstance().dip2px(revenueMessage.leftWidth);
                    }
                    if (revenueMessage.leftHeight > 0) {
                        revenueLeftIcon.getLayoutParams().height = ScreenUtil.getInstance().dip2px(revenueMessage.leftHeight);
                    }
                }
            }
            ImageLoader2.loadImage(revenueLeftIcon, revenueMessage.leftIconUrl);

        }
        if (!CollectionUtils.empty(revenueMessage.rightIconUrl)) {
            if (revenueMessage.rightWidth > 0 && revenueMessage.rightHeight > 0) {
                if (null != revenueRightIcon && null != revenueRightIcon.getLayoutParams()) {
                    revenueRightIcon.setVisibility(View.VISIBLE);
                    if (revenueMessage.rightWidth > 0) {
                        revenueRightIcon.getLayoutParams().width = ScreenUtil.getInstance().dip2px(revenueMessage.rightWidth);
                    }
                    if (revenueMessage.rightHeight > 0) {
                        revenueRightIcon.getLayoutParams().height = ScreenUtil.getInstance().dip2px(revenueMessage.rightHeight);
                    }
                }
            }
            ImageLoader2.loadImage(revenueRightIcon, revenueMessage.rightIconUrl);
        }

        if (!CollectionUtils.empty(revenueMessage.bgImage)) {
            if (null != revenueContentLayout) {
                if (null != revenueContentLayout.getLayoutParams()) {
                    // Height uses bgHeight only when 0 < bgHeight < MAX_BG_HEIGHT, otherwise 40:
                    // 30 gives 30 dp, while 0 or 55 give 40 dp. Width is bgWidth in dp, or
                    // MATCH_PARENT when bgWidth is not positive.
                    revenueContentLayout.getLayoutParams().height = ScreenUtil.getInstance().dip2px(revenueMessage.bgHeight > 0 && revenueMessage.bgHeight < MAX_BG_HEIGHT ? revenueMessage.bgHeight : MAX_BG_HEIGHT);
                    revenueContentLayout.getLayoutParams().width = revenueMessage.bgWidth > 0 ? ScreenUtil.getInstance().dip2px(revenueMessage.bgWidth) : ViewGroup.LayoutParams.MATCH_PARENT;
                }

                //根据url缓存中寻找图片
                final BitmapDrawable cacheBitmapDrawable = ImageLoader2.getBitmapFromCache(revenueMessage.bgImage);
                if (cacheBitmapDrawable != null) {
                    //本地缓存中有背景图时直接使用
                    ViewUtils2.setBackground(revenueContentLayout, cacheBitmapDrawable);
                } else {
                    ImageLoader2.loadBitmap(getActivity(), revenueMessage.bgImage, new ImageLoader2.BitmapLoadListener() {
                        @Override
                        public void onLoadFailed(@Nullable Exception e) {
                            MLog.error(TAG, "->showCommonRevenueMessage onLoadFailed " + revenueMessage.bgImage);
                        }

                        @Override
                        public void onResourceReady(Bitmap resource) {
                            ViewUtils2.setBackground(revenueContentLayout, new BitmapDrawable(getActivity().getResources(), resource));
                        }
                    });
                }
            }


        }

    }

    /**
     * With the badge shown, the marquee's right margin is 0; with it hidden, the margin is 15 dp.
     * Requires RelativeLayout params on mMarqueLayout.
     */
    private void showTicketMessage(boolean isShow) {
        if (ticketBgLayout == null) {
            return;
        }

        if (isShow) {
            ticketBgLayout.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mMarqueLayout.getLayoutParams();
            lp.rightMargin = 0;
            mMarqueLayout.setLayoutParams(lp);
        } else {
            ticketBgLayout.setVisibility(View.GONE);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mMarqueLayout.getLayoutParams();
            lp.rightMargin = (int) DisplayUtils2.convertDpToPixel(15, getActivity());
            mMarqueLayout.setLayoutParams(lp);
        }
    }


    public void setMarqueWidth(int marqueWidth) {
        // Ignored before view creation and after dispose.
        if (mMarqueLayout != null) {
            mMarqueLayout.setMarqueWidth(marqueWidth);
        }
    }

    /**
     * Removing before posting keeps at most one pending marqueeTask. While a chain is active
     * (isStop false), appends rely on that chain to pick up new items.
     */
    private void startMarque() {
        if (mainHandler == null) {
            return;
        }
        if (isStop) {
            mainHandler.removeCallbacks(marqueeTask);
            mainHandler.post(marqueeTask);
        }
    }

    // 飞机票消息显示票据标签，其他消息隐藏
    private void test(QueueItem item) {
        if (item.priority == Priority.PLANE_TURN_TABLE) {

            if (MLog.isLogLevelAboveDebug())
                MLog.debug("devtester", "---------------------------飞机票------------------------");

            showTicketMessage(true);
            mRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (MLog.isLogLevelAboveDebug())
                        MLog.debug("devtester", "点击了 " + mCount);
                }
            });
        } else {
            // 普通消息不显示
            showTicketMessage(false);
            mRootView.setOnClickListener(null);
        }
    }

    /**
     * Prepends a 9-char placeholder whose WhitespaceSpannable span, covering exactly those 9
     * chars, renders as 15 dp of blank space. It mutates and returns the same builder.
     */
    private SpannableStringBuilder setMarqueMarginLeft(SpannableStringBuilder spannableStringBuilder) {
        if (TextUtils.isEmpty(spannableStringBuilder)) {
            return spannableStringBuilder;
        }
        spannableStringBuilder.insert(0, "<space15>");
        spannableStringBuilder.setSpan(new WhitespaceSpannable(DisplayUtils2.convertDpToPixel(15, getActivity())), 0, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }

    /**
     * Resets the ticket badge, medal, click listener and side icons, then builds the text
     * according to priority. Depending on priority it may also rewrite msg.text, show the ticket
     * or medal, and record stats.
     */
    protected SpannableStringBuilder buildSpannable(QueueItem item) {
        showTicketMessage(false);
        //恢复图片展示
        if (null != mRootView) {
            if (mRootView.findViewById(R.id.comboTask_medal_fl).getVisibility() == View.VISIBLE) {
                mRootView.findViewById(R.id.comboTask_medal_fl).setVisibility(View.GONE);
            }
            //恢复点击事件
            mRootView.setOnClickListener(null);
        }
        if (null != revenueLeftIcon) {
            revenueLeftIcon.setVisibility(View.GONE);
        }
        if (null != revenueRightIcon) {
            revenueRightIcon.setVisibility(View.GONE);
        }
        SpannableStringBuilder resultSpannable;
        ChannelMessage msg = item.message;
        switch (item.priority) {
            case TRUE_LOVE:
                EntLiveDataManager.getInstance().record("key_true_love");
                resultSpannable = msg.spannable;
                break;

            case PLANE_TURN_TABLE:
            case TURN_TABLE:
            case PLANE:
            case COMBOTASK: {
                // Only the first ticket is used: its range is cut from msg.text, the badge is
                // shown, and a click jumps to its sid and subSid through the model. An existing
                // msg.spannable is not changed by this cut.
                if (ChannelTicketFilter.isChannelTicketMessage(msg.text)) {
                    // 频道跳转解析
                    List<ChannelTicketParser.TicketInfo> ticketInfos = ChannelTicketParser.parseChannelTicket(msg.text);

                    if (null != ticketInfos && !ticketInfos.isEmpty()) {
                        final ChannelTicketParser.TicketInfo ticketItem = ticketInfos.get(0);
                        msg.text = new StringBuilder(msg.text).replace(ticketItem.start, ticketItem.end, "").toString();
                        showTicketMessage(true);
                        mRootView.setEnabled(true);
                        mRootView.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                model.getAirSpanClickListener().onSpanClick(ticketItem.sid, ticketItem.subSid);
                            }
                        });
                    }
                }

                // PLANE and COMBOTASK finish here; the two turntable kinds go on to the icon
                // layout below.
                if (item.priority != Priority.PLANE_TURN_TABLE && item.priority != Priority.TURN_TABLE) {
                    if (item.priority == Priority.COMBOTASK) {
                        // Levels 1 to 5 and levels 6 and up record different stats; a level of 0
                        // or less shows no medal and no effect.
                        int level = ((TaskChannelMessage) msg).getLevel();
                        if (level > 0) {
                            if (level < 6) {
                                EntLiveDataManager.getInstance().record("key_ariplane_task");
                            } else {
                                EntLiveDataManager.getInstance().record("key_platform_ariplane_task");
                            }
                            mRootView.findViewById(R.id.comboTask_medal_fl).setVisibility(View.VISIBLE);
                            comboTaskMedalView.setBackgroundResource(NobleResources.PLANE_ICON_RES_IDS[level]);
                            startComboTaskEffect(comboTaskEffectView);
                        }
                        // The formatted nick is prefixed to the text, but a prebuilt spannable is
                        // used unchanged.
                        msg.text = msg.getFormatNick() + " " + msg.text;
                        resultSpannable = msg.spannable != null ? msg.spannable : new SpannableStringBuilder(msg.text);
                        break;
                    }
                    resultSpannable = msg.spannable != null ? msg.spannable : parseHeaderMessage(msg);
                    break;
                }

                String nickname = msg.nickname;
                // For nickname Ann and text won, the result is [lft]Ann won. The 5-char marker at
                // 0..5 becomes the turntable icon with a 7 dp right margin, Ann at 5..8 is bolded,
                // and all 12 chars turn gray.
                msg.text = "[lft]" + nickname + " " + msg.text;
                resultSpannable = new SpannableStringBuilder(msg.text);
                if (getActivity() != null) {
                    int j = msg.text.indexOf("[lft]");

                    if (j > -1) {
                        Drawable d_lft = getActivity().getResources().getDrawable(R.drawable.turntable_icon);
                        if (d_lft != null) {
                            d_lft.setBounds(0, 0, d_lft.getIntrinsicWidth(), d_lft.getIntrinsicHeight());
                        }
                        CustomImageSpan span_lft = new CustomImageSpan(d_lft, 2, 0f, DisplayUtils2.convertDpToPixel(7, getActivity()));
                        resultSpannable.setSpan(span_lft, j, j + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                int start = msg.text.indexOf(nickname);
                if (start >= 0 && (nickname.length() + start) < resultSpannable.length()) {
                    resultSpannable.setSpan(new StyleSpan(Typeface.BOLD), start, nickname.length() + start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (getActivity() != null) {
                    resultSpannable.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.live_common_color_9)), 0, resultSpannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                EntLiveDataManager.getInstance().record("key_hot_ball_broadcast");
            }
            break;

            // NOBLE always goes through parseHeaderMessage, which still reuses a prebuilt
            // spannable.
            case NOBLE:
                resultSpannable = parseHeaderMessage(msg);
                break;

            default:
                resultSpannable = msg.spannable != null ? msg.spannable : parseHeaderMessage(msg);
                break;
        }

        return resultSpannable;
    }

    /**
     * 给消息加上昵称前缀、文字颜色和消息头图标
     */
    private SpannableStringBuilder parseHeaderMessage(ChannelMessage message) {
        // The nick prefix added to message.text shows only when no prebuilt spannable exists. The
        // color is dark for the model's game or ET plan B check and gray otherwise, including when
        // there is no model. The model then adds header icons.
        message.text = message.getFormatNick() + " " + message.text;
        SpannableStringBuilder spannable = message.spannable != null ? message.spannable : new SpannableStringBuilder(message.text);

        if (null != model && model.isGameTypeOrETPlanBType()) {
            spannable.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.common_color_1d1d1d)), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannable.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.live_common_color_9)), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return null != model ? model.parseMessageHeaderIcon(message, spannable) : spannable;
    }

    /**
     * Colors all text gray, then shortens the nickname: line separators are removed, and names
     * over 13 chars are cut to 10 plus ..., so a 16-char name becomes 13 chars.
     */
    private SpannableStringBuilder limitNickname(SpannableStringBuilder spannable, String nickname) {
        if (TextUtils.isEmpty(spannable)) {
            return spannable;
        }
        spannable.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.live_common_color_9)), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (TextUtils.isEmpty(nickname)) {
            return spannable;
        }
        String desNickName = nickname.replace(System.getProperty("line.separator"), "");
        if (desNickName.length() > MAX_NICKNAME_LENGTH) {
            desNickName = desNickName.substring(0,MAX_NICKNAME_LENGTH - 3)+"...";
        }
        // The original nickname is searched for, and it is replaced and bolded only when it ends
        // before the text does.
        int start = spannable.toString().indexOf(nickname);
        // 加粗
        if (start >= 0 && (nickname.length() + start) < spannable.length()) {
            spannable.replace(start, nickname.length() + start, desNickName);
            spannable.setSpan(new StyleSpan(Typeface.BOLD), start, desNickName.length() + start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    //显示隐藏对位收益榜
    private void showRevenueMarque(boolean isShow) {
        // Only posts RevenueMarqueEvent on the default bus; views are changed by whoever listens.
        EventBus.getDefault().post(new RevenueMarqueEvent(isShow));
    }

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void appendRevenueMessage(PublicChatPriorityEvent event) {
        // Runs synchronously on the plugin bus and unwraps the event into the two-argument append.
        appendRevenueMessage(event.message, event.priority);
    }

    @BusEvent
    public void reciveChannelPkMvpMarqueeMsg(NickTimeEvent event) {
        // In portrait the event is queued as a CHANNELPK task, which marqueeTask hands off as a
        // TaskMessageEvent and then pauses for event.time. In landscape it becomes a danmu
        // instead.
        if (!isLandScape()) {
            TaskChannelMessage taskChannelMessage = new TaskChannelMessage();
            taskChannelMessage.nickname = event.nickName;
            taskChannelMessage.nobleLevel = 0;
            taskChannelMessage.type = TaskChannelMessage.MessageType.channelPK;
            taskChannelMessage.time = event.time;
            appendRevenueMessage(taskChannelMessage, Priority.CHANNELPK);
        } else {
            // 横屏弹幕模式
            ChannelPkMvpChannelMsg channelPkMvpChannelMsg = new ChannelPkMvpChannelMsg();
            channelPkMvpChannelMsg.nickname = event.nickName;
            DanmuManager.getInstance().appendDanmu(channelPkMvpChannelMsg, getActivity());
        }

    }

    public void appendRevenueMessage(ChannelMessage msg, Priority priority) {

        // A null copy drops the message. The user's own messages always enter priorityQueue; other
        // messages are dropped while mCount is at MAX_COUNT. Each accepted item takes the next
        // orderCounter value.
        final ChannelMessage messageCopy = msg.getInstanceCopy();
        if (messageCopy == null) {
            return;
        }

        MLog.info(TAG, "appendRevenueMessage msg = " + messageCopy);

        if (messageCopy.uid == LoginUtil.getUid()) {
            orderCounter += 1;
            QueueItem item = new QueueItem(messageCopy, priority, orderCounter);
            priorityQueue.add(item);
            startMarque();
        } else if (mCount < MAX_COUNT) {
            orderCounter += 1;
            QueueItem item = new QueueItem(messageCopy, priority, orderCounter);
            normalQueue.add(item);
            startMarque();
        }
    }

    /**
     * Clears only the normal queue, so priority items stay queued. Setting isStop lets the next
     * append start a chain; startMarque removes any pending run first, so the chain is not
     * doubled.
     */
    private void resetQueue() {
        normalQueue.clear();
        orderCounter = 0;
        mCount = 0;
        isStop = true;
    }


    /**
     * Numeric ranks used by queueComparator, with higher values first. The four negative values
     * are exactly the hand-off kinds in marqueeTask, and NONE is the fallback.
     */
    public enum Priority {
        CHANNELPK(-4),
        CONTRIBUTION(-3),
        NOBLE_CHAT(-2),
        COMSUME_TASK(-1),
        PLANE_TURN_TABLE(0),
        TURN_TABLE(1),
        NOBLE(2),
        TRUE_LOVE(3),
        TASK(4),
        TURN_CHAIR(5),
        PLUGIN_MESSAGE(6),
        PLANE(7),
        COMBOTASK(8),
        NONE(100);

        private int value = 100;

        Priority(int value) {
            this.value = value;
        }

        public int value() {
            return this.value;
        }

        public static int getMaxHighPriority() {
            // Returns -2, the value of NOBLE_CHAT.
            return NOBLE_CHAT.value();
        }

        /**
         * Maps a rank back to its constant; any other int, such as 9 or 100, gives NONE.
         */
        public static Priority valueOf(int value) {
            switch (value) {
                case -4:
                    return Priority.CHANNELPK;
                case -3:
                    return Priority.CONTRIBUTION;
                case -2:
                    return Priority.NOBLE_CHAT;
                case -1:
                    return Priority.COMSUME_TASK;
                case 0:
                    return Priority.PLANE_TURN_TABLE;
                case 1:
                    return Priority.TURN_TABLE;
                case 2:
                    return Priority.NOBLE;
                case 3:
                    return Priority.TRUE_LOVE;
                case 4:
                    return Priority.TASK;
                case 5:
                    return Priority.TURN_CHAIR;
                case 6:
                    return Priority.PLUGIN_MESSAGE;
                case 7:
                    return Priority.PLANE;
                case 8:
                    return Priority.COMBOTASK;
                default:
                    return Priority.NONE;
            }
        }
    }

    public void onDispose() {
        onDispose(true);
    }

    /**
     * Cancels all pending tasks and nulls mMarqueLayout and both handlers, so later startMarque
     * calls do nothing. The model is deinitialized only when disposeModel is true.
     */
    public void onDispose(boolean disposeModel) {
        CoreManager.removeClient(this);
        resetQueue();
        isStop = true;

        if (mMarqueLayout != null) {
            mMarqueLayout.reserverAnimation();
        }
        if (mainHandler != null) {
            mainHandler.removeCallbacks(marqueeTask);
            mainHandler.removeCallbacks(resumeMarqueeTask);
        }

        if (model != null && disposeModel) {
            model.deInitModel();
        }

        if (mThreadHandle != null) {
            mThreadHandle.removeCallbacks(testMessageTask);
            mThreadHandle.removeCallbacks(resetQueueTask);
        }
        mMarqueLayout = null;
        mainHandler = null;
        mThreadHandle = null;
    }


    public void setVisibility(boolean isVisibility) {
        // Does nothing before onCreateView.
        if (null != mRootView) {
            mRootView.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
        }
    }


    private void startComboTaskEffect(final RecycleImageView view) {
        // Spins the view from 0 to 360 degrees over 1 s; 5 repeats make 6 turns, about 6 s in
        // total.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", 0, 360);
        animator.setDuration(1000);
        animator.setRepeatCount(5);
        animator.start();
    }

    /**
     * 绑定事件监听
     */
    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is created once and reused, and its bindEvent ignores calls while it is
        // already bound.
        if (eventBinder == null) {
            eventBinder = new PublicChatRevenueController$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }


    /**
     * 解绑事件监听
     */
    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        // Nothing to unbind if onEventBind never ran.
        if (null != eventBinder) {
            eventBinder.unBindEvent();
        }
    }
}
