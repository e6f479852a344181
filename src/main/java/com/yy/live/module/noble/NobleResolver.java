/*
 * Maps numeric noble class ids, sub-levels and digits to Android drawable resource ids for badge
 * and number images. Every lookup is a stateless static switch or if chain. Class icons take two
 * steps: the size constant first picks an image set, then the class id picks the image within it.
 * Unmatched input returns 0, except getNobleLevelUpNumber, which falls back to the digit 0 image.
 */
package com.yy.live.module.noble;

import com.yy.mobile.plugin.pluginunionlive.R;

public class NobleResolver {

    /**
     * These three values are the only size keys getIconResId recognises, and it compares against
     * the constant values themselves; any other size returns 0 for every class id.
     */
    public static final int ICON_SIZE_25 = 46;
    public static final int ICON_SIZE_57 = 120;
    public static final int ICON_SIZE_67 = 134;

    /**
     * Uses the ICON_SIZE_25 image set.
     */
    public static int getIconResId(int classId) {
        return getIconResId(classId, ICON_SIZE_25);
    }

    /**
     * Recognises class ids 1 to 7, 1001 and 1002 in each of the three size sets. Example: classId
     * 3 with ICON_SIZE_57 (120) returns icon_noble_marquis_57. classId 8, or any size such as 100
     * that matches no constant, falls through to return 0.
     */
    public static int getIconResId(int classId, final int iconSize) {
        switch (iconSize) {
            case ICON_SIZE_25:
                if (classId == 1) {
                    return R.drawable.icon_noble_king_25;
                } else if (classId == 2) {
                    return R.drawable.icon_noble_duke_25;
                } else if (classId == 3) {
                    return R.drawable.icon_noble_marquis_25;
                } else if (classId == 4) {
                    return R.drawable.icon_noble_bocount_25;
                } else if (classId == 5) {
                    return R.drawable.icon_noble_viscount_25;
                } else if (classId == 6) {
                    return R.drawable.icon_noble_baron_25;
                } else if (classId == 7) {
                    return R.drawable.icon_noble_lord_25;
                } else if (classId == 1001) {
                    return R.drawable.icon_noble_fu_25;
                } else if (classId == 1002) {
                    return R.drawable.icon_noble_qi_25;
                }
                // Reached only when no class id matched in this size set; control goes on to the
                // final return 0.
                break;
            case ICON_SIZE_57:

                if (classId == 1) {
                    return R.drawable.icon_noble_king_57;
                } else if (classId == 2) {
                    return R.drawable.icon_noble_duke_57;
                } else if (classId == 3) {
                    return R.drawable.icon_noble_marquis_57;
                } else if (classId == 4) {
                    return R.drawable.icon_noble_count_57;
                } else if (classId == 5) {
                    return R.drawable.icon_noble_viscount_57;
                } else if (classId == 6) {
                    return R.drawable.icon_noble_baron_57;
                } else if (classId == 7) {
                    return R.drawable.icon_noble_lord_57;
                } else if (classId == 1001) {
                    return R.drawable.icon_noble_fu_57;
                } else if (classId == 1002) {
                    return R.drawable.icon_noble_qi_57;
                }

                break;

            case ICON_SIZE_67:
                if (classId == 1) {
                    return R.drawable.icon_noble_king_67;
                } else if (classId == 2) {
                    return R.drawable.icon_noble_duke_67;
                } else if (classId == 3) {
                    return R.drawable.icon_noble_marquis_67;
                } else if (classId == 4) {
                    return R.drawable.icon_noble_count_67;
                } else if (classId == 5) {
                    return R.drawable.icon_noble_viscount_67;
                } else if (classId == 6) {
                    return R.drawable.icon_noble_baron_67;
                } else if (classId == 7) {
                    return R.drawable.icon_noble_lord_67;
                } else if (classId == 1001) {
                    return R.drawable.icon_noble_fu_67;
                } else if (classId == 1002) {
                    return R.drawable.icon_noble_qi_67;
                }

                break;

            default:
                break;
        }
        // Android never assigns 0 to a real resource, so callers can test for 0 to mean no icon.
        return 0;
    }

