// Stand-in for the Android data binding adapters library (androidx.databinding:databinding-adapters),
// which no registry here serves: the ImageView setter that the generated bindings call.
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ImageViewBindingAdapter {
    public static void setImageDrawable(ImageView view, Drawable drawable) {
        view.setImageDrawable(drawable);
    }
}
