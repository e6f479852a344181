package com.yy.mobile.share;

/**
 * An extra entry that a ShareRequest adds to the share dialog. No caller in the app fills one yet.
 */
public class BaseCustomerLogo {
}
