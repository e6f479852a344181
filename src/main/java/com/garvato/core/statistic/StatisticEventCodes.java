/*
 * Holds compile-time constants for statistic event IDs and the four-digit labels reported under
 * them; callers pair one event ID with one label when they send a report. Most IDs are Strings,
 * but five are ints and must be converted where a String is expected. Label texts such as "0001"
 * recur under many events, and several constants share a value under suffixed names, so a label
 * alone does not identify an event. Every field is static final with a constant initializer, so
 * the compiler copies the values into the classes that use them, and a changed value only reaches
 * a caller once that caller is recompiled.
 */
package com.garvato.core.statistic;

/**
 * 统计事件ID与事件标签常量，标签按其前面的事件ID命名
 */
public class StatisticEventCodes {

    /**
     * Of the first group, only this constant and the next one are Strings; the five that follow
     * are ints.
     */
    public static final String EVENT_ID_51003 = "51003";
    public static final String EVENT_ID_50020 = "50020";
    /**
     * Stored as an int, so String.valueOf(EVENT_ID_50035) gives "50035" wherever a String ID is
     * needed. These five ints are not in ascending order, with 50021 last.
     */
    public static final int EVENT_ID_50035 = 50035;
    public static final int EVENT_ID_50036 = 50036;
    public static final int EVENT_ID_50037 = 50037;
    public static final int EVENT_ID_50038 = 50038;
    public static final int EVENT_ID_50021 = 50021;


    /**
     * Labels are zero-padded to four digits, so label 2 is written "0002". As strings, "0002" and
     * "2" are not equal, so the padding must be kept.
     */
    public static final String EVENT_ID_51309 = "51309";
    public static final String LABEL_51309_0002 = "0002";
    public static final String LABEL_51309_0004 = "0004";

    public static final String EVENT_ID_51310 = "51310";
    public static final String LABEL_51310_0001 = "0001";
    public static final String LABEL_51310_0002 = "0002";
    public static final String LABEL_51310_0003 = "0003";
    public static final String LABEL_51310_0005 = "0005";
    public static final String LABEL_51310_0006 = "0006";

    /**
     * The 51306 labels come in three runs separated by blank lines; all of them belong to this ID,
     * even though only the first run sits next to it.
     */
    public static final String EVENT_ID_51306 = "51306";
    public static final String LABEL_51306_0009 = "0009";
    public static final String LABEL_51306_0010 = "0010";
    public static final String LABEL_51306_0013 = "0013";

    public static final String LABEL_51306_0036 = "0036";
    public static final String LABEL_51306_0037 = "0037";
    public static final String LABEL_51306_0046 = "0046";
    public static final String LABEL_51306_0047 = "0047";

    public static final String LABEL_51306_0030 = "0030";
    public static final String LABEL_51306_0031 = "0031";
    public static final String LABEL_51306_0032 = "0032";

    /**
     * 51315 has only 0004 and 0006. Like every label here, they are plain text with no tie to
     * their event at runtime, so passing LABEL_51315_0004 with another event ID compiles and sends
     * that other pairing.
     */
    public static final String EVENT_ID_51315 = "51315";
    public static final String LABEL_51315_0004 = "0004";
    public static final String LABEL_51315_0006 = "0006";

    /**
     * The 51314 labels are not in numeric order (0006 comes before 0005), so find a label by its
     * name, not by its position.
     */
    public static final String EVENT_ID_51314 = "51314";
    public static final String LABEL_51314_0001 = "0001";
    public static final String LABEL_51314_0002 = "0002";

    public static final String LABEL_51314_0003 = "0003";
    public static final String LABEL_51314_0004 = "0004";
    public static final String LABEL_51314_0006 = "0006";
    public static final String LABEL_51314_0005 = "0005";
    public static final String LABEL_51314_0007 = "0007";

    /**
     * 51010 is declared here and again as EVENT_ID_51010_SECOND, _THIRD and _FOURTH. All four hold
     * "51010", so any of them sends the same event.
     */
    public static final String EVENT_ID_51010 = "51010";
    public static final String LABEL_51010_0028 = "0028";

