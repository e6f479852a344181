/*
 * Keeps a stack of KFragment screens in one container view, using the support FragmentManager back
 * stack as the stack. Each fragment's class name serves as both its transaction tag and its
 * back-stack entry name. addTo creates a fragment by reflection and, before adding it, tells the
 * current top fragment (or onStackFilled when there is none). popTop, popToFragment and
 * onBackPressed remove entries and then notify the new top through onPop, or call onStackEmpty.
 * Subclasses supply getFragmentContainerId and may override the two stack hooks, while the toast,
 * keyboard and full-screen helpers only touch the activity window.
 */
package com.duowan.qa.ybug.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.duowan.qa.ybug.bugInterface.TouchTracker;

public abstract class KFragmentActivity extends FragmentActivity implements TouchTracker.Marker {

    /**
     * Wraps the arguments in a LifeCyclePacket and defers to addTo; presentFragmentToPushStack
     * does exactly the same.
     */
    public KFragment pushFragmentToPushStack(Class<?> cls, Bundle bundle, Boolean addHiscory, int code) {
        LifeCyclePacket lifeCyclePacket = new LifeCyclePacket();
        lifeCyclePacket.mClass = cls;
        lifeCyclePacket.bundle = bundle;
        lifeCyclePacket.addToBackStack = addHiscory;
        lifeCyclePacket.code = code;
        return addTo(lifeCyclePacket);
    }

    public KFragment presentFragmentToPushStack(Class<?> cls, Bundle bundle, Boolean addHiscory, int code) {
        LifeCyclePacket lifeCyclePacket = new LifeCyclePacket();
        lifeCyclePacket.mClass = cls;
        lifeCyclePacket.bundle = bundle;
        lifeCyclePacket.addToBackStack = addHiscory;
        lifeCyclePacket.code = code;
        return addTo(lifeCyclePacket);
    }

