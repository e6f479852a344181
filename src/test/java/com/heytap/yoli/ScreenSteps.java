package com.heytap.yoli;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.login.LoginManager;
import com.heytap.usercenter.accountsdk.AccountAgent;
import com.heytap.usercenter.accountsdk.model.BasicUserInfo;
import com.heytap.usercenter.accountsdk.model.SignInAccount;
import com.heytap.yoli.plugin.maintabact.MainTabActivity;
import com.heytap.yoli.pluginmanager.plugin_api.bean.TabInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import contentserver.ContentServer;

/** Steps a user takes on the started app's screens, for tests run by ContentServerTestRunner. */
public final class ScreenSteps {

    private ScreenSteps() {
    }

    /**
     * Starts the app for a user signed in with the sign-in stand-in, up to the main tab, and waits
     * for the app's login. The app looks at the account again when a screen comes back to the
     * front, as here: its login manager lives as long as the test sandbox, and may have logged in
     * before the user signed in.
     */
    public static MainTabActivity startSignedIn() {
        signInToTheAccountApp("tester");
        MainTabActivity main = AppStart.toMainTab().get();
        LoginManager.getInstance().updateUserInfo();
        AppStart.idleUntil("the sign-in", () -> LoginManager.getInstance().isLocalLogin()
                && !LoginManager.getInstance().getUid().isEmpty());
        return main;
    }

    /** The user signs in to the account app (the sign-in stand-in) under this name. */
    public static void signInToTheAccountApp(String name) {
        SignInAccount account = new SignInAccount();
        account.isLogin = true;
        account.token = "token-of-" + name;
        account.userInfo = new BasicUserInfo();
        account.userInfo.userName = name;
        account.userInfo.accountName = name;
        account.jsonString = "{\"userName\":\"" + name + "\",\"accountName\":\"" + name + "\"}";
        AccountAgent.setSignedInAccountForTest(account);
    }

    /** The youth-mode code the stand-in server last sent the signed-in user (the app never reads it). */
    public static String sentYouthCode() throws ReflectiveOperationException {
        Map<String, String> codes = server().state("youthCodes", HashMap::new);
        String code = codes.get(LoginManager.getInstance().getUid());
        assertNotNull("no code was sent", code);
        return code;
    }

    /**
     * The stand-in server that the runner started outside the sandbox: its class loader loaded the
     * runner there too (the sandbox loads a copy of the runner, whose server is another). Its
     * state holds only the JDK's types across the two.
     */
    public static ContentServer server() throws ReflectiveOperationException {
        Method server = ContentServer.class.getClassLoader()
                .loadClass(ContentServerTestRunner.class.getName()).getDeclaredMethod("server");
        server.setAccessible(true);
        return (ContentServer) server.invoke(null);
    }

    /** The text of the toast shown last (the app's toasts show their text in a view of their own). */
    public static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        View text = toast == null || toast.getView() == null ? null : firstText(toast.getView());
        return text == null ? null : ((TextView) text).getText().toString();
    }

    private static View firstText(View root) {
        if (root instanceof TextView) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = firstText(((ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The next screen the activity started (not a permission request). */
    public static Intent nextStarted(Activity from) {
        Intent next = started(from);
        assertNotNull("nothing was started from " + from, next);
        return next;
    }

    /** The next screen the activity starts, once it has started one (not a permission request). */
    public static Intent opened(Activity from) {
        Intent[] next = {null};
        AppStart.idleUntil("a screen to open", () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null
                && next[0].getComponent() != null);
        return next[0];
    }

    private static Intent started(Activity from) {
        Intent next;
        do {
            next = shadowOf(from).getNextStartedActivity();
        } while (next != null && next.getComponent() == null);
        return next;
    }

    /**
     * The next link the app sent to Android (from another thread), given the screen that Android
     * resolves it to by the manifest's filters. Fails when none comes or none resolves it.
     */
    public static Intent nextLink() {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] link = {null};
        AppStart.idleUntil("a link", () -> (link[0] = shadowOf(app).getNextStartedActivity()) != null
                && link[0].getComponent() == null && link[0].getData() != null);
        ActivityInfo screen = app.getPackageManager().resolveActivity(link[0], 0).activityInfo;
        return link[0].setComponent(new ComponentName(screen.packageName, screen.name));
    }

    /**
     * Taps the view as a finger does: a down and an up at its centre, given to the root of the
     * window that shows it, so that whatever lies on top there takes the touch. A view that is not
     * shown, has no size or whose centre lies outside its window (a page that has not moved in, a
     * row off screen) fails. Frames come on the clock (AppStart.drawFrame): the screen is laid
     * out before the touch, and the frame after it runs the click.
     */
    public static void tap(View view) {
        AppStart.drawFrame();
        assertTrue(view + " is not shown", view.isShown());
        assertTrue(view + " has no size", view.getWidth() > 0 && view.getHeight() > 0);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View window = view.getRootView();
        assertTrue(view + " lies outside its window", x >= 0 && y >= 0 && x < window.getWidth() && y < window.getHeight());
        long down = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
            event.setSource(InputDevice.SOURCE_TOUCHSCREEN);
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
        AppStart.drawFrame();
    }

    /**
     * Taps the main tab screen's bottom tab of the type (TabTypeHelper's types, e.g. "myentry"),
     * waiting for the tab bar, and returns the tab's page.
     */
    public static Fragment openTab(MainTabActivity main, String type) {
        AppStart.idleUntil("the " + type + " tab", () -> tab(main.getWindow().getDecorView(), type) != null);
        Fragment before = main.getCurrentTabFragment();
        tab(main.getWindow().getDecorView(), type).performClick();
        AppStart.idleUntil("the " + type + " page", () -> main.getCurrentTabFragment() != before
                && main.getCurrentTabFragment().getView() != null);
        return main.getCurrentTabFragment();
    }

    private static View tab(View root, String type) {
        Object info = root.getTag(R.string.maintab_act_tab_info_tag);
        if (info instanceof TabInfo && type.equals(((TabInfo) info).getEntryType())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = tab(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Taps the list's row that shows the text and returns the screen it opened. The app takes no
     * tap within 1.5 s of the one before (by the wall clock, the bottom tab's tap included), so
     * when nothing opened the user waits a moment and taps again.
     */
    public static Intent tapRowToOpen(Activity from, RecyclerView list, String text) throws InterruptedException {
        tapRow(list, text);
        Intent next = started(from);
        if (next == null) {
            Thread.sleep(1600);
            tapRow(list, text);
            next = started(from);
        }
        assertNotNull(text + " opened nothing", next);
        return next;
    }

    /**
     * Taps the text on the list's row that shows it (see row), as a finger would: the nearest
     * view around the text that listens for taps takes it. Fails when no row shows the text.
     */
    public static void tapRow(RecyclerView list, String text) {
        View row = row(list, text);
        if (row == null) {
            throw new AssertionError("no row shows " + text);
        }
        View view = find(row, text);
        while (!view.hasOnClickListeners() && view != row) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /**
     * The list's row that shows the text, as the list's adapter binds it now (the row need not
     * be on screen), or null.
     */
    @SuppressWarnings("unchecked")
    public static View row(RecyclerView list, String text) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            if (find(row.itemView, text) != null) {
                return row.itemView;
            }
        }
        return null;
    }

    /** The first shown view under root whose text is the given one, or null. */
    public static View find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
