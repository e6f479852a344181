/*
 * Shows a strong task prompt: a card holding title, message and reward text fades in with a
 * separate icon, and later the card fades out while the icon shrinks and flies to a target before
 * everything hides. setTexts and updateMargins prepare it, and setPositionAndShow fixes the fly
 * target and runs startShowAnimation. In non-simple mode the end of the show schedules
 * fadeOutRunnable and scaleRunnable on handler. The shrink's end sends message 1, and the fly that
 * message starts ends in resetState and the hide listener. resetState is the shared teardown for
 * the close button, a tap on the card, onDestroy and the fly end.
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
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.SafeDispatchHandler;
import com.yy.mobile.util.log.MLog;

import java.lang.ref.WeakReference;

/**
 * 强任务动画控制类
 */
public class TaskStrongEffectView {

    private static final String TAG = "TaskStrongEffectView";
    /**
     * Bottom gap in dp under the icon; createLayoutParams adds bottomLevel to it, and
     * setPositionAndShow uses it minus 6 for the fly height.
     */
    private final int baseMargin = 21; // dp
    private final int minLevel = 1;
    /**
     * Zero together with non-simple mode makes createLayoutParams use computeCenterLeft instead of
     * this value.
     */
    public int leftMargin = 0; // dp绝对值
    public int bottomLevel = 0; // 动画高度偏移 dp
    /**
     * Delays in ms, counted from the end of the show animation in non-simple mode; the 400 gap
     * lets the card start fading before the icon shrinks.
     */
    private int fadeDelay = 13000;
    private int scaleDelay = 13400;
    private View rootView;
    private RecycleImageView bgImage;
    private RecycleImageView iconImage;
    private RecycleImageView closeButton;
    private RelativeLayout animContainer;
    private TextView titleView;
    private TextView messageView;
    private TextView rewardView;
    private RelativeLayout iconContainer;
    private WeakReference<TaskEffectController.HideListener> endListener;
    private WeakReference<TaskEffectController.CompleteListener> clickListener;
    private WeakReference<TaskEffectController.PlayingStateListener> dismissListener;
    private SafeDispatchHandler handler;
    /**
     * True from the show animation's start until resetState or the end of the fly; it blocks
     * re-entry in setPositionAndShow and gates the fade and the step from shrink to fly.
     */
    private boolean isPlaying;
    /**
     * Fly target passed to playTranslate, filled by setPositionAndShow before each show.
     */
    private int[] position;
    private Runnable fadeOutRunnable;
    private AnimatorSet showAnimator;
    private AnimatorSet scaleAnimator;
    private ObjectAnimator fadeAnimator;
    private AnimatorSet iconFlyAnimator;
    private Context mContext;
    private int iconSizeDp = 45;
    private Runnable scaleRunnable;
    /**
     * Simple mode: nothing is scheduled after the show, the close button plays the hide sequence,
     * the icon is inserted before the gift panel, and the fly target comes from the caller.
     */
    private boolean isSimpleMode = true;