    public static final String EVENT_ID_53401 = "53401";
    public static final String LABEL_53401_0003 = "0003";
    public static final String LABEL_53401_0004 = "0004";
    public static final String LABEL_53401_0061 = "0061";
    public static final String LABEL_53401_0025 = "0025";
    public static final String LABEL_53401_0026 = "0026";

    public static final String EVENT_ID_51714 = "51714";
    public static final String LABEL_51714_0001 = "0001";

    /**
     * The 53601 labels are in no numeric order: 0048 comes before 0013, and 0053 before 0052.
     */
    public static final String EVENT_ID_53601 = "53601";
    public static final String LABEL_53601_0002 = "0002";
    public static final String LABEL_53601_0048 = "0048";
    public static final String LABEL_53601_0013 = "0013";
    public static final String LABEL_53601_0023 = "0023";
    public static final String LABEL_53601_0053 = "0053";
    public static final String LABEL_53601_0052 = "0052";

    public static final String EVENT_ID_51308 = "51308";
    public static final String LABEL_51308_0007 = "0007";
    public static final String LABEL_51308_0010 = "0010";
    public static final String LABEL_51308_0011 = "0011";
    public static final String LABEL_51308_0012 = "0012";
    public static final String LABEL_51308_0013 = "0013";
    public static final String LABEL_51308_0014 = "0014";
    public static final String LABEL_51308_0015 = "0015";
    public static final String LABEL_51308_0016 = "0016";
    public static final String LABEL_51308_0017 = "0017";
    public static final String LABEL_51308_0018 = "0018";
    public static final String LABEL_51308_0019 = "0019";
    public static final String LABEL_51308_0020 = "0020";
    /**
     * KEY1 is a property key, not a label, even though it sits among the 51308 labels. It equals
     * the first key NewPkActivitiesStatistic builds, where index 0 gives "key" + (0 + 1) = "key1".
     */
    public static final String KEY1 = "key1";
    public static final String LABEL_51308_0022 = "0022";

    public static final String EVENT_ID_51313 = "51313";
    public static final String LABEL_51313_0001 = "0001";

    /**
     * 51301 has two names for "0028", and its labels are spread over three runs separated by blank
     * lines, ending at 0039.
     */
    public static final String EVENT_ID_51301 = "51301";
    public static final String LABEL_51301_0020 = "0020";
    public static final String LABEL_51301_0028 = "0028";
    public static final String LABEL_51301_0029 = "0029";
    public static final String LABEL_51301_0026 = "0026";
    /**
     * Holds the same "0028" as LABEL_51301_0028. As compile-time constant strings, both names
     * refer to the same interned object, so == and equals agree on them.
     */
    public static final String LABEL_51301_0028_SECOND = "0028";
    public static final String LABEL_51301_0031 = "0031";
    public static final String LABEL_51301_0030 = "0030";

    public static final String LABEL_51301_0032 = "0032";

    public static final String LABEL_51301_0037 = "0037";
    public static final String LABEL_51301_0038 = "0038";
    public static final String LABEL_51301_0036 = "0036";
    public static final String LABEL_51301_0035 = "0035";
    public static final String LABEL_51301_0039 = "0039";

    public static final String EVENT_ID_51720 = "51720";
    public static final String LABEL_51720_0001 = "0001";
    public static final String LABEL_51720_0002 = "0002";
    public static final String LABEL_51720_0003 = "0003";
    public static final String LABEL_51720_0004 = "0004";
    public static final String LABEL_51720_0005 = "0005";

    /**
     * These _SECOND names repeat "0001", "0002", "0004" and "0005" from the run above; 0003 has no
     * second name, and 0006 appears only here.
     */
    public static final String LABEL_51720_0001_SECOND = "0001";
    public static final String LABEL_51720_0002_SECOND = "0002";
    public static final String LABEL_51720_0004_SECOND = "0004";
    public static final String LABEL_51720_0005_SECOND = "0005";
    public static final String LABEL_51720_0006 = "0006";

