package com.fenrenia.oaps.ad.params;

import com.fenrenia.oaps.ParamException;

import java.util.Map;

public class GradeInfo extends BaseParams {
	private final static String gradeKey = "gr";

	protected GradeInfo(Map<String, Object> data) {
		super(data);
	}

	public static GradeInfo wrapper(Map<String, Object> data) {
		return new GradeInfo(data);
	}

	public GradeInfo setGrade(int grade) {
		return (GradeInfo) set(gradeKey, grade);
	}

	/**
	 * Returns 0 on ParamException or NumberFormatException. A stored 0 looks the same as a failed
	 * read.
	 */
	public int getGrade() {
		int grade = 0;
		try {
			grade = getInt(gradeKey);
		} catch (ParamException | NumberFormatException ignored) {
		}

		return grade;
	}
}