    public TaskStrongEffectView(Context context) {
        this.isPlaying = false;
        this.position = new int[2]; // [0] -> x ; [1] -> y
        this.fadeOutRunnable = new Runnable() {
            @Override
            public void run() {
                // Skipped once isPlaying is false, so a hide posted while nothing plays, as
                // dismiss can do, leaves the card alone.
                if (animContainer != null && isPlaying) {
                    fadeAnimator = TaskAnimator.getInstance().playAlpha(animContainer, null, 600, 1, 0);
                }
            }
        };
        this.scaleRunnable = new Runnable() {
            @Override
            public void run() {
                if (iconImage != null) {
                    // Shrinks the icon from scale 1 to 0.4; only its end, and only while still
                    // playing, moves on to the fly through message 1.
                    scaleAnimator = TaskAnimator.getInstance().playScale(iconImage, new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (handler != null && isPlaying) {
                                handler.sendEmptyMessage(1);
                            }
                        }
                    }, 400, 1, 0.4f);
                }
            }
        };
        // Bound to the Looper of the constructing thread, so both runnables and message 1 run on
        // that thread.
        this.handler = new SafeDispatchHandler(Looper.myLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        // Last step of the sequence: moves the icon by position, and its end
                        // clears all state and then notifies the hide listener.
                        iconFlyAnimator = TaskAnimator.getInstance().playTranslate(iconImage, new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                isPlaying = false;
                                iconImage.setVisibility(View.INVISIBLE);
                                resetState();
                                // Listeners are held weakly, so one that has been collected is
                                // skipped.
                                TaskEffectController.HideListener listener = endListener != null ? endListener.get() : null;
                                if (listener != null) {
                                    listener.onHide();
                                }
                            }
                        }, 600, position[0], position[1]);
                        break;
                }
            }
        };
        this.mContext = context;
        this.rootView = LayoutInflater.from(context).inflate(R.layout.layout_task_effect, null);
        this.bgImage = (RecycleImageView) this.rootView.findViewById(R.id.effect_layout_bg_img);
        this.closeButton = (RecycleImageView) this.rootView.findViewById(R.id.effect_close_btn);
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In simple mode closing plays fade, shrink and fly at once; otherwise the prompt
                // is hidden immediately without notifying any listener.
                if (isSimpleMode) {
                    dismiss();
                } else {
                    resetState();
                }
            }
        });
        this.animContainer = (RelativeLayout) this.rootView.findViewById(R.id.item_anim_container);
        this.titleView = (TextView) this.rootView.findViewById(R.id.txt_title);
        this.messageView = (TextView) this.rootView.findViewById(R.id.txt_message);
        this.rewardView = (TextView) this.rootView.findViewById(R.id.txt_getReward);
        // A tap on the card counts as completing the task: it tears down first, then tells the
        // complete listener and reports that playback stopped.
        this.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetState();
                TaskEffectController.CompleteListener listener = clickListener != null ? clickListener.get() : null;
                if (listener != null) {
                    listener.onComplete();
                }
                TaskEffectController.PlayingStateListener dismissListener = TaskStrongEffectView.this.dismissListener != null ? TaskStrongEffectView.this.dismissListener.get() : null;
                if (dismissListener != null) {
                    dismissListener.onPlayingStateChanged(false);
                }
            }
        });
        this.iconContainer = (RelativeLayout) this.rootView.findViewById(R.id.icon_container_rl);
        // The icon is not part of the layout. attachIcon adds it to rootView's parent, so it
        // appears only once rootView is attached and updateMargins or the show step has run.
        this.iconImage = new RecycleImageView(this.mContext);
        ImageLoader2.loadIntoView(R.drawable.task_qiangtips_icon_l, (View) this.iconImage, ImageOptions.defaultOptions());
        // 初始化隐藏
        this.animContainer.setAlpha(0);
        this.iconImage.setAlpha(0);
        this.rootView.setVisibility(View.INVISIBLE);
    }

    public void updateMargins(int moveY, int moveX) {
        // Only a real change re-runs attachIcon, which adds the icon if it is missing or otherwise
        // replaces its layout params.
        if (bottomLevel != moveY || leftMargin != moveX) {
            bottomLevel = moveY;
            leftMargin = moveX;
            attachIcon();
        }
    }

    private void attachIcon() {
        RelativeLayout.LayoutParams params = createLayoutParams();
        // If rootView has no parent yet, or the icon is already in that parent, only the layout
        // params are updated.
        if (rootView.getParent() != null && ((ViewGroup) rootView.getParent()).indexOfChild(iconImage) == -1) {
            // Inserting at the gift panel's index places the icon before that panel in child
            // order, so the panel draws over it.
            if (isSimpleMode && ((ViewGroup) rootView.getParent()).findViewById(R.id.trl_gift_panel) != null) {
                ((ViewGroup) rootView.getParent()).addView(iconImage, ((ViewGroup) rootView.getParent()).indexOfChild(((ViewGroup) rootView.getParent()).findViewById(R.id.trl_gift_panel)), params);

            } else {
                ((ViewGroup) rootView.getParent()).addView(iconImage, params);
            }
        } else {
            iconImage.setLayoutParams(params);
        }
    }

    public View getRootView() {
        return this.rootView;
    }

    public void setTexts(String title, String message, String reward) {
        setTitle(title);
        setMessage(message);
        setReward(reward);
    }

    public void setTitle(String title) {
        if (this.titleView != null) {
            this.titleView.setText(title);
        }
    }

    public void setMessage(String message) {
        if (this.messageView != null) {
            this.messageView.setText(message);
        }
    }

    public void setReward(String reward) {
        if (this.rewardView != null) {
            this.rewardView.setText(reward);
        }
    }

    /**
     * 设置图标飞行的目标位置并开始播放
     * 非简易模式下目标位置按屏幕宽度计算 忽略传入的坐标
     *
     * @param posX x坐标
     * @param posY y坐标
     */
    public void setPositionAndShow(int posX, int posY) {
        // isPlaying turns true only in the show animation's onAnimationStart, so this guard covers
        // a sequence that has already started.
        if (isPlaying) {
            MLog.info(TAG, "dev 动画播放过程中");
            return;
        }
        if (!isSimpleMode) {
            int screenWidth = DisplayUtils2.getScreenWidth(BasicConfig.getInstance().getAppContext());

            // 0.9 of the screen width with integer division: 1080px gives 864 + 108 = 972.
            int center = screenWidth * 4 / 5 + screenWidth / 10;
            int staffWidth = (int) DisplayUtils2.convertDpToPixel(iconSizeDp, BasicConfig.getInstance().getAppContext());
            // With bottomLevel 0 this is 21 - 6 = 15dp, used as the fly's y target.
            int offset = (int) DisplayUtils2.convertDpToPixel(bottomLevel + baseMargin - 6, BasicConfig.getInstance().getAppContext());
            // Measured from the icon's left margin, which is computeCenterLeft() when leftMargin
            // is 0 in non-simple mode.
            this.position[0] = center - createLayoutParams().leftMargin - staffWidth / 2;
            this.position[1] = offset;

        } else {
            this.position[0] = posX;
            this.position[1] = posY;
        }
        startShowAnimation();
    }

    private void startShowAnimation() {
        if (rootView != null && rootView.getVisibility() == View.INVISIBLE) {
            rootView.setVisibility(View.VISIBLE);
        }
        // Covers a show without an earlier updateMargins; attachIcon still adds nothing while
        // rootView has no parent.
        if (iconImage.getParent() == null) {
            attachIcon();
        }
        final ObjectAnimator iconShow = TaskAnimator.getInstance().createAlphaAnimator(iconImage, 0F, 1F);
        final ObjectAnimator bgShow = TaskAnimator.getInstance().createAlphaAnimator(animContainer, 0F, 1F);
        // Both alpha animators run together with 600 passed as the duration.
        showAnimator = TaskAnimator.getInstance().playTogether(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                isPlaying = true;
                if (animContainer != null) {
                    animContainer.setVisibility(View.VISIBLE);
                    animContainer.setAlpha(0F);
                }
                if (iconImage != null) {
                    iconImage.setVisibility(View.VISIBLE);
                    iconImage.setScaleX(1F);
                    iconImage.setScaleY(1F);
                    iconImage.setAlpha(0);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // In simple mode nothing is scheduled, so the prompt stays until the close button,
                // a tap or dismiss.
                if (handler != null && isPlaying && !isSimpleMode) {
                    handler.removeCallbacks(fadeOutRunnable);
                    handler.postDelayed(fadeOutRunnable, fadeDelay);
                    handler.removeCallbacks(scaleRunnable);
                    handler.postDelayed(scaleRunnable, scaleDelay);
                }
            }
        }, 600, iconShow, bgShow);
    }

    public void onDestroy() {
        resetState();
    }

    public void resetState() {
        // Cleared first so that any step still running cannot chain into the next one.
        isPlaying = false;
        if (handler != null) {
            handler.removeCallbacks(fadeOutRunnable);
            handler.removeCallbacks(scaleRunnable);
            handler.removeMessages(1);
        }
        if (showAnimator != null) {
            // Listeners are removed before cancel because cancel ends the animator and would
            // otherwise run onAnimationEnd, rescheduling the hide or firing onHide.
            showAnimator.removeAllListeners();
            showAnimator.cancel();
            showAnimator = null;
        }
        if (scaleAnimator != null) {
            scaleAnimator.removeAllListeners();
            scaleAnimator.cancel();
            scaleAnimator = null;
        }
        if (fadeAnimator != null) {
            fadeAnimator.removeAllListeners();
            fadeAnimator.cancel();
            fadeAnimator = null;
        }
        if (iconFlyAnimator != null) {
            iconFlyAnimator.removeAllListeners();
            iconFlyAnimator.cancel();
            iconFlyAnimator = null;
        }
        if (rootView != null) {
            rootView.setVisibility(View.INVISIBLE);
        }
        if (iconImage != null) {
            iconImage.setVisibility(View.INVISIBLE);
            // Translation is cleared so the next fly starts from the laid-out position.
            iconImage.setTranslationX(0);
            iconImage.setTranslationY(0);
        }
    }

    private int computeCenterLeft() {
        // Left margin that centers a 320dp-wide area on screen, plus half the icon size; if 320dp
        // were 960px, 45dp 135px and the screen 1080px, this gives (1080 - 960) / 2 + 67 = 127.
        return (DisplayUtils2.getScreenWidth(BasicConfig.getInstance().getAppContext()) - (int) DisplayUtils2.convertDpToPixel(320, BasicConfig.getInstance().getAppContext())) / 2 + (int) DisplayUtils2.convertDpToPixel(iconSizeDp, BasicConfig.getInstance().getAppContext()) / 2;
    }

    public void setSimpleMode(boolean simpleMode) {
        isSimpleMode = simpleMode;
    }

    private RelativeLayout.LayoutParams createLayoutParams() {
        RelativeLayout.LayoutParams result = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        result.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        result.bottomMargin = (int) DisplayUtils2.convertDpToPixel(baseMargin + bottomLevel, BasicConfig.getInstance().getAppContext());
        // Non-simple mode with leftMargin 0 centers the icon; otherwise the given dp margin plus
        // half the icon size is used.
        if (leftMargin == 0 && !isSimpleMode) {
            result.leftMargin = computeCenterLeft();
        } else {
            result.leftMargin = (int) DisplayUtils2.convertDpToPixel(leftMargin, BasicConfig.getInstance().getAppContext()) + (int) DisplayUtils2.convertDpToPixel(iconSizeDp, BasicConfig.getInstance().getAppContext()) / 2;
        }
        return result;
    }

    public void setEndListener(TaskEffectController.HideListener listener) {
        // Only the first listener is kept; later calls are ignored, even after the first one has
        // been collected.
        if (endListener == null) {
            endListener = new WeakReference<>(listener);
        }
    }

    public void setClickListener(TaskEffectController.CompleteListener listener) {
        if (clickListener == null) {
            clickListener = new WeakReference<>(listener);
        }
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void dismiss() {
        // Zero delays post both hide steps together, so the shrink starts with the fade instead of
        // 400 later.
        scheduleHide(0, 0);
    }

    private void scheduleHide(int fadeDelay, int scaleDelay) {
        if (handler != null) {
            handler.removeCallbacks(fadeOutRunnable);
            handler.postDelayed(fadeOutRunnable, fadeDelay);
            handler.removeCallbacks(scaleRunnable);
            handler.postDelayed(scaleRunnable, scaleDelay);
        }
    }

    public void onPause() {

    }

    public void onResume() {

    }

    public void setDismissListener(TaskEffectController.PlayingStateListener listener) {
        if (dismissListener == null) {
            dismissListener = new WeakReference<>(listener);
        }
    }

}
