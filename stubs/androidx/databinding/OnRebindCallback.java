// Stand-in for the Android data binding runtime (androidx.databinding:databinding-runtime), which no
// registry here serves. Hears of a binding's rebinds; onPreBind may hold one back.
package androidx.databinding;

public abstract class OnRebindCallback<T extends ViewDataBinding> {
    /** Returns false to cancel this rebind; the binding then calls onCanceled. */
    public boolean onPreBind(T binding) {
        return true;
    }

    public void onCanceled(T binding) {
    }

    public void onBound(T binding) {
    }
}