    public static final String EVENT_ID_51717 = "51717";
    public static final String LABEL_51717_0001 = "0001";
    public static final String LABEL_51717_0002 = "0002";
    public static final String LABEL_51717_0004 = "0004";
    /**
     * Holds "51010" even though it sits in the 51717 block; the labels before it belong to 51717,
     * and it has none of its own nearby.
     */
    public static final String EVENT_ID_51010_SECOND = "51010";

    public static final String EVENT_ID_51317 = "51317";
    public static final String LABEL_51317_0001 = "0001";

    /**
     * The 51317 labels 0001 to 0004 are separated by blank lines but form one unbroken run under
     * 51317.
     */
    public static final String LABEL_51317_0002 = "0002";

    public static final String LABEL_51317_0003 = "0003";

    public static final String LABEL_51317_0004 = "0004";

    public static final String EVENT_ID_51501 = "51501";
    public static final String LABEL_51501_0008 = "0008";
    public static final String LABEL_51501_0009 = "0009";
    public static final String LABEL_51501_0010 = "0010";
    public static final String LABEL_51501_0011 = "0011";
    public static final String LABEL_51501_0012 = "0012";

    public static final String EVENT_ID_51320 = "51320";
    public static final String LABEL_51320_0001 = "0001";
    public static final String LABEL_51320_0002 = "0002";
    public static final String LABEL_51320_0003 = "0003";

    /**
     * The 51712 labels run in sequence from 0016 to 0024 and then jump to 0040. The _SECOND names
     * after the blank line reuse 0016, 0021 and 0022.
     */
    public static final String EVENT_ID_51712 = "51712";

    public static final String LABEL_51712_0016 = "0016";
    public static final String LABEL_51712_0017 = "0017";
    public static final String LABEL_51712_0018 = "0018";
    public static final String LABEL_51712_0019 = "0019";
    public static final String LABEL_51712_0020 = "0020";
    public static final String LABEL_51712_0021 = "0021";
    public static final String LABEL_51712_0022 = "0022";
    public static final String LABEL_51712_0023 = "0023";
    public static final String LABEL_51712_0024 = "0024";
    public static final String LABEL_51712_0040 = "0040";

    public static final String LABEL_51712_0016_SECOND = "0016";

    public static final String LABEL_51712_0021_SECOND = "0021";
    public static final String LABEL_51712_0022_SECOND = "0022";

    /**
     * 51039 and 51044 each start a new group. The 51044 labels run from 0001 to 0006 and then jump
     * to 0013 and 0017.
     */
    public static final String EVENT_ID_51039 = "51039";
    public static final String LABEL_51039_0002 = "0002";
    public static final String LABEL_51039_0003 = "0003";

    public static final String EVENT_ID_51044 = "51044";
    public static final String LABEL_51044_0001 = "0001";
    public static final String LABEL_51044_0002 = "0002";
    public static final String LABEL_51044_0003 = "0003";
    public static final String LABEL_51044_0004 = "0004";
    public static final String LABEL_51044_0005 = "0005";
    public static final String LABEL_51044_0006 = "0006";
    public static final String LABEL_51044_0013 = "0013";
    public static final String LABEL_51044_0017 = "0017";

    public static final String EVENT_ID_51718 = "51718";
    public static final String LABEL_51718_0001 = "0001";
    public static final String LABEL_51718_0002 = "0002";
    public static final String LABEL_51718_0003 = "0003";
    public static final String LABEL_51718_0004 = "0004";

    public static final String EVENT_ID_51002 = "51002";
    public static final String LABEL_51002_0006 = "0006";
    public static final String LABEL_51002_0007 = "0007";

    public static final String LABEL_51002_0008 = "0008";

    public static final String LABEL_51002_0009 = "0009";
    public static final String LABEL_51002_0010 = "0010";

    /**
     * 0033 to 0035 are still 51002 labels, separated from 0006 to 0010 only by blank lines.
     */
    public static final String LABEL_51002_0033 = "0033";

