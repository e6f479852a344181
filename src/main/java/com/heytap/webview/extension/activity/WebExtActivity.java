/*
 * Hosts web-extension fragments in one activity container and picks each fragment from intent
 * extras. A non-empty FRAGMENT extra selects the fragment by name; otherwise the STYLE extra is
 * looked up in StyleRegistry, with DEFAULT as the fallback. Each added fragment's tag is pushed
 * onto mStack, which is saved with the instance state and restored when the activity is recreated.
 * The first intent adds its fragment without a back-stack entry, while intents from onNewIntent
 * add theirs to the back stack. A back press first asks the top fragment to go back and only then
 * pops a tag and lets the framework handle it.
 */
package com.heytap.webview.extension.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.heytap.webview.extension.R;
import com.heytap.webview.extension.fragment.WebExtFragment;

import java.util.ArrayList;

public class WebExtActivity extends AppCompatActivity implements IFragmentHost {

    private FragmentManager mFragmentManager;

    /**
     * Fragment tags in the order they were added; the last element is the top fragment.
     */
    private ArrayList<String> mStack;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFragmentManager = getSupportFragmentManager();
        initWindowAndDecor();
        setContentView(R.layout.activity_webext_layout);
        // On recreation the fragment manager restores the fragments itself, so the intent is
        // processed only on first creation to avoid adding a duplicate.
        if (savedInstanceState == null) {
            mStack = new ArrayList<>();
            processIntent(getIntent(), false);
        } else {
            mStack = savedInstanceState.getStringArrayList(ActivityKeys.TAG_STACK);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        processIntent(intent, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mStack = null;
        mFragmentManager = null;
    }

    private void initWindowAndDecor() {
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    /**
     * The forward flag decides whether the new fragment gets a back-stack entry; an
     * IllegalStateException from the transaction commit is caught here.
     */
    void processIntent(Intent intent, boolean forward) {
        try {
            String fragment = intent.getStringExtra(ActivityKeys.FRAGMENT);
            if (!TextUtils.isEmpty(fragment)) {
                startFragmentByName(intent, fragment, forward);
                return;
            }
            startFragmentByStyle(intent, forward);
        } catch (IllegalStateException e) {
            // The fragment transaction could not be performed; the intent is dropped
        }
    }

    private void startFragmentByName(Intent intent, String fragment, boolean forward) {
        Uri uri = intent.getParcelableExtra(ActivityKeys.URI);
        Bundle bundle = intent.getBundleExtra(ActivityKeys.EXT_BUNDLE);
        WebExtFragment.FragmentBuilder builder =
            new WebExtFragment.FragmentBuilder().setUri(uri).setExtBundle(bundle);
        // The builder's result is cast, so it must be a BaseStyleFragment or a ClassCastException
        // escapes, because only IllegalStateException is caught.
        BaseStyleFragment fragmentImpl = (BaseStyleFragment) builder.buildByName(this, fragment);
        pushFragment(intent, fragmentImpl, forward);
    }

    private void startFragmentByStyle(Intent intent, boolean backstack) {
        String style = intent.getStringExtra(ActivityKeys.STYLE);
        StyleRegistry styleRegistry = StyleRegistry.INSTANCE;
        // A missing or unregistered style yields null and falls through to the default style.
        Class<? extends BaseStyleFragment> aClass = styleRegistry.getStyleClass(style);
        if (aClass == null) {
            // Fall back to the default style
            aClass = styleRegistry.getStyleClass(StyleNames.DEFAULT);
        }
        Uri uri = intent.getParcelableExtra(ActivityKeys.URI);
        Bundle bundle = intent.getBundleExtra(ActivityKeys.EXT_BUNDLE);
        WebExtFragment.FragmentBuilder builder =
            new WebExtFragment.FragmentBuilder().setUri(uri).setExtBundle(bundle);
        BaseStyleFragment fragmentImpl = (BaseStyleFragment) builder.buildByStyle(this, aClass);
        pushFragment(intent, fragmentImpl, backstack);
    }

    private String generateTag(BaseStyleFragment fragment) {
        // The fragment's toString() is the tag, and getFragment later uses the same string to find
        // the fragment.
        return fragment.toString();
    }

    private void pushFragment(Intent intent, BaseStyleFragment fragment, boolean forward) {
        String tag = generateTag(fragment);
        if (forward) {
            // Fragments opened from a new intent go onto the back stack
            FragmentTransaction transaction = mFragmentManager.beginTransaction()
                .add(R.id.webext_activity_decor, fragment, tag).addToBackStack(null);
            transaction.commit();
        } else {
            FragmentTransaction transaction = mFragmentManager.beginTransaction()
                .add(R.id.webext_activity_decor, fragment, tag);
            transaction.commit();
        }
        // The tag is recorded for both branches, so mStack counts the first fragment, which has no
        // back-stack entry.
        mStack.add(tag);
    }

    @Override
    public void popBack() {
        // With two fragments (one from onCreate, one from onNewIntent), the first call leaves one
        // tag and pops the back stack; the second call empties mStack and finishes the activity.
        popTag();
        if (mStack.size() == 0) {
            finish();
        } else {
            mFragmentManager.popBackStackImmediate();
        }
    }

    @Override
    public String topTag() {
        if (mStack.isEmpty()) {
            return null;
        }
        // Returns null when no fragment has been added, which getFragment turns into a null
        // fragment.
        return mStack.get(mStack.size() - 1);
    }

    private void popTag() {
        if (mStack.isEmpty()) {
            return;
        }
        mStack.remove(mStack.size() - 1);
    }

    private BaseStyleFragment getFragment(String tag) {
        // A null or empty tag returns null without querying the fragment manager.
        if (TextUtils.isEmpty(tag)) {
            return null;
        }
        return (BaseStyleFragment) mFragmentManager.findFragmentByTag(tag);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArrayList(ActivityKeys.TAG_STACK, mStack);
    }

    @Override
    public void onBackPressed() {
        BaseStyleFragment fragment = getFragment(topTag());
        // A true result from goBack means the fragment handled the press; otherwise the top tag is
        // dropped and the default handling pops the back stack or finishes.
        if (fragment == null || !fragment.goBack()) {
            popTag();
            super.onBackPressed();
        }
    }
}