    /**
     * Only the 57 set exists here, and the valid levels differ by class: class 4 has levels 1 to
     * 2; classes 5 and 6 have 1 to 3; classes 7, 1001 and 1002 have 1 to 4. Classes 1 to 3 always
     * get 0. Example: (5, 3) returns noble_zi_num_57_3, while (4, 3) returns 0.
     */
    public static int getNobleLevelLarge(int classId, int level) {
        if (classId == 4) {
            if (level == 1) {
                return R.drawable.noble_bo_num_57_1;
            } else if (level == 2) {
                return R.drawable.noble_bo_num_57_2;
            }
        } else if (classId == 5) {
            if (level == 1) {
                return R.drawable.noble_zi_num_57_1;
            } else if (level == 2) {
                return R.drawable.noble_zi_num_57_2;
            } else if (level == 3) {
                return R.drawable.noble_zi_num_57_3;
            }

        } else if (classId == 6) {
            if (level == 1) {
                return R.drawable.noble_nan_num_57_1;
            } else if (level == 2) {
                return R.drawable.noble_nan_num_57_2;
            } else if (level == 3) {
                return R.drawable.noble_nan_num_57_3;
            }
        } else if (classId == 7) {
            if (level == 1) {
                return R.drawable.noble_xun_num_57_1;
            } else if (level == 2) {
                return R.drawable.noble_xun_num_57_2;
            } else if (level == 3) {
                return R.drawable.noble_xun_num_57_3;
            } else if (level == 4) {

                return R.drawable.noble_xun_num_57_4;
            }
        } else if (classId == 1001) {
            if (level == 1) {
                return R.drawable.noble_fu_num_57_1;
            } else if (level == 2) {
                return R.drawable.noble_fu_num_57_2;
            } else if (level == 3) {
                return R.drawable.noble_fu_num_57_3;
            } else if (level == 4) {
                return R.drawable.noble_fu_num_57_4;
            }
        } else if (classId == 1002) {
            if (level == 1) {
                return R.drawable.noble_qi_num_57_1;
            } else if (level == 2) {
                return R.drawable.noble_qi_num_57_2;
            } else if (level == 3) {
                return R.drawable.noble_qi_num_57_3;
            } else if (level == 4) {
                return R.drawable.noble_qi_num_57_4;
            }
        }

        return 0;
    }

    /**
     * Covers class ids 1 to 7 only. Ids 1001 and 1002 have icons in getIconResId but get 0 here.
     */
    public static int getNobleClass(int classId) {
        switch (classId) {
            case 1:
                return R.drawable.noble_class_wang;
            case 2:
                return R.drawable.noble_class_gong;
            case 3:
                return R.drawable.noble_class_hou;
            case 4:
                return R.drawable.noble_class_bo;
            case 5:
                return R.drawable.noble_class_zi;
            case 6:
                return R.drawable.noble_class_nan;
            case 7:
                return R.drawable.noble_class_xun;
            default:
                break;
        }

        return 0;
    }


    /**
     * Takes one decimal digit. Any value outside 0 to 9 maps to the digit 0 image, never to 0, so
     * a caller must split a multi-digit number into digits first. Example: 12 yields
     * noble_level_up_0, not an image for 1 or 2.
     */
    public static int getNobleLevelUpNumber(int number) {

        switch (number) {
            case 0:
                return R.drawable.noble_level_up_0;

            case 1:
                return R.drawable.noble_level_up_1;
            case 2:
                return R.drawable.noble_level_up_2;

            case 3:
                return R.drawable.noble_level_up_3;

            case 4:
                return R.drawable.noble_level_up_4;

            case 5:
                return R.drawable.noble_level_up_5;

            case 6:
                return R.drawable.noble_level_up_6;

            case 7:
                return R.drawable.noble_level_up_7;

            case 8:
                return R.drawable.noble_level_up_8;

            case 9:
                return R.drawable.noble_level_up_9;


            default:
                return R.drawable.noble_level_up_0;
        }
    }


    /**
     * Only types 1 to 4 have images; any other type returns 0.
     */
    public static int getSubNobleNumberResId(int type) {
        switch (type) {
            case 1:
                return R.drawable.noble_1;
            case 2:
                return R.drawable.noble_2;
            case 3:
                return R.drawable.noble_3;
            case 4:
                return R.drawable.noble_4;
            default:
                return 0;
        }

    }

}
