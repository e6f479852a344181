// Stand-in for the Android data binding runtime (androidx.databinding:databinding-runtime), which no
// registry here serves. The app's binding classes declare no instance binding adapters, so the
// component carries no getters; it is only handed through to the bindings.
package androidx.databinding;

public interface DataBindingComponent {
}
