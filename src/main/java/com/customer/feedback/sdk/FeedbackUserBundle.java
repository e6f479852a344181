package com.customer.feedback.sdk;

import android.os.Bundle;

/**
 * A container for data that extends user info.
 */
public final class FeedbackUserBundle {

    private static final String KEY_UNAME = "key.uname";
    private static final String KEY_UID = "key.uid";

    private Bundle mBundle;

    /**
     * Generates a user bundle with void {@link Bundle} instance.
     */
    public FeedbackUserBundle() {
        mBundle = new Bundle();
    }

    /**
     * Generates a user bundle with additional user info.
     *
     * @param additionalInfo additional user info.
     */
    public FeedbackUserBundle(Bundle additionalInfo) {
        // A supplied bundle is used as is, not copied, so later changes through either reference
        // show in both.
        mBundle = additionalInfo == null ? new Bundle() : additionalInfo;
    }

    /**
     * Gets a inner {@link Bundle} instance.
     *
     * @return A {@link Bundle} instance.
     */
    protected Bundle getBundle() {
        // This returns the live bundle, so callers read and change the same data.
        return mBundle;
    }

    /**
     * Sets the uid of the user.
     *
     * @param uid User uid.
     */
    public void setUid(String uid) {
        // A null uid is stored as a null value, which getUid reads back as "".
        mBundle.putString(KEY_UID, uid);
    }

    /**
     * Gets the uid of the user.
     *
     * @return the uid of the user.
     */
    public String getUid() {
        return getString(KEY_UID);
    }

    /**
     * Sets the uname of the user.
     *
     * @param uname User uname.
     */
    public void setUname(String uname) {
        mBundle.putString(KEY_UNAME, uname);
    }

    /**
     * Gets the uname of the user.
     *
     * @return the uname of the user.
     */
    public String getUname() {
        return getString(KEY_UNAME);
    }

    /**
     * Gets info by specific key.
     *
     * @param key the key name.
     * @return the info, or empty string when there is nothing.
     */
    public String getString(String key) {
        // This method never returns null: a missing bundle, a missing key or a null value all give
        // "".
        if (mBundle != null) {
            String info = mBundle.getString(key);
            if (info != null) {
                return info;
            }
        }
        return "";
    }

}
