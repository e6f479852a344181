/*
 * Builds, positions and plays two task animations inside a caller-supplied RelativeLayout: a
 * strong effect shown by a TipPopup and a weak effect shown by a TaskWeakEffectController.
 * playAnimation places and starts the strong effect and places the weak one. When the popup
 * reports through effectListener that its animation stopped, the weak effect starts, so the two
 * run in sequence. playWeakAnimation runs the weak effect alone. The isPlaying flag is set by both
 * play methods and by stopAnimation, and is overwritten by state reports that either effect sends
 * through playStateListener.
 */
package com.yy.mobile.ui.startask;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.log.MLog;

public class TaskEffectController {

    private static final String TAG = "TaskEffectController";

    /**
     * Handed to the weak effect, which keeps only the first one it receives; see setWeakEffect.
     */
    public interface AnimationListener {
        void animationEnd();
    }

    /**
     * Implemented internally by effectListener so that the weak effect runs after the strong one.
     */
    public interface EffectListener {
        void animtionOnStop();
    }

    public interface TaskViewClickListener {
        void clicked();
    }

    /**
     * Implemented by playStateListener and given to both effects so that each can report whether
     * it is playing.
     */
    public interface PlayStateListener {
        void playState(boolean isPlaying);
    }

    private Context context;
    private TipPopup strongEffect;
    private TaskWeakEffectController weakEffect;
    /**
     * Holds the last strong position in dp. Both fields start at 0, so a first call to
     * setStrongEffect(0, 0) changes nothing and creates no popup.
     */
    private int strongPosX;
    private int strongPosY;
    private AnimationListener animationListener;
    private RelativeLayout layout;
    private boolean inChannel = false;
    private boolean isPlaying = false;
    private TaskViewClickListener taskViewClickListener;
    /**
     * Registered on the popup when the popup is created. Its stop callback starts the weak effect
     * with false, whereas playWeakAnimation passes true.
     */
    private EffectListener effectListener = new EffectListener() {
        @Override
        public void animtionOnStop() {
            playWeakEffect(false);
        }
    };
    /**
     * Writes into the outer isPlaying field, so the controller's flag follows the last state that
     * either effect reported.
     */
    private PlayStateListener playStateListener = new PlayStateListener() {
        @Override
        public void playState(boolean isPlaying) {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "wwd Task effect playing state = " + isPlaying);
            }
            TaskEffectController.this.isPlaying = isPlaying;
        }
    };

    public TaskEffectController(Context context, RelativeLayout layout,
                                boolean inChannel, TaskViewClickListener listener) {
        this.context = context;
        this.layout = layout;
        this.inChannel = inChannel;
        // When no listener is given, taskViewClickListener stays null and setStrongEffect skips
        // registering a click listener.
        if (listener != null) {
            this.taskViewClickListener = listener;
        }
    }

    /**
     * Uses -1, -1 because that differs from the initial 0, 0, so the change check passes and the
     * popup is created and attached at once.
     */
    public void initUseByInChannel() {
        setStrongEffect(-1, -1);
    }

    private void setStrongEffect(int x, int y) {
        // Does nothing when the position is unchanged, so repeated calls with the same coordinates
        // neither rebuild the layout params nor re-add the view.
        if (strongPosX != x || strongPosY != y) {
            strongPosX = x;
            strongPosY = y;
            if (strongEffect == null) {
                strongEffect = new TipPopup(context);
                strongEffect.setEffectListenerWeakRef(effectListener);
                if (taskViewClickListener != null) {
                    strongEffect.setTaskViewClickedWeakRef(taskViewClickListener);
                }
                strongEffect.setPlayStateWeakReference(playStateListener);
                strongEffect.setInChannel(inChannel);
            }

            // The width is 320 dp converted to pixels and the height wraps the content. x and y
            // become the left and bottom margins; at density 2, a call with (10, 20) gives a 20 px
            // left margin and a 40 px bottom margin.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) DisplayUtils2.convertDpToPixel(320,
                    BasicConfig.getInstance().getAppContext()), RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            if (!inChannel) {
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            } else {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            }
            layoutParams.bottomMargin = (int) DisplayUtils2.convertDpToPixel(y,
                    BasicConfig.getInstance().getAppContext());
            layoutParams.leftMargin = (int) DisplayUtils2.convertDpToPixel(x,
                    BasicConfig.getInstance().getAppContext());

            // A view that is already a child only gets new layout params, because adding it again
            // would throw IllegalStateException for a view that already has a parent.
            if (layout.indexOfChild(strongEffect.getTaskLayoutView()) != -1) {
                strongEffect.getTaskLayoutView().setLayoutParams(layoutParams);
            } else {
                // In channel the effect is inserted below the gift panel
                if (inChannel && layout.findViewById(R.id.trl_gift_panel) != null) {
                    layout.addView(strongEffect.getTaskLayoutView(),
                            layout.indexOfChild(layout.findViewById(R.id.trl_gift_panel)), layoutParams);
                } else {
                    layout.addView(strongEffect.getTaskLayoutView(), layoutParams);
                }
            }
        }
    }

    private void setWeakEffect(int x, int y, AnimationListener listener) {
        if (weakEffect == null) {
            // Outside the channel the constructor also receives 11; inside the channel the
            // constructor that takes only coordinates is used.
            if (!inChannel) {
                weakEffect = new TaskWeakEffectController(context, 11, x, y);
            } else {
                weakEffect = new TaskWeakEffectController(context, x, y);
            }
            weakEffect.setPlayStateWeakReference(playStateListener);
        } else {
            // When the position is unchanged the method returns here, so neither the listener nor
            // the layout is touched on that call.
            if (weakEffect.getPosX() != x || weakEffect.getPosY() != y) {
                weakEffect.setPos(x, y);
            } else {
                return;
            }
        }

        if (listener != null) {
            // A listener is installed only while the effect has none, so later calls with a
            // different listener leave the first one in place.
            if (weakEffect.isNullAnimationListenerWeakRef()) {
                weakEffect.setAnimationListenerWeakRef(listener);
            }
        }

        RelativeLayout.LayoutParams weakLayoutParams = weakEffect.getWeakEffectLayoutParmas();
        if (layout.indexOfChild(weakEffect.getWeakEffectView()) != -1) {
            weakEffect.getWeakEffectView().setLayoutParams(weakLayoutParams);
        } else {
            // Follows the same insertion rule as the strong effect: in a channel it goes ahead of
            // trl_gift_panel when that panel exists, otherwise it is appended.
            if (inChannel && layout.findViewById(R.id.trl_gift_panel) != null) {
                layout.addView(weakEffect.getWeakEffectView(),
                        layout.indexOfChild(layout.findViewById(R.id.trl_gift_panel)), weakLayoutParams);
            } else {
                layout.addView(weakEffect.getWeakEffectView(), weakLayoutParams);
            }
        }
    }

    /**
     * Does nothing until setStrongEffect has created the popup; the stored position is passed y
     * first.
     */
    private void playStrongEffect(int job, int level) {
        if (strongEffect != null) {
            strongEffect.setTaskLayoutInfo(strongPosY, strongPosX);
            strongEffect.startTaskAnimation(job, level);
        }
    }

    private void playWeakEffect(boolean isNeedMovie) {
        if (weakEffect != null) {
            weakEffect.startTaskAnimation(isNeedMovie);
        }
    }

    public void setInfoMessage(String infoName, String gender, String icon) {
        if (strongEffect != null) {
            strongEffect.setLayoutTxtInfo(infoName, gender, icon);
        }
    }

    /**
     * isPlaying is set before the strong effect starts, so any state the effect reports while
     * starting overrides it. The weak effect is only positioned here, and effectListener is left
     * to start it.
     */
    public void playAnimation(int strongX, int strongY, int job, int level, int weakX, int weakY,
                              AnimationListener listener) {
        MLog.info(TAG, "wwd taskEffectController playAnimation Strong");
        setStrongEffect(strongX, strongY);
        isPlaying = true;
        playStrongEffect(job, level);
        animationListener = listener;
        setWeakEffect(weakX, weakY, animationListener);
    }

    /**
     * The weak effect is positioned before it plays, because playWeakEffect does nothing while
     * weakEffect is null.
     */
    public void playWeakAnimation(int weakX, int weakY, AnimationListener listener) {
        MLog.info(TAG, "wwd taskEffectController playAnimation Weak");
        animationListener = listener;
        setWeakEffect(weakX, weakY, animationListener);
        isPlaying = true;
        playWeakEffect(true);
    }

    /**
     * Clears only this controller's references and makes no call on existing effects; any effect
     * created afterwards receives null listeners.
     */
    public void removeAllListener() {
        if (animationListener != null) {
            animationListener = null;
        }
        if (effectListener != null) {
            effectListener = null;
        }

        if (taskViewClickListener != null) {
            taskViewClickListener = null;
        }

        if (playStateListener != null) {
            playStateListener = null;
        }
    }

    /**
     * The flag is cleared first, and each effect is stopped only if it reports itself playing.
     */
    public void stopAnimation() {
        isPlaying = false;
        if (strongEffect != null && strongEffect.isPlaying()) {
            strongEffect.stopTaskAnimation();
        }
        if (weakEffect != null && weakEffect.isPlaying()) {
            weakEffect.stopTaskAnimation();
        }
    }

    /**
     * Forwarded only while the popup is playing; at any other time the call is ignored.
     */
    public void clickMoreButtonPlayAnimation() {
        if (strongEffect != null && strongEffect.isPlaying()) {
            strongEffect.clickMoreButtonPlayAnimation();
        }
    }

    /**
     * Returns the controller's own flag, which reflects whichever came last: a play call, a stop
     * call or a reported state.
     */
    public boolean isPlaying() {
        return isPlaying;
    }
}
