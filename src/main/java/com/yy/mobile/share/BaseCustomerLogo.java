package com.yy.mobile.share;

/**
 * An extra entry a ShareRequest adds to the share panel; the tree reads none of its members.
 */
public class BaseCustomerLogo {
}
