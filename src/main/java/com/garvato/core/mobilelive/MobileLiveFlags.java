/*
 * Holds named int constants grouped by prefix (flag, mode, kind, level, type, state, source,
 * code). Nothing in this class reads them, so the meaning of each group lies in the code that
 * compares against it.
 */
package com.garvato.core.mobilelive;

public class MobileLiveFlags {

    public static final int FLAG_162 = 162;
    public static final int FLAG_505 = 505;

    public static final int FLAG_TWO = 2;
    public static final int FLAG_ONE = 1;
    public static final int FLAG_ZERO = 0;
    public static final int FLAG_MINUS_ONE = -1;


    public static final int MODE_ONE = 1;

    public static final int MODE_ZERO = 0;
    public static final int MODE_TWO = 2;



    public static final int KIND_ONE = 1;
    public static final int KIND_ZERO = 0;


    public static final int LEVEL_ZERO = 0;



	//常量
	public static final int LEVEL_ONE = 1;
    public static final int LEVEL_TWO = 2;
    /**
     * LEVEL_ONE through LEVEL_EIGHT are distinct powers of two, so any combination OR-ed together
     * can still be decoded bit by bit.
     */
    public static final int LEVEL_FOUR = 4;
	public static final int LEVEL_EIGHT = 8;



    public static final int TYPE_TWO = 2;



    public static final int TYPE_ONE = 1;

    public static final int TYPE_ZERO = 0;


    public static final int STATE_ZERO = 0;



	//常量
	public static final int STATE_ONE = 1;
    public static final int STATE_TWO = 2;
    public static final int STATE_THREE = 3;



    public static final int SOURCE_ONE = 1;



    public static final int SOURCE_TWO = 2;


    public static final int SOURCE_THREE = 3;

	//常量
	public static final int RESULT_ZERO = 0;

	public static final int CODE_61 = 61;
	public static final int CODE_62 = 62;
	public static final int CODE_63 = 63;
	public static final int CODE_66 = 66;
	public static final int CODE_67 = 67;
	public static final int CODE_68 = 68;
	public static final int CODE_161 = 161;
    public static final int CODE_65 = 65;
	public static final int CODE_167 = 167;
	/**
	 * Holds the same value as RESULT_ZERO, so a comparison against either constant matches the
	 * same codes.
	 */
	public static final int RESULT_ZERO_ALT = 0;

}
