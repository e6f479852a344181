package com.yy.android.sniper.api.mvp;

/**
 * Finds the PresenterBinder made for a view: the class named after the view's class (or its
 * nearest superclass that has one) with "$$PresenterBinder" added.
 */
public final class MvpApi {

    private static final String SUFFIX = "$$PresenterBinder";

    private MvpApi() {
    }

    /**
     * A new binder for this view, or null when no class of its hierarchy has one.
     */
    @SuppressWarnings("unchecked")
    public static <P, V> PresenterBinder<P, V> getPresenterBinder(V view) {
        if (view == null) {
            return null;
        }
        for (Class<?> c = view.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            String name = c.getName();
            if (name.startsWith("android.") || name.startsWith("androidx.") || name.startsWith("java.")) {
                return null;
            }
            try {
                Class<?> binder = Class.forName(name + SUFFIX, true, c.getClassLoader());
                return (PresenterBinder<P, V>) binder.getDeclaredConstructor().newInstance();
            } catch (ClassNotFoundException e) {
                // no binder for this class: try its superclass
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create " + name + SUFFIX, e);
            }
        }
        return null;
    }
}
