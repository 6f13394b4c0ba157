/*
 * Shows a date picker dialog for a year, 1-based month and day given at creation, and reports the
 * chosen date to the parent fragment or host activity. The date is kept in three fields, filled
 * from the arguments on first creation or from the saved state after recreation. When the device
 * language is Thai, the displayed year is shifted into the Buddhist era and shifted back when the
 * user confirms. On API level 24, a DatePickerDialog subclass swaps the picker's internal delegate
 * through reflection so the spinner layout is used.
 */
package com.ixvora.ixvora.fragment.dialog;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.ixvora.ixvora.R;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    private static final int BUDDHIST_OFFSET = 543;
    private static final String KEY_YEAR = "key_year";
    private static final String KEY_MONTH = "key_month";
    private static final String KEY_DAY = "key_day";

    /**
     * Language code captured when the fragment is constructed; onCreateDialog and onDateSet both
     * compare against it, so a language change while the fragment exists is not seen.
     */
    private final String lag = Locale.getDefault().getLanguage();

    /**
     * Month is stored 1-based, as callers pass it, and converted to the picker's 0-based month
     * when the dialog is built.
     */
    private int year;
    private int month;
    private int dayOfMonth;

    public static DatePickerFragment newInstance(int year, int month, int day) {
        DatePickerFragment fragment = new DatePickerFragment();
        Bundle args = new Bundle();

        args.putInt(KEY_YEAR, year);
        args.putInt(KEY_MONTH, month);
        args.putInt(KEY_DAY, day);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            restoreArguments(getArguments());
        } else {
            restoreInstanceState(savedInstanceState);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog;

        // Thai locale shows Buddhist era years; the stored year stays Gregorian
        int displayYear = year;
        if (lag.equalsIgnoreCase(new Locale("th").getLanguage())) {
            // For example, a stored year of 2024 is shown as 2567.
            displayYear = year + BUDDHIST_OFFSET;
        }

        // API level 24 gets the reflection-based dialog, which receives a themed context instead
        // of taking the style as a constructor argument.
        if (Build.VERSION.SDK_INT == 24) {
            Context contextThemeWrapper = new ContextThemeWrapper(getActivity(), R.style.DatePicker);
            dialog = new FixedHoloDatePickerDialog(contextThemeWrapper, this, displayYear, (month - 1), dayOfMonth);
        } else {
            dialog = new DatePickerDialog(getActivity(),
                    R.style.DatePicker,
                    this,
                    displayYear,
                    month - 1,
                    dayOfMonth);
        }

        // The picker's default maximum year is 2100, so it is raised by the same offset
        // and the Buddhist era date is set again after the bound change
        if (displayYear != year) {
            // The cast holds because both branches build a DatePickerDialog or a subclass of it.
            DatePicker picker = ((DatePickerDialog) dialog).getDatePicker();
            picker.setMaxDate(new GregorianCalendar(2100 + BUDDHIST_OFFSET, Calendar.DECEMBER, 31).getTimeInMillis());
            picker.updateDate(displayYear, month - 1, dayOfMonth);
        }

        return dialog;
    }

    /**
     * The picker's month is passed on unchanged, so the listener receives a 0-based month even
     * though newInstance takes a 1-based one.
     */
    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        DatePickerFragmentListener listener = getDialogListener();

        if (listener != null) {
            if (lag.equalsIgnoreCase(new Locale("th").getLanguage())) {
                // In Thai, a year above 2100 is treated as Buddhist era and converted back, so
                // 2567 becomes 2024; a year of 2100 or less is passed as is.
                if (year > 2100) year = year - BUDDHIST_OFFSET;
                listener.onDateSet(year, month, day);
            } else {
                listener.onDateSet(year, month, day);
            }
        }
    }

    /**
     * Saves the values the dialog was opened with, not the picker's current selection.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt(KEY_YEAR, year);
        outState.putInt(KEY_MONTH, month);
        outState.putInt(KEY_DAY, dayOfMonth);
    }

    private void restoreInstanceState(Bundle savedInstanceState) {
        year = savedInstanceState.getInt(KEY_YEAR);
        month = savedInstanceState.getInt(KEY_MONTH);
        dayOfMonth = savedInstanceState.getInt(KEY_DAY);
    }

    private void restoreArguments(Bundle arguments) {
        year = arguments.getInt(KEY_YEAR);
        month = arguments.getInt(KEY_MONTH);
        dayOfMonth = arguments.getInt(KEY_DAY);
    }

    /**
     * Lookup order is parent fragment first, else the activity; a host without the interface gives
     * null, and onDateSet then does nothing.
     */
    private DatePickerFragmentListener getDialogListener() {
        DatePickerFragmentListener listener;

        Fragment parentFragment = getParentFragment();
        try {
            if (parentFragment != null) {
                listener = (DatePickerFragmentListener) parentFragment;
            } else {
                listener = (DatePickerFragmentListener) getActivity();
            }
        } catch (ClassCastException e) {
            listener = null;
        }
        return listener;
    }

    /**
     * Dialog that, on API 24, replaces the picker's calendar-style delegate with the spinner
     * delegate through reflection on framework internals.
     */
    private static final class FixedHoloDatePickerDialog extends DatePickerDialog {
        private FixedHoloDatePickerDialog(Context context, DatePickerDialog.OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth) {
            super(context, listener, year, monthOfYear, dayOfMonth);

            // Any reflection failure is swallowed, leaving the dialog as the superclass built it.
            if (Build.VERSION.SDK_INT == 24) {
                try {
                    Field pickerField = findField(DatePickerDialog.class, DatePicker.class, "mDatePicker");
                    DatePicker picker = (DatePicker) pickerField.get(this);
                    Field delegateField = findField(DatePicker.class, Class.forName("android.widget.DatePicker$DatePickerDelegate"), "mDelegate");
                    Object delegate = delegateField.get(picker);
                    Class spinnerDelegateClass = Class.forName("android.widget.DatePickerSpinnerDelegate");
                    // Acts only when the current delegate is not already the spinner one. The old
                    // delegate is cleared and the picker's child views removed before the new
                    // delegate is constructed and installed.
                    if (delegate.getClass() != spinnerDelegateClass) {
                        delegateField.set(picker, null);
                        picker.removeAllViews();
                        Constructor spinnerDelegateConstructor = spinnerDelegateClass.getDeclaredConstructor(DatePicker.class, Context.class,
                                AttributeSet.class, int.class, int.class);
                        spinnerDelegateConstructor.setAccessible(true);
                        Object spinnerDelegate = spinnerDelegateConstructor.newInstance(picker, context, null, android.R.attr.datePickerStyle, 0);
                        delegateField.set(picker, spinnerDelegate);

                        // init sets the date on the new delegate and registers this dialog as its
                        // change listener; then the calendar is hidden and the spinners shown.
                        picker.init(year, monthOfYear, dayOfMonth, this);
                        picker.setCalendarViewShown(false);
                        picker.setSpinnersShown(true);
                    }
                } catch (Exception ignored) {
                }
            }
        }

        /**
         * Looks up the field by name first; if that name is absent, it falls back to the first
         * declared field whose type equals expectedClass. Returns null when neither matches, so
         * the caller's get throws and lands in its catch.
         */
        private Field findField(Class originalClass, Class expectedClass, String name) {
            try {
                Field field = originalClass.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                for (Field field : originalClass.getDeclaredFields()) {
                    if (field.getType() == expectedClass) {
                        field.setAccessible(true);
                        return field;
                    }
                }
                return null;
            }
        }
    }

    public interface DatePickerFragmentListener {
        void onDateSet(int year, int month, int dayOfMonth);
    }

    /**
     * Collects the date with chained setters; any field left unset stays 0, and build passes the
     * values straight to newInstance.
     */
    public static class Builder {
        private int year;
        private int month;
        private int dayOfMonth;

        public Builder setYear(int year) {
            this.year = year;
            return this;
        }

        public Builder setMonth(int month) {
            this.month = month;
            return this;
        }

        public Builder setDay(int day) {
            this.dayOfMonth = day;
            return this;
        }

        public DatePickerFragment build() {
            return DatePickerFragment.newInstance(year, month, dayOfMonth);
        }
    }
}
