/*
 * Walks SetPwdActivity through youth-mode password entry by tapping its pop-up KeyboardView with
 * synthetic touches. After each four-digit round, the activity the page starts is read with
 * getNextStartedActivity and handed back through newIntent. The title then shows which step the
 * page is on. A first entry asks for confirmation. A differing second entry carries
 * INPUT_NOT_EQUAL and leads back to setting the password. A matching second entry starts no
 * further screen.
 */
package com.heytap.yoli.youth_mode.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.yoli.plugin.youthmode.R;
import com.heytap.yoli.plugin.youthmode.databinding.ActivitySetPwdBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Opening youth mode, the password is typed on the screen's keyboard twice: a mismatch starts over, a match goes on. */
@RunWith(RobolectricTestRunner.class)
public class SetPwdActivityTest {

    @Test
    public void keyboardPasswordMismatchStartsOverAndMatchGoesOn() {
        AppContextHolder.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SetPwdActivity.class)
                .putExtra(SetPwdActivity.OPEN_TYPE, SetPwdActivity.OPEN_YOUTH);
        // setup() takes the activity through create, start, resume and visible, so the page can
        // show its keyboard pop-up.
        ActivityController<SetPwdActivity> screen = Robolectric.buildActivity(SetPwdActivity.class, open).setup();
        SetPwdActivity page = screen.get();
        TextView title = DataBindingUtil.<ActivitySetPwdBinding>getBinding(
                ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0)).title;

        // The first entry's intent is fed back to the same page, which then titles itself for
        // confirming the password.
        screen.newIntent(type(page, "1234"));
        assertEquals(page.getString(R.string.confirm_input), title.getText().toString());
        Intent mismatch = type(page, "1243");
        assertTrue(mismatch.getBooleanExtra(SetPwdActivity.INPUT_NOT_EQUAL, false));
        screen.newIntent(mismatch);
        assertEquals(page.getString(R.string.re_set_pwd), title.getText().toString());

        // After the reset, 5678 is a fresh first entry; its intent carries it in FIRST_ENTER_PWD
        // for the next round to compare with.
        Intent confirm = type(page, "5678");
        assertEquals("5678", confirm.getStringExtra(SetPwdActivity.FIRST_ENTER_PWD));
        screen.newIntent(confirm);
        assertNull(type(page, "5678")); // the matching password goes to the server instead
    }

    /** Taps the digits on the keyboard the screen pops up, and returns the screen it then asks for. */
    private static Intent type(SetPwdActivity page, String digits) {
        // The main looper runs 600 ms first so the pop-up the page posts is showing; the latest
        // pop-up window is taken to hold the keyboard.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        KeyboardView keyboard = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.keyboard);
        for (char digit : digits.toCharArray()) {
            // Every key whose first code equals the digit's char value is tapped, for example '1'
            // matches code 49; the scan does not stop at the first match.
            for (Keyboard.Key key : keyboard.getKeyboard().getKeys()) {
                if (key.codes[0] == digit) {
                    // Key positions are relative to the keyboard's padded content area, so padding
                    // is added; the touch lands on the key's centre.
                    float x = keyboard.getPaddingLeft() + key.x + key.width / 2f;
                    float y = keyboard.getPaddingTop() + key.y + key.height / 2f;
                    long now = SystemClock.uptimeMillis();
                    // DOWN and UP at the same point, with UP 10 ms later, make a tap that the
                    // KeyboardView treats as a key press.
                    keyboard.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
                    keyboard.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
                }
            }
        }
        // A further 200 ms lets the page act on the last digit; a null result means the page
        // started nothing.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        return shadowOf(page).getNextStartedActivity();
    }
}
