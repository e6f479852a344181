/*
 * Holds one action row: an integer code, a date string and an amount, with defaults 0, "0" and 0.
 * It can be built from a database cursor row, and reports data type 2 to its LogBean parent.
 */
package com.heytap.statistics.bean;

import android.database.Cursor;

public class ActionRecord extends LogBean {
    private int mCode = 0;
    private String actionDate = "0";
    private int actionAmount = 0;


    public ActionRecord() {}

    public ActionRecord(int code, String date, int amount) {
        mCode = code;
        actionDate = date;
        actionAmount = amount;
    }

    public int getActionCode() {
        return mCode;
    }

    public void setActionCode(int code) {
        mCode = code;
    }

    public String getActionDate() {
        return actionDate;
    }

    public void setActionDate(String date) {
        actionDate = date;
    }

    public int getActionAmount() {
        return actionAmount;
    }

    public void setActionAmount(int amount) {
        actionAmount = amount;
    }

    /**
     * The cursor must already sit on a row that has the action_id, action_date, action_amount and
     * _id columns. The row's _id becomes the column id through the inherited setColId.
     */
    public static ActionRecord switchCursor2Bean(Cursor cursor) {
        int code = cursor.getInt(cursor.getColumnIndex("action_id"));
        String date = cursor.getString(cursor.getColumnIndex("action_date"));
        int amount = cursor.getInt(cursor.getColumnIndex("action_amount"));
        ActionRecord action = new ActionRecord(code, date, amount);
        action.setColId(cursor.getLong(cursor.getColumnIndex("_id")));
        return action;
    }

	@Override
	public int getDataType() {
		return 2;
	}
}
