package com.heytap.opnearmesdk;

/**
 * Names of the OP account app. Like the strings OPUtils passes through XORUtils, the package
 * name is hidden: its text is not part of the source, so it reads as an empty string and no
 * package matches it.
 */
class OPConstants {
    static final String OP_ACCOUNT_PACKAGE_NAME = new String(new byte[]{});
}
