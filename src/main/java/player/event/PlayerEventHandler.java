/*
 * Declares numeric player error codes and one callback that receives an event code with a Bundle
 * of extras.
 */
package player.event;

import android.os.Bundle;

public interface PlayerEventHandler {
    int ERROR_CODE_01     = -99001;
    int ERROR_CODE_02     = -99002;
    int ERROR_CODE_03     = -99003;
    int ERROR_CODE_04     = -99004;
    int ERROR_CODE_05     = -99005;
    int ERROR_CODE_06     = -99006;
    int ERROR_CODE_07     = -99007;
    int ERROR_CODE_08     = -99008;
    int ERROR_CODE_09     = -99009;
    int ERROR_CODE_10     = -99010;
    int ERROR_CODE_11     = -99011;
    /**
     * Marked deprecated, so uses produce compiler warnings, but the value still resolves.
     */
    @Deprecated int ERROR_CODE_12     = -99012;
    int ERROR_CODE_13     = -99013;
    int ERROR_CODE_14     = -99014;
    int ERROR_CODE_15     = -99015;
    int ERROR_CODE_16     = -99016;
    int ERROR_CODE_17     = -99017;
    int ERROR_CODE_18     = -99018;
    int ERROR_CODE_19     = -99019;
    int ERROR_CODE_20     = 99020;
    int ERROR_CODE_21     = -99021;
    int ERROR_CODE_22     = -99022;
    int ERROR_CODE_23     = -99023;
    int ERROR_CODE_24     = -99024;
    int ERROR_CODE_25     = -99025;
    int ERROR_CODE_26     = -99026;
    int ERROR_CODE_27     = -99027;
    int ERROR_CODE_28     = -99028;
    int ERROR_CODE_29     = -99029;
    int ERROR_CODE_30     = -99030;
    int ERROR_CODE_31     = -99031;
    /**
     * From here on, names and values diverge: codes 32 to 34 map to -99050 to -99052, so a value
     * cannot be derived from its name.
     */
    int ERROR_CODE_32     = -99050;
    int ERROR_CODE_33     = -99051;
    int ERROR_CODE_34     = -99052;

    /**
     * Receives the event code in who, with any extra data carried in the Bundle.
     */
    void onPlayerEvent(int who, Bundle extra);
}
