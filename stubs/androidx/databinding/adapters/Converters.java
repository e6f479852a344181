// Stand-in for the Android data binding adapters library (androidx.databinding:databinding-adapters),
// which no registry here serves: the color-to-drawable conversion that the generated bindings call.
package androidx.databinding.adapters;

import android.graphics.drawable.ColorDrawable;

public class Converters {
    public static ColorDrawable convertColorToDrawable(int color) {
        return new ColorDrawable(color);
    }
}