    public static final String LABEL_51002_0034 = "0034";
    public static final String LABEL_51002_0035 = "0035";
    /**
     * The third 51010 name. The labels that follow, from 0036 down to 0013, are 51010 labels, as
     * their names show, not 51002 ones.
     */
    public static final String EVENT_ID_51010_THIRD = "51010";
    public static final String LABEL_51010_0036 = "0036";
    public static final String LABEL_51010_0014 = "0014";
    public static final String LABEL_51010_0008 = "0008";
    public static final String LABEL_51010_0009 = "0009";
    public static final String LABEL_51010_0010 = "0010";
    public static final String LABEL_51010_0011 = "0011";
    public static final String LABEL_51010_0012 = "0012";
    public static final String LABEL_51010_0013 = "0013";

    /**
     * 52510 has two labels, 0002 and 0015, and is the only ID in the 525xx range in this class.
     */
    public static final String EVENT_ID_52510 = "52510";
    public static final String LABEL_52510_0002 = "0002";
    public static final String LABEL_52510_0015 = "0015";

    public static final String EVENT_ID_51318 = "51318";
    public static final String LABEL_51318_0001 = "0001";
    public static final String LABEL_51318_0002 = "0002";
    public static final String LABEL_51318_0003 = "0003";
    public static final String LABEL_51318_0006 = "0006";

    /**
     * 51319 has the longest run here, in no numeric order, and declares 0015 twice
     * (LABEL_51319_0015 and _SECOND). Scan the whole block before adding a label, so an existing
     * value does not get a third name.
     */
    public static final String EVENT_ID_51319 = "51319";

    public static final String LABEL_51319_0010 = "0010";
    public static final String LABEL_51319_0011 = "0011";
    public static final String LABEL_51319_0012 = "0012";
    public static final String LABEL_51319_0014 = "0014";
    public static final String LABEL_51319_0015 = "0015";

    public static final String LABEL_51319_0052 = "0052";
    public static final String LABEL_51319_0007 = "0007";

    public static final String LABEL_51319_0005 = "0005";


    public static final String LABEL_51319_0015_SECOND = "0015";
    public static final String LABEL_51319_0024 = "0024";
    public static final String LABEL_51319_0019 = "0019";
    public static final String LABEL_51319_0018 = "0018";
    public static final String LABEL_51319_0053 = "0053";
    public static final String LABEL_51319_0027 = "0027";
    public static final String LABEL_51319_0001 = "0001";
    public static final String LABEL_51319_0020 = "0020";
    public static final String LABEL_51319_0039 = "0039";

    public static final String LABEL_51319_0004 = "0004";
    public static final String LABEL_51319_0048 = "0048";

    public static final String LABEL_51319_0045 = "0045";

    public static final String LABEL_51319_0051 = "0051";

    public static final String LABEL_51319_0050 = "0050";

    public static final String LABEL_51319_0017 = "0017";

    public static final String LABEL_51319_0044 = "0044";
    public static final String LABEL_51319_0040 = "0040";
    public static final String LABEL_51319_0062 = "0062";

    public static final String LABEL_51319_0069 = "0069";
    public static final String LABEL_51319_0070 = "0070";
    /**
     * Declared right after LABEL_51319_0070 with no blank line between; the labels under it belong
     * to 51004.
     */
    public static final String EVENT_ID_51004 = "51004";
    public static final String LABEL_51004_0021 = "0021";
    public static final String LABEL_51004_0022 = "0022";
    public static final String LABEL_51004_0011 = "0011";
    public static final String LABEL_51004_0012 = "0012";
    public static final String LABEL_51004_0013 = "0013";

    /**
     * The 51046 labels run from 0001 to 0010, skip 0011, then continue from 0012 to 0014 and end
     * at 0016.
     */
    public static final String EVENT_ID_51046 = "51046";
    public static final String LABEL_51046_0001 = "0001";
    public static final String LABEL_51046_0002 = "0002";
    public static final String LABEL_51046_0003 = "0003";
    public static final String LABEL_51046_0004 = "0004";
    public static final String LABEL_51046_0005 = "0005";

