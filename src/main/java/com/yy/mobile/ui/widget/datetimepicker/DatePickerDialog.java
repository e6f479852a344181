/*
 * Wraps the platform date dialog. setDateOnClickListener stores the listener and year range, then
 * makes each click call show. show builds a new platform dialog that opens on today, limits its
 * picker to minYear through maxYear and shows it. The platform's zero-based month is shifted
 * before it reaches the stored listener.
 */
package com.yy.mobile.ui.widget.datetimepicker;

import android.view.View;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Year-month-day picker opened by a click on a given view. The chosen date goes to the listener
 * with the month counted 1 to 12.
 */
public class DatePickerDialog {

    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day);
    }

    /**
     * Set only by setDateOnClickListener; while it is null the dialog still opens but the chosen
     * date goes nowhere.
     */
    private OnDateSetListener listener;
    /**
     * These defaults apply when show is called without setDateOnClickListener.
     */
    private int minYear = 1900;
    private int maxYear = 2100;
    private android.app.DatePickerDialog dialog;

    /** Opens the picker on each click of clickView, limited to minYear..maxYear. */
    public void setDateOnClickListener(OnDateSetListener listener, View clickView, int minYear, int maxYear) {
        this.listener = listener;
        this.minYear = minYear;
        this.maxYear = maxYear;
        clickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(v);
            }
        });
    }

    public void show(View anchor) {
        Calendar today = Calendar.getInstance();
        // Each show builds a fresh dialog and replaces the one getDialog returns.
        dialog = new android.app.DatePickerDialog(anchor.getContext(),
                new android.app.DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        if (listener != null) {
                            // The platform gives 0 for January, so March arrives as 2 and is
                            // passed on as 3.
                            listener.onDateSet(DatePickerDialog.this, year, month + 1, dayOfMonth);
                        }
                    }
                }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        DatePicker picker = dialog.getDatePicker();
        // The bounds run from the first instant of 1 January of minYear to the first instant of 31
        // December of maxYear, in the device's time zone.
        picker.setMinDate(new GregorianCalendar(minYear, Calendar.JANUARY, 1).getTimeInMillis());
        picker.setMaxDate(new GregorianCalendar(maxYear, Calendar.DECEMBER, 31).getTimeInMillis());
        dialog.show();
    }

    /**
     * Null until show has run once.
     */
    public android.app.DatePickerDialog getDialog() {
        return dialog;
    }
}
