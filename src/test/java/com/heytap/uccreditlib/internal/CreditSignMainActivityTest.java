/*
 * Three tests open CreditSignMainActivity with Robolectric and read its package-visible fields:
 * calendarDays (one entry per calendar cell, with dayLabel and signed), calendarAdapter (with
 * today and getView), scoreText and signButton. Expected cell positions are worked out with
 * Calendar: 7 week-label cells, then DAY_OF_WEEK of the 1st minus 1 blanks, then one cell per day.
 */
package com.heytap.uccreditlib.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.heytap.uccreditlib.R;
import com.heytap.uccreditlib.parser.GetSignInfoProtocol;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/**
 * The sign page opens on this month's calendar (a row of week labels, blanks up to the 1st's
 * weekday, then one cell per day, today's marked) and, for a signed-out user, "--" credits and
 * the sign button ready.
 */
@RunWith(RobolectricTestRunner.class)
public class CreditSignMainActivityTest {

    @Test
    public void signedOutUserSeesThisMonthsCalendar() {
        CreditSignMainActivity activity = Robolectric.buildActivity(CreditSignMainActivity.class).setup().get();

        Calendar cal = Calendar.getInstance();
        int days = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        int today = cal.get(Calendar.DAY_OF_MONTH);
        cal.set(Calendar.DATE, 1);
        // For example, a 31-day month whose 1st is a Wednesday (DAY_OF_WEEK 4) gives 7 + 3 + 31 =
        // 41 cells. Sunday is 1, so a month starting on Sunday has no blanks.
        int cells = 7 + cal.get(Calendar.DAY_OF_WEEK) - 1 + days;
        GridView grid = activity.findViewById(R.id.activity_credit_main_calendar);
        assertEquals(cells, grid.getAdapter().getCount());
        // Cell 0 is the first week label, so the label row starts on Sunday.
        assertEquals("Sun", activity.calendarDays.get(0).dayLabel);
        // The last cell is the month's last day, so no blanks pad the end of the grid.
        assertEquals(String.valueOf(days), activity.calendarDays.get(cells - 1).dayLabel);
        assertEquals(today, activity.calendarAdapter.today);
        assertEquals("--", activity.scoreText.getText().toString());
        assertTrue(activity.signButton.isEnabled());
    }

    @Test
    public void streakFromLastMonthMarksOnlyThisMonthsDays() {
        CreditSignMainActivity activity = Robolectric.buildActivity(CreditSignMainActivity.class).setup().get();
        Calendar cal = Calendar.getInstance();
        // clear() drops the current time so that the set calls below fix every field, with seconds
        // and milliseconds left at zero.
        cal.clear();
        cal.set(2026, Calendar.MARCH, 2, 12, 0);
        long mar2 = cal.getTimeInMillis();
        cal.set(2026, Calendar.MARCH, 1, 12, 0);
        long mar1 = cal.getTimeInMillis();
        cal.set(2026, Calendar.FEBRUARY, 28, 12, 0);
        long feb28 = cal.getTimeInMillis();
        // A reply with no rules still carries the score and the streak.
        String json = "{\"result\":10000,\"data\":{\"amount\":120,\"todayStatus\":1,\"currentTime\":" + mar2
                + ",\"continuousTimes\":3,\"continuousDate\":[" + feb28 + "," + mar1 + "," + mar2 + "]}}";

        activity.applySignInfo(GetSignInfoProtocol.GetSignInfoResult.fromJson(json));

        assertEquals("120", activity.scoreText.getText().toString());
        cal.set(2026, Calendar.MARCH, 1);
        // March 1, 2026 falls on a Sunday (DAY_OF_WEEK 1), so firstCell is 7 + 0 = 7 and March 28
        // is cell 34.
        int firstCell = 7 + cal.get(Calendar.DAY_OF_WEEK) - 1;
        assertEquals("1", activity.calendarDays.get(firstCell).dayLabel);
        // March 1 and 2 are in the streak, so both cells are marked. The February 28 entry has no
        // cell in this month's grid.
        assertEquals(1, activity.calendarDays.get(firstCell).signed);
        assertEquals(1, activity.calendarDays.get(firstCell + 1).signed);
        assertEquals("28", activity.calendarDays.get(firstCell + 27).dayLabel);
        // March 28 is not in continuousDate, so the February 28 timestamp must not mark it by
        // matching the day number alone.
        assertEquals(0, activity.calendarDays.get(firstCell + 27).signed);
    }

    @Test
    public void reusedTodayCellShowsPlainDayWithoutTodayBackground() {
        CreditSignMainActivity activity = Robolectric.buildActivity(CreditSignMainActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.activity_credit_main_calendar);
        // today is the day of the month as an int. Its string form is matched against dayLabel
        // from index 7 on, skipping the label cells.
        String today = String.valueOf(activity.calendarAdapter.today);
        int todayCell = -1;
        for (int i = 7; i < activity.calendarDays.size(); i++) {
            if (today.equals(activity.calendarDays.get(i).dayLabel)) {
                todayCell = i;
            }
        }
        // plainCell is the last cell, or the one before it when the last cell is today, so it is
        // never today's cell.
        int plainCell = activity.calendarDays.size() - 1 == todayCell ? todayCell - 1 : activity.calendarDays.size() - 1;

        // A null convertView builds a new cell; for today's cell, the date view gets a background.
        View cell = activity.calendarAdapter.getView(todayCell, null, grid);
        TextView date = cell.findViewById(R.id.integral_grid_calendar_date);
        assertNotNull(date.getBackground());
        // Today's cell view is passed back as convertView for another day, the way a recycling
        // grid would reuse it. Its text must change and its background must be cleared.
        activity.calendarAdapter.getView(plainCell, cell, grid);

        assertEquals(activity.calendarDays.get(plainCell).dayLabel, date.getText().toString());
        assertNull(date.getBackground());
    }
}
