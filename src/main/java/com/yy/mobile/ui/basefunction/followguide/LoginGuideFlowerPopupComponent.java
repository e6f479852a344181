/*
 * Shows a full-screen transparent dialog after a login from the guide, animates its flower, then
 * closes itself. onCreate reports the login-guide success statistic, and onCreateView inflates the
 * layout and calls init, which plays a scale-in on the container. When the scale-in ends, a 1500
 * ms Flowable timer tied to the fragment's detach calls startCountDownTimer on the main thread. If
 * the active plugin's Android id equals "34", that method fades the container out; otherwise it
 * flies a new flower image from the close button toward the bottom-right corner while shrinking
 * it. Both paths post a TypeDataEvent with type 0 and call hideSelf when their animation ends, and
 * onDestroy disposes the timer and cancels the animations.
 */
package com.yy.mobile.ui.basefunction.followguide;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.TypeDataEvent;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.component.BasePopupComponent;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.ui.screencapture.ScreenCaptureConfig;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.plugincenter.PluginCore;
import com.garvato.liveapi.plugincenter.SinglePluginInfo;
import com.bratevik.util.ProtoStringUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class LoginGuideFlowerPopupComponent extends BasePopupComponent {

    public static final String TAG = "LoginGuideFlowerPopupComponent";

    private AlphaAnimation mScaleOutAnimation;
    private ScaleAnimation mScaleInAnimation;

    private AnimationSet mScaleOutAnimationSet;

    /**
     * Holds the 1500 ms delay that follows the scale-in. It is disposed before reuse and in
     * onDestroy.
     */
    private Disposable disposable;
    private LinearLayout mllViewContainer;
    private ViewGroup mRootView;
    private Disposable mCountDownHiddenTimer;

    public static LoginGuideFlowerPopupComponent newInstance() {
        LoginGuideFlowerPopupComponent popupComponent = new LoginGuideFlowerPopupComponent();
        return popupComponent;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);
        dialog.requestWindowFeature(STYLE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.getWindow().setWindowAnimations(R.style.slide_shake_animation);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        // The window fills the screen with a transparent background. Both the zero dimAmount and
        // the cleared FLAG_DIM_BEHIND are needed so the screen behind is not darkened.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.dimAmount = 0f;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        return dialog;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = (ViewGroup) inflater.inflate(R.layout.fragment_login_guide_flower_popup, container, false);
        mllViewContainer = (LinearLayout) mRootView.findViewById(R.id.ll_flower_view_container);
        // init must run after the container is found, because it starts the animation on it.
        init();
        return mRootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run in onCreate, before the dialog is built, for the full-screen
        // no-title theme to apply.
        setStyle(STYLE_NORMAL, android.R.style.Theme_NoTitleBar_Fullscreen);
        // Each onCreate sends a success event, including when the framework recreates the
        // fragment.
        GuideStatistic.reportLoginGuideSuccessEvent();
    }

    private void init() {
        // These casts require scale_out_from_center to define an alpha animation and
        // scale_in_from_center a scale animation. Any other root element throws ClassCastException
        // here.
        mScaleOutAnimation = (AlphaAnimation) AnimationUtils.loadAnimation(getContext(), R.anim.scale_out_from_center);
        mScaleInAnimation = (ScaleAnimation) AnimationUtils.loadAnimation(getContext(), R.anim.scale_in_from_center);
        mScaleInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                MLog.debug(TAG,"mScaleInAnimation: onAnimationEnd:");
                // Disposing first keeps a second end callback from leaving two timers alive.
                RxUtils.dispose(disposable);
                // The timer stops when the fragment detaches. It delivers on the main thread
                // because startCountDownTimer changes views.
                disposable = Flowable.timer(1500,TimeUnit.MILLISECONDS)
                        .compose(bindUntilEvent(FragmentEvent.DETACH))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                // onDestroy nulls the scale-out animation, so a callback arriving
                                // after destruction skips the exit animation and just hides the
                                // dialog.
                                if(mllViewContainer ==null || mScaleOutAnimation == null){
                                    hideSelf();
                                    return;
                                }
                                startCountDownTimer();
                            }
                        }, RxUtils.errorConsumer(TAG));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        mllViewContainer.setVisibility(View.VISIBLE);
        mllViewContainer.startAnimation(mScaleInAnimation);
    }

    private void startCountDownTimer() {
        SinglePluginInfo pluginInfo = CoreManagerBase.getCore(PluginCore.class).getCurrentActivatedPlugin();
        MLog.debug(TAG, "startCountDownTimer: pluginInfo="+pluginInfo);
        // A missing plugin or any other id takes the flying-flower path.
        if (pluginInfo != null && ProtoStringUtils.equal(pluginInfo.getAndroidId(), "34")) {
            mScaleOutAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    MLog.info(TAG, "mScaleOutAnimation end");
                    TypeDataEvent typeDataEvent = new TypeDataEvent();
                    typeDataEvent.type = 0;
                    EventBus.getDefault().post(typeDataEvent);
                    hideSelf();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

            // The container is made invisible before the fade starts, so it stays hidden once the
            // fade ends. hideSelf then runs from the fade's end callback.
            mllViewContainer.setVisibility(View.INVISIBLE);
            mllViewContainer.startAnimation(mScaleOutAnimation);
        } else {
            ImageView ivCloseView = (ImageView)mRootView.findViewById(R.id.img_close_login_bar);
            // The start point is the close button's position on screen: the container offset plus
            // the button offset, with the status-bar offset added to y. Example: a container x of
            // 40 and a button x of 260 give a startX of 300.
            int startX =(int)(mllViewContainer.getX() + ivCloseView.getX());
            int startY =(int) (ScreenCaptureConfig.statusBarOffset + mllViewContainer.getY() + ivCloseView.getY());
            // The end point keeps the button's size inside the screen. For example, a width of
            // 1080 minus a 60 px button gives an endX of 1020, so the flower flies toward the
            // bottom-right corner.
            int endX = DisplayUtils2.getScreenWidth(mRootView.getContext()) - ivCloseView.getMeasuredWidth();
            int endY = DisplayUtils2.getScreenHeight(mRootView.getContext()) - ivCloseView.getMeasuredHeight();
            ImageView ivFlower = new ImageView(getContext());
            ivFlower.setImageResource(R.drawable.icon_hua);
            // The flower is 55 dp square, converted to pixels for the screen's density. The close
            // button is hidden so that only the flower appears to move.
            int flowerSize = (int)DisplayUtils2.convertDpToPixel(55, getContext());
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(flowerSize, flowerSize);
            mRootView.addView(ivFlower,lp);
            ivCloseView.setVisibility(View.INVISIBLE);
            ivFlower.setVisibility(View.VISIBLE);

            MLog.info(TAG, "startX : " + startX + " endX : " + endX + " startY : " + startY + " endY : " + endY);
            ObjectAnimator anim = ObjectAnimator.ofFloat(ivFlower,"translationX",startX,endX);
            ObjectAnimator anim1 = ObjectAnimator.ofFloat(ivFlower,"translationY",startY,endY);
            ObjectAnimator anim2 = ObjectAnimator.ofFloat(ivFlower,"scaleX",1.0f,0.0f);
            ObjectAnimator anim3 = ObjectAnimator.ofFloat(ivFlower,"scaleY",1.0f,0.0f);
            // setDuration(300) applies to every child, so the translation runs from 0 to 300 ms
            // and the delayed shrink from 200 to 500 ms. The set ends at 500 ms.
            anim2.setStartDelay(200);
            anim3.setStartDelay(200);
            AnimatorSet animSet = new AnimatorSet();
            animSet.playTogether(anim,anim1,anim2,anim3);
            animSet.setDuration(300);
            animSet.start();
            animSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    MLog.info(TAG, "animatorSet end");
                    // Same close-down as the fade path: post TypeDataEvent type 0, then dismiss.
                    TypeDataEvent typeDataEvent = new TypeDataEvent();
                    typeDataEvent.type = 0;
                    EventBus.getDefault().post(typeDataEvent);
                    hideSelf();
                }
            });
            // The container fades at the same time as the flower flies. This path adds no listener
            // to the fade, so the dismissal comes from the end of the animator set.
            mllViewContainer.startAnimation(mScaleOutAnimation);
        }

    }

    private void releaseCountDownHiddenTimer() {
        if (mCountDownHiddenTimer != null && !mCountDownHiddenTimer.isDisposed()) {
            mCountDownHiddenTimer.dispose();
        }
        mCountDownHiddenTimer = null;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Dismissal and destruction both release the hidden timer. The release checks for null, so
        // a second call does nothing more.
        releaseCountDownHiddenTimer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseCountDownHiddenTimer();
        mCountDownHiddenTimer = null;

        // Disposing the delay here stops a pending startCountDownTimer from touching views after
        // destruction.
        RxUtils.dispose(disposable);

        // Each animation is cancelled before its reference is dropped. The null checks cover a
        // destroy that happens before init has run.
        if(mScaleInAnimation != null){
            mScaleInAnimation.cancel();
            mScaleInAnimation = null;
        }
        if(mScaleOutAnimation != null){
            mScaleOutAnimation.cancel();
            mScaleOutAnimation = null;
        }
        if(mScaleOutAnimationSet != null){
            mScaleOutAnimationSet.cancel();
            mScaleOutAnimationSet = null;
        }
    }
}