    public static final String LABEL_51046_0006 = "0006";
    public static final String LABEL_51046_0007 = "0007";
    public static final String LABEL_51046_0008 = "0008";
    public static final String LABEL_51046_0009 = "0009";
    public static final String LABEL_51046_0010 = "0010";
    public static final String LABEL_51046_0012 = "0012";
    public static final String LABEL_51046_0013 = "0013";
    public static final String LABEL_51046_0014 = "0014";
    public static final String LABEL_51046_0016 = "0016";
    /**
     * 51707, 51325 and 51001 follow the 51046 labels with no blank lines between them; each
     * label's name shows which event it belongs to.
     */
    public static final String EVENT_ID_51707 = "51707";
    public static final String LABEL_51707_0017 = "0017";
    public static final String LABEL_51707_0019 = "0019";
    public static final String LABEL_51707_0021 = "0021";
    public static final String EVENT_ID_51325 = "51325";
    public static final String LABEL_51325_0001 = "0001";
    public static final String EVENT_ID_51001 = "51001";
    public static final String LABEL_51001_0049 = "0049";

    public static final String LABEL_51001_0001 = "0001";
    public static final String LABEL_51001_0072 = "0072";

    /**
     * The 55101 labels run 0001 and then 0003 to 0021 in sequence, skipping 0002.
     */
    public static final String EVENT_ID_55101 = "55101";
    public static final String LABEL_55101_0001 = "0001";
    public static final String LABEL_55101_0003 = "0003";
    public static final String LABEL_55101_0004 = "0004";
    public static final String LABEL_55101_0005 = "0005";
    public static final String LABEL_55101_0006 = "0006";
    public static final String LABEL_55101_0007 = "0007";
    public static final String LABEL_55101_0008 = "0008";
    public static final String LABEL_55101_0009 = "0009";
    public static final String LABEL_55101_0010 = "0010";
    public static final String LABEL_55101_0011 = "0011";
    public static final String LABEL_55101_0012 = "0012";
    public static final String LABEL_55101_0013 = "0013";
    public static final String LABEL_55101_0014 = "0014";
    public static final String LABEL_55101_0015 = "0015";
    public static final String LABEL_55101_0016 = "0016";
    public static final String LABEL_55101_0017 = "0017";
    public static final String LABEL_55101_0018 = "0018";
    public static final String LABEL_55101_0019 = "0019";
    public static final String LABEL_55101_0020 = "0020";
    public static final String LABEL_55101_0021 = "0021";

    public static final String EVENT_ID_51331 = "51331";
    public static final String LABEL_51331_0002 = "0002";
    public static final String LABEL_51331_0003 = "0003";
    /**
     * 51009 lists 0004 before 0003, with a blank line between them.
     */
    public static final String EVENT_ID_51009 = "51009";
    public static final String LABEL_51009_0004 = "0004";

    public static final String LABEL_51009_0003 = "0003";

    /**
     * 51022 lists 0012 before 0002; the order of lines in this file carries no meaning.
     */
    public static final String EVENT_ID_51022 = "51022";
    public static final String LABEL_51022_0012 = "0012";
    public static final String LABEL_51022_0002 = "0002";

    /**
     * 0071 sits between 0005 and 0006 among the 51048 labels.
     */
    public static final String EVENT_ID_51048 = "51048";
    public static final String LABEL_51048_0001 = "0001";
    public static final String LABEL_51048_0002 = "0002";
    public static final String LABEL_51048_0003 = "0003";
    public static final String LABEL_51048_0004 = "0004";
    public static final String LABEL_51048_0005 = "0005";
    public static final String LABEL_51048_0071 = "0071";
    public static final String LABEL_51048_0006 = "0006";

    /**
     * 51326 has four consecutive labels. 51005 and 51008 follow with no blank line, and
     * EVENT_ID_51005 has no labels of its own.
     */
    public static final String EVENT_ID_51326 = "51326";
    public static final String LABEL_51326_0001 = "0001";
    public static final String LABEL_51326_0002 = "0002";
    public static final String LABEL_51326_0003 = "0003";
    public static final String LABEL_51326_0004 = "0004";
    public static final String EVENT_ID_51005 = "51005";
    public static final String EVENT_ID_51008 = "51008";
    public static final String LABEL_51008_0003 = "0003";

