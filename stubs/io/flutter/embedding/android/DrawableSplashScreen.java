// Stand-in for the Flutter Android embedding: a splash screen that shows a drawable and fades it out.
package io.flutter.embedding.android;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

public final class DrawableSplashScreen implements SplashScreen {
    private final Drawable drawable;
    private final ImageView.ScaleType scaleType;
    private final long fadeDurationMillis;
    private ImageView view;

    public DrawableSplashScreen(Drawable drawable, ImageView.ScaleType scaleType, long fadeDurationMillis) {
        this.drawable = drawable;
        this.scaleType = scaleType;
        this.fadeDurationMillis = fadeDurationMillis;
    }

    @Override
    public View createSplashView(Context context, Bundle savedInstanceState) {
        view = new ImageView(context);
        view.setImageDrawable(drawable);
        view.setScaleType(scaleType);
        return view;
    }

    @Override
    public void transitionToFlutter(final Runnable onTransitionComplete) {
        if (view == null) {
            onTransitionComplete.run();
            return;
        }
        view.animate().alpha(0f).setDuration(fadeDurationMillis).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                onTransitionComplete.run();
            }
        });
    }
}
