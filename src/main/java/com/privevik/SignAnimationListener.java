/*
 * Controls the text shown around a credit-gain animation on CreditSignMainActivity. The view
 * returned by getAddCreditText becomes visible when the animation starts and invisible when it
 * ends. On end, the score view is then set to getTotalCredit as a decimal string. Repeats change
 * nothing.
 */
package com.privevik;

import android.view.View;
import android.view.animation.Animation;

import com.heytap.uccreditlib.internal.CreditSignMainActivity;

public class SignAnimationListener implements Animation.AnimationListener {
    public final CreditSignMainActivity activity;

    public SignAnimationListener(CreditSignMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation arg0) {
        CreditSignMainActivity.getAddCreditText(activity).setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation arg0) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        CreditSignMainActivity.getAddCreditText(activity).setVisibility(View.INVISIBLE);
        CreditSignMainActivity.getScoreText(activity).setText(String.valueOf(CreditSignMainActivity.getTotalCredit(activity)));
    }
}