    /**
     * The 51052 labels go down from 0004 to 0003 to 0002, then jump to 0014.
     */
    public static final String EVENT_ID_51052 = "51052";
    public static final String LABEL_51052_0004 = "0004";

    public static final String LABEL_51052_0003 = "0003";
    public static final String LABEL_51052_0002 = "0002";
    public static final String LABEL_51052_0014 = "0014";

    public static final String EVENT_ID_51803 = "51803";
    public static final String LABEL_51803_0001 = "0001";
    public static final String LABEL_51803_0002 = "0002";

    /**
     * The fourth "51010" name. The labels after it repeat 0011, 0012 and 0013 as _SECOND, and 0012
     * and 0013 again as _THIRD; all of them equal the earlier LABEL_51010_0011 to 0013.
     */
    public static final String EVENT_ID_51010_FOURTH = "51010";
    public static final String LABEL_51010_0037 = "0037";

    public static final String LABEL_51010_0011_SECOND = "0011";

    public static final String LABEL_51010_0012_SECOND = "0012";
    public static final String LABEL_51010_0013_SECOND = "0013";
    public static final String LABEL_51010_0018 = "0018";

    public static final String LABEL_51010_0015 = "0015";

    public static final String LABEL_51010_0004 = "0004";
    public static final String LABEL_51010_0005 = "0005";

    public static final String LABEL_51010_0006 = "0006";

    public static final String LABEL_51010_0007 = "0007";
    public static final String LABEL_51010_0012_THIRD = "0012";
    public static final String LABEL_51010_0013_THIRD = "0013";

    public static final String EVENT_ID_55019 = "55019";
    public static final String LABEL_55019_0001 = "0001";
    public static final String LABEL_55019_0002 = "0002";

    /**
     * 55019, 55020 and 55021 each number their labels from 0001 upward, so the same text, such as
     * "0001", stands for a different action under each ID.
     */
    public static final String EVENT_ID_55020 = "55020";
    public static final String LABEL_55020_0001 = "0001";
    public static final String LABEL_55020_0002 = "0002";


    public static final String EVENT_ID_55021 = "55021";
    public static final String LABEL_55021_0001 = "0001";
    public static final String LABEL_55021_0002 = "0002";
    public static final String LABEL_55021_0003 = "0003";
    public static final String LABEL_55021_0004 = "0004";
    public static final String LABEL_55021_0005 = "0005";
    public static final String LABEL_55021_0006 = "0006";
    public static final String LABEL_55021_0007 = "0007";
    public static final String LABEL_55021_0008 = "0008";
    public static final String LABEL_55021_0009 = "0009";
    public static final String LABEL_55021_0010 = "0010";
    public static final String LABEL_55021_0011 = "0011";
    public static final String LABEL_55021_0012 = "0012";
    public static final String LABEL_55021_0013 = "0013";

    /**
     * 51302 has three names each for "0001" and "0002" (plain, _SECOND and _THIRD). They are equal
     * strings, and any of them sends the same label.
     */
    public static final String EVENT_ID_51302 = "51302";
    public static final String LABEL_51302_0024 = "0024";
    public static final String LABEL_51302_0046 = "0046";
    public static final String LABEL_51302_0005 = "0005";

    public static final String LABEL_51302_0001 = "0001";
    public static final String LABEL_51302_0002 = "0002";

    public static final String LABEL_51302_0002_SECOND = "0002";
    public static final String LABEL_51302_0011 = "0011";


    public static final String LABEL_51302_0001_SECOND = "0001";

    public static final String LABEL_51302_0001_THIRD = "0001";

    public static final String LABEL_51302_0002_THIRD = "0002";

    public static final String LABEL_51302_0013 = "0013";

    public static final String LABEL_51302_0016 = "0016";

    /**
     * 51017 and its single label close the class; a report for it pairs "51017" with "0001".
     */
    public static final String EVENT_ID_51017 = "51017";

    public static final String LABEL_51017_0001 = "0001";
}
