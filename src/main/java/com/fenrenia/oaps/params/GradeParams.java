/*
 * Adds an integer grade under "gr"; getGrade catches both ParamException and NumberFormatException
 * from getInt and returns 0 for either, so a failed read is indistinguishable from grade 0.
 */
package com.fenrenia.oaps.params;

import com.fenrenia.oaps.ParamException;

import java.util.Map;

public class GradeParams extends BaseParams {
    private static final String gradeKey = "gr";

    protected GradeParams(Map<String, Object> extra) {
        super(extra);
    }

    public static GradeParams create7(Map<String, Object> extra) {
        return new GradeParams(extra);
    }


    public GradeParams setGrade(int grade) {
        return (GradeParams) set(gradeKey, grade);
    }

    public int getGrade() {
        try {
            return getInt(gradeKey);
        } catch (ParamException | NumberFormatException ignore) {
            return 0;
        }
    }
}