    /**
     * Returns null when the packet has no class or reflection fails; the class needs an accessible
     * no-arg constructor, and a class that isn't a KFragment throws an uncaught ClassCastException
     * at the cast.
     */
    public KFragment addTo(LifeCyclePacket lifeCyclePacket) {
        Class<?> mClass = lifeCyclePacket.mClass;
        if (mClass == null) {
            return null;
        }
        try {
            // The outgoing top is notified before the transaction, so its onAdd sees the packet of
            // the fragment about to cover it; with an empty stack onStackFilled runs instead.
            KFragment current = getTopFragment();
            if (current != null) {
                current.onAdd(lifeCyclePacket);
            } else {
                onStackFilled(lifeCyclePacket);
            }

            // The tag is class.toString(), e.g. "class com.duowan.qa.ybug.ui.LoginFragment", so
            // pushing the same class twice gives two entries that share one tag, and
            // findFragmentByTag returns only one of them.
            String fragmentTag = getFragmentTag(lifeCyclePacket);
            FragmentManager fm = getSupportFragmentManager();
            KFragment fragment = (KFragment) mClass.newInstance();
            // Bundle and code are set before the transaction, so they are already in place when
            // the fragment's onCreate runs.
            fragment.setBundleAndCode(lifeCyclePacket);
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(getFragmentContainerId(), fragment, fragmentTag);
            transaction.addToBackStack(fragmentTag);
            // The commit runs asynchronously, so getTopFragment may not see the new fragment until
            // the transaction executes; allowing state loss lets it run even after state was
            // saved.
            transaction.commitAllowingStateLoss();
            return fragment;
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Looks up the same class-name tag that getFragmentTag produces and returns null if no
     * fragment of that class is added.
     */
    public KFragment getFragment(Class<?> mClass) {
        FragmentManager fm = getSupportFragmentManager();
        KFragment fragment = (KFragment) fm.findFragmentByTag(mClass.toString());
        return fragment;
    }

    public void popToFragment(LifeCyclePacket lifeCyclePacket) {
        if (lifeCyclePacket.mClass == null) {
            return;
        }

        String fragmentTag = getFragmentTag(lifeCyclePacket);
        FragmentManager fm = getSupportFragmentManager();
        KFragment pop = (KFragment) fm.findFragmentByTag(fragmentTag);
        if (pop != null) {
            pop.onPop(lifeCyclePacket);
        }
        // Flag 0 pops the entries above the named one but keeps the named fragment on top; unlike
        // popTop, onPop was called on that fragment before the pop. An unknown tag pops nothing.
        fm.popBackStackImmediate(fragmentTag, 0);

    }

    public void popTopFragment(LifeCyclePacket lifeCyclePacket) {
        popTop(lifeCyclePacket);
    }

    /**
     * pop current fragment and resume previous one
     */
    public void popTopFragment() {
        popTop(null);
    }

    public void popTop(LifeCyclePacket lifeCyclePacket) {
        // The pop runs synchronously, so getTopFragment below already sees the new top; with a
        // count of 1 the stack empties and onStackEmpty receives the packet.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStackImmediate();
        }
        KFragment current = getTopFragment();
        if (current != null) {
            current.onPop(lifeCyclePacket);
        } else {
            onStackEmpty(lifeCyclePacket);
        }
    }

    /**
     * pop all fragments on the back stack
     */
    public void popToRoot() {
        // Each pass pops one entry through popTopFragment, so each fragment uncovered along the
        // way receives onPop(null), and onStackEmpty(null) fires once when the last entry goes.
        while (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            popTopFragment();
        }
    }

    public void onStackFilled(LifeCyclePacket lifeCyclePacket) {
    }

    public void onStackEmpty(LifeCyclePacket lifeCyclePacket) {
    }

    /**
     * @return id of the view that holds the fragments
     */
    abstract public int getFragmentContainerId();

    @Override
    public void onBackPressed() {
        // A top fragment returning false swallows the back press entirely; with no fragment, the
        // default back handling runs.
        KFragment current = getTopFragment();
        boolean should_pop_previous = false;
        if (current != null) {
            should_pop_previous = current.onBackPressed();
        } else {
            should_pop_previous = true;
        }
        if (should_pop_previous) {
            // The default handling pops one back-stack entry, or finishes the activity when none
            // is left; afterwards the new top gets onPop(null), or onStackEmpty(null) if the stack
            // is now empty.
            super.onBackPressed();
            current = getTopFragment();
            if (current != null) {
                current.onPop(null);
            } else {
                onStackEmpty(null);
            }
        }
    }

    protected String getFragmentTag(LifeCyclePacket lifeCyclePacket) {
        StringBuilder fragment_tag = new StringBuilder(lifeCyclePacket.mClass.toString());
        return fragment_tag.toString();
    }

    /**
     * The top is found by the name of the last back-stack entry, which addTo set to the fragment
     * tag; the cast assumes every tagged fragment is a KFragment.
     */
    protected KFragment getTopFragment() {
        int count = getSupportFragmentManager().getBackStackEntryCount();
        if (count > 0) {
            FragmentManager fm = getSupportFragmentManager();
            return (KFragment) fm.findFragmentByTag(getSupportFragmentManager().getBackStackEntryAt(count - 1).getName());
        }
        return null;
    }

    /**
     * Both overloads show a long toast centred on screen and return it, so a caller can cancel it
     * early.
     */
    public Toast showToast(String text) {
        Toast toast = Toast.makeText(this, text, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        return toast;
    }

    public Toast showToast(int text_id) {
        Toast toast = Toast.makeText(this, getString(text_id), Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        return toast;
    }

    public void hideKeyboardForCurrentFocus() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Only a focused view has a window token to hide the keyboard from.
        if (getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    public void showKeyboardAtView(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * The two full-screen helpers clear one of FLAG_FULLSCREEN and FLAG_FORCE_NOT_FULLSCREEN
     * before adding the other, so the two flags are never set together by these calls.
     */
    public void exitFullScreen() {
        getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
    }

    public void enterFullScreen() {
        getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

}
