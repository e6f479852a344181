/*
 * Opens ForgetPwdActivity with the extras PreventDrownChecker sends and inspects its data-bound
 * views. It reaches them through the binding attached to the content view's first child. Setting
 * text on the code field is what drives the confirm button's clickability and the clear icon, so
 * the checks read those views right after each setText.
 */
package com.heytap.yoli.youth_mode.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.yoli.plugin.youthmode.ActivityForgetPwdBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The forgot-password page shows the number it was opened for and unlocks confirm at 6 digits. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ForgetPwdActivityTest {

    @Test
    public void showsNumberAndConfirmUnlocksAtSixDigits() {
        // The context holder is filled before the activity is built, so code that asks the holder
        // for a context gets the test application.
        AppContextHolder.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        // As PreventDrownChecker opens it: the reason and the account's masked number.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForgetPwdActivity.class)
                .putExtra("resaon", ForgetPwdActivity.Companion.getResaonClose())
                .putExtra("phoneNum", "138****0000");
        ForgetPwdActivity activity = Robolectric.buildActivity(ForgetPwdActivity.class, intent)
                .create().get();

        // The binding is attached to the inflated layout root, which is the first child of
        // android.R.id.content.
        ActivityForgetPwdBinding page = DataBindingUtil.getBinding(
                ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        assertEquals("138****0000", page.tvPhoneNum.getText().toString());
        // Five digits are one short of six, so confirm must stay unclickable.
        page.edVarietyCodeNum.setText("12345");
        assertFalse(page.btnEnter.isClickable());
        page.edVarietyCodeNum.setText("123456");
        assertTrue(page.btnEnter.isClickable());
        assertEquals(View.VISIBLE, page.ivClearEd.getVisibility());
    }
}
