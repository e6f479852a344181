/*
 * A tappable row with a left circular image, middle text and a right toggle image; it reports taps
 * to one listener and can fade a separate slave view in and out. show() and hide() animate the
 * slave view's alpha over 200 ms, and mark the right image selected or not selected to match. The
 * slave view becomes visible when a fade-in starts and gone when a fade-out ends. setSlaveView has
 * to run first, because show and hide return early while no slave view is set.
 */
package com.duowan.qa.ybug.ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.qa.ybug.R;
import com.duowan.qa.ybug.ui.rounded.CircleImageView;

public class TagStateView extends RelativeLayout implements View.OnClickListener {
    private OnStateClickListener stateListener;
    protected TextView textView;
    protected ImageView exchangeImageView;
    public CircleImageView circleImageView;

    public void setStateListener(OnStateClickListener stateListener) {
        this.stateListener = stateListener;
    }

    public TagStateView(Context context, AttributeSet attr) {
        super(context, attr);

        init();
    }

    /**
     * Setters return this so calls can be chained.
     */
    public TagStateView setImage(int imageId) {
        circleImageView.setImageResource(imageId);
        return this;
    }

    public TagStateView setExchangeImage(int imageId) {
        exchangeImageView.setImageResource(imageId);
        return this;
    }


    public TagStateView setPriorityText(String text) {
        textView.setText(text);
        return this;
    }

    public TagStateView setText(int txtId) {
        textView.setText(txtId);
        return this;
    }

    public CircleImageView getLeftImage() {
        return circleImageView;
    }

    /**
     * Runs at the end of init once the child views are bound; it is empty here, and a subclass
     * override can fill the views in.
     */
    public void initRes() {

    }

    private void init() {
        // In the layout editor nothing is inflated, so the child view fields stay null there.
        if (isInEditMode()) return;
        // Inflating with this view as the root attaches the layout to it, so the returned view is
        // this RelativeLayout.
        RelativeLayout view = (RelativeLayout) inflate(getContext(), R.layout.btg_view_tag_state, this);
        circleImageView = view.findViewById(R.id.leftImage);
        textView = view.findViewById(R.id.middleText);
        exchangeImageView = view.findViewById(R.id.rightImage);
        // The whole row is the click target; onClick forwards each tap to the listener.
        this.setOnClickListener(this);
        initRes();
    }

    private ObjectAnimator animator1;
    private ObjectAnimator animator2;
    protected View view;

    public void setSlaveView(View v) {

        this.view = v;

        // Only above API 11 are the animators built; otherwise show and hide switch visibility
        // directly.
        if (android.os.Build.VERSION.SDK_INT > 11) {

            // The fade-in runs from 0 to 1, so it always starts fully transparent. The fade-out
            // gives only an end value, so it starts from whatever alpha the view has.
            animator1 = ObjectAnimator.ofFloat(view, "alpha", 0, 1);
            animator1.setDuration(200);
            animator1.addListener(new ShowAnimatorListener(this));

            animator2 = ObjectAnimator.ofFloat(view, "alpha", 0);

            animator2.setDuration(200);
            animator2.addListener(new HideAnimatorListener(this));
        }
    }

    public void hide() {
        if (view == null) return;
        if (android.os.Build.VERSION.SDK_INT > 11) {
            animator2.start();
        } else {
            view.setVisibility(View.GONE);
        }

        // The right image's selected state tracks whether the slave view is open.
        exchangeImageView.setSelected(false);
    }

    public void show() {
        if (view == null) return;
        if (android.os.Build.VERSION.SDK_INT > 11) {
            // Cancelling a running fade-out also fires its end callback, which sets the view gone.
            // The fade-in started next makes it visible again in its start callback, so this order
            // must be kept.
            animator2.cancel();
            animator1.start();
        } else {
            view.setVisibility(View.VISIBLE);
        }

        exchangeImageView.setSelected(true);
    }

    @Override
    public void onClick(View view) {
        if (stateListener != null) {
            stateListener.onClick(this);
        }
    }

    class HideAnimatorListener implements Animator.AnimatorListener {
        final TagStateView tagStateView;

        HideAnimatorListener(TagStateView tagStateView) {
            this.tagStateView = tagStateView;
        }

        @Override
        public void onAnimationStart(Animator animation) {

        }

        /**
         * Runs when a fade-out finishes or is cancelled, taking the transparent slave view out of
         * the layout.
         */
        @Override
        public void onAnimationEnd(Animator animation) {
            tagStateView.view.setVisibility(View.GONE);
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    }

    class ShowAnimatorListener implements Animator.AnimatorListener {
        final TagStateView tagStateView;

        ShowAnimatorListener(TagStateView tagStateView) {
            this.tagStateView = tagStateView;
        }

        /**
         * The view is made visible before the first frame so that the fade-in can be seen.
         */
        @Override
        public void onAnimationStart(Animator animation) {
            tagStateView.view.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationEnd(Animator animation) {

        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    }

    /**
     * Receives taps on a TagStateView; the tapped view is passed so that one listener can serve
     * several views.
     */
    public interface OnStateClickListener {
        void onClick(TagStateView mv);
    }
}
