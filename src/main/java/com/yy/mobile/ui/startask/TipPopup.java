/*
 * Shows an inflated tip layout plus a separate icon, fades both in, then shrinks the icon and
 * slides it to a target point before hiding everything. The constructor inflates the views,
 * setTaskLayoutInfo puts the icon into rootView's parent, and startTaskAnimation(x, y) picks the
 * target and runs a 600 ms fade-in. Outside a channel, the end of the fade-in schedules
 * fadeRunnable and scaleRunnable. When the scale finishes, a message with what initialState starts
 * the translation, and its end calls stopTaskAnimation and notifies the EffectListener. The
 * isPlaying flag, shared by all these callbacks, decides whether each later stage still runs.
 */
package com.yy.mobile.ui.startask;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.image.ImageConfigs;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.startask.TaskEffectController.EffectListener;
import com.yy.mobile.ui.startask.TaskEffectController.PlayStateListener;
import com.yy.mobile.ui.startask.TaskEffectController.TaskViewClickListener;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.SafeDispatchHandler;
import com.yy.mobile.util.log.MLog;

import java.lang.ref.WeakReference;

/**
 * 任务状态中的“抢”按钮视图
 */
public class TipPopup {

    /**
     * Log tag, used only by the MLog call in startTaskAnimation(int, int).
     */
    private static final String TAG = "TaskStrongEffectView";

    /**
     * Inflated with a null parent, so the caller must attach it via getTaskLayoutView;
     * setIconLayoutParmas only adds the icon once rootView has a parent.
     */
    private View rootView;

    private RelativeLayout itemAnimContainer;
    private RelativeLayout iconContainer;
    private TextView titleView;
    private TextView messageView;
    private TextView rewardView;

    private RecycleImageView bgImage;
    private RecycleImageView closeButton;

    /**
     * Built in code rather than inflated, and added to rootView's parent instead of rootView, so
     * it can scale and translate independently of the tip layout.
     */
    private RecycleImageView iconImage;

    /**
     * Holds the fade-in set; the scale, translation and fade animators are created later by the
     * runnables and handler. stopTaskAnimation cancels and nulls each of them.
     */
    private AnimatorSet animatorSet;
    private AnimatorSet scaleAnimatorSet;
    private AnimatorSet translationAnimatorSet;
    private ObjectAnimator fadeAnimator;

    private Context mContext;

    /**
     * Each of these references is set only while it is still null, so later setter calls are
     * ignored even after the referent has been collected.
     */
    private WeakReference<TaskEffectController.EffectListener> effectListenerRef;
    private WeakReference<TaskEffectController.TaskViewClickListener> taskClickListenerRef;
    private WeakReference<TaskEffectController.PlayStateListener> playStateListenerRef;

    /// 底部tab 以上偏移量
    private final int baseOffsetDp = 21;
    /**
     * Used as the Message.what that starts the translation stage; stopTaskAnimation removes
     * messages with what 1, which is this value.
     */
    private final int initialState = 1;
    /// tab上的任务按钮对应偏移
    public int offsetDp = 0;
    /// 任务按钮坐标偏离左边原位的水平距离
    public int leftMargin = 0;
    /// 渐变消失动画的延迟
    private int fadeDelay=13000;
    /// 图标缩放动画的延迟
    private int scaleDelay=13400;
    /// 图标宽度(dp)
    private int iconWidthDp = 45;
    /// 在频道
    private boolean inChannel = true;

    /**
     * Set true when the fade-in starts and false in stopTaskAnimation and at the end of the
     * translation. It blocks a restart while playing and stops the later stages after a stop.
     */
    private boolean isPlaying = false;
    /**
     * x,y动画移动的目标点坐标
     */
    private int[] position = new int[2];

    /**
     * Created in the instance initializer, which runs before the constructor body, and bound to
     * Looper.myLooper() of the constructing thread.
     */
    private SafeDispatchHandler handler;

    /**
     * 多久后渐变消失动画
     */
    private Runnable fadeRunnable;
    /**
     * 多久后还原成原来大小的动画
     */
    private Runnable scaleRunnable;

