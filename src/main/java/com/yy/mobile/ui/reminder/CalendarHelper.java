/*
 * Writes reminders into the system calendar through ContentResolver. addCalendarEvent first gets a
 * calendar id: it takes the first calendar row or, if there is none, inserts one and queries
 * again. It then inserts a one-minute event with an alarm, plus a reminder tied to the new event's
 * id. deleteCalendarEvent scans every event and deletes those whose title matches.
 * addEventByIntent instead hands a prefilled event to the calendar app's insert screen.
 */
package com.yy.mobile.ui.reminder;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Calendars;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Reminders;
import android.text.TextUtils;

import java.util.Calendar;
import java.util.TimeZone;

public class CalendarHelper {

	private static String calendarsUri = "content://com.android.calendar/calendars";
	private static String eventsUri = "content://com.android.calendar/events";
	private static String remindersUri = "content://com.android.calendar/reminders";

	/* return -1 means failed */
	private static int checkCalendarAccount(Context context) {
		// Returns the _ID of the first calendar row, from any account, or -1 when the query yields
		// no cursor or no rows.
		Cursor cur = null;
		ContentResolver cr = context.getContentResolver();
		Uri calenderUri = Uri.parse(calendarsUri);

		try {
			cur = cr.query(calenderUri, null, null, null, null);
			if (cur == null) {
				return -1;
			}
			System.out.println("Count: " + cur.getCount());

			// On an empty cursor, moveToFirst leaves it after the last row, which the next check
			// catches.
			cur.moveToFirst();
			if (cur.isAfterLast()) {
				return -1;
			}
			int index = cur.getColumnIndex(Calendars._ID);
			int name = cur.getInt(index);
			System.out.println("name: " + name);
			return name;
		} finally {
			// Runs on every return path, the -1 ones included.
			if (cur != null) {
				cur.close();
				cur = null;
			}
		}
	}

	private static int addCalendarAccount(Context context) {
		TimeZone timeZone = TimeZone.getDefault();
		ContentValues value = new ContentValues();
		value.put(Calendars.NAME, "app");

		value.put(Calendars.ACCOUNT_NAME, "calendar@app.example");
		value.put(Calendars.ACCOUNT_TYPE, "com.android.exchange");
		value.put(Calendars.CALENDAR_DISPLAY_NAME, "myApp");

		value.put(Calendars.VISIBLE, 1);
		value.put(Calendars.CALENDAR_COLOR, 0xffffff00);
		value.put(Calendars.CALENDAR_ACCESS_LEVEL, Calendars.CAL_ACCESS_OWNER);
		value.put(Calendars.SYNC_EVENTS, 1);

		value.put(Calendars.CALENDAR_TIME_ZONE, timeZone.getID());
		value.put(Calendars.OWNER_ACCOUNT, "calendar@app.example");
		value.put(Calendars.CAN_ORGANIZER_RESPOND, 0);

		Uri calendarUri = Calendars.CONTENT_URI;
		// The insert is made as a sync adapter, with the same account name and type in the URI as
		// in the values.
		calendarUri = calendarUri.buildUpon()
		        .appendQueryParameter(android.provider.CalendarContract.CALLER_IS_SYNCADAPTER, "true")
		        .appendQueryParameter(Calendars.ACCOUNT_NAME, "calendar@app.example")
		        .appendQueryParameter(Calendars.ACCOUNT_TYPE, "com.android.exchange").build();

		Uri result = context.getContentResolver().insert(calendarUri, value);
		return 1;
	}

	/* return -1 means failed or has no phone account */
	private static int checkAndAddCalendarAccount(Context context) {
		// An existing calendar is reused. Otherwise one is added and the id comes from a fresh
		// query, so -1 means that query still found no rows.
		int oldId = checkCalendarAccount(context);
		if (oldId >= 0) {
			return oldId;
		} else {
			long addId = addCalendarAccount(context);
			if (addId >= 0) {
				return checkCalendarAccount(context);
			} else {
				return -1;
			}
		}
	}

