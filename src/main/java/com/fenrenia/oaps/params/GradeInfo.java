/*
 * Typed view over a parameter map that stores an int grade under "gr". Reading the grade never
 * throws ParamException or NumberFormatException.
 */
package com.fenrenia.oaps.params;

import com.fenrenia.oaps.ParamException;

import java.util.Map;

public class GradeInfo extends BaseParams {
    private static final String GRADE_KEY = "gr";

    protected GradeInfo(Map<String, Object> params) {
        super(params);
    }

    public static GradeInfo wrapper(Map<String, Object> params) {
        return new GradeInfo(params);
    }

    public GradeInfo setGrade(int grade) {
        return (GradeInfo) set(GRADE_KEY, grade);
    }

    public int getGrade() {
        int grade = 0;
        try {
            grade = getInt(GRADE_KEY);
        } catch (ParamException | NumberFormatException e) {
        }
        return grade;
    }
}