    public TipPopup(Context context) {
        mContext = context;
        rootView = LayoutInflater.from(mContext).inflate(R.layout.layout_task_effect, null);
        bgImage = (RecycleImageView) rootView.findViewById(R.id.effect_layout_bg_img);
        closeButton = (RecycleImageView) rootView.findViewById(R.id.effect_close_btn);
        // Inside a channel, close runs the fade and scale at once, so the icon still flies to its
        // target; outside a channel, it hides everything immediately without the EffectListener
        // callback.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inChannel) {
                    clickMoreButtonPlayAnimation();
                } else {
                    stopTaskAnimation();
                }
            }
        });
        itemAnimContainer = (RelativeLayout) rootView.findViewById(R.id.item_anim_container);

        titleView = (TextView) rootView.findViewById(R.id.txt_title);
        messageView = (TextView) rootView.findViewById(R.id.txt_message);
        rewardView = (TextView) rootView.findViewById(R.id.txt_getReward);

        // Tapping the tip stops all animation first, then notifies the click listener and reports
        // playState(false); null references or collected listeners are skipped.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopTaskAnimation();
                PlayStateListener playStateListener = null;
                TaskViewClickListener taskViewClickListener = null;
                if (taskClickListenerRef != null) {
                    taskViewClickListener = taskClickListenerRef.get();
                }
                if (taskViewClickListener != null) {
                    taskViewClickListener.clicked();
                }
                if (playStateListenerRef != null) {
                    playStateListener = playStateListenerRef.get();
                }
                if (playStateListener != null) {
                    playStateListener.playState(false);
                }
            }
        });
        iconContainer = (RelativeLayout) rootView.findViewById(R.id.icon_container_rl);
        iconImage = new RecycleImageView(mContext);
        ImageLoader2.loadImageBackgroundResource(R.drawable.task_qiangtips_icon_l, iconImage, ImageConfigs.defaultImageConfig());
        
        // Starting at alpha 0 and INVISIBLE gives the fade-in something to reveal and keeps the
        // popup hidden until startTaskAnimation.
        itemAnimContainer.setAlpha(0);
        iconImage.setAlpha(0);
        rootView.setVisibility(View.INVISIBLE);
    }
    
    /**
     * 设置图标位置
     * @param pOffsetDp tab上任务按钮的偏移量(dp)
     * @param pLeftMargin 图片的左偏移量
     */
    public void setTaskLayoutInfo(int pOffsetDp, int pLeftMargin) {
        // Layout is redone only when a value changes; because both fields start at 0, a first call
        // with (0, 0) does nothing and does not add the icon.
        if (offsetDp != pOffsetDp || leftMargin != pLeftMargin) {
            offsetDp = pOffsetDp;
            leftMargin = pLeftMargin;
            setIconLayoutParmas();
        }
    }

    private void setIconLayoutParmas() {
        RelativeLayout.LayoutParams layoutParams = getIconLayoutParams();
        // If rootView has no parent yet, this falls to the else branch and only sets params on the
        // still-detached icon, so this must be called again after attaching rootView.
        if (rootView.getParent() != null && ((ViewGroup) rootView.getParent()).indexOfChild(iconImage) == -1) {
            // Inserting at the gift panel's index places the icon before it among the children, so
            // the panel draws over the icon.
            if (inChannel && ((ViewGroup) rootView.getParent()).findViewById(R.id.trl_gift_panel) != null) {
                //在礼物布局的下面
                ((ViewGroup) rootView.getParent()).addView(iconImage,
                        ((ViewGroup) rootView.getParent()).indexOfChild(((ViewGroup) rootView.getParent())
                                .findViewById(R.id.trl_gift_panel)), layoutParams);
            } else {
                // 添加到末尾
                ((ViewGroup) rootView.getParent()).addView(iconImage, layoutParams);
            }
        } else {
            iconImage.setLayoutParams(layoutParams);
        }
    }


    /**
     * views to add
     */
    public View getTaskLayoutView() {
        return rootView;
    }

    /**
     * 赋值
     */
    public void setLayoutTxtInfo(String title, String message, String rewardMessage) {
        setTaskTitle(title);
        setTaskMessage(message);
        setRewardInfo(rewardMessage);
    }

    public void setTaskTitle(String title) {
        if (this.titleView != null) {
            this.titleView.setText(title);
        }
    }

    public void setTaskMessage(String message) {
        if (this.messageView != null) {
            this.messageView.setText(message);
        }
    }

    public void setRewardInfo(String reward) {
        if (this.rewardView != null) {
            this.rewardView.setText(reward);
        }
    }

    public void startTaskAnimation(int x, int y) {
        // Calls while an animation is running are only logged, so a second start cannot reset the
        // target mid-flight.
        if (!isPlaying) {
            if (!inChannel) {
                int screenWidth = DisplayUtils2.getScreenWidth(BasicConfig.getInstance().getAppContext());
                // 中间偏右
                int longWidth = screenWidth * 4 / 5 + screenWidth / 10;

                int iconWidth = (int) DisplayUtils2.convertDpToPixel(iconWidthDp,
                        BasicConfig.getInstance().getAppContext());
                int iconBottom = (int) DisplayUtils2.convertDpToPixel(baseOffsetDp + offsetDp - 6,
                        BasicConfig.getInstance().getAppContext());

                // At density 3 on 1080 px, iconWidth is 135 and getLeftMargin() is 127, so the
                // target x is 972 - 127 - 67 = 778. The y value is (15 + offsetDp) dp.
                position[0] = longWidth - getLeftMargin() - iconWidth / 2;
                position[1] = iconBottom;

            } else {
                // Inside a channel, the caller's coordinates are used as given.
                position[0] = x;
                position[1] = y;
            }
            startTaskAnimation();
        } else {
            MLog.info(TAG, "wwd 动画播放过程中");
        }
    }

    private void startTaskAnimation() {
        // Only INVISIBLE is switched to VISIBLE; a GONE root stays hidden.
        if (rootView != null && rootView.getVisibility() == View.INVISIBLE) {
            rootView.setVisibility(View.VISIBLE);
        }
        //内部动画
        ObjectAnimator iconAlphaAnimator = AnimatorHelper.getInstance().alphaAnimator(iconImage, 0, 1);
        ObjectAnimator containerAlphaAnimator = AnimatorHelper.getInstance().alphaAnimator(itemAnimContainer, 0, 1);
        // The start callback resets the icon scale to 1.0 because a previous run leaves it at 0.4
        // from scaleRunnable. It also resets alpha to 0 so the fade starts from transparent.
        animatorSet = AnimatorHelper.getInstance().startAnimatorSet(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                isPlaying = true;
                if (itemAnimContainer != null) {
                    itemAnimContainer.setVisibility(View.VISIBLE);
                    itemAnimContainer.setAlpha(0);
                }
                if (iconImage != null) {
                    iconImage.setVisibility(View.VISIBLE);
                    iconImage.setScaleX(1.0f);
                    iconImage.setScaleY(1.0f);
                    iconImage.setAlpha(0);
                }

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Inside a channel there is no automatic dismissal; the stages wait for the close
                // button. The isPlaying check drops the schedule if a stop came first.
                if (handler != null && isPlaying && !inChannel) {
                    //非频道的时候自动出发渐变消失动画
                    handler.removeCallbacks(fadeRunnable);
                    // Scale is posted 400 ms after the fade (13400 vs 13000), so the icon starts
                    // shrinking while the 600 ms fade of the text is still running.
                    handler.postDelayed(fadeRunnable, fadeDelay);
                    handler.removeCallbacks(scaleRunnable);
                    handler.postDelayed(scaleRunnable, scaleDelay);
                }
            }

        }, 600, iconAlphaAnimator, containerAlphaAnimator);
    }

    /**
     * Releases everything by the same path as a manual stop, including pending handler callbacks
     * that would otherwise keep firing after the view is gone.
     */
    public void onDestroy() {
        stopTaskAnimation();
    }

    /**
     * 停止所有动画，清除状态
     */
    public void stopTaskAnimation() {
        // The flag is cleared first so pending callbacks bail out. Listeners are removed before
        // cancel because Animator.cancel also delivers onAnimationEnd; that would re-enter this
        // method from the translation listener and fire the EffectListener.
        isPlaying = false;
        if (handler != null) {
            handler.removeCallbacks(fadeRunnable);
            handler.removeCallbacks(scaleRunnable);
            handler.removeMessages(1);
        }
        if (animatorSet != null) {
            animatorSet.removeAllListeners();
            animatorSet.cancel();
            animatorSet = null;
        }
        if (scaleAnimatorSet != null) {
            scaleAnimatorSet.removeAllListeners();
            scaleAnimatorSet.cancel();
            scaleAnimatorSet = null;
        }
        if (fadeAnimator != null) {
            fadeAnimator.removeAllListeners();
            fadeAnimator.cancel();
            fadeAnimator = null;
        }
        if (translationAnimatorSet != null) {
            translationAnimatorSet.removeAllListeners();
            translationAnimatorSet.cancel();
            translationAnimatorSet = null;
        }
        if (rootView != null) {
            rootView.setVisibility(View.INVISIBLE);
        }
        if (iconImage != null) {
            iconImage.setVisibility(View.INVISIBLE);
            // Translation is reset so the next run starts from the icon's layout position rather
            // than the previous target.
            iconImage.setTranslationX(0);
            iconImage.setTranslationY(0);
        }
    }

    /**
     * 根据手机宽度获得动画的base位置
     */
    private int getLeftMargin() {
        // The margin centers a 320 dp strip: at 1080 px and density 3, (1080 - 960) / 2 = 60, plus
        // half the 135 px icon (67) gives 127. Screens narrower than 320 dp make the first term
        // negative.
        int halfMargine = (DisplayUtils2.getScreenWidth(BasicConfig.getInstance().getAppContext()) - (int) DisplayUtils2
                .convertDpToPixel(320, BasicConfig.getInstance().getAppContext())) / 2;
        int imageWidth = (int) DisplayUtils2.convertDpToPixel(iconWidthDp, BasicConfig.getInstance().getAppContext()) / 2;
        return halfMargine + imageWidth;
    }

    public void setInChannel(boolean inChannel) {
        this.inChannel = inChannel;
    }

    private RelativeLayout.LayoutParams getIconLayoutParams() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.bottomMargin = (int) DisplayUtils2.convertDpToPixel(baseOffsetDp + offsetDp,
                BasicConfig.getInstance().getAppContext());
        // A leftMargin of 0 outside a channel falls back to the screen-based margin. Otherwise the
        // dp value is converted and half the icon width added, e.g. 10 dp at density 3 gives 30 +
        // 67 = 97.
        if (leftMargin == 0 && !inChannel) {
            layoutParams.leftMargin = getLeftMargin();
        } else {
            layoutParams.leftMargin = (int) DisplayUtils2
                    .convertDpToPixel(leftMargin, BasicConfig.getInstance().getAppContext())
                    + (int) DisplayUtils2.convertDpToPixel(iconWidthDp, BasicConfig.getInstance().getAppContext()) / 2;
        }
        return layoutParams;
    }

    /**
     * Like the other two setters, this keeps the first listener given; passing a different one
     * later has no effect.
     */
    public void setEffectListenerWeakRef(EffectListener effectListener) {
        if (effectListenerRef == null) {
            effectListenerRef = new WeakReference<EffectListener>(effectListener);
        }
    }

    public void setTaskViewClickedWeakRef(TaskViewClickListener taskViewClickListener) {
        if (taskClickListenerRef == null) {
            taskClickListenerRef = new WeakReference<TaskViewClickListener>(taskViewClickListener);
        }
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void clickMoreButtonPlayAnimation() {
        // Zero delays run the fade and scale stages right away instead of after 13 s.
        playFadeOutAndScaleAnimation(0, 0);
    }

    private void playFadeOutAndScaleAnimation(int fade, int scale) {
        // Each runnable is removed before posting, so at most one copy of each is pending. Without
        // a handler, nothing is scheduled.
        if (handler != null) {
            handler.removeCallbacks(fadeRunnable);
            handler.postDelayed(fadeRunnable, fade);
            handler.removeCallbacks(scaleRunnable);
            handler.postDelayed(scaleRunnable, scale);
        }
    }

    public void setPlayStateWeakReference(PlayStateListener playStateListener) {
        if (playStateListenerRef == null) {
            playStateListenerRef = new WeakReference<PlayStateListener>(playStateListener);
        }
    }

    /**
     * 预留方法
     */
    public void onPause() {

    }

    /**
     * 预留方法
     */
    public void onResume() {

    }

    {
        fadeRunnable = new Runnable() {
            @Override
            public void run() {
                // The fade is skipped after a stop, but scaleRunnable has no such check; it still
                // scales, and only its end callback looks at isPlaying.
                if (itemAnimContainer != null && isPlaying) {
                    fadeAnimator = AnimatorHelper.getInstance().startAlphaAnimator(itemAnimContainer,
                            null, 600, 1.0f, 0);
                }
            }
        };
        scaleRunnable = new Runnable() {
            @Override
            public void run() {
                if (iconImage != null) {
                    // Shrinks the icon from 1.0 to 0.4 over 400 ms, then hands off to the handler
                    // only if still playing, so a stop during the shrink ends the chain there.
                    scaleAnimatorSet = AnimatorHelper.getInstance().startScaleAnimator(iconImage, new android.animation.AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (handler != null && isPlaying) {
                                handler.sendEmptyMessage(initialState);
                            }
                        }
                    }, 400, 1.0f, 0.4f);
                }
            }
        };
        handler = new SafeDispatchHandler(Looper.myLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Only the initialState message is acted on; the translation moves the icon to
                // position[0], position[1] over 600 ms.
                if (msg.what == initialState) {
                    translationAnimatorSet = AnimatorHelper.getInstance()
                            .startTranslationAnimator(iconImage, new android.animation.AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    // Hiding and stopping happen before the listener is called, so
                                    // animtionOnStop sees a fully reset popup. removeAllListeners
                                    // in stopTaskAnimation keeps this callback from running twice.
                                    isPlaying = false;
                                    //隐藏图标，停止动画
                                    iconImage.setVisibility(View.INVISIBLE);
                                    stopTaskAnimation();
                                    //通知动画播放完毕，用于动画播放完毕隐藏
                                    EffectListener listener = null;
                                    if (effectListenerRef != null) {
                                        listener = effectListenerRef.get();
                                    }
                                    if (listener != null) {
                                        listener.animtionOnStop();
                                    }
                                }
                            }, 600, position[0], position[1]);
                }
            }
        };
    }


}