	/**
	 * add event
	 * 需要权限：
	 *<uses-permission android:name="android.permission.READ_CALENDAR"/>
	 *<uses-permission android:name="android.permission.WRITE_CALENDAR"/>
	 * @param context
	 * @param title    事件名称
	 * @param description  事件描述
	 */
	public static void addCalendarEvent(Context context, String title,
	        String description, long startTimeMills) {
		int calId = checkAndAddCalendarAccount(context); // 获取日历账户的id
		if (calId < 0) { // 获取账户id失败直接返回，添加日历事件失败
			return;
		}
		ContentValues event = new ContentValues();
		event.put("title", title);
		event.put("description", description);
		event.put("calendar_id", calId); // 插入账户的ID

		Calendar startDate = Calendar.getInstance();
		startDate.setTimeInMillis(startTimeMills);
		// The round trip through Calendar keeps the millis unchanged. The end is start plus 60000,
		// so a start of 1,000,000 gives an end of 1,060,000.
		long start = startDate.getTime().getTime();

		startDate.setTimeInMillis(start + 1 * 60 * 1000); // 结束时间为开始后1分钟
		long end = startDate.getTime().getTime();

		event.put(Events.DTSTART, start);
		event.put(Events.DTEND, end);
		event.put(Events.HAS_ALARM, 1); // 设置有闹钟提醒
		// The event's zone is fixed to this id rather than the device zone; start and end stay
		// absolute millis.
		event.put(Events.EVENT_TIMEZONE, "Asia/Shanghai");

		Uri newEvent = context.getContentResolver().insert(
		        Uri.parse(eventsUri), event); // 添加事件
		if (newEvent == null) { // 添加日历事件失败直接返回
			return;
		}
		// 事件提醒的设定
		ContentValues values = new ContentValues();
		// parseId reads the numeric last path segment of the new event URI, linking the reminder
		// to that event.
		values.put(Reminders.EVENT_ID, ContentUris.parseId(newEvent));
		values.put(Reminders.MINUTES, 5);// 提前5分钟提醒
		values.put(Reminders.METHOD, Reminders.METHOD_ALERT);
		Uri uri = context.getContentResolver().insert(
		        Uri.parse(remindersUri), values);
		if (uri == null) { // 添加事件提醒失败直接返回
			return;
		}

	}

	public static void deleteCalendarEvent(Context context, String title) {
		// Queries all events in every calendar with no selection, then filters by title in Java.
		Cursor eventCursor = context.getContentResolver().query(
		        Uri.parse(eventsUri), null, null, null, null);
		if (eventCursor == null) {
			if (eventCursor != null) {
				eventCursor.close();
			}
			return;
		}
		try {
			if (eventCursor.getCount() > 0) {
				// 遍历所有事件，找到title跟需要查询的title一样的项
				for (eventCursor.moveToFirst(); !eventCursor.isAfterLast(); eventCursor
				        .moveToNext()) {
					String eventTitle = eventCursor.getString(eventCursor
					        .getColumnIndex("title"));
					// The match is exact and case-sensitive. A null or empty title deletes
					// nothing, and every matching event is deleted, not just the first.
					if (!TextUtils.isEmpty(title) && title.equals(eventTitle)) {
						// Calendars._ID is the shared _id column name, so this reads the event's
						// own id.
						int id = eventCursor.getInt(eventCursor
						        .getColumnIndex(Calendars._ID));// 取得id
						Uri deleteUri = ContentUris.withAppendedId(
						        Uri.parse(eventsUri), id);
						int rows = context.getContentResolver().delete(
						        deleteUri, null, null);
						if (rows == -1) {
							return;
						}
					}
				}
			}
		} finally {
			if (eventCursor != null) {
				eventCursor.close();
			}
		}

	}


	/**
	 * Opens the calendar app's insert screen with begin and end an hour apart, plus title,
	 * description, location, busy availability and invitees. The user saves the event; nothing is
	 * written here.
	 */
	public static void addEventByIntent(Context context) {
		// 事件开始的时间
		Calendar cal = Calendar.getInstance();
		cal.set(2012, 0, 19, 7, 30);

		// 事件结束的时间
		Calendar cale = Calendar.getInstance();
		cale.set(2012, 0, 19, 8, 30);

		Intent intent = new Intent(Intent.ACTION_INSERT)
		        .setData(Events.CONTENT_URI)

		        // Adds the beginTime for the event
		        .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME,
		                cal.getTimeInMillis())

		        // Adds the endTime for the event
		        .putExtra(CalendarContract.EXTRA_EVENT_END_TIME,
		                cale.getTimeInMillis())

		        .putExtra(Events.TITLE, "Yoga")

		        .putExtra(Events.DESCRIPTION, "Group class")

		        .putExtra(Events.EVENT_LOCATION, "The gym")

		        .putExtra(Events.AVAILABILITY, Events.AVAILABILITY_BUSY)

		        .putExtra(Intent.EXTRA_EMAIL, "rowan@example.com,trevor@example.com");
		context.startActivity(intent);
	}

	/**
	 * Helper method to build URIs that also have the query parameter that
	 * identifies the calling application as a sync adapter.
	 * 
	 * @param uri
	 *            The content URI being modified.
	 * @param accountName
	 *            The account being modified in the URI
	 * @param accountType
	 *            The type of that account
	 * @return The URI with the CALLER_IS_SYNCADAPTER parameter appended.
	 */
	static Uri buildSyncAdapterUri(Uri uri, String accountName,
	        String accountType) {
		// Builds the same sync-adapter query that addCalendarAccount writes out inline.
		return uri
		        .buildUpon()
		        .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER,
		                "true").appendQueryParameter(Calendars.ACCOUNT_NAME,
		                accountName)
		        .appendQueryParameter(Calendars.ACCOUNT_TYPE, accountType)
		        .build();
	}
}
