package com.yy.android.sniper.api.mvp;

/**
 * Finds the PresenterBinder made for a view: the class named "<view class>$$PresenterBinder",
 * looked up from the view's class up through its superclasses.
 */
public final class MvpApi {

    private static final String BINDER_SUFFIX = "$$PresenterBinder";

    private MvpApi() {
    }

    /** A new binder for the view, or null when no class up the hierarchy has one. */
    @SuppressWarnings("unchecked")
    public static <P, V> PresenterBinder<P, V> getPresenterBinder(V view) {
        if (view == null) {
            return null;
        }
        for (Class<?> c = view.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Class<?> binder = Class.forName(c.getName() + BINDER_SUFFIX, true, c.getClassLoader());
                return (PresenterBinder<P, V>) binder.getDeclaredConstructor().newInstance();
            } catch (ClassNotFoundException e) {
                // No binder for this class; try its superclass.
            } catch (ReflectiveOperationException e) {
                return null;
            }
        }
        return null;
    }
}
