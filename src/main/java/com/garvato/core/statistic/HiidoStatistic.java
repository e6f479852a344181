/*
 * Holds mutable event ID and label strings and sends one event-plus-label report through the
 * StatisticService that CoreManager returns, doing nothing when no service is registered.
 */
package com.garvato.core.statistic;

import com.garvato.core.CoreManager;

public class HiidoStatistic {

    public static String baseEventId = "10103";

    public static String baseLabelId = "0005";

    /**
     * Takes baseEventId's value once, when the class initializes; a later assignment to
     * baseEventId does not change this field.
     */
    public static String aliasEventId = baseEventId;

    public static String baseLabelIdSix = "0006";

    public static String aliasEventIdCopy = aliasEventId;

    public static String baseLabelIdSeven = "0007";

    public static String baseLabelIdEight = "0008";

    public static String eventIdFixed = "10104";

    public static String labelThree = "0003";

    public static String labelFour = "0004";

    public static String eventIdFixedAlt = "10104";

    public static String labelOne = "0001";

    public static String labelTwo = "0002";

    public static String labelFive = "0005";

    public static String labelSix = "0006";

    public static String labelSeven = "0007";

    public static String labelEight = "0008";

    public static void hiidoReport(String eventId, String label) {
        StatisticService hiidoToken = CoreManager.getCore(StatisticService.class);
        if (hiidoToken != null) {
            // The class literal, eventId and label are passed on as given; there is no empty or
            // null check on eventId or label here.
            hiidoToken.sendEventStatistic(com.teldafen.mobile.spdt.annotation.Flavor236Op.class, eventId, label);
        }

    }
}
