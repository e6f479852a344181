/*
 * A frame layout that, while it is being built, looks up a play button and a loading view among
 * its own descendants by id and shows or removes the play button according to a flag. The flag and
 * both views are protected so that subclasses can use them, and touch events go straight to the
 * frame layout.
 */
package com.heytap.browser.player.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PlayerControlLayer extends FrameLayout {
    protected View mPlayButton;
    protected View mLoading;
    protected boolean mShowPlayButton = true;

    public PlayerControlLayer(@NonNull Context context) {
        this(context, null);
    }

    public PlayerControlLayer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerControlLayer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        mPlayButton = findViewById(R.id.player_ui_play);
        mLoading = findViewById(R.id.player_ui_loading);
        if (mPlayButton != null) {
            // The flag is already true at this point, because field initializers run after the
            // super constructor and before init, so a button that is found is made visible.
            mPlayButton.setVisibility( mShowPlayButton ? VISIBLE : GONE );
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }
}
