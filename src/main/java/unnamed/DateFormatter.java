/*
 * Formats the current time in two ways. formatNow uses a SimpleDateFormat built once from the
 * pattern with the default locale. getFullDate joins English month and weekday names with the day
 * of month, each read from its own Calendar call. SimpleDateFormat is not thread-safe, so one
 * instance should not format on several threads at once.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateFormatter {

    private String pattern ;
    private SimpleDateFormat formatter;
    public DateFormatter(String pattern) {
        this.pattern = pattern;
        formatter = new SimpleDateFormat(pattern, Locale.getDefault());
    }
    public String formatNow() {
        return formatter.format(new Date());
    }

    /**
     * Maps Calendar.DAY_OF_WEEK to a fixed English name whatever the default locale; the result is
     * null only if no branch matches.
     */
    private String getWeekdayName() {
        String name = null;
        Calendar c = Calendar.getInstance();
        int day = c.get(Calendar.DAY_OF_WEEK);
        //noinspection ConstantConditions
        if (day == Calendar.MONDAY) {
            name = "Monday";
        } else if (day == Calendar.TUESDAY) {
            name = "Tuesday";
        } else if (day == Calendar.WEDNESDAY) {
            name = "Wednesday";
        } else if (day == Calendar.THURSDAY) {
            name = "Thursday";
        } else if (day == Calendar.FRIDAY) {
            name = "Friday";
        } else if (day == Calendar.SATURDAY) {
            name = "Saturday";
        } else if (day == Calendar.SUNDAY) {
            name = "Sunday";
        }

        return name;
    }

    private String getMonthName() {
        String name = null;
        Calendar c = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so comparing against the JANUARY..DECEMBER constants
        // avoids an off-by-one.
        int month = c.get(Calendar.MONTH);
        if (month == Calendar.JANUARY) {
            name = "January";
        } else if (month == Calendar.FEBRUARY) {
            name = "February";
        } else if (month == Calendar.MARCH) {
            name = "March";
        } else if (month == Calendar.APRIL) {
            name = "April";
        } else if (month == Calendar.MAY) {
            name = "May";
        } else if (month == Calendar.JUNE) {
            name = "June";
        } else if (month == Calendar.JULY) {
            name = "July";
        } else if (month == Calendar.AUGUST) {
            name = "August";
        } else if (month == Calendar.SEPTEMBER) {
            name = "September ";
        } else if (month == Calendar.OCTOBER) {
            name = "October ";
        } else if (month == Calendar.NOVEMBER) {
            name = "November ";
        } else if (month == Calendar.DECEMBER) {
            name = "December";
        }

        return name;
    }

    private int getDayOfMonth() {

        Calendar c = Calendar.getInstance();
        return c.get(Calendar.DAY_OF_MONTH);

    }
    public String getFullDate() {
        // Gives month, day of month, then weekday, e.g. "March 5 Tuesday". Each part reads its own
        // Calendar instance for the current time in the default time zone.
        return getMonthName()+ " "+getDayOfMonth() +" "+getWeekdayName();
    }
}
