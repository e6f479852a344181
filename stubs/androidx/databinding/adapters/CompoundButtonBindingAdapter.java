// Stand-in for the Android data binding adapters library (androidx.databinding:databinding-adapters),
// which no registry here serves: the CompoundButton setter that the generated bindings call.
package androidx.databinding.adapters;

import android.widget.CompoundButton;

public class CompoundButtonBindingAdapter {
    /** Checks the button only on a change, so that its listener hears of no binding echo. */
    public static void setChecked(CompoundButton view, boolean checked) {
        if (view.isChecked() != checked) {
            view.setChecked(checked);
        }
    }
}
