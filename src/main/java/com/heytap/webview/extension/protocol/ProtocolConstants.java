/*
 * Holds integer code constants; the default code is defined as the unknown code value.
 */
package com.heytap.webview.extension.protocol;

public interface ProtocolConstants {
    interface CodeValues {
        //Unknown 值
        int unknownCode = 0xffe1;
    }

    interface CodeDefaults {
        //默认的 值
        int defaultCode = CodeValues.unknownCode;
    }
}
