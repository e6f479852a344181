package com.heytap.webview.extension.activity;

/**
 * The activity that hosts style fragments: BaseStyleFragment casts its context to this to close
 * pages and to tell whether it is the visible one.
 */
public interface IFragmentHost {

    /**
     * @return the tag of the visible fragment, or null when none is shown
     */
    String topTag();

    /**
     * Closes the visible fragment, or the activity when it was the last one.
     */
    void popBack();

    /**
     * Closes the activity with all its fragments.
     */
    void finish();
}
