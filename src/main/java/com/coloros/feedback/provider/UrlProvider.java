/*
 * Builds the feedback service URLs by joining a server base address with a fixed page or endpoint
 * path. Each getter switches on EnvConstants.ENV: 0 picks the release server, 1 the test server,
 * and 2 or any other value the dev server. If reading that value throws an Exception or a
 * NoClassDefFoundError, the getter falls back to the dev server. The three base addresses are
 * shared static state, set once when the class loads and chosen by whether the build is
 * international.
 */
package com.coloros.feedback.provider;

import android.util.Log;

import com.coloros.feedback.util.Utils;
import com.oppo.common.EnvConstants;

public class UrlProvider {
    private static final int ENV_DEV = 2;
    private static final int ENV_GAMMA = 3;
    private static final int ENV_RELEASE = 0;
    private static final int ENV_TEST = 1;
    /**
     * Initialised first in textual order, so its value is ready when the static block at the
     * bottom reads it.
     */
    public static boolean IS_INTL = Utils.isIntl();
    /**
     * These initial values are always replaced by the static block, which runs after every field
     * initializer because it appears last in the class.
     */
    public static String DEV_SERVER = "https://feedback-dev.example/";
    public static String RELEASE_SERVER = "https://feedback.example/";
    public static String TEST_SERVER = "https://feedback-dev.example/";
    /**
     * Relative paths appended to a base address; every base ends in "/", so these start without
     * one.
     */
    private static String FEEDBACK_URL = "feedback.html";
    private static String INDEX_FEEDBACK_URL = "index.html#feedback";
    private static String INDEX_URL = "index.html";
    private static String REQUEST_URL = "index.php?q=index/newreply";
    private static String UPLOAD_URL = "index.php?q=index/uploadlog";
    private static String INDEX_LINK_URL = "index.html#index";

    public static String getIndexUrl() {
        try {
            switch (EnvConstants.ENV) {
                case 0:
                    return RELEASE_SERVER + INDEX_URL;
                case 1:
                    return TEST_SERVER + INDEX_URL;
                case  ENV_DEV /*2*/:
                    return DEV_SERVER + INDEX_URL;
                default:
                    return DEV_SERVER + INDEX_URL;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return DEV_SERVER + INDEX_URL;
        }
        catch (java.lang.NoClassDefFoundError e) {
            e.printStackTrace();
            return DEV_SERVER + INDEX_URL;
        }
    }

    /**
     * Same environment switch and fallbacks as getIndexUrl, with the "#index" fragment page as the
     * path.
     */
    public static String getIndexLinkUrl() {
        try {
            switch (EnvConstants.ENV) {
                case 0:
                    return RELEASE_SERVER + INDEX_LINK_URL;
                case 1:
                    return TEST_SERVER + INDEX_LINK_URL;
                case  ENV_DEV /*2*/:
                    return DEV_SERVER + INDEX_LINK_URL;
                default:
                    return DEV_SERVER + INDEX_LINK_URL;    
            }   
        } catch (Exception e) {
            e.printStackTrace();
            return DEV_SERVER + INDEX_LINK_URL;    
        }   
        catch (java.lang.NoClassDefFoundError e) {
            e.printStackTrace();
            return DEV_SERVER + INDEX_LINK_URL;
        }    
    } 

    /**
     * Same selection as getIndexUrl, with the "#feedback" fragment of the index page as the path.
     */
    public static String getIndexFeedUrl() {
        try {
            switch (EnvConstants.ENV) {
                case 0:
                    return RELEASE_SERVER + INDEX_FEEDBACK_URL;
                case 1:
                    return TEST_SERVER + INDEX_FEEDBACK_URL;
                case  ENV_DEV /*2*/:
                    return DEV_SERVER + INDEX_FEEDBACK_URL;
                default:
                    return DEV_SERVER + INDEX_FEEDBACK_URL;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return DEV_SERVER + INDEX_FEEDBACK_URL;
        }
        catch (java.lang.NoClassDefFoundError e) {
            e.printStackTrace();
            return DEV_SERVER + INDEX_FEEDBACK_URL;
        }
    }

    /**
     * Same selection as getIndexUrl, with the standalone feedback page as the path.
     */
    public static String getFeedbackUrl() {
        try {
            switch (EnvConstants.ENV) {
                case 0:
                    return RELEASE_SERVER + FEEDBACK_URL;
                case 1:
                    return TEST_SERVER + FEEDBACK_URL;
                case  ENV_DEV /*2*/:
                    return DEV_SERVER + FEEDBACK_URL;
                default:
                    return DEV_SERVER + FEEDBACK_URL;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return DEV_SERVER + FEEDBACK_URL;
        }
        catch (java.lang.NoClassDefFoundError e) {
            e.printStackTrace();
            return DEV_SERVER + FEEDBACK_URL;
        }
    }

    /**
     * Same selection as getIndexUrl; the path carries a query parameter, so callers should append
     * further parameters with "&", not "?".
     */
    public static String getUploadLogUrl() {
        try {
            switch (EnvConstants.ENV) {
                case 0:
                    return RELEASE_SERVER + UPLOAD_URL;
                case 1:
                    return TEST_SERVER + UPLOAD_URL;
                case  ENV_DEV /*2*/:
                    return DEV_SERVER + UPLOAD_URL;
                default:
                    return DEV_SERVER + UPLOAD_URL;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return DEV_SERVER + UPLOAD_URL;
        }
        catch (java.lang.NoClassDefFoundError e) {
            e.printStackTrace();
            return DEV_SERVER + UPLOAD_URL;
        }
    }

    /**
     * Same selection as getIndexUrl, for the reply endpoint, which also carries its own query
     * parameter.
     */
    public static String getRequestUrl() {
        try {
            switch (EnvConstants.ENV) {
                case 0:
                    return RELEASE_SERVER + REQUEST_URL;
                case 1:
                    return TEST_SERVER + REQUEST_URL;
                case  ENV_DEV /*2*/:
                    return DEV_SERVER + REQUEST_URL;
                default:
                    return DEV_SERVER + REQUEST_URL;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return DEV_SERVER + REQUEST_URL;
        }
        catch (java.lang.NoClassDefFoundError e) {
            e.printStackTrace();
            return DEV_SERVER + REQUEST_URL;
        }
    }

    /**
     * Returns the bare base address, so callers can join their own paths to the server chosen by
     * the same environment rules.
     */
    public static String getServer() {
        try {
            switch (EnvConstants.ENV) {
                case 0:
                    return RELEASE_SERVER;
                case 1:
                    return TEST_SERVER;
                case  ENV_DEV /*2*/:
                    return DEV_SERVER;
                default:
                    return DEV_SERVER;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return DEV_SERVER;
        }
        catch (java.lang.NoClassDefFoundError e) {
            e.printStackTrace();
            return DEV_SERVER;
        }
    }

    // International builds talk to a separate set of servers
    static {
        // Both branches set all three bases, so no earlier value survives; on both builds the dev
        // and test servers share one address.
        if (!IS_INTL) {
            DEV_SERVER = "https://feedback-dev.example/";
            TEST_SERVER = "https://feedback-dev.example/";
            RELEASE_SERVER = "https://feedback.example/";
            Log.i("feedback", "IS_INTL=false");
        } else {
            DEV_SERVER = "https://feedback-dev-intl.example/";
            TEST_SERVER = "https://feedback-dev-intl.example/";
            RELEASE_SERVER = "https://feedback-intl.example/";
            Log.i("feedback", "IS_INTL=true");
        }
    }
}
